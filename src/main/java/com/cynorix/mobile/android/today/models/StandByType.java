package com.cynorix.mobile.android.today.models;

import java.util.Locale;

/**
 * What a stand-by request of the hub asks for: a different seat on the booked flight, or a
 * different flight.
 */
public enum StandByType {
    SeatChange,
    FlightChange;

    /**
     * The type the hub names ("seatChange", "SEAT_CHANGE", "Flight Change" ...), matched without
     * regard to case, spaces or underscores; null when it names neither or nothing.
     */
    public static StandByType find(String type) {
        if (type == null) {
            return null;
        }
        String key = type.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
        for (StandByType standByType : values()) {
            if (standByType.name().toUpperCase(Locale.US).equals(key)) {
                return standByType;
            }
        }
        return null;
    }
}
