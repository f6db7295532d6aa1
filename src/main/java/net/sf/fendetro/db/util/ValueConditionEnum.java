/*
 * Names the value comparisons a SearchEntry can apply to a column, each holding the SQL operator
 * text it stands for in syntax. SearchEntry picks its SQL by comparing against these constants.
 */
package net.sf.fendetro.db.util;

/**
 * Value condition.
 */
public enum ValueConditionEnum {
  /**
   * MINUS and MINUS_EQUAL are rendered as less than and less than or equal. IN, NOT_IN and BETWEEN
   * take comma separated text values.
   */
  EQUAL("="), NOT_EQUAL("!="), LIKE("like"), GREATER(">"), GREATER_EQUAL(">="), MINUS("<"), MINUS_EQUAL(
      "<="), IN("in"), NOT_IN("not in"), BETWEEN("between");
  // ////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////
  /** syntax. */
  private String syntax = null;

  // ////////////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
   */
  private ValueConditionEnum(String syntax) {
    this.syntax = syntax;
  }// method

  // ////////////////////////////////////////////////////////////////////
  // Properties
  // ////////////////////////////////////////////////////////////////////
  /**
   * getter of {@link #syntax}.
   *
   * @return syntax
   */
  public String getSyntax() {
    return syntax;
  }// method
}// ValueConditionEnum
