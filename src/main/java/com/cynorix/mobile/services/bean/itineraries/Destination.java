package com.cynorix.mobile.services.bean.itineraries;

/** The arrival airport of a trip, an itinerary or a flight (the same fields as an origin). */
public class Destination extends Origin {
}
