/*
 * Runs check-in for one booking as an activity. It validates or audits the PNR and lets the user
 * pick passengers. It then steps through attestation, upgrade offers, complimentary upgrades,
 * DorveVex, bags, passport data, a baggage disclaimer and TSA consent, submits check-in and opens
 * the boarding-pass screen. Each step starts another activity or a network call, and the answer
 * comes back through onActivityResult request codes, the view-model LiveData observer, presenter
 * callbacks, local broadcasts or the static purchase bus. setOCIResponse caches the retrieved PNR
 * in ociResponseCached and derives the toggle flags, so it must run before the steps that read
 * them. State reaches other screens through the CheckInManager singleton, and the static method
 * and paymentResponse fields carry cart-service results from CartListener to purchaseListener.
 */
package com.cynorix.mobile.android.checkin;

import analytics.AnalyticsTracker2;
import apiclient.ApiClientFactory;
import cart.CartHelper;
import app.checkin.callbacks.CheckInFlowCallbacks;
import app.checkin.flow.CheckinFlowPresenter;
import app.checkin.flow2.BagsCallback;
import app.checkin.flow2.ComplimentaryUpgradeCallback;
import app.checkin.flow2.EUpgradeCallback;
import app.checkin.flow2.RetrievePnrCallback;
import commonresources.StringIds;
import component.AppComponentProvider;
import consent.GdprConsentRequest;
import converters.PassengerConverter;
import app.checkin.storage.GcmDeviceIdStore;
import display.FontApplier;
import features.FeatureFlags;
import app.cybedex.api.AttestationApi;
import app.cybedex.api.DorveVexApi;
import json.GsonProvider;
import app.location.LocationPermissionRequester;
import logging.Logger2;
import checkin.LegacyCheckInMapper;
import app.navigation.graphs.GraphDestination;
import itinerary.api.PnrApi;
import preferences.SharedPreferenceStore;
import app.payments.auth.ThreeDsAuthenticator;
import app.analytics.AnalyticsFacade;
import app.trips.cache.DatabaseHelper;
import app.trips.cache.TripsStore;
import app.ui.state.ApiResult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.baggage.HazmatLongFormDisclaimerActivity;
import com.cynorix.mobile.android.baggage.SelectBaggageActivity;
import com.cynorix.mobile.android.baggage.SpecialItemsActivity;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.AmountUtils;
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.checkin.apiclient.response.AuditResponse;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.ComplimentaryUpgradeActivity;
import com.cynorix.mobile.android.checkin.dialog.RedirectUrlAlertDialog;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivity;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInAdvisoryPresenter;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel;
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.ComplimentaryUpgradeSelectedPassenger;
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.GetComplimentaryUpgradeResponse;
import com.cynorix.mobile.android.core.domain.checkin.request.SeamlessPnrDetails;
import com.cynorix.mobile.android.core.domain.checkin.request.SelectedPassenger;
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.utils.RequestUtilsKt;
import com.cynorix.mobile.android.deeplink.DeepLinkDataErrorModel;
import com.cynorix.mobile.android.deeplink.handlers.DeepLinkErrorDialogHandler;
import com.cynorix.mobile.android.cybedex.AttestationActivity;
import com.cynorix.mobile.android.cybedex.DorveVexActivity;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.payment.CheckInPurchaseSummaryActivity;
import com.cynorix.mobile.android.payment.pcr.BagsPurchaseConfirmationActivity;
import com.cynorix.mobile.android.payment.pcr.EFirstUpgradePurchaseConfirmationActivity;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.models.AirportModeRequestBody;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripRepository;
import com.cynorix.mobile.android.mirivik.models.InfantAssociation;
import com.cynorix.mobile.android.mirivik.models.InfantInArms;
import com.cynorix.mobile.android.mirivik.models.PassengerFactory;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.android.mirivik.services.EbpService;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.view.BaseControl;
import com.cynorix.mobile.android.view.OCIButtonControl;
import com.cynorix.mobile.android.view.OCIControl;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.UpsellFaresPerPax;
import com.cynorix.mobile.services.bean.valdator.StandbyPriority;
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;
import com.cynorix.mobile.services.bean.baggage.model.request.BagCreditCardInformation;
import com.cynorix.mobile.services.bean.baggage.model.request.BagPassenger;
import com.cynorix.mobile.services.bean.baggage.model.response.BagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagReceipt;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessOfferResponse;
import com.cynorix.mobile.services.bean.checkin.BagInfo;
import com.cynorix.mobile.services.bean.checkin.BasePrice;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.checkin.CheckinBaggage;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.checkin.PassengerEligible;
import com.cynorix.mobile.services.bean.checkin.ProcessBaggageResponse;
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.errors.checkin.CheckInError;
import com.cynorix.mobile.services.bean.internationalcheckin.ErrorInfo;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.itineraries.PnrData;
import com.cynorix.mobile.services.cart.DeltaCartService;
import com.cynorix.mobile.services.core.EventBus;
import com.cynorix.mobile.services.core.BusEvent;
import com.cynorix.mobile.services.core.BusSubscriber;
import com.cynorix.mobile.services.core.IntValueHolder;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.manager.BagOfferManager;
import com.cynorix.mobile.services.manager.BaggageRepository2;
import com.cynorix.mobile.services.util.HandlerMessenger;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import com.cynorix.mobile.util.Flavor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

