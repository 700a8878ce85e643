package com.cynorix.mobile.services.bean.profile;

/**
 * The seat preference stored on the profile: window or aisle. value() is the text shown for it.
 */
public enum SeatPreferenceType {
    W("Window"),
    A("Aisle");

    private final String value;

    SeatPreferenceType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
