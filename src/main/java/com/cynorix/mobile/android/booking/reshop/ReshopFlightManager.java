/*
 * Keeps the ordered list of flight view models for a reshop change-flight screen, seeded from the
 * eligibility itinerary's trips, and checks the user's search inputs against it. Callers add,
 * remove, select and edit flights by list position, and adds and removes notify an optional
 * listener. Date checks compare each selected flight's search departure date, by calendar date
 * only, with its neighbours: it must not fall before the flights ahead of it, and it must come
 * strictly before the next flight unless that flight is also selected. Date-picker bounds come
 * from the neighbouring flights or, at the ends, from the stored today value.
 */
package com.cynorix.mobile.android.booking.reshop;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopTripModel;
import com.cynorix.mobile.android.util.TimeCalculationUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ReshopFlightManager {

    /**
     * Upper bound enforced by addFlight only; the itinerary seed and addFlights do not check it.
     */
    public static final int MAX_RESHOP_TRIP_LIMIT = 6;
    /**
     * Serves as the literal 1 throughout: the step to the next position, the offset from size to
     * last position, and the shift from Joda months to Calendar months.
     */
    private static final int FLIGHT_COUNTER = 1;
    /**
     * Days after today that bound the latest selectable search date when no later unselected
     * flight sets a cap.
     */
    private static final int MAX_SEARCH_DAY_RANGE = 331;
    /**
     * Serves as zero, both as the first list position and as the starting and passing value of
     * invalidFlightCount.
     */
    private static final int INITIAL_INDEX = 0;
    private final ReshopModel reshopModel;
    private ReshopChangeFlightListener changeFlightListener;
    /**
     * Flights in trip order; the list position is the index that every update, select and
     * validation method takes.
     */
    private final LinkedList<ReshopFlightDetailsViewModel> reshopFlights;
    /**
     * Captured once at construction, so the min and max selectable dates stay fixed for the
     * manager's life unless setToday replaces the value.
     */
    private DateTime today;
    /**
     * Result of the last isValidFlightSearchInfoForAll run; zero before any run.
     */
    private int invalidFlightCount = INITIAL_INDEX;

    public ReshopFlightManager(ReshopModel reshopModel) {
        this.reshopModel = reshopModel;
        reshopFlights = new LinkedList<>();
        // With a null model the list stays empty; seeding does not read today, so setting it
        // afterwards is fine.
        initializeFlights();
        today = DateTime.now(DateTimeZone.getDefault());
    }

    public void addFlight(ReshopFlightDetailsViewModel flightItem) {
        if (getReShopFlightCount() < MAX_RESHOP_TRIP_LIMIT) {
            if(flightItem.isNewFlight()) {
                // A new flight takes the last flight's search date as its default, so the list
                // must already hold at least one flight here.
                flightItem.setSearchDepartureDate(reshopFlights.get(reshopFlights.size() - FLIGHT_COUNTER).getSearchDepartureDate());
            }
            reshopFlights.add(flightItem);
            // The listener hears only about flights actually added under the limit.
            flightAdded();
        }
    }

    public void removeFlight(ReshopFlightDetailsViewModel flightItem) {
        // The listener fires even when the item was not in the list.
        reshopFlights.remove(flightItem);
        flightRemoved();
    }

    /**
     * Returns the live list, so callers' changes alter this manager's state and bypass the limit
     * and the listener.
     */
    public List<ReshopFlightDetailsViewModel> getReshopFlights() {
        return reshopFlights;
    }

    public List<ReshopFlightDetailsViewModel> getSelectedFlights() {
        return CollectionUtilities.filter(ReshopFlightDetailsViewModel::isFlightSelected, reshopFlights);
    }

    /**
     * Appends without the six-flight limit and without a listener call.
     */
    public void addFlights(List<ReshopFlightDetailsViewModel> flightDetails) {
        reshopFlights.addAll(flightDetails);
    }

    public void setChangeFlightListener(ReshopChangeFlightListener changeFlightListener) {
        this.changeFlightListener = changeFlightListener;
    }

    public int getReShopFlightCount() {
        return reshopFlights.size();
    }

    public int getSelectedFlightCount() {
        return getSelectedFlights().size();
    }

    /**
     * True only when at least one flight is selected and every selected flight has a non-empty
     * origin and destination that differ.
     */
    public boolean hasValidSelectedFlightOriginDestinations() {
        List<ReshopFlightDetailsViewModel> selectedFlights = getSelectedFlights();

        List<ReshopFlightDetailsViewModel> validOriginDestinationsList
                = CollectionUtilities.filter(selectedFlightViewModel -> isValidSearchOriginAndDestination(selectedFlightViewModel), selectedFlights);

        if (selectedFlights.isEmpty() || selectedFlights.size() != validOriginDestinationsList.size())
            return false;
        return true;
    }

    /**
     * Here and in the next three methods, positions at or beyond the list size are ignored.
     */
    public void updateFlightSearchOrigin(int index, String airportCode) {
        if (index < reshopFlights.size())
            reshopFlights.get(index).setSearchOrigin(airportCode);
    }

    public void updateFlightSearchDestination(int index, String airportCode) {
        if (index < reshopFlights.size())
            reshopFlights.get(index).setSearchDestination(airportCode);
    }

    public void updateFlightSearchDate(int index, String date) {
        if (index < reshopFlights.size())
            reshopFlights.get(index).setSearchDepartureDate(date);
    }

    public void selectFight(int index) {
        if (index < reshopFlights.size())
            reshopFlights.get(index).selectFlight();
    }

    /**
     * Package-private way to replace the reference date behind the min and max selectable dates.
     */
    void setToday(DateTime today) {
        this.today = today;
    }

    private void flightAdded() {
        if (changeFlightListener != null) {
            changeFlightListener.onFlightAdded();
        }
    }

    private void flightRemoved() {
        if (changeFlightListener != null) {
            changeFlightListener.onFlightRemoved();
        }
    }

    private void initializeFlights() {
        if (reshopModel != null) {

            // Needs the model's eligibility, itinerary and trips to be present; each trip becomes
            // one view model in itinerary order.
            for (ReshopTripModel reshopFlight : reshopModel.getEligibility().getItinerary().getTrips()) {
                reshopFlights.add(new ReshopFlightDetailsViewModel(reshopFlight));
            }
            // Runs after seeding because the rules read and change position zero, so the itinerary
            // must yield at least one trip.
            applyFirstFlightDetailInputRules();

        }
    }

    public int getInvalidFlightCount() {
        return invalidFlightCount;
    }

    /**
     * Marks each selected flight whose date breaks the ordering and counts them, returning true
     * only when the count is zero. Marks from earlier runs are not cleared here; resetFlightErrors
     * does that.
     */
    public boolean isValidFlightSearchInfoForAll() {
        invalidFlightCount = INITIAL_INDEX;

        for (int index = INITIAL_INDEX; index < reshopFlights.size(); index++) {

            ReshopFlightDetailsViewModel reshopFlightItem = reshopFlights.get(index);
            // Uses the item's own flight item index as its list position, so item indexes must
            // match their positions.
            if (!isFlightDateValid(reshopFlightItem.getFlightItemIndex())) {
                invalidFlightCount++;
                markFlightAsError(reshopFlightItem.getFlightItemIndex());
            }
        }
        return isInValidFlightCount(invalidFlightCount);
    }

    /**
     * For position zero the floor is today, formatted as yyyy-MM-dd and parsed back to drop the
     * time of day; otherwise it is the previous flight's date, whether or not that flight is
     * selected.
     */
    public DateTime getMinSelectableFlightSearchDate(int currentIndex) {
        DateTime date;
        int previousFlightIndex = currentIndex - 1;

        if (previousFlightIndex >= INITIAL_INDEX) {
            ReshopFlightDetailsViewModel previousFlight = reshopFlights.get(previousFlightIndex);
            date = getFlightDateTime(previousFlight);
        } else {
            String currentDateString = DeltaAndroidDateTimeUtils.getFormattedDateString(today.toDate(), "yyyy-MM-dd");
            date = TimeCalculationUtils.getDateTime(currentDateString);
        }
        return date;
    }

    /**
     * Starts from today plus 331 days and, scanning forward from the next position, caps it at the
     * first unselected flight. Example: with four flights, current 0 and flight 1 selected, flight
     * 2's date is the cap; if flights 1 to 3 are all selected, the default stays.
     */
    public DateTime getMaxSelectableFlightSearchDate(int currentIndex) {
        DateTime selectableDate = getDefaultMaxSelectableDate();
        ReshopFlightDetailsViewModel nextFlight = null;
        int nextFlightIndex = currentIndex + FLIGHT_COUNTER;

        if (nextFlightIndex >= INITIAL_INDEX && nextFlightIndex <= reshopFlights.size() - 1) {
            int index = nextFlightIndex;
            while (index < reshopFlights.size()) {
                if (!reshopFlights.get(index).isFlightSelected()) {
                    nextFlight = reshopFlights.get(index);
                    break;
                }
                index++;
            }
            if (nextFlight != null) {
                selectableDate = getFlightDateTime(nextFlight);
            }
        }
        return selectableDate;
    }

    /**
     * Null or empty codes fail, as does a route whose origin equals its destination.
     */
    private boolean isValidSearchOriginAndDestination(ReshopFlightDetailsViewModel reshopFlightData) {
        return !(StringUtils.isNullOrEmpty(reshopFlightData.getSearchOrigin())
                || StringUtils.isNullOrEmpty(reshopFlightData.getSearchDestination())
                || reshopFlightData.getSearchOrigin().equals(reshopFlightData.getSearchDestination()));
    }

    public static DateTime getFlightDateTime(ReshopFlightDetailsViewModel flightItem) {
        DateTime flightDateTime;
        // Reformats the stored yyyy-MM-dd'T'HH:mm:ss search date; when conversion yields null, the
        // current instant is used instead.
        String formatSentToRhinoDateString = DeltaAndroidDateTimeUtils.getConvertedDateString(
                flightItem.getSearchDepartureDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        if (formatSentToRhinoDateString != null)
            flightDateTime = new DateTime(getFlightTimeInMillis(formatSentToRhinoDateString));
        else
            flightDateTime = new DateTime();
        return flightDateTime;
    }

    private static long getFlightTimeInMillis(String convertedDateString) {
        // Calendar.getInstance starts from now, and set replaces only year, month and day, so the
        // result keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        DateTime flightDate = TimeCalculationUtils.getDateTime(convertedDateString);
        // Calendar months count from 0 and Joda months from 1; a Joda month of 3 becomes Calendar
        // month 2.
        calendar.set(flightDate.getYear(), flightDate.getMonthOfYear() - FLIGHT_COUNTER, flightDate.getDayOfMonth());
        return calendar.getTimeInMillis();
    }

    /**
     * Builds the same flight date carrying the current time of day as getFlightTimeInMillis, but
     * returns it as a GregorianCalendar.
     */
    public GregorianCalendar getCalendarDate(String date) {
        Calendar flightCalendarDate = Calendar.getInstance();
        String convertedDate = DeltaAndroidDateTimeUtils.getConvertedDateString(date, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateTime flightDate = TimeCalculationUtils.getDateTime(convertedDate);
        flightCalendarDate.set(flightDate.getYear(), flightDate.getMonthOfYear() - FLIGHT_COUNTER, flightDate.getDayOfMonth());

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(flightCalendarDate.getTime());
        return calendar;
    }

    private DateTime getFlightDate(ReshopFlightDetailsViewModel reshopFlightItem) {
        DateTime flightDate = null;
        // Keeps only the yyyy-MM-dd part, so the ordering checks compare calendar dates; a null
        // result makes those checks fail.
        String date = DeltaAndroidDateTimeUtils.getConvertedDateString(reshopFlightItem.getSearchDepartureDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
        if (date != null)
            flightDate = TimeCalculationUtils.getDateTime(date);
        return flightDate;
    }

    private void markFlightAsError(int index) {
        reshopFlights.get(index).showDateError(true);
    }

    public void resetFlightErrors() {
        for (ReshopFlightDetailsViewModel flightDetailsViewModel : reshopFlights) {
            flightDetailsViewModel.showDateError(false);
        }
    }

    /**
     * Position zero is selectable unless the input controls disable it. A sole first flight that
     * is not disabled is selected automatically, and when first-flight input is not enabled, its
     * input state follows isFirstFlightEnabledIfChecked.
     */
    private void applyFirstFlightDetailInputRules() {
        reshopFlights.get(INITIAL_INDEX).setFlightSelectable(!reshopModel.getInputControls().isFirstFlightDisabled());
        if (reshopFlights.size() == FLIGHT_COUNTER && !reshopModel.getInputControls().isFirstFlightDisabled()) {
            CollectionUtilities.firstElement(reshopFlights).get().selectFlight();
        }
        if (!reshopModel.getInputControls().isFirstFlightInputEnabled()) {
            CollectionUtilities.firstElement(reshopFlights).get().setFlightInputEnabled(
                    reshopModel.getInputControls().isFirstFlightEnabledIfChecked());
        }

    }

    private DateTime getDefaultMaxSelectableDate() {
        return today.plusDays(MAX_SEARCH_DAY_RANGE);
    }

    private boolean isFlightDateValid(int index) {
        boolean valid = true;
        // Unselected flights always pass; a selected one must fit both the flights before it and
        // the next one.
        if (reshopFlights.get(index).isFlightSelected()) {
            valid = isFlightPreviousDateValid(index) && isFlightNextDateValid(index);
        }
        return valid;
    }

    /**
     * At position zero both comparisons are against the flight itself: the dates are equal and
     * isPreviousDateValid(0) returns true, so only an unconvertible date fails. Elsewhere, the
     * current date must be on or after both the previous flight and the nearest earlier unselected
     * flight.
     */
    private boolean isFlightPreviousDateValid(int index) {
        int previousFlight = index - 1;
        boolean valid = false;

        if (index > INITIAL_INDEX)
            previousFlight = index - 1;
        else
            previousFlight = INITIAL_INDEX;

        int lastIndexOfPreviousSelectedFlight = getLastOfPreviousFlightsIndex(index);

        if (previousFlight <= index
                && isCurrentFlightEqualOrAfterPreviousFlightSelected(reshopFlights.get(index), reshopFlights.get(previousFlight))
                && isCurrentFlightEqualOrAfterPreviousFlightSelected(reshopFlights.get(index), reshopFlights.get(lastIndexOfPreviousSelectedFlight)))
            valid = true;
        return valid;

    }

    /**
     * Returns the nearest earlier unselected flight, or zero. Example: at position 3, with flight
     * 2 selected and flight 1 not, the walk goes 2 to 1 and returns 1.
     */
    private int getLastOfPreviousFlightsIndex(int index) {
        int lastIndexOfPrevFlight = index;
        if (index > INITIAL_INDEX)
            lastIndexOfPrevFlight = index - 1;
        else
            lastIndexOfPrevFlight = INITIAL_INDEX;

        int counter = lastIndexOfPrevFlight;
        while (counter > INITIAL_INDEX && reshopFlights.get(counter).isFlightSelected()) {
            counter--;
        }
        return counter;
    }

    private boolean isFlightNextDateValid(int index) {
        int listSize = reshopFlights.size();
        boolean valid = true;
        int nextFlight = getNextFlightIndex(index);

        // For the last position, getNextFlightIndex returns the last item's own index, which
        // passes when it equals the position.
        if (nextFlight > index && nextFlight <= listSize - 1) {
            valid = isCurrentFlightEqualOrBeforeNextFlight(reshopFlights.get(index), reshopFlights.get(nextFlight));
        } else if (nextFlight != index) {
            valid = false;
        }
        return valid;
    }

    private int getNextFlightIndex(int index) {
        // Returns index plus 1 for any position before the last; for the last position it returns
        // the last item's flight item index.
        int nextFlight = reshopFlights.size() - 1;
        int lastIndex = reshopFlights.size() - FLIGHT_COUNTER;
        if (index >= INITIAL_INDEX && index < lastIndex) {
            nextFlight = index + FLIGHT_COUNTER;
        } else
            nextFlight = reshopFlights.getLast().getFlightItemIndex();
        return nextFlight;
    }

    private boolean isCurrentFlightEqualOrBeforeNextFlight(ReshopFlightDetailsViewModel currentFlight, ReshopFlightDetailsViewModel nextFlight) {
        boolean valid = false;

        DateTime currentFlightDate = getFlightDate(currentFlight);
        DateTime nextFlightDate = getFlightDate(nextFlight);

        if (currentFlightDate != null && nextFlightDate != null) {
            // A selected next flight passes here because it is validated on its own. An unselected
            // one must be strictly later: if both fall on the 10th, isBefore gives false.
            valid = (nextFlight.isFlightSelected()) ? true : currentFlightDate.isBefore(nextFlightDate);
        }
        return valid;
    }

    private boolean isCurrentFlightEqualOrAfterPreviousFlightSelected(ReshopFlightDetailsViewModel currentFlight, ReshopFlightDetailsViewModel previousFlight) {
        boolean valid = false;

        DateTime currentReShopFlightDate = getFlightDate(currentFlight);
        DateTime previousReShopFlightDate = getFlightDate(previousFlight);

        if (currentReShopFlightDate != null && previousReShopFlightDate != null) {

            // On equal dates, the tie is settled by checking the previous flight against the
            // flight before its same-date run; otherwise the current date only has to be later.
            if (currentReShopFlightDate.isEqual(previousReShopFlightDate))
                valid = isPreviousDateValid(previousFlight.getFlightItemIndex());
            else
                valid = currentReShopFlightDate.isAfter(previousReShopFlightDate);
        }
        return valid;
    }

    private boolean isPreviousDateValid(int index) {
        int previousFlightIndex = getPreviousFlightIndex(index);
        boolean valid = false;

        // A walk that ends at position zero counts as valid without comparing against it;
        // otherwise the flight at index must be on or after the earlier flight found.
        if (previousFlightIndex <= index && previousFlightIndex != 0) {
            valid = isCurrentFlightEqualOrAfterPreviousFlightSelected(reshopFlights.get(index), reshopFlights.get(previousFlightIndex));
        } else if (previousFlightIndex == 0) {
            valid = true;
        }
        return valid;
    }

    private int getPreviousFlightIndex(int currentFlightIndex) {
        // The walk starts one position back and stops at zero, or at once if the current date is
        // null. Example: with dates 1st, 5th, 10th and 10th, a currentFlightIndex of 3 steps to 2,
        // then stops at 1.
        int index = currentFlightIndex;
        if (currentFlightIndex > INITIAL_INDEX)
            index = currentFlightIndex - 1;
        else
            index = INITIAL_INDEX;

        DateTime currentDateTime = getFlightDate(reshopFlights.get(currentFlightIndex));
        DateTime previousReShopFlightDate = getFlightDate(reshopFlights.get(index));

        // walk back over earlier flights departing on the same date
        while (index > INITIAL_INDEX) {
            if (currentDateTime != null && currentDateTime.isEqual(previousReShopFlightDate)) {
                index--;
                previousReShopFlightDate = getFlightDate(reshopFlights.get(index));
            } else
                break;
        }
        return index;
    }

    /**
     * True means valid, since it checks that the invalid count is zero.
     */
    private boolean isInValidFlightCount(int count) {
        return count == INITIAL_INDEX;
    }

    /**
     * Callbacks fired after a successful addFlight and after every removeFlight call.
     */
    public interface ReshopChangeFlightListener {
        void onFlightAdded();

        void onFlightRemoved();
    }
}
