package net.sf.fendetro.db.dto;

import java.io.IOException;

/**
 * Implemented by objects that can write themselves out as an XML string.
 */
public interface XmlRenderable {

	/**
	 * Render current object to its XML representation.
	 * @return XML string of current object.
	 * @throws IOException if the XML cannot be rendered.
	 */
	public String toXML() throws IOException;

}
