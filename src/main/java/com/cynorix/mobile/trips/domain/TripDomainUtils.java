/*
 * An empty final class that declares no fields or methods.
 */
package com.cynorix.mobile.trips.domain;

public final class TripDomainUtils {
}
