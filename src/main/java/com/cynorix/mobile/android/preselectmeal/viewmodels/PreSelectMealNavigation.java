/*
 * Declares an empty final class with no fields or methods.
 */
package com.cynorix.mobile.android.preselectmeal.viewmodels;

public final class PreSelectMealNavigation {}
