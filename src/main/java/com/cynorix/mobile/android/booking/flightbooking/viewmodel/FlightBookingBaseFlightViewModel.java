/*
 * Base for bindable view models that edit one flight's origin, destination, connection and date,
 * and leaves the storage of those values to subclasses. It holds the search criteria, context and
 * launch callbacks, which subclasses assign. It also keeps three error strings that are set from
 * string resource ids and cleared by the reset methods. Every error change calls
 * notifyPropertyChanged with the matching generated binding id, so bound views refresh. The swap
 * and error helpers work only through the abstract getters and setters, so a subclass's side
 * effects on those setters also apply when swapping.
 */
package com.cynorix.mobile.android.booking.flightbooking.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingSearchCriteria;
import com.google.android.material.textfield.TextInputLayout;

import java.util.GregorianCalendar;

public abstract class FlightBookingBaseFlightViewModel extends BaseObservable implements ViewModel {

    protected FlightBookingSearchCriteria searchCriteria;
    protected String searchType;
    protected Context context;
    FlightBookingLaunchCallbacks launchCallbacks;

    protected String originError;
    protected String destinationError;
    protected String dateError;

    @Bindable
    public abstract String getOriginCode();

    @Bindable
    public abstract String getDestinationCode();

    @Bindable
    public abstract String getDisplayDate();

    @Bindable
    public abstract String getDateHint();

    @Bindable
    public String getOriginError() {
        return originError;
    }

    @Bindable
    public String getDestinationError() {
        return destinationError;
    }

    @Bindable
    public String getDateError() {
        return dateError;
    }

    public abstract void setOutboundDate(GregorianCalendar outBoundDate);

    public abstract void setInboundDate(GregorianCalendar inboundDate);

    public abstract void setOriginCode(String originCode);

    public abstract void setDestinationCode(String destinationCode);

    public abstract void setConnectionCode(String connectionCode);

    /**
     * The resource is resolved through context, so context must be assigned before any error
     * setter runs; otherwise this throws a NullPointerException.
     */
    public void setOriginError(int originErrorStringId) {
        originError = context.getString(originErrorStringId);
        notifyPropertyChanged(BR.originError);
    }

    public void setDestinationError(int destinationErrorStringId) {
        destinationError = context.getString(destinationErrorStringId);
        notifyPropertyChanged(BR.destinationError);
    }

    public void setDateError(int dateErrorStringId) {
        dateError = context.getString(dateErrorStringId);
        notifyPropertyChanged(BR.dateError);
    }

    public void swapOriginAndDestination() {
        // The origin is read before it is overwritten. In the other order, both codes would end up
        // as the destination.
        String originCode = getOriginCode();
        setOriginCode(getDestinationCode());
        setDestinationCode(originCode);
    }

    void resetOriginDestinationErrors() {
        originError = null;
        destinationError = null;
        notifyPropertyChanged(BR.originError);
        notifyPropertyChanged(BR.destinationError);
    }

    void resetDateError() {
        dateError = null;
        notifyPropertyChanged(BR.dateError);
    }

    public static void setErrorText(View caller, String errorText) {
        // The cast throws ClassCastException if the view is not a TextInputLayout. Passing a null
        // errorText clears the layout's error.
        TextInputLayout textInputLayout = (TextInputLayout) caller;
        textInputLayout.setError(errorText);
    }

    public void resetErrors() {
        resetOriginDestinationErrors();
        resetDateError();
    }

    public abstract boolean isValid();

    public abstract void selectOrigin();

    public abstract void selectDestination();

    public abstract void selectConnection();

    public abstract void selectDate();

    @Bindable
    public abstract String getDisplayIndex();

    @Bindable
    public abstract String getConnectionDisplay();
}
