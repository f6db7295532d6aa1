/*
 * Root of the persistence XML document. JAXB fills its fields directly with two lists of named
 * factory entries, Hibernate ones and plain JDBC ones, in the schema order given by propOrder. The
 * getters hand out those live lists.
 */
package net.sf.fendetro.db.persistence.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hibernateConnectionFactory", "sqlConnectionFactory" })
@XmlRootElement(name = "configuration", namespace = "http://g-ee.sourceforge.net/g-db")
public class Configuration {

    // Stays null when the document has no such element; the getter below replaces null with an
    // empty list.
    @XmlElement(name = "hibernate_connection_factory", namespace = "http://g-ee.sourceforge.net/g-db")
    protected List<HibernateConnectionFactory> hibernateConnectionFactory;
    @XmlElement(name = "sql_connection_factory", namespace = "http://g-ee.sourceforge.net/g-db")
    protected List<SqlConnectionFactory> sqlConnectionFactory;


    // Returns the same list on every call, and since there is no setter, callers add entries by
    // changing the returned list.
    public List<HibernateConnectionFactory> getHibernateConnectionFactory() {
        if (hibernateConnectionFactory == null) {
            hibernateConnectionFactory = new ArrayList<HibernateConnectionFactory>();
        }
        return this.hibernateConnectionFactory;
    }


    public List<SqlConnectionFactory> getSqlConnectionFactory() {
        if (sqlConnectionFactory == null) {
            sqlConnectionFactory = new ArrayList<SqlConnectionFactory>();
        }
        return this.sqlConnectionFactory;
    }

}
