/*
 * Holds two strings that are set only in the constructor and read back through getFirst and
 * getSecond; either may be null.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
