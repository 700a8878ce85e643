/*
 * An empty final class with no fields or methods.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

public final class DefaultsAndLookupsStub {
}
