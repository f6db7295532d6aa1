package net.sf.fendetro.common.util.string;

/**
 * Stand-in for the string helper of the separate common library, which cannot be had here.
 * It holds only the member the library calls.
 */
public final class StringUtil {

	private StringUtil() {
		super();
	}

	/**
	 * @param value text to check.
	 * @return true if the text is null or "".
	 */
	public static boolean isEmpty(final String value) {
		return (value == null) || value.isEmpty();
	}

}
