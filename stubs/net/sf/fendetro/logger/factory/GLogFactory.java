package net.sf.fendetro.logger.factory;

/**
 * Stand-in for the factory of the separate logger library, which cannot be had here.
 * It holds only the members the library calls.
 */
public final class GLogFactory {

	private static final GLogFactory INSTANCE = new GLogFactory();

	private GLogFactory() {
		super();
	}

	/**
	 * @return the single shared factory.
	 */
	public static GLogFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Create a logger of the requested class for the owner class.
	 * @param loggerClass logger class; it needs a public constructor taking the owner class.
	 * @param owner class whose messages the logger writes.
	 * @return a new instance of loggerClass.
	 */
	public Object getLogger(final Class<?> loggerClass, final Class<?> owner) {
		try {
			return loggerClass.getConstructor(Class.class).newInstance(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create logger " + loggerClass.getName(), e);
		}
	}

}
