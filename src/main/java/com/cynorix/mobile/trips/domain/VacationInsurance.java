/*
 * Protection component whose start date is its exposed effectivityDate rather than startTime;
 * getType always returns PROTECTION.
 */
package com.cynorix.mobile.trips.domain;

import com.google.gson.annotations.Expose;

public class VacationInsurance extends TripComponent {

    @Expose
    private String effectivityDate;

    @Override
    public String getStartDate() {
        return effectivityDate;
    }

    @Override
    public TripComponentType getType() {
        return TripComponentType.PROTECTION;
    }
}
