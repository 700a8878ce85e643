/*
 * Declares a final class with no fields or methods.
 */
package com.cynorix.mobile.android.today.viewmodels;

public final class TodayViewModelUtils {
}
