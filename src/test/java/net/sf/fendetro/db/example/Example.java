/*
 * Runs the library end to end against the database set up from example-db.xml. One transaction
 * inserts three persons and four books through three DAOs sharing one session. It then prints a
 * sorted SearchParams search, a single-entity search, a criteria query, a named query and a native
 * SQL query with typed parameters. A second transaction updates one person and deletes one book. A
 * fresh session and fresh DAOs then read back what was committed.
 */
package net.sf.fendetro.db.example;

import net.sf.fendetro.db.persistence.factory.HibernateFactory;
import net.sf.fendetro.db.util.QueryParamList;
import net.sf.fendetro.db.util.SQLPair;
import net.sf.fendetro.db.util.SearchConditionEnum;
import net.sf.fendetro.db.util.SearchParams;
import net.sf.fendetro.db.util.ValueConditionEnum;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 * Configures the library from example-db.xml, writes rows through each DAO and prints what each
 * read returns.
 */
public final class Example {

	private Example() {
		super();
	}

	public static void main(final String[] args) {
		// configure returns the factory, so both calls chain; sessions are then opened by the name
		// "example" here and with no name further down.
		final HibernateFactory factory = HibernateFactory.init().configure("example-db.xml");
		Session session = factory.open("example");
		PersonDao persons = new PersonDao(session);
		PersonSimpleDao simplePersons = new PersonSimpleDao(session);
		BookDao books = new BookDao(session);

		Transaction tx = session.beginTransaction();
		// Ada and Alan go in through the entity DAO and Grace through the simple DAO; both write
		// into the same session and transaction.
		persons.insert(new Person("Ada", Integer.valueOf(36)));
		persons.insert(new Person("Alan", Integer.valueOf(41)));
		// Grace starts at 17, below the age bound of 18 used by both searches, until the second
		// transaction raises her to 18.
		simplePersons.insert(new Person("Grace", Integer.valueOf(17)));
		// insert returns the book, which is kept so it can be deleted later.
		final Book dune = books.insert(new Book("Dune", Double.valueOf(9.5), Integer.valueOf(412)));
		books.insert(new Book("Emma", Double.valueOf(12.0), Integer.valueOf(474)));
		books.insert(new Book("Ulysses", Double.valueOf(25.0), Integer.valueOf(730)));
		books.insert(new Book("Walden", Double.valueOf(7.0), Integer.valueOf(352)));
		tx.commit();

		// Both entries join with AND: age 18 or more, and a name LIKE A. Grace fails on age, so
		// the result is Alan (41) then Ada (36), oldest first.
		final SearchParams namedA = SearchParams.newInstance()
				.add("age", Person.class, "18", SearchConditionEnum.AND, ValueConditionEnum.GREATER_EQUAL)
				.add("name", Person.class, "A", SearchConditionEnum.AND, ValueConditionEnum.LIKE);
		System.out.println("persons of 18 or more with an A, oldest first: " + persons.getEntities(namedA, new SQLPair("age", "DESC")));
		// getEntity expects exactly one match, and only one person is named Grace.
		final Person grace = simplePersons.getEntity(SearchParams.newInstance()
				.add("name", Person.class, "Grace", SearchConditionEnum.AND, ValueConditionEnum.EQUAL));
		System.out.println("person named Grace: " + grace);
		// Restrictions.ge works on the pages property: Dune 412, Emma 474 and Ulysses 730 qualify,
		// and Walden 352 does not.
		System.out.println("books of 400 pages or more: " + books.getEntities(Restrictions.ge("pages", Integer.valueOf(400))));
		// Book.cheap keeps prices under 20 ordered by title: Dune, Emma and Walden.
		System.out.println("named query Book.cheap: " + books.getEntitiesByNamedQuery("Book.cheap"));
		// Each named parameter is bound with its Java type. Price over 8.0 drops Walden, under 700
		// pages drops Ulysses, and the title test drops Emma, which leaves Dune.
		final QueryParamList sql = QueryParamList.newInstance("SELECT * FROM book WHERE price > :minPrice AND pages < :maxPages AND title <> :skip ORDER BY title")
				.add("minPrice", Double.class, Double.valueOf(8.0))
				.add("maxPages", Integer.class, Integer.valueOf(700))
				.add("skip", String.class, "Emma");
		System.out.println("SQL books over 8.0 under 700 pages but Emma: " + books.getEntitiesBySQLQuery(sql));

		tx = session.beginTransaction();
		// Raising Grace to 18 makes her match the adult search run in the new session.
		grace.setAge(Integer.valueOf(18));
		simplePersons.update(grace);
		books.delete(dune);
		tx.commit();
		factory.close(session);

		// a new session reads what the database now holds
		session = factory.open();
		// A DAO is bound to a session when it is built, so new ones are made for the new session.
		persons = new PersonDao(session);
		books = new BookDao(session);
		final SearchParams adults = SearchParams.newInstance()
				.add("age", Person.class, "18", SearchConditionEnum.AND, ValueConditionEnum.GREATER_EQUAL);
		// The sort names the column person_name, not the field name, because it goes into SQL.
		// Lower-case asc is accepted. Ada, Alan and Grace are now all 18 or more.
		System.out.println("after the update, persons of 18 or more by name: " + persons.getEntities(adults, new SQLPair("person_name", "asc")));
		// Dune was deleted, so three books remain.
		System.out.println("after the delete, all books: " + books.getEntities());
		factory.close(session);
		System.exit(0);
	}

}
