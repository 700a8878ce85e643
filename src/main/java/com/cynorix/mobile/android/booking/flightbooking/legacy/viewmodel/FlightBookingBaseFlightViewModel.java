/*
 * Shared base for the flight rows of a booking form. It holds the search criteria, context, search
 * type and launch callbacks, which subclasses assign in their constructors, plus one error string
 * each for origin, destination and date. Subclasses supply the codes, dates and validation rules.
 * The base swaps codes through those abstract accessors, turns string resource ids into error
 * text, and notifies data binding whenever an error is set or cleared.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.google.android.material.textfield.TextInputLayout;

import java.util.GregorianCalendar;

public abstract class FlightBookingBaseFlightViewModel extends BaseObservable implements RecyclerComponent {

    protected FlightBookingSearchCriteria searchCriteria;
    protected Context context;
    protected String searchType;
    /**
     * Package-private, so it can only be assigned from this package, as the subclass constructors
     * do.
     */
    FlightBookingLaunchCallbacks launchCallbacks;

    /**
     * A null value means no error; the getters below feed these values to the errorText binding.
     */
    protected String originError;
    protected String destinationError;
    protected String dateError;

    public abstract boolean isValid();

    public abstract void selectOrigin();

    public abstract void selectDestination();

    public abstract void selectDate();

    public abstract void selectConnection();

    @Bindable
    public abstract String getOriginCode();

    @Bindable
    public abstract String getConnectionDisplay();

    @Bindable
    public abstract String getDestinationCode();

    @Bindable
    public abstract String getDisplayDate();

    @Bindable
    public abstract String getDisplayIndex();

    @Bindable
    public abstract String getDateHint();

    public abstract void setOriginCode(String originCode);

    public abstract void setConnectionCode(String connectionCode);

    public abstract void setDestinationCode(String destinationCode);

    public abstract void setOutboundDate(@NonNull GregorianCalendar outboundDate);

    public abstract void setInboundDate(GregorianCalendar inboundDate);

    /**
     * Binds the errorText attribute. The view must be a TextInputLayout or the cast throws
     * ClassCastException, and a null error clears the shown message.
     */
    @BindingAdapter(value = {"errorText"})
    public static void setErrorText(View view, String error) {
        ((TextInputLayout) view).setError(error);
    }

    /**
     * The origin is saved to a local first because setOriginCode overwrites it. The subclass
     * setters also clear the origin and destination errors, so a swap resets both.
     */
    public void swapOriginAndDestination() {
        String originCode = getOriginCode();
        setOriginCode(getDestinationCode());
        setDestinationCode(originCode);
    }

    /**
     * Takes a string resource id and resolves it with context, so a subclass constructor must have
     * set context first. It notifies the same property id that resetOriginDestinationErrors uses
     * for the origin error.
     */
    public void setOriginError(int errorRes) {
        originError = context.getString(errorRes);
        notifyPropertyChanged(489);
    }

    public void setDestinationError(int destinationError) {
        this.destinationError = context.getString(destinationError);
        notifyPropertyChanged(221);
    }

    public void setDateError(int dateError) {
        this.dateError = context.getString(dateError);
        notifyPropertyChanged(207);
    }

    @Bindable
    public String getOriginError() {
        return originError;
    }

    @Bindable
    public String getDestinationError() {
        return destinationError;
    }

    /**
     * Clears both code errors together. The multi-flight subclass calls it whenever a code or the
     * connection changes.
     */
    void resetOriginDestinationErrors() {
        originError = null;
        destinationError = null;
        notifyPropertyChanged(489);
        notifyPropertyChanged(221);
    }

    void resetDateError() {
        dateError = null;
        notifyPropertyChanged(207);
    }

    @Bindable
    public String getDateError() {
        return dateError;
    }

    public void resetErrors() {
        resetOriginDestinationErrors();
        resetDateError();
    }

    @Override
    public abstract int dataBindingVariable();

    @Override
    public abstract int layoutResId();
}
