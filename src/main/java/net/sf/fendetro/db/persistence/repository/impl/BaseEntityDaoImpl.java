package net.sf.fendetro.db.persistence.repository.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;

import net.sf.fendetro.db.persistence.entity.BaseEntity;
import net.sf.fendetro.db.persistence.repository.BaseEntityDao;
import net.sf.fendetro.db.util.QueryParamList;
import net.sf.fendetro.logger.factory.GLogFactory;
import net.sf.fendetro.logger.log.SimpleGLogger;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;

/**
 * Hibernate implementation working on a session supplied by the caller. This class never opens,
 * flushes or closes that session, so its owner controls transactions and lifetime. Read failures
 * are logged and return null. Write failures are wrapped in PersistenceException.
 */
public abstract class BaseEntityDaoImpl<E extends BaseEntity<PK>, PK extends Serializable> implements BaseEntityDao<E, PK>, Serializable {

	private static final long serialVersionUID = -6402589514325482803L;
	private static final SimpleGLogger LOGGER = (SimpleGLogger) GLogFactory.getInstance().getLogger(SimpleGLogger.class, BaseEntityDaoImpl.class);

	protected Session session = null;
	protected Class<E> entityClass = null;

	public BaseEntityDaoImpl(final Session session, final Class<E> entityClass) {
		this.session = session;
		this.entityClass = entityClass;
	}

	/* ==== CRUD METHODS ==== */
	/**
	 * Get unique result for a non-identifier where condition. <b>NO NAMED QUERY OR NATIVE SQL QUERY EXECUTED.</b>
	 * @param criterion the criteria to be added to the where condition; criteria array can be an array with N criteria or even one criterion.
	 * @return unique result found by the query, <b>null if the query fails.</b>
	 * @throws PersistenceException if the criterion array is null or empty.
	 */
	@Override
	public E getEntity(final Criterion... criterion) throws PersistenceException {
		E entity = null;

		LOGGER.logDebug("Create criteria.");
		Criteria criteria = session.createCriteria(entityClass);

		// A unique lookup needs at least one criterion. Without one the whole table would be the
		// candidate set, so the call throws instead.
		if ((criterion != null) && (criterion.length > 0)) {
			for (Criterion current : criterion) {
				LOGGER.logDebug("Add criterion. Criterion [%s]", new Object[]{current.toString()});
				criteria = criteria.add(current);
			}

			// TRY TO GET A SINGLE ENTITY MATCHING ALL CRITERIA
			try {
				// uniqueResult fails when more than one row matches. That failure, like any other,
				// is logged and becomes null, so null means either no match or an error.
				entity = (E) criteria.uniqueResult();
			} catch (Exception e) {
				LOGGER.logError(e.getMessage(), e);
			}
		} else {
			LOGGER.logDebug("Criterion array is null or empty.");
			throw new PersistenceException("Criterion array is null, method cannot return a single entity.");
		}
		return entity;
	}

	/**
	 * Get unique result for a Named Query.<br>
	 * A Named Query is a Hibernate Query prepared in the app with a meaningful name.
	 * @param sqlNamedQuery the name of query instance to be executed.
	 * @return <b>null if the query returns an empty result set or fails.</b>
	 * @throws PersistenceException if the named query is not found.
	 */
	@Override
	public E getEntityByNamedQuery(final String sqlNamedQuery) throws PersistenceException {
		E entity = null;
		// A missing name throws PersistenceException, while a query that runs but fails returns
		// null.
		final Query q = session.getNamedQuery(sqlNamedQuery);
		if (q == null) {
			LOGGER.logDebug("Not fouond named query specified [%s]", new Object[]{sqlNamedQuery});
			throw new PersistenceException("Named query not found.");
		} else {
			try {
				entity = (E) q.uniqueResult();
			} catch (Exception e) {
				LOGGER.logError(e.getMessage(), e);
			}
		}
		return entity;
	}

	/**
	 * Get unique result for a native SQL query.
	 * @param params the SQL query and its input parameters.
	 * @return <b>null if the SQL query returns an empty result set or fails.</b>
	 * @throws PersistenceException if the input parameter is null or the SQL query cannot be created.
	 */
	@Override
	public E getEntityBySQLQuery(final QueryParamList params) throws PersistenceException {
		E entity = null;
		if (params == null) {
			LOGGER.logDebug("Input parameter is null");
			throw new PersistenceException("Input parameter is null");
		}
		// The SQL text comes from params, and its values are bound by fillSqlQuery below.
		final SQLQuery q = this.session.createSQLQuery(params.getSqlQuery());
		if (q == null) {
			LOGGER.logDebug("Cannot create sql query [%s]", new Object[]{params.getParams()});
			throw new PersistenceException("Cannot create SQL query.");
		}

		try {
			// The entity mapping and the parameter values must be set on the query before
			// uniqueResult executes it.
			q.addEntity(entityClass);
			params.fillSqlQuery(q);
			entity = (E) q.uniqueResult();
		} catch (Exception e) {
			LOGGER.logError(e.getMessage(), e);
		}
		return entity;
	}

