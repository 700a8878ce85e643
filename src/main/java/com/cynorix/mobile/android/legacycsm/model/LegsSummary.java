/*
 * Lists a trip's flight legs along with an itinerary type string. Each Leg holds a flight number,
 * origin, destination, equipment, a leg index and optional aircraft details as an org.json
 * JSONObject.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.services.bean.itineraries.Equipment;

import java.util.ArrayList;

import org.json.JSONObject;

public class LegsSummary {

    /**
     * Stays null until setLegs is called, and getLegs returns this same list rather than a copy.
     */
    private ArrayList<Leg> legs;
    private String itineraryType;

    public String getItineraryType() {
        return itineraryType;
    }

    public ArrayList<Leg> getLegs() {
        return legs;
    }

    public void setItineraryType(String itineraryType) {
        this.itineraryType = itineraryType;
    }

    public void setLegs(ArrayList<Leg> legs) {
        this.legs = legs;
    }

    /**
     * Leg fields are package-private, so code in this package can assign them directly without
     * going through the setters.
     */
    public static class Leg {

        String flightNo;
        String origin;
        String destination;
        Equipment equipment;
        /**
         * This flag is kept apart from airCraftDetails: setting the JSONObject does not raise it,
         * so callers must keep the two in step.
         */
        boolean isAirCraftDetailsAvailable;
        JSONObject airCraftDetails;
        /**
         * Stays 0 until setLegIndex is called.
         */
        int legIndex;

        public JSONObject getAirCraftDetails() {
            return airCraftDetails;
        }

        public String getDestination() {
            return destination;
        }

        public Equipment getEquipment() {
            return equipment;
        }

        /**
         * Returns an empty string when no equipment is set, and otherwise the equipment's
         * description as it is.
         */
        public String getEquipmentInfo() {
            return equipment != null ? equipment.getDescription() : "";
        }

        public String getFlightNo() {
            return flightNo;
        }

        public int getLegIndex() {
            return legIndex;
        }

        public String getOrigin() {
            return origin;
        }

        public boolean isAirCraftDetailsAvailable() {
            return isAirCraftDetailsAvailable;
        }

        public void setAirCraftDetails(JSONObject airCraftDetails) {
            this.airCraftDetails = airCraftDetails;
        }

        /**
         * The parameter has no "is" prefix, but it writes the isAirCraftDetailsAvailable field.
         */
        public void setAirCraftDetailsAvailable(boolean airCraftDetailsAvailable) {
            isAirCraftDetailsAvailable = airCraftDetailsAvailable;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setEquipment(Equipment equipment) {
            this.equipment = equipment;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public void setLegIndex(int legIndex) {
            this.legIndex = legIndex;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }
    }
}
