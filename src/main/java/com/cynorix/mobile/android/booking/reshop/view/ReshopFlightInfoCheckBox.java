/*
 * A compound view that inflates a card showing a flight's title, origin, destination and date
 * beside a checkbox, plus a remove view that takes their place when flight info is hidden.
 * Starting values come from XML attributes in the constructor. After that, the nested binding
 * adapter class pushes new values, because the text, checked and visibility setters are private.
 * Each private setter stores the value in a field and writes it to the child view at once, so the
 * getters return the last value pushed rather than reading the child views.
 */
package com.cynorix.mobile.android.booking.reshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.R;

public class ReshopFlightInfoCheckBox extends ConstraintLayout {

    private TextView titleView;
    private TextView originView;
    private TextView destinationView;
    private TextView dateView;
    private CheckBox flightCheckBox;
    private View flightInfoContainer;
    private View removeTextView;
    private View flightInfoCheckboxContainer;

    /**
     * These hold the last values pushed to the child views and stay null until an attribute or
     * binding adapter supplies one.
     */
    private String titleText;
    private String originText;
    private String destinationText;
    private String dateText;
    /**
     * These defaults apply when the view is built in code with no attributes: unchecked, flight
     * info shown, enabled.
     */
    private boolean checked = false;
    private boolean showFlightInfo = true;
    /**
     * Set through setFlightCheckBoxEnabled and returned by the isEnabled override, separately from
     * View's own enabled state.
     */
    private boolean isEnabled = true;

    public ReshopFlightInfoCheckBox(Context context) {
        super(context);
        initialize(context, null);
    }

