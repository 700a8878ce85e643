/*
 * Wraps a raw list of untyped seat Maps, with no setter and no parsing.
 */
package com.cynorix.mobile.android.legacycsm.model;

import java.util.ArrayList;
import java.util.Map;

public class SeatPartialRender {
    private ArrayList<Map> seats;

    /**
     * @return raw seat info
     */
    public ArrayList<Map> getSeats() {
        return seats;
    }
}
