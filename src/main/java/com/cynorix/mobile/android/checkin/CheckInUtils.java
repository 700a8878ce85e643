/*
 * Declares a final class with no members, so it adds no behavior.
 */
package com.cynorix.mobile.android.checkin;

public final class CheckInUtils {


}
