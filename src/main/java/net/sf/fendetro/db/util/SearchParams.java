package net.sf.fendetro.db.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Params.
 */
public class SearchParams {
  // ////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////
  /** sql params. */
  private List<SearchEntry> params = null;

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
   */
  private SearchParams() {
    // Instances come only from newInstance.
    params = new ArrayList<SearchEntry>(0);
  }// method

  /**
   * create an instance.
   * 
   * @return instance.
   */
  public static SearchParams newInstance() {
    return new SearchParams();
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////////////

  /**
   * Add an entry to this param.
   * 
   * @param entry
   * @return
   */
  public SearchParams add(SearchEntry entry) {
    // Null entries are skipped here, while the other add always appends, so a null value there
    // makes the params invalid.
    if (entry != null) {
      this.params.add(entry);
    }// if
    return this;
  }// method

  /**
   * put search entry.
   * 
   * @param fieldName
   * @param objectClass
   * @param value
   * @param searchCondition
   * @param valueCondition
   * @return
   */
  public SearchParams add(String fieldName, Class<?> objectClass, Serializable value,
      SearchConditionEnum searchCondition, ValueConditionEnum valueCondition) {
    this.params.add(new SearchEntry(fieldName, objectClass, value, searchCondition, valueCondition));
    return this;
  }// method

  /**
   * Builds the SQL condition string of all entries.
   * 
   * @return sql conditions.
   */
  public String toSQL() {
    // Entries are joined in insertion order. Each carries its own AND or OR, including the first,
    // which follows WHERE 1=1.
    StringBuilder sb = new StringBuilder();
    for (SearchEntry current : params) {
      sb.append(" ");
      sb.append(current.toString());
    }// for
    return sb.toString();
  }// method

  /**
   * Values of the named parameters used in {@link #toSQL()}.
   * 
   * @return parameter name to value.
   */
  public Map<String, Serializable> getParameters() {
    // Builds a new map on each call. Prefixes are unique per entry, so no value is replaced.
    Map<String, Serializable> result = new LinkedHashMap<String, Serializable>();
    for (SearchEntry current : this.params) {
      result.putAll(current.getParameters());
    }// for
    return result;
  }// method

  /**
   * is valid.
   * 
   * @return {@code true} if valid. {@code false} if invalid.
   */
  public boolean isValid() {
    // One invalid entry invalidates the whole set; an empty set counts as valid.
    boolean isValid = true;
    for (SearchEntry current : this.params) {
      if (!current.isValid()) {
        isValid = false;
        break;
      }// if
    }// for
    return isValid;
  }// method
}// SearchParams
