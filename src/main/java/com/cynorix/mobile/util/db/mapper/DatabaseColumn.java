/*
 * Describes one table column built from an annotated getter: its SQL name, a DataType derived from
 * the getter's return class, and the getter name that DatabaseRecord invokes to read its value.
 * columnDefinition produces the text used in both CREATE TABLE and ALTER TABLE statements.
 */
package com.cynorix.mobile.util.db.mapper;

import java.util.Date;

public class DatabaseColumn {

  private String name;
  private DataType type;
  private String accessorName;
  private boolean primaryKey;
  private boolean autoIncrement;

  public DatabaseColumn(String name, Class<?> type, String accessorName) {
    this.name = name;
    this.type = DataType.createFrom(type);
    this.accessorName = accessorName;
  }

  public DatabaseColumn(String name, Class<?> type, boolean primaryKey, boolean autoIncrement, String accessorName) {
    this(name, type, accessorName);
    this.primaryKey = primaryKey;
    this.autoIncrement = autoIncrement;
  }

  public String columnDefinition() {
    // Only the autoincrement flag adds an inline key. For example, id of type Long becomes id
    // INTEGER PRIMARY KEY AUTOINCREMENT. Plain primary keys get a table-level clause in
    // createQuery instead.
    String autoIncrementClause = isAutoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : "";
    return String.format("%s %s%s", name, DataType.sqlTypeOf(type), autoIncrementClause);
  }

  public String getName() {
    return name;
  }

  public DataType getType() {
    return type;
  }

  public String getAccessorName() {
    return accessorName;
  }

  public boolean isAutoIncrement() {
    return autoIncrement;
  }

  public boolean isPrimaryKey() {
    return primaryKey;
  }

  public enum DataType {
    /**
     * BOOLEAN stays separate from INTEGER so its values go through the boolean conversion, yet
     * both declare the SQL type INTEGER.
     */
    DOUBLE("DOUBLE"), INTEGER("INTEGER"), VARCHAR("VARCHAR"), DATE("DATE"), BOOLEAN("INTEGER");

    static String sqlTypeOf(DataType javaType) {
      return javaType.getDatabaseType();
    }

    /**
     * Matching is by exact class. Any class not listed here, String included, becomes VARCHAR.
     */
    static DataType createFrom(Class<?> javaType) {
      if (javaType.equals(Double.class)) return DOUBLE;
      if (javaType.equals(Long.class)) return INTEGER;
      if (javaType.equals(Integer.class)) return INTEGER;
      if (javaType.equals(Date.class)) return DATE;
      if (javaType.equals(boolean.class)) return BOOLEAN;
      if (javaType.equals(Boolean.class)) return BOOLEAN;
      return VARCHAR;
    }

    private final String type;

    DataType(String type) {
      this.type = type;
    }

    private String getDatabaseType() {
      return this.type;
    }
  }
}
