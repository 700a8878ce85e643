/*
 * Activity trip component whose start date comes from the exposed creationDate field instead of
 * startTime, with fixed type ACTIVITY.
 */
package com.cynorix.mobile.trips.domain;

import com.google.gson.annotations.Expose;

public class VacationActivity extends TripComponent{

    @Expose
    private String creationDate;
    @Override
    public String getStartDate() {
        return creationDate;
    }

    @Override
    public TripComponentType getType() {
        return TripComponentType.ACTIVITY;
    }
}
