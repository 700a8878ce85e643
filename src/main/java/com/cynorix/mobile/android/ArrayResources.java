package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the array resource of the same name.
 */
public final class ArrayResources {
    public static int trip_type_names_array = R.array.trip_type_names_array;
}
