package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.vaa.runway.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Decides whether and how to show the loyalty enrollment banner on a trip overview. It shows only
 * for a logged-out user on an eligible trip that has PNR flights. Its text prefers the vacation
 * message, then a miles message, then a plain one.
 */
public class TripOverviewEnrollmentBannerViewModel {

    private TripInfo trip;
    private boolean isLoggedIn;
    private Resources resources;

    public TripOverviewEnrollmentBannerViewModel(TripInfo trip, boolean isLoggedIn, Resources resources) {
        this.trip = trip;
        this.isLoggedIn = isLoggedIn;
        this.resources = resources;
    }

    public String getEnrollmentMiles() {
        return trip.getEnrollmentMiles2();
    }

    public ViewState getEnrollmentBannerVisibility() {
        boolean isVisible = !isLoggedIn && isTripEnrollmentEligible();
        return new ViewStateBuilder().visible(isVisible).build();
    }

    public String getEnrollmentBannerText() {
        if (trip.isVacation()) {
            return resources.getString(R.string.dlv_enrollment_banner_text);
        }

        // A miles value that is "0", empty or null counts as no miles and gets the text without
        // miles. A value such as "25000" is passed through NumberUtils.formatMiles into the miles
        // text.
        return hasMiles() ?
            resources.getString(R.string.enrollment_banner_text, NumberUtils.formatMiles(trip.getEnrollmentMiles2())) :
            resources.getString(R.string.enrollment_banner_text_without_miles);
    }

    private boolean isTripEnrollmentEligible() {
        return trip.isEnrollmentEligible() && trip.hasPnrFlights();
    }

    private boolean hasMiles() {
        String enrollmentMiles = trip.getEnrollmentMiles2();
        // StringUtils.isEmpty treats null as empty, so a null value never reaches equals.
        return !StringUtils.isEmpty(enrollmentMiles) && !enrollmentMiles.equals("0");
    }
}
