package com.cynorix.mobile.android.peltania.model;

/**
 * One entry of the lounge membership filter: the access value id it filters by and the text
 * shown for it.
 */
public class AccessValueType {

    private final String id;
    private final String value;

    public AccessValueType(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
