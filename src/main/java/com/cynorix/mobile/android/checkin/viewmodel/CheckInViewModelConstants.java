/*
 * Holds no members; the class body is empty.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

public final class CheckInViewModelConstants {}
