/*
 * Presenter for reshop-related trip actions: it starts the modify-flights flow for a confirmation
 * number, deletes the stored reshop message, and registers or unsubscribes a trip for push v2. The
 * modify flow reads the PNR response held here, finds the encrypted payload for the confirmation
 * number, checks eligibility through ReshopService and hands the result to the view.
 * setPnrResponse must run before startModifyFlow, because startModifyFlow reads pnrResponse
 * without a null check.
 */
package app.trips.actions;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.reshop.services.ReshopEligibilityErrorConverter;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager;
import com.cynorix.mobile.android.notifications.OTNNotifications;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.ModifyFlightsPayload;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import app.analytics.AnalyticsFacade;
import app.boardingpass.db.BoardingPassDao;
import app.push.PushNotificationHelper;
import io.reactivex.Observer;
import reshop.ReshopView;
import com.cynorix.mobile.util.UpgradePromoOmniture;

public class ReshopPresenter {
    private ReshopView reshopView;
    private final BoardingPassDao reshopMessageStore;
    private AnalyticsFacade analytics;
    private UpgradePromoOmniture tripDisplayHelper;
    /**
     * Null until setPnrResponse runs; setting it also refreshes the upsell display.
     */
    private GetPNRResponse pnrResponse;
    private ReshopService reshopService;
    private FlightPushNotificationServiceManager notificationManager;

    public ReshopPresenter(ReshopView view, BoardingPassDao reshopMessageStore,
                           AnalyticsFacade analytics,
                           UpgradePromoOmniture tripDisplayHelper,
                           ReshopService reshopService,
                           FlightPushNotificationServiceManager notificationManager) {
        this.reshopView = view;
        this.reshopMessageStore = reshopMessageStore;
        this.analytics = analytics;
        this.tripDisplayHelper = tripDisplayHelper;
        this.reshopService = reshopService;
        this.notificationManager = notificationManager;
    }

    public void notifyIfEligible(GetPNRResponse pnrResponse, PushNotificationHelper pushManager) {
        // Registers only when a response is present and the helper reports push v2 as active.
        if (pnrResponse != null && pushManager.isPushV2Active())
            notificationManager.registerPnr(pnrResponse);
    }

    /**
     * Push v2 subscribes each trip's topics; a removed trip is unsubscribed from them. The legacy
     * registrations go with the trip's data.
     */
    public void deRegisterPushNotification(GetPNRResponse pnrResponse, OTNNotifications notifications) {
        if (pnrResponse != null && notifications.isOnPushNotificationsV2()) {
            notificationManager.unsubscribeTrip(pnrResponse);
        }
    }

    public void dismissReshopMessage(String confirmationNumber) {
        // Removes the stored reshop message for this confirmation number through the DAO.
        reshopMessageStore.deleteByConfirmationNumber(confirmationNumber);
    }

    public void startModifyFlow(String confirmationNumber) {
        reshopView.showProgressDialog();

        // Searches the PNR response's modify-flight payloads for one whose confirmation number
        // equals the given one. If any payload exists, a null confirmation number passed in here
        // throws inside matchesConfirmation.
        Optional matchingPayload = CollectionUtils2.findOptional(payload -> matchesConfirmation(confirmationNumber, payload), pnrResponse.getModifyFlightsPayloads());
        String encryptedPayload = matchingPayload.isPresent()
                ? ((ModifyFlightsPayload) matchingPayload.get()).getPayload()
                : "";

        // A missing payload and an empty one both end here: the view is asked to prompt a trips
        // refresh, and no eligibility call is made.
        if (StringUtils2.isEmpty(encryptedPayload)) {
            reshopView.displayTripsRefreshRequiredDialog();
            return;
        }

        reshopService.getReshopEligibilityInfo(encryptedPayload)
                .subscribe(createEligibilityObserver());
    }

    private static boolean matchesConfirmation(String confirmationNumber, ModifyFlightsPayload payload) {
        return confirmationNumber.equals(payload.getConfirmationNumber());
    }

    private Observer<ReshopModel> createEligibilityObserver() {
        return new ResponseObserver<ReshopModel>() {

            @Override
            public void onNext(ReshopModel reshopModel) {
                reshopView.hideProgressDialog();
                reshopView.startModifyFlightsFlow(reshopModel);
            }

            @Override
            public void onError(Throwable e) {
                reshopView.hideProgressDialog();

                // A duplicate request is dropped quietly once the dialog is hidden, so only other
                // failures reach the error converter and the error dialog.
                if (e instanceof DuplicateRequestException) return;

                reshopView.displayErrorDialog(ReshopEligibilityErrorConverter.getEligibilityError(e));
            }
        };
    }

    public void setPnrResponse(GetPNRResponse response) {
        pnrResponse = response;
        updateUpsellState();
    }

    private void updateUpsellState() {
        if (pnrResponse != null) {
            PnrDTO pnrDTO = pnrResponse.getTripsResponse().getPnrDTO();
            // Vacation trips never show upsells. For example, isVacation true with hasUpsellFares
            // true gives hasUpsells false, while for a non-vacation trip hasUpsells is simply the
            // value of hasUpsellFares.
            boolean hasUpsells = !pnrResponse.getTripsResponse().isVacation() && pnrDTO.hasUpsellFares();
            tripDisplayHelper.updateUpsellDisplay(pnrDTO, hasUpsells);
            return;
        }

        // Reached only when the response is null, which is recorded as a PNR not found.
        analytics.trackPnrNotFound();
    }
}
