/*
 * Callbacks a check-in screen implements so the check-in flow can report outcomes and route the
 * user. They cover error and advisory dialogs, loading show and dismiss, success with an
 * OCIResponse, the non-revenue, attestation and dorvevex screens, and the upgrade and baggage
 * steps. isEFirst is the only query returning a value to the flow; every other method is a void
 * command.
 */
package app.checkin.callbacks;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.services.bean.valdator.StandbyPriority;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.List;

public interface CheckInFlowCallbacks {
    /**
     * Besides the two texts, the implementation receives the numeric response code that went with
     * the failure.
     */
    void showErrorDialog(String message, String descrption, int responseCode);

    void showCheckInAdvisoryDialog(String message, String description);

    void makeAuditApiCall();

    void onSuccess(OCIResponse response);

    /**
     * Takes a flag from the flow rather than reporting anything back; the implementation decides
     * what the boolean means for later handling.
     */
    void onFailureSetHasIOException(boolean set);

    /**
     * The third list is typed as Passenger even though its parameter is named welcomeBagDO; it
     * travels alongside the priority list and a single first name.
     */
    void showNonRevenueCheckInScreen(List<StandbyPriority> priority, String firstname, List<Passenger> welcomeBagDO);

    void dismissDialog();

    void showLoadingDialog();

    void showDorveVexScreen(DorveVexResponseModel dorveVexResponseModel);

    void showAttestationForm(AttestationResponseModel attestationResponse);

    boolean isEFirst();

    void showCheckinAdvisoryMultiMessages(String title, String message);

    /**
     * The int code is passed separately from the NetworkError object, so the two are not read from
     * one another here.
     */
    void showNetworkError(NetworkError networkError, int errorCode);

    void startUpgradeFlow(GetPNRResponse itinerary);

    void navigateToHome();

    void showBaggageDisclaimer();

    void doUpgradeFlow();

    void navigateToBagsSelection();

    /**
     * Hands over the whole bag-offer processing response, so the choice between the confirmation
     * and the disclaimer is made by the implementation.
     */
    void showConfirmationOrBaggageDisclaimer(ProcessBagOfferResponse processBagOfferResponse);

    void showBagsScreen();

    void retrieveBaggageOffer();
}
