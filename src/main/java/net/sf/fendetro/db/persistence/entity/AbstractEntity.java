package net.sf.fendetro.db.persistence.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * Default entity class for persistence.
 * 
 * <p>
 * This abstract class will be used when the table contains the <b>is_active</b> column.
 * </p>
 * 
 * <p>
 * PS: please use the find entities method which is provided by DAO.
 * </p>
 * 
 * @param <K>
 */
@MappedSuperclass
public abstract class AbstractEntity<K extends Serializable> extends
    AbstractSimpleEntity<K> {
  /**
   * Keep this id fixed so serialized instances of subclasses stay readable after changes.
   */
  private static final long serialVersionUID = -8644328542998904882L;
  // ////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////
  /** is active flag. */
  @Column(name = "is_active", nullable = false)
  private Integer isActive = Integer.valueOf(0);

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  public AbstractEntity() {
    super();
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Properties
  // ////////////////////////////////////////////////////////////////////
  /**
   * Getter of {@link #isActive}.
   * 
   * @return the isActive
   */
  public Integer getIsActive() {
    // Mapped to the non-null is_active column; a new entity starts at 0, so it can be inserted
    // without setting the flag first.
    return this.isActive;
  }

  /**
   * Setter of {@link #isActive}.
   * 
   * @param isActive
   *          the isActive to set
   */
  public void setIsActive(Integer isActive) {
    // The column is declared non-null, so keep a value here before the entity is saved or updated.
    this.isActive = isActive;
  }
}// class
