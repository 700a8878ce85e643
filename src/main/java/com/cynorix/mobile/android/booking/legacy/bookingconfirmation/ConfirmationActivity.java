/*
 * Builds the post-purchase booking confirmation screen from a PurchaseAllResponse and other extras
 * read from the launching Intent. onCreate creates a ConfirmationViewModel, binds it into the
 * data-binding layout, then calls a chain of setup methods that attach RecyclerView adapters,
 * Compose banners and click handlers; all of that runs only when the response extra is present,
 * and many of those methods dereference confirmationViewModel. The follow-up buttons (view trip,
 * baggage estimate, services request) ask the view model to refresh the PNR and then wait for a
 * local GET_PNR broadcast, whose single receiver dispatches on an Action code. Plan It has its own
 * path: when all three Plan It extras are present, a successful opt-in binds a Plan It view model,
 * and a missing opt-in pushes a modal fragment that this activity, as its PlanItModalStateHandler,
 * pops in dismissPlanIt. Fare rules are requested through BookingConfirmationPresenter, which was
 * built with this activity as its view.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.IntentCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LaunchActivity;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.util.Callback;
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerResponseModel;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.FareRuleSummaryActivity;
import com.cynorix.mobile.android.booking.composables.checkout.inflator.BusinessHeaderViewInflater;
import com.cynorix.mobile.android.booking.expresscheckout.ReshopEcreditInflater;
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Brands;
import com.cynorix.mobile.android.booking.bookingconfirmation.BookingConfirmationView;
import com.cynorix.mobile.android.booking.bookingconfirmation.adapter.BaggageFeeAdapter;
import com.cynorix.mobile.android.booking.bookingconfirmation.model.ConfirmationUpsellTrackingModel;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ZenroTraTermsViewModel;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.legacy.checkout.PlanItChangeStateModalFragment;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.AppliedDralavikAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.CarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.CheckoutFlightAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.PassengerBaseFareAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.TaxTotalLineItemDialogAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.TotalCarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItModalStateHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalState;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPurchaseConfirmationContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.PartialSeatAdvisoryMessage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllAdvisoryMessage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummaryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutCostPerPaxViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.dralavik.AppliedDralavikDialogFragment;
import com.cynorix.mobile.android.gms.GmsBannerLoader;
import com.cynorix.mobile.android.itinerarieslegacy.SsrLauncher;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.view.JoinSkyMilesBanner;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.webview.AppUrlResolver;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.databinding.ChildProximityDialogBinding;
import app.databinding.ConfirmationActivityBinding;
import app.databinding.TotalLineItemsDialogBinding2;

import banner.marketing.MarketingBannerMapper;
import banner.marketing.MarketingBanner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import preferences.SharedPreferenceStore;

import app.ui.expandable.DividerDecoration;

import resources.StringIds;

import app.feedback.FeedbackManager;

import app.trips.cache.TripsStore;

import logging.Logger2;

import banner.CongratulationsBanner;

import app.session.RequestSettings;

import device.AppInfo2;
import device.DeviceInfoProvider;

import skymiles.JoinSkyMilesClickListener;

import json.GsonProvider;

import links.LinkPolicy;

/**
 * Implements FareDetailView, BookingConfirmationView and PlanItModalStateHandler, so the
 * presenter, the fare summary bindings and the Plan It modal all call back into this one activity.
 * Object is the base class's view-model type argument, and getViewModelType returns null for it.
 */
public class ConfirmationActivity extends Hilt_ConfirmationActivity<Object> implements FareDetailView, BookingConfirmationView, PlanItModalStateHandler {

