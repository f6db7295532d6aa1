/*
 * Gives Hibernate read and write operations for entities that have only an id, with no is_active
 * column, as a base that concrete DAOs bind to one entity class. Criteria from SearchParams, plus
 * an optional SQLPair sort, become a native SELECT through SQLUtil. The named values the entries
 * registered are then bound, and the rows come back as entityClass. Writes go straight to the
 * stored Session, which this class never flushes, commits or closes.
 */
package net.sf.fendetro.db.persistence.repository.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.PersistenceException;

import net.sf.fendetro.common.util.string.StringUtil;
import net.sf.fendetro.db.persistence.entity.AbstractSimpleEntity;
import net.sf.fendetro.db.persistence.repository.AbstractSimpleEntityDao;
import net.sf.fendetro.db.util.SQLPair;
import net.sf.fendetro.db.util.SQLUtil;
import net.sf.fendetro.db.util.SearchParams;
import net.sf.fendetro.logger.factory.GLogFactory;
import net.sf.fendetro.logger.log.SimpleGLogger;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public abstract class AbstractSimpleDao<E extends AbstractSimpleEntity<PK>, PK extends Serializable>
    implements AbstractSimpleEntityDao<E, PK>, Serializable {
  private static final long serialVersionUID = -6402589514325482803L;
  // ////////////////////////////////////////////////////////////////////
  // Consts
  // ////////////////////////////////////////////////////////////////////
  /** logger. */
  private static final SimpleGLogger LOGGER = (SimpleGLogger) GLogFactory.getInstance().getLogger(
      SimpleGLogger.class, AbstractSimpleDao.class);

  // ////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////
  /** session. */
  protected Session session = null;
  /** entity. */
  protected Class<E> entityClass = null;

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  /**
   * constructor.
   * 
   * @param session
   * @param entityClass
   */
  public AbstractSimpleDao(Session session, Class<E> entityClass) {
    this.session = session;
    // entityClass must carry a @Table annotation, because its name becomes the FROM table; without
    // one, the text null is appended in its place.
    this.entityClass = entityClass;
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////////////
  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractSimpleEntityDao#getEntity(net.sf.fendetro.db.util.
   * SearchParams)
   */
  @Override
  @SuppressWarnings("unchecked")
  public E getEntity(SearchParams params) throws PersistenceException {
    E entity = null;
    // With two entries, an EQUAL on age with value 30 and then an OR LIKE on name with value ann,
    // the SQL gets AND t.age = :pA_0 and then OR t.name like :pB_0 bound to %ann%. Here A and B
    // are successive counter values.
    String sql = SQLUtil.computeParam(this.entityClass, params);
    // A null here means some entry was built with a null value, so the criteria are rejected
    // before any SQL runs.
    if (StringUtil.isEmpty(sql)) {
      return null;
    }
    SQLQuery q = session.createSQLQuery(sql);
    // The SELECT * rows come from entityClass's own table, which lets addEntity map every column
    // onto it.
    q.addEntity(this.entityClass);
    if (params != null) {
      // Each key is made of its entry's counter value and an index, so entries do not overwrite
      // each other in the merged map. This loop sits outside the try, so its errors are neither
      // logged nor wrapped.
      for (Map.Entry<String, Serializable> param : params.getParameters().entrySet()) {
        q.setParameter(param.getKey(), param.getValue());
      }
    }
    try {
      // The logged text carries only the placeholders; the bound values do not appear in it.
      LOGGER.logDebug("Query is going to execute [%s]", sql);
      // More than one matching row makes uniqueResult throw. Errors are logged and rethrown, so a
      // null result never means a failed query.
      entity = (E) q.uniqueResult();
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      throw new PersistenceException(e.getMessage(), e);
    }
    return entity;
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractSimpleEntityDao#getEntities(net.sf.fendetro.db.util.
   * SearchParams, net.sf.fendetro.db.util.SQLPair)
   */
  @Override
  @SuppressWarnings("unchecked")
  public List<E> getEntities(SearchParams params, SQLPair sort) throws PersistenceException {
    List<E> list = null;
    // The sort is appended after the conditions only when it reports itself valid; otherwise it is
    // left out without any error.
    String sql = SQLUtil.computeParam(this.entityClass, params, sort);
    if (StringUtil.isEmpty(sql)) {
      // Invalid criteria give null rather than an empty list, so callers that iterate the result
      // must check it first.
      return null;
    }
    SQLQuery q = session.createSQLQuery(sql);
    q.addEntity(this.entityClass);
    if (params != null) {
      for (Map.Entry<String, Serializable> param : params.getParameters().entrySet()) {
        q.setParameter(param.getKey(), param.getValue());
      }
    }
    try {
      LOGGER.logDebug("Query is going to execute [%s]", sql);
      // A failure is logged and rethrown, while no matching rows give an empty list.
      list = q.list();
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      throw new PersistenceException(e.getMessage(), e);
    }
    return list;
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractSimpleEntityDao#insert(net.sf.fendetro.
   * db.persistence.entity.AbstractSimpleEntity)
   */
  @Override
  public void insert(E entity) throws PersistenceException {
    try {
      // save hands the entity to the session without flushing, so after a batch of inserts the
      // caller must flush, as the interface asks.
      session.save(entity);
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      // Write errors are rethrown as PersistenceException after logging, like the reading
      // methods.
      throw new PersistenceException(e.getMessage(), e);
    }
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractSimpleEntityDao#update(net.sf.fendetro
   * .db.persistence.entity.AbstractSimpleEntity)
   */
  @Override
  public void update(E entity) throws PersistenceException {
    try {
      session.update(entity);
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      throw new PersistenceException(e.getMessage(), e);
    }
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractSimpleEntityDao#delete(net.sf.fendetro
   * .db.persistence.entity.AbstractSimpleEntity)
   */
  @Override
  public void delete(E entity) throws PersistenceException {
    try {
      session.delete(entity);
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      throw new PersistenceException(e.getMessage(), e);
    }
  }// method
}// class
