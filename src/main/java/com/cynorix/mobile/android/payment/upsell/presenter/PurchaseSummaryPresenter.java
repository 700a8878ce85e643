/*
 * Connects a purchase summary screen to profile, trip and payment data: it loads the user's
 * profile, picks the primary email, routes dialog requests by id to the view, and decides whether
 * the currency toggle is shown. The main purchase path works in steps. It parses a JSON parameter
 * string into a PurchaseDetailsViewModel stamped with the current channel, asks the view to show a
 * refreshing state, and fetches the PNR for that confirmation number. Success and failure both
 * dismiss the progress dialog and start the confirmation flow with the same model. Success also
 * queues that booking's airport-mode trips in the shared preferences.
 */
package com.cynorix.mobile.android.payment.upsell.presenter;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseFlowChannel;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseSummaryModel;
import com.cynorix.mobile.android.payment.upsell.view.PurchaseSummaryView;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.core.ServiceFactory;
import com.cynorix.mobile.services.manager.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import app.mirivik.MiriVikTripRepository;

import itinerary.api.PnrApi;

import networkerror.NetworkErrorResolver;

/**
 * Handles and executes data logic based on the view
 */
public class PurchaseSummaryPresenter {

    /**
     * Compared in shouldDisplayCurrencyToggle with a case-sensitive equals, so only this exact
     * lowercase value can enable the toggle.
     */
    private static final String UPSELL_PAYMENT_OPTION_MIXED = "mixed";
    /**
     * Dialog ids matched in onRenderDialog; each selects one view builder, and any other id yields
     * no dialog.
     */
    static final String TAX_BREAKDOWN = "tax_breakdown";
    static final String CONFIRM_PURCHASE = "confirm_dialog";
    static final String SWITCH_TO_MONEY = "switch_to_money";


    private final PurchaseSummaryView purchaseSummaryView;
    private final ProfileManager profileManager;
    /**
     * Service factory used only for its fetchPnr call in refreshPNRAndStartPurchaseConfirmation.
     */
    private final ServiceFactory getPNRAPIClient;
    private final PnrApi itineraryApiClient;
    /**
     * Receives the trips flagged for airport mode after a successful PNR refresh.
     */
    private final AirportModePreferences miriVikSharedPreferenceManager;

    public PurchaseSummaryPresenter(PurchaseSummaryView purchaseSummaryView, ProfileManager profileManager,
                                    ServiceFactory getPNRAPIClient,
                                    AirportModePreferences miriVikSharedPreferenceManager,
                                    PnrApi itineraryApiClient) {
        this.purchaseSummaryView = purchaseSummaryView;
        this.profileManager = profileManager;
        this.getPNRAPIClient = getPNRAPIClient;
        this.miriVikSharedPreferenceManager = miriVikSharedPreferenceManager;
        this.itineraryApiClient = itineraryApiClient;
    }

    @NonNull
    private PurchaseDetailsViewModel getPurchaseDetailsViewModel(String param) {
        Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy").create();
        PurchaseDetailsViewModel purchaseDetailsViewModel = gson.fromJson(param, PurchaseDetailsViewModel.class);
        purchaseDetailsViewModel.setChannel(getPurchaseFlow());
        return purchaseDetailsViewModel;
    }

    /**
     * Check-in origin maps to ONLINE_CHECKIN; every other case maps to MY_TRIPS.
     */
    private PurchaseFlowChannel getPurchaseFlow() {
        return PaymentModel.getInstance().isPointOfOriginCheckIn() ? PurchaseFlowChannel.ONLINE_CHECKIN : PurchaseFlowChannel.MY_TRIPS;
    }

    /**
     * Builds the PNR fetch callback. A failed refresh still continues to confirmation with the
     * parsed model, so the purchase flow is not blocked; only the success path records
     * airport-mode trips.
     */
    private StringResponseCallback getStringRequestListener(final MiriVikTripRepository miriVikItineraryProvider,
                                                            final PurchaseDetailsViewModel purchaseDetailsViewModel) {

        return new StringResponseCallback() {
            @Override
            public void onSuccess(String response) {
                List<UpgradeOptionDetails> tripsAirportModeFlagged = miriVikItineraryProvider.
                        getTripsForConfirmationNumber(purchaseDetailsViewModel.getConfirmationNumber());
                // Only a non-empty list is passed on, so no empty update reaches the preferences.
                if (!tripsAirportModeFlagged.isEmpty()) {
                    miriVikSharedPreferenceManager.addDirtyAirportModeRequests(tripsAirportModeFlagged);
                }
                purchaseSummaryView.dismissProgressDialog();
                purchaseSummaryView.startPurchaseConfirmationFlow(purchaseDetailsViewModel);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                purchaseSummaryView.dismissProgressDialog();
                purchaseSummaryView.startPurchaseConfirmationFlow(purchaseDetailsViewModel);
            }
        };
    }