    // Follow-up actions performed once the PNR has been refreshed after purchase.
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Action.ESTIMATE_BAGGAGE, Action.MY_TRIPS, Action.SERVICES_REQUEST})
    @interface Action {
        // retrievePnrAndPerformAction passes one of these codes to getBroadcastReceiver, and the
        // receiver's onReceive compares the captured code against each value in turn, so any new
        // value needs a matching branch there or it is silently ignored.
        int ESTIMATE_BAGGAGE = 0;
        int MY_TRIPS = 1;
        int SERVICES_REQUEST = 2;
    }

    /**
     * Hilt fills this field during super.onCreate, before onCreate reads it to build the
     * presenter's CheckoutDatasource; that is its only use here.
     */
    @Inject
    AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor;

    /**
     * Stays null unless the Plan It purchase succeeded, which is why the insurance-failure branch
     * in onCreate checks it before setting the failure flag.
     */
    PurchaseConfirmationPlanItViewModel purchaseConfirmationPlanItViewModel;

    /**
     * Used by showFareRules when the native_shopping toggle is off: the fare rules response is
     * serialized to JSON with GsonProvider and sent as the single argument of this event.
     */
    protected static final String EVENT_DISPLAY_FARE_RULES = "display_fare_rules";

    /**
     * Passed to MarketingBannerMapper.toBanner as the page name for the confirmation marketing
     * banner.
     */
    private static final String CONFIRMATION_PAGE_NAME = "bookFlight: purchase confirmation";
    /**
     * Compared with each PlanItModalState id to find the state shown when Plan It was offered at
     * checkout but the purchase response reports it was not opted.
     */
    private static final String PLAN_IT_PROCESSING_ERROR_MODAL_STATE_ID = "Processing_Error";

    private ConfirmationActivityBinding activityConfirmationBinding;

    /**
     * Obtained in onCreate; later read by the view model and by trackOmniture for the stored sales
     * program type.
     */
    private SharedPreferenceStore sharedPref;
    /**
     * Holds at most one registered receiver at a time: retrievePnrAndPerformAction unregisters the
     * previous one before registering a new one, and onDestroy unregisters whatever is held.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Null when the launching Intent lacks the PURCHASE_ALL_MODEL extra; in that case onCreate
     * binds nothing and skips every setup step.
     */
    private PurchaseAllResponse purchaseAllResponse;
    private BookingConfirmationPresenter presenter;
    /**
     * Set only when the trip total carries a discount with an amount; otherwise it stays null and
     * is handed to CheckoutStaticContentViewModel as null.
     */
    private MilesModel milesModel;
    private ConfirmationViewModel confirmationViewModel;
    /**
     * The fare total details dialog; showPopup reuses the slot so only one copy shows at once, and
     * dismissFareTotalDetailsDialog clears it after dismissing.
     */
    private TitleCaseAlertDialog popUpDialog;
    private ConfirmationOmniture confirmationOmniture;
    /**
     * Starts empty and is replaced by the mapped banner's display title in setupMarketingBanner,
     * which onCreate calls before trackOmniture so the tracked value reflects the banner.
     */
    private String marketingBannerTrackValue = "";
    /**
     * Cache key from the passenger information step, passed with the fare rule URL when the change
     * link asks the presenter for fare rules.
     */
    private String cacheKey;
    /**
     * These three Plan It extras are read in onCreate and, only when all are non-null, enable the
     * Plan It path through validatePlanItContent.
     */
    private PlanItPurchaseConfirmationContent planItContent = null;
    private PlanItModalContent planItModalContent = null;
    private PlanItOption selectedOption = null;
    /**
     * True only when planItContent, selectedOption and planItModalContent are all non-null; this
     * guarantees planItModalContent can be dereferenced wherever isPlanIt is checked.
     */
    private boolean isPlanIt = false;
    /**
     * Requires both isPlanIt and the response's opted flag; it gates the Plan It view model and
     * the Plan It content visibility.
     */
    private boolean isPlanItPurchaseSuccessful = false;

    /**
     * Applies the application's default style from the shared theme manager.
     */
    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Reads every extra first, then derives isPlanIt, then builds the presenter, tracker and view
     * model; the order matters because the view-model block reads isPlanIt and the tracker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = SharedPreferenceStore.getInstance(this);
        activityConfirmationBinding = DataBindingUtil.setContentView(this, R.layout.confirmation_activity);

        // Each extra is looked up by a fixed string key, so these keys must match the ones the
        // launching screen writes; a missing extra yields null or the false default.
        purchaseAllResponse = getIntent().getParcelableExtra("PURCHASE_ALL_MODEL");
        String corporateTravelerType = getIntent().getStringExtra("CORPORATE_TRAVEL_TYPE");
        String businessBookingText = getIntent().getStringExtra("BUSINESS BOOKING TEXT");
        boolean isFromBusinessBooking = getIntent().getBooleanExtra("isFromBusinessBooking", false);
        String companyName = getIntent().getStringExtra("businessHeaderCompanyName");
        cacheKey = getIntent().getStringExtra(PassengerInformationActivity.EXTRA_CACHE_KEY);

        planItContent = getIntent().getParcelableExtra("CHECKOUT_PLAN_IT_CONTENT");
        planItModalContent = getIntent().getParcelableExtra("CHECKOUT_PLAN_IT_MODAL_STATES_CONTENT");
        selectedOption = getIntent().getParcelableExtra("CHECKOUT_PLAN_IT_SELECTED");

        String loyaltyTier = getIntent().getStringExtra("MEDALLION_STATUS");
        UpgradeCertificateEligibility upgradeCertEligibility = getIntent().getParcelableExtra("UPGRADE_CERT_ELIGIBILITY");

        // Must run before the view-model block, since the success flag and the processing-error
        // modal both test isPlanIt.
        validatePlanItContent();

        // Both datasources run on the IO dispatcher, and the presenter receives this activity as
        // its view.
        presenter = new BookingConfirmationPresenter(new CheckoutDatasource(Dispatchers.getIO(), authorisationHeaderInterceptor), this, togglesManager, new CheckoutLegacyDatasource(Dispatchers.getIO()));

        // Created before the view-model block because the Plan It tracking call,
        // setupAppliedEcredits and trackOmniture all use it.
        confirmationOmniture = new ConfirmationOmniture(
                DeltaApplication.getInstance(),
                new TrackingConfig(),
                new OmnitureTracker(
                        DeltaApplication.getInstance(),
                        DeviceInfoProvider.get(),
                        AppInfo2.get(this)
                ),
                sessionManager
        );

        // Every binding, banner, dialog and tracking call lives inside this check; without the
        // response only the back button, FeedbackManager setup and feedback values (skipped for a
        // null view model) still happen.
        if (purchaseAllResponse != null) {
            confirmationViewModel = new ConfirmationViewModel(purchaseAllResponse, corporateTravelerType, this, businessBookingText, sharedPref, isEMDResidualValueEnabled(), sessionManager, getAvailableBrands(), loyaltyTier, upgradeCertEligibility);
            activityConfirmationBinding.setViewModel(confirmationViewModel);
            activityConfirmationBinding.reshopPriceBinding.setViewModel(confirmationViewModel);
            activityConfirmationBinding.reshopEcreditBinding.setViewModel(confirmationViewModel);
            activityConfirmationBinding.summaryBinding.setFareDetailViewModel(confirmationViewModel.getFareDetailViewModel());
            activityConfirmationBinding.summaryBinding.setFareDetailView(this);
            // For example, with all three Plan It extras present and isOptedPlanIt true the flag
            // is true; if the response reports false, the flag is false and the processing-error
            // modal further down is launched instead.
            isPlanItPurchaseSuccessful = isPlanIt && purchaseAllResponse.getConfirmationPaymentSummary().isOptedPlanIt();
            if (isPlanItPurchaseSuccessful) {
                purchaseConfirmationPlanItViewModel = new PurchaseConfirmationPlanItViewModel(planItContent, selectedOption);
                activityConfirmationBinding.planItBinding.setViewModel(purchaseConfirmationPlanItViewModel);
                activityConfirmationBinding.summaryBinding.planItSummaryBinding.setViewModel(purchaseConfirmationPlanItViewModel);
                confirmationOmniture.trackBookingConfirmationWhenPlanItIsUsed();
            }
            // Plan It content shows only after a successful opt-in whose insurance call did not
            // fail; with Plan It opted, insurance selected and the insurance checkout call
            // unsuccessful, visibility is false.
            confirmationViewModel.setPlanItContentVisibility(isPlanItPurchaseSuccessful && !isInsurancePurchasedUnSuccessful());
            // Copies the Amex companion banner's section header, subheader and section text into a
            // RequestSettings; the image URL becomes its endpoint only when non-empty, so an empty
            // URL leaves the endpoint untouched.
            if (purchaseAllResponse.getAmexCompanionBanner() != null) {
                RequestSettings requestSettings = new RequestSettings();
                requestSettings.setToken(purchaseAllResponse.getAmexCompanionBanner().getSectionHeader());
                requestSettings.setRegion(purchaseAllResponse.getAmexCompanionBanner().getSubHeader());
                requestSettings.setTags(purchaseAllResponse.getAmexCompanionBanner().getSectionText());
                if(!TextUtils.isEmpty(purchaseAllResponse.getAmexCompanionBanner().getImageUrl())) {
                    requestSettings.setEndpoint(purchaseAllResponse.getAmexCompanionBanner().getImageUrl());
                }
                AmexCompanionBannerViewModel amexCompanionBannerViewModel = new AmexCompanionBannerViewModel(requestSettings);
                // The same view model is set on the banner view found by id and on the binding, so
                // both the custom view and the layout expressions see it.
                AmexCompanionBannerView amexCompanionBannerView = activityConfirmationBinding.getRoot().findViewById(R.id.purchase_confirm_amex_companion_certificate_banner);
                amexCompanionBannerView.setAmexCompanionBannerViewModel(amexCompanionBannerViewModel);
                activityConfirmationBinding.setAmexCompanionViewModel(amexCompanionBannerViewModel);
            }
            // The carrier surcharge list is attached only when the trip total exists and its total
            // base price Optional is present; otherwise the RecyclerView keeps no adapter.
            if (purchaseAllResponse.getTripTotalForAllPaxResponseModel() != null) {
                Optional<TotalBasePriceModel> totalBasePriceModel = purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel();
                if (totalBasePriceModel.isPresent()) {
                    TotalCarrierSurchargeAdapter totalCarrierSurchargeAdapter = new TotalCarrierSurchargeAdapter(totalBasePriceModel.get().getCarrierSurchargeModelList());
                    RecyclerView totalCarrierSurchargeRecyclerView = activityConfirmationBinding.summaryBinding.getRoot().findViewById(R.id.fareDetailCarrierSurcharge);
                    totalCarrierSurchargeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    totalCarrierSurchargeRecyclerView.setAdapter(totalCarrierSurchargeAdapter);
                }
            }
            // The business header is shown only for bookings flagged as coming from business
            // booking; the company name may be null when that extra is missing.
            if (isFromBusinessBooking) {
                setupBusinessHeaderView(companyName);
            }
            // These setup calls read confirmationViewModel or purchaseAllResponse, both non-null
            // inside this block; setupMarketingBanner must stay before trackOmniture because it
            // sets the tracked banner title.
            setupMarketingBanner(purchaseAllResponse);
            setupFlightLegRecyclerView();
            setupBaggageFeesRecyclerView();
            setJoinSkyMilesBanner();
            setupSeatsRecyclerView();
            setupAppliedEcredits();
            setupReshopEcredit();
            setupReshopPriceSummary();
            setupReshopSkyMilesRefund();
            renderAmexFastActionCongratulationsBanner();
            doZaltaFenCall();
            setExternalLinksHandler();
            setServicesRequestBanner();
            setUpgradeCertificateRequestConfirmationBanner();
            // Each level is null-checked because any part of the discount chain can be absent; in
            // that case milesModel keeps its previous null value.
            if (purchaseAllResponse.getTripTotalForAllPaxResponseModel() != null &&
                    purchaseAllResponse.getTripTotalForAllPaxResponseModel().getDiscountAppliedModel() != null &&
                    purchaseAllResponse.getTripTotalForAllPaxResponseModel().getDiscountAppliedModel().getAmount() != null) {
                milesModel = purchaseAllResponse.getTripTotalForAllPaxResponseModel().getDiscountAppliedModel().getAmount().getMilesModel();
            }
            // The co-brand banner content is null when the response has no content detail, and the
            // static content view model is then built without it.
            MarketingBannerResponseModel coBrandBannerResponseModel = purchaseAllResponse.getContentDetail() != null ? purchaseAllResponse.getContentDetail().getCoBrandBannerContent() : null;
            CheckoutStaticContentViewModel checkoutStaticContentViewModel = new CheckoutStaticContentViewModel(null, coBrandBannerResponseModel, null, confirmationOmniture, milesModel, 0);
            // The same static content view model is bound to both the fare detail binding and the
            // summary binding.
            activityConfirmationBinding.summaryBinding.fareDetailBinding.setViewModel(checkoutStaticContentViewModel);
            activityConfirmationBinding.summaryBinding.setStaticContentViewModel(checkoutStaticContentViewModel);
            // Advisory dialogs can stack: the ZenroTra dialog, the partial seat dialog and the
            // trip protection dialog are each shown when their own condition holds, in that order.
            if (purchaseAllResponse.isZenroTraNonCompliance()) {
                showZenroTraDialog(purchaseAllResponse.getAdvisoryMessage());
            }
            if (purchaseAllResponse.isPartialSeatErrorIndicator()) {
                showPartialSeatMessageDialog(purchaseAllResponse.getPartialSeatAdvisoryMessage());
            }
            // A reshop purchase replaces the action bar title with the reshop title when an action
            // bar exists.
            if (purchaseAllResponse.getReshop() != null && getSupportActionBar() != null) {
                getSupportActionBar().setTitle(StringIds.reshopTitle);
            }
            // Plan It was offered but the response says it was not opted. isPlanIt guarantees
            // planItModalContent is non-null here; if no state has the processing error id, the
            // Optional is empty and the launch does nothing.
            if (isPlanIt && !purchaseAllResponse.getConfirmationPaymentSummary().isOptedPlanIt()) {
                launchPlanItChangeStateModalFragment(CollectionUtils2.findOptional(states -> PLAN_IT_PROCESSING_ERROR_MODAL_STATE_ID.equals(states.getId()), planItModalContent.getStates()), planItModalContent);
            }
            // On insurance failure the Plan It view model, when present, is flagged and rebound so
            // the layout picks up the failure, and the trip protection advisory dialog is shown
            // whether or not Plan It applies.
            if (isInsurancePurchasedUnSuccessful()) {
                if (purchaseConfirmationPlanItViewModel != null) {
                    purchaseConfirmationPlanItViewModel.setTripInsuranceFailure(true);
                    activityConfirmationBinding.planItBinding.setViewModel(purchaseConfirmationPlanItViewModel);
                }
                showTripProtectionErrorDialog();
            }
            // Runs last so marketingBannerTrackValue already holds the banner title, if any.
            trackOmniture(purchaseAllResponse, upgradeCertEligibility);
        }

        // Disables the action bar home button; together with the empty onBackPressed this leaves
        // no back navigation from the confirmation.
        hideBackButton();

        // FeedbackManager is initialised and reset on every creation, then seeded with the first
        // flight leg's cabin name and departure date; with no view model or no legs nothing is
        // seeded after the reset.
        FeedbackManager.init(this, environmentsManager);
        FeedbackManager.reset();

        if (confirmationViewModel != null) confirmationViewModel.getCheckoutFlightViewModels().stream()
                .findFirst()
                .ifPresent(checkoutFlightViewModel -> {
                    FeedbackManager.setInterceptValues(
                            checkoutFlightViewModel.getCabinName(),
                            checkoutFlightViewModel.getDepartDate(),
                            getString(R.string.flight_label)
                    );
                });
    }

    /**
     * Reads the ecredit_emd_value feature toggle and passes it to the ConfirmationViewModel
     * constructor.
     */
    private boolean isEMDResidualValueEnabled() {
        return togglesManager.isFeatureEnabled("ecredit_emd_value");
    }

    /**
     * True only when insurance was selected and its checkout call did not succeed: selected with a
     * failed call gives true, not selected gives false whatever the call result. Callers must
     * ensure purchaseAllResponse is non-null.
     */
    private boolean isInsurancePurchasedUnSuccessful() {
        return !purchaseAllResponse.isInsuranceCheckoutCallSuccessful() && purchaseAllResponse.isPurchaseInsuranceSelected();
    }

    /**
     * Binds the applied ecredits section to the shared view model, lists the applied items with a
     * divider decoration built from Rect(0, 1, 0, 1), and tracks the e-documents only when the
     * payment summary exists and its list is non-empty.
     */
    private void setupAppliedEcredits() {
        activityConfirmationBinding.appliedEcreditsBinding.setViewModel(confirmationViewModel);
        RecyclerView confirmationAppliedEcreditsRecyclerView = activityConfirmationBinding.appliedEcreditsBinding.getRoot().findViewById(R.id.appliedEcreditsRecyclerView);
        confirmationAppliedEcreditsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        confirmationAppliedEcreditsRecyclerView.addItemDecoration(new DividerDecoration(this, new Rect(0, 1, 0, 1)));
        AppliedDralavikAdapter appliedDralavikAdapter = new AppliedDralavikAdapter(confirmationViewModel.getAppliedEdocItemViewModels());
        confirmationAppliedEcreditsRecyclerView.setAdapter(appliedDralavikAdapter);
        if (purchaseAllResponse.getConfirmationPaymentSummary() != null && !CollectionUtils2.isEmpty(purchaseAllResponse.getConfirmationPaymentSummary().getDralavikResponseModels())) {
            confirmationOmniture.trackEDocuments(purchaseAllResponse
                    .getConfirmationPaymentSummary().getDralavikResponseModels());
        }
    }

    /**
     * Lists the purchased flight legs vertically; the adapter receives null as its first argument
     * and the leg view models from the confirmation view model.
     */
    private void setupFlightLegRecyclerView() {
        RecyclerView flightLegRecyclerView = findViewById(R.id.purchaseConfirmationFlightLegRecyclerView);
        flightLegRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        CheckoutFlightAdapter adapter = new CheckoutFlightAdapter(null, confirmationViewModel.getCheckoutFlightViewModels());
        flightLegRecyclerView.setAdapter(adapter);
    }

    /**
     * Lists the confirmed seats through the generic RecyclerAdapter, again with null as the first
     * argument.
     */
    private void setupSeatsRecyclerView() {
        RecyclerView seatRecyclerView = findViewById(R.id.purchaseConfirmationSeatRecyclerView);
        seatRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerAdapter adapter = new RecyclerAdapter(null, confirmationViewModel.getConfirmationSeatItemViewModel());
        seatRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the marketing banner only when the response has content detail and the mapper returns
     * a banner for it; the container is then made visible and the banner's display title is stored
     * for tracking. Otherwise the container keeps its layout visibility and the title stays empty.
     */
    private void setupMarketingBanner(PurchaseAllResponse purchaseAllResponse) {
        if (purchaseAllResponse.getContentDetail() != null) {
            MarketingBannerContainer marketingBannerContainer = findViewById(R.id.confirmationMarketingBanner);
            Optional<MarketingBanner> marketingBannerViewModel = MarketingBannerMapper.toBanner(
                    purchaseAllResponse.getContentDetail().getMarketingBanner(),
                    ServicesConstants.getInstance().getCdnServer(),
                    CONFIRMATION_PAGE_NAME);
            if (marketingBannerViewModel.isPresent()) {
                marketingBannerContainer.setMarketingBannerViewModel(marketingBannerViewModel.get());
                marketingBannerContainer.setVisibility(View.VISIBLE);
                marketingBannerTrackValue = marketingBannerViewModel.get().getDisplayTitle();
            }
        }
    }

    /**
     * Lists the baggage fee items that apply after ticket purchase, vertically, from the view
     * model's list.
     */
    private void setupBaggageFeesRecyclerView() {
        BaggageFeeAdapter adapter = new BaggageFeeAdapter(confirmationViewModel.getConfirmationBaggageFeeItemViewModelList());
        RecyclerView baggageFeeRecyclerView = findViewById(R.id.checkoutFeesFollowingTicketPurchaseRecyclerView);
        baggageFeeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        baggageFeeRecyclerView.setAdapter(adapter);
    }

    /**
     * Renders the reshop ecredit section into a ComposeView, passing the view model's ecredit
     * items and its visibility value.
     */
    private void setupReshopEcredit() {
        ComposeView composeView = findViewById(R.id.reshopPurchaseEcredit);
        new ReshopEcreditInflater().inflate(composeView, confirmationViewModel.getConfirmationReshopEcreditViewModels(), confirmationViewModel.getEcreditVisibility());
    }

    /**
     * Lists the reshop price summary rows through the generic adapter.
     */
    private void setupReshopPriceSummary() {
        RecyclerView reshopPriceSummaryRecyclerView = findViewById(R.id.reshopPurchasePriceSummaryRecyclerView);
        reshopPriceSummaryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerAdapter reshopPriceSummaryAdapter = new RecyclerAdapter(null, confirmationViewModel.getConfirmationReshopPriceSummaryViewModels());
        reshopPriceSummaryRecyclerView.setAdapter(reshopPriceSummaryAdapter);
    }

    /**
     * Lists the reshop SkyMiles refund rows through the generic adapter.
     */
    private void setupReshopSkyMilesRefund() {
        RecyclerView reshopSkyMilesRefundRecyclerView = findViewById(R.id.reshopPurchaseSkyMilesRefund);
        reshopSkyMilesRefundRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerAdapter reshopSkyMilesRefundAdapter = new RecyclerAdapter(null, confirmationViewModel.getConfirmationReshopSkyMilesRefundViewModels());
        reshopSkyMilesRefundRecyclerView.setAdapter(reshopSkyMilesRefundAdapter);
    }

    /**
     * Always shows the business header container. With native_corporate_shopping enabled, the top
     * and bottom corporate header views are hidden and the company name is rendered into the
     * Compose header; otherwise only the legacy business header view is hidden.
     */
    private void setupBusinessHeaderView(String companyName) {
        activityConfirmationBinding.businessHeader.setVisibility(View.VISIBLE);
        if (environmentsManager.isFeatureEnabled("native_corporate_shopping")) {
            activityConfirmationBinding.corporateHeaderTop.setVisibility(View.GONE);
            activityConfirmationBinding.corporateHeaderBottom.setVisibility(View.GONE);
            ComposeView composeView = activityConfirmationBinding.getRoot().findViewById(R.id.compose_view);
            new BusinessHeaderViewInflater().inflate(composeView, companyName);
            composeView.setVisibility(View.VISIBLE);
        } else {
            activityConfirmationBinding.legacyBusinessHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Global messaging loads only when the global_messaging toggle is on.
     */
    private void doZaltaFenCall() {
        if (environmentsManager.isFeatureEnabled("global_messaging")) {
            getProfileParametersForZaltaFen();
        }
    }

    /**
     * Needs a user session; without one nothing loads. Each model the banner loader emits leads to
     * one message inflation, and a stream error is only logged.
     */
    private void getProfileParametersForZaltaFen() {
        if (sessionManager.isUserSessionAvailable()) {
            GmsBannerLoader gmsBannerLoader = GmsBannerLoader.create(this);
            gmsBannerLoader.loadBanner().subscribe(new ZaltaFenObserver<ZaltaFenUserRequestModel>() {

                @Override
                public void onError(@NonNull Throwable e) {
                    Logger2.logError(TAG, e);
                }

                @Override
                public void onNext(@NonNull ZaltaFenUserRequestModel zaltaFenUserRequestModel) {
                    makeGlobalMessageCall(zaltaFenUserRequestModel);

                }
            });
        }
    }

    /**
     * Inflates the purchase confirmation message location into the global messaging ComposeView; a
     * tapped link opens the ZaltaFen web container, and the lambda returns null to satisfy the
     * Kotlin function type.
     */
    private void makeGlobalMessageCall(@Nullable ZaltaFenUserRequestModel zaltaFenUserRequestModel) {
        new ZaltaFenManager().inflateLocation(this, "fda-purchaseconfirmation-affiliate", null, zaltaFenUserRequestModel, environmentsManager, null, (ComposeView) findViewById(R.id.global_messaging_banner), true, link -> {
            startActivity(DeltaEmbeddedWeb.getZaltaFenWebContainer(ConfirmationActivity.this, link));
            return null;
        });
    }

    /**
     * With native_shopping on, the terms and cancel rows open embedded web pages by url type;
     * otherwise both rows open fixed pages through NativePageRouter. The change row always starts
     * a fare rule request through the presenter.
     */
    private void setExternalLinksHandler() {
        if (togglesManager.isFeatureEnabled("native_shopping")) {
            activityConfirmationBinding.summaryBinding.termsLinkBinding.getRoot().setOnClickListener(v -> openWebUrl(97));
            activityConfirmationBinding.summaryBinding.cancelLinkBinding.getRoot().setOnClickListener(v -> openWebUrl(28));
        } else {
            activityConfirmationBinding.summaryBinding.cancelLinkBinding.getRoot().setOnClickListener(v -> new NativePageRouter(ConfirmationActivity.this, environmentsManager).openUrl("https://www.airline.example/us/en/legal/terms-of-use"));
            activityConfirmationBinding.summaryBinding.termsLinkBinding.getRoot().setOnClickListener(v -> new NativePageRouter(ConfirmationActivity.this, environmentsManager).openUrl("https://www.airline.example/us/en/change-cancel/cancel-flight"));
        }
        activityConfirmationBinding.summaryBinding.changeLinkBinding.getRoot().setOnClickListener(v -> makeFareRuleRequest());
    }

    /**
     * The banner receives the infant_in_arms toggle; tapping it refreshes the PNR and opens the
     * services request flow once the refresh broadcast arrives.
     */
    private void setServicesRequestBanner() {
        ComposeView composeView = findViewById(R.id.servicesRequestBanner);
        new AccessibleServicesBannerInflater().inflate(composeView, environmentsManager.isFeatureEnabled("infant_in_arms"), () -> {
            retrievePnrAndPerformAction(Action.SERVICES_REQUEST);
            return null;
        });
    }

    /**
     * The upgrade certificate banner appears only when the view model supplies a summary model;
     * its action opens the Message Us screen.
     */
    private void setUpgradeCertificateRequestConfirmationBanner() {
        UpgradeCertificateSummaryModel upgradeCertificateSummaryModel = confirmationViewModel.getUpgradeCertificateSummaryModel();
        if (upgradeCertificateSummaryModel != null) {
            ComposeView upgradeCertificateBannerComposableView = findViewById(R.id.purchaseConfirmationUpgradeCertificateBanner);
            new AccessibleUpgradeCertificateRequestBannerInflater().inflate(upgradeCertificateBannerComposableView, upgradeCertificateSummaryModel, () -> onMessageUsClick());
        }
    }

    /**
     * Binds whatever congratulations banner the view model returns; onDestroy later asks the view
     * model to remove that content.
     */
    private void renderAmexFastActionCongratulationsBanner() {
        CongratulationsBanner congratulationsBanner = confirmationViewModel.getAmexCongratulationsBanner();
        activityConfirmationBinding.setAmexCongratulationsBanner(congratulationsBanner);
    }

    /**
     * The dialog is built without builder buttons, so the layout's own OK button is wired to
     * dismiss it.
     */
    private void showZenroTraDialog(PurchaseAllAdvisoryMessage advisoryMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // The mapper builds ZenroTraAdvisoryTermsDialogBinding (a ChildProximityDialogBinding) for the terms dialog,
        // the same one the newer ConfirmationActivity shows; child_proximity_advisory_dialog is the seat map's.
        ChildProximityDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.child_proximity_advisory_terms_dialog, null, false);
        // The advisory message is handed to ZenroTraTermsViewModel, which supplies the dialog's
        // bound content.
        binding.setViewModel(new ZenroTraTermsViewModel(advisoryMessage));
        alertDialog.setView(binding.getRoot());
        AlertDialog faredialog = alertDialog.create();
        View okButton = binding.getRoot().findViewById(R.id.choose_ok_btn);
        okButton.setOnClickListener(v -> faredialog.dismiss());
        faredialog.show();
    }

    /**
     * Shows the partial seat advisory's title and message with a single OK button and no callback.
     */
    private void showPartialSeatMessageDialog(PartialSeatAdvisoryMessage partialSeatAdvisoryMessage) {
        DialogHelper.showMessageDialog(this, partialSeatAdvisoryMessage.getMessage(), partialSeatAdvisoryMessage.getTitle(), R.string.okButton, null);
    }

    /**
     * The returned receiver captures the action code. On any GET_PNR broadcast it first dismisses
     * the progress indicator; if the refreshed flag is false it shows the error dialog, and if
     * true it acts only when the view model confirms the action and PNR match. For example, a
     * refreshed broadcast for another PNR is ignored with no dialog.
     */
    private BroadcastReceiver getBroadcastReceiver(@Action int action) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CustomProgress.dismiss();
                if (intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)) {
                    if (confirmationViewModel.isCorrectPnr(intent.getAction(), intent.getStringExtra("com.cynorix.mobile.android.pnr"))) {
                        if (action == Action.ESTIMATE_BAGGAGE) {
                            actionToTakeOnEstimateBaggage(context);
                        } else if (action == Action.MY_TRIPS) {
                            actionToTakeOnMyTrips();
                        } else if (action == Action.SERVICES_REQUEST) {
                            navigateToServicesRequest();
                        }
                    }
                } else {
                    errorDialog().show();
                }
            }
        };
    }

    /**
     * Builds the baggage calculator URL from the cached PNR for the confirmation number and
     * appends it to the ancillaries server address before opening it in the embedded web view.
     */
    private void actionToTakeOnEstimateBaggage(Context context) {
        GetPNRResponse pnr = TripsStore.create(context).getCachedPnr(confirmationViewModel.getConfirmationNumber());
        openWebViewWithProvidedURL(ServicesConstants.getInstance().getAncilliariesServer() + confirmationViewModel.getEstimateBaggageCalculatorURL(pnr));
    }

    /**
     * Opens the trip details in the bottom navigation activity with CLEAR_TOP and SINGLE_TOP,
     * passing the confirmation number and a booking flag, then finishAffinity closes this activity
     * and those below it in the task.
     */
    private void actionToTakeOnMyTrips() {
        Intent bottomNavIntent = new Intent(this, BottomNavigationBarActivity.class);
        bottomNavIntent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
        bottomNavIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bottomNavIntent.putExtra("com.cynorix.mobile.android.pnr", confirmationViewModel.getConfirmationNumber());
        bottomNavIntent.putExtra("com.cynorix.mobile.android.booking", true);
        startActivity(bottomNavIntent);
        ActivityCompat.finishAffinity(ConfirmationActivity.this);
    }

    /**
     * Reads the PNR refreshed into TripsStore by the preceding broadcast and launches the services
     * request flow for its first passenger, then closes this task's activities.
     */
    private void navigateToServicesRequest() {
        GetPNRResponse pnr = TripsStore.create(this).getCachedPnr(confirmationViewModel.getConfirmationNumber());
        SsrLauncher.launchSsr(confirmationViewModel.getConfirmationNumber(), this, pnr.getFirstPassenger(),
                pnr);
        ActivityCompat.finishAffinity(ConfirmationActivity.this);
    }

    /**
     * Built fresh each time a refresh fails; its OK button moves the user to the My Trips tab
     * instead of leaving them on the confirmation.
     */
    private AlertDialog errorDialog() {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(ConfirmationActivity.this);
        builder.setTitle(StringIds.errorDialogTitle);
        builder.setMessage(R.string.errorMessage);
        builder.setPositiveButton(R.string.okButton, (dialog, which) -> DeltaAndroidUIUtils.navigateToMyDeltaTab(ConfirmationActivity.this, MyDeltaTabs.MY_TRIPS_TAB));
        return builder.create();
    }



    /**
     * Starts the PNR refresh with a loading message, then swaps receivers so only the latest
     * requested action reacts. For example, tapping View My Trip and then the baggage estimate
     * before any broadcast arrives leaves only the baggage receiver registered.
     */
    private void retrievePnrAndPerformAction(@Action int action) {
        confirmationViewModel.callItineraryManagerGetPnrAfterPurchase(getResources().getString(R.string.pnrLoadingMessage));
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = getBroadcastReceiver(action);
        IntentFilter changePnrFilter = new IntentFilter("GET_PNR");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, changePnrFilter);
    }

    /**
     * Unregisters the held receiver and clears the Amex congratulations content, the latter only
     * when a view model was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        if (confirmationViewModel != null) {
            confirmationViewModel.removeAmexCongratulationsBannerContent();
        }
    }

    /**
     * Replaces the base title with the confirmation action bar title when an action bar exists.
     */
    @Override
    protected void setUpActionBar() {
        super.setUpActionBar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getActionBarTitle());
        }
    }

    /**
     * Overridden with an empty body, so the system back press never reaches the default handler.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is intentionally disabled on this screen.
    }

    /**
     * Returns null; the activity builds its view models itself in onCreate rather than through
     * this type.
     */
    @Override
    protected Class<Object> getViewModelType() {
        return null;
    }

    /**
     * Turns off both the home button and the up indicator; resetActionBar turns them back on.
     */
    private void hideBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Used by setUpActionBar; resetActionBar sets the same string id directly.
     */
    public String getActionBarTitle() {
        return getString(StringIds.actionBarTitle);
    }

    /**
     * No bridge dialog ids are handled here; every request gets null.
     */
    @Override
    protected AbstractNativeUiActivity.Dialog onRenderDialog(String dialogId, String title, JsObject arguments) {
        return null;
    }

    /**
     * Returns at once when the response has no trip total. Otherwise inflates the totals dialog,
     * binds its view model with this activity as handler, fills the tax, carrier surcharge (only
     * when a total base price is present), passenger base fare and cost-per-passenger lists, makes
     * the tax details link clickable, and hands the view to showPopup.
     */
    @Override
    public void showFareTotalDetailsDialog() {
        if (purchaseAllResponse.getTripTotalForAllPaxResponseModel() == null) return;
            TotalLineItemsDialogBinding2 totalLineItemsDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.total_line_items_dialog, null, false);
            totalLineItemsDialogBinding.setViewModel(new TotalLineItemsDialogViewModel(purchaseAllResponse.getTripTotalForAllPaxResponseModel(), this, false, null, purchaseAllResponse.getConfirmationPaymentSummary()));
            totalLineItemsDialogBinding.setHandler(this);
            TaxTotalLineItemDialogAdapter taxTotalLineItemDialogAdapter = new TaxTotalLineItemDialogAdapter(purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalsAndLineItemsModel().getTaxLineItemTotalChargesModelList());
            RecyclerView taxTotalLineItemsRecyclerView = totalLineItemsDialogBinding.getRoot().findViewById(R.id.taxTotalLineItemsRecyclerView);
            taxTotalLineItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            taxTotalLineItemsRecyclerView.setAdapter(taxTotalLineItemDialogAdapter);
            Optional<TotalBasePriceModel> totalBasePriceModel = purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel();
            if (totalBasePriceModel.isPresent()) {
                CarrierSurchargeAdapter carrierSurchargeAdapter = new CarrierSurchargeAdapter(totalBasePriceModel.get().getCarrierSurchargeModelList());
                RecyclerView carrierSurchargeRecyclerView = totalLineItemsDialogBinding.getRoot().findViewById(R.id.carrierSurchargeRecyclerView);
                carrierSurchargeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                carrierSurchargeRecyclerView.setAdapter(carrierSurchargeAdapter);
            }
            PassengerBaseFareAdapter passengerBaseFareAdapter = new PassengerBaseFareAdapter(purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalBasePriceModelList());
            RecyclerView passengerBaseFareRecyclerView = totalLineItemsDialogBinding.getRoot().findViewById(R.id.passengerBaseFaresRecyclerView);
            passengerBaseFareRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            passengerBaseFareRecyclerView.setAdapter(passengerBaseFareAdapter);
            TextView taxDetails = totalLineItemsDialogBinding.getRoot().findViewById(R.id.taxesAndFeesDetailsLink);
            taxDetails.setMovementMethod(LinkMovementMethod.getInstance());
            List<CheckoutCostPerPaxViewModel> checkoutCostPerPaxViewModels = CheckoutCostPerPaxViewModel.getCheckoutCostPerPaxViewModels(purchaseAllResponse.getTripTotalForAllPaxResponseModel().getCostPerPassenger(), this);
            RecyclerAdapter costPerPaxAdapter = new RecyclerAdapter(null, checkoutCostPerPaxViewModels);
            RecyclerView costPerPaxRecyclerView = totalLineItemsDialogBinding.getRoot().findViewById(R.id.costPerPaxRecyclerView);
            costPerPaxRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            costPerPaxRecyclerView.setAdapter(costPerPaxAdapter);
            showPopup(totalLineItemsDialogBinding.getRoot());
    }

    /**
     * A new dialog is built only when none is showing; if one is already open, the freshly
     * inflated content is dropped. The dialog is not cancelable, so it closes only through
     * dismissFareTotalDetailsDialog.
     */
    private void showPopup(View contentView) {
        if (popUpDialog == null || !popUpDialog.isShowing()) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setView(contentView);
            popUpDialog = builder.create();
            popUpDialog.setCancelable(false);
            popUpDialog.show();
        }
    }

    /**
     * Takes a View, the signature used for layout click handlers, and shows the baggage learn-more
     * page by url type.
     */
    public void goToBaggageLearnMore(View view) {
        showLink(78);
    }

    /**
     * LinkPolicy, given the URL that AppUrlResolver resolves for this type, decides whether the
     * page opens directly; otherwise a web link dialog is shown that runs the same openWebUrl call
     * through the callback.
     */
    private void showLink(int urlType) {
        Callback openLink = () -> openWebUrl(urlType);
        if (new LinkPolicy.Builder().withContext(this).withUrl(new AppUrlResolver().resolveUrl(urlType, getIntent())).build().shouldOpenDirectly()) {
            openWebUrl(urlType);
        } else {
            DeltaAndroidUIUtils.showWebLinkDialog(this, openLink, null);
        }
    }

    /**
     * Seat upsell clicks have no effect on the confirmation screen.
     */
    @Override
    public void seatUpsellOnClick(String action, String passengerMetaData) {

    }

    /**
     * Shows a non-cancelable progress indicator with empty text; the GET_PNR receiver and
     * hideProgressDialog both dismiss it.
     */
    @Override
    public void showProgressDialog() {
        CustomProgress.show(this, "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.dismiss();
    }

    /**
     * A recoverable error shows a plain message dialog; any other error shows a non-cancelable
     * dialog whose callback calls the JavaScript function delta.startFlightSearch through the
     * bridge.
     */
    @Override
    public void showErrorDialog(@NonNull NetworkError networkError) {
        if (networkError.isRecoverable()) {
            DialogHelper.showMessageDialog(this, networkError.getErrorMessage(getResources()), networkError.getErrorTitle(getResources()), R.string.okButton, null);
        } else {
            Action2 callback = data -> getRhino().callJsFunction("delta.startFlightSearch");
            DialogHelper.showCancelableDialog(this, networkError.getErrorMessage(getResources()), networkError.getErrorTitle(getResources()), R.string.genericErrorMessage, false, callback);
        }
    }

    /**
     * With native_shopping on, the fare rules open in FareRuleSummaryActivity; otherwise they go
     * as JSON through the display fare rules event.
     */
    @Override
    public void showFareRules(FareRulesResponseModel fareRulesResponseModel) {
        if (environmentsManager.isFeatureEnabled("native_shopping")) {
            Intent intent = new Intent(this, FareRuleSummaryActivity.class);
            intent.putExtra("FARE_RULE_SUMMARY", fareRulesResponseModel);
            startActivity(intent);
        }
        else {
            invokeEvent(EVENT_DISPLAY_FARE_RULES, new String[]{GsonProvider.getGson().toJson(fareRulesResponseModel)});
        }
    }

    /**
     * Dismisses and forgets the popup so the next showPopup call builds a new one; does nothing
     * when no popup was created.
     */
    @Override
    public void dismissFareTotalDetailsDialog() {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    @Override
    public void dismissSeatRestrictionsDialog() { }

    /**
     * Opens the taxes and fees page in the embedded web view by url type.
     */
    @Override
    public void taxesAndFeesLinkClick() {
        openWebUrl(30);
    }

    /**
     * The banner, disclaimer, upgrade and passenger edit events below have no action on this
     * screen, so their overrides stay empty.
     */
    @Override
    public void invokeMilesBannerLinkEvent(String url) {}

    @Override
    public void invokeDisclaimerLinkEvent(String url) {}

    @Override
    public void invokeUpgradeLinkEvent() {}

    @Override
    public void invokePaxEditInformationEvent(BookingPassengerDetailsModel bookingPassengerDetailsModel, int passengerIndex, String currentReservationId) {}

    @Override
    public void invokePaxNotTravelingEvent(BookingPassengerDetailsModel bookingPassengerDetailsModel, int newNumAdults) {}

    /**
     * Two known keys map to embedded web url types and any other value is forwarded as an event
     * name. url must be non-null, because a switch on a null String throws NullPointerException.
     */
    @Override
    public void invokeTaxDetailsEvent(String url) {
        switch (url) {
            case "skymiles_program":
                openWebUrl(93);
                break;
            case "rbma_glossary":
                openWebUrl(36);
                break;
            default:
                invokeEvent(url);
                break;
        }
    }

    /**
     * Shows nothing when the advisory list is null or empty. Otherwise each mobile message is
     * formatted through advisoryMessageFormat and appended, the last two characters of the joined
     * text are dropped, and the title and upper-cased button label come from the first advisory
     * message.
     */
    private void showTripProtectionErrorDialog() {
        if (purchaseAllResponse.getAdvisoryMessages() != null && !purchaseAllResponse.getAdvisoryMessages().isEmpty()) {
            final StringBuilder message = new StringBuilder();
            CollectionUtils2.forEachInList(advisoryMessage -> message.append(getString(R.string.advisoryMessageFormat,
                            advisoryMessage.getMobileMessage())), purchaseAllResponse.getAdvisoryMessages());
            String messageString = message.toString();
            DialogHelper.showDialogWithText(this, messageString.substring(0, messageString.length() - 2),
                    CollectionUtils2.firstOptional(purchaseAllResponse.getAdvisoryMessages()).get().getTitle(),
                    CollectionUtils2.firstOptional(purchaseAllResponse.getAdvisoryMessages()).get().getAcceptButtonLabel().toUpperCase(Locale.ROOT), false, null);
        }
    }

    /**
     * A reshop with tracking data is tracked as a reshop only. Every other purchase tracks the
     * business travel policy and the full purchase with the checkout extras, upsell model, banner
     * title and certificate eligibility, and guests also get the stored sales program type, empty
     * when never saved.
     */
    private void trackOmniture(PurchaseAllResponse purchaseAllResponse, UpgradeCertificateEligibility upgradeCertificateEligibility) {
        if (purchaseAllResponse.getReshop() != null && purchaseAllResponse.getReshop().getReshopTrackingData() != null) {
            confirmationOmniture.trackReshop(purchaseAllResponse.getReshop().getReshopTrackingData());
        } else {
            OmnitureTrackingBusinessPaymentInfo omnitureTrackingBusinessPaymentInfo = getIntent().getParcelableExtra("CONCUR_JSON");
            boolean isExpressCheckoutEligible = getIntent().getBooleanExtra("IS_EXPRESS_CHECKOUT_ELIGIBLE", false);
            ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel = CheckoutOmniture.getConfirmationUpsellTrackingModel();
            confirmationOmniture.trackBusinessTravelPolicy(getIntent().getStringExtra("EXTRA_BUSINESS_TRAVEL_POLICY"));
            confirmationOmniture.trackPurchaseAll(purchaseAllResponse, omnitureTrackingBusinessPaymentInfo, isExpressCheckoutEligible, confirmationUpsellTrackingModel, marketingBannerTrackValue, upgradeCertificateEligibility);
			if (!sessionManager.isUserSessionAvailable()) {
                String salesProgramType = sharedPref.getString("SALES_PROGRAM", "");
                confirmationOmniture.trackProgramTypeOnPurchaseConfirmationPage(salesProgramType);
            }
        }
    }

    /**
     * The message is chosen before the eligibility check: the miles variant when the banner's own
     * view model says to show miles, otherwise the plain one. Only eligible travelers get the
     * miles, message and click listener set, the listener carrying the confirmation number, name,
     * contact details and formatted miles.
     */
    protected void setJoinSkyMilesBanner() {
        JoinSkyMilesBanner joinSkyMilesBanner = findViewById(R.id.joinSkyMilesBanner);
        final String message;
        if (joinSkyMilesBanner.viewModel.shouldShowMiles()) {
            String guestMiles = MoneyRounding.format(confirmationViewModel.getGuestMiles());
            message = getString(R.string.joinSkyMilesWithMiles, guestMiles);
        } else {
            message = getString(R.string.joinSkyMiles);
        }
        if (confirmationViewModel.isEligibleToJoinSkymiles()) {
            joinSkyMilesBanner.setNumberOfMiles(confirmationViewModel.getGuestMiles());
            joinSkyMilesBanner.setMessage(message);
            joinSkyMilesBanner.setJoinSkyMilesClickListener(new JoinSkyMilesClickListener(this, confirmationViewModel.getConfirmationNumber(),
                    confirmationViewModel.getCustomerFirstName(), confirmationViewModel.getCustomerLastName(),
                    purchaseAllResponse.getCustomerEmailAddress(), purchaseAllResponse.getPhoneNumber(),
                    MoneyRounding.format(confirmationViewModel.getGuestMiles()), "mobilemytrips"));
        }
    }

    /**
     * Sends the response's fare rule URL and the cache key to the presenter, which was built with
     * this activity as its view.
     */
    private void makeFareRuleRequest() {
        presenter.getFareRule(purchaseAllResponse.getFareRuleUrl(), cacheKey);
    }

    /**
     * Opens LaunchActivity on the Message Us fragment; returns Unit.INSTANCE because it is used as
     * the Kotlin banner callback.
     */
    private Unit onMessageUsClick() {
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.putExtra(LaunchActivity.LAUNCH_FRAGMENT, LaunchActivity.MESSAGE_US_FRAGMENT);
        startActivity(intent);
        return Unit.INSTANCE;
    }

    /**
     * Falls back to an empty list when the AVAILABLE_BRANDS extra is missing, so the view model
     * never receives null.
     */
    private List<Brands> getAvailableBrands() {
        ArrayList<Brands> availableBrands = IntentCompat.getParcelableArrayListExtra(getIntent(), "AVAILABLE_BRANDS", Brands.class);
        return availableBrands != null ? availableBrands : new ArrayList<>();
    }

    /**
     * Layout click handler that refreshes the PNR before navigating to the trip details.
     */
    public void onViewMyTripClicked(View view) {
        retrievePnrAndPerformAction(Action.MY_TRIPS);
    }

    /**
     * Tracks the calculator click first, then refreshes the PNR before opening the baggage
     * estimate page.
     */
    public void onEstimateBaggageCalculatorClicked(View view) {
        confirmationOmniture.trackCalculateBaggageEstimate();
        retrievePnrAndPerformAction(Action.ESTIMATE_BAGGAGE);
    }

    /**
     * Opens the embedded web view with only a url type code, leaving the URL itself to that
     * screen.
     */
    private void openWebUrl(int urlType) {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, urlType);
        startActivity(intent);
    }

    /**
     * Opens the embedded web view with an explicit URL, sent together with url type 20.
     */
    private void openWebViewWithProvidedURL(String url) {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        startActivity(intent);
    }

    /**
     * Lists every applied ecredit in a dialog fragment, passing null as its second argument.
     */
    public void onViewAllAppliedCreditsClicked(View view) {
        AppliedDralavikDialogFragment.newInstance(confirmationViewModel.getAppliedEdocItemViewModels(), null).show(getSupportFragmentManager(), AppliedDralavikDialogFragment.TAG);
    }

    /**
     * Pops the top back stack entry, which is the Plan It modal pushed by
     * launchPlanItChangeStateModalFragment, then restores the action bar with its home button
     * enabled.
     */
    @Override
    public void dismissPlanIt() {
        getSupportFragmentManager().popBackStack();
        resetActionBar();
    }

    /**
     * Does nothing for an empty Optional. Otherwise the fragment's view model is assigned directly
     * before the transaction commits, the action bar takes the modal title with the home button
     * enabled only for cancelable states, and the replace is added to the back stack so
     * dismissPlanIt can pop it.
     */
    public void launchPlanItChangeStateModalFragment(Optional<PlanItModalState> planItModalState, PlanItModalContent planItModalContent) {
         if (planItModalState.isPresent()) {
             PlanItChangeStateModalFragment planItChangeStateModalFragment = new PlanItChangeStateModalFragment();
             planItChangeStateModalFragment.viewModel = new PlanItChangeStateModalViewModel(planItModalContent, planItModalState.get(), this);
             setUpPlanItActionBar(planItModalContent.getTitle(), planItModalState.get().isCancelable());
             FragmentManager fragmentManager = getSupportFragmentManager();
             FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
             fragmentTransaction.replace(R.id.embeddedFragmentHolder, planItChangeStateModalFragment);
             fragmentTransaction.addToBackStack(null).commit();
         }
    }

    /**
     * Forwards the Plan It error state to the confirmation tracker.
     */
    public void trackPlanItErrorState(String errorState) {
        confirmationOmniture.trackPlanItErrorState(errorState);
    }

    /**
     * Restores the confirmation title and enables the home and up buttons, unlike the disabled
     * state set by hideBackButton in onCreate.
     */
    public void resetActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.actionBarTitle);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Sets the modal title and enables or disables the home and up buttons together from one flag.
     */
    public void setUpPlanItActionBar(String title, boolean enableHomeButton) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setHomeButtonEnabled(enableHomeButton);
            getSupportActionBar().setDisplayHomeAsUpEnabled(enableHomeButton);
        }
    }

    /**
     * Any missing Plan It extra turns the whole Plan It path off, including both the success
     * binding and the processing-error modal.
     */
    private void validatePlanItContent() {
        isPlanIt = planItContent != null && selectedOption != null && planItModalContent != null;
    }
}
