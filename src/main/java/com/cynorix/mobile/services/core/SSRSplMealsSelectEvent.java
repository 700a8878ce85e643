package com.cynorix.mobile.services.core;

/**
 * Sent when the special-meal choice of a passenger changes: whether a meal is now selected (the
 * "Select" entry means none), which enables or disables saving the request.
 */
public class SSRSplMealsSelectEvent extends TypedPayload {

    private boolean mealSelected;

    public SSRSplMealsSelectEvent(String type) {
        super(type);
    }

    public boolean isMealSelected() {
        return mealSelected;
    }

    public void setMealSelected(boolean mealSelected) {
        this.mealSelected = mealSelected;
    }
}