    /**
     * True when at least one flight in any slice of any passenger has total miles that
     * StringUtils2.hasValue accepts. Example: two passengers, where only the second one's return
     * slice has a flight with miles "12500", gives true.
     */
    private boolean hasMiles(PurchaseSummaryModel purchaseSummaryModel) {
        return CollectionUtils2.anyMatch(passenger -> CollectionUtils2.anyMatch(slice ->
                        CollectionUtils2.anyMatch(flight -> StringUtils2.hasValue(flight.getTotalMiles()), slice.getFlights()),
                passenger.getSlices()), purchaseSummaryModel.getPassengersInfo());
    }

    /**
     * Fetches profile information
     */
    public void fetchProfileResponse(boolean isSpecialAssistanceApplied, String actionNode) {
        // Progress is shown before subscribing. Both onError and onNext dismiss it, so it is
        // cleared on either outcome the observer receives.
        purchaseSummaryView.showProgressDialog();
        profileManager.getProfile(isSpecialAssistanceApplied, actionNode)
                .subscribe(new ResponseObserver<RetrieveProfileResponse>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors the resolver cannot map fall back to a generic network failure,
                        // so the view always gets an error to display.
                        Optional<NetworkError> networkError = NetworkErrorResolver.resolve(throwable);
                        NetworkError error = networkError.isPresent() ? networkError.get() : NetworkError.networkFailureError();
                        purchaseSummaryView.dismissProgressDialog();
                        purchaseSummaryView.showErrorDialog(error);
                    }

                    @Override
                    public void onNext(RetrieveProfileResponse retrieveProfileResponse) {
                        purchaseSummaryView.dismissProgressDialog();
                        purchaseSummaryView.onSuccessfulProfileRetrial(retrieveProfileResponse);
                    }
                });
    }

    /**
     * Returns the email that findOptional picks as primary. When none is primary, it returns a new
     * placeholder with an empty address and type, so callers get an object rather than null.
     */
    public Email getPrimaryEmail(List<Email> emails) {
        Optional<Email> optionalEmail = CollectionUtils2.findOptional(Email::isPrimaryAddress, emails);

        Email blankEmail = new Email();
        blankEmail.setEmailAddress("");
        blankEmail.setType("");
        return optionalEmail.isPresent()
                ? optionalEmail.get() : blankEmail;
    }

    /**
     * Invoked when the purchase service encounters an error.
     */
    public void onPurchaseSubmissionError() {
        // The only action on a submission error is asking the view to clear its sensitive fields;
        // the presenter holds no state to reset.
        purchaseSummaryView.clearSensitiveFields();
    }

    /**
     * Radio button events are forwarded unchanged; the presenter keeps no selection state.
     */
    public void onRadioButtonClicked(int apiRadioButtonValue) {
        purchaseSummaryView.radioButtonClicked(apiRadioButtonValue);
    }

    public void onRadioButtonLeftClick() {
        purchaseSummaryView.onRadioButtonLeftClick();
    }

    public void onRadioButtonRightClick() {
        purchaseSummaryView.onRadioButtonRightClick();
    }

    /**
     * Maps a dialog id from the bridge to the view method that builds that dialog, passing params
     * and the JS callback straight through. An unknown id returns null, and a null id would throw
     * in the string switch.
     */
    public AbstractNativeUiActivity.Dialog onRenderDialog(String dialogId, String params, JsObject jsObject) {
        AbstractNativeUiActivity.Dialog dialog;
        switch (dialogId) {
            case TAX_BREAKDOWN:
                dialog = purchaseSummaryView.showTaxBreakDownDialog(params, jsObject);
                break;
            case CONFIRM_PURCHASE:
                dialog = purchaseSummaryView.showConfirmPaymentDialog(params, jsObject);
                break;
            case SWITCH_TO_MONEY:
                dialog = purchaseSummaryView.showSwitchToMoneyDialog(params, jsObject);
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * Order matters: parse first so the confirmation number exists for fetchPnr, show the
     * refreshing state, then start the fetch, whose callback continues the flow asynchronously.
     */
    public void refreshPNRAndStartPurchaseConfirmation(String params,
                                                       final MiriVikTripRepository miriVikItineraryProvider) {
        final PurchaseDetailsViewModel purchaseDetailsViewModel = getPurchaseDetailsViewModel(params);
        purchaseSummaryView.showRefreshingTrip();
        getPNRAPIClient.fetchPnr(purchaseDetailsViewModel.getConfirmationNumber(), getStringRequestListener
                (miriVikItineraryProvider, purchaseDetailsViewModel), itineraryApiClient);
    }

    /**
     * Example: option "mixed" with any flight carrying miles gives true; "mixed" with no miles, or
     * any other option, gives false. A null option gives false because equals is called on the
     * constant.
     */
    public boolean shouldDisplayCurrencyToggle(PurchaseSummaryModel purchaseSummary) {
        return UPSELL_PAYMENT_OPTION_MIXED.equals(purchaseSummary.getUpsellPaymentOption())
                && hasMiles(purchaseSummary);
    }
}
