/*
 * Binds the simple DAO base class to Person with Long ids over a given session, as a second search
 * path compared with PersonDao in SearchDaoTest.
 */
package net.sf.fendetro.db.example;

import net.sf.fendetro.db.persistence.repository.impl.AbstractSimpleDao;

import org.hibernate.Session;

public class PersonSimpleDao extends AbstractSimpleDao<Person, Long> {

	private static final long serialVersionUID = 1L;

	public PersonSimpleDao(final Session session) {
		super(session, Person.class);
	}

}
