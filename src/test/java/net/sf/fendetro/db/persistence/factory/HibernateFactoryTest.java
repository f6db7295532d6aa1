/*
 * Checks the factory built from example-db.xml. Sessions opened by name and without a name use the
 * COMMIT flush mode, start with an empty book table, and are closed by the factory's close. This
 * also holds when the calls come from a new thread. Configuring again with a file that does not
 * exist returns the same factory, which still opens working sessions.
 */
package net.sf.fendetro.db.persistence.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigInteger;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.junit.jupiter.api.Test;

class HibernateFactoryTest {

	/**
	 * The cast expects the native COUNT(*) to come back as BigInteger; any other type would throw
	 * ClassCastException.
	 */
	private static long countBooks(final Session session) {
		return ((BigInteger) session.createSQLQuery("SELECT COUNT(*) FROM book").uniqueResult()).longValue();
	}

	@Test
	void configuredFactoryOpensAndClosesSessionsInCommitMode() throws InterruptedException {
		final HibernateFactory factory = HibernateFactory.init().configure("example-db.xml");

		final Session named = factory.open("example");
		assertEquals(FlushMode.COMMIT, named.getFlushMode());
		assertEquals(0L, countBooks(named));
		factory.close(named);
		assertFalse(named.isOpen());

		final Session first = factory.open();
		assertEquals(FlushMode.COMMIT, first.getFlushMode());
		assertEquals(0L, countBooks(first));
		factory.close(first);
		assertFalse(first.isOpen());

		// a caller near the bottom of the stack: the trace of open and close is short
		final Session[] fromThread = new Session[1];
		// The one-element array carries the session out of the lambda, which may only capture
		// effectively final locals.
		final Thread thread = new Thread(() -> {
			fromThread[0] = factory.open("example");
			factory.close(fromThread[0]);
		});
		thread.start();
		// join waits for the thread to end and makes its write to fromThread visible to the
		// asserts that follow.
		thread.join();
		assertNotNull(fromThread[0]);
		assertFalse(fromThread[0].isOpen());
	}

	@Test
	void missingConfigurationKeepsTheFactoriesBuiltBefore() {
		final HibernateFactory factory = HibernateFactory.init().configure("example-db.xml");
		// assertSame shows that configure returns the factory itself even when the file is
		// missing.
		assertSame(factory, factory.configure("no-such-file.xml"));
		final Session session = factory.open("example");
		assertEquals(0L, countBooks(session));
		factory.close(session);
	}

}
