/*
 * Computes upgrade notice states, upgrade visibility and the upgrade tap action for a single
 * flight. Notices are built through NoticeBuilder from the flight's confirmation, request and
 * eligibility flags and from its two upgrade status strings. The action defers to an UpgradeView,
 * showing an error instead of the edit screen when a passenger is already checked in on this
 * flight.
 */
package app.itinerary.upsell;

import android.view.View;

import androidx.annotation.NonNull;

import app.trips.view.UpgradeView;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers;
import com.cynorix.mobile.android.util.UpgradeStatus;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import java.util.List;

public class UpgradeOptions {

    private final Flight flight;

    public UpgradeOptions(Flight flight) {
        this.flight = flight;
    }

    private boolean hasCheckedInPassenger() {
        // Flattens every passenger's seats and looks for one on this flight's leg and segment that
        // is checked in.
        List<List<FlightSeat>> seatLists = CollectionHelpers.mapList(Passenger::getFlightSeats, flight.getPassengers());
        List<FlightSeat> seatList = CollectionHelpers.flatten(seatLists);
        return CollectionHelpers.findFirst(seat -> isSeatOnFlight(seat), seatList) != null;
    }

    private void showEditOrError(UpgradeView upgradeView) {
        if (hasCheckedInPassenger()) {
            upgradeView.showPassengerCheckedInError();
        } else {
            upgradeView.editUpgradeRequest(flight);
        }
    }

    private boolean isSeatOnFlight(FlightSeat seat) {
        return seat.getLegId().equals(flight.getLegId()) && seat.getSegmentId().equals(flight.getSegmentId()) && seat.isCheckedIn();
    }

    @NonNull
    private NoticeState buildFirstClassUpgradeState() {
        int contentId;
        // A confirmed first/business flight always gets the default text; otherwise a requested
        // status in either the first-class or the ComfortPlus status field selects the requested
        // text.
        if (flight.isFirstBusinessConfirmed()) {
            contentId = StringResources.upgradeStatusDefault;
        } else {
            if (UpgradeStatus.MedallionUpgradeRequested.isEqualTo(flight.getUpgradeToFirstClassStatus()) || UpgradeStatus.MedallionUpgradeRequested.isEqualTo(flight.getUpgradeToComfortPlusStatus())) {
                contentId = StringResources.upgradeRequestedStatus;
            } else {
                contentId = StringResources.upgradeStatusDefault;
            }
        }
        return new NoticeBuilder().setMessageRes(contentId).setVisible(true).getState();
    }

    public NoticeState comfortPlusUpgradeState() {
        return new NoticeBuilder().setVisible(!flight.isFirstBusinessConfirmed() && UpgradeStatus.MedallionUpgradeRequested.getText().equalsIgnoreCase(flight.getUpgradeToComfortPlusStatus())).getState();
    }

    public NoticeState firstClassUpgradeState() {
        // Unlike comfortPlusUpgradeState, this ignores isFirstBusinessConfirmed; the status text
        // match ignores case.
        return new NoticeBuilder().setVisible(UpgradeStatus.MedallionUpgradeRequested.getText().equalsIgnoreCase(flight.getUpgradeToFirstClassStatus())).getState();
    }

    public NoticeState upgradeRequestedState() {
        // Shares its visibility condition with getUpgradeVisibility, so both must change together;
        // the requested label wins when a flight is both requested and eligible.
        return new NoticeBuilder().setVisible(!flight.isFirstBusinessConfirmed() && (flight.isUpgradeRequested() || flight.isUpgradeEligible())).setMessageRes(flight.isUpgradeRequested() ? StringResources.upgradeRequestedLabel : StringResources.upgradeEligibleLabel).getState();
    }

    public NoticeState getUpgradeState() {
        return buildFirstClassUpgradeState();
    }

    public UpgradeAction createAction(UpgradeView upgradeView) {
        // The checked-in test runs on each execution, so it reflects the flight's passengers at
        // tap time.
        return () -> showEditOrError(upgradeView);
    }

    public int getUpgradeVisibility() {
        return (!flight.isFirstBusinessConfirmed() && (flight.isUpgradeRequested() || flight.isUpgradeEligible())) ? View.VISIBLE : View.GONE;
    }

}
