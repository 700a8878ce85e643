/*
 * Builds a meal-selection trip model from a trip's flights and passengers in one pass run by the
 * constructor. For each flight it gathers each passenger's selected meals whose leg and segment
 * ids match that flight, wraps them as MealPassenger entries, and adds a MealFlightLeg marked with
 * the flight's eligibility. The same pass sets the two summary flags and the model's view-only
 * mode. Later calls only read these results, apart from selectPassenger, which writes a passenger
 * index into the shared model.
 */
package app.meal.selection;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.preselectmeal.models.MealFlightLeg;
import com.cynorix.mobile.android.preselectmeal.models.MealPassenger;
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PassengerSelectedMeal;

import java.util.ArrayList;
import java.util.List;

public class MealSelector {
    private List<Passenger> passengers;
    private List<Flight> flights;
    private MealTripModel mealTripModel;
    /**
     * True when at least one flight has a pre-select meal service with its eligible flag set.
     */
    private boolean hasFlightLegs;
    /**
     * True when at least one passenger meal matched some flight's leg and segment ids during
     * initialize.
     */
    private boolean hasEligibleFlights;

    public MealSelector(@NonNull String deepLink, @NonNull List<Flight> flights, @NonNull List<Passenger> passengers) {
        this.passengers = passengers;
        this.flights = flights;
        initialize(deepLink);
    }

    /**
     * Keeps only flights whose pre-select meal service exists and is flagged eligible;
     * isMealsViewOnly reads the result.
     */
    private List<Flight> getEligibleFlights() {
        return CollectionUtils2.filterList(MealSelector::isEligibleFlight, flights);
    }

    private boolean isFlightEligible(Flight flight) {
        return flight.getPreSelectMealService() != null && flight.getPreSelectMealService().isEligibleFlag();
    }

    private static boolean isEligibleFlight(Flight f) {
        return f.getPreSelectMealService() != null && f.getPreSelectMealService().isEligibleFlag();
    }

    /**
     * The three lists are filled as side effects of addFlightLeg and then summarised; legs keeps
     * the input order of flights, with one entry per flight whether it is eligible or not.
     */
    private void initialize(@NonNull String deepLink) {
        List<PassengerSelectedMeal> meals = new ArrayList<>();
        List<Flight> eligibleFlights1 = new ArrayList<>();
        List<MealFlightLeg> legs = new ArrayList<>();
        CollectionUtils2.forEachInList(flight -> addFlightLeg(meals, deepLink, eligibleFlights1, legs, flight), flights);
        hasEligibleFlights = !meals.isEmpty();
        hasFlightLegs = !eligibleFlights1.isEmpty();
        mealTripModel = new MealTripModel(legs);
        mealTripModel.setMealsViewOnly(isMealsViewOnly());
    }

    public MealTripModel getMealTripModel() {
        return mealTripModel;
    }

    public boolean hasFlightLegs() {
        return hasFlightLegs;
    }

    public boolean hasEligibleFlights() {
        return hasEligibleFlights;
    }

    /**
     * Collects the passenger's meals whose leg and segment ids both equal the flight's and returns
     * true if any match; equals is called on the flight's ids, so a null id on the flight throws
     * NullPointerException, while a null id on a meal just fails to match.
     */
    public boolean hasMealForFlight(@NonNull Passenger passenger, @NonNull Flight flight) {
        List<PassengerSelectedMeal> meals = new ArrayList<>();
        String legId = flight.getLegId();
        String segmentId = flight.getSegmentId();
        CollectionUtils2.forEachInList((m) -> addMealIfMatches(legId, segmentId, meals, m), passenger.getSelectedMeals());
        return !meals.isEmpty();
    }

    private static void addMealIfMatches(String legId, String segmentId, List<PassengerSelectedMeal> meals, PassengerSelectedMeal m) {
        if (legId.equals(m.getLegId()) && segmentId.equals(m.getSegmentId())) {
            meals.add(m);
        }
    }

    /**
     * Example: with no eligible flights and one passenger holding a meal this returns true; if any
     * flight is eligible it returns false whatever meals exist.
     */
    public boolean isMealsViewOnly() {
        List<Passenger> passengersWithMeals = CollectionUtils2.filterList(MealSelector::hasSelectedMeals, passengers);
        return getEligibleFlights().isEmpty() && !passengersWithMeals.isEmpty();
    }

    private static boolean hasSelectedMeals(Passenger p) {
        return !p.getSelectedMeals().isEmpty();
    }

    /**
     * A matching meal goes into both the trip-wide list, which drives hasEligibleFlights, and this
     * passenger's own list for the current flight.
     */
    private static void addMealToLists(String legId, String segmentId, List<PassengerSelectedMeal> meals, List<PassengerSelectedMeal> passengerMeals, PassengerSelectedMeal m) {
        if (legId.equals(m.getLegId()) && segmentId.equals(m.getSegmentId())) {
            meals.add(m);
            passengerMeals.add(m);
        }
    }

    /**
     * Each passenger gets a MealPassenger entry for the flight, with an empty meal list when
     * nothing matches, so each leg lists the full passenger roster in input order.
     */
    private static void addPassengerMeals(String legId, String segmentId, List<PassengerSelectedMeal> meals, String deepLink, Flight flight, List<MealPassenger> mealPassengers, Passenger p) {
        List<PassengerSelectedMeal> passengerMeals = new ArrayList<>();
        if (!p.getSelectedMeals().isEmpty()) {
            CollectionUtils2.forEachInList((m) -> addMealToLists(legId, segmentId, meals, passengerMeals, m), p.getSelectedMeals());
        }
        mealPassengers.add(new MealPassenger(deepLink, flight, p.getFirstName(), p.getLastName(), passengerMeals));
    }

    private void addFlightLeg(List<PassengerSelectedMeal> meals, String deepLink, List<Flight> eligibleFlights, List<MealFlightLeg> legs, Flight flight) {
        List<MealPassenger> mealPassengers = new ArrayList<>();
        String legId = flight.getLegId();
        String segmentId = flight.getSegmentId();
        CollectionUtils2.forEachInList((passenger) -> addPassengerMeals(legId, segmentId, meals, deepLink, flight, mealPassengers, passenger), passengers);
        if (flight.getPreSelectMealService() != null && flight.getPreSelectMealService().isEligibleFlag()) {
            eligibleFlights.add(flight);
        }
        legs.add(new MealFlightLeg(deepLink, flight, mealPassengers, isFlightEligible(flight)));
    }

    /**
     * indexOf compares with equals and gives -1 for a passenger not in the list; that -1 is passed
     * to the model unchanged.
     */
    public void selectPassenger(@NonNull Passenger passenger) {
        mealTripModel.setFlightDetailsPassengerIndex(passengers.indexOf(passenger));
    }
}
