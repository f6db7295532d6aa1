package net.sf.fendetro.db.persistence.factory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import net.sf.fendetro.db.persistence.xml.Configuration;
import net.sf.fendetro.db.persistence.xml.HibernateConnectionFactory;
import net.sf.fendetro.logger.factory.GLogFactory;
import net.sf.fendetro.logger.log.SimpleGLogger;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.service.ServiceRegistry;

/**
 * Process-wide holder of Hibernate SessionFactory objects, keyed by the name given in the XML
 * configuration file. It also counts opened and closed sessions for debug logging.
 */
public class HibernateFactory implements PersistenceFactory<Session> {

	private static final SimpleGLogger LOGGER = (SimpleGLogger) GLogFactory.getInstance().getLogger(SimpleGLogger.class, HibernateFactory.class);
	private static final Object MONITOR = new Object();
	private static HibernateFactory instance = null;

	/**
	 * Filled only by configure. A name that appears twice keeps the factory built last.
	 */
	private final Map<String, SessionFactory> sessionFactories = new HashMap<>(0);

	/**
	 * These counters only feed debug messages. They are never reset or decremented.
	 */
	private int openSession = 0;
	private int closedSession = 0;

	private HibernateFactory() {
		super();
	}


	/**
	 * Return the single instance of current object, creating it on the first call.<br>
	 * Use {@link #configure(String)} to set up the Session Factories.
	 * @return the single instance of current object.
	 */
	public static synchronized HibernateFactory init() {
		// The method itself is synchronized, so only one instance is ever created.
		if (instance == null) {
			synchronized (MONITOR) {
				if (instance == null) {
					instance = new HibernateFactory();
				}
			}
		}
		return instance;
	}


	/**
	 * Parse XML configuration file and create the Hibernate Session Factory to connect to the database.
	 */
	private synchronized void parseConfigFile(final String file) {
		// The file is looked up on the classpath, not the file system. A missing resource gives
		// null, which is only logged.
		try (final InputStream in = this.getClass().getClassLoader().getResourceAsStream(file))
		{
			// PARSE FILE INPUTSTREAM ONLY IF FILE IS FOUND
			if (in != null) {
				final JAXBContext jc = JAXBContext.newInstance(Configuration.class);
				final Unmarshaller um = jc.createUnmarshaller();
				final Configuration cfgXml = (Configuration) um.unmarshal(in);

				// PARSE XML & BUILD CONFIGURATION
				if ((cfgXml.getHibernateConnectionFactory() != null) && !cfgXml.getHibernateConnectionFactory().isEmpty()) {
					// Each entry builds its own SessionFactory from the Hibernate configuration it
					// points to. A repeated name replaces the earlier entry in the map.
					for (HibernateConnectionFactory hcfXml : cfgXml.getHibernateConnectionFactory()) {
						final org.hibernate.cfg.Configuration config = new org.hibernate.cfg.Configuration();
						config.configure(hcfXml.getHibernateMappingPath());
						final ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(config.getProperties()).build();

						final SessionFactory hsf = config.buildSessionFactory(serviceRegistry);
						if (hsf != null) {
							sessionFactories.put(hcfXml.getName(), hsf);
						}
					}
				} else {
					LOGGER.logInfo("No Hibernate configuration found in file [%s]", new Object[]{file});
				}
			} else {
				LOGGER.logInfo("No G-DB configuration file found.");
			}
		} catch (IOException | JAXBException e) {
			// Read and unmarshal errors are logged and swallowed, so configure returns normally
			// and keeps the factories built before the failure. Exceptions thrown by Hibernate
			// while building a factory are not caught here.
			LOGGER.logError(e.getMessage(), e);
		}
	}


	/**
	 * Set up current instance reading the Hibernate connection factories from an XML configuration file in the classpath.<br>
	 * Each connection factory refers to a Hibernate configuration file.<br>
	 * The method adds the built SessionFactory objects to current in-memory cache.
	 * @param file name of the configuration file.
	 * @return current instance.
	 */
	public HibernateFactory configure(final String file) {
		this.parseConfigFile(file);
		return this;
	}


	/**
	 * Open a session for the requested persistentUnit.
	 * @param persistentUnit name of the persistentUnit whose session factory is used.
	 * @return Hibernate Session object.
	 */
	@Override
	public Session open(final String persistentUnit) {
		Session session = null;
		synchronized (this) {
			// persistentUnit must be a name registered by configure, otherwise no factory is
			// found.
			final SessionFactory hsf = sessionFactories.get(persistentUnit);
			session = hsf.openSession();
			if (session != null) {
				// COMMIT flush mode delays flushing to transaction commit, so queries in this
				// session are not preceded by an automatic flush.
				session.setFlushMode(FlushMode.COMMIT);
			}
			String caller = "";
			try {
				// open session counter increment
				openSession++;
				// thrown only to read the caller from the stack trace
				throw new RuntimeException("MIND YOUR BUSINESS");
			} catch (Exception e) {
				StackTraceElement[] elements = e.getStackTrace();
				// Index 0 of the trace is this method, so index 3 is three frames further up the
				// calling chain, when the trace is that long. The value is used only in the log line.
				if ((elements != null) && (elements.length > 3)) {
					caller = elements[3].toString();
				}
				LOGGER.logDebug("SESSION FACTORY [%s]. OPEN-SESSION, sessionOpened: [%s] - closedSession [%s] - caller [%s]", new Object[]{persistentUnit, String.valueOf(openSession), String.valueOf(closedSession), caller});
			}
		}
		return session;
	}


	/**
	 * Open a session for the first Session Factory found in the in-memory Session Factory list.
	 * @return Hibernate Session object.
	 */
	@Override
	public synchronized Session open() {
		final String[] array = new String[sessionFactories.size()];
		sessionFactories.keySet().toArray(array);
		// At least one factory must be configured. HashMap keys have no defined order, so the
		// first factory here need not be the first one in the configuration file.
		final SessionFactory hsf = sessionFactories.get(array[0]);
		final Session session = hsf.openSession();
		if (session != null) {
			session.setFlushMode(FlushMode.COMMIT);
		}
		String caller = "";
		try {
			// open session counter increment
			openSession++;
			// thrown only to read the caller from the stack trace
			throw new RuntimeException("MIND YOUR BUSINESS");			
		} catch (Exception e) {
			StackTraceElement[] elements = e.getStackTrace();
			if ((elements != null) && (elements.length > 3)) {
				caller = elements[3].toString();
			}
			LOGGER.logDebug("DATA FACTORY. OPEN-SESSION, sessionOpened: [%s] - closedSession [%s] - caller [%s]", new Object[]{String.valueOf(openSession), String.valueOf(closedSession), caller});
		}
		return session;
	}




	/**
	 * Close the specified Hibernate Session object.
	 * @param session Hibernate Session to close.
	 */
	@Override
	public synchronized void close(final Session session) {
		// The session is closed before the counter moves, so a close that throws leaves
		// closedSession unchanged.
		session.close();
		String caller = "";
		try {
			// close session counter increment
			closedSession++;
			// thrown only to read the caller from the stack trace
			throw new RuntimeException("MIND YOUR BUSINESS");			
		} catch (Exception e) {
			StackTraceElement[] elements = e.getStackTrace();
			if ((elements != null) && (elements.length > 3)) {
				caller = elements[3].toString();
			}
			LOGGER.logDebug("DATA FACTORY. CLOSE-SESSION, sessionOpened: [%s] - closedSession [%s] - caller [%s]", new Object[]{String.valueOf(openSession), String.valueOf(closedSession), caller});
		}
	}

}
