/*
 * Declares an empty final class with no members and no subclasses.
 */
package com.cynorix.mobile.services.bean.itineraries;

public final class ItineraryDefaults
{
}
