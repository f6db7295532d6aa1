/*
 * Runs the same SearchParams searches through PersonDao and PersonSimpleDao over one set of rows
 * and expects the same answers from both. These cover sorted lists, single matches and a BETWEEN
 * range. Two matches for a single entity, or an unknown sort column, raise PersistenceException. A
 * search entry with a null value makes both DAOs return null. Rows are inserted through both DAOs
 * into the same session and flushed before the searches.
 */
package net.sf.fendetro.db.persistence.repository.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.PersistenceException;

import net.sf.fendetro.db.example.Person;
import net.sf.fendetro.db.example.PersonDao;
import net.sf.fendetro.db.example.PersonSimpleDao;
import net.sf.fendetro.db.util.SQLPair;
import net.sf.fendetro.db.util.SearchConditionEnum;
import net.sf.fendetro.db.util.SearchParams;
import net.sf.fendetro.db.util.ValueConditionEnum;

import org.junit.jupiter.api.Test;

/**
 * The two DAOs that search with SearchParams and a sort.
 */
class SearchDaoTest extends DatabaseTest {

	private static List<String> names(final List<Person> list) {
		return list.stream().map(Person::getName).collect(Collectors.toList());
	}

	/**
	 * Builds an EQUAL search on name; a null name gives an entry with no value, which makes the
	 * SearchParams invalid.
	 */
	private static SearchParams named(final String name) {
		return SearchParams.newInstance().add("name", Person.class, name, SearchConditionEnum.AND, ValueConditionEnum.EQUAL);
	}

	@Test
	void searchGivesTheMatchingRowsInOrder() {
		final PersonDao persons = new PersonDao(this.session);
		final PersonSimpleDao simplePersons = new PersonSimpleDao(this.session);
		persons.insert(new Person("Ada", Integer.valueOf(36)));
		persons.insert(new Person("Alan", Integer.valueOf(41)));
		simplePersons.insert(new Person("Grace", Integer.valueOf(17)));
		simplePersons.insert(new Person("Bea", Integer.valueOf(50)));
		// The session flushes only on commit, so the four rows are flushed here for the searches
		// to see them.
		this.session.flush();

		final SearchParams adultsWithA = SearchParams.newInstance()
				.add("age", Person.class, "18", SearchConditionEnum.AND, ValueConditionEnum.GREATER_EQUAL)
				.add("name", Person.class, "A", SearchConditionEnum.AND, ValueConditionEnum.LIKE);
		// Ada 36 and Alan 41 pass both conditions; Grace fails on age and Bea on the name, and
		// DESC on age puts Alan first.
		assertEquals(List.of("Alan", "Ada"), names(persons.getEntities(adultsWithA, new SQLPair("age", "DESC"))));
		// SQLPair.isValid ignores case, so "asc" still produces a sort.
		assertEquals(List.of("Ada", "Alan"), names(simplePersons.getEntities(adultsWithA, new SQLPair("age", "asc"))));
		assertEquals("Grace", persons.getEntity(named("Grace")).getName());
		assertEquals("Bea", simplePersons.getEntity(named("Bea")).getName());
		// BETWEEN takes both bounds in one comma-separated string. The bounds count as matches, so
		// Grace 17 and Ada 36 are returned, while Alan 41 and Bea 50 are not.
		final SearchParams from17To36 = SearchParams.newInstance()
				.add("age", Person.class, "17, 36", SearchConditionEnum.AND, ValueConditionEnum.BETWEEN);
		assertEquals(List.of("Grace", "Ada"), names(simplePersons.getEntities(from17To36, new SQLPair("age", "ASC"))));

		// two matches for a single entity, or a failing query, is an error and not "no row"
		assertThrows(PersistenceException.class, () -> persons.getEntity(adultsWithA));
		assertThrows(PersistenceException.class, () -> simplePersons.getEntity(adultsWithA));
		// height is no column of person, so the sorted query fails and both DAOs raise
		// PersistenceException.
		assertThrows(PersistenceException.class, () -> persons.getEntities(adultsWithA, new SQLPair("height", "ASC")));
		assertThrows(PersistenceException.class, () -> simplePersons.getEntities(adultsWithA, new SQLPair("height", "ASC")));

		// An invalid search gives null from every read on both DAOs, for lists as well as single
		// entities.
		final SearchParams withNull = named(null);
		assertNull(persons.getEntities(withNull, new SQLPair("age", "ASC")));
		assertNull(persons.getEntity(withNull));
		assertNull(simplePersons.getEntities(withNull, new SQLPair("age", "ASC")));
		assertNull(simplePersons.getEntity(withNull));
	}

}
