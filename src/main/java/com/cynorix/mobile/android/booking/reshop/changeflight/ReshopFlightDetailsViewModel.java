/*
 * Holds the observable state of one flight row in the change-flight list. A row comes from an
 * existing trip or is added by the user as a new flight. Existing trips keep their booked origin,
 * destination and date, along with a separate editable set of search values. Selection state, row
 * index, date error and enablement are exposed as bindable properties, and each setter fires a
 * property change so bound views refresh. Reading isFlightSelected while unselected restores the
 * search values to the booked ones.
 */
package com.cynorix.mobile.android.booking.reshop.changeflight;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopTripModel;

import java.util.Calendar;

public class ReshopFlightDetailsViewModel extends BaseObservable implements ViewModel {
    /**
     * Turns the zero-based row index into a one-based title number.
     */
    private static final int FLIGHT_TITLE_INDEX_OFFSET = 1;
    private String origin;
    private String destination;
    private String departureDate;
    private boolean isFlightSelected;
    private final boolean isNewFlight;
    private final boolean flightInfoVisible;
    /**
     * The trip's scheduled date, kept so the search date can be put back when the flight is
     * deselected.
     */
    private String searchDepartureOldDate;
    private String searchOrigin;
    private String searchDestination;
    private String searchDepartureDate;
    private String tripId;
    /**
     * Stays -1 until the adapter binds the row.
     */
    private int flightItemIndex;
    private boolean dateError;
    private boolean isFlightSelectable;
    private boolean isFlightInputEnabled;

    /**
     * A row the user adds: selected from the start, with no booked flight info and empty booked
     * and search values.
     */
    public ReshopFlightDetailsViewModel() {
        this.isFlightSelected = true;
        this.flightInfoVisible = false;
        this.isNewFlight = true;
        this.flightItemIndex = -1;
        this.dateError = false;
        this.isFlightSelectable = true;
        this.isFlightInputEnabled = true;
    }

    /**
     * Seeds both the booked and the search values from the trip, so the search starts out matching
     * the booked flight.
     */
    public ReshopFlightDetailsViewModel(ReshopTripModel flight){
        this.isFlightSelected = false;
        this.origin = flight.getOriginAirportCode();
        this.destination = flight.getDestinationAirportCode();
        this.departureDate = flight.getScheduledDepartureDate();
        this.searchDepartureOldDate = flight.getScheduledDepartureDate();
        this.flightInfoVisible = true;
        this.flightItemIndex = -1;
        this.searchOrigin = flight.getOriginAirportCode();
        this.searchDestination = flight.getDestinationAirportCode();
        this.searchDepartureDate = flight.getScheduledDepartureDate();
        this.isNewFlight = false;
        this.tripId = flight.getTripId();
        this.dateError = false;
        this.isFlightSelectable = true;
        this.isFlightInputEnabled = true;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getFormattedDate(){
       return formatDate(departureDate, true);
    }

    @Bindable
    public String getFormattedSearchDate(){
        return formatDate(searchDepartureDate, false);
    }

    @Bindable
    public boolean isDateError() {
        return this.dateError;
    }

    public void showDateError(boolean shouldShowDateError) {
        this.dateError = shouldShowDateError;
        notifyPropertyChanged(207);
    }

    /**
     * Toggles selection and then raises change events for two property ids.
     */
    public void selectFlight() {
        setFlightSelected(!isFlightSelected);
        notifyPropertyChanged(345);
        notifyPropertyChanged(347);
    }

    @Bindable
    public int getFlightSearchVisibility() {
        return isFlightSelected ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isFlightSelected(){
        // This getter has a side effect. Whenever it is read while unselected, it resets the
        // search values and fires their change events. Deselecting a trip flight therefore
        // discards any edits. For a new flight the values reset to null, because origin and
        // destination were never set.
        if (!isFlightSelected) {
            setSearchDepartureDate(searchDepartureOldDate);
            setSearchOrigin(origin);
            setSearchDestination(destination);
        }
        return isFlightSelected;
    }

    @Bindable
    public boolean isFlightSelectable() {
        return isFlightSelectable;
    }

    public void setFlightSelectable(boolean flightSelectable) {
        isFlightSelectable = flightSelectable;
        notifyPropertyChanged(346);
    }
    /**
     * Reads isFlightInputEnabled, which is changed only through setFlightInputEnabled.
     */
    @Bindable
    public boolean isFlightEnabled() {return isFlightInputEnabled;}

    public void setFlightInputEnabled(boolean enabled){
        isFlightInputEnabled = enabled;
        notifyPropertyChanged(332);
    }

    public boolean isFlightInfoVisible() {
        return flightInfoVisible;
    }

    public void setSearchOrigin(String searchOrigin) {
        this.searchOrigin = searchOrigin;
        notifyPropertyChanged(608);
    }

    public void setSearchDestination(String searchDestination) {
        this.searchDestination = searchDestination;
        notifyPropertyChanged(605);
    }

    public void setSearchDepartureDate(String searchDepartureDate) {
        this.searchDepartureDate = searchDepartureDate;
        notifyPropertyChanged(355);
    }
    @Bindable
    public String getSearchOrigin() {
        return searchOrigin;
    }

    @Bindable
    public String getSearchDestination() {
        return searchDestination;
    }

    public String getSearchDepartureDate() {
        return searchDepartureDate;
    }

    @Bindable
    public int getFlightItemIndex() {
        return flightItemIndex;
    }

    @Bindable
    public int getFlightItemTitleIndex() {
        // For example, index 0 gives title 1, and the unbound default of -1 gives 0.
        return flightItemIndex + FLIGHT_TITLE_INDEX_OFFSET;
    }

    /**
     * Setting the index also changes getFlightItemTitleIndex, which derives from it.
     */
    public void setFlightItemIndex(int flightItemIndex) {
        this.flightItemIndex = flightItemIndex;
        notifyPropertyChanged(334);
        notifyPropertyChanged(335);
    }

    public boolean isNewFlight() {
        return isNewFlight;
    }

    public String getTripId() {
        return tripId;
    }

    @Override
    public int dataBindingVariable() {
        // The binding variable id that the row layout's model is bound to.
        return 331;
    }

    @Override
    public int layoutResId() {
        return R.layout.reshop_flight_details_item;
    }

    private void setFlightSelected(boolean flightSelected) {
        isFlightSelected = flightSelected;
    }

    /**
     * Expects dates as "yyyy-MM-dd'T'HH:mm:ss" and returns the system-formatted result in upper
     * case.
     */
    private String formatDate(String date, boolean isDepartureDate) {
        // Falls back to today when no date is known
        Calendar flightDate = StringUtils.isNullOrEmpty(date)
                ? Calendar.getInstance()
                : DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(date, "yyyy-MM-dd'T'HH:mm:ss");
        // DateUtils format flags: abbreviated weekday and date, with the year only for the departure date
        int format = isDepartureDate ?
                524310 :
                524314;
        return DeltaAndroidDateTimeUtils.getSystemFormattedDateInUpperCase(flightDate, format);
    }
}
