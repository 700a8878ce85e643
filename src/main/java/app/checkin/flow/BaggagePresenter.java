/*
 * Connects a baggage lookup response and a passenger status view model to a bag-selection view.
 * handleBaggageInfo checks the response and may disable the view's plus selector. The summary,
 * eligibility and expanded-state methods forward to the view model, so setViewModel has to supply
 * it before any of them run.
 */
package app.checkin.flow;

import app.checkin.callbacks.BagsSelectionCallbacks;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.checkin.viewmodel.PassengerStatusViewModel;
import com.cynorix.mobile.services.bean.checkin.CheckinBaggage;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

public class BaggagePresenter  {
    private BagsSelectionCallbacks view;

    /**
     * Null until setViewModel is called; getSummaryText, isPassengerEligible and drawExpandedState
     * use it without a null check.
     */
    private PassengerStatusViewModel viewModel;

    public BaggagePresenter(BagsSelectionCallbacks view) {
        this.view = view;
    }

    /**
     * hasBaggage runs first, so a null response, or a null or empty bag list, returns false before
     * CollectionUtils2.anyMatch sees the list.
     */
    private boolean allBagsNone(RetrieveBaggageInfoResponse response) {
        return hasBaggage(response) && CollectionUtils2.anyMatch(BaggagePresenter::isNoneBaggage, response.getCheckinBaggages());
    }

    private static boolean isNoneBaggage(CheckinBaggage bag) {
        // Because the constant comes first in equalsIgnoreCase, a null type counts as not NONE,
        // and "none" or "None" also match.
        return "NONE".equalsIgnoreCase(bag.getType());
    }

    public void handleBaggageInfo(RetrieveBaggageInfoResponse response) {
        if (allBagsNone(response)) {
            view.disablePlusSelector();
        }
    }

    public CharSequence getSummaryText() {
        return viewModel.getSummaryText();
    }

    public boolean isPassengerEligible(Passenger passenger) {
        return viewModel.isApplicableTo(passenger);
    }

    public void drawExpandedState() {
        view.drawExpandedHasBagsState(viewModel);
    }

    public boolean hasBaggage(RetrieveBaggageInfoResponse response) {
        return response != null
            && response.getCheckinBaggages() != null
            && !response.getCheckinBaggages().isEmpty();
    }

    public void setViewModel(PassengerStatusViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
