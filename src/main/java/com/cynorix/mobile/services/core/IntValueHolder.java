/*
 * Event-bus payload holding one int, set at construction through setValue and replaceable
 * afterwards.
 */
package com.cynorix.mobile.services.core;

/**
 * Container for an integer value
 *
 */
public class IntValueHolder extends TypedPayload {
    private int value;

    public IntValueHolder(String type, int value) {
        super(type);
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
