/*
 * Runs the checkout screen of a booking flow on top of a bridge-driven native activity. onCreate
 * wires a CheckoutPresenter to a checkout service, a 3-D Secure authenticator, a payment manager
 * and a card-offer service. Each render stores the CheckoutModel and asks the presenter to load
 * the cart. The presenter calls back setCheckoutResponseModel, which builds every section in a
 * fixed order, and later displayEligibleFormOfPayment, which fills the payment and e-credit parts.
 * User taps are checked for passenger data and trip protection, then go to presenter calls or to
 * other activities. Most returning results just reload the cart. Nearly every handler reads fields
 * that only setCheckoutResponseModel sets, so they assume a cart has already rendered.
 */
package com.cynorix.mobile.android.booking.checkout;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.actionbanners.ActionBannerListener;
import com.cynorix.mobile.android.actionbanners.TermsClickListener;
import com.cynorix.mobile.android.actionbanners.service.CardOfferService;
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.storage.SharedPref;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.ActionBannerViewModel;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import banner.marketing.MarketingBannerMapper;
import banner.marketing.MarketingBanner;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.handler.CustomDialogHandler;
import com.cynorix.mobile.android.basemodule.uikit.dialog.viewmodel.CustomDialogViewModel;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.checkout.adapter.AppliedDralavikAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.CarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.CheckoutFlightAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.CheckoutSelectedSeatsAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.PassengerBaseFareAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.PaxAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.SeatRestrictionsDialogAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.TaxTotalLineItemDialogAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.TotalCarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.checkout.presenter.CheckoutPresenter;
import com.cynorix.mobile.android.booking.checkout.services.CheckoutService;
import com.cynorix.mobile.android.booking.checkout.services.OrderParametersHelper;
import com.cynorix.mobile.android.booking.checkout.services.apiclient.CheckoutApiClient;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandedContent;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CabinPreference;
import com.cynorix.mobile.android.booking.checkout.services.model.CabinUpgradePreference;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutMileageEstimateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutUpsellViewModelSortComparator;
import com.cynorix.mobile.android.booking.checkout.services.model.Constants.AmexCardApplicationStatus;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SeatExperience;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripSeatModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradeEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellBannerModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.RetrieveAmexFormOfPaymentRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardCongratulationsContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Profile;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.AmexExpressCheckoutEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOffersProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.RequesterModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalCostPerPassenger;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.checkout.view.CheckoutView;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutActivityViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutCostPerPaxViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutECreditViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFlightViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMileageEstimateViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutSelectSeatViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutUpsellPromoAdapter;
import com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.CreditCardSecurityMessageModel;
import com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.legacy.CheckoutUpgradePreferenceActivity;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutBusinessTripViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CreditCardSecurityMessageViewModel;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerLaunchMode;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity;
import com.cynorix.mobile.android.booking.reviewAndPurchase.AmexCheckoutFlow;
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity;
import com.cynorix.mobile.android.databinding.ActivityCheckoutBinding;
import com.cynorix.mobile.android.databinding.CheckoutTaxBreakdownDialogBinding;
import com.cynorix.mobile.android.databinding.CreditCardSecurityMessagePopupBinding;
import com.cynorix.mobile.android.databinding.ExpressCheckoutMileageEstimatePopupBinding;
import com.cynorix.mobile.android.databinding.SeatRestrictionsDialogBinding;
import com.cynorix.mobile.android.dralavik.AppliedDralavikDialogFragment;
import com.cynorix.mobile.android.dralavik.DralavikMainActivity;
import com.cynorix.mobile.android.dralavik.listener.AppliedDralaVikListener;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import app.payments.auth.ThreeDsAuthenticator;
import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.view.recycler.components.SimpleDividerItemDecoration;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the handler for its dialogs, fare, mileage, trip-protection,
 * flight-card, payment, e-credit and 3-D Secure callbacks, so outside components reach the screen
 * through these interface methods rather than through the views.
 */
