package net.sf.fendetro.db.persistence.repository;

import java.io.Serializable;
import java.util.List;

import javax.persistence.PersistenceException;

import net.sf.fendetro.db.persistence.entity.AbstractEntity;
import net.sf.fendetro.db.util.SQLPair;
import net.sf.fendetro.db.util.SearchParams;

/**
 * for defining the operations of
 * {@link net.sf.fendetro.db.persistence.entity.AbstractEntity}.
 * 
 * @param <E>
 *          abstract entity
 * @param <PK>
 *          primary key
 */
public interface AbstractEntityDao<E extends AbstractEntity<PK>, PK extends Serializable> {
  /**
   * get an entity.
   * 
   * @param params
   *          {@code WHERE} params.
   * @return instance
   * @throws PersistenceException
   *           if any error occurs.
   */
  E getEntity(SearchParams params) throws PersistenceException;

  /**
   * get entity list.
   * 
   * @param params
   *          {@code WHERE ...} params.
   * @param sort
   *          order params.
   * @return list.
   * @throws PersistenceException
   *           if any error occurs.
   */
  List<E> getEntities(SearchParams params, SQLPair sort) throws PersistenceException;

  /**
   * insert the entity.
   * 
   * <p>
   * FYI: if your insert operation is for a batch insert task. please call
   * {@code flush} method after all insertions.
   * </p>
   * 
   * @param entity
   *          target entity that need to be inserted to the table.
   * @throws PersistenceException
   *           if any error occurs.
   */
  void insert(E entity) throws PersistenceException;

  /**
   * update the entity.
   * 
   * @param entity
   *          target entity that need to be updated in the table.
   * @throws PersistenceException
   *           if any error occurs.
   */
  void update(E entity) throws PersistenceException;

  /**
   * delete the entity.
   * 
   * @param entity
   *          target entity that need to be delete from the table.
   * @throws PersistenceException
   *           if any error occurs.
   */
  void delete(E entity) throws PersistenceException;
}// interface
