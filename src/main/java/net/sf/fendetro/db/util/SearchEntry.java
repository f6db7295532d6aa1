package net.sf.fendetro.db.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generate sql query entry.
 * 
 * <p>
 * usage:
 * 
 * <pre>
 *    new SearchEntry(&quot;name&quot;, User.class, &quot;sampleName&quot;, SearchConditionEnum.AND, ValueConditionEnum.EQUAL);
 * </pre>
 * 
 * </p>
 */
public class SearchEntry implements Serializable {
  private static final long serialVersionUID = 7115969510239418318L;
  /** counter for the parameter names. */
  private static final AtomicLong PARAM_COUNTER = new AtomicLong();
  // ////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////
  /** params entry. */
  private String sqlRow = null;
  /** values of the named parameters used in {@link #sqlRow}. */
  private LinkedHashMap<String, Serializable> parameters = new LinkedHashMap<String, Serializable>();

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  /**
   * Public Constructor.
   * 
   * @param fieldName
   * @param objectClass
   * @param value
   * @param search (AND | OR)
   * @param condition (=, !=, like, >, >=, <, <=, in, not in, between)
   */
  public SearchEntry(String fieldName, Class<?> objectClass, Serializable value, SearchConditionEnum search,
      ValueConditionEnum condition) {
    // A null value builds no SQL and marks the entry invalid, which makes its whole SearchParams
    // invalid.
    if (value == null) {
      this.sqlRow = null;
    } else {
      // search must not be null once value is set, since its name is written into the SQL.
      String tableName = SQLUtil.getTableName(objectClass);
      String columnName = SQLUtil.getColumnName(fieldName, objectClass);
      this.sqlRow = getSqlRow(tableName, columnName, value, search, condition);
    }// if
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////////////
  /**
   * @param tableName
   * @param columnName
   * @param value
   * @param search
   * @param condition
   * @return String
   */
  private String getSqlRow(String tableName, String columnName, Serializable value, SearchConditionEnum search,
      ValueConditionEnum condition) {
    // The global counter keeps prefixes unique across entries, so SearchParams can merge their
    // maps without overwriting a name. For example, counter 7 gives p7_0, p7_1.
    String prefix = "p" + PARAM_COUNTER.incrementAndGet() + "_";
    StringBuilder sb = new StringBuilder();
    sb.append(" ");
    sb.append(search.name().toUpperCase());
    sb.append(" ");
    sb.append(tableName + "." + columnName);
    sb.append(" ");
    // Values never go into the SQL text; each is bound through a named placeholder.
    if (ValueConditionEnum.EQUAL == condition) {
      sb.append(" = ");
      sb.append(bind(prefix, value));
      sb.append(" ");
    } else if (ValueConditionEnum.LIKE == condition) {
      sb.append(" like ");
      // The wildcards become part of the bound value, so "ab" matches any text containing ab.
      sb.append(bind(prefix, "%" + String.valueOf(value) + "%"));
      sb.append(" ");
    } else if (ValueConditionEnum.NOT_EQUAL == condition) {
      sb.append(" != ");
      sb.append(bind(prefix, value));
      sb.append(" ");
    } else if (ValueConditionEnum.IN == condition) {
      sb.append(" IN (");
      appendList(sb, prefix, value);
      sb.append(") ");
    } else if (ValueConditionEnum.NOT_IN == condition) {
      sb.append(" NOT IN (");
      appendList(sb, prefix, value);
      sb.append(") ");
    } else if (ValueConditionEnum.MINUS == condition) {
      sb.append(" < ");
      // Comparisons bind numeric text as a number; other values are bound unchanged.
      sb.append(bind(prefix, toNumber(value)));
    } else if (ValueConditionEnum.MINUS_EQUAL == condition) {
      sb.append(" <= ");
      sb.append(bind(prefix, toNumber(value)));
    } else if (ValueConditionEnum.GREATER == condition) {
      sb.append(" > ");
      sb.append(bind(prefix, toNumber(value)));
    } else if (ValueConditionEnum.GREATER_EQUAL == condition) {
      sb.append(" >= ");
      sb.append(bind(prefix, toNumber(value)));
    } else if (ValueConditionEnum.BETWEEN == condition) {
      // The two bounds come as comma separated text, for example "18,40".
      String[] bounds = String.valueOf(value).split(",");
      sb.append(" BETWEEN ");
      sb.append(bind(prefix, toNumber(bounds[0].trim())));
      sb.append(" AND ");
      sb.append(bind(prefix, toNumber(bounds[1].trim())));
    }
    sb.append(" ");
    return sb.toString();
  }

  /**
   * Registers a named parameter and returns its placeholder.
   */
  private String bind(String prefix, Serializable value) {
    // Names are the prefix plus the map size, so within one entry they run 0, 1, 2 in placeholder
    // order.
    String name = prefix + this.parameters.size();
    this.parameters.put(name, value);
    return ":" + name;
  }

  /**
   * Appends one placeholder per comma separated item of the value.
   */
  private void appendList(StringBuilder sb, String prefix, Serializable value) {
    // For example, "1, 2,x" binds 1 and 2 as numbers and "x" as text, giving three placeholders.
    String[] items = String.valueOf(value).split(",");
    for (int i = 0; i < items.length; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      sb.append(bind(prefix, toNumber(items[i].trim())));
    }
  }

  /**
   * Converts a numeric text into a number, other values are returned as they are.
   */
  private static Serializable toNumber(Serializable value) {
    // Only Strings are parsed. Numeric text becomes a BigDecimal, and anything else, numbers
    // included, is returned as it is.
    if (value instanceof String) {
      try {
        return new BigDecimal(((String) value).trim());
      } catch (NumberFormatException e) {
        return value;
      }
    }
    return value;
  }

  /**
   * Values of the named parameters of this entry.
   * 
   * @return parameter name to value.
   */
  public Map<String, Serializable> getParameters() {
    // This is a read-only view, so callers cannot add bindings that the SQL does not use.
    return Collections.unmodifiableMap(this.parameters);
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return this.sqlRow;
  }// method

  /**
   * is valid.
   * 
   * @return {@code true} valid. {@code false} invalid.
   */
  public boolean isValid() {
    // Only a null value leaves sqlRow null.
    if (this.sqlRow == null) {
      return false;
    }// if
    return true;
  }// method
}// SearchEntry
