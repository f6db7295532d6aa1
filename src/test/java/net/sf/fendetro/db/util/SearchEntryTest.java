/*
 * Checks the SQL condition a SearchEntry writes for each ValueConditionEnum and the values it
 * binds, then when SearchParams count as valid. Placeholder names are replaced by ? before
 * comparing, so only the shape and order of each condition are fixed. The bound values show how a
 * String value is trimmed, split and turned into BigDecimal when it reads as a number.
 */
package net.sf.fendetro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import net.sf.fendetro.db.example.Person;

import org.junit.jupiter.api.Test;

class SearchEntryTest {

	/**
	 * Asserts the condition the entry writes, with each placeholder shown as ?, and the values it binds.
	 */
	private static void assertEntry(final String sql, final List<?> values, final String field, final Serializable value,
			final SearchConditionEnum search, final ValueConditionEnum condition) {
		final SearchEntry entry = new SearchEntry(field, Person.class, value, search, condition);
		String text = entry.toString();
		// Each generated parameter name is swapped for ?, and runs of whitespace are then
		// collapsed to one space before the text is compared.
		for (String name : entry.getParameters().keySet()) {
			text = text.replace(":" + name, "?");
		}
		assertEquals(sql, text.replaceAll("\\s+", " ").trim());
		// The list comparison depends on getParameters iterating in the order the placeholders
		// were written.
		assertEquals(values, List.copyOf(entry.getParameters().values()));
	}

	@Test
	void eachConditionWritesItsOperatorAndBindsItsValues() {
		final SearchConditionEnum and = SearchConditionEnum.AND;
		assertEntry("AND person.person_name = ?", List.of("Ada"), "name", "Ada", and, ValueConditionEnum.EQUAL);
		assertEntry("OR person.person_name != ?", List.of("Ada"), "name", "Ada", SearchConditionEnum.OR, ValueConditionEnum.NOT_EQUAL);
		// LIKE wraps the value in % on both sides. The single quote stays as it is because the
		// value is bound, not written into the SQL.
		assertEntry("AND person.person_name like ?", List.of("%d'a%"), "name", "d'a", and, ValueConditionEnum.LIKE);
		// IN splits on commas and trims each part; "1, 2,x" gives BigDecimal 1, BigDecimal 2 and
		// the String "x", one placeholder each.
		assertEntry("AND person.age IN (?, ?, ?)", List.of(new BigDecimal("1"), new BigDecimal("2"), "x"), "age", "1, 2,x", and, ValueConditionEnum.IN);
		assertEntry("AND person.age NOT IN (?)", List.of(new BigDecimal("3")), "age", "3", and, ValueConditionEnum.NOT_IN);
		assertEntry("AND person.age < ?", List.of(new BigDecimal("18")), "age", "18", and, ValueConditionEnum.MINUS);
		// A value that is not a String is bound unchanged, here an Integer.
		assertEntry("AND person.age <= ?", List.of(Integer.valueOf(18)), "age", Integer.valueOf(18), and, ValueConditionEnum.MINUS_EQUAL);
		// Text that does not read as a number is bound as a String, even for the numeric age
		// column.
		assertEntry("AND person.age > ?", List.of("old"), "age", "old", and, ValueConditionEnum.GREATER);
		// The leading space is trimmed before parsing, so " 2.5" binds as BigDecimal 2.5.
		assertEntry("AND person.age >= ?", List.of(new BigDecimal("2.5")), "age", " 2.5", and, ValueConditionEnum.GREATER_EQUAL);
	}

	@Test
	void paramsAreValidUnlessAnEntryHasNoValue() {
		final SearchParams params = SearchParams.newInstance();
		assertTrue(params.isValid());
		params.add("name", Person.class, "Ada", SearchConditionEnum.AND, ValueConditionEnum.EQUAL)
				.add("age", Person.class, "1,2", SearchConditionEnum.OR, ValueConditionEnum.IN)
				.add(null);
		assertTrue(params.isValid());
		// the entries' parameter names never clash when merged
		assertEquals(3, params.getParameters().size());
		// A single entry with a null value turns the whole SearchParams invalid.
		params.add("age", Person.class, null, SearchConditionEnum.AND, ValueConditionEnum.EQUAL);
		assertFalse(params.isValid());
	}

}