    public ReshopFlightInfoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, final AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.reshop_flight_info_checkbox, this);
        titleView = view.findViewById(R.id.flight_item_title);
        originView = view.findViewById(R.id.flight_info_origin);
        destinationView = view.findViewById(R.id.flight_info_destination);
        dateView = view.findViewById(R.id.flight_info_date_time);
        flightCheckBox = view.findViewById(R.id.reshop_trip_check_box);
        flightInfoContainer = view.findViewById(R.id.flight_info_container);
        removeTextView = view.findViewById(R.id.reshop_trip_remove);
        flightInfoCheckboxContainer = view.findViewById(R.id.reshop_flight_info_checkbox_container);

        if (attrs != null) {
            // Attributes are read by position in the ReshopFlightInfoCheckBox styleable array, so
            // each index must match that array's order or fields would receive the wrong
            // attribute.
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ReshopFlightInfoCheckBox, 0, 0);
            titleText = arr.getString(6);
            originText = arr.getString(4);
            destinationText = arr.getString(2);
            dateText = arr.getString(1);
            // Missing boolean attributes fall back to the same defaults as the field initializers.
            checked = arr.getBoolean(0, false);
            showFlightInfo = arr.getBoolean(5, true);
            isEnabled = arr.getBoolean(3, true);
            // The TypedArray goes back to the framework here and must not be read afterwards.
            arr.recycle();
        }

        // Both constructors reach this point, so whatever is in the fields is applied, including
        // null texts when no attribute was given.
        titleView.setText(titleText);
        originView.setText(originText);
        destinationView.setText(destinationText);
        dateView.setText(dateText);
        flightCheckBox.setChecked(checked);
        // Going through the setter makes the container background match the enabled flag from the
        // start.
        setFlightCheckBoxEnabled(isEnabled);
        setUpFlightInfoVisibility();
    }

    public String getTitleText() {
        return titleText;
    }

    private void setTitleText(String titleText) {
        this.titleText = titleText;
        titleView.setText(titleText);
    }

    public String getOriginText() {
        return originText;
    }

    private void setOriginText(String originText) {
        this.originText = originText;
        originView.setText(originText);
    }

    public String getDestinationText() {
        return destinationText;
    }

    private void setDestinationText(String destinationText) {
        this.destinationText = destinationText;
        destinationView.setText(destinationText);
    }

    public String getDateText() {
        return dateText;
    }

    private void setDateText(String dateText) {
        this.dateText = dateText;
        dateView.setText(dateText);
    }

    /**
     * Returns the stored flag. A tap on the inner CheckBox changes the widget but not this field,
     * which only setChecked updates.
     */
    public boolean isChecked() {
        return checked;
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
        flightCheckBox.setChecked(checked);
    }

    public boolean isShowFlightInfo() {
        return showFlightInfo;
    }

    private void setShowFlightInfo(boolean showFlightInfo) {
        this.showFlightInfo = showFlightInfo;
        setUpFlightInfoVisibility();
    }

    /**
     * The remove view is invisible whenever flight info is shown, and invisible views get no
     * clicks, so this listener fires only while showFlightInfo is false.
     */
    public void setRemoveOnClickListener(OnClickListener clickListener) {
        removeTextView.setOnClickListener(clickListener);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        super.setOnClickListener(clickListener);
        flightCheckBox.setOnClickListener(clickListener);
    }

    /**
     * Exposes the inner CheckBox so callers can read or change its live state directly.
     */
    public CheckBox getFlightCheckBox() {
        return flightCheckBox;
    }

    /**
     * Only the checkbox container's background changes here; the CheckBox and the other children
     * keep their own enabled state. Passing a color resource to getDrawable yields a
     * ColorDrawable.
     */
    public void setFlightCheckBoxEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        Drawable shape = isEnabled ?
                getResources().getDrawable(R.color.primary_chicklet_background, null) :
                getResources().getDrawable(R.color.secondary_button_disabled, null);
        flightInfoCheckboxContainer.setBackground(shape);
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * The two states never overlap: either the flight details and checkbox show and remove is
     * hidden, or the reverse. INVISIBLE rather than GONE keeps the hidden views' space, so the
     * card does not resize when switching.
     */
    private void setUpFlightInfoVisibility() {
        if (showFlightInfo) {
            flightInfoContainer.setVisibility(VISIBLE);
            flightCheckBox.setVisibility(VISIBLE);
            removeTextView.setVisibility(INVISIBLE);
        } else {
            flightInfoContainer.setVisibility(INVISIBLE);
            flightCheckBox.setVisibility(INVISIBLE);
            removeTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Static hooks that data binding calls for these custom attribute names. Being nested, they
     * can call the outer view's private setters, and the private constructor keeps the class from
     * being instantiated.
     */
    public static class ReshopFlightInfoCheckBoxBindingAdapter {

        private ReshopFlightInfoCheckBoxBindingAdapter() {
        }

        @BindingAdapter("flight_title")
        public static void setFlightTitle(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, String title) {
            reshopFlightInfoCheckBox.setTitleText(title);
        }

        @BindingAdapter("flight_origin")
        public static void setFlightOrigin(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, String origin) {
            reshopFlightInfoCheckBox.setOriginText(origin);
        }

        @BindingAdapter("flight_destination")
        public static void setFlightDestination(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, String destination) {
            reshopFlightInfoCheckBox.setDestinationText(destination);
        }

        @BindingAdapter("flight_date")
        public static void setFlightDate(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, String date) {
            reshopFlightInfoCheckBox.setDateText(date);
        }

        @BindingAdapter("flight_isShowFlightInfo")
        public static void setShowFlightInfo(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, boolean isShowFlightInfo) {
            reshopFlightInfoCheckBox.setShowFlightInfo(isShowFlightInfo);
        }

        /**
         * Updates the field and the CheckBox together, so isChecked agrees with the bound value
         * until the user taps.
         */
        @BindingAdapter("flight_isChecked")
        public static void setChecked(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, boolean isChecked) {
            reshopFlightInfoCheckBox.setChecked(isChecked);
        }

        @BindingAdapter("flight_info_isEnabled")
        public static void setFlightInfoCheckBoxEnabled(
                ReshopFlightInfoCheckBox reshopFlightInfoCheckBox, boolean isEnabled) {
            reshopFlightInfoCheckBox.setFlightCheckBoxEnabled(isEnabled);
        }
    }
}
