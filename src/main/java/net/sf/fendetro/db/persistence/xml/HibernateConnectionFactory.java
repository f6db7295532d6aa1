/*
 * JAXB bean for one Hibernate factory entry: a required mapping-path child element plus an
 * optional name attribute. Both are plain strings, set through field access or the setters.
 */
package net.sf.fendetro.db.persistence.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hibernate_connection_factory", namespace="http://g-ee.sourceforge.net/g-db", propOrder = { "hibernateMappingPath" })
public class HibernateConnectionFactory {

    // Read from an underscore-named element, while the field keeps the camel-case name used in
    // propOrder.
    @XmlElement(name = "hibernate_mapping_path", namespace="http://g-ee.sourceforge.net/g-db", required = true)
    protected String hibernateMappingPath;    
    // An attribute rather than a child element, so it lies outside propOrder.
    @XmlAttribute(name = "name", namespace="http://g-ee.sourceforge.net/g-db")
    protected String name;

    public String getHibernateMappingPath() {
        return hibernateMappingPath;
    }


    public void setHibernateMappingPath(String value) {
        this.hibernateMappingPath = value;
    }


    public String getName() {
        return name;
    }


    public void setName(String value) {
        this.name = value;
    }

}
