/*
 * Holds the display data for one trip row in a recycler list. The values are copied into final
 * fields at construction from an AirportModeResponse, together with the selection and redesign
 * flags passed in. Getters derive the standby badge's visibility, text and tint from the trip's
 * legs. They also join the flight numbers without duplicates and pick text, arrow and background
 * resources from the two flags. layoutResId and dataBindingVariable name the layout and the
 * binding variable through which the row is bound.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * View model for the today trip rows, displays source, destination, confirmation number, and flight numbers
 */
public class TodayTripRowViewModel implements ViewModel {

    private final String origin;
    private final String dest;
    private final String confirmationNumber;
    private final List<String> flightNumbers;
    private final boolean isCheckedIn;
    private final boolean isSelected;
    private final boolean isFive0Redesign;
    private final List<Leg> legs;

    public TodayTripRowViewModel(AirportModeResponse trip, boolean selected, List<String> flightNumbers, boolean isFive0Redesign) {
        confirmationNumber = trip.getConfirmationNumber();
        origin = trip.getOriginCode();
        dest = trip.getDestinationCode();
        isCheckedIn = trip.isCheckedIn();
        isSelected = selected;
        this.flightNumbers = flightNumbers;
        this.isFive0Redesign = isFive0Redesign;
        // The trip's leg list is kept as returned, and every standby getter reads it again on each
        // call.
        this.legs = trip.getLegs();
    }

    public int getStandbyBadgeVisibility() {
        // Maps each leg to its standby flag. The badge is visible when at least one leg reports
        // standby and gone otherwise.
        List<Boolean> hasStandbyLegs = CollectionUtilities.map(Leg::isStandby, legs);
        return CollectionUtilities.firstElement(CollectionUtilities.filter(isStandby -> isStandby, hasStandbyLegs)).isPresent() ? View.VISIBLE : View.GONE;
    }

    public String getStandbyBadgeText(Context context) {
        // Uses the standard badge text when any leg still has seats, and the no-seats text
        // otherwise.
        return context.getString(areThereRemainingSeats() ? R.string.standby_badge : R.string.standby_badge_no_seats_available);
    }

    public int getStandbyBackgroundTint(Context context) {
        boolean areThereRemainingSeats = areThereRemainingSeats();
        // getColor resolves the resource to a colour int. The tint follows the same seats test as
        // the badge text.
        return context.getResources().getColor(areThereRemainingSeats ? R.color.drawer_item_notification_background :
                                                                                R.color.redesign_button_primary_default);
    }

    private boolean areThereRemainingSeats(){
        // True if any leg has a standby model whose seats-remaining text parses above zero. A
        // non-numeric or null count is treated as zero.
        return  CollectionUtilities.firstElement(CollectionUtilities.filter(leg -> (leg.getUpgradeStandbyModel() != null &&
                parseSeatsRemaining(leg.getUpgradeStandbyModel().getSeatsRemaining()) > 0), legs)).isPresent();
    }

    /**
     * Worked values: "12" gives 12, while " 3" and "abc" give 0 because parseInt does not trim.
     * "-1" gives -1, which still fails the greater-than-zero test.
     */
    private static int parseSeatsRemaining(String seatsRemaining) {
        try {
            return Integer.parseInt(seatsRemaining);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getOrigin() {
        return origin;
    }

    public String getDest() {
        return dest;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFlightNumbers() {
        // The LinkedHashSet drops repeats and keeps first-seen order, so ["100", "200", "100"]
        // becomes "100, 200".
        LinkedHashSet<String> set = new LinkedHashSet<>(flightNumbers);
        return CollectionUtilities.join(", ", new ArrayList<>(set));
    }

    @Override
    public int layoutResId() {
        return R.layout.today_trip_row;
    }

    @Override
    public int dataBindingVariable() {
        return BR.todayTripViewModel;
    }

    public ViewState getCheckedInVisibility() {
        // Visibility follows only the checked-in state captured at construction.
        return new ViewStateBuilder()
                .visible(isCheckedIn)
                .build();
    }

    public int getTextColor() {
        // Returns a colour resource id, not a resolved colour. Under the redesign the text stays
        // blue whatever the selection.
        if (isFive0Redesign) return R.color.blue_text;
        else return isSelected ?
                R.color.white:
                R.color.blue_text;
    }

    public CardResource getArrowImage() {
        // Under the redesign the arrow is always the blue one. Otherwise a selected row gets the
        // white arrow.
        if (isFive0Redesign) return new CardResource(R.drawable.arrow_solid_right_blue);
        else return isSelected ?
                new CardResource(R.drawable.arrow_solid_right_white_for_all_variants):
                new CardResource(R.drawable.arrow_solid_right_blue);
    }

    public int getBackgroundColor() {
        // The background is the only style that still reflects selection under the redesign, using
        // a redesign-specific selected colour.
        if (isFive0Redesign) return isSelected ? R.color.redesign_state_selected : R.color.secondary_table_row_bg;
        else return isSelected ? R.color.primary_table_row_bg : R.color.secondary_table_row_bg;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
