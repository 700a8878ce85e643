package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the raw resource of the same name.
 */
public final class RawResources {
    public static int secure_flight_passenger_query = R.raw.secure_flight_passenger_query;
}
