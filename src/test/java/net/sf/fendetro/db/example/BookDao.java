/*
 * Binds the generic base DAO to Book with Long ids over the session it is given. It adds no
 * methods, so every read and write the tests call on it is inherited.
 */
package net.sf.fendetro.db.example;

import net.sf.fendetro.db.persistence.repository.impl.BaseEntityDaoImpl;

import org.hibernate.Session;

public class BookDao extends BaseEntityDaoImpl<Book, Long> {

	private static final long serialVersionUID = 1L;

	public BookDao(final Session session) {
		super(session, Book.class);
	}

}
