/**
 * Puts every element of these bindings in one qualified namespace.
 */
@XmlSchema(namespace = "http://g-ee.sourceforge.net/g-db", elementFormDefault = XmlNsForm.QUALIFIED)
package net.sf.fendetro.db.persistence.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
