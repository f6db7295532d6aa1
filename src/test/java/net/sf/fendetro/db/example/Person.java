/*
 * Defines the person entity on the person table. The id and name fields map to the columns
 * person_id and person_name, while age keeps its own name. The tests and the example search it
 * through both PersonDao and PersonSimpleDao, and their sorts and native SQL must use the column
 * names.
 */
package net.sf.fendetro.db.example;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import net.sf.fendetro.db.persistence.entity.AbstractEntity;

/**
 * Example entity of a table with the is_active column.
 */
@Entity
@Table(name = "person")
public class Person extends AbstractEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * The database generates person_id on insert, as for Book.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "person_id")
	private Long id;
	/**
	 * SQLUtil.getColumnName reads this annotation, so a search on the field name writes
	 * person.person_name into the SQL.
	 */
	@Column(name = "person_name")
	private String name;
	@Column(name = "age")
	private Integer age;

	public Person() {
		super();
	}

	public Person(final String name, final Integer age) {
		this.name = name;
		this.age = age;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Age is the only field besides the id that can change after construction; the example raises
	 * it before an update.
	 */
	public void setAge(final Integer age) {
		this.age = age;
	}

	@Override
	public String toString() {
		// Prints, for example, "Ada (36)".
		return this.name + " (" + this.age + ")";
	}

}
