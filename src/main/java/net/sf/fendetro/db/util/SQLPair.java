package net.sf.fendetro.db.util;

import java.io.Serializable;

import net.sf.fendetro.common.util.string.StringUtil;

/**
 * Sort of a search: a column and its order (ASC or DESC).
 * 
 * <p>
 * usage:
 * 
 * <pre>
 *    new SQLPair(&quot;user_name&quot;, &quot;ASC&quot;);
 * </pre>
 * 
 * </p>
 */
public class SQLPair implements Serializable {
  private static final long serialVersionUID = 1L;
  // ////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////
  /** column name. */
  private String column = null;
  /** order, ASC or DESC. */
  private String order = null;

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
   * 
   * @param column
   * @param order (ASC | DESC)
   */
  public SQLPair(String column, String order) {
    this.column = column;
    this.order = order;
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Methods
  // ////////////////////////////////////////////////////////////////////
  /**
   * is valid.
   * 
   * @return {@code true} if the column is set and the order is ASC or DESC, in any case.
   */
  public boolean isValid() {
    return !StringUtil.isEmpty(this.column) && ("ASC".equalsIgnoreCase(this.order) || "DESC".equalsIgnoreCase(this.order));
  }// method

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "ORDER BY " + this.column + " " + this.order;
  }// method
}// SQLPair