public class CheckoutActivity extends AbstractNativeUiActivity<CheckoutModel>
        implements CustomDialogHandler, FareDetailView, MileageDetailsHandler,
        TripProtectionActions, CheckoutFlightAdapter.OnViewClickListener, PaymentHandler, CheckoutView, AppliedDralaVikListener, AuthenticationResultListener {

    /**
     * Index meaning "no trip-protection choice yet". The trip insurance view model starts at it,
     * and any other value returned by getTripProtectionSelected counts as a choice the user made.
     */
    private static final int DEFAULT_POSITION = 0;
    /**
     * onBackPressed compares the fragment back stack count with this. At zero it shows the
     * leave-checkout dialog; otherwise it pops the top fragment, such as the card fragment added
     * by displayAmexFormOfPayment.
     */
    private static final int BACK_STACK_COUNT_0 = 0;
    /**
     * Request code used when the passenger information screen starts. Its results go to
     * doCheckoutResultActions, where the presenter's checks decide whether the cart reloads.
     */
    public static final int REQUEST_CODE_PASSENGER_INFO_ACTIVITY_CALLBACK = 830;
    public static final int RESULT_CODE_PASSENGER_INFO_SUCCESS_CALLBACK = 831;
    public static final int RESULT_CODE_PASSENGER_INFO_CANCEL_CALLBACK = 832;
    /**
     * Request code for the upgrade preference screen. A matching result carries the updated
     * preferences as JSON under the UPGRADE_RESULT extra.
     */
    public static final int REQUEST_CODE_UPGRADE_REQUEST_ACTIVITY_CALLBACK = 880;
    public static final int UPGRADE_REQUEST_RESULT_SUCCESS = 881;
    /**
     * UPGRADE_REQUEST_RESULT_CANCEL, RESULT_CODE_SEAT_MAP_CANCEL_CALLBACK and
     * RESULT_CODE_TRIP_EXTRAS_CANCEL_CALLBACK all hold 892, so a result code alone cannot tell
     * these cancellations apart and must be read together with its request code.
     */
    public static final int UPGRADE_REQUEST_RESULT_CANCEL = 892;
    /**
     * Request code passed by launchInteractiveSeatMap; the result goes through
     * doCheckoutResultActions like the other returning screens.
     */
    public static final int REQUEST_CODE_SEAT_MAP_ACTIVITY_CALLBACK = 890;
    public static final int RESULT_CODE_SEAT_MAP_SUCCESS_CALLBACK = 891;
    public static final int RESULT_CODE_SEAT_MAP_CANCEL_CALLBACK = 892;
    public static final int RESULT_CODE_TRIP_EXTRAS_CANCEL_CALLBACK = 892;
    public static final int RESULT_CODE_TRIP_EXTRAS_SUCCESS_CALLBACK = 821;
    /**
     * JSON text sent in place of the companion list when the customer has none, so the position of
     * each later parameter in the list stays the same.
     */
    private static final String EMPTY_ARRAY = "[]";
    /**
     * An upgrade preference counts as eligible only when getIsEligible equals exactly this flag.
     * Any other value, null included, gives false.
     */
    private static final String YES_FLAG = "Y";
    /**
     * Compared against the content of a trip-protection selection event; see
     * invokeTripProtectionSelectedEvent for how the match becomes the request flag.
     */
    private static final String TRIP_INSURANCE_SELECTED_TRUE = "true";
    /**
     * Intent extra key under which the upgrade preference screen returns its JSON result.
     */
    private static final String UPGRADE_RESULT = "upgrade_request";

    /**
     * Matched case-insensitively in invokeDisclaimerLinkEvent to start a fare-rules request before
     * the event is forwarded to the bridge.
     */
    protected static final String EVENT_FARE_RULES = "fare_rules";
    protected static final String EVENT_TAXES_AND_FEES = "taxes_and_fees";
    /**
     * Dialog name that createDialog answers with the card security popup instead of falling
     * through to onRenderDialog.
     */
    protected static final String EVENT_CCID_DIALOG = "ccid_dialog";
    /**
     * Used as the intent extra key that carries the serialized upgrade preferences into the
     * upgrade preference screen.
     */
    protected static final String EVENT_REQUEST_UPGRADE = "display_upgrade_request";
    /**
     * Event name under which fetched fare rules go back to the bridge as JSON.
     */
    protected static final String EVENT_DISPLAY_FARE_RULES = "display_fare_rules";
    /**
     * The next three names are partial-render events that onRenderPartial accepts; any other name
     * gets RenderStatus.ERROR.
     */
    protected static final String EVENT_REFRESH_PASSENGERS = "refreshPassengers";
    protected static final String EVENT_REFRESH_ELIGIBLE_FORM_OF_PAYMENT = "refreshEligibleFop";
    protected static final String EVENT_UPDATE_CABIN_UPGRADE_PREFERENCE = "updatePreference";
    /**
     * Event sent to the bridge when the security code tooltip is tapped.
     */
    protected static final String EVENT_SECURITY_ICON_CLICK = "ccid_message";

    /**
     * Replaced by setCheckoutPresenter, which lets another presenter be injected after onCreate
     * has built the default one.
     */
    private CheckoutPresenter checkoutPresenter;
    /**
     * Created by each renderFareDetailsView call. displayEligibleFormOfPayment and
     * onAddECreditClick read it, so the fare section must render before either runs.
     */
    private CheckoutFareDetailViewModel checkoutFareDetailViewModel;
    private CheckoutOmniture checkoutOmniture;
    /**
     * Stored by onRender. Nearly every handler reads its cart id or cache key, and several steps
     * write values back into it, such as the trip-link user id, the card application status and
     * the payment reference id.
     */
    private CheckoutModel checkoutModel;
    /**
     * Holds the current upgrade preferences. It is set from the cart's upgrade eligibility, from a
     * partial-render event or from the upgrade screen result, and each time it is pushed to the
     * presenter.
     */
    private UpgradePreferenceViewModel upgradePreferenceViewModel;
    private SharedPref sharedPreferences;
    private CheckoutBusinessTripViewModel checkoutBusinessTripViewModel;
    private CheckoutActivityViewModel checkoutActivityViewModel;
    /**
     * Flight product cart of the last accepted response; set together with checkoutResponseModel
     * and read by the passenger adapter.
     */
    private FlightProductCartModel flightProductCartModel;
    /**
     * Built in renderPaxView. Passenger validation and the first passenger's phone number come
     * from it, so payment and seat actions need the cart to have rendered first.
     */
    private PaxAdapter paxAdapter;
    /**
     * First selected itinerary of the cart. Its fare list and trip list feed fare rules, seat
     * restrictions, upsell filtering and flight details.
     */
    private SelectedItineraryModel selectedItineraryModel;
    /**
     * First passenger of the booking. Its travel info is changed in renderPaxView and later read
     * by trip insurance and payment code.
     */
    private PassengersModel passengersModel;
    private ActivityCheckoutBinding activityCheckoutBinding;
    /**
     * The one popup slot shared by the mileage, security, tax breakdown and seat restriction
     * popups. A second popup asked for while one is showing is not shown, and each dismiss method
     * clears the slot.
     */
    private TitleCaseAlertDialog popUpDialog;
    private AlertDialog backNavigationAlertDialog;
    /**
     * Created in onCreate with no insurance content, so selection checks work even before a cart
     * has rendered.
     */
    private CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel;
    /**
     * Set when eligible forms of payment arrive. The card fragment and the passenger information
     * launch both read it later.
     */
    private RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse;
    /**
     * Replaced only when setCheckoutResponseModel receives a response with a flight product cart.
     * Otherwise the previous response stays in use.
     */
    private CheckoutResponseModel checkoutResponseModel;
    /**
     * Display title of the marketing banner that is sent with screen tracking. It stays empty when
     * no banner is mapped.
     */
    private String marketingBannerTrackValue = "";
    /**
     * Its order matches the positions in the upsell promo adapter, so seatUpsellOnClick can index
     * it with the tapped position. It is rebuilt on every render.
     */
    private List<CheckoutUpsellViewModel> upsellViewModelList = new ArrayList<>();
    private CheckoutPaymentViewModel checkoutPaymentViewModel;
    /**
     * Lets the payment buttons proceed without a trip-protection choice. renderTripInsurance sets
     * it from the e-credit trip insurance visibility, and showTripProtectionNotSelected turns it
     * on after the first blocked attempt.
     */
    private boolean shouldDoTripInsuranceBypassCall = false;
    private ActionBannerListener actionBannerListener;
    private CheckoutECreditViewModel checkoutECreditViewModel;
    /**
     * Parsed branded content. It is assigned only in renderUpsellPromotions when the cart carries
     * non-empty branded content, and showSeatRestrictionsDialog reads its brand list.
     */
    private BrandedContent brandedContent;

    @Override
    @SuppressLint("VisibleForTests")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A payment reference id left in preferences from an earlier session turns on the booking
        // reinitialize flag. The id is then removed, so the flag is raised once per stored id.
        sharedPreferences = SharedPref.getSharedPreference(this);
        String paymentReferenceId = sharedPreferences.get("paymentReferenceId", "");
        if (!StringUtils.isNullOrEmpty(paymentReferenceId)) {
            sharedPreferences.put("KEY_DRALAVIK_REINITIALIZE_BOOKING", true);
            sharedPreferences.remove("paymentReferenceId");
        }
        // The data binding has to exist before renderDisclaimer at the end of onCreate and before
        // any presenter callback touches the sections.
        activityCheckoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        // The checkout service uses the V3 API client type. The presenter receives it along with
        // the other collaborators built below.
        CheckoutService checkoutService = new CheckoutService(APIClientFactory.get(this, RequestType.V3).create(CheckoutApiClient.class));
        PaymentManager paymentManager = PaymentManager.create(this);
        // The authenticator registers this activity as its listener, so 3-D Secure results come
        // back through on3dsSuccess, on3dsFailure and on3dsCancel.
        ThreeDsAuthenticator.Builder authenticationBuilder = new ThreeDsAuthenticator.Builder();
        authenticationBuilder.withActivity(this);
        authenticationBuilder.withApiKey("DCOM");
        authenticationBuilder.withMerchantId("Booking");
        authenticationBuilder.withListener(this);
        ThreeDsAuthenticator authenticationManager = authenticationBuilder.build();
        // Display metrics of the default display are measured here and handed to the presenter.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A card session id stored earlier is passed to the presenter. When none is stored, the
        // SharedPreferenceManager default string is used.
        String amexSessionId = sharedPreferences.get("KEY_AMEX_SESSION_ID", SharedPreferenceManager.DEFAULT_STRING);
        checkoutOmniture = new CheckoutOmniture(DeltaApplication.getInstance(), new AppAnalytics(), new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(), AppInfo.get(this)));
        checkoutPresenter = new CheckoutPresenter(checkoutService, this, authenticationManager, DeltaApplication.getEnvironmentsManager(), paymentManager, metrics, CardOfferService.create(this));
        checkoutPresenter.setAmexSessionId(amexSessionId);
        // Created with no content and the default position, so hasUserSelectedTripInsurance can be
        // evaluated before any offer is rendered.
        checkoutTripInsuranceViewModel = new CheckoutTripInsuranceViewModel(null, DEFAULT_POSITION, this);
        actionBannerListener = new ActionBannerListener(this);
        renderDisclaimer();
    }

    /**
     * Swaps the presenter that all later calls go through. Anything called before the swap stays
     * on the presenter built in onCreate.
     */
    public void setCheckoutPresenter(CheckoutPresenter checkoutPresenter) {
        this.checkoutPresenter = checkoutPresenter;
    }

    @Override
    protected boolean onRender(CheckoutModel model) {
        // The model is stored before the load starts because the presenter's callbacks and every
        // later click handler read checkoutModel.
        this.checkoutModel = model;
        checkoutPresenter.loadCartData(model);
        return true;
    }

    @Override
    protected RenderStatus onRenderPartial(String name, String content) {
        // Each known event name is handled and reported as COMPLETE; an unknown name falls through
        // to ERROR.
        switch (name) {
            case EVENT_UPDATE_CABIN_UPGRADE_PREFERENCE:
                // Upgrade preferences sent by the bridge replace the local copy and are passed on
                // to the presenter.
                upgradePreferenceViewModel = GsonFactory.create().fromJson(content, UpgradePreferenceViewModel.class);
                checkoutPresenter.setUpgradePreferenceViewModel(upgradePreferenceViewModel);
                return RenderStatus.COMPLETE;
            case EVENT_REFRESH_ELIGIBLE_FORM_OF_PAYMENT:
                // A refresh asks again for eligible forms of payment without defaulting to the
                // recent booking card, unlike the first render, which passes true.
                renderPayment(false);
                return RenderStatus.COMPLETE;
            case EVENT_REFRESH_PASSENGERS:
                refreshPassengersEvent();
                return RenderStatus.COMPLETE;
        }
        return RenderStatus.ERROR;
    }

    /**
     * Refreshing passengers reloads the whole cart through onRender instead of updating only the
     * passenger list.
     */
    private void refreshPassengersEvent() {
        onRender(checkoutModel);
    }

    /**
     * No dialog names are handled here. createDialog intercepts the card security dialog first, so
     * every other name yields null.
     */
    @Override
    protected Dialog onRenderDialog(String name, String content, JsObject options) {
        return null;
    }

    @Override
    protected Class<CheckoutModel> getViewModelType() {
        return CheckoutModel.class;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    private void renderPaxView(BookingPassengerDetailsModel bookingPassengerDetailsModel) {
        // Both travel info flags are written onto the shared first-passenger model before the
        // adapter is built, so later trip insurance and payment code see these values.
        passengersModel.getTravelInfo().setConcur(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart());
        passengersModel.getTravelInfo().setTripLinkTravel(checkoutResponseModel.getCorporateTravelType());
        // The adapter also gets the e-credit view model, which is why renderECreditSection runs
        // before renderPaxView in setCheckoutResponseModel.
        paxAdapter = new PaxAdapter(bookingPassengerDetailsModel, getResources(),
                this, flightProductCartModel, checkoutOmniture, checkoutResponseModel, checkoutECreditViewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityCheckoutBinding.checkoutPaxDetails.passengerListView.setLayoutManager(layoutManager);
        activityCheckoutBinding.checkoutPaxDetails.passengerListView.setAdapter(paxAdapter);
    }

    private boolean hasCompanionList() {
        // True only when the customer model and its companion list are both present; either one
        // being null gives false.
        return checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel() != null
               && checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel().getCompanionList() != null;
    }

    private void renderSelectedSeats() {
        // Seat rows pair the booking's passengers with the trip seats of the first seat item only.
        // The caller runs this only when the seat item list is non-empty, which keeps get(0) in
        // range.
        List<PassengersModel> passengersModelList = checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList();
        List<TripSeatModel> tripSeatModelList = checkoutResponseModel.getRetrieveCartResponse().getSeatItemsList().get(0).getSeatsModel().getTripSeatModelList();
        CheckoutSelectedSeatsAdapter selectedSeatsAdapter = new CheckoutSelectedSeatsAdapter(getResources(), passengersModelList, DeltaApplication.getEnvironmentsManager());
        // The presenter matches passengers to trip seats, and the result becomes the adapter's
        // selection list.
        selectedSeatsAdapter.setPassengerSeatSelectionModelList(checkoutPresenter.getPassengerSeatSelectionModelList(passengersModelList, tripSeatModelList));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityCheckoutBinding.checkoutSeatsContainer.expressCheckoutSelectedSeats.setLayoutManager(layoutManager);
        activityCheckoutBinding.checkoutSeatsContainer.expressCheckoutSelectedSeats.setAdapter(selectedSeatsAdapter);

    }

    /*
    * Render trip summary view.
     */
    private void renderTripSummary(RetrieveCartResponseModel retrieveCartResponseModel) {
        // One view model is built per flight entry of the cart, together with its advisory
        // messages. Taps on a card come back through onClick with the card position.
        List<CheckoutFlightViewModel> viewModelList = CheckoutFlightViewModel.createCheckoutFlightViewModels(retrieveCartResponseModel.getFlightProductCart(), retrieveCartResponseModel.getCheckoutAdvisoryMessages(), this);
        CheckoutFlightAdapter checkoutFlightAdapter = new CheckoutFlightAdapter(this, viewModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityCheckoutBinding.checkoutFlightDetails.rvCardContainer.setLayoutManager(layoutManager);
        activityCheckoutBinding.checkoutFlightDetails.rvCardContainer.setAdapter(checkoutFlightAdapter);
    }

    /*
   * Render farePage details.
    */
    private void renderFareDetailsView(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel, Fare fareDetail) {
        // Runs on the first render and again each time the trip totals change after a trip
        // insurance update, so the bound fare view model and click listeners are replaced each
        // time.
        checkoutFareDetailViewModel = new CheckoutFareDetailViewModel(tripTotalForAllPaxResponseModel, fareDetail, DeltaApplication.environmentsManager);
        activityCheckoutBinding.fareSection.setFareDetailViewModel(checkoutFareDetailViewModel);
        activityCheckoutBinding.fareSection.setFareDetailHandler(this);
        activityCheckoutBinding.fareSection.fareConditions.text.setOnClickListener(view -> makeFareRulesRequest());
        activityCheckoutBinding.fareSection.calculateBaggageEstimate.text.setOnClickListener(view -> onCalculateBaggageEstimateClicked());
        Optional<TotalBasePriceModel> totalBasePriceModelOptional = tripTotalForAllPaxResponseModel.getTotalBasePriceModel();
        // The carrier surcharge list is bound only when a total base price exists. Without one the
        // list keeps whatever adapter it had from an earlier call.
        if (totalBasePriceModelOptional.isPresent()) {
            TotalCarrierSurchargeAdapter totalCarrierSurchargeAdapter = new TotalCarrierSurchargeAdapter(totalBasePriceModelOptional.get().getCarrierSurchargeModelList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            activityCheckoutBinding.fareSection.rvTotalCarrierSurchargeList.setLayoutManager(layoutManager);
            activityCheckoutBinding.fareSection.rvTotalCarrierSurchargeList.setAdapter(totalCarrierSurchargeAdapter);
        }
    }

    /**
     * Tracks the tap, then opens the embedded web screen with load type 77 and the cart id, so the
     * page receives this cart.
     */
    private void onCalculateBaggageEstimateClicked() {
        checkoutOmniture.trackCalculateBaggageEstimate();
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", 77);
        intent.putExtra("cartId", checkoutModel.getCartId());
        startActivity(intent);
    }

    private void makeFareRulesRequest() {
        // Fare rules use the rule URL of the first fare of the itinerary. With no fares nothing is
        // requested. The presenter delivers the answer to showFareRules.
        Optional<Fare> fareToPurchaseOptional = CollectionUtilities.firstElement(selectedItineraryModel.getFareList());
        if (fareToPurchaseOptional.isPresent()) {
            FareRulesRequest fareRulesRequest = new FareRulesRequest(fareToPurchaseOptional.get().getFareRuleUrl());
            checkoutPresenter.getFareRules(checkoutModel.getCacheKey(), fareRulesRequest);
        }
    }

    /*
 * Render Mileage details view.
  */
    private void renderMileageEstimator(CheckoutMileageEstimateModel loyaltyMileageInfoResponseModel, PassengersModel passengersModel) {
        // Binds the loyalty mileage estimate for the first passenger and makes this activity the
        // handler that opens the detail popup.
        CheckoutMileageEstimateViewModel checkoutMileageEstimateViewModel = new CheckoutMileageEstimateViewModel(loyaltyMileageInfoResponseModel, passengersModel);
        activityCheckoutBinding.checkoutMileageEstimate.setMileageEstimate(checkoutMileageEstimateViewModel);
        activityCheckoutBinding.checkoutMileageEstimate.setMileageHandler(this);
    }

    private void renderAmexFastActionBanner() {
        // When there is no total amount due, both the currency and miles models are null, and the
        // banner view model is built from the card offer alone.
        TotalAmountDueModel totalAmountDueModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalAmountDueModel();
        CurrencyModel currencyModel = (totalAmountDueModel != null) ? totalAmountDueModel.getCurrencyModel() : null;
        MilesModel milesModel = (totalAmountDueModel != null) ? totalAmountDueModel.getMilesModel() : null;
        // A missing card offer is passed as an absent Optional instead of null, both here and for
        // the congratulations content below.
        ActionBannerViewModel actionBannerViewModel = checkoutPresenter.getAmexActionBannerViewModel(this, currencyModel, milesModel, Optional.fromNullable(checkoutResponseModel.getCreditCardOfferModel()));

        // The offer-presented event is tracked on every cart render, because this method runs
        // inside setCheckoutResponseModel.
        checkoutOmniture.trackOfferPresented();
        CreditCardCongratulationsContentModel creditCardCongratulationsContentModel = checkoutPresenter.getCreditCardCongratulationsContentModel(this, Optional.fromNullable(checkoutResponseModel.getCreditCardOfferModel()), sharedPreferences, checkoutModel.getCartId());
        activityCheckoutBinding.setActionBannerViewModel(actionBannerViewModel);
        activityCheckoutBinding.setCongratulationsActionBannerViewModel(checkoutPresenter.getAmexCongratulationsBannerViewModel(creditCardCongratulationsContentModel, checkoutResponseModel.getCreditCardOfferModel()));
        activityCheckoutBinding.checkoutFastActionBannerLayout.setTermsAndConditionsListener(new TermsClickListener(actionBannerViewModel));
        // The banner button applies for the card offer with the current checkout model, then
        // tracks the selection.
        activityCheckoutBinding.checkoutFastActionBannerLayout.setActionButtonListener((view -> {
            checkoutPresenter.applyForCardOffer(actionBannerViewModel, checkoutModel);
            checkoutOmniture.trackOfferSelected();
        }));
    }


    /*
   * Render Trip Insurance view.
    */
    private void renderTripInsurance(Optional<InsuranceOffersProductsModel> insuranceOffersProductsModelOptional) {
        // The bypass flag is recomputed on every render from whether the e-credit trip insurance
        // area is visible. This also drops a flag set by an earlier blocked payment attempt.
        shouldDoTripInsuranceBypassCall = (checkoutActivityViewModel.getECreditTripInsuranceVisibility() == View.VISIBLE);
        // The section is filled only when the activity view model allows trip protection and the
        // cart carries insurance offers. Otherwise the section view is hidden.
        if (checkoutActivityViewModel.shouldShowTripProtection() && insuranceOffersProductsModelOptional.isPresent()) {
            checkoutTripInsuranceViewModel.setInsuranceOfferFormatModel(passengersModel.getTravelInfo().isConcur(), insuranceOffersProductsModelOptional.get().getInsuranceOfferFormatModel());
            Optional<?> formatModelOptional = Optional.fromNullable(insuranceOffersProductsModelOptional.get().getInsuranceOfferFormatModel());
            // When a choice was already made and the offer has format content, the selection event
            // is fired again, so the insurance request is sent again against the cart that was
            // just reloaded.
            if (checkoutTripInsuranceViewModel.getTripProtectionSelected() != DEFAULT_POSITION && formatModelOptional.isPresent()) {
                invokeTripProtectionSelectedEvent(checkoutTripInsuranceViewModel.getTripProtectionSelectedEventValue());
            }
            activityCheckoutBinding.checkoutTripProtection.setExpressCheckoutTripInsuranceViewModel(checkoutTripInsuranceViewModel);
            activityCheckoutBinding.checkoutTripProtection.setExpressCheckoutClickListener(this);
            checkoutTripInsuranceViewModel.setTripProtectionSelected(checkoutTripInsuranceViewModel.getTripProtectionSelected());
        } else {
            findViewById(R.id.checkout_trip_protection).setVisibility(View.GONE);
        }
    }

    /*
        User can check mileage details clicking on mileage view in checkout screen.
     */
    @Override
    public void onShowMileageDetails() {
        // A new popup binding and mileage view model are built each time, using the loyalty info
        // of the last accepted response.
        ExpressCheckoutMileageEstimatePopupBinding expressCheckoutMileageEstimatePopupBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.express_checkout_mileage_estimate_popup,
                null,
                false);

        CheckoutMileageEstimateViewModel checkoutMileageEstimateViewModel =
                new CheckoutMileageEstimateViewModel(
                        checkoutResponseModel.getLoyaltyMileageInfoResponse(),
                        passengersModel);

        expressCheckoutMileageEstimatePopupBinding.setMileageEstimateViewModel(checkoutMileageEstimateViewModel);
        expressCheckoutMileageEstimatePopupBinding.setMileageHandler(this);
        checkoutOmniture.trackViewMilesDetailsClick();
        // showPopup does nothing if another popup is already showing, so a tap made while any
        // popup is open is ignored.
        showPopup(expressCheckoutMileageEstimatePopupBinding.getRoot());
    }

    private void showPopup(final View popupView) {
        // A new dialog is created only when the slot is empty or its dialog is no longer showing.
        // The dialog cannot be cancelled, so it closes only through one of the dismiss handlers,
        // which also clear the slot.
        if (popUpDialog == null || !popUpDialog.isShowing()) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setView(popupView);
            popUpDialog = builder.create();
            popUpDialog.setCancelable(false);
            popUpDialog.show();
        }
    }

    @Override
    public void dismissPopup(View view) {
        // Dismisses whatever popup is in the shared slot, whichever view triggered it, and clears
        // the slot so the next showPopup builds a new dialog.
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }


    @Override
    public Dialog createDialog(String name, String content, JsObject options) {
        // The card security dialog is built natively. Any other name is passed to onRenderDialog.
        if (EVENT_CCID_DIALOG.equals(name)) {
            return getCreditCardSecurityMessageDialog(content);
        }
        return onRenderDialog(name, content, options);
    }

    private Dialog getCreditCardSecurityMessageDialog(String creditCardSecurityContent) {
        CreditCardSecurityMessagePopupBinding creditCardSecurityMessagePopupBinding =
                CreditCardSecurityMessagePopupBinding.inflate(getLayoutInflater(), null, false);

        // The content JSON becomes a CreditCardSecurityMessageModel, which is bound through
        // binding variable id 195.
        creditCardSecurityMessagePopupBinding.setVariable(195,
                new CreditCardSecurityMessageViewModel(GsonFactory.create().fromJson(creditCardSecurityContent, CreditCardSecurityMessageModel.class)));

        // The returned bridge dialog shows through the shared popup slot. Its hide does nothing,
        // so the popup closes only through dismissPopup.
        return new Dialog() {
            @Override
            public void show() {
                showPopup(creditCardSecurityMessagePopupBinding.getRoot());
            }

            @Override
            public void hide() {
            }
        };
    }

    public void renderPurchaseConfirmation(View view) {
        // Purchases with false as the second argument, the same value used after fare-change
        // consent and after 3-D Secure success. Only the card presentation dialog's confirm passes
        // true.
        checkoutPresenter.purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel);
    }

    @Override
    public void trackPaymentError(String message) {
        // The payment error is tracked with the screen header from the activity view model, so it
        // needs a rendered cart.
        checkoutOmniture.trackPaymentError(message, checkoutActivityViewModel.getCheckoutActivityHeader(getApplicationContext()));
    }

    @Override
    public void setCheckoutResponseModel(CheckoutResponseModel checkoutResponseModel) {
        // A null response, cart or flight product cart leaves every field and section untouched,
        // and the screen keeps showing the previous cart.
        if (checkoutResponseModel != null
                && checkoutResponseModel.getRetrieveCartResponse() != null
                && checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart() != null) {
            this.flightProductCartModel = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart();
            this.checkoutResponseModel = checkoutResponseModel;
            // Both firstElement calls end in get(), so the cart must carry at least one selected
            // itinerary and the booking at least one passenger.
            this.selectedItineraryModel = CollectionUtilities.firstElement(flightProductCartModel.getSelectedItineraryList()).get();
            this.passengersModel = CollectionUtilities.firstElement(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList()).get();
            checkoutOmniture.setCheckoutResponseModel(checkoutResponseModel);
            // Upgrade preferences are built before the activity view model, and their cabin
            // headers come from the branded content of the response stored just above.
            setUpgradePreferenceViewModel(checkoutResponseModel.getUpgradeEligibility());
            findViewById(R.id.checkout_business_banner_container).setVisibility(checkoutPresenter.getBusinessBannerVisibility(checkoutModel.getBusinessBannerText()));
            // The activity view model must exist before renderTripInsurance, which reads its trip
            // protection and e-credit visibility. trackPaymentError and the passenger events read
            // it as well.
            checkoutActivityViewModel = new CheckoutActivityViewModel(checkoutResponseModel, checkoutModel.getBusinessBannerText());
            activityCheckoutBinding.setCheckoutActivityViewModel(checkoutActivityViewModel);
            CheckoutSelectSeatViewModel expressCheckoutSelectSeatsViewModel = new CheckoutSelectSeatViewModel(getResources(), checkoutResponseModel.getRetrieveCartResponse().getSeatItemsList());
            activityCheckoutBinding.checkoutSeatsContainer.setExpressCheckoutPassenger(expressCheckoutSelectSeatsViewModel);
            renderTripSummary(checkoutResponseModel.getRetrieveCartResponse());
            // The e-credit view model is created before renderPaxView because PaxAdapter takes it.
            // displayEligibleFormOfPayment later updates it in place.
            renderECreditSection();
            renderPaxView(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails());
            if (!CollectionUtilities.isEmpty(checkoutResponseModel.getRetrieveCartResponse().getSeatItemsList()))
                renderSelectedSeats();
            renderFareDetailsView(checkoutResponseModel.getTripTotalForAllPaxResponseModel(), CollectionUtilities.firstElement(selectedItineraryModel.getFareList()).get());
            renderMileageEstimator(checkoutResponseModel.getLoyaltyMileageInfoResponse(), passengersModel);
            renderTripInsurance(checkoutResponseModel.getInsuranceOffersProductsModel());
            // Eligible forms of payment are fetched after every section they touch exists, because
            // displayEligibleFormOfPayment uses the passenger adapter, the fare view model and the
            // e-credit view model.
            renderPayment(true);
            // Upsell promotions and the marketing banner run before tracking because
            // trackCheckoutScreenState sends upsellViewModelList and marketingBannerTrackValue.
            renderUpsellPromotions();
            renderAmexFastActionBanner();
            renderMarketingBanner(checkoutResponseModel.getRetrieveCartResponse());
            getInsufficientMilesVisibility(checkoutResponseModel.getRetrieveCartResponse().isInsufficientMiles());
            trackCheckoutScreenState();
        }
    }

    private void getInsufficientMilesVisibility(boolean isInsufficientMiles) {
        // A new miles banner view model is bound on every render. The container is only made
        // visible here; when miles are sufficient its visibility is left as it was.
        activityCheckoutBinding.setCheckoutMilesBannerViewModel(new CheckoutMilesBannerViewModel(this, isInsufficientMiles));
        if (isInsufficientMiles) {
            activityCheckoutBinding.milesBannerContainer.setVisibility(View.VISIBLE);
        }
        // The link movement method makes links inside the miles fare text clickable.
        activityCheckoutBinding.milesFare.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void renderPayment(boolean isRecentBookingCardDefaulted) {
        // The flag tells the presenter whether the recent booking card should be preselected: true
        // on a full render, false on the refresh event.
        checkoutPresenter.getEligibleFormOfPayment(checkoutModel, passengersModel, isRecentBookingCardDefaulted);
    }

    private void renderProcessAmexFormOfPayment(String authKey) {
        // The card form-of-payment request carries the cache key, the cart id and the auth code
        // returned by the card screen.
        RetrieveAmexFormOfPaymentRequest amexFormOfPaymentRequest = new RetrieveAmexFormOfPaymentRequest();
        amexFormOfPaymentRequest.getAmexFormOfPaymentRequestParams().setCacheKey(checkoutModel.getCacheKey());
        amexFormOfPaymentRequest.getAmexFormOfPaymentRequestParams().setCartId(checkoutModel.getCartId());
        amexFormOfPaymentRequest.getAmexFormOfPaymentRequestParams().setAuthCode(authKey);
        checkoutPresenter.getProcessAmexFormOfPayment(checkoutModel, amexFormOfPaymentRequest);
    }

    @Override
    public void showFareRules(FareRulesResponseModel fareRulesResponseModel) {
        // Fare rules are handed to the bridge as JSON under the display event instead of being
        // shown natively.
        invokeEvent(EVENT_DISPLAY_FARE_RULES, GsonFactory.create().toJson(fareRulesResponseModel));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 202 with data, TransStatus defaults to 100. Status 2 with an auth key
        // processes the card. Status 1 does nothing. Every other case shows the refresh error: a
        // missing status (100), or status 2 without a key (2 is not 1).
        if (requestCode == 202 && data != null) {
            String authKey = data.getStringExtra("ReturnVal");
            int transStatus = data.getIntExtra("TransStatus", 100);
            if (authKey != null && transStatus == 2) {
                renderProcessAmexFormOfPayment(authKey);
            } else if (transStatus != 1) {
                String unknownErrorMessage = "Sorry something went wrong while refreshing data. Please try a manual refresh";
                DialogUtils.showCustomAlertDialog(this, unknownErrorMessage, R.string.oops_we_are_sorry, R.string.ok);
            }
        } else if (requestCode == 5150 && data != null) {
            if (AmexCardApplicationStatus.isApplicationApproved(data.hasExtra("web_view_close_url") ? data.getStringExtra("web_view_close_url") : null))
                checkoutModel.setAmexCardApplicationStatus("APPROVED_SHARED");
            checkoutPresenter.loadCartData(checkoutModel);
        } else {
            doCheckoutResultActions(requestCode, resultCode, data);
        }
    }

    private void doCheckoutResultActions(int requestCode, int resultCode, Intent data) {
        // The presenter decides from the request and result codes which branch applies. The first
        // match wins, so an earlier check hides later ones for the same pair.
        if (checkoutPresenter.isLoadCarDataOnActivityResult(requestCode, resultCode)) {
            checkoutPresenter.loadCartData(checkoutModel);
        } else if (checkoutPresenter.isUpgradeRequestActivityResult(requestCode, resultCode)) {
            // The upgrade branch expects data to be non-null and to carry the preference JSON
            // under UPGRADE_RESULT.
            String upgradeRequest = data.getStringExtra(UPGRADE_RESULT);
            upgradePreferenceViewModel = GsonFactory.create().fromJson(upgradeRequest, UpgradePreferenceViewModel.class);
            checkoutPresenter.setUpgradePreferenceViewModel(upgradePreferenceViewModel);
        } else if (checkoutPresenter.isEmbeddedWebActivityResult(requestCode, resultCode)) {
            DLog.d(TAG, "FAB_URL CLOSED");
        }
    }

    @Override
    public void displayEligibleFormOfPayment(RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentResponse) {
        // The stored response is later read by the card fragment and by
        // launchPassengerInformationActivity for its applied e-credit list.
        retrieveEligibleFormOfPaymentResponse = eligibleFormOfPaymentResponse;
        checkoutOmniture.setFormOfPaymentResponse(eligibleFormOfPaymentResponse);
        checkoutPaymentViewModel = new CheckoutPaymentViewModel(eligibleFormOfPaymentResponse, checkoutResponseModel, this);
        activityCheckoutBinding.setCheckoutPaymentViewModel(checkoutPaymentViewModel);
        checkoutBusinessTripViewModel = new CheckoutBusinessTripViewModel(getResources(), eligibleFormOfPaymentResponse, checkoutResponseModel);
        activityCheckoutBinding.expressCheckoutSapConcur.setRenderSapConcurViewModel(checkoutBusinessTripViewModel);
        // The trip-link user id is saved into the checkout model here, because
        // showOtherPaymentOptions copies it into the order parameters later.
        checkoutModel.setConcurTripLinkUserId(checkoutPaymentViewModel.getConcurTripLinkUserId());
        checkoutECreditViewModel.updateAppliedECredits(eligibleFormOfPaymentResponse.getAppliedECredits());
        checkoutECreditViewModel.setRetrieveEligibleFOPResponse(eligibleFormOfPaymentResponse);
        // The passenger adapter shares the e-credit view model updated above, so its rows are
        // redrawn to show the new e-credit state.
        paxAdapter.notifyDataSetChanged();
        // E-Credits cost updated here since payment sections rendered after E-Credits section
        activityCheckoutBinding.fareSection.checkoutLineDividerDralavik.setVisibility(checkoutFareDetailViewModel.getAppliedECreditsPricingVisibility());
        activityCheckoutBinding.fareSection.checkoutEcreditsAppliedValue.setText(checkoutFareDetailViewModel.getDralavikDeductionTotal(this));
        activityCheckoutBinding.fareSection.checkoutEcreditsRemainingValue.setText(checkoutFareDetailViewModel.getDralavikAmountRemainingTotal());
        // A new adapter is built from the current applied e-credits on each call.
        AppliedDralavikAdapter appliedDralavikAdapter = new AppliedDralavikAdapter(checkoutECreditViewModel.getAppliedECreditViewModels(this, checkoutModel.getCartId()));
        activityCheckoutBinding.checkoutECreditsSection.appliedEcreditList.setAdapter(appliedDralavikAdapter);
        // This method runs on every payment refresh, so the divider decoration is added only when
        // none exists yet. Without the check, dividers would stack up.
        if (activityCheckoutBinding.checkoutECreditsSection.appliedEcreditList.getItemDecorationCount() == 0) {
            activityCheckoutBinding.checkoutECreditsSection.appliedEcreditList.addItemDecoration(new SimpleDividerItemDecoration(this, new Rect(0, 1, 0, 1)));
        }
    }

    @Override
    public void displayAmexFormOfPayment(AmexFormOfPaymentResponse amexFormOfPaymentResponse) {
        // The card fragment is added over the checkout container and pushed on the back stack, so
        // back closes the fragment instead of asking to leave checkout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CheckoutAmexCardFragment amexCardFragment = new CheckoutAmexCardFragment(amexFormOfPaymentResponse, retrieveEligibleFormOfPaymentResponse, this);
        transaction.add(R.id.cl_checkout_container, amexCardFragment);
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.showProgressDialog(this, "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.removeProgressDialog();
    }

    @Override
    public void showErrorDialog(NetworkError networkError) {
        // The security code field is cleared before any error is shown, so the code must be
        // entered again after a failure.
        activityCheckoutBinding.checkoutPaymentSection.securityCode.setText("");
        // A recoverable error only needs acknowledging. A non-recoverable one clears this cart's
        // card banner content and offers only a new flight search through the bridge.
        if (networkError.isRecoverable()) {
            DialogUtils.showCustomAlertDialog(this, networkError.getErrorMessage(getResources()), networkError.getErrorTitle(getResources()), R.string.ok, null);
        } else {
            checkoutPresenter.removeAmexBannerContent(sharedPreferences, checkoutModel.getCartId());
            Function confirmListeners = ignored -> getRhino().callJsFunction("delta.startFlightSearch");
            DialogUtils.showCustomAlertDialog(this, networkError.getErrorMessage(getResources()), networkError.getErrorTitle(getResources()), R.string.start_new_search, false, confirmListeners);
        }
    }

    @Override
    public void onRevalCalled() {
        // A revalidation reloads the whole cart through onRender.
        onRender(checkoutModel);
    }

    @Override
    public String getStringDash() {
        return getString(R.string.mdash);
    }

    @Override
    public void showFareChangeDialog(CheckoutErrorInfo checkoutErrorInfo) {
        // Confirming a fare change sends consent with true. The presenter then calls
        // fareChangeConsentSuccess, which retries the purchase. Declining starts a new search.
        Function confirmListeners = ignored -> checkoutPresenter.makeFareChangeConsentCall(checkoutModel, true);
        Function denyListeners = ignored -> getRhino().callJsFunction("delta.startFlightSearch");
        DialogUtils.createWizardDismissDialog(this, checkoutErrorInfo.getMessage(),
                                              getResources().getString(R.string.checkout_fare_change_title),
                                              getResources().getString(R.string.checkout_start_over_text),
                                              getResources().getString(R.string.checkout_continue_text),
                                              true, confirmListeners, denyListeners).show();
    }

    @Override
    public void fareChangeConsentSuccess() {
        // Retries the purchase with the same arguments as the purchase button after the fare
        // change was accepted.
        checkoutPresenter.purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel);
    }

    @Override
    public void showCreditCardPresentationDialog() {
        // The only purchase path that passes true as the second argument; declining starts a new
        // flight search.
        Function confirmListeners = ignored -> checkoutPresenter.purchaseAll(checkoutModel, true, checkoutTripInsuranceViewModel);
        Function denyListeners = ignored -> getRhino().callJsFunction("delta.startFlightSearch");
        CreditCardPresentationUtil.createCreditCardPresentationDialog(this,
                confirmListeners, denyListeners, DeltaApplication.getAppThemeManager().getDefaultStyle()).show();
    }

    @Override
    public void onClick(final int position) {
        // The tapped card position is used as the leg position for the flight details screen.
        checkoutOmniture.trackFlightSummaryDetailsClick();
        launchFlightDetails(position);
    }

    private void launchFlightDetails(int legPosition) {
        // Builds the details model for the chosen leg from the selected itinerary and passes it
        // under the flight details extra.
        CheckoutFlightDetailsBuilder flightDetailsBuilder = new CheckoutFlightDetailsBuilder(legPosition, selectedItineraryModel);
        Intent intent = new Intent(this, FlightDetailsActivity.class);
        intent.putExtra("com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_MODEL", flightDetailsBuilder.build());
        startActivity(intent);
    }

    @Override
    public void invokePaxEditInformationEvent(BookingPassengerDetailsModel passengerInformationModel, int passengerPosition, final String launchMode) {
        List<String> eventParams = new ArrayList();
        eventParams.add(GsonFactory.create().toJson(passengerInformationModel));
        Optional<TripModel> optionalTripModel = CollectionUtilities.firstElement(selectedItineraryModel.getTripsList());
        eventParams.add(optionalTripModel.isPresent() ? optionalTripModel.get().getScheduledDepartureLocalTime() : "");
        eventParams.add(Integer.toString(passengerPosition));
        eventParams.add(String.valueOf(checkoutActivityViewModel.isConcur()));
        if (hasCompanionList()) {
            eventParams.add(GsonFactory.create().toJson(checkoutResponseModel.getPopulatePassengerResponse()
                                                                 .getCustomerModel().getCompanionList()));
        } else {
            eventParams.add(EMPTY_ARRAY);
        }
        if (!StringUtils.isNullOrEmpty(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag())) {
            eventParams.add(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag());
        }

        // When the last passenger has no first name, ADDINFO mode replaces the requested mode. For
        // example, editing passenger 0 of three, where passenger 2 has an empty first name, opens
        // the screen in ADDINFO mode.
        String passengerLaunchMode = StringUtils.isNullOrEmpty(CollectionUtilities.lastElement(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList()).get().getBasicInfo().getName().getFirstName()) ? PassengerLaunchMode.ADDINFO.getPassengerLaunchModeLabel() : launchMode;
        launchPassengerInformationActivity(passengerPosition, passengerLaunchMode);
    }

    @Override
    public void invokePaxNotTravelingEvent(BookingPassengerDetailsModel passengerInformationModel, int passengerPosition) {
        List<String> eventParams = new ArrayList();
        eventParams.add(GsonFactory.create().toJson(passengerInformationModel));
        Optional<TripModel> optionalTripModel = CollectionUtilities.firstElement(selectedItineraryModel.getTripsList());
        eventParams.add(optionalTripModel.isPresent() ? optionalTripModel.get().getScheduledDepartureLocalTime() : "");
        if (hasCompanionList()) {
            eventParams.add(GsonFactory.create().toJson(checkoutResponseModel.getPopulatePassengerResponse()
                                                                 .getCustomerModel().getCompanionList()));
        } else {
            eventParams.add(EMPTY_ARRAY);
        }
        if (!StringUtils.isNullOrEmpty(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag())) {
            eventParams.add(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag());
        }
        // Not-traveling always opens the passenger screen in IAMNOTTRAVELING mode for the given
        // position.
        launchPassengerInformationActivity(passengerPosition, PassengerLaunchMode.IAMNOTTRAVELING.getPassengerLaunchModeLabel());
    }

    private void setUpgradePreferenceViewModel(UpgradeEligibility upgradeEligibility) {
        List<CabinPreference> cabinPreferenceList = new ArrayList<>();
        // A null eligibility or an empty list of available cabin codes leaves the current upgrade
        // preferences unchanged.
        if (upgradeEligibility != null && !upgradeEligibility.getAvailableCabinCodes().isEmpty()) {
            List<String> cabinRequestedList = upgradeEligibility.getAvailableCabinCodes();
            List<CabinUpgradePreference> cabinUpgradePreferenceList = upgradeEligibility.getCabinUpgradePreferences();
            for (CabinUpgradePreference cabinUpgradePreference : cabinUpgradePreferenceList) {
                // Only preferences whose cabin code is among the available codes are kept. For
                // example, with available codes ["F"] and preferences for "F" and "W", the list
                // holds only the "F" entry.
                if (cabinRequestedList.contains(cabinUpgradePreference.getCabinCode())) {
                    CabinPreference cabinPreference = new CabinPreference(cabinUpgradePreference.isOptIn(), YES_FLAG.equals(cabinUpgradePreference.getIsEligible()), cabinUpgradePreference.getCabinCode(), getCabinHeader(cabinUpgradePreference.getBrandID()));
                    cabinPreferenceList.add(cabinPreference);
                }
            }
            // The preferences view model is built with false as its first argument and the
            // eligibility's upgrade availability, then handed to the presenter.
            upgradePreferenceViewModel = new UpgradePreferenceViewModel(false, upgradeEligibility.isUpgradeAvailable(), cabinPreferenceList);
            checkoutPresenter.setUpgradePreferenceViewModel(upgradePreferenceViewModel);
        }
    }

    private String getCabinHeader(String brandId) {
        String upgradeRequestHeader = "";
        try {
            // The branded content JSON is parsed again on each call. The header comes from the
            // first brand whose id matches case-insensitively and that has an upgrade section.
            BrandedContent brandedContent = GsonFactory.create().fromJson(checkoutResponseModel.getRetrieveCartResponse().getBrandedContent(), BrandedContent.class);
            List<BrandsModel> brandsModelList = brandedContent.getBrandsAndProductsModel().getBrandsModelList();
            for (BrandsModel brandsmodel : brandsModelList) {
                if (brandsmodel.getBrandsModelId().equalsIgnoreCase(brandId) && brandsmodel.getUpgradeSection() != null) {
                    upgradeRequestHeader = brandsmodel.getUpgradeSection().getUpgradeRequestHeader().getText();
                    break;
                }
            }
        } catch (NullPointerException e) {
            DLog.e(TAG, e);
        }
        return upgradeRequestHeader;
    }

    @Override
    public void showFareTotalDetailsDialog() {
        // Opens the tax and fee breakdown popup. It closes through dismissFareTotalDetailsDialog,
        // which empties the shared popup slot.
        showFareTotalDetailedChargesDialog();
    }

    @Override
    public void dismissFareTotalDetailsDialog() {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    @Override
    public void dismissSeatRestrictionsDialog() {
        // Seat restriction popups share the same slot, so this also closes any other popup that is
        // showing.
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    @Override
    public void taxesAndFeesLinkClick() {
        // Opens the embedded web screen with load type 30 for the taxes and fees link.
        openWebUrl(30);
    }

    @Override
    public void invokeTaxDetailsEvent(String eventName) {
        // Two event names open embedded web pages with their load types; any other name is
        // forwarded unchanged to the bridge.
        switch (eventName) {
            case "skymiles_program":
                openWebUrl(93);
                break;
            case "rbma_glossary":
                openWebUrl(36);
                break;
            default:
                invokeEvent(eventName);
        }
    }

    private void openWebUrl(int loadUrlType) {
        // Starts the embedded web screen with only the load type; no cart id is sent, unlike the
        // baggage estimate link.
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", loadUrlType);
        startActivity(intent);
    }


    private void showFareTotalDetailedChargesDialog() {
        // Without trip totals no popup is built. When another popup is already showing, showPopup
        // discards the new view.
        if (checkoutResponseModel.getTripTotalForAllPaxResponseModel() != null) {
            CheckoutTaxBreakdownDialogBinding dialogBinding = CheckoutTaxBreakdownDialogBinding.inflate(
                    getLayoutInflater(),
                    null,
                    false);

            dialogBinding.setTotalLineItemViewModel(new TotalLineItemsDialogViewModel(checkoutResponseModel.getTripTotalForAllPaxResponseModel(), this, true));
            dialogBinding.setFareTotalDialogHandler(this);
            // Tax line items come from the totals and line items model. The carrier surcharge list
            // below is filled only when a total base price exists.
            TaxTotalLineItemDialogAdapter taxTotalLineItemDialogAdapter = new TaxTotalLineItemDialogAdapter(checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalsAndLineItemsModel().getTaxLineItemTotalChargesModelList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            dialogBinding.taxesAndFeesList.setLayoutManager(layoutManager);
            dialogBinding.taxesAndFeesList.setAdapter(taxTotalLineItemDialogAdapter);
            Optional<TotalBasePriceModel> totalBasePriceModelOptional = checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel();
            if (totalBasePriceModelOptional.isPresent()) {
                CarrierSurchargeAdapter carrierSurchargeAdapter = new CarrierSurchargeAdapter(totalBasePriceModelOptional.get().getCarrierSurchargeModelList());
                LinearLayoutManager carrierSurchargesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                dialogBinding.carrierSurchargeList.setLayoutManager(carrierSurchargesLayoutManager);
                dialogBinding.carrierSurchargeList.setAdapter(carrierSurchargeAdapter);
            }
            PassengerBaseFareAdapter passengerBaseFareAdapter = new PassengerBaseFareAdapter(checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalBasePriceModelList());
            LinearLayoutManager passengerBaseFareLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            dialogBinding.passengerBaseFareList.setLayoutManager(passengerBaseFareLayoutManager);
            dialogBinding.passengerBaseFareList.setAdapter(passengerBaseFareAdapter);
            // Makes links in the tax details note clickable inside the popup.
            dialogBinding.tvTaxDetailsNote.setMovementMethod(LinkMovementMethod.getInstance());

            // Each per-passenger cost becomes a row view model for a generic recycler adapter.
            List<CheckoutCostPerPaxViewModel> viewModelList = createCostPerPaxViewModels(checkoutResponseModel.getTripTotalForAllPaxResponseModel().getCostPerPassenger());
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(null, viewModelList);
            LinearLayoutManager costPerPassengerLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            dialogBinding.costPerPassengerList.setLayoutManager(costPerPassengerLayoutManager);
            dialogBinding.costPerPassengerList.setAdapter(recyclerViewAdapter);

            showPopup(dialogBinding.getRoot());
        }
    }

    private List<CheckoutCostPerPaxViewModel> createCostPerPaxViewModels(List<TotalCostPerPassenger> totalCostPerPassengerList) {
        List<CheckoutCostPerPaxViewModel> viewModelList = new ArrayList<>();
        // Adds one view model per passenger cost, built with this activity.
        CollectionUtilities.each(object -> {
            viewModelList.add(new CheckoutCostPerPaxViewModel(object, CheckoutActivity.this));
        }, totalCostPerPassengerList);

        return viewModelList;
    }

    @Override
    public void updateSapConcurMandatoryFormOfPayment() {
        // Both view models must exist, so this relies on displayEligibleFormOfPayment having run.
        checkoutPaymentViewModel.setMandatoryFop(false);
        checkoutBusinessTripViewModel.setMandatoryFop(false);
    }

    private void showBackButtonDialog() {
        CustomDialogViewModel customDialogViewModel = new CustomDialogViewModel(
                getResources().getString(R.string.custom_leave_checkout_dialog_title),
                getResources().getString(R.string.custom_leave_checkout_dialog_message),
                getResources().getString(R.string.custom_leave_checkout_dialog_confirm_label),
                getResources().getString(R.string.custom_leave_checkout_dialog_cancel_label));

        // This activity handles the dialog buttons through dialogPositiveButtonClick and
        // dialogNegativeButtonClick.
        backNavigationAlertDialog = DialogUtils.createBackNavigationDialog(this, customDialogViewModel, false, this);
        backNavigationAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the leave dialog only when no fragment is on the back stack; otherwise it
        // pops one fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACK_STACK_COUNT_0) {
            showBackButtonDialog();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void dialogNegativeButtonClick() {
        DialogUtils.safeDismissDialog(backNavigationAlertDialog);
    }

    @Override
    public void dialogPositiveButtonClick() {
        // Leaving checkout clears this cart's stored card banner content before the dialog closes
        // and a new flight search starts through the bridge.
        checkoutPresenter.removeAmexBannerContent(sharedPreferences, checkoutModel.getCartId());
        DialogUtils.safeDismissDialog(backNavigationAlertDialog);
        getRhino().callJsFunction("delta.startFlightSearch");
    }

    public void onClickSelectSeats(View view) {
        checkoutOmniture.trackSelectSeats();
        List<Fare> fares = selectedItineraryModel.getFareList();
        // The presenter picks the brand from the fares. Invalid passenger data is checked first,
        // then seat restrictions, and only then does the seat map open.
        Brand brand = checkoutPresenter.getSeatRestrictionsBrandModel(fares);
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (brand.isSeatRestrictions()) {
            showSeatRestrictionsDialog(brand);
        } else {
            launchInteractiveSeatMap();
        }
    }

    private void launchInteractiveSeatMap() {
        // Nothing opens if the booking channel cannot launch the seat map. The first seat map
        // link, if any, goes along as a Parcelable payload.
        if (SeatMapLauncher.isSupportedChannelToLaunchSeatMap("booking")) {
            boolean isEligibleForExpCheckout = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout();
            Intent intent = new Intent(this, SeatMapActivity.class);
            Optional optionalSeatMapLinkModel = CollectionUtilities.firstElement(checkoutResponseModel.getSeatMapLinkList());
            if (optionalSeatMapLinkModel.isPresent()) {
                intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD, (Parcelable) optionalSeatMapLinkModel.get());
            }
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME, "booking");
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT, isEligibleForExpCheckout);
            startActivityForResult(intent, REQUEST_CODE_SEAT_MAP_ACTIVITY_CALLBACK);
        }
    }

    private void showSeatRestrictionsDialog(final Brand brand) {
        // Reads brandedContent, which renderUpsellPromotions sets only when the cart has branded
        // content.
        List<BrandsModel> brandsModelList = brandedContent.getBrandsAndProductsModel().getBrandsModelList();
        SeatExperience seatExperience = checkoutPresenter.getSeatExperience(brand, brandsModelList);
        SeatRestrictionsDialogViewModel seatRestrictionsDialogViewModel = new SeatRestrictionsDialogViewModel(seatExperience.getBrandName());
        SeatRestrictionsDialogBinding seatRestrictionsDialog = SeatRestrictionsDialogBinding.inflate(getLayoutInflater(), null, false);
        seatRestrictionsDialog.setSeatRestrictionsDialogViewModel(seatRestrictionsDialogViewModel);
        seatRestrictionsDialog.setSeatRestrictionsDialogHandler(this);
        // The restriction rows come from the seat experience's upsell icons that the presenter
        // picks for this brand.
        SeatRestrictionsDialogAdapter seatRestrictionsDialogAdapter = new SeatRestrictionsDialogAdapter(seatExperience.getUpsellIcons());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        seatRestrictionsDialog.seatRestrictionsItemsList.setLayoutManager(layoutManager);
        seatRestrictionsDialog.seatRestrictionsItemsList.setAdapter(seatRestrictionsDialogAdapter);
        showPopup(seatRestrictionsDialog.getRoot());
    }

    public void onClickSubmitPaymentButton(View view) {
        checkoutOmniture.trackSubmitPaymentClick();
        // Checks in order: passenger data, then a trip-protection choice or bypass, then the card.
        // For example, the first tap with no choice shows the error and sets the bypass flag. The
        // second tap then passes if the cart has an offer.
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (hasUserSelectedTripInsurance() || shouldDoTripInsuranceBypassCall()) {
            // With no active card, the bypass path asks the presenter first, and the presenter
            // calls back bypassTripInsuranceSelectionPaymentOptions. Otherwise the other payment
            // options open directly.
            if (checkoutPaymentViewModel.getActiveCard() == null) {
                if (shouldDoTripInsuranceBypassCall()) {
                    checkoutPresenter.bypassTripInsuranceSelectionForOtherPayments(checkoutModel, checkoutResponseModel, Optional.absent());
                } else {
                    showOtherPaymentOptions();
                }
            } else if (checkoutPaymentViewModel.isValidCVV()) {
                checkoutPresenter.doPurchaseAllOrAuthenticatePayment(checkoutModel, checkoutResponseModel, checkoutPaymentViewModel, passengersModel, checkoutTripInsuranceViewModel);
            } else {
                activityCheckoutBinding.checkoutPaymentSection.paymentText.getParent().requestChildFocus(view, activityCheckoutBinding.checkoutPaymentSection.paymentText);
            }
        } else {
            showTripProtectionNotSelected();
        }
    }

    public void onClickOtherPaymentOptions(View view) {
        // Same gating as the submit button, but without checking for a card or security code.
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (hasUserSelectedTripInsurance() || shouldDoTripInsuranceBypassCall()) {
            if (shouldDoTripInsuranceBypassCall()) {
                checkoutPresenter.bypassTripInsuranceSelectionForOtherPayments(checkoutModel, checkoutResponseModel, Optional.absent());
            } else {
                showOtherPaymentOptions();
            }
        } else {
            showTripProtectionNotSelected();
        }
    }

    private void showOtherPaymentOptions() {
        // Order parameters are built from the passenger, the cart, the itinerary and the payment,
        // business trip and insurance view models.
        OrderParameters orderParameters = OrderParametersHelper.createOrderResponse(passengersModel, checkoutResponseModel, selectedItineraryModel, checkoutPaymentViewModel, checkoutBusinessTripViewModel, checkoutTripInsuranceViewModel);
        // For logged-in users the profile gets the first passenger row's phone and the booking
        // email, or an empty string when there is no email model.
        if (passengersModel.getTravelInfo().isLoggedIn()) {
            final String foundPaxPhone = CollectionUtilities.firstElement(paxAdapter.getCheckoutPaxViewModelList()).get().getPaxPhone();
            Optional<EmailAddressModel> paxEmailModel = Optional.fromNullable(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getEmailAddressModel());
            final String foundPaxEmail = paxEmailModel.isPresent() ? paxEmailModel.get().getEmailAddress() : "";
            OrderParametersHelper.setProfileInfo(
                    orderParameters,
                    passengersModel.getBasicInfo().getName(),
                    checkoutPaymentViewModel.getStoredCards(),
                    passengersModel.getLoyaltyAccount().getLoyaltyNumber(),
                    foundPaxEmail, foundPaxPhone);
        }
        orderParameters.setCacheKey(checkoutModel.getCacheKey());
        orderParameters.setCartId(checkoutModel.getCartId());
        orderParameters.setTripLinkUserId(checkoutModel.getConcurTripLinkUserId());
        String orderDataJson = GsonFactory.create().toJson(orderParameters);
        final Profile profile = orderParameters.getProfile();
        // With no profile or no billing info the card entry screen opens. Otherwise the purchaser
        // payment screen opens. Both receive the order JSON, the tracking products and the proxy
        // id from the incoming intent.
        if (profile == null || profile.getBillingInfoList() == null || profile.getBillingInfoList().isEmpty()) {
            Intent creditCardEntryActIntent = new Intent(this, CreditCardEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
            bundle.putParcelable("order_checkout_model", checkoutModel);
            bundle.putString("omniture_products", checkoutOmniture.getProductsForTracking());
            bundle.putString("order_data", orderDataJson);
            creditCardEntryActIntent.putExtras(bundle);
            startActivity(creditCardEntryActIntent);
        } else {
            Intent paymentInfoForPurchaserIntent = new Intent(this, PaymentInfoForPurchaserActivity.class);
            paymentInfoForPurchaserIntent.putExtra("OrderParameters", orderDataJson);
            paymentInfoForPurchaserIntent.putExtra("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
            paymentInfoForPurchaserIntent.putExtra("omniture_products", checkoutOmniture.getProductsForTracking());
            paymentInfoForPurchaserIntent.putExtra("order_checkout_model", checkoutModel);
            startActivity(paymentInfoForPurchaserIntent);
        }
    }

    @Override
    public void bypassTripInsuranceSelectionPaymentOptions() {
        // The presenter calls this after the trip insurance bypass succeeds, continuing to the
        // other payment options.
        showOtherPaymentOptions();
    }

    @Override
    public void showPassengerErrorDialog() {
        // Acknowledging the dialog scrolls to the passenger header and tracks the
        // missing-passenger-info error.
        DialogUtils.showCustomAlertDialog(this, getString(R.string.checkout_passenger_error_message), getString(R.string.default_error_title), R.string.ok, ignored -> {
            activityCheckoutBinding.checkoutPaxDetails.passengerListView.getParent().requestChildFocus(activityCheckoutBinding.checkoutPaxDetails.passengerListView, activityCheckoutBinding.checkoutPaxDetails.passengerListView.findViewById(R.id.tv_pax_header));
            checkoutOmniture.trackAddPassengerInfoError();
        });
    }

    @Override
    public void invokeTripProtectionSelectedEvent(String content) {
        // The error view is hidden through runOnUiThread, so this can be called from a thread
        // other than the UI thread.
        if (activityCheckoutBinding.checkoutTripProtection.tripProtectionError.getVisibility() == View.VISIBLE) {
            runOnUiThread(() -> activityCheckoutBinding.checkoutTripProtection.tripProtectionError.setVisibility(View.GONE));
        }
        // The flag is true for any content other than "true". The view model then receives
        // fromBoolean of its negation, so content "true" sends false in the product model and
        // stores fromBoolean(true).
        boolean tripInsuranceSelected = !content.equals(TRIP_INSURANCE_SELECTED_TRUE);
        TripInsuranceRequest tripInsuranceRequest = new TripInsuranceRequest();
        // The requester id is the cart id from the first link of the checkout model, which must
        // have at least one link.
        RequesterModel requesterModel = new RequesterModel(CollectionUtilities.firstElement(checkoutModel.getLinkList()).get().getCartRequestPayload().getCartId());
        List<TripInsuranceProductsModel> tripInsuranceProductsModelList = new ArrayList<>();
        // The request is sent only when the cart has an offer list with a first offer, whose quote
        // pack id identifies the product. Otherwise nothing is sent and the selection stays as it
        // was.
        if (checkoutResponseModel.getInsuranceOffersProductsModel().isPresent()) {
            Optional<InsuranceOfferModel> insuranceOfferModelOptional = CollectionUtilities.firstElement(checkoutResponseModel.getInsuranceOffersProductsModel().get().getInsuranceOfferModelList());
            if (insuranceOfferModelOptional.isPresent()) {
                tripInsuranceProductsModelList.add(new TripInsuranceProductsModel(insuranceOfferModelOptional.get().getQuotePackId(), tripInsuranceSelected));
                tripInsuranceRequest.setRequesterModel(requesterModel);
                tripInsuranceRequest.setTripInsuranceProductsModel(tripInsuranceProductsModelList);
                // The response reaches setTripInsuranceResponseModel, which reloads the trip
                // totals, and those re-render the fare section.
                checkoutPresenter.addOrRemoveTripInsurance(checkoutModel.getCacheKey(), "VS", tripInsuranceRequest);
                checkoutTripInsuranceViewModel.setTripProtectionSelected(CheckoutTripInsuranceViewModel.fromBoolean(!tripInsuranceSelected));
                // The e-credit section follows the new selection only once the e-credit view model
                // exists, that is, after the first full render.
                if (checkoutECreditViewModel != null) {
                    checkoutECreditViewModel.updateSectionForTripInsuranceSelection(checkoutTripInsuranceViewModel.getTripProtectionSelected());
                }
            }
        }
    }

    @Override
    public void tripProtectionLoaded(WebView webView) {
        checkoutTripInsuranceViewModel.tripProtectionLoaded(webView);
    }

    @Override
    public void setTripInsuranceResponseModel(TripInsuranceResponseModel tripInsuranceResponseModel) {
        // A trip insurance change reloads only the trip totals for all passengers, not the whole
        // cart.
        checkoutPresenter.loadTripTotalForAllPax(checkoutModel);
    }

    @Override
    public void setTripTotalForAllPaxResponseModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel) {
        // New totals rebuild the fare section with the first fare of the itinerary.
        renderFareDetailsView(tripTotalForAllPaxResponseModel, CollectionUtilities.firstElement(selectedItineraryModel.getFareList()).get());
    }

    @Override
    public void invokeTripProtectionLinkEvent(String eventName) {
        // The event name is opened as a URL through the native page router.
        NativePageRouter nativePageRouter= new NativePageRouter(this, DeltaApplication.getEnvironmentsManager());
        nativePageRouter.openUrl(eventName);
    }

    @Override
    public void invokeUpgradeLinkEvent() {
        // The current preferences go to the upgrade screen as JSON. A matching result comes back
        // through doCheckoutResultActions.
        String upgradeRequest = GsonFactory.create().toJson(upgradePreferenceViewModel);
        Intent intent = new Intent(this, CheckoutUpgradePreferenceActivity.class);
        intent.putExtra(EVENT_REQUEST_UPGRADE, upgradeRequest);
        startActivityForResult(intent, REQUEST_CODE_UPGRADE_REQUEST_ACTIVITY_CALLBACK);
    }

    @Override
    public boolean isPassengerInfoValid() {
        // Delegates to the passenger adapter, so it needs renderPaxView to have run.
        return  paxAdapter.validatePassengers();
    }

    @Override
    public boolean hasUserSelectedTripInsurance() {
        // Counts as chosen when the view model reports the insurance area as GONE or holds any
        // selection other than the default.
        return checkoutTripInsuranceViewModel.getTripInsuranceVisibility() == View.GONE || checkoutTripInsuranceViewModel.getTripProtectionSelected() != DEFAULT_POSITION;
    }

    /**
     * Both payment buttons use this, together with hasUserSelectedTripInsurance, to decide whether
     * to go ahead without a trip-protection choice.
     */
    @Override
    public boolean shouldDoTripInsuranceBypassCall() {
        // It returns false when the response carries no insurance offers. It returns true only
        // when at least one offer exists and the bypass flag is set.
        return checkoutResponseModel.getInsuranceOffersProductsModel().isPresent()
                && CollectionUtilities.firstElement(checkoutResponseModel.getInsuranceOffersProductsModel().get().getInsuranceOfferModelList()).isPresent() && shouldDoTripInsuranceBypassCall;
    }

    @Override
    public void showTripProtectionNotSelected() {
        // Shows the error and scrolls to the trip protection header. The flag set last lets the
        // next payment tap go ahead if offers exist.
        activityCheckoutBinding.checkoutTripProtection.tripProtectionError.setVisibility(View.VISIBLE);
        activityCheckoutBinding.checkoutTripProtection.tripProtectionHeader.getParent().requestChildFocus(activityCheckoutBinding.checkoutTripProtection.tripProtectionHeader, activityCheckoutBinding.checkoutTripProtection.tripProtectionHeader);
        shouldDoTripInsuranceBypassCall = true;
    }

    @Override
    public void invokeDisclaimerLinkEvent(String eventName) {
        // A fare-rules link also starts the native fare rules request. The event is still
        // forwarded to the bridge in every case.
        if (EVENT_FARE_RULES.equalsIgnoreCase(eventName)) {
            makeFareRulesRequest();
        }
        invokeEvent(eventName);
    }

    @Override
    public void invokeMilesBannerLinkEvent(String eventName) {
        invokeEvent(eventName);
    }

    private void renderDisclaimer() {
        // Binds the disclaimer view model and makes its links clickable; onCreate calls this once
        // the binding exists.
        activityCheckoutBinding.setCheckoutDisclaimerViewModel(new CheckoutDisclaimerViewModel(this, DeltaApplication.getEnvironmentsManager()));
        activityCheckoutBinding.checkoutDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onSecurityCodeToolTipClick() {
        // The bridge handles the tooltip and may come back through createDialog with the card
        // security dialog name.
        invokeEvent(EVENT_SECURITY_ICON_CLICK);
    }

    @Override
    public void onAmexExpressCheckoutClick(final AmexExpressCheckoutEligibility amexExpressCheckoutEligibility) {
        // The flow gets JSON holding the client id and "qa" or "prod", picked by whether the
        // environment manager reports a dev environment.
        Map<String, String> envMap = new HashMap<>();
        envMap.put("clientId", amexExpressCheckoutEligibility.getAecClientId());
        envMap.put("env", DeltaApplication.getEnvironmentsManager().isDevEnvironment() ? "qa" : "prod");
        String amexEnvJson = GsonFactory.create().toJson(envMap);
        AmexCheckoutFlow amexCheckoutFlow = new AmexCheckoutFlow(this, amexEnvJson, null);
        amexCheckoutFlow.start();
    }

    @Override
    public void startAmexExpressCheckoutFlow(final AmexExpressCheckoutEligibility model) {
        // Presenter entry point that starts the same card checkout flow as a direct tap.
        onAmexExpressCheckoutClick(model);
    }

    @Override
    public void bypassTripInsuranceSelectionForAmexExpressCheckout(final AmexExpressCheckoutEligibility eligibility) {
        // Bypasses the trip insurance choice on behalf of the card checkout. A null eligibility
        // becomes an absent Optional.
        checkoutPresenter.bypassTripInsuranceSelectionForOtherPayments(checkoutModel, checkoutResponseModel, Optional.fromNullable(eligibility));
    }

    private void renderUpsellPromotions() {
        // The list is replaced before the adapter is built, so positions from an earlier render do
        // not carry over.
        upsellViewModelList = new ArrayList<>();
        String upsellContent = checkoutResponseModel.getRetrieveCartResponse().getBrandedContent();

        if (!StringUtils.isNullOrEmpty(upsellContent)) {
            brandedContent = GsonFactory.create().fromJson(upsellContent, BrandedContent.class);
            // Without a selected fare no promotion is added, because every banner check below
            // needs one.
            Optional<Fare> selectedFare = CollectionUtilities.find(Fare::isSelected, selectedItineraryModel.getFareList());
            final List<BrandsModel> brandsModelList = brandedContent.getBrandsAndProductsModel().getBrandsModelList();
            final List<UpsellBannerModel> upsellBannerModelList = new ArrayList<>(checkoutResponseModel.getRetrieveCartResponse().getUpsellBannerModelMap().values());
            upsellViewModelList.clear();
            CollectionUtilities.each(brandsmodel -> {
                CollectionUtilities.each(upsellBannerModel -> {
                    // A banner is kept when its fare differs from the selected fare and its brand
                    // id matches the brand. For example, with selected fare "10", a matching
                    // banner for fare "12" is shown and one for fare "10" is not.
                    if (selectedFare.isPresent() && !upsellBannerModel.getFareId().equals(selectedFare.get().getFareId())) {
                        if (brandsmodel.getBrandsModelId().equals(upsellBannerModel.getBrandId())) {
                            upsellViewModelList.add(new CheckoutUpsellViewModel(brandsmodel, upsellBannerModel, getResources()));
                            // The list is sorted with the upsell comparator after each addition,
                            // so the adapter receives it in comparator order.
                            Collections.sort(upsellViewModelList, new CheckoutUpsellViewModelSortComparator());
                        }
                    }
                }, upsellBannerModelList);
            }, brandsModelList);
        }
        // The adapter is set even when no branded content exists, which shows an empty promo list.
        RecyclerView recyclerView = (RecyclerView) activityCheckoutBinding.getRoot().findViewById(R.id.checkout_promo_recycler_view);
        LinearLayoutManager checkoutPromo = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(checkoutPromo);
        recyclerView.setAdapter(new CheckoutUpsellPromoAdapter(this, upsellViewModelList, checkoutOmniture));
    }

    private void renderMarketingBanner(final RetrieveCartResponseModel retrieveCartResponseModel) {
        // Nothing happens without content detail. The banner is made visible only when the mapper
        // returns one, and its display title is kept for tracking.
        if (retrieveCartResponseModel.getContentDetail() != null) {
            MarketingBannerContainer marketingBannerContainer = findViewById(R.id.checkout_marketing_banner);
            marketingBannerContainer.setEnvironmentsManager(DeltaApplication.environmentsManager);
            // The mapper receives the CDN server from the services constants and an empty string
            // as its last argument.
            Optional<MarketingBanner> viewModel = MarketingBannerMapper.toBanner(retrieveCartResponseModel.getContentDetail().getMarketingBanner(),
                    ServicesConstants.getInstance().getCdnServer(),
                    "");
            if (viewModel.isPresent()) {
                marketingBannerContainer.setMarketingBannerViewModel(viewModel.get());
                marketingBannerContainer.setVisibility(View.VISIBLE);
                marketingBannerTrackValue = viewModel.get().getDisplayTitle();
            }
        }
    }

    private void renderECreditSection() {
        // A new e-credit view model is built for each cart render. The applied list gets a layout
        // manager here and its adapter in displayEligibleFormOfPayment.
        checkoutECreditViewModel = new CheckoutECreditViewModel(checkoutResponseModel, DeltaApplication.environmentsManager, this);
        activityCheckoutBinding.checkoutECreditsSection.setECreditViewModel(checkoutECreditViewModel);
        activityCheckoutBinding.checkoutECreditsSection.appliedEcreditList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onAddECreditClick(View view) {
        // The presenter starts adding e-credits with the booking's passenger details and the
        // current fare view model.
        checkoutPresenter.startAddDralavik(this, checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails(), checkoutFareDetailViewModel);
    }

    public void onViewAllAppliedCreditsClick(View view) {
        // Opens the applied e-credits dialog fragment with this activity as its listener.
        AppliedDralavikDialogFragment.newInstance(checkoutECreditViewModel.getAppliedECreditViewModels(this, checkoutModel.getCartId()), this)
                .show(getSupportFragmentManager(), AppliedDralavikDialogFragment.TAG);
    }

    @Override
    public void startDralaVikAddFlow() {
        // Starts the e-credit screen with the cart id, the remaining trip balance and copies of
        // the per-passenger price and passenger lists, under request code 4387.
        Intent intent = new Intent(this, DralavikMainActivity.class);
        intent.putExtra("dralavik_cart_id", checkoutModel.getCartId());
        intent.putExtra("dralavik_trip_remaining_amount", checkoutECreditViewModel.getRemainingTripBalance());
        intent.putParcelableArrayListExtra("dralavik_price_per_passenger", (ArrayList<? extends Parcelable>) new ArrayList<>(checkoutECreditViewModel.getPricePerPassengerList()));
        intent.putParcelableArrayListExtra("passenger_list", (ArrayList<? extends Parcelable>) new ArrayList<>(checkoutECreditViewModel.getDralavikPassengersList()));
        startActivityForResult(intent, 4387);
    }

    @Override
    public void showDralaVikInvalidPaymentDialog() {
        // Shown when e-credits cannot be used with the chosen payment; there is no action besides
        // dismissing.
        DialogUtils.showCustomAlertDialog(this, getString(R.string.ecredit_miles_payment_error_message), getString(R.string.e_credits_unavailable_title), R.string.ok, null);
    }

    @Override
    public void seatUpsellOnClick(int promoPosition) {
        // The position indexes upsellViewModelList in adapter order. The fare id must be a decimal
        // integer, or Integer.parseInt throws NumberFormatException.
        CheckoutUpsellViewModel promoDetails = upsellViewModelList.get(promoPosition);
        UpsellFareRequest upsellFareRequest = new UpsellFareRequest(CollectionUtilities.firstElement(checkoutModel.getLinkList()).get().getCartRequestPayload().getCartId(), Integer.parseInt(promoDetails.getFareId()), promoDetails.getUpsellOption());
        // The upsell response reaches setUpsellFareResponseModel, which reloads the whole cart.
        checkoutPresenter.getUpsellFareRequest(checkoutModel.getCacheKey(), upsellFareRequest);
    }

    @Override
    public void setUpsellFareResponseModel(UpsellFareResponseModel upsellFareResponseModel) {
        checkoutPresenter.loadCartData(checkoutModel);
    }

    private void trackCheckoutScreenState() {
        // The response and upsell list are handed to the tracker before the screen state event,
        // which also carries the marketing banner title.
        checkoutOmniture.setCheckoutResponseModel(checkoutResponseModel);
        checkoutOmniture.setUpsellViewModelList(upsellViewModelList);
        checkoutOmniture.trackCheckoutScreenState(marketingBannerTrackValue);
    }

    @Override
    public void completePurchaseAll(PurchaseAllResponse purchaseAllResponse) {
        // A finished purchase leaves checkout for the confirmation screen.
        launchBookingConfirmation(purchaseAllResponse);
    }

    public void onClickModifySearchButton(View view) {
        getRhino().callJsFunction("delta.startFlightSearch");
    }

    @Override
    public void on3dsFailure(String code, String message) {
        // The progress dialog is hidden right away, but the error is posted to the UI thread
        // because this listener may be called from another thread.
        hideProgressDialog();
        runOnUiThread(() -> showErrorDialog(new NetworkError(null, message, code)));
    }

    @Override
    public void on3dsSuccess(String paymentReferenceId) {
        // The reference id from 3-D Secure is stored in the checkout model first, so the purchase
        // request sent next carries it.
        checkoutModel.setPaymentReferenceId(paymentReferenceId);
        checkoutPresenter.purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel);
    }

    @Override
    public void on3dsCancel() {
        // Cancelling authentication only hides the progress dialog; no purchase is made.
        hideProgressDialog();
    }

    @Override
    public void startCardOfferFlow(CardOfferResponseModel cardOfferResponseModel, CheckoutModel checkoutModel) {
        // Card offer flows are handed to the action banner listener created in onCreate.
        actionBannerListener.startCardOfferFlow(cardOfferResponseModel, checkoutModel);
    }

    @Override
    public void launchViewDetails(DralavikResponseModel dralavikResponseModel) {
        // Opens the e-credit screen for one item with the cart id and passenger list, under
        // request code 4389.
        Intent intent = new Intent(this, DralavikMainActivity.class);
        intent.putExtra("edoc_item_view_model", dralavikResponseModel);
        intent.putExtra("dralavik_cart_id", checkoutModel.getCartId());
        intent.putExtra("passenger_list", new ArrayList<>(checkoutECreditViewModel.getDralavikPassengersList()));
        startActivityForResult(intent, 4389);
    }

    private void launchBookingConfirmation(PurchaseAllResponse purchaseAllResponse) {
        // The confirmation screen gets the purchase result, tracking and business banner data, the
        // proxy id and the cache key.
        Intent confirmationIntent = new Intent(this, ConfirmationActivity.class);
        confirmationIntent.putExtra("PURCHASE_ALL_MODEL", purchaseAllResponse);
        confirmationIntent.putExtra("CONCUR_JSON", checkoutPaymentViewModel.getOmnitureConcurPaymentInfo());
        confirmationIntent.putExtra("IS_EXPRESS_CHECKOUT_ELIGIBLE", checkoutActivityViewModel.isExpressCheckoutEligible());
        confirmationIntent.putExtra("BUSINESS BOOKING TEXT", checkoutActivityViewModel.getBusinessBannerText());
        confirmationIntent.putExtra("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
        confirmationIntent.putExtra(PassengerInformationActivity.EXTRA_CACHE_KEY, checkoutModel.getCacheKey());
        // The corporate travel type is sent as its pricing discount type, or as an empty string
        // when there is none.
        if (checkoutResponseModel.getCorporateTravelType().isPresent()) {
            confirmationIntent.putExtra("CORPORATE_TRAVEL_TYPE", checkoutResponseModel.getCorporateTravelType().get().getPricingDiscountType());
        } else {
            confirmationIntent.putExtra("CORPORATE_TRAVEL_TYPE", "");
        }
        startActivity(confirmationIntent);
        // Checkout is finished after launching confirmation, so back from confirmation does not
        // return here.
        finish();
    }

    private void launchPassengerInformationActivity(int passengerPosition, String passengerLaunchMode) {
        // Opens the passenger screen with the position, the passenger response, the cart ids, the
        // launch mode and the business banner text.
        Intent passengerInformationIntent = new Intent(this, PassengerInformationActivity.class);
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_PASSENGER_POSITION, passengerPosition);
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_PASSENGER_INFORMATION, checkoutResponseModel.getPopulatePassengerResponse());
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_CACHE_KEY, checkoutModel.getCacheKey());
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_CART_ID, checkoutModel.getCartId());
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_LAUNCH_MODE, passengerLaunchMode);
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_BUSINESS_BANNER_TEXT, checkoutModel.getBusinessBannerText());
        Optional<TripModel> optionalTrip = CollectionUtilities.firstElement(selectedItineraryModel.getTripsList());
        // The departure date is the first trip's scheduled local departure time, or empty when the
        // itinerary has no trips.
        String departureDate = optionalTrip.isPresent() ? optionalTrip.get().getScheduledDepartureLocalTime() : "";
        passengerInformationIntent.putExtra(PassengerInformationActivity.EXTRA_PASSENGER_DEPARTURE_DATE, departureDate);
        // Reads the eligible forms of payment stored by displayEligibleFormOfPayment. Only the
        // first applied e-credit group is passed, and an empty list is sent when there is none.
        final Optional<DralavikResponseModelList> dralavikResponseModelListOptional = CollectionUtilities.firstElement(retrieveEligibleFormOfPaymentResponse.getAppliedECredits());
        final ArrayList<DralavikResponseModel> dralavikResponseModelList = dralavikResponseModelListOptional.isPresent() ? dralavikResponseModelListOptional.get().getDralavikResponseModels() : new ArrayList<>();
        passengerInformationIntent.putParcelableArrayListExtra(PassengerInformationActivity.EXTRA_APPLIED_DRALAVIK_LIST, dralavikResponseModelList);
        startActivityForResult(passengerInformationIntent, REQUEST_CODE_PASSENGER_INFO_ACTIVITY_CALLBACK);
    }
}
