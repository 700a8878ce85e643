/*
 * Final class that declares no fields, methods or constructors.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

public final class ItineraryConstants {
}
