package com.cynorix.mobile.android.booking.seatmap.services.model;

/**
 * A seat number split into its row and column, e.g. "23A" gives row "23" and column "A". Without
 * a seat number both stay null.
 */
public class SeatSelectionModel {

    private String rowNumber;
    private String columnNumber;

    public SeatSelectionModel() {
    }

    public SeatSelectionModel(String seatNumber) {
        int split = 0;
        while (split < seatNumber.length() && Character.isDigit(seatNumber.charAt(split))) {
            split++;
        }
        rowNumber = seatNumber.substring(0, split);
        columnNumber = seatNumber.substring(split);
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public String getColumnNumber() {
        return columnNumber;
    }
}
