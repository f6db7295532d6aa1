package net.sf.fendetro.db.persistence.entity;

import java.io.Serializable;

/**
 * Default entity class for persistence.
 * 
 * <p>
 * PS: please use the find entities method which is provided by DAO.
 * </p>
 * 
 * @param <K>
 */
public abstract class AbstractSimpleEntity<K extends Serializable> implements Serializable {
  /**
   * K must be Serializable so that an entity and its key can be serialized together.
   */
  private static final long serialVersionUID = -4511903522941397019L;

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  public AbstractSimpleEntity() {
    // Subclasses hold the id and supply it through getId and setId.
    super();
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Properties
  // ////////////////////////////////////////////////////////////////////
  /**
   * Getter of the id.
   * 
   * @return the id
   */
  public abstract K getId();

  /**
   * Setter of the id.
   * 
   * @param id
   *          the id to set
   */
  public abstract void setId(K id);
}// class
