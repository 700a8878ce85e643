/*
 * Builds status text for a trip from its TripInfo: vacation trips get a fixed status string,
 * others a miles-earned message when the enrollment miles value is non-empty and not "0", else a
 * no-miles message. getSwitchState shows a notice only when showCount is false and the trip is
 * enrollment-eligible with flights.
 */
package app.trip.flightcard;

import android.content.res.Resources;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding;
import com.cynorix.mobile.trips.domain.TripInfo;

import org.apache.commons.lang3.StringUtils;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class TripStatusText {
    private Resources resources;
    private TripInfo trip;
    private boolean showCount;

    public TripStatusText(TripInfo trip, boolean showCount, Resources resources) {
        this.trip = trip;
        this.showCount = showCount;
        this.resources = resources;
    }

    private boolean hasNonZeroCount() {
        String milesAtEndOfTrip = trip.getEnrollmentMiles2();
        // StringUtils.isEmpty treats null and "" alike, so a missing value leads to the no-miles
        // message.
        return !StringUtils.isEmpty(milesAtEndOfTrip) && !milesAtEndOfTrip.equals("0");
    }

    private boolean isEligibleForCount() {
        return trip.isEnrollmentEligible() && trip.hasPnrFlights();
    }

    public String getStatusText() {
        if (trip.isVacation())
            return resources.getString(StringResources.vacation_status);
        // The raw miles string is passed through MoneyRounding.format before it goes into the
        // message.
        return hasNonZeroCount() ?
                resources.getString(StringResources.miles_earned, new Object[]{MoneyRounding.format(trip.getEnrollmentMiles2())}) :
                resources.getString(StringResources.no_miles_earned);
    }


    public NoticeState getSwitchState() {
        boolean visible = !showCount && isEligibleForCount();
        return new NoticeBuilder().setVisible(visible).getState();
    }

    public String getCountValue() {
        return trip.getEnrollmentMiles2();
    }
}
