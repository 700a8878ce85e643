package com.cynorix.mobile.android.legacycsm.model;

/**
 * One column of a cabin's seat configuration (e.g. "ABC DEF"): an aisle, or a seat letter
 * (name ismLetters, the letter as value) that the seat map shows over the column.
 */
public class SeatConfiguration {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
