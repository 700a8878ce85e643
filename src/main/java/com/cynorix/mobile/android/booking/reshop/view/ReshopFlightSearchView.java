/*
 * A compound search form with origin, destination and departure-date fields, a swap button and an
 * error slot under the date field. The constructor reads the starting texts, the date-error flag
 * and the enabled flag from XML attributes. Data binding then updates them through the nested
 * adapter class, the only caller of the private setters. The fields act as tap targets, and
 * setSearchListener routes each tap to the listener. The swap button exchanges the stored origin
 * and destination strings, not the text currently in the edit fields, and reports the new pair
 * back.
 */
package com.cynorix.mobile.android.booking.reshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ReshopFlightSearchView extends ConstraintLayout {

    private StyledEditText originEditText;
    private StyledEditText destinationEditText;
    private StyledEditText departureDateEditText;
    private TextInputLayout departureDateErrorTextInputLayout;
    private View flightSearchContainer;
    private Button swapOriginDestinationButton;

    /**
     * The last values set through attributes or setters; the swap logic and the swap callback read
     * these fields.
     */
    private String searchOriginText;
    private String searchDestinationText;
    private String searchDepartureDateTxt;
    private boolean isEnabled = true;

    public ReshopFlightSearchView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ReshopFlightSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, final AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.reshop_flight_search_view, this);
        originEditText = view.findViewById(R.id.reshop_origin_code);
        destinationEditText = view.findViewById(R.id.reshop_destination_code);
        departureDateEditText = view.findViewById(R.id.reshop_departure_date_picker);
        departureDateErrorTextInputLayout = view.findViewById(R.id.reshop_departure_date_error);
        flightSearchContainer = view.findViewById(R.id.reshop_flight_search_view_container);
        swapOriginDestinationButton = view.findViewById(R.id.switch_origin_destination);

        // The error state is not stored in a field and is applied only once, below.
        boolean isShowDateError = false;
        if (attrs != null) {
            // Attributes are read by position in the ReshopFlightSearchView styleable array, so
            // each index must match that array's order.
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ReshopFlightSearchView, 0, 0);
            searchOriginText = arr.getString(2);
            searchDestinationText = arr.getString(1);
            searchDepartureDateTxt = arr.getString(0);
            // An absent attribute leaves the date error off and the inputs enabled.
            isShowDateError = arr.getBoolean(4, false);
            isEnabled = arr.getBoolean(3, true);
            arr.recycle();
        }

        originEditText.setText(searchOriginText);
        destinationEditText.setText(searchDestinationText);
        departureDateEditText.setText(searchDepartureDateTxt);
        // Called even without attributes, so the date error always starts in a defined state.
        showSearchDateError(isShowDateError);
        setSearchViewEnabled(isEnabled);
    }

    private void setSearchOriginText(String searchOriginText) {
        this.searchOriginText = searchOriginText;
        originEditText.setText(searchOriginText);
    }

    private void setSearchDestinationText(String searchDestinationText) {
        this.searchDestinationText = searchDestinationText;
        destinationEditText.setText(searchDestinationText);
    }

    private void setSearchDepartureDateTxt(String searchDepartureDateTxt) {
        this.searchDepartureDateTxt = searchDepartureDateTxt;
        departureDateEditText.setText(searchDepartureDateTxt);
    }

    private void showSearchDateError(boolean showError) {
        // Error display stays enabled in both cases. Passing null as the error clears the message,
        // while true shows the search date error string.
        departureDateErrorTextInputLayout.setErrorEnabled(true);
        String error = showError ? getContext().getString(R.string.reshop_search_date_error) : null;
        departureDateErrorTextInputLayout.setError(error);
    }

    /**
     * A null listener leaves any earlier click listeners in place rather than removing them.
     */
    public void setSearchListener(ReshopFlightSearchListener flightSearchListener) {
        if (flightSearchListener != null) {
            // The number passed to airportSearch tells the listener which field was tapped: 1 for
            // origin, 2 for destination.
            originEditText.setOnClickListener((view) -> flightSearchListener.airportSearch(1));
            destinationEditText.setOnClickListener((view) -> flightSearchListener.airportSearch(2));
            departureDateEditText.setOnClickListener((view) -> flightSearchListener.openDatePicker());
            // The swap runs before the callback, so the listener receives the exchanged pair. For
            // example, origin A and destination B are reported as (B, A).
            swapOriginDestinationButton.setOnClickListener(view -> {
                swapOriginAndDestination();
                flightSearchListener.updateOriginDestination(searchOriginText, searchDestinationText);
            });
        }
    }

    /**
     * Enables or disables the three edit fields and switches the container background; the swap
     * button's state is not touched here.
     */
    private void setSearchViewEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        originEditText.setEnabled(isEnabled);
        destinationEditText.setEnabled(isEnabled);
        departureDateEditText.setEnabled(isEnabled);
        Drawable gradientDrawable = isEnabled ?
                getResources().getDrawable(R.color.primary_chicklet_background, null) :
                getResources().getDrawable(R.color.secondary_button_disabled, null);
        flightSearchContainer.setBackground(gradientDrawable);
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * The old origin is held in a local because the first setter overwrites the field. Each setter
     * also rewrites its edit field, so the display follows the swap.
     */
    private void swapOriginAndDestination() {
        String tempOrigin = this.searchOriginText;
        setSearchOriginText(this.searchDestinationText);
        setSearchDestinationText(tempOrigin);
    }

    /**
     * Static hooks that data binding calls for these attribute names; being nested, they can reach
     * the view's private setters.
     */
    public static class ReshopFlightSearchViewBindingAdapter {

        private ReshopFlightSearchViewBindingAdapter() {
        }

        @BindingAdapter("flight_origin")
        public static void setSearchOrigin(
                ReshopFlightSearchView reshopFlightSearchView, String origin) {
            reshopFlightSearchView.setSearchOriginText(origin);
        }

        @BindingAdapter("flight_destination")
        public static void setSearchDestination(
                ReshopFlightSearchView reshopFlightSearchView, String destination) {
            reshopFlightSearchView.setSearchDestinationText(destination);
        }

        @BindingAdapter("flight_date")
        public static void setSearchDate(
                ReshopFlightSearchView reshopFlightSearchView, String date) {
            reshopFlightSearchView.setSearchDepartureDateTxt(date);
        }

        @BindingAdapter("flight_dateError")
        public static void setSearchErrorDate(
                ReshopFlightSearchView reshopFlightSearchView, boolean showDateError) {
            reshopFlightSearchView.showSearchDateError(showDateError);
        }

        @BindingAdapter("flight_enableInputs")
        public static void setEnableSearchInputs(
                ReshopFlightSearchView reshopFlightSearchView, boolean isEnabled) {
            reshopFlightSearchView.setSearchViewEnabled(isEnabled);
        }
    }
}
