/*
 * Backs one row of a passenger counter: it shows a passenger type's labels and count, and exposes
 * bindable count and button-enabled states. Clicks are only forwarded to the PassengerManager
 * together with this row. addPassenger, removePassenger and the setters change the state and
 * notify data binding. getResult turns the row into a PassengerSelectionResult.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.flightsearch.PassengerManager;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;

public class PassengerSelectorViewModel extends BaseObservable implements ViewModel {

    private final String passengerType;
    private final String passengerAgeCategory;
    private final String passengerAgeRange;
    private int passengerCount;
    private final int maximumPassengersCount;
    private final int minimumPassengersCount;
    private final PassengerManager passengerManager;
    private boolean isDecreaseButtonEnabled;
    private boolean isIncreaseButtonEnabled;

    public PassengerSelectorViewModel(PassengerSelectionResult passengerSelectionResult,
                                      PassengerType passengerType,
                                      PassengerManager passengerManagerCallBack) {
        this.passengerType = passengerType.getType();
        this.passengerAgeCategory = passengerType.getDesc();
        this.passengerAgeRange = passengerType.getAgeRangeShortDesc();
        this.passengerCount = passengerSelectionResult.getCount();
        this.maximumPassengersCount = passengerType.getMaximumCount();
        // The minimum is taken from the type's default count.
        this.minimumPassengersCount = passengerType.getDefaultCount();
        this.passengerManager = passengerManagerCallBack;
        // Both buttons start in a fixed state, decrease off and increase on, whatever the initial
        // count is.
        this.isDecreaseButtonEnabled = false;
        this.isIncreaseButtonEnabled = true;
    }

    public String getPassengerAgeCategory() {
        return passengerAgeCategory;
    }

    public String getPassengerAgeRange() {
        return passengerAgeRange;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public int getMaximumPassengersCount() {
        return maximumPassengersCount;
    }

    public int getMinimumPassengersCount() {
        return minimumPassengersCount;
    }

    @Bindable
    public int getPassengerCount() {
        return passengerCount;
    }

    @Bindable
    public boolean isDecreaseButtonEnabled() {
        return isDecreaseButtonEnabled;
    }

    @Bindable
    public boolean isIncreaseButtonEnabled() {
        return isIncreaseButtonEnabled;
    }

    public void setDecreaseButtonEnabled(boolean decreaseButtonPressed) {
        isDecreaseButtonEnabled = decreaseButtonPressed;
        notifyPropertyChanged(214);
    }

    public void setIncreaseButtonEnabled(boolean increaseButtonEnabled) {
        this.isIncreaseButtonEnabled = increaseButtonEnabled;
        notifyPropertyChanged(388);
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
        notifyPropertyChanged(499);
    }

    public void onIncreasePassengerClicked() {
        // The click changes nothing in this row by itself; it only passes the row to the manager.
        passengerManager.addPassenger(this);
    }

    public void addPassenger() {
        // Changes the count by one without consulting the minimum or maximum. It then notifies the
        // same three ids the three setters use, so bound views reread the count and both button
        // states.
        passengerCount++;
        notifyPropertyChanged(499);
        notifyPropertyChanged(214);
        notifyPropertyChanged(388);
    }

    public void onDecreasePassengerClicked() {
        passengerManager.removePassenger(this);
    }

    public void removePassenger() {
        // Same as addPassenger in the other direction, with the same three notifications.
        passengerCount--;
        notifyPropertyChanged(499);
        notifyPropertyChanged(214);
        notifyPropertyChanged(388);
    }

    public PassengerSelectionResult getResult() {
        // Returns a new snapshot of the type and the current count; later count changes do not
        // affect it.
        return new PassengerSelectionResult(passengerType, passengerCount);
    }

    @Override
    public int dataBindingVariable() {
        return 513;
    }

    @Override
    public int layoutResId() {
        return R.layout.flight_search_passenger_item;
    }
}
