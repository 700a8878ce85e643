package presenter;

import com.cynorix.mobile.android.AppResources;
import com.cynorix.mobile.android.checkin.viewmodel.PassengerStatusViewModel;
import com.cynorix.mobile.android.view.OCIControl;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

/**
 * The bag rules of one passenger's check-in control (OCIControl): whether bags can be added, what
 * an infant's row says, and the bag stepper drawn when the first bag is asked for.
 */
public class ItineraryUtils {

    private final OCIControl control;
    private PassengerStatusViewModel statusViewModel;

    public ItineraryUtils(OCIControl control) {
        this.control = control;
    }

    public void setStatusViewModel(PassengerStatusViewModel statusViewModel) {
        this.statusViewModel = statusViewModel;
    }

    /** The bag offer holds at least one bag the passenger can check. */
    public boolean hasBagInfo(RetrieveBaggageInfoResponse bagInfoResponse) {
        return bagInfoResponse != null && bagInfoResponse.getCheckinBaggages() != null
                && !bagInfoResponse.getCheckinBaggages().isEmpty();
    }

    /** Without a bag offer no bag can be added, so the plus button is disabled. */
    public void updateBagStatus(RetrieveBaggageInfoResponse bagInfoResponse) {
        if (!hasBagInfo(bagInfoResponse)) {
            control.disablePlusSelector();
        }
    }

    /** The text of an infant in arms' row: infants check no bags of their own. */
    public String getInfantMessage() {
        return control.getContext().getString(AppResources.infant_checked_bags);
    }

    public boolean isInfantIconVisible(Passenger passenger) {
        return passenger != null && passenger.isInfantPassenger();
    }

    /** The first bag was asked for: the bag stepper is drawn. */
    public void onPurchaseRequested() {
        control.drawExpandedHasBagsState(statusViewModel);
    }
}
