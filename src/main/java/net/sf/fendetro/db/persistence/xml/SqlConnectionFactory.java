/*
 * JAXB bean for one JDBC connection entry: four required child elements, in the order driver
 * class, connection string, username and password, plus an optional name attribute. Values are
 * stored and returned exactly as given, with no checks.
 */
package net.sf.fendetro.db.persistence.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sql_connection_factory", namespace="http://g-ee.sourceforge.net/g-db", propOrder = { "jdbcClassDriver", "jdbcConnectionString", "username", "password" })
public class SqlConnectionFactory {

    // Fully qualified driver class name, kept only as text; nothing here loads the class.
    @XmlElement(name = "jdbc_class_driver", namespace="http://g-ee.sourceforge.net/g-db", required = true)
    protected String jdbcClassDriver;
    @XmlElement(name = "jdbc_connection_string", namespace="http://g-ee.sourceforge.net/g-db", required = true)
    protected String jdbcConnectionString;
    // With no name in the annotation, the element takes the field name, so the tag is username
    // rather than an underscore form.
    @XmlElement(namespace="http://g-ee.sourceforge.net/g-db", required = true)
    protected String username;
    @XmlElement(namespace="http://g-ee.sourceforge.net/g-db", required = true)
    protected String password;
    // An attribute, not an element, so it is absent from propOrder; it is left null when the
    // document omits it.
    @XmlAttribute(name = "name", namespace="http://g-ee.sourceforge.net/g-db")
    protected String name;

    public String getJdbcClassDriver() {
        return jdbcClassDriver;
    }


    public void setJdbcClassDriver(String value) {
        this.jdbcClassDriver = value;
    }


    public String getJdbcConnectionString() {
        return jdbcConnectionString;
    }


    public void setJdbcConnectionString(String value) {
        this.jdbcConnectionString = value;
    }


    public String getUsername() {
        return username;
    }


    public void setUsername(String value) {
        this.username = value;
    }


    public String getPassword() {
        return password;
    }


    public void setPassword(String value) {
        this.password = value;
    }


    public String getName() {
        return name;
    }


    public void setName(String value) {
        this.name = value;
    }

}
