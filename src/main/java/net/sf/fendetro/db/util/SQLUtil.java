package net.sf.fendetro.db.util;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * SQL helper methods.
 */
public class SQLUtil {

  /**
   * @param object
   * @return getTableName
   */
  public static String getTableName(Object object) {
    return getTableName(object.getClass());
  }// getTableName

  /**
   * @param clazz
   * @return String
   */
  public static String getTableName(Class<?> clazz) {
    String tableName = null;
    Table table = clazz.getAnnotation(Table.class);
    // Without @Table the name stays null, and computeParam would then write "FROM null".
    if (table != null) {
      tableName = table.name();
    }// if
    return tableName;
  }// getTableName

  /**
   * Returns the column name of object
   */
  public static String getColumnName(String fieldName, Object object) {
    try {
      Field field = null;
      // object may be a Class or an instance. Only fields declared on that exact class are found,
      // not inherited ones.
      if (Class.class.equals(object.getClass())) {
        field = ((Class<?>) object).getDeclaredField(fieldName);
      } else {
        field = object.getClass().getDeclaredField(fieldName);
      }
      Column column = field.getAnnotation(Column.class);
      if (column == null) {
        // No @Column, an empty column name, or a missing field all fall back to the Java field
        // name.
        return fieldName;
      }// if
      String name = column.name();
      if (name == null || "".equals(name)) {
        return fieldName;
      }
      return name;
    } catch (NoSuchFieldException | SecurityException e) {
      e.printStackTrace();
    }
    return fieldName;
  }// getColumnName

  /**
   * Escapes the special chars for SQL.
   * 
   * @param value
   * @return
   */
  public static String escapeSql(String value) {
    // Escapes the ' char as ''
    String s = value.replaceAll("'", "\\'\\'");
    // Double quotes are dropped entirely rather than escaped.
    s = s.replaceAll("\"", "");
    return s;
  }// escapeSql

  /**
   * Generate sql query. <br />
   * SELECT * FROM [table] WHERE 1=1 [params] [sort] <br />
   * 
   * @param entityClass
   * @param params
   * @param sort
   * @return String, or {@code null} if the params are invalid.
   */
  public static String computeParam(Class<?> entityClass, SearchParams params, SQLPair sort) {
    // A null params is allowed and gives a query with no conditions; one invalid entry gives null.
    if (params != null) {
      if (!params.isValid()) {
        return null;
      }// if
    }// if

    StringBuilder sb = new StringBuilder();
    sb.append("SELECT * FROM ");
    sb.append(SQLUtil.getTableName(entityClass));
    // 1=1 lets every entry start with its own AND or OR.
    sb.append(" WHERE 1=1 ");
    if (params != null) {
      sb.append(params.toSQL());
    }// if
    sb.append(" ");
    // The sort text is appended after the conditions, and only when it is valid.
    if (sort != null && sort.isValid()) {
      sb.append(sort.toString());
    }// if
    return sb.toString();
  }// computeParam

  /**
   * compute param.
   * 
   * @param entityClass
   * @param params
   * @return string.
   */
  public static String computeParam(Class<?> entityClass, SearchParams params) {
    return computeParam(entityClass, params, null);
  }// method
}// SQLUtil
