/*
 * Backs one passenger-type row with a count stepper in a recycler list that uses data binding.
 * Button clicks do not change the count directly; they pass this view model to PassengerManager.
 * The count and the button-enabled state change through the public setters and through
 * addPassenger or removePassenger, each of which notifies data binding so the row redraws.
 * getResult packs the type code and the current count.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.legacy.flightsearch.PassengerManager;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;

public class PassengerSelectorViewModel extends BaseObservable implements RecyclerComponent {
    private final String passengerType;
    private final String passengerAgeCategory;
    private final String passengerAgeRange;

    /**
     * Mutable. Its starting value comes from the PassengerSelectionResult given to the
     * constructor.
     */
    private int passengerCount;
    private final int maximumPassengersCount;
    /**
     * Taken from PassengerType.getDefaultCount, not from a separate minimum value.
     */
    private final int minimumPassengersCount;
    private boolean isDecreaseButtonEnabled;
    private boolean isIncreaseButtonEnabled;
    private final PassengerManager passengerManager;

    public PassengerSelectorViewModel(PassengerSelectionResult passengerCountResult,
                                      PassengerType passengerType,
                                      PassengerManager passengerManager) {
        this.passengerType = passengerType.getType();
        this.passengerAgeCategory = passengerType.getDesc();
        this.passengerAgeRange = passengerType.getAgeRangeShortDesc();
        this.passengerCount = passengerCountResult.getCount();
        this.maximumPassengersCount = passengerType.getMaximumCount();
        this.minimumPassengersCount = passengerType.getDefaultCount();
        this.passengerManager = passengerManager;
        // The buttons start with decrease disabled and increase enabled, whatever the starting
        // count, until the setters change them.
        this.isDecreaseButtonEnabled = false;
        this.isIncreaseButtonEnabled = true;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.second_departure_form_adults_selector_layout;
    }

    @Override
    public int dataBindingVariable() {
        return 514;
    }

    @Bindable
    public int getPassengerCount() {
        return passengerCount;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public String getPassengerAgeCategory() {
        return passengerAgeCategory;
    }

    public String getPassengerAgeRange() {
        return passengerAgeRange;
    }

    @Bindable
    public boolean isDecreaseButtonEnabled() {
        return isDecreaseButtonEnabled;
    }

    @Bindable
    public boolean isIncreaseButtonEnabled() {
        return isIncreaseButtonEnabled;
    }

    public int getMaximumPassengersCount() {
        return maximumPassengersCount;
    }

    public int getMinimumPassengersCount() {
        return minimumPassengersCount;
    }

    /**
     * Notifies a single property id; the enable flags are notified separately.
     */
    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
        notifyPropertyChanged(501);
    }

    public void onIncreasePassengerClicked(){
        // Passes this row to the PassengerManager. This class itself compares the count with
        // neither limit.
        passengerManager.addPassenger(this);
    }

    public void onDecreasePassengerClicked(){
        passengerManager.removePassenger(this);
    }

    public void setDecreaseButtonEnabled(boolean decreaseButtonEnabled) {
        this.isDecreaseButtonEnabled = decreaseButtonEnabled;
        notifyPropertyChanged(213);

    }

    public void setIncreaseButtonEnabled(boolean increaseButtonEnabled) {
        this.isIncreaseButtonEnabled = increaseButtonEnabled;
        notifyPropertyChanged(394);
    }

    /**
     * Changes the count by one without checking it against the minimum or maximum. It then
     * notifies the count and the same two ids the enable setters use, so all three bound values
     * refresh.
     */
    public void addPassenger() {
        setPassengerCount(passengerCount+1);
        notifyPropertyChanged(213);
        notifyPropertyChanged(394);
    }

    public void removePassenger() {
        // Mirrors addPassenger: it subtracts one and sends the same three notifications.
        setPassengerCount(passengerCount-1);
        notifyPropertyChanged(213);
        notifyPropertyChanged(394);
    }

    public PassengerSelectionResult getResult(){
        // Creates a new result object on each call, holding the type code and the current count.
        return new PassengerSelectionResult(passengerType, passengerCount);
    }
}
