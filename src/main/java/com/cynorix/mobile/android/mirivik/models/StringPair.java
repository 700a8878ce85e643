/*
 * Mutable holder for two strings that are set and read independently; both stay null until their
 * setters run.
 */
package com.cynorix.mobile.android.mirivik.models;

public class StringPair {

    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
