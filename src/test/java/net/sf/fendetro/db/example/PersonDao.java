/*
 * Binds the entity DAO base class to Person with Long ids over a given session; SearchDaoTest runs
 * the same searches through it and through PersonSimpleDao.
 */
package net.sf.fendetro.db.example;

import net.sf.fendetro.db.persistence.repository.impl.AbstractEntityDao;

import org.hibernate.Session;

public class PersonDao extends AbstractEntityDao<Person, Long> {

	private static final long serialVersionUID = 1L;

	public PersonDao(final Session session) {
		super(session, Person.class);
	}

}
