/*
 * Checks how SQLUtil builds a native select for an entity: a WHERE 1=1 prefix, then the search
 * conditions, then an ORDER BY only when the SQLPair is valid. It also checks the column-name
 * lookup through @Column and the escaping of quotes.
 */
package net.sf.fendetro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.sf.fendetro.db.example.Book;
import net.sf.fendetro.db.example.Person;

import org.junit.jupiter.api.Test;

class SQLUtilTest {

	@Test
	void computeParamWritesTheSelectWithConditionsAndAValidSort() {
		final SearchParams params = SearchParams.newInstance()
				.add("age", Person.class, "18", SearchConditionEnum.AND, ValueConditionEnum.GREATER);
		// The expected text reuses params.toSQL, so these asserts fix the layout around the
		// conditions rather than the conditions themselves.
		final String select = "SELECT * FROM person WHERE 1=1 " + params.toSQL() + " ";
		assertEquals(select + "ORDER BY age DESC", SQLUtil.computeParam(Person.class, params, new SQLPair("age", "DESC")));
		// "sideways" is neither ASC nor DESC and an empty column fails isValid; in both cases the
		// sort is left out, leaving only the trailing space.
		assertEquals(select, SQLUtil.computeParam(Person.class, params, new SQLPair("age", "sideways")));
		assertEquals(select, SQLUtil.computeParam(Person.class, params, new SQLPair("", "ASC")));
		assertEquals(select, SQLUtil.computeParam(Person.class, params));
		// null params add no condition, so the two spaces around it stay adjacent.
		assertEquals("SELECT * FROM person WHERE 1=1  ", SQLUtil.computeParam(Person.class, null));
		params.add("name", Person.class, null, SearchConditionEnum.AND, ValueConditionEnum.EQUAL);
		// Once an entry has no value, the whole call returns null instead of a partial select.
		assertNull(SQLUtil.computeParam(Person.class, params, new SQLPair("age", "DESC")));
	}

	@Test
	void columnNameIsTheColumnAnnotationElseTheFieldName() {
		assertEquals("person_name", SQLUtil.getColumnName("name", Person.class));
		// An entity instance works as well as its class for the lookup.
		assertEquals("person_name", SQLUtil.getColumnName("name", new Person()));
		assertEquals("title", SQLUtil.getColumnName("title", Book.class));
		// A field the class lacks falls back to the name as given.
		assertEquals("missing", SQLUtil.getColumnName("missing", Book.class));
	}

	@Test
	void escapeSqlDoublesQuotesAndDropsDoubleQuotes() {
		// Single quotes are doubled and double quotes are removed.
		assertEquals("O''Brien says hi", SQLUtil.escapeSql("O'Brien says \"hi\""));
	}

}
