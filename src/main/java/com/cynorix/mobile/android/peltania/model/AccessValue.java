package com.cynorix.mobile.android.peltania.model;

/**
 * A way of entering a lounge (membership, card, day pass) that a lounge accepts, by id.
 */
public class AccessValue {

    private final String id;

    public AccessValue(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
