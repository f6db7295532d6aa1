package net.sf.fendetro.db.persistence.repository.impl;

import net.sf.fendetro.db.persistence.factory.HibernateFactory;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs each test in a session of the example database, inside a transaction that is rolled back.
 */
abstract class DatabaseTest {

	private static final HibernateFactory FACTORY = HibernateFactory.init().configure("example-db.xml");

	protected Session session;

	@BeforeEach
	void begin() {
		this.session = FACTORY.open("example");
		this.session.beginTransaction();
	}

	@AfterEach
	void rollback() {
		this.session.getTransaction().rollback();
		FACTORY.close(this.session);
	}

}
