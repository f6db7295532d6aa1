/*
 * Defines the book entity on the book table. Its id is generated by the database, and the named
 * query Book.cheap selects books priced under 20, ordered by title. The example and the DAO tests
 * write books through BookDao and read them back by criteria, by that named query and by native
 * SQL on the same table.
 */
package net.sf.fendetro.db.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import net.sf.fendetro.db.persistence.entity.BaseEntity;

/**
 * Example entity read through criteria, a named query and native SQL.
 */
@Entity
@Table(name = "book")
@NamedQuery(name = "Book.cheap", query = "from Book b where b.price < 20 order by b.title")
public class Book extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the id when the row is inserted, so a new Book carries a
	 * null id until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String title;
	private Double price;
	private Integer pages;

	/**
	 * JPA needs this no-argument constructor to build instances from rows.
	 */
	public Book() {
		super();
	}

	/**
	 * The id is left null here for the database to fill on insert.
	 */
	public Book(final String title, final Double price, final Integer pages) {
		this.title = title;
		this.price = price;
		this.pages = pages;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setPrice(final Double price) {
		this.price = price;
	}

	/**
	 * Gives, for example, "Dune 9.5 412p", which is the form the example prints in its result
	 * lists.
	 */
	@Override
	public String toString() {
		return this.title + " " + this.price + " " + this.pages + "p";
	}

}
