/*
 * A final class with no declared members, so it adds no state or behavior.
 */
package com.cynorix.form.builder.model;

public final class FormConstants {
}
