/*
 * Orders passengers so that primary ones come first. Equal primary status compares as 0, so a
 * stable sort keeps those passengers in their original order.
 */
package com.cynorix.mobile.android.mirivik;

import com.cynorix.mobile.android.mirivik.models.Passenger;

import java.util.Comparator;

public class PrimaryPassengerComparator implements Comparator<Passenger> {
    @Override
    public int compare(Passenger passenger, Passenger passenger2) {
        if (passenger.isPrimary() == passenger2.isPrimary()) {
            return 0;
        }
        return passenger.isPrimary() ? -1 : 1;
    }
}
