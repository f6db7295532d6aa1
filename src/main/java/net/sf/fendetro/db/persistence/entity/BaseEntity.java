/*
 * Abstract serializable base for entities, each exposing a Serializable identifier of type K.
 */
package net.sf.fendetro.db.persistence.entity;

import java.io.Serializable;

public abstract class BaseEntity<K extends Serializable> implements Serializable {

	private static final long serialVersionUID = -4511903522941397019L;

	public abstract K getId();
	public abstract void setId(K id);

}
