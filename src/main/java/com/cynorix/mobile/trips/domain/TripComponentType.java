/*
 * Kinds of trip component, each returned by one Vacation subclass's getType.
 */
package com.cynorix.mobile.trips.domain;

public enum TripComponentType {
    HOTEL, CAR, ACTIVITY, GROUND_TRANSPORTATION, PROTECTION
}
