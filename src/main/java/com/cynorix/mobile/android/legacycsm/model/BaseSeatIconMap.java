/*
 * Maps seat-type key strings to Integer resource ids. Subclasses fill the shared seatIcon map in
 * their constructors, and callers look up an icon by passing one of these key constants to
 * getSeatIcon.
 */
package com.cynorix.mobile.android.legacycsm.model;

import java.util.HashMap;

public abstract class BaseSeatIconMap {
    public static final String AVAILABLE_SEAT = "availableSeat";
    public static final String UNAVAILABLE_SEAT = "unavailableSeat";
    public static final String PREFERRED_SEAT = "preferredSeat";
    public static final String ECONOMY_COMFORT_SEAT = "ecSeat";
    public static final String DELTA_COMFORT_PLUS_SEAT = "dlComfortSeat";
    public static final String AVAILABLE_DELTA_COMFORT_PLUS_SEAT = "availableDCSeat";
    public static final String SELECTED_SEAT = "selectedSeat";
    public static final String OCCUPIED_SEAT = "occupiedSeat";
    public static final String COMPANION_SEAT = "companionSeat";
    public static final String TASR_SEAT = "tasrSeat";
    public static final String LAVATORY = "lavatory";
    public static final String GALLEY = "galley";
    public static final String CLOSET = "closet";
    public static final String MISSING = "missing";
    public static final String AISLE = "aisle";
    public static final String NO_SEAT = "noSeat";
    public static final String AVAILABLE_NO_BRAND_SEAT = "noBrandSeat";
    public static final String BLOCKED_SEAT = "blockedSeat";
    /**
     * The field initializer runs before any subclass constructor body, so subclasses can put
     * entries in at once.
     */
    protected HashMap<String, Integer> seatIcon = new HashMap<String, Integer>();

    /**
     * Returns null for a key with no entry, including a null key, and unboxing that result into an
     * int throws NullPointerException.
     */
    public Integer getSeatIcon(String seatType){
        return seatIcon.get(seatType);
    }
}
