package net.sf.fendetro.db.util;

/**
 * Condition joining search entries.
 */
public enum SearchConditionEnum {
  /**
   * The constant name is written in upper case before each condition in the SQL.
   */
  AND, OR
}// SearchConditionEnum
