/*
 * Holds the state of one flight row, either an existing trip flight or a blank new flight, for a
 * data-bound list item. The original origin, destination and date are kept apart from editable
 * search copies. Reading isFlightSelected as false puts the copies back to the originals. Setters
 * and selectFlight report changes through notifyPropertyChanged with numeric binding ids, so bound
 * views refresh. Dates are parsed from a fixed timestamp pattern and formatted with one of two
 * fixed flags.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.changeflight;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopTripModel;

import java.util.Calendar;

public class ReshopFlightDetailsViewModel extends BaseObservable implements RecyclerComponent {

    /**
     * Turns the zero-based index into a one-based title; the unset index -1 gives 0.
     */
    private static final int FLIGHT_TITLE_INDEX_OFFSET = 1;

    private String origin;
    private String destination;
    /**
     * Together with origin and destination, this is the trip's original, unedited value.
     */
    private String departureDate;
    /**
     * The original date, kept so that deselecting the row can restore searchDepartureDate.
     */
    private String searchDepartureOldDate;
    private String searchOrigin;
    private String searchDestination;
    private String searchDepartureDate;
    private String tripId;

    private boolean isFlightSelected;
    private boolean isFlightInputEnabled;
    private boolean dateError;
    private boolean isFlightSelectable;
    /**
     * Stays -1 until the adapter assigns the row's index on bind.
     */
    private int flightItemIndex;


    private final boolean flightInfoVisible;
    private final boolean isNewFlight;

    /**
     * New flight: starts selected so its search fields show, and has no original origin,
     * destination or date.
     */
    public ReshopFlightDetailsViewModel() {
        isFlightSelected = true;
        flightInfoVisible = false;
        isNewFlight = true;
        flightItemIndex = -1;
        dateError = false;
        isFlightSelectable = true;
        isFlightInputEnabled = true;
    }

    /**
     * Existing flight: starts unselected, and each search field starts equal to its original
     * value.
     */
    public ReshopFlightDetailsViewModel(@NonNull ReshopTripModel reshopTripModel) {
        isFlightSelected = false;
        origin = reshopTripModel.getOriginAirportCode();
        destination = reshopTripModel.getDestinationAirportCode();
        departureDate = reshopTripModel.getScheduledDepartureDate();
        searchDepartureOldDate = reshopTripModel.getScheduledDepartureDate();
        flightInfoVisible = true;
        flightItemIndex = -1;
        searchOrigin = reshopTripModel.getOriginAirportCode();
        searchDestination = reshopTripModel.getDestinationAirportCode();
        searchDepartureDate = reshopTripModel.getScheduledDepartureDate();
        isNewFlight = false;
        tripId = reshopTripModel.getTripId();
        dateError = false;
        isFlightSelectable = true;
        isFlightInputEnabled = true;
    }

    @Override
    public int dataBindingVariable() {
        return 331;
    }

    public String getDestination() {
        return destination;
    }

    @Bindable
    public int getFlightItemIndex() {
        return flightItemIndex;
    }

    @Bindable
    public int getFlightItemTitleIndex() {
        return flightItemIndex + FLIGHT_TITLE_INDEX_OFFSET;
    }

    @Bindable
    public int getFlightSearchVisibility() {
        // The search area is shown only while the row is selected.
        return  isFlightSelected ? View.VISIBLE : View.GONE;
    }

    public String getFormattedDate() {
        return formatDate(departureDate, true);
    }

    private String formatDate(String date, boolean isUpperCase) {
        // A null or empty date falls back to the current time; otherwise it must match the
        // yyyy-MM-dd'T'HH:mm:ss pattern.
        Calendar dateInCalendar = StringUtils2.isNullOrEmpty(date) ? Calendar.getInstance() : DateFormatter.parseCalendar(date, "yyyy-MM-dd'T'HH:mm:ss");
        // Only the flag passed on differs between the two cases; both go through the same
        // upper-case formatter.
        int pattern = isUpperCase ? 524310 : 524314;
        return DateFormatter.formatCalendarUpperCase(dateInCalendar, pattern);
    }

    @Bindable
    public String getFormattedSearchDate() {
        // A new flight with no search date therefore shows the current date.
        return formatDate(searchDepartureDate, false);
    }

    public String getOrigin() {
        return origin;
    }

    public String getSearchDepartureDate() {
        return searchDepartureDate;
    }

    @Bindable
    public String getSearchDestination() {
        return searchDestination;
    }

    @Bindable
    public String getSearchOrigin() {
        return searchOrigin;
    }

    public String getTripId() {
        return tripId;
    }

    @Bindable
    public boolean isDateError() {
        return dateError;
    }

    @Bindable
    public boolean isFlightEnabled() {
        return isFlightInputEnabled;
    }

    public boolean isFlightInfoVisible() {
        return flightInfoVisible;
    }

    @Bindable
    public boolean isFlightSelectable() {
        return isFlightSelectable;
    }

    @Bindable
    public boolean isFlightSelected() {
        // Side effect of a getter: every read that finds the row unselected resets the three
        // search fields and fires their notifications. For a new flight the originals are null, so
        // deselecting clears its search fields.
        if (!isFlightSelected){
            setSearchDepartureDate(searchDepartureOldDate);
            setSearchOrigin(origin);
            setSearchDestination(destination);
        }
        return isFlightSelected;

    }

    public boolean isNewFlight() {
        return isNewFlight;
    }

    @Override
    public int layoutResId() {
        return R.layout.rs_flight_toggle_view;
    }

    /**
     * Only toggles and notifies; the search fields are restored when isFlightSelected is next read
     * while false.
     */
    public void selectFlight() {
        setFlightSelected(!isFlightSelected);
        notifyPropertyChanged(345);
        notifyPropertyChanged(347);
    }

    private void setFlightSelected(boolean flightSelected) {
        isFlightSelected = flightSelected;
    }

    /**
     * The parameter is named for visibility but sets the input-enabled flag returned by
     * isFlightEnabled.
     */
    public void setFlightInputEnabled(boolean searchFlightVisibility) {
        isFlightInputEnabled = searchFlightVisibility;
        notifyPropertyChanged(332);
    }

    public void setFlightItemIndex(int flightItemIndex) {
        this.flightItemIndex = flightItemIndex;
        // Two notifications are sent because the title index is derived from the item index.
        notifyPropertyChanged(334);
        notifyPropertyChanged(335);
    }

    public void setFlightSelectable(boolean flightSelectable) {
        isFlightSelectable = flightSelectable;
        notifyPropertyChanged(346);
    }

    public void setSearchDepartureDate(String searchDepartureDate) {
        this.searchDepartureDate = searchDepartureDate;
        notifyPropertyChanged(355);
    }

    public void setSearchDestination(String searchDestination) {
        this.searchDestination = searchDestination;
        notifyPropertyChanged(605);
    }

    public void setSearchOrigin(String searchOrigin) {
        this.searchOrigin = searchOrigin;
        notifyPropertyChanged(608);
    }

    /**
     * Stores the error flag and notifies its binding id, so the bound view can show or hide the
     * date error.
     */
    public void showDateError(boolean dateError) {
        this.dateError = dateError;
        notifyPropertyChanged(207);
    }
}
