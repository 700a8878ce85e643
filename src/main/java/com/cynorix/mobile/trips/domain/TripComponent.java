/*
 * Base model for one booked trip item, with Gson-exposed name, times, confirmation number and
 * nested location. The component type is not exposed and is set only by the four-argument
 * constructor; each subclass overrides getType with a fixed value. getLocation unwraps the nested
 * location's name, returning null when there is none.
 */
package com.cynorix.mobile.trips.domain;

import com.google.gson.annotations.Expose;

public class TripComponent {
    private TripComponentType tripComponentType;

    @Expose
    private String endTime;
    @Expose
    private String name;
    @Expose
    private String startTime;
    @Expose
    private String confirmationNum;
    @Expose
    private TripLocation location;

    /**
     * Leaves every field null, including the type.
     */
    public TripComponent() {

    }

    public TripComponent(String name, String startTime, String confirmationNumber, TripComponentType type) {
        this.name = name;
        this.startTime = startTime;
        this.confirmationNum = confirmationNumber;
        this.tripComponentType = type;
    }

    public String getConfirmationNumber() {
        return confirmationNum;
    }

    public String getEndDate() {
        return endTime;
    }

    public String getLocation() {
        return  (location != null) ? TripLocation.getName2(location) : null;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startTime;
    }

    public TripComponentType getType() {
        return tripComponentType;
    }

    /**
     * endTime is the only field with a setter.
     */
    public void setEndDate(String endDate) {
        endTime = endDate;
    }

    private static class TripLocation {
        @Expose
        private String name;

        static String getName2(TripLocation tripLocation) {
            return tripLocation.name;
        }
    }
}
