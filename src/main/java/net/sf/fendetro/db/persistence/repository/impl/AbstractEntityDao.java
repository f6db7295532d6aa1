/*
 * Gives Hibernate read and write operations for entities that carry the is_active column, as a
 * base for concrete DAOs that fix the entity class. Reads turn SearchParams and an optional
 * SQLPair into a native SELECT through SQLUtil, bind the named parameters the entries registered,
 * and map the rows onto entityClass. Writes pass the entity to the stored Session. This class
 * never opens, flushes, commits or closes that session, so the caller owns its transaction and
 * lifetime.
 */
package net.sf.fendetro.db.persistence.repository.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.PersistenceException;

import net.sf.fendetro.common.util.string.StringUtil;
import net.sf.fendetro.db.persistence.entity.AbstractEntity;
import net.sf.fendetro.db.util.SQLPair;
import net.sf.fendetro.db.util.SQLUtil;
import net.sf.fendetro.db.util.SearchParams;
import net.sf.fendetro.logger.factory.GLogFactory;
import net.sf.fendetro.logger.log.SimpleGLogger;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public abstract class AbstractEntityDao<E extends AbstractEntity<PK>, PK extends Serializable>
    implements net.sf.fendetro.db.persistence.repository.AbstractEntityDao<E, PK>, Serializable {
  private static final long serialVersionUID = -249736431725837884L;
  // ////////////////////////////////////////////////////////////////////
  // Consts
  // ////////////////////////////////////////////////////////////////////
  /** logger. */
  private static final SimpleGLogger LOGGER = (SimpleGLogger) GLogFactory.getInstance().getLogger(
      SimpleGLogger.class, AbstractEntityDao.class);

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
  public AbstractEntityDao(Session session, Class<E> entityClass) {
    this.session = session;
    // entityClass gives both the table name, read from its @Table annotation, and the type each
    // result row is mapped to.
    this.entityClass = entityClass;
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////////////
  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractEntityDao#getEntity(net.sf.fendetro.db.util.
   * SearchParams)
   */
  @Override
  @SuppressWarnings("unchecked")
  public E getEntity(SearchParams params) throws PersistenceException {
    E entity = null;
    // Example: one EQUAL entry on a field mapped to column name in table users, with value bob,
    // yields SELECT * FROM users WHERE 1=1 AND users.name = :pN_0, where N comes from a counter
    // shared by all SearchEntry objects. Null params leave only WHERE 1=1, which matches every row
    // of the table.
    String sql = SQLUtil.computeParam(this.entityClass, params);
    // computeParam returns null only when some entry is invalid, and an entry is invalid only when
    // it was built with a null value.
    if (StringUtil.isEmpty(sql)) {
      return null;
    }
    SQLQuery q = session.createSQLQuery(sql);
    // addEntity maps the selected columns onto entityClass, which fits because the query selects *
    // from that entity's own table.
    q.addEntity(this.entityClass);
    if (params != null) {
      // Each parameter name embeds its entry's counter value, so separate entries get separate
      // keys in the merged map. Binding runs before the try block, so an error here reaches the
      // caller without being logged or wrapped.
      for (Map.Entry<String, Serializable> param : params.getParameters().entrySet()) {
        q.setParameter(param.getKey(), param.getValue());
      }
    }
    try {
      // Only the :name placeholders appear in this log line, not the bound values.
      LOGGER.logDebug("Query is going to execute [%s]", sql);
      // uniqueResult throws when more than one row matches. That error, like any other query
      // error, is logged and rethrown, so null means no row or invalid params.
      entity = (E) q.uniqueResult();
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      throw new PersistenceException(e.getMessage(), e);
    }
    return entity;
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractEntityDao#getEntities(net.sf.fendetro.db.util.
   * SearchParams, net.sf.fendetro.db.util.SQLPair)
   */
  @Override
  @SuppressWarnings("unchecked")
  public List<E> getEntities(SearchParams params, SQLPair sort) throws PersistenceException {
    List<E> list = null;
    String sql = SQLUtil.computeParam(this.entityClass, params, sort);
    if (StringUtil.isEmpty(sql)) {
      // Invalid criteria give null here, not an empty list, so callers must check for null before
      // iterating.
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
      // On failure the error is logged and rethrown; a query with no rows gives an empty list.
      list = q.list();
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      throw new PersistenceException(e.getMessage(), e);
    }
    return list;
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractEntityDao#insert(net.sf.fendetro.
   * db.persistence.entity.AbstractEntity)
   */
  @Override
  public void insert(E entity) throws PersistenceException {
    try {
      // save only hands the entity to the session, and nothing here flushes it, so batch inserts
      // depend on the caller flushing as the interface asks.
      session.save(entity);
    } catch (Exception e) {
      LOGGER.logError(e.getMessage(), e);
      // Like the readers, write errors are logged and then rethrown, wrapped in
      // PersistenceException.
      throw new PersistenceException(e.getMessage(), e);
    }
  }// method

  /*
   * (non-Javadoc)
   * @see net.sf.fendetro.db.persistence.repository.AbstractEntityDao#update(net.sf.fendetro
   * .db.persistence.entity.AbstractEntity)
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
   * @see net.sf.fendetro.db.persistence.repository.AbstractEntityDao#delete(net.sf.fendetro
   * .db.persistence.entity.AbstractEntity)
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
