/*
 * Parcelable holder for a trip's meal-preselection legs, the index of the passenger shown in
 * flight details, and a view-only flag. The index and flag change through setters. All three
 * values are parceled in a fixed order that the parcel constructor mirrors.
 */
package com.cynorix.mobile.android.preselectmeal.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MealTripModel implements Parcelable {
    public static final Creator<MealTripModel> CREATOR = new Creator<MealTripModel>() {
        @Override
        public MealTripModel createFromParcel(Parcel in) {
            return new MealTripModel(in);
        }

        @Override
        public MealTripModel[] newArray(int size) {
            return new MealTripModel[size];
        }
    };


    /**
     * Starts empty so the parcel constructor can fill it; the list constructor replaces it with
     * the caller's list reference.
     */
    private List<MealFlightLeg> mealFlightLegs = new ArrayList<>();
    /**
     * Defaults to 0, the first passenger; the setter does no range check against any leg's
     * passengers.
     */
    private int flightDetailsPassengerIndex = 0;
    private boolean mealsViewOnly;


    public MealTripModel(List<MealFlightLeg> mealFlightLegs) {
        // mealsViewOnly stays false and the index stays 0 until the setters change them.
        this.mealFlightLegs = mealFlightLegs;
    }

    public MealTripModel(Parcel in) {
        // Read order mirrors writeToParcel: legs, then index, then flag.
        in.readTypedList(mealFlightLegs, MealFlightLeg.CREATOR);
        flightDetailsPassengerIndex = in.readInt();
        // The flag is stored as an int, and only exactly 1 reads back as true.
        mealsViewOnly = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFlightDetailsPassengerIndex() {
        return flightDetailsPassengerIndex;
    }

    public List<MealFlightLeg> getMealFlightLegs() {
        return mealFlightLegs;
    }

    public boolean isMealsViewOnly() {
        return mealsViewOnly;
    }

    public void setFlightDetailsPassengerIndex(int flightDetailsPassengerIndex) {
        this.flightDetailsPassengerIndex = flightDetailsPassengerIndex;
    }

    public void setMealsViewOnly(boolean mealsViewOnly) {
        this.mealsViewOnly = mealsViewOnly;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mealFlightLegs);
        dest.writeInt(flightDetailsPassengerIndex);
        dest.writeInt(mealsViewOnly ? 1 : 0);
    }
}
