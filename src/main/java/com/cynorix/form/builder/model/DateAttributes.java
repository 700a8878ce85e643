package com.cynorix.form.builder.model;

/**
 * The attributes block of a form date field. The form JSON may send one; nothing here reads its
 * entries, so it holds none.
 */
public class DateAttributes {
}
