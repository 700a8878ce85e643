/*
 * Runtime class annotation whose value DatabaseRecord.tableName returns as the SQL table name.
 */
package com.cynorix.mobile.util.db.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
  String value();
}
