/*
 * Parcelable model of one passenger on a meal-preselection leg: name, record locator, route,
 * carrier and previously selected meals. It is filled from a Flight, from explicit values in a
 * constructor marked for tests, or from a parcel. The parcel constructor reads in the same field
 * order writeToParcel uses.
 */
package com.cynorix.mobile.android.preselectmeal.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.PassengerSelectedMeal;

import java.util.ArrayList;
import java.util.List;

public class MealPassenger implements Parcelable {
    /**
     * Creator Android uses to rebuild passengers and passenger arrays from parcels.
     */
    public static final Creator<MealPassenger> CREATOR = new Creator<MealPassenger>() {
        @Override
        public MealPassenger createFromParcel(Parcel in) {
            return new MealPassenger(in);
        }

        @Override
        public MealPassenger[] newArray(int size) {
            return new MealPassenger[size];
        }
    };
    private String firstName;
    private String lastName;
    private String recordLocator;
    private String origin;
    private String destination;
    private String carrierCode;
    /**
     * Starts as an empty list so the parcel constructor has a list for readTypedList to fill.
     */
    private List<PassengerSelectedMeal> previouslySelectedMeals = new ArrayList<>();

    public MealPassenger(@NonNull String recordLocator,
                         @NonNull Flight flight,
                         @NonNull String firstName,
                         @NonNull String lastName,
                         @NonNull List<PassengerSelectedMeal> previouslySelectedMeals) {
        // Route and carrier come from the Flight, which is not stored; the meals list is kept by
        // reference.
        this.firstName = firstName;
        this.lastName = lastName;
        this.recordLocator = recordLocator;
        this.origin = flight.getOriginCode();
        this.destination = flight.getDestCode();
        this.carrierCode = flight.getAirlineCode();
        this.previouslySelectedMeals = previouslySelectedMeals;
    }

    @VisibleForTesting
    public MealPassenger(String firstName,
                         String lastName,
                         String recordLocator,
                         String carrierCode,
                         String origin,
                         String destination,
                         List<PassengerSelectedMeal> previouslySelectedMeals) {
        // Argument order differs from the Flight-based constructor: names come first, then record
        // locator, carrier, origin and destination.
        this.firstName = firstName;
        this.lastName = lastName;
        this.recordLocator = recordLocator;
        this.origin = origin;
        this.destination = destination;
        this.carrierCode = carrierCode;
        this.previouslySelectedMeals = previouslySelectedMeals;
    }

    public MealPassenger(Parcel in) {
        // Reads six strings and then the meal list, matching writeToParcel; the meals go into the
        // field's existing empty list.
        firstName = in.readString();
        lastName = in.readString();
        recordLocator = in.readString();
        origin = in.readString();
        destination = in.readString();
        carrierCode = in.readString();
        in.readTypedList(previouslySelectedMeals, PassengerSelectedMeal.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getDestination() {
        return destination;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrigin() {
        return origin;
    }

    public List<PassengerSelectedMeal> getPreviouslySelectedMeals() {
        // Returns the live list; caller changes affect this passenger.
        return previouslySelectedMeals;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(recordLocator);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(carrierCode);
        // The meal list is written last, so the reader must take it after the six strings.
        dest.writeTypedList(previouslySelectedMeals);
    }
}
