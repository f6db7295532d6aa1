package net.sf.fendetro.db.persistence.factory;

/**
 * 
 * @param <E> is a type parameter that identifies the session type handled by current implementation.
 */
public interface PersistenceFactory<E> {

	/**
	 * Open a session for the first Session Factory found in the in-memory Session Factory list.
	 * @return session object.
	 */
	E open();


	/**
	 * Open a session for the requested persistentUnit.
	 * @param persistentUnit name of the persistentUnit whose session factory is used.
	 * @return session object.
	 */
	E open(final String persistentUnit);


	/**
	 * Close the specified session object.
	 * @param session session to close.
	 */
	void close(final E session);

}
