/*
 * Holds one public, non-final static int set from a literal.
 */
package com.cynorix.mobile.android;

public final class DimenIds {

  public static int dimenDefault = 2131165446;

}
