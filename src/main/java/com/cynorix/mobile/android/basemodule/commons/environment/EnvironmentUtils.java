/*
 * Declares an empty, final class with no fields or methods.
 */
package com.cynorix.mobile.android.basemodule.commons.environment;

public final class EnvironmentUtils {}
