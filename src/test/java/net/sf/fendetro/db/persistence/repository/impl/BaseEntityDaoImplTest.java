/*
 * Exercises the generic DAO through BookDao inside the transaction that DatabaseTest opens and
 * then rolls back. The tests cover criteria reads, an update of a detached book, a delete, a named
 * query and native SQL with typed parameters. Each test inserts its own rows, and the rollback
 * keeps one test's rows from reaching the next. Since the session flushes only on commit, each
 * test calls flush before a query must see its inserts.
 */
package net.sf.fendetro.db.persistence.repository.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.PersistenceException;

import net.sf.fendetro.db.example.Book;
import net.sf.fendetro.db.example.BookDao;
import net.sf.fendetro.db.util.QueryParamList;

import org.hibernate.criterion.Restrictions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseEntityDaoImplTest extends DatabaseTest {

	/**
	 * A new DAO is made for each test, because each test gets a new session.
	 */
	private BookDao books;

	@BeforeEach
	void createDao() {
		this.books = new BookDao(this.session);
	}

	private static List<String> titles(final List<Book> list) {
		return list.stream().map(Book::getTitle).collect(Collectors.toList());
	}

	private Book insert(final String title, final double price, final int pages) {
		return this.books.insert(new Book(title, Double.valueOf(price), Integer.valueOf(pages)));
	}

	@Test
	void insertReadUpdateAndDeleteThroughCriteria() {
		final Book dune = this.insert("Dune", 9.5, 412);
		this.insert("Emma", 12.0, 474);
		// Queries do not flush pending inserts in COMMIT mode, so this flush makes both rows
		// visible to the reads below.
		this.session.flush();
		assertNotNull(dune.getId());
		assertEquals("Emma", this.books.getEntity(Restrictions.eq("title", "Emma")).getTitle());
		assertEquals(List.of("Dune"), titles(this.books.getEntities(Restrictions.lt("price", Double.valueOf(10.0)))));
		assertEquals(List.of("Dune", "Emma"), titles(this.books.getEntities()));
		// With no criterion both rows match, and a single-entity read then throws instead of
		// returning the first row.
		assertThrows(PersistenceException.class, () -> this.books.getEntity());

		// a detached instance is written back by update
		this.session.clear();
		dune.setPrice(Double.valueOf(30.0));
		this.books.update(dune);
		this.session.flush();
		this.session.clear();
		// Dune's price is now 30.0, over 20.0, so only Dune matches.
		assertEquals(List.of("Dune"), titles(this.books.getEntities(Restrictions.gt("price", Double.valueOf(20.0)))));

		this.books.delete(this.books.getEntity(Restrictions.eq("title", "Dune")));
		this.session.flush();
		// A criterion with no match gives null, unlike two matches, which throw.
		assertNull(this.books.getEntity(Restrictions.eq("title", "Dune")));
		assertEquals(List.of("Emma"), titles(this.books.getEntities()));
	}

	@Test
	void namedQueryGivesTheRowsItSelects() {
		this.insert("Emma", 12.0, 474);
		this.insert("Ulysses", 25.0, 730);
		this.session.flush();
		// Only Emma at 12.0 is under 20 so far; Ulysses at 25.0 is not.
		assertEquals("Emma", this.books.getEntityByNamedQuery("Book.cheap").getTitle());
		this.insert("Dune", 9.5, 412);
		this.session.flush();
		// Dune at 9.5 now matches too, and the title order puts it first.
		assertEquals(List.of("Dune", "Emma"), titles(this.books.getEntitiesByNamedQuery("Book.cheap")));
		// An unknown query name throws rather than giving an empty list or null.
		assertThrows(RuntimeException.class, () -> this.books.getEntitiesByNamedQuery("Book.unknown"));
		assertThrows(RuntimeException.class, () -> this.books.getEntityByNamedQuery("Book.unknown"));
	}

	@Test
	void nativeSqlBindsTypedParameters() {
		final Book dune = this.insert("Dune", 9.5, 412);
		this.insert("Emma", 12.0, 474);
		this.insert("Ulysses", 25.0, 730);
		this.insert("Walden", 7.0, 352);
		this.session.flush();
		// Of the four rows, price over 8.0 drops Walden, under 700 pages drops Ulysses, and the
		// title test drops Emma, which leaves Dune.
		final QueryParamList list = QueryParamList.newInstance("SELECT * FROM book WHERE price > :minPrice AND pages < :maxPages AND title <> :skip ORDER BY title")
				.add("minPrice", Double.class, Double.valueOf(8.0))
				.add("maxPages", Integer.class, Integer.valueOf(700))
				.add("skip", String.class, "Emma");
		assertEquals(List.of("Dune"), titles(this.books.getEntitiesBySQLQuery(list)));
		// The generated id, bound as a Long by name, selects the single Dune row.
		final QueryParamList byId = QueryParamList.newInstance("SELECT * FROM book WHERE id = :id").add("id", Long.class, dune.getId());
		assertEquals("Dune", this.books.getEntityBySQLQuery(byId).getTitle());
		// A null parameter list ends in PersistenceException, not in null or an empty list.
		assertThrows(PersistenceException.class, () -> this.books.getEntitiesBySQLQuery(null));
		assertThrows(PersistenceException.class, () -> this.books.getEntityBySQLQuery(null));
	}

}
