/*
 * Registry that JAXB consults to build the three bean types when unmarshalling and to learn the
 * global configuration element. Each method only constructs or wraps.
 */
package net.sf.fendetro.db.persistence.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _Configuration_QNAME = new QName("http://g-ee.sourceforge.net/g-db", "configuration");


    public Configuration createConfiguration() {
        return new Configuration();
    }


    public HibernateConnectionFactory createHibernateConnectionFactory() {
        return new HibernateConnectionFactory();
    }


    public SqlConnectionFactory createSqlConnectionFactory() {
        return new SqlConnectionFactory();
    }


    /**
     * Wraps a Configuration in a JAXBElement named by the QName above; the null scope marks it as
     * a global element declaration.
     */
    @XmlElementDecl(namespace = "http://g-ee.sourceforge.net/g-db", name = "configuration")
    public JAXBElement<Configuration> createConfiguration(Configuration value) {
        return new JAXBElement<Configuration>(_Configuration_QNAME, Configuration.class, null, value);
    }

}