	/**
	 * Get the list of results for a non-identifier where condition. <b>NO NAMED QUERY OR NATIVE SQL QUERY EXECUTED.</b> <b>There is no pagination and a full table scan may be performed during query execution if no criteria are added.</b>
	 * @param criterion the criteria to be added to the where condition; criteria array can be an array with N criteria or even one criterion.
	 * @return list of results found by the query, <b>null if the query fails.</b>
	 * @throws PersistenceException declared by the interface.
	 */
	@Override
	public List<E> getEntities(final Criterion... criterion) throws PersistenceException {
		List<E> list = null;

		LOGGER.logDebug("Create criteria.");
		Criteria criteria = session.createCriteria(entityClass);

		// Unlike getEntity, an empty or null array is allowed here and returns every row of the
		// entity's table.
		if ((criterion != null) && (criterion.length > 0)) {
			for (Criterion current : criterion) {
				LOGGER.logDebug("Add criterion. Criterion [%s]", new Object[]{current.toString()});
				criteria = criteria.add(current);
			}
		} else {
			LOGGER.logDebug("Criterion array is null or empty. Full table scan warning.");
		}

		// EXECUTE QUERY
		try {
			// On failure the result is null rather than an empty list, so callers must check for
			// both.
			list = criteria.list();
		} catch (Exception e) {
			LOGGER.logError(e.getMessage(), e);
		}
		return list;
	}

	/**
	 * Get the list of results for a Named Query.<br>
	 * A Named Query is a Hibernate Query prepared in the app with a meaningful name.
	 * @param sqlNamedQuery the name of query instance to be executed.
	 * @return list of results found by the query, <b>null if the query fails.</b>
	 * @throws PersistenceException if the named query is not found.
	 */
	@Override
	public List<E> getEntitiesByNamedQuery(final String sqlNamedQuery) throws PersistenceException {
		List<E> list = null;
		final Query q = session.getNamedQuery(sqlNamedQuery);
		if (q == null) {
			LOGGER.logDebug("Not fouond named query specified [%s]", new Object[]{sqlNamedQuery});
			throw new PersistenceException("Named query not found.");
		} else {
			try {
				list = q.list();
			} catch (Exception e) {
				LOGGER.logError(e.getMessage(), e);
			}
		}
		return list;
	}

	/**
	 * Get the list of results for a native SQL query.
	 * @param params the SQL query and its input parameters.
	 * @return list of results found by the query, <b>null if the query fails.</b>
	 * @throws PersistenceException if the input parameter is null or the SQL query cannot be created.
	 */
	@Override
	public List<E> getEntitiesBySQLQuery(final QueryParamList params) throws PersistenceException {
		List<E> list = null;
		if (params == null) {
			LOGGER.logDebug("Input parameter is null");
			throw new PersistenceException("Input parameter is null");
		}
		final SQLQuery q = this.session.createSQLQuery(params.getSqlQuery());
		if (q == null) {
			LOGGER.logDebug("Cannot create sql query [%s]", new Object[]{params.getParams()});
			throw new PersistenceException("Cannot create SQL query.");
		}

		try {
			// Same order as the unique lookup: map the result to entityClass, bind the parameters,
			// then execute.
			q.addEntity(entityClass);
			params.fillSqlQuery(q);
			list = q.list();
		} catch (Exception e) {
			LOGGER.logError(e.getMessage(), e);
		}
		return list;
	}

	/**
	 * Insert an entity instance into the database.
	 * @param entity entity instance to insert
	 * @return the saved entity instance.
	 * @throws PersistenceException if the insert fails.
	 */
	@Override
	public E insert(final E entity) throws PersistenceException {
		try {
			// save assigns the identifier to the given instance, which is then returned unchanged.
			// Hibernate may defer the SQL INSERT until the session flushes.
			session.save(entity);
		} catch (Exception e) {
			LOGGER.logError(e.getMessage(), e);
			// Write failures, unlike read failures, reach the caller, with the original exception
			// kept as the cause.
			throw new PersistenceException(e.getMessage(), e);
		}
		return entity;
	}

	/**
	 * Update an entity instance that already exists in the database.
	 * @param entity persistent instance to update.
	 * @throws PersistenceException if the update fails.
	 */
	@Override
	public void update(final E entity) throws PersistenceException {
		try {
			// update expects an instance whose identifier already exists. It fails if the session
			// already holds a different instance with the same identifier.
			session.update(entity);
		} catch (Exception e) {
			LOGGER.logError(e.getMessage(), e);
			throw new PersistenceException(e.getMessage(), e);
		}
	}

	/**
	 * Delete a persistent instance from the database.
	 * @param entity persistent instance to delete.
	 * @throws PersistenceException if the delete fails.
	 */
	@Override
	public void delete(final E entity) throws PersistenceException {
		try {
			session.delete(entity);
		} catch (Exception e) {
			LOGGER.logError(e.getMessage(), e);
			throw new PersistenceException(e.getMessage(), e);
		}
	}

}
