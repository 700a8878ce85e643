package com.cynorix.mobile.android.asl.model;

import java.io.Serializable;

/**
 * A seat such as "12A", ordered by row number, then by seat letter. A seat text without a leading
 * row number sorts after every numbered seat.
 */
public class SeatNumber implements Comparable<SeatNumber>, Serializable {

    private final int row;
    private final String letter;

    public SeatNumber(String seat) {
        String text = seat == null ? "" : seat.trim();
        int digits = 0;
        while (digits < text.length() && Character.isDigit(text.charAt(digits))) {
            digits++;
        }
        this.row = digits == 0 ? Integer.MAX_VALUE : Integer.parseInt(text.substring(0, digits));
        this.letter = text.substring(digits);
    }

    @Override
    public int compareTo(SeatNumber other) {
        int byRow = Integer.compare(row, other.row);
        return byRow != 0 ? byRow : letter.compareTo(other.letter);
    }
}
