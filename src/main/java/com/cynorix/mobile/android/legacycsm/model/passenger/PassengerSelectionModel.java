/*
 * Describes the passenger list for one flight leg during seat selection: the passengers, whether
 * they can be selected, an open or closed mode, and which of the Done and Next Flight buttons to
 * show. flightInfoIndex and flightLegRequestModelSize have no @Expose, so a Gson that honours that
 * annotation leaves them at 0 and they are set only in code. Each shouldShow method returns
 * exactly what the matching isShow getter returns.
 */
package com.cynorix.mobile.android.legacycsm.model.passenger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerSelectionModel {

    private int flightInfoIndex;

    private int flightLegRequestModelSize;

    /**
     * Gson takes the JSON key from the field name, so the key read and written is isSelectable,
     * not selectable.
     */
    @Expose
    private boolean isSelectable;

    @Expose
    private Mode mode;

    /**
     * Stays null when the JSON has no such key, so code iterating it has to check for null first.
     */
    @Expose
    private List<PassengerInfo> passengerInformationList;

    @Expose
    private boolean showDoneButton;

    @Expose
    private boolean showNextFlightButton;

    public int getFlightInfoIndex() {
        return flightInfoIndex;
    }

    public int getFlightLegRequestModelSize() {
        return flightLegRequestModelSize;
    }

    public Mode getMode() {
        return mode;
    }

    public List<PassengerInfo> getPassengerInformationList() {
        return passengerInformationList;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isShowDoneButton() {
        return showDoneButton;
    }

    public boolean isShowNextFlightButton() {
        return showNextFlightButton;
    }

    public void setFlightInfoIndex(int flightInfoIndex) {
        this.flightInfoIndex = flightInfoIndex;
    }

    public void setFlightLegRequestModelSize(int flightLegRequestModelSize) {
        this.flightLegRequestModelSize = flightLegRequestModelSize;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPassengerInformationList(
            List<PassengerInfo> passengerInformationList) {
        this.passengerInformationList = passengerInformationList;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public void setShowDoneButton(boolean showDoneButton) {
        this.showDoneButton = showDoneButton;
    }

    public void setShowNextFlightButton(boolean showNextFlightButton) {
        this.showNextFlightButton = showNextFlightButton;
    }

    public boolean shouldShowDoneButton() {
        return isShowDoneButton();
    }

    public boolean shouldShowNextFlightButton() {
        return isShowNextFlightButton();
    }

    /**
     * The string closed maps to CLOSE; any string not listed here yields null from Gson.
     */
    public enum Mode {
        @SerializedName("open")
        OPEN,
        @SerializedName("closed")
        CLOSE
    }
}
