package net.sf.fendetro.logger.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the logger of the separate logger library, which cannot be had here.
 * It writes through java.util.logging to a Logger named after the owner class.
 */
public class SimpleGLogger {

	private final Logger logger;

	public SimpleGLogger(final Class<?> owner) {
		this.logger = Logger.getLogger(owner.getName());
	}

	public void logDebug(final String format, final Object... args) {
		this.log(Level.FINE, format, args);
	}

	public void logInfo(final String format, final Object... args) {
		this.log(Level.INFO, format, args);
	}

	public void logWarn(final String format, final Object... args) {
		this.log(Level.WARNING, format, args);
	}

	public void logError(final String message, final Throwable t) {
		this.logger.log(Level.SEVERE, message, t);
	}

	/**
	 * The format's %s are filled only when arguments are given.
	 */
	private void log(final Level level, final String format, final Object[] args) {
		if (this.logger.isLoggable(level)) {
			final boolean noArgs = (format == null) || (args == null) || (args.length == 0);
			this.logger.log(level, noArgs ? format : String.format(format, args));
		}
	}

}
