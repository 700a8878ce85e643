package com.cynorix.mobile.android.generated.callback;

/** {@link AfterTextChanged} under the name that FlightBookingBindingImpl uses. */
public final class AfterTextChangedListener extends AfterTextChanged {

    public AfterTextChangedListener(TextChangedHandler listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface TextChangedHandler extends AfterTextChanged.Listener {
    }
}
