package net.sf.fendetro.db.persistence.repository;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;

import net.sf.fendetro.db.persistence.entity.BaseEntity;
import net.sf.fendetro.db.util.QueryParamList;

import org.hibernate.criterion.Criterion;

/**
 * Data access contract for entities of type E whose identifier type is PK. Single-result lookups
 * report an empty result set as null. List lookups return every match with no pagination. Insert,
 * update and delete report failure by throwing PersistenceException. getEntity requires at least
 * one criterion, while getEntities accepts none and then reads the whole table. Named queries are
 * looked up by name, and a missing name is an error rather than an empty result. Native SQL
 * lookups take the query text together with its parameter values in a single QueryParamList.
 */
public interface BaseEntityDao<E extends BaseEntity<PK>, PK extends Serializable> {

	/* ==== CRUD METHODS ==== */
	/**
	 * Get unique result for a non-identifier where condition. <b>NO NAMED QUERY OR NATIVE SQL QUERY EXECUTED.</b>
	 * @param criterion the criteria to be added to the where condition; criteria array can be an array with N criteria or even one criterion.
	 * @return unique result found by the query.
	 * @throws PersistenceException if the criterion array is null or empty.
	 */
	E getEntity(final Criterion... criterion) throws PersistenceException;

	/**
	 * Get unique result for a Named Query.<br>
	 * A Named Query is a Hibernate Query prepared in the app with a meaningful name.
	 * @param sqlNamedQuery the name of query instance to be executed.
	 * @return <b>null if the query returns an empty result set.</b>
	 * @throws PersistenceException if the named query is not found.
	 */
	E getEntityByNamedQuery(final String sqlNamedQuery) throws PersistenceException;

	/**
	 * Get unique result for a native SQL query.
	 * @param params the SQL query and its input parameters.
	 * @return <b>null if the SQL query returns an empty result set.</b>
	 * @throws PersistenceException if the input parameter is null or the SQL query cannot be created.
	 */
	E getEntityBySQLQuery(final QueryParamList params) throws PersistenceException;

	/**
	 * Get the list of results for a non-identifier where condition. <b>NO NAMED QUERY OR NATIVE SQL QUERY EXECUTED.</b> <b>There is no pagination and a full table scan may be performed during query execution if no criteria are added.</b>
	 * @param criterion the criteria to be added to the where condition; criteria array can be an array with N criteria or even one criterion.
	 * @return list of results found by the query.
	 * @throws PersistenceException declared for implementations.
	 */
	List<E> getEntities(final Criterion... criterion) throws PersistenceException;

	/**
	 * Get the list of results for a Named Query.<br>
	 * A Named Query is a Hibernate Query prepared in the app with a meaningful name.
	 * @param sqlNamedQuery the name of query instance to be executed.
	 * @return list of results found by the query.
	 * @throws PersistenceException if the named query is not found.
	 */
	List<E> getEntitiesByNamedQuery(final String sqlNamedQuery) throws PersistenceException;

	/**
	 * Get the list of results for a native SQL query.
	 * @param params the SQL query and its input parameters.
	 * @return list of results found by the query.
	 * @throws PersistenceException if the input parameter is null or the SQL query cannot be created.
	 */
	List<E> getEntitiesBySQLQuery(final QueryParamList params) throws PersistenceException;

	/**
	 * Insert an entity instance into the database.
	 * @param entity entity instance to insert
	 * @return the saved entity instance.
	 * @throws PersistenceException if the insert fails.
	 */
	E insert(final E entity) throws PersistenceException;

	/**
	 * Update an entity instance that already exists in the database.
	 * @param entity persistent instance to update.
	 * @throws PersistenceException if the update fails.
	 */
	void update(final E entity) throws PersistenceException;

	/**
	 * Delete a persistent instance from the database.
	 * @param entity persistent instance to delete.
	 * @throws PersistenceException if the delete fails.
	 */
	void delete(final E entity) throws PersistenceException;

}
