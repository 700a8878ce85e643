/*
 * Runtime method annotation that DatabaseRecord reads to map a getter to a named column,
 * optionally a primary key or autoincrement.
 */
package com.cynorix.mobile.util.db.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Column {
  String value();
  boolean isPrimaryKey() default false;
  boolean isAutoIncrement() default false;
}
