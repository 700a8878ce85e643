/*
 * Describes one seat-map row: its row number as a string, the Seat objects across its columns,
 * wing position flags, and left and right exit flags.
 */
package com.cynorix.mobile.android.legacycsm.model;

import java.util.ArrayList;
import java.util.List;

public class SeatRow {

    private String rowNumber;
    private ArrayList<Seat> seatColumns;
    /**
     * The three wing flags are stored separately and this class does not relate them, so a row can
     * report both wing start and wing end.
     */
    private boolean isWingStart;
    private boolean isWingEnd;
    private boolean isOverWing;
    private boolean hasRightExit;
    private boolean hasLeftExit;

    public String getRowNumber() {
        return rowNumber;
    }

    /**
     * Returns the stored ArrayList typed as a List, so callers can still change it, while the
     * setter requires an ArrayList.
     */
    public List<Seat> getSeatColumns() {
        return seatColumns;
    }

    /**
     * hasLeftExit and isHasLeftExit read the same field, as do the two right-exit getters, so
     * either name gives the same answer.
     */
    public boolean hasLeftExit() {
        return hasLeftExit;
    }

    public boolean hasRightExit() {
        return hasRightExit;
    }
    public boolean isHasLeftExit() {
        return hasLeftExit;
    }

    public boolean isHasRightExit() {
        return hasRightExit;
    }

    public boolean isOverWing() {
        return isOverWing;
    }

    public boolean isWingEnd() {
        return isWingEnd;
    }

    public boolean isWingStart() {
        return isWingStart;
    }

    public void setHasLeftExit(boolean hasLeftExit) {
        this.hasLeftExit = hasLeftExit;
    }

    public void setHasRightExit(boolean hasRightExit) {
        this.hasRightExit = hasRightExit;
    }

    public void setOverWing(boolean overWing) {
        isOverWing = overWing;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSeatColumns(ArrayList<Seat> seatColumns) {
        this.seatColumns = seatColumns;
    }

    public void setWingEnd(boolean wingEnd) {
        isWingEnd = wingEnd;
    }

    public void setWingStart(boolean wingStart) {
        isWingStart = wingStart;
    }
}
