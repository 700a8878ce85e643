/*
 * Gson-mapped model of a seat map response: cabins, legs, passengers, the current selection, and
 * advisory or content messages. Fields marked @Expose take part in JSON mapping, while the seat
 * product, icon asset and brand detail maps carry no @Expose and can be set through their setters.
 * The accessors add small derived checks, such as picking the current passenger from its string
 * index, reading a passenger's pending seat, and deciding whether an error or a notification is
 * present.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.seatmap.services.model.BrandDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapContentMessages;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDetailsModel;
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapAdvisoryModel;
import com.cynorix.mobile.android.legacycsm.model.CabinModel;
import com.cynorix.mobile.android.legacycsm.model.LegsSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The model object for Seat Map.
 */
public class SeatMap implements ProguardJsonMappable {
    @Expose
    private String activeCabin;
    @Expose
    private ArrayList<CabinModel> cabins;
    @Expose
    private List<LegsSummary> legs;
    @Expose
    private int currentLegIndex;
    @Expose
    private SelectedFlightInfo selectedFlightInfo;
    @Expose
    private List<PassengerModel> passengers;
    @Expose
    private String selectedSeat;
    /**
     * Held as text; getCurrentPassenger parses it to an int index into passengers.
     */
    @Expose
    private String currentPassengerIndex;
    @Expose
    private String advisoryMessage;
    @Expose
    private String error;
    @Expose
    private SeatMapAdvisoryModel advisory;
    /**
     * The JSON key isReshop maps onto this field named reshop.
     */
    @Expose
    @SerializedName("isReshop")
    private boolean reshop;
    private Map<String, SeatProductDetailsModel> seatProductDetailsMap;
    private Map<String, SeatMapMobileIcons> seatMapIconAssets;
    /**
     * Read from the JSON key contentMessages; isNotificationVisible checks its on-board update
     * list.
     */
    @Expose
    @SerializedName("contentMessages")
    private SeatMapContentMessages seatMapContentMessages;

    public String getActiveCabin() {
        return activeCabin;
    }

    @Nullable
    public SeatMapAdvisoryModel getAdvisoryDetails() {
        return advisory;
    }

    @Nullable
    public String getAdvisoryMessage() {
        return advisoryMessage;
    }



    private Map<String, BrandDetailsModel> brandDetailsHashMap;

    public Map<String, BrandDetailsModel> getBrandDetailsHashMap() {
        return brandDetailsHashMap;
    }
    
    public void setBrandDetailsHashMap(Map<String, BrandDetailsModel> brandDetailsHashMap) {
        this.brandDetailsHashMap = brandDetailsHashMap;
    }

    public List<CabinModel> getCabins() {
        return cabins;
    }

    public int getCurrentLegIndex() {
        return currentLegIndex;
    }

    /**
     * Returns null only when passengers is null. Otherwise currentPassengerIndex must be numeric
     * text within range, so "1" gives the second passenger, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    public PassengerModel getCurrentPassenger() {
        if (passengers != null) {
            return passengers.get(Integer.parseInt(currentPassengerIndex));
        }
        return null;
    }

    public String getCurrentPassengerIndex() {
        return currentPassengerIndex;
    }

    /**
     * An index at or past the list size yields an empty string instead of throwing, for example
     * index 3 with three passengers. passengers must be set and the index must be non-negative.
     */
    public String getInitialsForPassenger(int index) {
        return index < passengers.size() ? passengers.get(index).getPassengerInitials() : "";
    }

    public List<LegsSummary> getLegs() {
        return legs;
    }

    /**
     * Chains guards so that any missing piece gives null: an index past the list, a null
     * passenger, or a null or empty flight seat list. Otherwise it reads the pending seat of the
     * first flight seat only. The index must be non-negative and passengers must be non-null.
     */
    @Nullable
    public String getPassengerPendingSeatNumber(int passengerIndex) {
        return passengerIndex < passengers.size() && passengers.get(passengerIndex) != null &&
                passengers.get(passengerIndex).getFlightSeatList() != null && !passengers.get(passengerIndex).getFlightSeatList().isEmpty()
                    ? passengers.get(passengerIndex).getFlightSeatList().get(0).getPendingSeatNumber() : null;
    }

    public List<PassengerModel> getPassengers() {
        return passengers;
    }

    public Map<String, SeatProductDetailsModel> getSeatProductDetailsMap(){
        return seatProductDetailsMap;
    }

    public Map<String, SeatMapMobileIcons> getSeatMapIconAssets() {
        return seatMapIconAssets;
    }

    public SelectedFlightInfo getSelectedFlightInfo() {
        return selectedFlightInfo;
    }

    public String getSelectedSeat() {
        return selectedSeat;
    }

    /**
     * Any non-null error value counts as an error, whatever its content.
     */
    public boolean hasError() {
        return error != null;
    }

    /**
     * True only when content messages exist and their on-board update list is non-null and
     * non-empty.
     */
    public boolean isNotificationVisible(){
        return seatMapContentMessages != null && seatMapContentMessages.getOnBoardUpdateList() != null && !seatMapContentMessages.getOnBoardUpdateList().isEmpty();
    }

    public boolean isReshop() {
        return reshop;
    }

    public SeatMapContentMessages getSeatMapContentMessages() {
        return seatMapContentMessages;
    }

    public void setAdvisoryDetails(SeatMapAdvisoryModel advisory) {
        this.advisory = advisory;
    }

    public void setAdvisoryMessage(String advisoryMessage) {
        this.advisoryMessage = advisoryMessage;
    }

    public void setCabins(ArrayList<CabinModel> cabins) {
        this.cabins = cabins;
    }

    public void setSeatMapContentMessages(SeatMapContentMessages seatMapContentMessages) {
        this.seatMapContentMessages = seatMapContentMessages;
    }

    public void setCurrentLegIndex(int currentLegIndex) {
        this.currentLegIndex = currentLegIndex;
    }


    public void setLegs(List<LegsSummary> legs) {
        this.legs = legs;
    }

    public void setPassengers(List<PassengerModel> passengers) {
        this.passengers = passengers;
    }

    public void setSeatProductDetailsMap(Map<String, SeatProductDetailsModel> seatProductDetailsMap){
        this.seatProductDetailsMap = seatProductDetailsMap;
    }

    public void setSeatMapIconAssets(Map<String, SeatMapMobileIcons> seatMapIconAssets) {
        this.seatMapIconAssets = seatMapIconAssets;
    }

    public void setSelectedFlightInfo(SelectedFlightInfo selectedFlightInfo) {
        this.selectedFlightInfo = selectedFlightInfo;
    }

    /**
     * Locale.US keeps the formatting independent of the device locale; only three of the fields
     * are included.
     */
    @Override public String toString() {
        return String.format(Locale.US, "SeatMap{activeCabin='%s', cabins='%s', selectedSeat='%s''}", activeCabin, cabins,
                selectedSeat);
    }
}
