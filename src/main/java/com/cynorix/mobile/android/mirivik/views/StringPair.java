/*
 * An unchangeable pair of two possibly null strings, compared by value so it can serve as a map
 * key or set element.
 */
package com.cynorix.mobile.android.mirivik.views;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        StringPair stringPair = (StringPair) obj;

        if (first != null ? !first.equals(stringPair.first) : stringPair.first != null)
            return false;
        return second != null ? second.equals(stringPair.second) : stringPair.second == null;
    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
