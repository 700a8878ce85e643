package reshop;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;

/**
 * The trip screen that starts "modify flight" (reshop): it shows progress while the trip's
 * eligibility is checked, then opens the reshop flow, asks for a trips refresh when the trip
 * carries no modify payload, or shows the eligibility error.
 */
public interface ReshopView {

    void showProgressDialog();

    void hideProgressDialog();

    void startModifyFlightsFlow(ReshopModel reshopModel);

    void displayTripsRefreshRequiredDialog();

    void displayErrorDialog(Optional<NetworkError> networkError);
}