public class CheckInPolaris extends InjectableCheckInActivity implements View.OnClickListener, BoardingPassCallback, CheckInFlowCallbacks,
        RedirectUrlAlertDialog.DialogClickHandler2, AuthenticationResultListener, PassengerFactory<Passenger> {

    private static final String CHECK_IN_POLARIS_TAG = CheckInPolaris.class.getSimpleName();
    public static final String IS_INTERNATIONAL = "isInternational";
    public static final String BAGGAGE_INFO = "baggageInfo";
    public static final String CONFIRMATION_NUMBER = "confirmationNumber";
    /**
     * Request code for SelectBaggageActivity. Both showBagsState and navigateToBagsSelection use
     * it, so onActivityResult sends every bag-selection answer to onSelectBagResult, whichever
     * screen state launched it.
     */
    private static final int SELECT_BAG_REQUEST_CODE = 101;
    public static final String SELECT_BAGS_PAGE_TYPE_CODE = "SBP";
    public static final String FAIL_STATUS = "FAIL";
    public static final String ADVISORY_TITLE = "advisory_title";
    public static final String ADVISORY_DETAILS = "advisory_details";
    public static final String ADVISORY_BUTTON_TITLE = "advisory_button_title";
    /**
     * Serves twice: as the request code for UpgradeOfferActivity, and as the result code that
     * handleActivityResultFromCheckInIntercept treats as "continue". A result of 100 from the
     * intercept screen therefore resumes check-in.
     */
    private static final int CHECKIN_INTERCEPT_REQUEST_CODE = 100;
    /**
     * Tag set on militaryButton in onCreate. onClick reads the view tag and opens the military
     * baggage screen only for this value.
     */
    private static final int MILITARY_TAG = 257;
    /**
     * Value put in arg1 of the message that prepareBagsRunnable posts. bagsHandler checks it
     * before calling processBags, so other messages on that handler are ignored.
     */
    private static final int PREPARE_BAGS = 512;

    /**
     * Filled from the 8000 result when the summary screen returns result 9029. Null means no card
     * was given, and the bag flow then skips payment authentication and goes straight to
     * processing.
     */
    private BagCreditCardInformation bagCreditCardInformation = null;

    /**
     * Compared, ignoring case, with the country code of the last flight's destination in each
     * itinerary. Any match turns on seat-selection bypass in CheckInManager before the passport
     * flow starts.
     */
    private static final String DESTINATION_CODE_FOR_ADDRESS_COLLECTION = "US";

    /**
     * Passed to the view model's processBaggageOffer. It is set true when card data arrives or
     * when unallocated bags go straight to processing under the bags toggle, and false when the
     * user comes back from the purchase summary with code 334.
     */
    private boolean isBagCCInfoAvailable;
    /**
     * Running bag total. checkinControlReceiver resets and rebuilds it from the controls,
     * populateBagInfo adds each payable offer to it, and showPaymentSummary opens the 302 summary
     * only while it is positive.
     */
    private double grandTotalCost;
    private String last4Digits;
    private String cardHolderName;
    private String cardNo;
    private String email;
    private String completePhoneNumber;
    private String bagCurrency;
    /**
     * Read by ociListener: while true, tapping a passenger control leaves the button state
     * unchanged.
     */
    private boolean isBagsState = false;
    /**
     * Decides the branch after bags: true leads to payment summary and confirmation, false to
     * standby routing or the baggage disclaimer. It is set from the bag total or from matching
     * offers.
     */
    private boolean isBagsPurchased = false;
    /**
     * Picks the confirmation screen in getCheckinPurchaseConfirmationIntent and changes how
     * controls and buttons are rebuilt. It is set true after a successful 307 purchase and reset
     * by showPaymentSummary(302).
     */
    private boolean isEFirst = false;

    private String originAirportCode;
    private String segmentId;
    /**
     * Starts as the intent extra. populateMainHeader later overwrites it with the PNR's own
     * confirmation number, and every later request and extra uses that value.
     */
    private String confirmationNumber;
    /**
     * Taken from the audit response and handed to the international travel-documents activity when
     * the international audit toggle is on.
     */
    private String resourceRequestId;

    private boolean isInternational = false;
    /**
     * True when the retrieved PNR has a standby-priority list. It locks select-all to checked and
     * stops passenger controls from reacting to taps.
     */
    private boolean isNonRev = false;
    /**
     * Read once in onCreate. showErrorDialog uses this snapshot, so a connection change later in
     * the session does not switch it to the no-internet dialog.
     */
    private boolean isConnectedToInternet;
    private boolean isHasIOException;

    /**
     * Cached PNR loaded in validatePnr. handleAuditSuccess reads its PNR DTO and itineraries, so
     * an audit must not finish before validatePnr has stored it.
     */
    private GetPNRResponse getPNRResponse;
    private SeamlessPnrDetails seamlessPnrDetails;

    /**
     * Kept so onDestroy can dispose the pending PNR fetch and stop it from navigating after the
     * activity is gone.
     */
    private DisposableSingleObserver<ResponseBody> singleObserver;
    private boolean isJVSeamlessTransaction;
    /**
     * Chosen on the non-revenue screen (result 13409) and sent with either check-in request path.
     */
    private String selectedStandbyPriority;

    private LinearLayout passengerComponentHolder;
    private LinearLayout buttonComponentHolder;
    /**
     * Source of view ids for passenger controls. It is incremented before use, so the first
     * control gets id 1001. checkinControlReceiver matches its "id" extra against these ids.
     */
    private int controlCounter = 1000;
    /**
     * Every passenger control built by createOCIControls. selectedControls below holds the subset
     * that is currently selected.
     */
    private ArrayList<OCIControl> ociControls;
    private OCIButtonControl buttonControl;
    private CheckBox selectAll;
    private TextView selectAllText;
    private ArrayList<OCIControl> selectedControls;
    private TextView numPassText;
    private TextView titleText;
    private TextView instructText;
    private TextView militaryButton;
    /**
     * Latest response of any kind passed to setOCIResponse. ociResponseCached keeps only the last
     * one that carried a retrieve-PNR response.
     */
    private OCIResponse ociResponse;
    private ArrayList<Passenger> passengerList;
    /**
     * Legacy per-passenger baggage data, filled by the baggage branch of setOCIResponse. Null
     * means none has been retrieved, which hasBags reports as no bags when offers are off.
     */
    private ArrayList<RetrieveBaggageInfoResponse> retrieveBaggageInfoResponses;
    private List<Passenger> selectedPassengers;
    /**
     * Cleared once passport data is complete, so showBags stops reopening the legacy bag state
     * screen.
     */
    private boolean doShowBagsState = true;
    /**
     * When set, showBags reopens bag selection through refreshViewAfterRemovePassenger. It is set
     * by the passport-flow results that fall back to DorveVex.
     */
    private boolean refreshToShowBags;
    private ArrayList<ProcessCheckinResponse> processCheckinResponses;
    /**
     * Result of the presenter removing ineligible passengers. While true, showUpgradeIntercept is
     * false and the upgrade offer is skipped.
     */
    private boolean isHasSelectedRemoved = false;
    /**
     * True when the mac_bags toggle and the response flag are both on, or when the bags toggle is
     * on. It selects the offer-based bag code paths over the legacy ones.
     */
    private boolean hasBaggageOfferEnabled = false;
    /**
     * Bag choices from SelectBaggageActivity, keyed by passenger number. populateBagInfo and
     * purchaseBackToCheckin look passengers up by that number.
     */
    private Map<String, SelectedBaggageInfo> customerSelectedBagsMap;
    private boolean isCheckInFromMiriVik;
    private CheckInError checkInError;
    private boolean isFromCheckInHub;
    private EbpService ebpManager;
    private OCIResponse ociResponseCached;
    private RelativeLayout totalBagsLayout;
    /**
     * Passengers checked in through the legacy request path. showBoardingPass uses the first one's
     * customer id when the processor toggle is off.
     */
    private ArrayList<Passenger> checkedInPassengers;

    private String transactionId;
    /**
     * Set once check-in succeeds on the new path. pnrRefreshBroadcastReceiver ignores refresh
     * broadcasts until then.
     */
    private boolean isRefreshPnrCalled;
    private boolean showMilesOfferInfo;
    private String travelPartyID;
    private ImageView supergraphicLogo;
    private List<com.cynorix.mobile.android.triprequirement.model.Passenger> selectedHubPassenger;
    /**
     * Derived in setOCIResponse: the processor toggle is on and seamless flow is supported. It
     * chooses the view-model check-in path and gates the PNR refresh receiver.
     */
    private boolean isZuluCheckInProcessorToggleOn;
    /**
     * Derived in setOCIResponse like the flag above. It sends bag retrieval and processing through
     * the view model instead of the presenter.
     */
    private boolean isZuluCheckInBagsToggleOn;
    UserSessionManager sessionManager;

    private LocationPermissionRequester locationPermissionHandler;
    /**
     * True when any eligible passenger should see the TSA biometrics consent. After the disclaimer
     * it inserts BiometryConsentActivity before check-in.
     */
    private boolean displayTsaConsent = false;
    /**
     * Passenger number to TSA consent eligibility. Only passengers mapped to TRUE receive the
     * biometric opt-in flag.
     */
    private Map<String, Boolean> passengerNumbersAndEligibility;

    /**
     * Set to "Y" or "N" by the consent screen result. getConsentIndicator turns the unset empty
     * value into null.
     */
    private String biometricFlag = "";

    private String numberOfPassengersStr;

    private LinearLayout checkInContent;

    /**
     * Guards registerReceivers and unRegisterReceivers, so repeated calls from onResume,
     * onActivityResult, onPause and doForcedFinish register or unregister once.
     */
    private boolean isReceiverRegistered = false;

    /**
     * Same guard for the PNR refresh receiver, which is registered only under the processor
     * toggle.
     */
    private boolean isPnrRefreshReceiverRegistered = false;

    /**
     * A single fragment instance is reused. showCheckInAdvisoryDialog checks the fragment tag so
     * it is not shown twice.
     */
    CheckInDialogFragment checkInDialogFragment = new CheckInDialogFragment();
    private boolean bannerVisible;
    private FontApplier sharedDisplayUtil;
    private AnalyticsFacade trackingObject;
    private CheckInPolarisViewModel checkInPolarisViewModel;
    private CheckinFlowPresenter checkInPolarisPresenter;
    private CheckInAdvisoryPresenter customerAdvisoryViewModel;

    /**
     * Any result other than the continue code clears the selected passengers. A cancel also
     * finishes the activity first, so the selection is cleared after finish has been requested.
     */
    private void handleActivityResultFromCheckInIntercept(int resultCode) {
        if (resultCode == CHECKIN_INTERCEPT_REQUEST_CODE) {
            continueBagsCheckin();
        } else {
            if (resultCode == RESULT_CANCELED) {
                doForcedFinish();
            }
            selectedPassengers.clear();
        }
    }

    /**
     * Reads the cached retrieve-PNR response, so setOCIResponse must already have stored one.
     */
    private String getDestinationAirportCode() {
        return ociResponseCached.getRetrievePnrResponse().getDestination();
    }

    /**
     * Error type 301 picks the bag-retrieval message; any other type gets the generic message.
     * getDialogTitle below pairs titles the same way.
     */
    private String getDialogMessage(int errorType) {
        return getString(errorType == 301 ? ResourceIds3.retrieveBagsErrorMessage : ResourceIds3.genericErrorMessage);
    }

    private String getDialogTitle(int errorType) {
        return getString(errorType == 301 ? ResourceIds3.retrieveBagsErrorTitle : StringIds.generalErrorTitle);
    }

    /**
     * Branch order matters. A seamless booking with a travel party ID skips upgrades and bags and
     * goes straight to the baggage disclaimer. Domestic trips then try complimentary upgrade (or
     * DorveVex when that toggle is off), and international trips go to the passport flow.
     */
    public void continueBagsCheckin() {
        if (seamlessPnrDetails != null && !StringUtils2.isEmpty(seamlessPnrDetails.getTravelPartyID())) {
            dismissDialog();
            showBaggageDisclaimer();
        } else if (!isInternational()) {
            if (togglesManager.isFeatureEnabled("checkin_complimentary_upgrade_android")) {
                getComplimentaryUpgrade();
            } else {
                getDorveVexInfo();
            }
        } else {
            startPassportInformationFlow();
        }
    }

    private boolean isInternational() {
        return isInternational;
    }

    private boolean isSelectedRemoved() {
        return isHasSelectedRemoved;
    }

    /**
     * True only when every eligible passenger is selected and none were removed as ineligible.
     * With 3 eligible passengers and 2 selected it is false, and startUpgradeFlow continues
     * without the offer.
     */
    private boolean showUpgradeIntercept() {
        return selectedPassengers.size() == getOCIResponseCached().getRetrievePnrResponse().getPassengerEligibiltyList().size() && !isSelectedRemoved();
    }

    /**
     * Returns true as soon as one present fare has payment option "miles", compared ignoring case.
     * A null holder or an empty fare list returns false. For example, fares [absent, cash, MILES]
     * give true, and startUpgradeFlow then skips the upgrade offer.
     */
    private boolean isUpsellFareListMilesOnly(UpsellFaresPerPax upsellFaresPerPax) {
        if (upsellFaresPerPax != null) {
            List<Optional<AlaCarteUpsellFare>> upsellFares = upsellFaresPerPax.getUpsellFares();
            if (!upsellFares.isEmpty()) {
                return CollectionUtils2.anyMatch(
                        upsellFare -> upsellFare.isPresent() && "miles".equalsIgnoreCase(upsellFare.get().getUpsellPaymentOption()),
                        upsellFares
                );
            }
        }

        return false;

    }

    /**
     * Reuses the progress dialog if one is showing, so the audit message replaces the current text
     * instead of stacking a second dialog.
     */
    private void startLoadingForAudit() {
        AnalyticsTracker2.trackEvent("Check In");
        String message = getString(ResourceIds3.loadingAuditMessage);

        if (CustomProgress.isShowing()) {
            CustomProgress.updateMessage(this, message);
        } else {
            showDialog(message);
        }
    }

    /**
     * Returns null while no consent answer has been recorded, so each SelectedPassenger carries
     * either "Y", "N" or null.
     */
    private String getConsentIndicator() {
        return !TextUtils.isEmpty(biometricFlag) ? biometricFlag : null;
    }

    /**
     * Setup order: lists and views first, then the view-model observers, callbacks and presenter,
     * and only then startCheckIn, because validatePnr and the later results use all of them.
     * ebpManager and locationPermissionHandler are assigned after startCheckIn, so anything
     * startCheckIn runs synchronously cannot use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackingObject = new AnalyticsFacade(getApplication());
        sharedDisplayUtil = new FontApplier(this);

        selectedPassengers = new ArrayList<>();
        selectedControls = new ArrayList<>();

        setContentView(LayoutIds.checkInPolaris);
        isConnectedToInternet = DeltaApplication.isConnectedToInternet();

        passengerComponentHolder = findViewById(AppResourceIds.passengerHolder);
        buttonComponentHolder = findViewById(AppResourceIds.buttonHolder);
        selectAllText = findViewById(AppResourceIds.selectAllText);
        titleText = findViewById(AppResourceIds.titleTextView);
        instructText = findViewById(AppResourceIds.instructTextView);
        militaryButton = findViewById(AppResourceIds.militaryButton);
        numPassText = findViewById(AppResourceIds.numPassTextView);
        militaryButton.setTag(MILITARY_TAG);
        militaryButton.setOnClickListener(this);
        checkInContent = findViewById(AppResourceIds.checkInContent);
        supergraphicLogo = findViewById(AppResourceIds.supergraphicLogo);

        final Intent intent = getIntent();
        // Extras from the launching screen. The from-check-in-hub flag sends many later steps down
        // their international variant and picks the analytics labels.
        isCheckInFromMiriVik = intent.getBooleanExtra("com.cynorix.mobile.android.today.checkin", false);
        confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
        totalBagsLayout = findViewById(AppResourceIds.totalBagsLayout);
        selectedHubPassenger = intent.getParcelableArrayListExtra("com.cynorix.mobile.android.selectedHubPassenger");
        isFromCheckInHub = intent.getBooleanExtra("com.cynorix.mobile.android.isFromCheckinHub", false);

        ociControls = new ArrayList<>();

        // CheckInManager is a shared singleton; the locator and segment from the intent are stored
        // before any flow step reads them.
        CheckInManager.getInstance().setRecordLocator(confirmationNumber);

        originAirportCode = intent.getStringExtra("com.cynorix.mobile.android.pnr.originAirportCode");
        segmentId = intent.getStringExtra("com.cynorix.mobile.android.segmentId");
        CheckInManager.getInstance().setSegmentId(segmentId);

        // Subscribes to the static purchase bus. cleanUpMemberLevelObjectsWithContext unsubscribes
        // the same listener.
        purchaser.subscribe("com.cynorix.mobile.services.core.PurchaseEvent", purchaseListener);

        checkedInPassengers = new ArrayList<>();
        // awsCheckedInPassengers is declared lower in the class but must exist before
        // showBoardingPass reads it.
        awsCheckedInPassengers = new ArrayList<>();

        trackingObject.initialize();

        checkInPolarisViewModel = new ViewModelProvider(this).get(CheckInPolarisViewModel.class);
        setUpCheckInPolarisViewModelObservers();

        // Legacy callback objects. Bag info, upgrade eligibility and PNR validation answers from
        // the presenter arrive through them.
        bagsInfoHandler = new BagsCallback(this);
        eFirstEligibilityHandler = new EUpgradeCallback(this);
        validatePNRHandler = new RetrievePnrCallback(this);
        // The 3DS authenticator reports to this activity as listener, so on3dsSuccess,
        // on3dsFailure and on3dsCancel continue the bag payment.
        ThreeDsAuthenticator.Builder threeDsAuthenticatorBuilder = new ThreeDsAuthenticator.Builder();
        threeDsAuthenticatorBuilder.withActivity(this);
        threeDsAuthenticatorBuilder.withApiKey("OCI");
        threeDsAuthenticatorBuilder.withMerchantId("OCI");
        threeDsAuthenticatorBuilder.withListener(this);
        ThreeDsAuthenticator threeDSAuthenticator = threeDsAuthenticatorBuilder.build();
        PnrApi pnrApi = ApiClientFactory.build(this, RequestType.V2, appInterceptors).create(PnrApi.class);
        checkInPolarisPresenter = new CheckinFlowPresenter(this, new CheckInTracker(getApplication()), this,
                BagOfferManager.create(this), threeDSAuthenticator, BaggageRepository2.create(this), pnrApi, new ItineraryDataSource(togglesManager));
        startCheckIn();
        ebpManager = EbpService.create(this, appInterceptors);
        locationPermissionHandler = new LocationPermissionRequester(
                new LocationNotificationPrefs(this),
                appPermissionChecker,
                new ResourceHelper(this),
                TripsStore.create(this));

        // Hides the placeholder view from the start.
        findViewById(AppResourceIds.hiddenView).setVisibility(View.GONE);
    }

    /**
     * One observer dispatches every view-model result by its ApiResult subclass. Success results
     * with a null payload are dropped without further action, so any progress dialog stays as it
     * was.
     */
    private void setUpCheckInPolarisViewModelObservers() {
        checkInPolarisViewModel.getResult().observe(this, apiResult -> {
            if (apiResult instanceof ApiResult.RetrieveBaggageOfferSuccess) {
                checkInPolarisPresenter.handleRetrieveBagOfferResponse(((ApiResult.RetrieveBaggageOfferSuccess) apiResult).getRetrieveBagOfferResponse());
            } else if (apiResult instanceof ApiResult.RetrieveBaggageOfferError) {
                NetworkError networkError = ((ApiResult.RetrieveBaggageOfferError) apiResult).getError();
                handleRetrieveBaggageOfferFailure(networkError);
            } else if (apiResult instanceof ApiResult.ProcessBaggageOfferSuccess) {
                ProcessBagOfferResponse processBagOfferResponse = ((ApiResult.ProcessBaggageOfferSuccess) apiResult).getProcessBagOfferResponse();
                if (processBagOfferResponse != null) {
                    checkInPolarisPresenter.handleProcessBagOfferResponse(processBagOfferResponse);
                }
            } else if (apiResult instanceof ApiResult.ProcessBaggageOfferError) {
                dismissDialog();
                NetworkError networkError = ((ApiResult.ProcessBaggageOfferError) apiResult).getError();
                if (networkError != null) {
                    showErrorDialog(networkError);
                }
            } else if (apiResult instanceof ApiResult.CheckInSuccess) {
                CheckInResponse checkInResponse = ((ApiResult.CheckInSuccess) apiResult).getCheckInResponse();
                handleCheckInSuccess(checkInResponse);
            } else if (apiResult instanceof ApiResult.CheckInError) {
                NetworkError networkError = ((ApiResult.CheckInError) apiResult).getError();
                handleCheckInFailure(networkError);
            } else if (apiResult instanceof ApiResult.GetComplimentaryUpgradeSuccess) {
                GetComplimentaryUpgradeResponse getComplimentaryUpgradeResponse = ((ApiResult.GetComplimentaryUpgradeSuccess) apiResult).getGetComplimentaryUpgradeResponse();
                if (getComplimentaryUpgradeResponse != null) {
                    handleGetComplimentaryUpgradeSuccess(getComplimentaryUpgradeResponse);
                }
            } else if (apiResult instanceof ApiResult.GetComplimentaryUpgradeError) {
                handleGetComplimentaryUpgradeFailure();
            } else if (apiResult instanceof ApiResult.RetrieveDorveVexSuccess) {
                DorveVexResponseModel dorveVexResponseModel = ((ApiResult.RetrieveDorveVexSuccess) apiResult).getDorveVexResponseModel();
                if (dorveVexResponseModel != null) {
                    handleRetrieveDorveVexSuccess(dorveVexResponseModel);
                }
            } else if (apiResult instanceof ApiResult.RetrieveDorveVexError) {
                handleRetrieveDorveVexFailure();
            } else if (apiResult instanceof ApiResult.AuditSuccess) {
                AuditResponse auditResponse = ((ApiResult.AuditSuccess) apiResult).getAuditResponse();
                if (auditResponse != null) {
                    handleAuditSuccess(auditResponse);
                }
            } else if (apiResult instanceof ApiResult.AuditError) {
                NetworkError networkError = ((ApiResult.AuditError) apiResult).getError();
                handleAuditFailure(networkError);
            }
        });
    }

    /**
     * The network error's text is used only when both message and title resolve. Otherwise it
     * falls back to showErrorDialog with type 301, whose dismiss action also closes the task.
     */
    private void handleRetrieveBaggageOfferFailure(NetworkError networkError) {
        dismissDialog();
        if (networkError != null && networkError.getErrorMessage(getResources()) != null && networkError.getErrorTitle(getResources()) != null) {
            showNetworkError(networkError, 301);
        } else {
            showErrorDialog("", "", 301);
        }
    }

    /**
     * The flow continues later: after storing the response and boarding passes it asks for a PNR
     * and trips refresh. The "GET_PNR" broadcast then reaches pnrRefreshBroadcastReceiver, which
     * acts because isRefreshPnrCalled is now true.
     */
    private void handleCheckInSuccess(CheckInResponse checkInResponse) {

        if (checkInResponse != null) {
            checkInPolarisViewModel.markCheckedInPassengers(checkInResponse);
            checkInPolarisViewModel.saveBoardingPasses(EbpService.create(this, appInterceptors), checkInResponse);
            CheckInManager.getInstance().setCheckInResponse(checkInResponse);
        }
        removeAirportModeResponseFromCache();
        setCheckedInPassengersToAwsList(checkInResponse);
        isRefreshPnrCalled = true;
        DeltaApplication.getInstance().getItineraryManager().refreshPnrAndTrips(confirmationNumber, TripIdentifier.PNR);
    }

    /**
     * With a null error only the progress dialog is closed and no dialog appears. Otherwise
     * confirming the dialog closes the whole task through finishAffinity.
     */
    private void handleCheckInFailure(NetworkError networkError) {
        CustomProgress.dismiss();
        removeAirportModeResponseFromCache();
        if (networkError != null) {
            DialogHelper.showMessageDialog(
                    this,
                    networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()),
                    ResourceIds3.okButtonLabel,
                    result -> ActivityCompat.finishAffinity(this));
        }
    }

    @Override
    public void doUpgradeFlow() {
        upgradeFlow();
    }

    /**
     * Mirrors registerPnrRefreshReceiver, which registers only under the processor toggle.
     */
    private void unRegisterPnrRefreshReceiver() {
        if (isZuluCheckInProcessorToggleOn) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pnrRefreshBroadcastReceiver);
            isPnrRefreshReceiverRegistered = false;
        }
    }

    /**
     * With offers enabled, bags exist when the presenter holds offer info. Otherwise they exist
     * when legacy baggage responses were stored, even if that list is empty.
     */
    public boolean hasBags() {
        if (hasBaggageOfferEnabled) {
            return checkInPolarisPresenter.getBagOfferInfo() != null;
        }
        return retrieveBaggageInfoResponses != null;
    }

    /**
     * The presenter path runs when the new complimentary-upgrade toggle is off, or when the
     * booking is a JV seamless transaction and seamless support is off. Otherwise the view model
     * fetches the upgrade, and its answer comes back through the GetComplimentaryUpgrade results
     * in the observer.
     */
    private void getComplimentaryUpgrade() {
        if (!togglesManager.isFeatureEnabled("zulu_checkin_complimentary_upgrade") || (!togglesManager.isFeatureEnabled("zulu_seamless_checkin") && isJVSeamlessTransaction)) {
            ComplimentaryUpgradeCallback complimentaryUpgradeHandler = new ComplimentaryUpgradeCallback(this);
            checkInPolarisPresenter.requestComplimentaryUpgrade(transactionId, selectedPassengers, complimentaryUpgradeHandler);
        } else {
            if (isFromCheckInHub) {
                AnalyticsTracker2.trackEvent("Checkin Comp Upgrade Retrieve International");
            } else {
                AnalyticsTracker2.trackEvent("Checkin Comp Upgrade Retrieve Domestic");
            }

            showDialogInContinuation(StringIds.loadingMessage);
            checkInPolarisViewModel.getComplimentaryUpgrade(confirmationNumber, originAirportCode, getSelectedPassengersForComplimentaryUpgrade(), travelPartyID, isFromCheckInHub);
        }
    }

    /**
     * Maps each selected passenger to number, first name and last name for the
     * complimentary-upgrade request.
     */
    private ArrayList<ComplimentaryUpgradeSelectedPassenger> getSelectedPassengersForComplimentaryUpgrade() {
        return selectedPassengers
                .stream()
                .map(passenger -> new ComplimentaryUpgradeSelectedPassenger(
                        passenger.getPassengerNumber(),
                        passenger.getFirstName(),
                        passenger.getLastName()))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Builds the check-in request passengers from their NIN names. Every entry gets the same
     * consent indicator, since biometricFlag holds one answer for the whole check-in.
     */
    private ArrayList<SelectedPassenger> getSelectedPassengerList() {
        return selectedPassengers
                .stream()
                .map(passenger -> new SelectedPassenger(
                        passenger.getFirstNIN(),
                        passenger.getLastNIN(),
                        getConsentIndicator()))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Decision order: with contact tracing off or coming from the hub, go to baggage. With no
     * cached PNR or itineraries, go home with an error. For a domestic itinerary, go to baggage.
     * Only international itineraries request DorveVex, sending the encrypted confirmation number
     * when the PNR data has one and the plain one otherwise.
     */
    public void getDorveVexInfo() {
        if (!togglesManager.isFeatureEnabled("contact_tracing") || isFromCheckInHub) {
            navigateToBaggage();
        } else {
            GetPNRResponse mPNRResponse = TripsStore.create(this).getCachedPnr(confirmationNumber);
            if (mPNRResponse != null && mPNRResponse.getItineraries() != null) {
                boolean result = checkInPolarisViewModel.isInternationalItinerary(mPNRResponse.getItineraries(), originAirportCode);
                if (result) {
                    Optional<PnrData> possibleRequest = Optional.fromNullable(mPNRResponse.getPnrData());
                    String encryptedConfirmationNumber = possibleRequest.isPresent()
                            ? possibleRequest.get().getEncryptedConfirmationNumber() : confirmationNumber;
                    if (togglesManager.isFeatureEnabled("zulu_checkin_contact_tracing")) {
                        showLoadingDialog();
                        checkInPolarisViewModel.retrieveDorveVex(selectedPassengers, originAirportCode, encryptedConfirmationNumber);
                    } else {
                        cybedex.api.DorveVexApi dorveVexRepository = new cybedex.api.DorveVexApi(ApiClientFactory
                                .build(this, RequestType.V3, appInterceptors).create(DorveVexApi.class));
                        checkInPolarisPresenter.requestDorveVex(dorveVexRepository, selectedPassengers, originAirportCode, encryptedConfirmationNumber);
                    }

                } else {
                    navigateToBaggage();
                }
            } else {
                navigateToHome();
            }
        }
    }

    /**
     * Data-collect eligibility decides whether the DorveVex form opens. Otherwise the flow moves
     * on to baggage offers, as it does on failure.
     */
    private void handleRetrieveDorveVexSuccess(DorveVexResponseModel dorveVexResponseModel) {
        boolean shouldShowDorveVex = dorveVexResponseModel.isDataCollectEligible();
        if (shouldShowDorveVex) {
            dismissDialog();
            showDorveVexScreen(dorveVexResponseModel);
        } else {
            retrieveBaggageOffer();
        }
    }

    private void handleRetrieveDorveVexFailure() {
        retrieveBaggageOffer();
    }

    /**
     * Status "SUCCESS", compared ignoring case, stores the converted upgrades on ociResponse and
     * opens the upgrade screen. Any other status continues to DorveVex, as failure does.
     */
    private void handleGetComplimentaryUpgradeSuccess(GetComplimentaryUpgradeResponse getComplimentaryUpgradeResponse) {
        dismissDialog();
        if ("SUCCESS".equalsIgnoreCase(getComplimentaryUpgradeResponse.getOciResponse().getStatus())) {
            if (ociResponse != null) {
                ociResponse.setComplimentaryUpgradeResponses(checkInPolarisViewModel.toComplimentaryUpgradeResponse(getComplimentaryUpgradeResponse));
            }
            showComplimentaryUpgrade();
        } else {
            getDorveVexInfo();
        }
    }

    /**
     * Attaches the cached PNR DTO from validatePnr to the audit's retrieve response and copies
     * each passenger's customer id into its id. The international flag stays false unless native
     * travel docs are off and travel documents came back. The result then goes through
     * setOCIResponse, so the toggles and ociResponseCached are set before setUpMainUI reads them.
     */
    private void handleAuditSuccess(AuditResponse auditResponse) {
        resourceRequestId = auditResponse.getOciResponse().getResourceRequestId();
        RetrievePnrResponse retrievePnrResponse = auditResponse.getOciResponse().getRetrievePnrResponse();
        retrievePnrResponse.setPnrDTO(getPNRResponse.getPnrDto());
        if (retrievePnrResponse.getSeamlessPnrDetails() != null) {
            seamlessPnrDetails = retrievePnrResponse.getSeamlessPnrDetails();
            retrievePnrResponse.setTravelPartyID(seamlessPnrDetails.getTravelPartyID());
        }
        // setOCIResponse later copies ids back into customer ids only where the customer id is
        // null, so both fields end up filled.
        retrievePnrResponse.getPnrDTO().getPassengers().forEach(p -> p.setId(p.getCustomerId()));

        retrievePnrResponse.setInternational(false);
        if (!togglesManager.isFeatureEnabled("native_travel_docs") && auditResponse.getOciResponse().getRetrieveTravelDocumentsResponse() != null) {
            CheckInManager.getInstance().setTravelDocumentResponses(auditResponse.getOciResponse().getRetrieveTravelDocumentsResponse());
            boolean result = checkInPolarisViewModel.isInternationalItinerary(getPNRResponse.getItineraries(), originAirportCode);
            retrievePnrResponse.setInternational(result);
        }
        setRetrievePnrResponseInOCIResponse(retrievePnrResponse);

        dismissDialog();
        setUpMainUI();
    }

    private void handleGetComplimentaryUpgradeFailure() {
        getDorveVexInfo();
    }

    private void handleAuditFailure(NetworkError networkError) {
        dismissDialog();
        if (networkError != null) {
            DialogHelper.showMessageDialog(
                    this,
                    networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()),
                    ResourceIds3.okButtonLabel,
                    result -> ActivityCompat.finishAffinity(this));
        }
    }

    /**
     * Replaces the list only when the response has passengers. A null or empty response keeps the
     * earlier list for showBoardingPass.
     */
    private void setCheckedInPassengersToAwsList(CheckInResponse checkInResponse) {
        if (checkInResponse != null) {
            if (checkInResponse.getPassengers() != null && !checkInResponse.getPassengers().isEmpty()) {
                awsCheckedInPassengers = checkInResponse.getPassengers()
                        .stream()
                        .filter(passenger -> passenger.isCheckedIn())
                        .collect(Collectors.toCollection(ArrayList::new));
            }
        }
    }

    /**
     * Wraps the retrieve response in a fresh OCIResponse so setOCIResponse takes its retrieve-PNR
     * branch and recomputes every derived flag.
     */
    private void setRetrievePnrResponseInOCIResponse(RetrievePnrResponse retrievePnrResponse) {
        ociResponse = new OCIResponse();
        ociResponse.setRetrievePnrResponse(retrievePnrResponse);
        setOCIResponse(ociResponse);
    }

    /**
     * Unregisters the control receiver before finishing, so no late broadcast reaches a finishing
     * activity.
     */
    private void doForcedFinish() {
        if (isFromCheckInHub) {
            AnalyticsTracker2.trackScreen("Checkin International");
        } else {
            AnalyticsTracker2.trackScreen("Checkin Domestic");
        }
        unRegisterReceivers();
        finish();
    }

    /**
     * Shows progress first because retrieveBaggageOffer starts a network call whose result closes
     * the dialog.
     */
    private void navigateToBaggage() {
        showLoadingDialog();
        retrieveBaggageOffer();
    }

    /**
     * Runs on the prepare_bags thread. For each selected passenger it builds a BagInfo from the
     * matching legacy response; a passenger with no match gets an empty BagInfo. Zero chosen bags
     * gives type ZERO, special or military items give SPECIAL, anything else FREE. For example, 2
     * bags and no special items gives FREE. The passengers are then saved on every existing cart,
     * or on one new cart when none exist.
     */
    private void processFreeOrSpecialBagsForCheckIn() {
        selectedPassengers.forEach(passenger -> {
            BagInfo bagInfo = new BagInfo();
            if (retrieveBaggageInfoResponses != null) {
                retrieveBaggageInfoResponses
                        .stream()
                        .filter(retrieveBaggageInfoResponse -> retrieveBaggageInfoResponse != null && retrieveBaggageInfoResponse.getCheckinBaggages() != null)
                        .forEach(retrieveBaggageInfoResponse -> {
                            // Overwritten for each response, so bagCurrency ends as the currency
                            // of the last response with bags. An empty bag list leaves it as it was.
                            if (!retrieveBaggageInfoResponse.getCheckinBaggages().isEmpty()) {
                                bagCurrency = (retrieveBaggageInfoResponse.getCheckinBaggages().get(0)).getBaggagePrice().getCurrency();
                            }
                            if (passenger.getPassengerNumber().equals(retrieveBaggageInfoResponse.getPassengerNumber())) {
                                int pendingBags = retrieveBaggageInfoResponse.getBaggageStatus().getNumberOfPendingBags();
                                int numOfBagsSelected = passenger.getCurrentBagCounter();
                                int existingBags = retrieveBaggageInfoResponse.getBaggageStatus().getNumberOfBagsChecked();
                                int excessBags = retrieveBaggageInfoResponse.getBaggageStatus().getNumberExcessBags();
                                // The price comes from the passenger, not from the response, so it
                                // reflects the selection made on the bag screen.
                                final String baggagePrice = Double.toString(passenger.getBaggagePrice());

                                bagInfo.setNumberExistingBags(Integer.toString(existingBags));
                                bagInfo.setNumberOfBagsSelected(Integer.toString(numOfBagsSelected));
                                bagInfo.setNumberPendingBags(Integer.toString(pendingBags));
                                bagInfo.setNumberExcessBags(Integer.toString(excessBags));
                                bagInfo.setCurrency(bagCurrency);
                                bagInfo.setBaggagePrice(baggagePrice);
                                if (numOfBagsSelected == 0) {
                                    bagInfo.setBaggageType("ZERO");
                                } else if (passenger.isSpecialItem() || passenger.isHasMilitaryBags()) {
                                    bagInfo.setBaggageType("SPECIAL");
                                } else {
                                    bagInfo.setBaggageType("FREE");
                                }
                            }
                        });
            }
            passenger.setBagInfo(bagInfo);
        });

        ArrayList<CartDTO> carts = CartHelper.getCarts(this, true);
        ArrayList<CartDTO> cartsToSave = new ArrayList<>();
        if (carts != null) {
            for (CartDTO cartDTO : carts) {
                cartDTO.setTransactionId(transactionId);
                cartDTO.setPassengers(selectedPassengers);
                cartsToSave.add(cartDTO);
            }
        } else {
            CartDTO cartDTO = new CartDTO();
            cartDTO.setTransactionId(transactionId);
            cartDTO.setPassengers(selectedPassengers);
            cartsToSave.add(cartDTO);
        }

        CartHelper.saveCarts(this, cartsToSave);
    }

    /**
     * Sets the shared method code before either call. The bags toggle sends the request through
     * the view model, with results in the observer; otherwise the presenter answers through
     * bagsInfoHandler.
     */
    public void retrieveBagInfo() {

        method = 301;
        if (isZuluCheckInBagsToggleOn) {
            if (isFromCheckInHub) {
                AnalyticsTracker2.trackEvent("Checkin Bags Retrieve International");
            } else {
                AnalyticsTracker2.trackEvent("Checkin Bags Retrieve Domestic");
            }
            checkInPolarisViewModel.retrieveBaggageOffer(confirmationNumber, originAirportCode, travelPartyID, isFromCheckInHub);
        } else {
            checkInPolarisPresenter.retrieveBagOrOciOffer(transactionId, passengerList, bagsInfoHandler, hasBaggageOfferEnabled);
        }
    }

    /**
     * Sets the shared method code to 335 before the presenter sends the selected bags.
     */
    public void processBagInfo(List<BagPassenger> bagPassengers) {
        method = 335;
        checkInPolarisPresenter.processBagOffer(transactionId, bagPassengers);
    }

    /**
     * Works out whether every offer carries miles before launching. It publishes the selection to
     * CheckInManager and, when earlier choices exist, passes them back with the bag-drop advisory
     * suppressed, so returning to the screen keeps the choices.
     */
    @Override
    public void navigateToBagsSelection() {
        AnalyticsTracker2.trackScreen("Check In");
        showMilesOfferInfo = BagOfferHelper.allOffersHaveMiles(checkInPolarisPresenter.getBagOfferInfo());
        dismissDialog();
        CheckInManager.getInstance().setCheckedPassengers(selectedPassengers);

        Intent selectBagsIntent = new Intent(this, SelectBaggageActivity.class);
        selectBagsIntent.putExtra(IS_INTERNATIONAL, isFromCheckInHub);
        selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.bagOfferData", checkInPolarisPresenter.getBagOfferInfo());
        selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.selectedPassengers", new ArrayList<>(selectedPassengers));
        selectBagsIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber);
        selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.showMilesOfferInfo", showMilesOfferInfo);
        selectBagsIntent.putExtra("bags_offer_info", hasBaggageOfferEnabled);
        selectBagsIntent.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode);
        if (customerSelectedBagsMap != null) {
            selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.selectedBags", new HashMap<>(customerSelectedBagsMap));
            selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.suppressBagDropAdvisory", true);
        }
        startActivityForResult(selectBagsIntent, SELECT_BAG_REQUEST_CODE);

    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Loops over every itinerary, so lastSegmentArrivalDateTime ends as the arrival of the last
     * flight in the last itinerary. For itineraries ending at 10:00 and 18:00, the 18:00 value
     * becomes the check-in id. Seat bypass turns on if any itinerary ends in the US. The result
     * returns with request code 5188.
     */
    private void startPassportInformationFlow() {
        AnalyticsTracker2.trackScreen("Check In");

        String lastSegmentArrivalDateTime = null;
        final List<Itinerary> itineraries = ociResponseCached.getRetrievePnrResponse().getPnrDTO().getItineraries();
        boolean usCountryFound = false;

        for (Itinerary itinerary : itineraries) {
            final List<Flight> flights = itinerary.getFlights();
            // Getting the last flight from that Itinerary
            final Flight lastFlight = flights.get(flights.size() - 1);
            lastSegmentArrivalDateTime = lastFlight.getScheduledArrivalDateTime();

            if (DESTINATION_CODE_FOR_ADDRESS_COLLECTION.equalsIgnoreCase(lastFlight.getDestination().getAddress().getCountry().getCode())) {
                usCountryFound = true;
            }
        }

        if (lastSegmentArrivalDateTime != null) {
            Logger2.logInfo(CHECK_IN_POLARIS_TAG, "scheduled arrival datetime is: " + lastSegmentArrivalDateTime);
            CheckInManager.getInstance().setCheckInId(lastSegmentArrivalDateTime);
        }

        CheckInManager.getInstance().setCheckedPassengers(selectedPassengers);

        CheckInManager.getInstance().setBypassSeatSelection(usCountryFound);

        // Cancels any pending location permission request before leaving for the passport screens.
        if (locationPermissionHandler != null) {
            locationPermissionHandler.cancelRequest();
        }

        Intent internationalCheckInStart = new Intent(this, InternationalCheckInPolarisActivity.class);
        if (togglesManager.isFeatureEnabled("zulu_checkin_audit_international")) {
            internationalCheckInStart.putExtra("check_in_travel_docs_origin_airport_code", originAirportCode);
            internationalCheckInStart.putExtra("check_in_travel_docs_request_resource_id", resourceRequestId);
        }
        internationalCheckInStart.putExtra("check_in_travel_docs_jv_seamless_flag", isJVSeamlessTransaction);
        startActivityForResult(internationalCheckInStart, 5188);
    }

    /**
     * Overwrites confirmationNumber with the PNR's own. For non-revenue bookings select-all is
     * forced on and cannot be tapped. Otherwise the listener raises isSelectAllPressed around
     * setSelectAllActions so ociListener does not re-toggle the checkbox during the bulk change.
     */
    private void populateMainHeader() {
        if (ociResponseCached.getRetrievePnrResponse().getPnrDTO() != null) {
            confirmationNumber = ociResponseCached.getRetrievePnrResponse().getPnrDTO().getConfirmationNumber();

            final ArrayList<Passenger> passengers = ociResponseCached.getRetrievePnrResponse().getPnrDTO().getPassengers();
            if (passengers != null) {
                // Formats the passenger count once. The text stays unset if the PNR has no
                // passenger list.
                numberOfPassengersStr = ListUtils.formatCount(passengers.size());
            }
            final TextView confirmationNumberText = findViewById(AppResourceIds.confirmationNumberText);
            confirmationNumberText.setText(confirmationNumber);
            numPassText.setText(numberOfPassengersStr);
            selectAll = findViewById(AppResourceIds.selectAllCheckBox);
            if (isNonRev) {
                selectAll.setChecked(true);
                selectAll.setClickable(false);
            } else {
                selectAll.setOnCheckedChangeListener((view, isChecked) -> {
                    isSelectAllPressed = true;
                    try {
                        setSelectAllActions(isChecked);
                    } catch (Exception e) {
                        Logger2.logErrorWithLevel(CHECK_IN_POLARIS_TAG, e, Log.ERROR);
                    } finally {
                        isSelectAllPressed = false;
                    }
                });
            }
        }
    }

    /**
     * Legacy check-in response handler. On success, setOCIResponse fills processCheckinResponses,
     * which this method then reads. One selected passenger continues at once. For several,
     * controls are refreshed, checked-in passengers are appended, and the flow moves on only when
     * the checked-in count equals the selected count: with 3 selected and 2 checked in, nothing
     * moves on from here.
     */
    private StringResponseCallback processCheckInResponseHandler() {
        return new StringResponseCallback() {

            @Override
            public void onSuccess(String response) {
                removeAirportModeResponseFromCache();
                JSONResponseFactory.setEbpAction(CheckInPolaris.this);
                setOCIResponse(JSONResponseFactory.parseOCIResponse(response));
                CheckInManager.getInstance().setProcessCheckinResponses(processCheckinResponses);
                CheckInManager.getInstance().setCheckedPassengers(selectedPassengers);
                CheckInResponse checkInResponse = convertOldResponseToNewResponse(processCheckinResponses);
                CheckInManager.getInstance().setCheckInResponse(checkInResponse);

                if (selectedPassengers.size() == 1) {
                    checkedInPassengers = processCheckinResponses
                            .stream()
                            .flatMap(process -> process.getPnrDTO().getPassengers().stream())
                            .filter(passenger -> passenger.isCheckedIn())
                            .collect(Collectors.toCollection(ArrayList::new));

                    showCheckInConfirmationOrInvokeGetPnr();
                } else {
                    for (ProcessCheckinResponse checkInUpdate : processCheckinResponses) {
                        ArrayList<Passenger> passengers = checkInUpdate.getPnrDTO().getPassengers();
                        for (int index = 0; index < passengers.size(); index++) {
                            Passenger pax = passengers.get(index);

                            for (OCIControl control : selectedControls) {
                                if (control.getDataProvider().getPassengerNumber().equals(pax.getPassengerNumber())) {
                                    control.setDataProvider(pax);
                                }
                            }
                            if (pax.isCheckedIn()) {
                                checkedInPassengers.add(pax);
                            }
                        }
                    }

                    if (selectedPassengers.size() == checkedInPassengers.size()) {
                        showCheckInConfirmationOrInvokeGetPnr();
                    }
                }
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                removeAirportModeResponseFromCache();
                dismissDialog();
                // Empty server text falls back to default resources. Confirming closes the whole
                // task.
                String errorTitle = !StringUtils2.isEmpty(errorResponse.getErrorTitle()) ? errorResponse.getErrorTitle() : getString(StringIds.defaultErrorTitle);
                String errorMessage = !StringUtils2.isEmpty(errorResponse.getErrorMessage()) ? errorResponse.getErrorMessage() : getString(ResourceIds3.defaultErrorMessage);

                DialogHelper.showMessageDialog(
                        CheckInPolaris.this,
                        errorMessage,
                        errorTitle,
                        ResourceIds3.okButtonLabel,
                        result -> ActivityCompat.finishAffinity(CheckInPolaris.this));
            }
        };
    }

    /**
     * Returns null when mapping throws. The failure is only logged, and CheckInManager then
     * receives that null.
     */
    private CheckInResponse convertOldResponseToNewResponse(List<ProcessCheckinResponse> responseToConvert) {
        CheckInResponse newResponse = null;
        try {
            LegacyCheckInMapper mapper = new LegacyCheckInMapper();
            newResponse = mapper.toCheckInResponse(responseToConvert, this);
        } catch (Exception e) {
            Logger2.logError(CHECK_IN_POLARIS_TAG, e);
        }
        return newResponse;
    }

    /**
     * Whatever the PNR fetch does, the observer ends in navigateToMiriVik.
     */
    private void showCheckInConfirmationOrInvokeGetPnr() {
        // The observer is kept in a field so onDestroy can dispose it if the fetch is still
        // pending.
        singleObserver = getSingleObserver();
        checkInPolarisPresenter.fetchPnrByConfirmation(processCheckinResponses, confirmationNumber, new GcmDeviceIdStore(this).getGcmDeviceId(), singleObserver,
                this, RequestUtilsKt.getRequestInfo());
    }

    /**
     * A response is saved to the trips store only when it parses and its status is not FAIL,
     * compared ignoring case. The finally block keeps navigation going even when reading the body
     * throws.
     */
    private DisposableSingleObserver<ResponseBody> getSingleObserver() {
        return new DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull ResponseBody details) {
                try {
                    GetPNRResponse response = PNRSerializer.deSerializePNR(details.string());
                    if (response != null && !CheckInPolaris.FAIL_STATUS.equalsIgnoreCase(response.getStatus())) {
                        TripsStore.create(CheckInPolaris.this).saveResponse(response, false);
                    }
                } catch (IOException e) {
                    Logger2.logError(CHECK_IN_POLARIS_TAG, e);
                } finally {
                    navigateToMiriVik();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                navigateToMiriVik();
            }
        };
    }

    /**
     * Marks airport-mode data dirty and starts the boarding-pass screen while the PNR fields are
     * still set. doForcedFinish then unregisters receivers and finishes this activity.
     */
    private void navigateToMiriVik() {
        markAirportModeDataDirty(confirmationNumber);
        showBoardingPass();
        dismissDialog();
        doForcedFinish();
        AnalyticsTracker2.trackFinish();
    }

    /**
     * Loads this locator's trip entries and adds them to the dirty airport-mode requests.
     */
    private void markAirportModeDataDirty(String recordLocator) {
        List<UpgradeOptionDetails> airportModeRequests = new MiriVikTripRepository(DeltaApplication.getInstance().getItineraryManager()).getTripEntries(recordLocator);
        new AirportModePreferences(SharedPreferenceStore.getInstance(this)).addDirtyAirportModeRequests(airportModeRequests);
    }

    /**
     * The cache key is read from shared preferences. Called after each check-in success or
     * failure.
     */
    private void removeAirportModeResponseFromCache() {
        removeDataFromCache(AirportModeRequestBody.class,
                new SharedPreferenceManager(getApplicationContext()).getString("AIRPORT_MODE_RESPONSE_CACHE_KEY", ""));
    }

    /**
     * Progress is shown before the checks. An empty selection gives error 303, whose dismiss
     * closes the task. The processor toggle sends check-in through the view model. The legacy path
     * builds CheckInRequest itself: itineraries stay null if the cached chain is broken, bag flags
     * are updated for offers, and TSA opt-in is set only for passengers whose eligibility entry is
     * TRUE.
     */
    private void processCheckIn() {
        showDialog(getString(ResourceIds3.processingCheckInMessage));

        if (selectedPassengers.isEmpty()) {
            showErrorDialog(getString(ResourceIds3.noPassengersSelectedMessage), getString(StringIds.generalErrorTitle), 303);
        } else if (isZuluCheckInProcessorToggleOn) {
            if (isFromCheckInHub) {
                AnalyticsTracker2.trackEvent("Checkin Processor International");
            } else {
                AnalyticsTracker2.trackEvent("Checkin Processor Domestic");
            }
            checkInPolarisViewModel.processCheckIn(confirmationNumber, originAirportCode, selectedStandbyPriority, getSelectedPassengerList(), seamlessPnrDetails, isFromCheckInHub, getAppDeviceId());
        } else {
            ArrayList<Itinerary> itineraries = null;
            try {
                itineraries = ociResponseCached.getRetrievePnrResponse()
                        .getPnrDTO()
                        .getItineraries();
            } catch (NullPointerException npe) {
                Logger2.logErrorWithLevel(CHECK_IN_POLARIS_TAG, npe, Log.ERROR);
            }

            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            boolean isUserSessionAvailable = sessionManager.isUserSessionAvailable();
            CheckInRequest.TransactionHeader transactionHeader = new CheckInRequest.TransactionHeader(transactionId, getAppDeviceId());

            if (hasBaggageOfferEnabled) {
                BagOfferHelper.updateCheckingBagFlags(selectedPassengers);
            }

            if (displayTsaConsent) {
                CollectionUtils2.forEachInList(passenger -> {
                            if (Boolean.TRUE.equals(passengerNumbersAndEligibility.get(passenger.getPassengerNumber()))) {
                                passenger.setTsaBiometricsOptIn(biometricFlag);
                            }
                        },
                        selectedPassengers);
            }

            CheckInRequest checkInRequest = new CheckInRequest(selectedPassengers, confirmationNumber, itineraries, databaseHelper, isUserSessionAvailable, transactionHeader, selectedStandbyPriority);
            StringResponseCallback checkInHandler = processCheckInResponseHandler();
            executeRequest(checkInRequest, checkInHandler);
        }
    }

    private String getAppDeviceId() {
        return new GcmDeviceIdStore(this).getGcmDeviceId();
    }

    /**
     * Replaces the list reference, so later reads and CheckInManager updates use the caller's
     * list.
     */
    public void setSelectedPassengers(List<Passenger> selectedPassengers) {
        this.selectedPassengers = selectedPassengers;
    }

    /**
     * The passenger list takes the single-passenger path when it has one entry and fly-ready is
     * off, or when fly-ready is on and the presenter finds a single eligible passenger. Otherwise
     * inline controls are built with fly-ready off, while with fly-ready on either the hub or
     * advisory branch runs or the passenger-selection activity opens. Advisory dialogs are shown
     * at the end in both cases.
     */
    public void setUpMainUI() {
        Action2<Void> customerAdvisoryDialogConfirmationAction = null;
        if (passengerList != null) {
            populateMainHeader();

            setUpOCIButtons();
            final RetrievePnrResponse response = ociResponseCached.getRetrievePnrResponse();
            if (!(passengerList.size() == 1 && !togglesManager.isFeatureEnabled("fly_ready_checkin"))
                    && !(togglesManager.isFeatureEnabled("fly_ready_checkin")
                    && checkInPolarisPresenter.isSinglePassengerEligible(response.getPassengerEligibiltyList()))
            ) {
                if (!togglesManager.isFeatureEnabled("fly_ready_checkin")) {
                    createOCIControls();
                } else if (isFromCheckInHub || (isInternational && response.getCustomerAdvisoryMessages() != null && !response.getCustomerAdvisoryMessages().isEmpty())) {
                    // With native travel docs from the hub, passengers are preselected by matching
                    // customer ids against those chosen on the hub, and the upgrade flow starts at
                    // once.
                    if (togglesManager.isFeatureEnabled("native_travel_docs") && isFromCheckInHub) {
                        for (Passenger passenger : passengerList) {
                            for (com.cynorix.mobile.android.triprequirement.model.Passenger selectedPax : selectedHubPassenger) {
                                if (passenger.getCustomerId().equals(selectedPax.getCustomerId())) {
                                    selectedPassengers.add(passenger);
                                }
                            }
                        }
                        showLoadingDialog();
                        doUpgradeFlow();
                    }
                } else {
                    showPassengerSelection();
                    dismissDialog();
                }
            } else {
                // For a single passenger the first entry is selected. If an advisory popup is due,
                // its confirmation action continues to attestation; otherwise attestation starts
                // now.
                if (!isEFirst) {
                    selectedPassengers.add(passengerList.get(0));
                    customerAdvisoryDialogConfirmationAction = nothing -> getAttestationInfoOrContinue();
                    continueToAttestationIfAdvisoryDialogNotShown();
                } else if (selectedControls != null && !selectedControls.isEmpty()) {
                    selectedControls.clear();
                    dismissDialog();
                }
            }

            // CheckInManager gets the full passenger list, not only the selected passengers.
            CheckInManager.getInstance().setSelectedPassengers(passengerList);
        }

        showAdvisoryDialog(customerAdvisoryDialogConfirmationAction);
        showMultipleCheckinAdvisoryMessages(customerAdvisoryDialogConfirmationAction);
    }

    private void continueToAttestationIfAdvisoryDialogNotShown() {
        if (!shouldShowCustomerAdvisoryPopup()) {
            getAttestationInfoOrContinue();
        }
    }

    /**
     * A non-empty customer advisory on the cached response means a popup will be shown and will
     * carry the continue action.
     */
    private boolean shouldShowCustomerAdvisoryPopup() {
        return !StringUtils2.isNullOrEmpty(ociResponseCached.getRetrievePnrResponse().getCustomerAdvisory());
    }

    /**
     * Created once. Later calls reuse it even if retrieveBaggageInfoResponses has changed since.
     */
    private void setCustomerAdvisoryViewModel() {
        if (customerAdvisoryViewModel == null) {
            customerAdvisoryViewModel = new CheckInAdvisoryPresenter(ociResponseCached.getRetrievePnrResponse(), retrieveBaggageInfoResponses, this);
        }
    }

    /**
     * Hands the cached PNR for this confirmation number to the presenter.
     */
    private void upgradeFlow() {
        GetPNRResponse tripResponse = TripsStore.create(this).getCachedPnr(confirmationNumber);
        checkInPolarisPresenter.handlePnrForUpgrade(tripResponse);
    }

    public void setCheckInError(CheckInError checkInError) {
        this.checkInError = checkInError;
    }

    /**
     * Rebuilds passengerList from the cached response and adds every passenger both to ociControls
     * and to selectedControls, so all start selected. Under eFirst an earlier selection is cleared
     * first. Views are appended, so a rebuild must empty passengerComponentHolder beforehand, as
     * the 8001 result does.
     */
    private void createOCIControls() {
        passengerList = ociResponseCached.getRetrievePnrResponse().getPnrDTO().getPassengers();

        if (passengerList != null && selectedControls != null) {
            if (isEFirst && !selectedControls.isEmpty()) {
                selectedControls.clear();
            }

            for (Passenger pax : passengerList) {
                controlCounter++;
                OCIControl temp = new OCIControl(this, 495653);
                temp.setId(controlCounter);
                temp.setDataProvider(pax);
                if (isNonRev) {
                    temp.disableOciHeader();
                } else {
                    temp.setUserSelectControlListener(ociListener);
                }
                ociControls.add(temp);
                selectedControls.add(temp);
                passengerComponentHolder.addView(temp);
            }
        }
    }


    /**
     * Under eFirst an existing button is removed before a new one is added, so the holder keeps
     * one button.
     */
    private void setUpOCIButtons() {
        if (isEFirst && buttonComponentHolder != null && buttonComponentHolder.getChildCount() > 0) {
            buttonComponentHolder.removeAllViews();
        }

        buttonControl = new OCIButtonControl(this);
        buttonControl.setState(1);
        if (buttonComponentHolder != null) {
            buttonComponentHolder.addView(buttonControl);
        }
    }

    /**
     * Only one build flavor shows the military-bags button. Select-all is hidden because bag
     * selection no longer chooses passengers.
     */
    private void setTitleSelectBags() {
        if (ListUtils.getFlavor().equals(Flavor.DELTA)) {
            DeltaAndroidUIUtils.setViewVisibility(militaryButton, View.VISIBLE);
        } else {
            DeltaAndroidUIUtils.setViewVisibility(militaryButton, View.GONE);
        }
        sharedDisplayUtil.applyText(titleText, ResourceIds3.selectBagsTitle);
        sharedDisplayUtil.applyText(instructText, ResourceIds3.selectBagsInstructions);
        if (selectAll != null) {
            selectAll.setVisibility(View.GONE);
        }
        if (selectAllText != null) {
            selectAllText.setVisibility(View.GONE);
        }
    }

    private void unRegisterReceivers() {
        String unRegisterReceivers = "unRegisterReceivers call";
        Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, unRegisterReceivers, Log.DEBUG);
        if (isReceiverRegistered) {
            unRegisterReceivers = "unRegistering Receivers";
            Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, unRegisterReceivers, Log.DEBUG);
            isReceiverRegistered = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(checkinControlReceiver);
        } else {
            unRegisterReceivers = "Receivers already unregistered, no action taken";
            Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, unRegisterReceivers, Log.DEBUG);
        }
    }

    /**
     * Pairs with onCreate: unsubscribes purchaseListener from the static bus and drops control
     * references.
     */
    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {

        checkInError = null;
        ociControls = null;
        if (selectedControls != null && !selectedControls.isEmpty()) {
            selectedControls.clear();
        }
        selectedControls = null;
        buttonControl = null;
        purchaser.unsubscribe("com.cynorix.mobile.services.core.PurchaseEvent", purchaseListener);
    }

    /**
     * Skipped while a control tap is being handled, so the checkbox update made inside ociListener
     * does not fire a bulk change back.
     */
    private void setSelectAllActions(boolean isChecked) {
        if (!isUserSelectControlPressed) {
            for (BaseControl control : ociControls) {
                if (!(control.getComponentState() == 561720)) {
                    control.applyToAllOCI();
                }
                if (!isChecked) {
                    control.applyToAllOCI();
                    buttonControl.setState(2);
                }
            }
        }
    }

    /**
     * processFreeOrSpecialBagsForCheckIn runs off the main thread. Its completion is posted to
     * bagsHandler on the main looper, which then calls processBags.
     */
    private void runPrepareBags() {
        Thread prepareBagsThread = new Thread(null, prepareBagsRunnable, "prepare_bags");
        CustomProgress.show(this, getString(ResourceIds3.processingBagsMessage), false);
        prepareBagsThread.start();
    }

    private final Handler bagsHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.arg1 == PREPARE_BAGS) {
            processBags(null);
        }
        return true;
    });

    private final Runnable prepareBagsRunnable = () -> {
        processFreeOrSpecialBagsForCheckIn();

        Message msg = Message.obtain();
        msg.arg1 = PREPARE_BAGS;
        bagsHandler.sendMessage(msg);
    };

    /**
     * The static method field is set to 302 before the service starts, because paymentHandler
     * later publishes that value for purchaseListener. The payment reference id is added only when
     * present, as after 3DS success.
     */
    private void processBags(@Nullable String paymentReferenceId) {
        showProgressOrLoadingDialog();
        method = 302;

        Intent cartIntent = new Intent(this, DeltaCartService.class);
        cartIntent.putExtra(DeltaCartService.EXTRA_LISTENER, new CartListener());
        cartIntent.putExtra(DeltaCartService.PAYMENT_REQUEST_TYPE, method);
        cartIntent.putExtra("cardNo", cardNo);
        if (!StringUtils2.isEmpty(paymentReferenceId)) {
            cartIntent.putExtra(DeltaCartService.EXTRA_PAYMENT_REF_ID, paymentReferenceId);
        }
        startService(cartIntent);
    }

    /**
     * Reuses an open progress dialog. A new one shows the literal text.
     */
    private void showProgressOrLoadingDialog() {
        if (CustomProgress.isShowing()) {
            CustomProgress.updateMessage(this, getString(ResourceIds3.processingBagsMessage));
        } else {
            CustomProgress.show(this, "Processing bags...", false);
        }
    }

    /**
     * Result 1005 from the complimentary-upgrade screen continues to DorveVex; any other result
     * ends check-in.
     */
    private void onComplimentaryUpgrade(int resultCode) {
        if (1005 == resultCode) {
            getDorveVexInfo();
        } else {
            doForcedFinish();
        }
    }


    /**
     * Only RESULT_OK from the travel advisory continues to PNR validation; anything else ends
     * check-in.
     */
    private void onMilaNix(int resultCode) {
        if (RESULT_OK == resultCode) {
            validatePnr();
        } else {
            doForcedFinish();
        }
    }

    /**
     * No cached PNR or itineraries counts as domestic. Domestic with the audit toggle runs the
     * view-model audit. International with the international audit toggle goes to
     * validateInternationalCheckIn. Every other case uses the presenter's validatePnr with method
     * 300, and its answer arrives through validatePNRHandler.
     */
    private void validatePnr() {
        GetPNRResponse mPNRResponse = TripsStore.create(this).getCachedPnr(confirmationNumber);
        getPNRResponse = mPNRResponse;
        boolean result = false;
        if (mPNRResponse != null && mPNRResponse.getItineraries() != null) {
            result = checkInPolarisViewModel.isInternationalItinerary(getPNRResponse.getItineraries(), originAirportCode);
        }

        if (!result && togglesManager.isFeatureEnabled("zulu_checkin_audit")) {
            startLoadingForAudit();
            checkInPolarisViewModel.executeAudit(originAirportCode, getPNRResponse);
        } else if (result && togglesManager.isFeatureEnabled("zulu_checkin_audit_international")) {
            validateInternationalCheckIn(result);
        } else {
            method = 300;
            checkInPolarisPresenter.validatePnr(
                    confirmationNumber,
                    originAirportCode,
                    validatePNRHandler,
                    result,
                    togglesManager.isFeatureEnabled("zulu_checkin_audit_international")
            );
        }
    }

    /**
     * Without seamless support the presenter validates as in validatePnr. Otherwise an audit runs,
     * using the PNR variant when native travel docs are on and the user came from the hub.
     */
    private void validateInternationalCheckIn(boolean result) {
        if (togglesManager.isFeatureEnabled("zulu_seamless_checkin")) {
            startLoadingForAudit();
            if (togglesManager.isFeatureEnabled("native_travel_docs") && isFromCheckInHub) {
                checkInPolarisViewModel.executeAuditPnr(originAirportCode, getPNRResponse);
            } else {
                checkInPolarisViewModel.executeAudit(originAirportCode, getPNRResponse);
            }
        } else {
            method = 300;
            checkInPolarisPresenter.validatePnr(
                    confirmationNumber,
                    originAirportCode,
                    validatePNRHandler,
                    result,
                    togglesManager.isFeatureEnabled("zulu_checkin_audit_international")
            );
        }
    }

    /**
     * A cancel finishes. With offers, the chosen bags are read from the result. When some
     * passenger has offers and unallocated bags exist, a matching paid offer opens the payment
     * summary; otherwise bags are processed without payment. With nothing to allocate, standby or
     * disclaimer routing follows. The legacy path reads the total and the passengers from the
     * result instead.
     */
    private void onSelectBagResult(int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            doForcedFinish();
        } else {
            if (hasBaggageOfferEnabled) {
                customerSelectedBagsMap = (HashMap<String, SelectedBaggageInfo>) data.getSerializableExtra("com.cynorix.mobile.android.baggage.selectedBagResult");
                final List<BagPassengerResponse> bagRetrievalResponse = checkInPolarisPresenter.getBagOfferInfo().getPassengers();

                boolean hasBagOffer = CollectionUtils2.anyMatch(bagInfo -> !bagInfo.getOffers().isEmpty(), bagRetrievalResponse);

                if (hasBagOffer && BagOfferHelper.hasUnallocatedBags(customerSelectedBagsMap, bagRetrievalResponse)) {
                    isBagsPurchased = BagOfferHelper.hasMatchingOfferForSelection(customerSelectedBagsMap, bagRetrievalResponse);
                    if (isBagsPurchased) {
                        showPaymentSummary(302);
                    } else if (isZuluCheckInBagsToggleOn) {
                        isBagCCInfoAvailable = true;
                        processBaggageOffer(null);
                    } else {
                        List<BagPassenger> bagsPassengerList = BagOfferHelper.buildBagPassengers(customerSelectedBagsMap, null, checkInPolarisPresenter.getBagOfferInfo().getPassengers());
                        processBagInfo(bagsPassengerList);
                    }
                } else {
                    checkInPolarisPresenter.routeStandbyOrDisclaimer(ociResponseCached);
                }
            } else {
                // Any positive total counts as a purchase. For example, 35.0 sets isBagsPurchased
                // and grandTotalCost to 35.0 and opens the 302 summary.
                double bagsTotalCost = data.getDoubleExtra("com.cynorix.mobile.android.baggage.selectedBagPurchasedExtra", 0.0);
                isBagsPurchased = bagsTotalCost > 0;
                grandTotalCost = bagsTotalCost;

                selectedPassengers = data.getParcelableArrayListExtra("com.cynorix.mobile.android.baggage.selectedPassengers");

                if (isBagsPurchased) {
                    showPaymentSummary(302);
                } else if (isZuluCheckInBagsToggleOn) {
                    processBaggageOffer(null);
                } else {
                    runPrepareBags();
                }
            }
        }
    }

    /**
     * Sends the current bag map, card-availability flag and offer info to the view model. The
     * answer arrives as ProcessBaggageOffer results in the observer.
     */
    private void processBaggageOffer(@Nullable String paymentReferenceId) {
        showLoadingDialog();
        checkInPolarisViewModel.processBaggageOffer(paymentReferenceId, confirmationNumber, originAirportCode, customerSelectedBagsMap, isBagCCInfoAvailable, checkInPolarisPresenter.getBagOfferInfo(), selectedPassengers, isFromCheckInHub);
    }

    /**
     * 1003 records "Y" and 1004 records "N". Any other result keeps the previous value, and
     * check-in runs in every case.
     */
    private void onTsaBiometricsResult(final int resultCode) {
        switch (resultCode) {
            case 1003: {
                biometricFlag = "Y";
                break;
            }
            case 1004: {
                biometricFlag = "N";
                break;
            }
        }
        processCheckIn();
    }

    /**
     * Sets method to 307 so the purchase bus later reports an upgrade purchase rather than bags.
     */
    private void purchaseEFirstUpgrade() {
        showDialog(getString(ResourceIds3.purchasingEFirstMessage));
        method = 307;
        final Intent cartIntent = new Intent(this, DeltaCartService.class);
        cartIntent.putExtra(DeltaCartService.EXTRA_LISTENER, new CartListener());
        cartIntent.putExtra(DeltaCartService.PAYMENT_REQUEST_TYPE, method);
        cartIntent.putExtra("cardNo", cardNo);
        startService(cartIntent);
    }

    /**
     * Listens for control dispatches and button broadcasts on the local broadcast manager.
     */
    private void registerReceivers() {
        String registerReceivers = "registerReceivers call";
        Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, registerReceivers, Log.DEBUG);
        if (!isReceiverRegistered) {
            registerReceivers = "Registering Receivers";
            Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, registerReceivers, Log.DEBUG);
            IntentFilter controlFilter = new IntentFilter("com.cynorix.mobile.android.view.DISPATCH_FROM_CONTROL");
            controlFilter.addAction("com.cynorix.mobile.android.checkin.OCI_BUTTON_CONTROL_BROADCAST");
            LocalBroadcastManager.getInstance(this).registerReceiver(checkinControlReceiver, controlFilter);
            isReceiverRegistered = true;
        } else {
            registerReceivers = "Receivers already registered, no action taken";
            Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, registerReceivers, Log.DEBUG);
        }
    }

    /**
     * Receivers are registered again before dispatching, because steps started here can broadcast
     * to checkinControlReceiver before onResume runs. Registration does nothing if already active.
     * Each case handles the result of one activity this class starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        registerReceivers();
        final CheckInManager checkinState = CheckInManager.getInstance();
        switch (requestCode) {
            case CHECKIN_INTERCEPT_REQUEST_CODE:
                handleActivityResultFromCheckInIntercept(resultCode);
                break;

            case SELECT_BAG_REQUEST_CODE:
                onSelectBagResult(resultCode, data);
                break;

            case 2001:
                onComplimentaryUpgrade(resultCode);
                break;

            case 2002:
                onCheckinPassengerActivityComplimentaryUpgrade(resultCode, data);
                break;

            // 5193 and 5201 go to trip details using the locator in CheckInManager, and 82258
            // closes check-in. Other results are read from data and ignored when data is null.
            case 5188:
                if (resultCode == 5193 || resultCode == 5201) {
                    showFlightDetails(checkinState.getRecordLocator(), checkinState.getLastName(), checkinState.getCurrentPassenger());
                } else if (resultCode == 82258) {
                    doForcedFinish();
                } else if (data != null) {
                    // Missing extras read as false, so a result without them is treated as
                    // incomplete documents.
                    final boolean allPassengersCompleteDocs = data.getBooleanExtra("allPassengersCompleteDocs", false);
                    final boolean hitBackButtonFromPassportForm = data.getBooleanExtra("hitBackButtonFromPassportForm", false);
                    if (hitBackButtonFromPassportForm) {
                        showFlightDetails(confirmationNumber, segmentId, null);
                    } else if (!allPassengersCompleteDocs) {
                        if (checkinState.getSelectedPassengers().isEmpty()) {
                            showFlightDetails(confirmationNumber, segmentId, null);
                        } else if (passengerList.size() > 1) {
                            if (togglesManager.isFeatureEnabled("checkin_complimentary_upgrade_android")) {
                                getComplimentaryUpgrade();
                            } else {
                                refreshToShowBags = true;
                                getDorveVexInfo();
                            }
                        } else {
                            showFlightDetails(confirmationNumber, segmentId, null);
                        }
                    } else {
                        // Seamless flow is supported unless this is a JV seamless transaction and
                        // the seamless toggle is off.
                        boolean isSeamlessFlowSupported = togglesManager.isFeatureEnabled("zulu_seamless_checkin") || !isJVSeamlessTransaction;
                        if (togglesManager.isFeatureEnabled("zulu_checkin_audit_international") && isSeamlessFlowSupported) {
                            // The documents screen may send back an updated retrieve response as
                            // JSON. Passing it through setOCIResponse recomputes the derived
                            // state.
                            String updatedRetrievePnrJson = data.getStringExtra("com.cynorix.mobile.android.checkin.passengerCheckinData");
                            if (updatedRetrievePnrJson != null) {
                                final Gson gson = new Gson();
                                RetrievePnrResponse updatedRetrievePnrResponse = gson.fromJson(updatedRetrievePnrJson, RetrievePnrResponse.class);
                                ociResponse.setRetrievePnrResponse(updatedRetrievePnrResponse);
                                setOCIResponse(ociResponse);
                            }
                        }
                        if (togglesManager.isFeatureEnabled("checkin_complimentary_upgrade_android")) {
                            getComplimentaryUpgrade();
                        } else {
                            refreshToShowBags = true;
                            getDorveVexInfo();
                            doShowBagsState = false;
                        }
                        if (selectAll != null) {
                            selectAll.setVisibility(View.GONE);
                        }

                        if (selectAllText != null) {
                            selectAllText.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case 5200:
                Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "in CheckInPolaris and we are BACK FROM show efirst unavailable", Log.DEBUG);
                break;

            case 30034: {
                ArrayList<Passenger> militaryPassengers = checkinState.getSelectedMilitaryPassengers();
                for (int index = 0; index < selectedControls.size(); index++) {
                    OCIControl control = selectedControls.get(index);
                    // Passengers are matched by a "LAST.FIRST" key from their NIN names. A control
                    // is marked when its key matches a military passenger, or when any listed
                    // military passenger already has military bags.
                    String fullName = control.getDataProvider().getLastNIN() + "." + control.getDataProvider().getFirstNIN();
                    boolean hasMilitaryBags = false;
                    if (militaryPassengers != null && !militaryPassengers.isEmpty()) {
                        for (Passenger passenger : militaryPassengers) {
                            if (fullName.equals(passenger.getLastNIN() + "." + passenger.getFirstNIN())
                                    || passenger.isHasMilitaryBags()) {
                                hasMilitaryBags = true;
                                break;
                            }
                        }
                    }
                    if (hasMilitaryBags) {
                        control.setForMilitaryBags();
                        buttonControl.setState(7);
                        totalBagsLayout.setVisibility(View.GONE);
                    } else {
                        control.removeMilitaryBags();
                    }
                }
                break;
            }

            case 40022:
                // Any result except 40023 continues. If any passenger needs TSA consent the
                // consent screen comes first, otherwise check-in is submitted.
                if (resultCode != 40023) {
                    if (displayTsaConsent) {
                        startActivityForResult(new Intent(this, BiometryConsentActivity.class), 40025);
                    } else {
                        processCheckIn();
                    }
                } else {
                    doForcedFinish();
                }
                break;

            case 8000:
                // Result 9029 brings card data. With a card, 3DS authentication runs; without one,
                // bags are processed directly, through the view model or the legacy presenter
                // call.
                if (resultCode == 9029) {
                    if (data != null && data.getExtras() != null) {
                        final Bundle extras = data.getExtras();
                        bagCreditCardInformation = (BagCreditCardInformation) extras.getParcelable("bagCreditCardInfo");
                        email = extras.getString("email");
                        completePhoneNumber = extras.getString("completePhoneNumber");
                    }
                    if (bagCreditCardInformation != null) {
                        if (isZuluCheckInBagsToggleOn) {
                            isBagCCInfoAvailable = true;
                        }
                        doBagsPaymentAuthentication(email, completePhoneNumber);
                    } else if (isZuluCheckInBagsToggleOn) {
                        processBaggageOffer(null);
                    } else {
                        processBagInfo(BagOfferHelper.buildBagPassengers(customerSelectedBagsMap, bagCreditCardInformation,
                                checkInPolarisPresenter.getBagOfferInfo().getPassengers()));
                    }
                } else if (data != null && data.getExtras() != null) {
                    final Bundle extras = data.getExtras();
                    cardNo = extras.getString("cardNo");
                    cardHolderName = extras.getString("cardHolderName");
                    last4Digits = extras.getString("last4Digits");
                    boolean isFromDeleteAllLocalCart = extras.getBoolean("isFromDeleteAllLocalCart");
                    boolean isAfterEFirstPurchase = extras.getBoolean("isEFirst", false);
                    int fromPurchaseSummary = extras.getInt("fromPurchaseSummary");
                    // The code tells which purchase-summary action returned: 334 goes back to
                    // check-in, 302 pays for bags, 307 buys the upgrade. Any other value does
                    // nothing.
                    switch (fromPurchaseSummary) {
                        case 334:
                            if (isZuluCheckInBagsToggleOn) {
                                isBagCCInfoAvailable = false;
                            }
                            purchaseBackToCheckin(isFromDeleteAllLocalCart, isAfterEFirstPurchase);
                            break;
                        case 302:
                            String userEmail = extras.getString("email");
                            String userPhone = extras.getString("completePhoneNumber");
                            doBagsPayment(userEmail, userPhone);
                            break;
                        case 307:
                            purchaseEFirstUpgrade();
                            break;
                    }
                }
                break;

            // Returning from purchase confirmation: an upgrade purchase continues to passport data
            // or bag retrieval. A bag purchase rebuilds the controls in their after-purchase state
            // and routes to standby or disclaimer.
            case 8001:
                if (isEFirst) {
                    if (isInternational) {
                        startPassportInformationFlow();
                    } else {
                        retrieveBagInfo();
                    }
                } else {
                    if (isBagsPurchased) {
                        passengerComponentHolder.removeAllViews();
                        createOCIControls();
                        for (OCIControl control : selectedControls) {
                            control.setBagsStateAfterPurchase();
                        }
                        checkInPolarisPresenter.routeStandbyOrDisclaimer(ociResponseCached);
                    }
                }
                buttonControl.setState(7);
                break;

            // Both extras are checked independently, so when both are true the flow continues to
            // DorveVex and also opens the 307 summary.
            case 20001:
                if (data.getBooleanExtra("Continue", false)) {
                    getDorveVexInfo();
                }
                if (data.getBooleanExtra("payNow", false)) {
                    efirstUpgradeClass = data.getStringExtra("com.cynorix.android.upsell_class");
                    showPaymentSummary(307);
                }
                break;

            // International counterpart of 20001: "Continue" goes to passport data instead of
            // DorveVex.
            case 20002:
                if (data.getBooleanExtra("Continue", false)) {
                    startPassportInformationFlow();
                }
                if (data.getBooleanExtra("payNow", false)) {
                    efirstUpgradeClass = data.getStringExtra("com.cynorix.android.upsell_class");
                    showPaymentSummary(307);
                }
                break;

            case 40024:
                onMilaNix(resultCode);
                break;

            case 40025:
                onTsaBiometricsResult(resultCode);
                break;

            // 13398 continues to baggage offers and 13400 ends check-in. Other results leave the
            // screen as it is.
            case 40026:
                if (13398 == resultCode) {
                    retrieveBaggageOffer();
                } else if (13400 == resultCode) {
                    doForcedFinish();
                }
                break;

            // 13401 continues to the upgrade flow and 13408 ends check-in.
            case 40027:
                if (13401 == resultCode) {
                    upgradeFlow();
                } else if (13408 == resultCode) {
                    doForcedFinish();
                }
                break;

            // 13409 stores the chosen standby priority and shows the disclaimer; 13410 ends
            // check-in.
            case 40028:
                if (13409 == resultCode) {
                    selectedStandbyPriority = data.getStringExtra("selectedStandbyPriority");
                    showBaggageDisclaimer();
                } else if (resultCode == 13410) {
                    doForcedFinish();
                }
                break;

            // After the multi-message advisory, fly-ready check-in continues to passenger
            // selection.
            case 40029:
                if (togglesManager.isFeatureEnabled("fly_ready_checkin")) {
                    showPassengerSelection();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The retrieve response travels as JSON. The chosen passengers come back with request code
     * 2002.
     */
    private void showPassengerSelection() {
        AnalyticsTracker2.trackScreen("Check In");
        Intent intent = new Intent(this, CheckinPassengerActivity.class);
        if (ociResponseCached != null && ociResponseCached.getRetrievePnrResponse() != null) {
            intent.putExtra("com.cynorix.mobile.android.checkin.passengerCheckinData", GsonProvider.getGson().toJson(ociResponseCached.getRetrievePnrResponse()));
        }
        startActivityForResult(intent, 2002);
    }

    /**
     * The result must be 2002 with extras. The passenger list is parsed from JSON through a Gson
     * TypeToken, converted, and the flow continues to attestation; anything else ends check-in.
     */
    private void onCheckinPassengerActivityComplimentaryUpgrade(int resultCode, Intent data) {
        if (2002 == resultCode && data.getExtras() != null) {
            final String checkinPassengerDataString = data.getStringExtra("com.cynorix.mobile.android.checkin.passengerListCheckinData");
            List<Passenger> models = GsonProvider.getGson().fromJson(checkinPassengerDataString, new TypeToken<List<Passenger>>() {
            }.getType());
            selectedPassengers = new PassengerConverter().convert(models, this);
            getAttestationInfoOrContinue();
        } else {
            doForcedFinish();
        }
    }

    /**
     * Only the record locator is passed. The flags reuse an existing trips screen in the back
     * stack before this activity finishes.
     */
    private void showFlightDetails(String recordLocator, String lastName, Passenger passenger) {
        final Intent bottomNavigation = new Intent(this, BottomNavigationBarActivity.class);
        bottomNavigation.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
        bottomNavigation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bottomNavigation.putExtra("com.cynorix.mobile.android.pnr", recordLocator);
        startActivity(bottomNavigation);
        doForcedFinish();
    }

    /**
     * Button 0 opens the redirect URL, asking for GDPR consent first when required; both consent
     * answers close the whole task. Button 1 only ends check-in.
     */
    @Override
    public void onDialogButtonClicked(final String url, final int buttonIndex) {
        if (buttonIndex == 0) {
            boolean isDialogRequired = new GdprConsentRequest.Builder()
                    .setContext(this)
                    .setUrl(url)
                    .build()
                    .isConsentRequired();
            VoidCallback onPositiveAction = () -> {
                AnalyticsTracker2.trackScreen("Check In");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                ActivityCompat.finishAffinity(this);
            };
            if (isDialogRequired) {
                DeltaAndroidUIUtils.showConfirmDialog(
                        this,
                        onPositiveAction,
                        () -> ActivityCompat.finishAffinity(this)
                );
            } else {
                onPositiveAction.invoke();
            }
        } else if (buttonIndex == 1) {
            doForcedFinish();
        }
    }

    /**
     * Three paths after 3DS: the bags toggle processes the offer with the payment reference,
     * offer-enabled bags are rebuilt and sent with payment through the presenter, and legacy bags
     * go to the cart service with the reference.
     */
    @Override
    public void on3dsSuccess(final String paymentReferenceId) {
        if (isZuluCheckInBagsToggleOn) {
            processBaggageOffer(paymentReferenceId);
        } else {
            if (hasBaggageOfferEnabled) {
                final CheckinFlowPresenter checkinFlow = checkInPolarisPresenter;
                final List<BagPassenger> bagPassengerList = BagOfferHelper.buildBagPassengersForPnr(customerSelectedBagsMap, bagCreditCardInformation, checkinFlow.getBagOfferInfo().getPassengers(),
                        paymentReferenceId);
                checkinFlow.processBagOfferWithPayment(transactionId, paymentReferenceId, bagPassengerList);
            } else {
                processBags(paymentReferenceId);
            }
        }
    }

    /**
     * 3ds authentication call is completed and failed
     */
    @Override
    public void on3dsFailure(String errorCode, String errorMessage) {
        dismissDialog();
        // runOnUiThread puts the dialog on the main thread whatever thread delivers the callback.
        runOnUiThread(() -> showErrorDialog(new NetworkError(null, errorMessage, errorCode)));
    }

    @Override
    public void onFailureSetHasIOException(boolean hasIOException) {
        setHasIOException(hasIOException);
    }

    /**
     * 3ds authentication call is completed and cancel
     */
    @Override
    public void on3dsCancel() {
        dismissDialog();
    }

    /**
     * Unregistering here is balanced by registration in onResume and onActivityResult.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unRegisterReceivers();
    }

    /**
     * The observer is disposed before teardown so its finally block cannot navigate from a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (singleObserver != null) {
            singleObserver.dispose();
        }
        unRegisterPnrRefreshReceiver();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceivers();
    }

    /**
     * Asks for location permission on every start while the notification feature is enabled.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (new FeatureFlags().isEnabled(Feature.NOTIFICATION)) {
            locationPermissionHandler.requestLocationPermission(this);
        }
    }

    public List<OCIControl> getSelectedControls() {
        return selectedControls;
    }

    /**
     * Depends on isZuluCheckInProcessorToggleOn, so it is called from setOCIResponse right after
     * that flag is computed.
     */
    private void registerPnrRefreshReceiver() {
        if (isZuluCheckInProcessorToggleOn && !isPnrRefreshReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(pnrRefreshBroadcastReceiver,
                    new IntentFilter("GET_PNR"));
            isPnrRefreshReceiverRegistered = true;
        }
    }

    /**
     * Both advisory methods share one lazily created presenter. The confirmation action is null
     * except in the single-passenger path.
     */
    public void showAdvisoryDialog(Action2<Void> confirmationAction) {
        setCustomerAdvisoryViewModel();
        customerAdvisoryViewModel.showCheckInAdvisory(CheckInPolaris.this, confirmationAction);
    }

    public void showMultipleCheckinAdvisoryMessages(Action2<Void> confirmationAction) {
        setCustomerAdvisoryViewModel();
        customerAdvisoryViewModel.showCheckInAdvisories(CheckInPolaris.this, confirmationAction);
    }

    @Override
    public void showLoadingDialog() {
        showDialog(getString(StringIds.loadingMessage));
    }

    /**
     * A new dialog is shown directly. When one is already open, only its message is updated, on
     * the UI thread.
     */
    public void showDialog(String message) {
        if (!CustomProgress.isShowing()) {
            CustomProgress.show(this, message, false);
        } else {
            runOnUiThread(() -> CustomProgress.updateMessage(this, message));
        }
    }

    public void showDialogInContinuation(int resourceId) {
        CustomProgress.showInContinuation(this, getString(resourceId), false);
    }

    @Override
    public void dismissDialog() {
        CustomProgress.dismiss();
    }

    /**
     * Offline, the no-internet dialog replaces whatever was passed. A null message shows nothing.
     * On dismiss, codes 300, 301 and 303 close the task, 302 reopens the payment summary if bags
     * were bought, and other codes only close the dialog.
     */
    @Override
    public void showErrorDialog(String errorMessage, String errorDialogTitle, final int message) {
        AnalyticsTracker2.trackScreen("Check In");

        if (isConnectedToInternet) {
            if (errorMessage != null) {
                trackingObject.trackErrorMessage("check-in", errorMessage);

                Action2<Void> dismissAction = voidNothing -> {
                    switch (message) {
                        case 300:
                        case 301:
                        case 303:
                            if (locationPermissionHandler != null) {
                                locationPermissionHandler.cancelRequest();
                            }
                            ActivityCompat.finishAffinity(this);
                            break;

                        case 302:
                            if (isBagsPurchased) {
                                showPaymentSummary(message);
                            }
                            break;
                    }
                };
                DialogHelper.showCancelableDialog(
                        this,
                        errorMessage,
                        errorDialogTitle,
                        ResourceIds3.okButtonLabel,
                        false,
                        dismissAction
                );
            }
        } else {
            trackingObject.trackErrorMessage("check-in", getString(StringIds.noInternetMessage));
            DeltaAndroidUIUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Same dismiss rules as showErrorDialog, but only 301 and 302 are handled.
     */
    @Override
    public void showNetworkError(NetworkError networkError, int errorType) {
        Action2<Void> dismissAction = voidNothing -> {
            switch (errorType) {
                case 301:
                    if (locationPermissionHandler != null) {
                        locationPermissionHandler.cancelRequest();
                    }
                    ActivityCompat.finishAffinity(this);
                    break;
                case 302:
                    if (isBagsPurchased) {
                        showPaymentSummary(errorType);
                    }
                    break;
            }
        };
        DialogHelper.showCancelableDialog(
                this,
                networkError.getErrorMessage(getResources()),
                networkError.getErrorTitle(getResources()),
                ResourceIds3.okButtonLabel,
                false,
                dismissAction
        );
    }

    /**
     * Confirming the dialog ends check-in for this activity only, unlike the finishAffinity
     * dialogs above.
     */
    public void showErrorDialog(@NonNull NetworkError error) {
        Action2<Void> dismissAction = voidNothing -> doForcedFinish();
        DialogHelper.showMessageDialog(
                this,
                error.getErrorMessage(getResources()),
                error.getErrorTitle(getResources()),
                ResourceIds3.okButtonLabel,
                dismissAction
        );
    }

    /**
     * Reopens legacy bag selection with offers and miles switched off, passing the stored baggage
     * responses or an empty list.
     */
    private void refreshViewAfterRemovePassenger(List<Passenger> selectedPassengers) {
        Intent selectBagsIntent = new Intent(this, SelectBaggageActivity.class);
        selectBagsIntent.putExtra(IS_INTERNATIONAL, isFromCheckInHub);
        selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.selectedPassengers", new ArrayList<>(this.selectedPassengers));
        if (retrieveBaggageInfoResponses != null) {
            selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.bagOfferData", new ArrayList<>(retrieveBaggageInfoResponses));
        } else {
            selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.bagOfferData", new ArrayList<>());
        }
        selectBagsIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber);
        selectBagsIntent.putExtra("com.cynorix.mobile.android.baggage.showMilesOfferInfo", false);
        selectBagsIntent.putExtra("bags_offer_info", false);
        selectBagsIntent.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode);
        if (ociResponseCached != null) {
            selectBagsIntent.putExtra("com.cynorix.mobile.services.bean.checkin.retrievePnrResponse",
                    ociResponseCached.getRetrievePnrResponse());
        }
        startActivityForResult(selectBagsIntent, SELECT_BAG_REQUEST_CODE);
    }

    /**
     * Returns an empty string when the cached response has no PNR DTO.
     */
    private String getItineraryConfirmationDetails() {
        final PnrDTO pnrDto = ociResponseCached.getRetrievePnrResponse().getPnrDTO();
        return pnrDto != null ? pnrDto.getConfirmationNumber() : "";
    }

    /**
     * Reads the complimentary upgrades stored on ociResponse by
     * handleGetComplimentaryUpgradeSuccess. The result returns with request code 2001.
     */
    public void showComplimentaryUpgrade() {
        final Intent complimentaryUpgradeIntent = new Intent(this, ComplimentaryUpgradeActivity.class);
        complimentaryUpgradeIntent.putExtra("com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.COMPLIMENTARY_UPGRADE_RESPONSE",
                ociResponse.getComplimentaryUpgradeResponses().toJSON());
        complimentaryUpgradeIntent.putExtra("com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.CHECKIN_TRANSACTION_ID", transactionId);
        complimentaryUpgradeIntent.putExtra("com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.CHECKIN_JV_SEAMLESS_TRANSACTION_ID", isJVSeamlessTransaction);
        complimentaryUpgradeIntent.putExtra("com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.CONFIRMATION_NUMBER", confirmationNumber);
        complimentaryUpgradeIntent.putExtra("com.cynorix.mobile.android.isFromCheckinHub", isFromCheckInHub);

        startActivityForResult(complimentaryUpgradeIntent, 2001);
    }

    private void showDorveVexForm(DorveVexResponseModel dorveVexResponseModel) {
        final Intent dorveVexIntent = new Intent(this, DorveVexActivity.class);
        dorveVexIntent.putExtra(DorveVexActivity.EXTRA_CONTACT_TRACING_RESPONSE, dorveVexResponseModel);

        startActivityForResult(dorveVexIntent, 40026);
    }

    /**
     * Starts the advisory screen without waiting for a result and ends check-in.
     */
    public void showCheckinAdvisory(String title, String message) {
        Intent checkinAdvisoryIntent = new Intent(this, CheckInAdvisoryActivity.class);
        checkinAdvisoryIntent.putExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_TITLE", title);
        checkinAdvisoryIntent.putExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_MESSAGE", message);
        startActivity(checkinAdvisoryIntent);
        doForcedFinish();
    }

    /**
     * The arguments are reset on the shared fragment each time. It is shown only when no fragment
     * with that tag is attached, and its click continues to passenger selection under fly-ready.
     */
    @Override
    public void showCheckInAdvisoryDialog(String title, String message) {
        final Bundle bundle = new Bundle();
        bundle.putString(ADVISORY_BUTTON_TITLE, getResources().getString(ResourceIds3.okButtonLabel));
        bundle.putString(ADVISORY_DETAILS, message);
        bundle.putString(ADVISORY_TITLE, title);
        checkInDialogFragment.setArguments(bundle);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment dialogFragment = fragmentManager.findFragmentByTag("checkin_advisory_dialog");
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            checkInDialogFragment.showNow(fragmentManager, "checkin_advisory_dialog");
            checkInDialogFragment.setAdvisoryDialogClickListener(() -> {
                if (togglesManager.isFeatureEnabled("fly_ready_checkin")) {
                    showPassengerSelection();
                }
            });
        }
    }

    @Override
    public void showCheckinAdvisoryMultiMessages(String title, String message) {
        Intent checkinAdvisoryIntent = new Intent(this, CheckInAdvisoryActivity.class);
        checkinAdvisoryIntent.putExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_TITLE", title);
        checkinAdvisoryIntent.putExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_MESSAGE", message);
        startActivityForResult(checkinAdvisoryIntent, 40029);
    }

    /**
     * Static so CartListener, a static nested class with no activity reference, can hand the
     * service result to purchaseListener.
     */
    private static OCIResponse paymentResponse;

    private void doBagsPayment(String userEmail, String userPhone) {
        doBagsPaymentAuthentication(userEmail, userPhone);
    }

    /**
     * Looks up the cart with request type 302. With no such cart, only the progress dialog is left
     * showing.
     */
    private void doBagsPaymentAuthentication(String userEmail, String userPhone) {
        showProgressOrLoadingDialog();
        ArrayList<CartDTO> carts = CartHelper.getCarts(this, false);
        Optional<CartDTO> bagsCart = carts != null
                ? CollectionUtils2.findOptional(cart -> cart.getPaymentRequestType() == 302, carts)
                : Optional.absent();

        if (bagsCart.isPresent()) {
            checkInPolarisPresenter.submitPaymentAuthentication(bagsCart.get(), sessionManager, userEmail, userPhone);
        }
    }

    /**
     * Upgrade class chosen on the upgrade screen, passed to the upgrade confirmation screen.
     */
    private String efirstUpgradeClass;

    /**
     * Chooses the upgrade confirmation screen when isEFirst is set, the bag confirmation screen
     * otherwise.
     */
    private Intent getCheckinPurchaseConfirmationIntent() {
        if (isEFirst) {
            Intent comp = new Intent(this, EFirstUpgradePurchaseConfirmationActivity.class);
            comp.putExtra("com.cynorix.android.upsell_class", efirstUpgradeClass);
            return comp;
        } else {
            return new Intent(this, BagsPurchaseConfirmationActivity.class);
        }
    }

    /**
     * Code of the last cart or API step, written as 300, 301, 302, 307 or 335. Static because
     * paymentHandler publishes it and purchaseListener branches on it.
     */
    private static int method;

    /**
     * For 302 one new bag cart is filled and saved, and the summary opens only when grandTotalCost
     * is positive. For 307 existing carts get the transaction id and the summary always opens. The
     * summary returns with request code 8000.
     */
    private void showPaymentSummary(int fromPurchaseSummary) {
        Intent intent = new Intent(this, CheckInPurchaseSummaryActivity.class);
        intent.putExtra("currency", bagCurrency);
        intent.putExtra("transactionId", transactionId);

        switch (fromPurchaseSummary) {
            case 302:
                isEFirst = false;
                CartDTO currentBagCart;
                currentBagCart = new CartDTO();
                currentBagCart.setPaymentRequestType(fromPurchaseSummary);

                ArrayList<CartDTO> carts = new ArrayList<>();
                carts.add(currentBagCart);

                for (CartDTO cartDTO : carts) {
                    if (hasBaggageOfferEnabled) {
                        // On the offer path populateBagInfo adds each payable offer to
                        // grandTotalCost. With 30.0 and 35.0 for two passengers, 65.0 is added to
                        // whatever total was already held.
                        processCartDTOsForBagSummary(cartDTO);
                        intent.putExtra("currency", bagCurrency);
                    } else {
                        processCartDTOsForSummary(cartDTO);
                    }
                }
                CartHelper.saveCarts(this, carts);

                if (AmountUtils.isPositive(grandTotalCost)) {
                    intent.putExtra("toPurchaseSummary", fromPurchaseSummary);
                    intent.putExtra("baggageOfferEnabled", hasBaggageOfferEnabled);
                    intent.putExtra("com.cynorix.mobile.android.baggage.showMilesOfferInfo", showMilesOfferInfo);
                    startActivityForResult(intent, 8000);
                }
                break;
            case 307:
                ArrayList<CartDTO> carts2 = CartHelper.getCarts(this, true);
                ArrayList<CartDTO> carts3 = new ArrayList<>();
                if (carts2 != null) {
                    for (CartDTO cartDTO : carts2) {
                        cartDTO.setTransactionId(transactionId);
                        carts3.add(cartDTO);
                    }

                } else if (AmountUtils.isZero(grandTotalCost)) {
                    grandTotalCost = 0.00;
                }
                CartHelper.saveCarts(this, carts3);
                intent.putExtra("toPurchaseSummary", fromPurchaseSummary);
                startActivityForResult(intent, 8000);
                break;
        }
    }

    /**
     * Works on the passenger list returned by the presenter's clonePassengers. Each entry gets a
     * BagInfo from its matching legacy response and has its upgrade purchase cleared, so the bag
     * cart carries no upgrade.
     */
    private void processCartDTOsForSummary(CartDTO cartDTO) {
        cartDTO.setTransactionId(transactionId);
        List<Passenger> passengerList = checkInPolarisPresenter.clonePassengers(selectedPassengers);
        CollectionUtils2.forEachInList(
                passenger -> {
                    BagInfo bagInfo = new BagInfo();
                    if (retrieveBaggageInfoResponses != null) {
                        CollectionUtils2.forEachInList(
                                retrieveBaggageInfoResponse -> {
                                    if (retrieveBaggageInfoResponse != null && retrieveBaggageInfoResponse.getCheckinBaggages() != null) {
                                        List<CheckinBaggage> checkinBaggageList = retrieveBaggageInfoResponse.getCheckinBaggages();
                                        bagCurrency = checkinBaggageList.get(0).getBaggagePrice().getCurrency();
                                        if (passenger.getPassengerNumber().equals(retrieveBaggageInfoResponse.getPassengerNumber())) {
                                            setPassengerBagInfo(passenger.getCurrentBagCounter(), passenger.getBaggagePrice(),
                                                    passenger.isSpecialItem() || passenger.isHasMilitaryBags(), bagInfo,
                                                    retrieveBaggageInfoResponse);
                                        }
                                    }
                                },
                                retrieveBaggageInfoResponses
                        );
                    }
                    passenger.setBagInfo(bagInfo);
                    passenger.setHasEUpgrade(false);
                    passenger.seteUpgradePurchaseInfo(null);
                },
                passengerList
        );
        cartDTO.setPassengers(passengerList);
    }

    /**
     * Price and type are set only at the list index bagCount - 1, so they need a bag count between
     * 1 and the number of listed bags. With bagCount 2 and three entries, the entry at index 1
     * supplies the type. A count of 0 leaves price and type unset.
     */
    private void setPassengerBagInfo(int bagCount, double baggagePrice, boolean isSpecial, BagInfo bagInfo, RetrieveBaggageInfoResponse retrieveBaggageInfoResponse) {
        int pendingBags = retrieveBaggageInfoResponse.getBaggageStatus().getNumberOfPendingBags();
        int existingBags = retrieveBaggageInfoResponse.getBaggageStatus().getNumberOfBagsChecked();
        int excessBags = retrieveBaggageInfoResponse.getBaggageStatus().getNumberExcessBags();
        final String price = Double.toString(baggagePrice);

        bagInfo.setNumberExistingBags(Integer.toString(existingBags));
        bagInfo.setNumberOfBagsSelected(Integer.toString(bagCount));
        bagInfo.setNumberPendingBags(Integer.toString(pendingBags));
        bagInfo.setNumberExcessBags(Integer.toString(excessBags));
        bagInfo.setCurrency(bagCurrency);

        for (int j = 0; j < retrieveBaggageInfoResponse.getCheckinBaggages().size(); j++) {
            if (j == bagCount - 1) {
                CheckinBaggage checkinBaggage = retrieveBaggageInfoResponse.getCheckinBaggages().get(j);
                bagInfo.setBaggagePrice(price);
                if (bagCount == 0) {
                    bagInfo.setBaggageType("ZERO");
                } else if (isSpecial) {
                    bagInfo.setBaggageType("SPECIAL");
                } else {
                    bagInfo.setBaggageType(checkinBaggage.getType());
                }
            }
        }
    }

    /**
     * Passengers are matched to offer responses by key, ignoring case. A passenger without a match
     * keeps whatever BagInfo it had.
     */
    private void processCartDTOsForBagSummary(CartDTO cartDTO) {
        cartDTO.setTransactionId(transactionId);
        List<Passenger> passengerList = checkInPolarisPresenter.clonePassengers(selectedPassengers);
        CollectionUtils2.forEachInList(
                passenger -> {
                    Optional<BagPassengerResponse> possibleBagPassengerResponse = CollectionUtils2.findOptional(
                            bagPassengerResponse ->
                                    BagOfferHelper.passengerKey(bagPassengerResponse)
                                            .equalsIgnoreCase(BagOfferHelper.passengerKeyFromPassenger(passenger)),
                            checkInPolarisPresenter.getBagOfferInfo().getPassengers()
                    );
                    if (possibleBagPassengerResponse.isPresent()) {
                        BagInfo bagInfo = new BagInfo();
                        populateBagInfo(passenger, possibleBagPassengerResponse.get(), bagInfo);
                        passenger.setBagInfo(bagInfo);
                    }
                },
                passengerList
        );
        cartDTO.setPassengers(passengerList);
    }

    /**
     * The bag count comes from customerSelectedBagsMap, which must hold this passenger number. The
     * offer whose bag count equals it supplies currency (USD by default), type and price. Only
     * offers that are not FREE, not ZERO and not special are payable: their amount is rounded to
     * the offer's precision and added to grandTotalCost.
     */
    private void populateBagInfo(Passenger passenger, BagPassengerResponse bagPassengerResponse, BagInfo bagInfo) {
        int numberOfBagsSelected = customerSelectedBagsMap.get(passenger.getPassengerNumber()).getBagCount();
        bagInfo.setNumberExistingBags(bagPassengerResponse.getBaggageStatus().getNumberOfBagsChecked());
        bagInfo.setNumberOfBagsSelected(String.valueOf(numberOfBagsSelected));
        bagInfo.setNumberPendingBags(bagPassengerResponse.getBaggageStatus().getNumberOfPendingBags());
        bagInfo.setNumberExcessBags(bagPassengerResponse.getBaggageStatus().getNumberOfExcessBags());
        Optional<BagOfferResponse> bagsResultOffers = CollectionUtils2.findOptional(
                offerResponse -> Integer.parseInt(offerResponse.getBagCount()) == numberOfBagsSelected,
                bagPassengerResponse.getOffers()
        );
        if (bagsResultOffers.isPresent()) {
            bagCurrency = bagsResultOffers.get().getCurrency() != null ? bagsResultOffers.get().getCurrency() : "USD";
            passenger.setHasBagsToPurchase(!"FREE".equalsIgnoreCase(bagsResultOffers.get().getBagType()) &&
                    !"ZERO".equalsIgnoreCase(bagsResultOffers.get().getBagType()) &&
                    !customerSelectedBagsMap.get(passenger.getPassengerNumber()).isSpecialBag());
            bagInfo.setCurrency(bagCurrency);
            if (passenger.isHasBagsToPurchase()) {
                double bagAmount = MoneyRounding.round(bagsResultOffers.get().getAmount(), bagsResultOffers.get().getDecimalPrecisionCount());
                grandTotalCost += bagAmount;
                bagInfo.setBaggagePrice(Double.toString(bagAmount));
                if (bagsResultOffers.get().getMiles() != null) {
                    bagInfo.setMilesPrice(Integer.parseInt(bagsResultOffers.get().getMiles()));
                }
            }
            bagInfo.setBaggageType(bagsResultOffers.get().getBagType());
        }
    }

    /**
     * Priority: bags toggle, then refresh after passenger removal, then the legacy bag state when
     * offers are off, then the offer screen. The button moves to state 7 afterwards in every case.
     */
    public void showBags() {
        if (isZuluCheckInBagsToggleOn) {
            navigateToBagsSelection();
        } else if (refreshToShowBags) {
            refreshViewAfterRemovePassenger(selectedPassengers);
        } else if (doShowBagsState && !hasBaggageOfferEnabled) {
            showBagsState();
        } else {
            navigateToBagsSelection();
        }
        buttonControl.setState(7);
    }

    @Override
    public void showBagsScreen() {
        showBags();
    }

    /**
     * Opens legacy bag selection with the stored responses or an empty list and the cached
     * retrieve response.
     */
    public void showBagsState() {
        Intent passRetrievedInfo = new Intent(this, SelectBaggageActivity.class);
        passRetrievedInfo.putExtra(IS_INTERNATIONAL, isFromCheckInHub);
        passRetrievedInfo.putExtra("com.cynorix.mobile.android.baggage.selectedPassengers", new ArrayList<>(selectedPassengers));
        if (retrieveBaggageInfoResponses != null) {
            passRetrievedInfo.putExtra("com.cynorix.mobile.android.baggage.bagOfferData", new ArrayList<>(retrieveBaggageInfoResponses));
        } else {
            passRetrievedInfo.putExtra("com.cynorix.mobile.android.baggage.bagOfferData", new ArrayList<>());
        }
        passRetrievedInfo.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", getItineraryConfirmationDetails());
        passRetrievedInfo.putExtra("com.cynorix.mobile.android.baggage.showMilesOfferInfo", false);
        passRetrievedInfo.putExtra("bags_offer_info", hasBaggageOfferEnabled);
        passRetrievedInfo.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode);
        if (ociResponseCached != null) {
            passRetrievedInfo.putExtra("com.cynorix.mobile.services.bean.checkin.retrievePnrResponse",
                    ociResponseCached.getRetrievePnrResponse());
        }
        startActivityForResult(passRetrievedInfo, SELECT_BAG_REQUEST_CODE);
        AnalyticsTracker2.trackScreen("Check In");
    }

    /**
     * The answer returns with request code 40022, where TSA consent or check-in follows.
     */
    @Override
    public void showBaggageDisclaimer() {
        Intent baggageDisclaimerIntent = new Intent(this, HazmatLongFormDisclaimerActivity.class);
        baggageDisclaimerIntent.putExtra(HazmatLongFormDisclaimerActivity.IS_INTERNATIONAL_CHECKIN, isFromCheckInHub);
        startActivityForResult(baggageDisclaimerIntent, 40022);
    }

    /**
     * Stores the transaction id, selection and upgrade eligibility in CheckInManager for the
     * upgrade screen. The request code records domestic or international for the matching result
     * case.
     */
    public void showEUpgradeOffer() {
        final Intent intent = new Intent(this, EUpgradeActivity.class);
        CheckInManager checkInState = CheckInManager.getInstance();
        checkInState.setBoardingGate(transactionId);
        checkInState.setCheckedPassengers(selectedPassengers);
        checkInState.setTripSession(eFirstEligibilityHandler.getUpgradeEligibility());
        Logger2.logInfo(CHECK_IN_POLARIS_TAG, "EfirstOffer : selectedPassengers size is: " + selectedPassengers.size());
        startActivityForResult(intent, isInternational ? 20002 : 20001);
    }

    /**
     * Uses the first process-offer entry that has a receipt. With none, no confirmation opens and
     * the flow stops here.
     */
    private void showPurchaseBagsConfirmation(ProcessBagOfferResponse processBagOfferResponse) {
        Optional<ProcessOfferResponse> processOfferResponse = CollectionUtils2.findOptional(
                offerResponse -> offerResponse.getBaggageReceipt() != null,
                processBagOfferResponse.getResponseBody().getProcessOfferResponse()
        );
        if (processOfferResponse.isPresent()) {
            BagReceipt baggageReceipt = processOfferResponse.get().getBaggageReceipt();
            Intent confirmationIntent = getCheckinPurchaseConfirmationIntent();
            confirmationIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber);
            confirmationIntent.putExtra("origin", baggageReceipt.getOriginAirportCode());
            confirmationIntent.putExtra("destination", baggageReceipt.getDestinationAirportCode());
            startActivityForResult(confirmationIntent, 8001);
        }
    }

    @Override
    public void showConfirmationOrBaggageDisclaimer(ProcessBagOfferResponse processBagOfferResponse) {
        if (isBagsPurchased) {
            showPurchaseBagsConfirmation(processBagOfferResponse);
        } else {
            checkInPolarisPresenter.routeStandbyOrDisclaimer(ociResponseCached);
        }
    }

    public void showDeepLinkErrorDialog(DeepLinkDataErrorModel deepLinkDataErrorModel) {
        new DeepLinkErrorDialogHandler(this).show(deepLinkDataErrorModel);
    }

    @Override
    public void onSuccess(OCIResponse ociResponse) {
        setOCIResponse(ociResponse);
    }

    @Override
    public void retrieveBaggageOffer() {
        retrieveBagInfo();
    }

    @Override
    public void setHasIOException(boolean isHasIOException) {
        this.isHasIOException = isHasIOException;
    }

    public boolean isHasIOException() {
        return isHasIOException;
    }

    /**
     * Handles only the first non-null sub-response, checked in this order: retrieve PNR, upgrade
     * eligibility, baggage info, process check-in, process baggage, upgrade purchase,
     * complimentary upgrade. The retrieve branch sets the transaction id, the toggle flags, the
     * TSA data and ociResponseCached.
     */
    @Override
    public void setOCIResponse(BaseResponse baseResponse) {
        ociResponse = (OCIResponse) baseResponse;
        if (ociResponse != null) {
            RetrievePnrResponse retrievePnrResponse = ociResponse.getRetrievePnrResponse();
            if (retrievePnrResponse != null) {
                transactionId = retrievePnrResponse.getTransactionId();
                CheckInManager.getInstance().setBoardingGate(transactionId);
                isJVSeamlessTransaction = retrievePnrResponse.isJvSeamlessTransaction();
                boolean isSeamlessFlowSupported = togglesManager.isFeatureEnabled("zulu_seamless_checkin") || !isJVSeamlessTransaction;
                if (retrievePnrResponse.getSeamlessPnrDetails() != null) {
                    seamlessPnrDetails = retrievePnrResponse.getSeamlessPnrDetails();
                    travelPartyID = retrievePnrResponse.getTravelPartyID();
                }
                // Example: seamless toggle off and a JV seamless booking make seamless
                // unsupported, so the bags and processor flags stay false even when their toggles
                // are on.
                isZuluCheckInBagsToggleOn = togglesManager.isFeatureEnabled("zulu_checkin_bags") && isSeamlessFlowSupported;
                // && binds before ||, so this is (mac_bags and the response flag) or the bags
                // flag.
                hasBaggageOfferEnabled = togglesManager.isFeatureEnabled("mac_bags") && retrievePnrResponse.isBaggageOfferEnabled() || isZuluCheckInBagsToggleOn;
                isZuluCheckInProcessorToggleOn = togglesManager.isFeatureEnabled("zulu_checkin_processor") && isSeamlessFlowSupported;
                registerPnrRefreshReceiver();
                displayTsaConsent = shouldDisplayTsaConsent(retrievePnrResponse);


                passengerNumbersAndEligibility = PassengerEligibilityMapper.mapTsaConsentByPassenger(retrievePnrResponse.getPassengerEligibiltyList());

                // Ineligible passengers are removed before the response is cached, so the
                // passenger list below holds only those left.
                isHasSelectedRemoved = checkInPolarisPresenter.removeIneligiblePassengers(retrievePnrResponse);

                ociResponseCached = ociResponse;
                isInternational = ociResponseCached.getRetrievePnrResponse().isInternational();

                sendCheckinLogsToDynatrace();

                isNonRev = !CollectionUtils2.isEmpty(ociResponseCached.getRetrievePnrResponse().getStandbyPriorityList());

                if (ociResponseCached.getRetrievePnrResponse().getPnrDTO() != null && ociResponseCached.getRetrievePnrResponse().getPnrDTO().getPassengers() != null) {

                    // Fills a missing customer id from id. Customer ids are what hub matching and
                    // the boarding-pass extras read.
                    ociResponseCached.getRetrievePnrResponse().getPnrDTO().getPassengers().forEach(passenger -> {
                        if (passenger.getCustomerId() == null && passenger.getId() != null) {
                            passenger.setCustomerId(passenger.getId());
                        }
                    });
                    passengerList = ociResponseCached.getRetrievePnrResponse().getPnrDTO().getPassengers();
                    if (isInternational) {
                        CheckInManager.getInstance().setSelectedPassengers(passengerList);
                        CheckInManager.getInstance().setRecordLocator(confirmationNumber);
                    }
                    CheckInManager.getInstance().setSegmentId(segmentId);
                }
            } else if (ociResponse.getRetrieveUpgradeEligibilityResponse() != null) {
                if (!ociResponse.getRetrieveUpgradeEligibilityResponse().isEmpty()) {
                    eFirstEligibilityHandler.storeUpgradeEligibility(ociResponse);

                }
            } else if (ociResponse.getRetrieveBaggageInfoResponses() != null) {
                // Needs ociResponseCached from an earlier retrieve response. Currency comes from
                // the first response's first bag; an empty list sets USD, and a missing price
                // keeps the previous currency.
                if (ociResponseCached.getRetrievePnrResponse().getPnrDTO().getPassengers() != null) {
                    retrieveBaggageInfoResponses = new ArrayList<>(ociResponse.getRetrieveBaggageInfoResponses());
                    if (retrieveBaggageInfoResponses != null && !retrieveBaggageInfoResponses.isEmpty()) {
                        final RetrieveBaggageInfoResponse retrieveBaggageInfoResponse = retrieveBaggageInfoResponses.get(0);
                        if (retrieveBaggageInfoResponse != null && retrieveBaggageInfoResponse.getCheckinBaggages() != null && !retrieveBaggageInfoResponse.getCheckinBaggages().isEmpty()) {
                            final CheckinBaggage checkinBaggage = retrieveBaggageInfoResponse.getCheckinBaggages().get(0);
                            if (checkinBaggage != null) {
                                final BasePrice baggagePrice = checkinBaggage.getBaggagePrice();
                                if (baggagePrice != null) {
                                    bagCurrency = baggagePrice.getCurrency();
                                }
                            }
                        }
                    } else {
                        bagCurrency = "USD";
                    }
                }
            } else if (ociResponse.getProcessCheckinResponses() != null) {
                // Stored for the legacy handler, which reads this list after the parse.
                processCheckinResponses = new ArrayList<>(ociResponse.getProcessCheckinResponses());
                checkInPolarisPresenter.filterEligiblePassengers(processCheckinResponses);
                Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "CHECK IN PROCESSED", Log.DEBUG);
            } else if (ociResponse.getProcessBaggageResponses() != null) {
                Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "BAGS PROCESSED", Log.DEBUG);
            } else if (ociResponse.getPurchaseUpgradeResponses() != null) {
                Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "EFIRST PURCHASED", Log.DEBUG);
            } else if (ociResponse.getComplimentaryUpgradeResponses() != null) {
                Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "Getting Complimentary Upgrade", Log.DEBUG);
            }
        }

    }

    /**
     * Sends one analytics event labelled by domestic or international check-in.
     */
    public void sendCheckinLogsToDynatrace() {
        if (isInternational) {
            AnalyticsTracker2.trackDynatrace("International Check In", "Check In");
        } else {
            AnalyticsTracker2.trackDynatrace("Domestic Check In", "Check In");
        }
    }

    @Override
    public void registerBoardingPassNotifications() {
        ebpManager.registerBoardingPassNotifications();
    }

    @Override
    public void save(BoardingPass boardingPass) {
        ebpManager.save(boardingPass);
    }

    /**
     * The infant factory method below pairs the infant with the given adult passenger.
     */
    @Override
    public Passenger getClonedPassenger(Passenger passenger) {
        return passenger.clone();
    }

    @Override
    public Passenger getInfantPassenger(InfantInArms infantInArms, Passenger passenger) {
        return new Passenger(infantInArms, passenger);
    }

    public BaseResponse getOCIResponse() {
        return ociResponse;
    }

    public OCIResponse getOCIResponseCached() {
        return ociResponseCached;
    }

    private ArrayList<com.cynorix.mobile.android.core.domain.checkin.response.Passenger> awsCheckedInPassengers;

    /**
     * Runs when paymentHandler publishes the static method value. For 307, a clean response sets
     * isEFirst and opens confirmation; an error clears the carts and shows a 307 error. For 302,
     * errors come from CheckInError or from each baggage response's error list, where the last
     * entry wins: with two error entries, the second one's header and message are shown.
     */
    private final BusSubscriber purchaseListener = (BusEvent e) -> {
        IntValueHolder p = (IntValueHolder) e;
        String dialogTitle = "";
        String message = "";
        boolean hasError = false;

        Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "Purchase listener fired!!!", Log.DEBUG);
        int status = p.getValue();

        dismissDialog();
        checkInError = new CheckInError(this, paymentResponse, isHasIOException());
        switch (status) {
            case 307:
                if (paymentResponse != null) {
                    if (checkInError.isHasError()) {
                        hasError = true;
                        dialogTitle = checkInError.getErrorTitle();
                        message = checkInError.getErrorMessage();
                    }
                    if (!hasError) {
                        isEFirst = true;
                        showPaymentConfirmation();
                    } else {
                        CartHelper.clearCarts(getApplicationContext());
                        showErrorDialog(message, dialogTitle, 307);
                    }
                } else {
                    dialogTitle = checkInError.getErrorTitle();
                    message = getString(ResourceIds3.genericErrorMessage);
                    showErrorDialog(message, dialogTitle, 307);
                }
                break;
            case 302:
                if (paymentResponse != null) {
                    if (checkInError.isHasError()) {
                        hasError = true;
                        dialogTitle = checkInError.getErrorTitle();
                        message = checkInError.getErrorMessage();
                    } else if (paymentResponse.getProcessBaggageResponses() != null) {
                        for (ProcessBaggageResponse processBaggageResponse : paymentResponse
                                .getProcessBaggageResponses()) {
                            if (processBaggageResponse.getErrorInfos() != null) {
                                hasError = true;
                                for (ErrorInfo errorInfo : processBaggageResponse.getErrorInfos()) {
                                    message = errorInfo.getMessage();
                                    dialogTitle = errorInfo.getHeader();
                                }
                            }
                        }
                        // Processed baggage is stored in CheckInManager only when CheckInError
                        // found no error.
                        CheckInManager.getInstance().setProcessBaggageResponses(
                                new ArrayList<>(paymentResponse.getProcessBaggageResponses()));
                    }
                    if (!hasError) {
                        if (isBagsPurchased) {
                            showPaymentConfirmation();
                        } else {
                            // Without a cached retrieve response there is nothing to route, so
                            // check-in ends.
                            if (ociResponseCached != null) {
                                checkInPolarisPresenter.routeStandbyOrDisclaimer(ociResponseCached);
                            } else {
                                doForcedFinish();
                            }
                        }
                    } else {
                        showErrorDialog(message, dialogTitle, 302);
                    }
                } else {
                    dialogTitle = checkInError.getErrorTitle();
                    message = getString(ResourceIds3.genericErrorMessage);
                    showErrorDialog(message, dialogTitle, 302);
                }
                break;
            default:
                break;
        }
    };

    /**
     * Parcelable so it can ride in the cart service intent; only the int field survives a round
     * trip. Each callback posts to the static paymentHandler under the current component id.
     * paymentHandler acts only on 900001, which onJSONComplete posts after storing the response.
     */
    @Deprecated
    public static class CartListener implements SSRResponseCallback, Parcelable {
        private int data;

        public CartListener() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(data);
        }

        public static final Parcelable.Creator<CartListener> CREATOR = new Parcelable.Creator<CartListener>() {
            @Override
            public CartListener createFromParcel(Parcel in) {
                return new CartListener(in);
            }

            @Override
            public CartListener[] newArray(int size) {
                return new CartListener[size];
            }
        };

        public CartListener(Parcel p) {
            data = p.readInt();
        }

        @Override
        public void onJSONComplete(BaseResponse response) {
            paymentResponse = ((OCIResponse) response);

            HandlerMessenger.postMessage(paymentHandler, AppComponentProvider.getInstance().getComponentId(), 900001);
        }

        @Override
        public void onError(String errorMsg) {
            HandlerMessenger.postMessage(paymentHandler, AppComponentProvider.getInstance().getComponentId(), 900003);
        }

        @Override
        public void onProgress() {
            HandlerMessenger.postMessage(paymentHandler, AppComponentProvider.getInstance().getComponentId(), 900002);
        }
    }

    /**
     * Reads the destination from the cached retrieve response and passes card name and last four
     * digits from the 8000 result.
     */
    private void showPaymentConfirmation() {
        Intent confirmationIntent = getCheckinPurchaseConfirmationIntent();
        confirmationIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber);
        confirmationIntent.putExtra("currency", bagCurrency);
        confirmationIntent.putExtra("cardHolderName", cardHolderName);
        confirmationIntent.putExtra("last4Digits", last4Digits);
        confirmationIntent.putExtra("isEFirst", isEFirst);
        confirmationIntent.putExtra("origin", originAirportCode);
        confirmationIntent.putExtra("destination", getDestinationAirportCode());
        startActivityForResult(confirmationIntent, 8001);
    }

    private static final EventBus purchaser = new EventBus();
    // Dispatches the purchase result to the listener once the cart service has completed.
    private static final Handler paymentHandler = new Handler(Looper.getMainLooper(), message -> {
        // Publishes the static method value set by the last request, so purchaseListener branches
        // on 302 or 307 according to which purchase started last. Other values fall to its default
        // case.
        if (message.what == 900001) {
            IntValueHolder purchase = new IntValueHolder("com.cynorix.mobile.services.core.PurchaseEvent", method);
            purchaser.publish(purchase);
        }
        return true;
    });

    /**
     * Created in onCreate and handed to presenter calls as their callbacks.
     */
    private BagsCallback bagsInfoHandler;
    private EUpgradeCallback eFirstEligibilityHandler;
    private RetrievePnrCallback validatePNRHandler;
    /**
     * Runs when a passenger control is tapped. The pressed flag stops setSelectAllActions reacting
     * to the checkbox changes made here. An associated infant's control is toggled with the
     * adult's. The selection is rebuilt from control states, except that with exactly one selected
     * passenger the old entries stay. Select-all is checked only when every control is in state
     * 561720.
     */
    private final BaseControl.UserSelectControlListener ociListener = (control, state) -> {

        isUserSelectControlPressed = true;
        try {
            int len = ociControls.size();
            // Marks the controls found in state 561720. The loop below then clears select-all if
            // any control is outside it.
            boolean[] isSelectedArray = new boolean[len];
            Arrays.fill(isSelectedArray, false);

            if (!isBagsState) {
                buttonControl.setState(2);
            }

            // With exactly one selected passenger the previous entries stay, and selected controls
            // are appended to them.
            if (selectedPassengers.size() != 1) {
                selectedControls.clear();
            }

            for (int i = 0; i < ociControls.size(); i++) {
                OCIControl tmp = ociControls.get(i);

                selectAll = findViewById(AppResourceIds.selectAllCheckBox);

                InfantAssociation association = ((Passenger) control.getDataProvider()).getInfantAssociationInfo();
                if (association != null && tmp.getDataProvider().equals(association.getAssociatedPassenger())) {
                    tmp.setComponentState(control.getComponentState());
                    tmp.setSelected(!tmp.isSelected());
                    if (tmp.isSelected()) {
                        tmp.applyToggleSelectedState();
                    } else {
                        tmp.applyToggleUnselectedState();
                    }
                    tmp.onUserSelectControl(tmp.getComponentState());
                }

                if (tmp.getComponentState() == 561720) {
                    isSelectedArray[i] = true;
                    if (tmp.isSelected()) {
                        selectedControls.add(tmp);
                    }
                } else if (tmp.getComponentState() == 561719) {
                    selectedControls.remove(tmp);
                }
            }
            boolean tmp = true;
            for (int i = 0; i < len; i++) {
                if (!isSelectedArray[i]) {
                    // The checkbox is not changed while a select-all action is running, which
                    // avoids a loop between the two listeners.
                    if (!this.isSelectAllPressed) {
                        selectAll = findViewById(AppResourceIds.selectAllCheckBox);
                        selectAll.setChecked(false);
                    }
                    tmp = false;
                } else {
                    if (!isBagsState) {
                        buttonControl.setState(1);
                    }
                }
            }
            if (tmp) {
                if (!this.isSelectAllPressed) {
                    selectAll.setChecked(true);
                }
            }
        } catch (Exception e) {
            Logger2.logError(CHECK_IN_POLARIS_TAG, e);
        } finally {
            isUserSelectControlPressed = false;
        }
    };
    /**
     * Guard flags for the two-way coupling between select-all and passenger controls, each reset
     * in a finally block.
     */
    private boolean isSelectAllPressed = false;
    private boolean isUserSelectControlPressed = false;

    /**
     * Dispatches control broadcasts by the WHERE extra: 22222 updates a control's bag cost and the
     * total, 33333 opens special items, 55555 reopens bag state. Then 12 prepares or routes bags,
     * 11 collects selected passengers and continues, and 13 opens the bag summary when something
     * was bought.
     */
    private final BroadcastReceiver checkinControlReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            int where = intent.getIntExtra("com.cynorix.mobile.android.WHERE", 0);
            if (where == 22222) {
                double totalBagsCost = intent.getDoubleExtra("bagsTotalCost", 0.00);
                String currency = intent.getStringExtra("currency");
                int id = intent.getIntExtra("id", 0);
                boolean isMilitary = intent.getBooleanExtra("military", false);

                // The total is rebuilt from every selected control, not adjusted. With controls at
                // 30.0 and 0.0 it becomes 30.0, the total row shows the formatted amount followed
                // by the currency code, and the button goes to state 3.
                grandTotalCost = 0.00;
                // Military bags hide the total and keep it at zero.
                if (isMilitary) {
                    totalBagsLayout.setVisibility(View.GONE);
                    grandTotalCost = 0.00;
                } else {

                    for (OCIControl control : selectedControls) {
                        if (id == control.getId()) {
                            control.setTotalBagsCost(totalBagsCost);
                        }
                    }

                    for (OCIControl control : selectedControls) {
                        grandTotalCost += control.getTotalBagsCost();
                        Passenger selectedPassenger = control.getDataProvider();
                        String fullName = selectedPassenger.getLastNIN() + "." + selectedPassenger.getFirstNIN();
                        for (Passenger passenger : selectedPassengers) {
                            if (fullName.equals(passenger.getPassengerNumber())) {
                                passenger.setHasBagsToPurchase(control.getTotalBagsCost() > 0.00);
                                passenger.setCheckingBags(control.getBagsCount() > 0);
                                break;
                            }
                        }
                    }

                    if (AmountUtils.isZero(grandTotalCost)) {
                        isBagsPurchased = false;
                        totalBagsLayout.setVisibility(View.GONE);

                        buttonControl.setState(7);
                    } else {
                        isBagsPurchased = true;
                        totalBagsLayout.setVisibility(View.VISIBLE);
                        String formattedPriceStr = ListUtils.formatCurrency(currency, grandTotalCost);
                        formattedPriceStr += " " + currency;
                        sharedDisplayUtil.showMessage(getWindow().getDecorView(), formattedPriceStr, AppResourceIds.bagsTotalMessage);

                        buttonControl.setState(3);
                    }
                }
            } else if (where == 33333) {
                Intent specialItemsIntent = new Intent(CheckInPolaris.this, SpecialItemsActivity.class);
                startActivity(specialItemsIntent);
            } else if (where == 55555) {
                showBagsState();
            } else {
                switch (where) {
                    case 12:
                        Logger2.logWithLevel(CHECK_IN_POLARIS_TAG, "isBagsPurchased = " + isBagsPurchased, Log.DEBUG);

                        if (!isBagsPurchased) {
                            runPrepareBags();
                        } else {
                            checkInPolarisPresenter.routeStandbyOrDisclaimer(ociResponseCached);
                        }
                        break;
                    case 11:
                        addToSelectedPassengers();
                        getAttestationInfoOrContinue();
                        break;

                    case 13:
                        if (isBagsPurchased) {
                            showPaymentSummary(302);
                        }

                        break;
                }
            }
        }
    };

    /**
     * Ignores broadcasts until check-in has succeeded. If the refresh did not update itineraries,
     * airport-mode data is marked dirty before the same exit steps as navigateToMiriVik.
     */
    BroadcastReceiver pnrRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isRefreshPnrCalled) {
                if (!intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)) {
                    markAirportModeDataDirty(confirmationNumber);
                }
                showBoardingPass();
                dismissDialog();
                doForcedFinish();
                AnalyticsTracker2.trackFinish();
            }
        }
    };

    /**
     * Adds every selected control's passenger, except for a one-passenger list. It appends without
     * clearing.
     */
    private void addToSelectedPassengers() {
        if (passengerList.size() != 1) {
            for (OCIControl control : selectedControls) {
                Passenger tmpPax = control.getDataProvider();
                selectedPassengers.add(tmpPax);
            }
        }
    }

    /**
     * True for a single selected passenger, or when as many passengers came back checked in as
     * were selected.
     */
    private boolean areAllAwsPassengersCheckedIn() {
        return selectedPassengers.size() == 1 || selectedPassengers.size() == awsCheckedInPassengers.size();
    }

    /**
     * With offers, the stored bag counts are restored onto the selected passengers before the
     * offer screen reopens. After an upgrade purchase the upgrade offer reopens. After the local
     * cart is deleted, bag, upgrade and PeltaNia purchase data are cleared and the total shows
     * zero. Otherwise the legacy bag state reopens.
     */
    private void purchaseBackToCheckin(boolean isFromDeleteAllLocalCart, boolean isAfterEFirstPurchase) {
        if (hasBaggageOfferEnabled) {
            Map<String, SelectedBaggageInfo> localCustomerSelectedBagsMap = this.customerSelectedBagsMap;
            if (localCustomerSelectedBagsMap != null && localCustomerSelectedBagsMap.size() > 0) {
                selectedPassengers.forEach(passenger -> {
                    customerSelectedBagsMap.forEach((passengerNumber, selectedBaggageInfo) -> {
                        if (passenger.getPassengerNumber().equals(passengerNumber)) {
                            passenger.setCurrentBagCounter(selectedBaggageInfo.getBagCount());
                        }
                    });
                });
            }
            navigateToBagsSelection();
        } else if (isAfterEFirstPurchase) {
            showEUpgradeOffer();
        } else if (isFromDeleteAllLocalCart) {
            for (Passenger passenger : selectedPassengers) {
                passenger.setHasBagsToPurchase(false);
                passenger.setHasEUpgrade(false);
                passenger.setHasPeltaNiaPass(false);
                passenger.setBagInfo(null);
                passenger.setPeltaNiaPassInfo(null);
                passenger.seteUpgradePurchaseInfo(null);
            }
            selectedControls.clear();
            showBagsState();
            grandTotalCost = 0.00;
            String formattedPriceStr = ListUtils.formatCurrency(bagCurrency, 0.0);
            formattedPriceStr += " " + bagCurrency;
            sharedDisplayUtil.showMessage(getWindow().getDecorView(), formattedPriceStr, AppResourceIds.bagsTotalMessage);
        } else {
            showBagsState();
        }
    }

    public List<Passenger> getSelectedPassengers() {
        return selectedPassengers;
    }

    public List<RetrieveBaggageInfoResponse> getRetrieveBaggageInfoResponses() {
        return retrieveBaggageInfoResponses;
    }

    @Override
    public boolean isEFirst() {
        return isEFirst;
    }

    public CheckInError getCheckInError() {
        return checkInError;
    }

    /**
     * The tag must be an Integer, because it is cast. Only MILITARY_TAG is handled; the answer
     * returns with 30034.
     */
    @Override
    public void onClick(View v) {

        final int tag = ((Integer) v.getTag()).intValue();

        switch (tag) {
            case MILITARY_TAG:
                Intent intent = new Intent(this, MilitaryBaggageActivity.class);
                CheckInManager checkInState = CheckInManager.getInstance();
                checkInState.setCheckedPassengers(selectedPassengers);
                intent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber);
                intent.putParcelableArrayListExtra("passengers", (ArrayList<Passenger>) checkInPolarisPresenter.clonePassengers(selectedPassengers));
                startActivityForResult(intent, 30034);
                break;
        }
    }

    /**
     * Needs getPNRResponse from validatePnr; the result arrives as AuditSuccess or AuditError in
     * the observer.
     */
    @Override
    public void makeAuditApiCall() {
        startLoadingForAudit();
        checkInPolarisViewModel.executeAudit(originAirportCode, getPNRResponse);
    }

    /**
     * With attestation off, the flow goes straight to the upgrade flow. With no cached PNR it
     * returns home with an error. Otherwise the presenter requests attestation using the encrypted
     * confirmation number when available.
     */
    public void getAttestationInfoOrContinue() {
        if (togglesManager.isFeatureEnabled("attestation")) {
            GetPNRResponse mPNRResponse = TripsStore.create(this).getCachedPnr(confirmationNumber);
            if (mPNRResponse != null) {
                Optional<PnrData> possibleRequest = Optional.fromNullable(mPNRResponse.getPnrData());
                String encryptedConfirmationNumber = possibleRequest.isPresent()
                        ? possibleRequest.get().getEncryptedConfirmationNumber() : confirmationNumber;

                cybedex.api.AttestationApi attestationRepository = new cybedex.api.AttestationApi(ApiClientFactory
                        .build(this, RequestType.V3, appInterceptors).create(AttestationApi.class));
                checkInPolarisPresenter.requestAttestation(attestationRepository, selectedPassengers, originAirportCode, encryptedConfirmationNumber);
            } else {
                navigateToHome();
            }
        } else {
            doUpgradeFlow();
        }
    }

    @Override
    public void showDorveVexScreen(DorveVexResponseModel dorveVexResponseModel) {
        showDorveVexForm(dorveVexResponseModel);
    }

    /**
     * The answer returns with request code 40027, where the upgrade flow continues or check-in
     * ends.
     */
    @Override
    public void showAttestationForm(AttestationResponseModel attestationResponseModel) {
        Intent attestationIntent = new Intent(this, AttestationActivity.class);
        attestationIntent.putExtra(AttestationActivity.EXTRA_ATTESTATION_RESPONSE, attestationResponseModel);
        startActivityForResult(attestationIntent, 40027);
    }

    /**
     * Shows a generic error and finishes only this activity, not the task.
     */
    @Override
    public void navigateToHome() {
        DeltaAndroidUIUtils.showMessage(this, ResourceIds3.genericErrorMessage);
        finish();
    }

    /**
     * The safe-travel toggle puts the advisory before validation; its OK result calls validatePnr.
     */
    private void startCheckIn() {
        if (togglesManager.isFeatureEnabled("checkin_safe_travel")) {
            showMilaNixAdvisory();
        } else {
            validatePnr();
        }
    }

    private void showMilaNixAdvisory() {
        final Intent milaNixAdvisory = new Intent(this, TravelAdvisoryActivity.class);
        startActivityForResult(milaNixAdvisory, 40024);
    }

    /**
     * The answer returns with request code 40028, which carries the chosen standby priority.
     */
    @Override
    public void showNonRevenueCheckInScreen(List<StandbyPriority> standbyPriorityInformation, String flightInfo, List<Passenger> passengerList) {
        final Intent mIntent = new Intent(this, NonRevenueCheckInActivity.class);
        mIntent.putParcelableArrayListExtra(
                "EXTRA_NON_REVENUE_STANDBY_PRIORITY_INFORMATION",
                new ArrayList<>(standbyPriorityInformation));
        mIntent.putExtra(NonRevenueCheckInActivity.EXTRA_NON_REVENUE_FLIGHT_NUMBER,
                flightInfo);
        mIntent.putParcelableArrayListExtra(NonRevenueCheckInActivity.EXTRA_NON_REVENUE_PASSENGER,
                new ArrayList<>(passengerList));

        startActivityForResult(mIntent, 40028);
    }

    /**
     * Clears the stack above the container so the refreshed MiriVik screen comes to the front.
     */
    public Intent getRefreshedMiriVikIntent(Context context) {
        Intent intent = new Intent(context, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Visa-alert names come from CheckInManager travelers. Rewards text, legal message and
     * customer id come from the new response and its passenger list when the processor toggle is
     * on, and otherwise from the first legacy response and the legacy checked-in list.
     */
    public void showBoardingPass() {
        List<Passenger> checkedInPaxList = CheckInManager.getInstance().getTravelers();
        Intent intent = getRefreshedMiriVikIntent(this);
        if (checkedInPaxList != null && !checkedInPaxList.isEmpty()) {
            final ArrayList<String> checkedInPaxNames = new ArrayList<>();
            for (Passenger checkedInPax : checkedInPaxList) {
                checkedInPaxNames.add(checkedInPax.getDisplayName());
            }
            intent.putStringArrayListExtra("com.cynorix.mobile.android.VISA_ALERT_PASSENGERS",
                    checkedInPaxNames);
        }

        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER",
                new MiriVikTripIdentifierImpl(
                        confirmationNumber,
                        originAirportCode,
                        getDestinationAirportCode()));

        if (isZuluCheckInProcessorToggleOn) {
            CheckInResponse checkInResponse = CheckInManager.getInstance().getCheckInResponse();
            if (checkInResponse != null) {
                intent.putExtra("com.cynorix.mobile.android.CORPORATE_REWARDS_PROGRAM", checkInResponse.getCorporateRecognitionText());
                intent.putExtra("com.cynorix.mobile.android.MANDATE_LEGAL_ALERT", checkInResponse.getDotMandateLegalMessage());
            }
            if (awsCheckedInPassengers != null && !awsCheckedInPassengers.isEmpty()) {
                intent.putExtra("com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA", awsCheckedInPassengers.get(0).getCustomerId());
            }
        } else {
            // The legacy branch needs CheckInManager to hold a process-check-in list; an empty
            // list only skips the two text extras.
            if (CheckInManager.getInstance().getProcessCheckinResponses().stream().findFirst().isPresent()) {
                String corporateRewardsProgram =
                        CheckInManager.getInstance().getProcessCheckinResponses().stream().findFirst().get().getCorporateRecognitionText();
                String mandateLegalAlert =
                        CheckInManager.getInstance().getProcessCheckinResponses().stream().findFirst().get().getMandateLegalMessage();
                intent.putExtra("com.cynorix.mobile.android.CORPORATE_REWARDS_PROGRAM", corporateRewardsProgram);
                intent.putExtra("com.cynorix.mobile.android.MANDATE_LEGAL_ALERT", mandateLegalAlert);
            }
            if (checkedInPassengers != null && !checkedInPassengers.isEmpty()) {
                intent.putExtra("com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA", checkedInPassengers.get(0).getCustomerId());
            }
        }

        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_FROM_REGULAR_CHECK_IN", true);
        intent.putExtra("com.cynorix.mobile.android.today.checkin", isCheckInFromMiriVik);
        startActivity(intent);
    }

    /**
     * requireNonNull throws when the PNR has no trips response. The upgrade offer opens only when
     * upsell fares exist, the intercept applies and no fare is paid in miles; otherwise check-in
     * continues to bags.
     */
    @Override
    public void startUpgradeFlow(GetPNRResponse upgradeFlowPnrResponse) {
        PnrDTO pnrDTO = Objects.requireNonNull(upgradeFlowPnrResponse.getTripsResponse()).getPnrDTO();
        if (pnrDTO.getUpsellFaresPerPax() != null && showUpgradeIntercept() && !isUpsellFareListMilesOnly(pnrDTO.getUpsellFaresPerPax())) {
            AnalyticsTracker2.trackScreen("Check In");
            Intent upgradeIntent = new Intent(this, UpgradeOfferActivity.class);
            upgradeIntent.putExtra(CONFIRMATION_NUMBER, pnrDTO.getConfirmationNumber());
            upgradeIntent.putExtra(IS_INTERNATIONAL, isFromCheckInHub);
            startActivityForResult(upgradeIntent, CHECKIN_INTERCEPT_REQUEST_CODE);
        } else {
            continueBagsCheckin();
        }
    }

    /**
     * True if any eligible passenger should see the TSA biometrics consent.
     */
    private boolean shouldDisplayTsaConsent(RetrievePnrResponse retrievePnrResponse) {
        return CollectionUtils2
                .anyMatch(
                        PassengerEligible::shouldDisplayTsaBiometricsConsent,
                        retrievePnrResponse.getPassengerEligibiltyList());
    }
}
