/*
 * Shows the post-purchase booking confirmation screen, built from the purchase response passed in
 * the launching intent. onCreate reads the intent extras and builds a presenter and an analytics
 * tracker. Only when the response is present does it bind a ConfirmationViewModel to the layout,
 * fill each section's list, banners and link handlers, and then send tracking. The fare section
 * calls back into this activity through FareDetailView for the totals popup, tax links and fare
 * conditions, and the presenter, built with this activity as its view, reports progress, fare
 * rules and errors back here. The view-my-trip and baggage-estimate buttons refresh the itinerary
 * and act only when a local broadcast confirms the refresh for the matching booking.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.gdpr.GDPRLinkingTool;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.storage.SharedPref;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.Callback;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.ActionBannerViewModel;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import banner.marketing.MarketingBannerMapper;
import banner.marketing.MarketingBanner;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.bookingconfirmation.adapter.BaggageFeeAdapter;
import com.cynorix.mobile.android.booking.bookingconfirmation.model.ConfirmationUpsellTrackingModel;
import com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ZenroTraTermsViewModel;
import com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel.ConfirmationViewModel;
import com.cynorix.mobile.android.booking.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.checkout.adapter.AppliedDralavikAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.CarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.CheckoutFlightAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.PassengerBaseFareAdapter;
import com.cynorix.mobile.android.booking.checkout.adapter.TaxTotalLineItemDialogAdapter;
import com.cynorix.mobile.android.booking.checkout.services.CheckoutService;
import com.cynorix.mobile.android.booking.checkout.services.apiclient.CheckoutApiClient;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllAdvisoryMessage;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalCostPerPassenger;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutCostPerPaxViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.databinding.ActivityConfirmationBinding;
import com.cynorix.mobile.android.databinding.CheckoutTaxBreakdownDialogBinding;
import com.cynorix.mobile.android.databinding.ZenroTraAdvisoryTermsDialogBinding;
import com.cynorix.mobile.android.dralavik.AppliedDralavikDialogFragment;
import com.cynorix.mobile.android.itineraries.MyTripsFlow;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.RideshareUtil;
import com.cynorix.mobile.android.view.JoinSkyMilesBanner;
import com.cynorix.mobile.android.view.RideShareView;
import com.cynorix.mobile.android.view.recycler.components.SimpleDividerItemDecoration;
import com.cynorix.mobile.android.webview.AppUrlResolver;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.webview.LyftAffiliationLinkingActivity;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.JoinSkyMilesBannerTripsListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ConfirmationActivity extends AbstractNativeUiActivity<Object> implements BookingConfirmationView,
        FareDetailView {

    /**
     * Event name sent to the script bridge through invokeEvent when fare rules arrive, with the
     * serialized rules as its only argument.
     */
    protected static final String EVENT_DISPLAY_FARE_RULES = "display_fare_rules";
    /**
     * Page name handed to the marketing banner mapper together with the content server address.
     */
    private static final String CONFIRMATION_PAGE_NAME = "bookFlight: purchase confirmation";
    /**
     * Campaign value put in the intent extra when the rideshare affiliation linking screen is
     * launched.
     */
    private static final String LYFT_TRACKING_BOOKING = "booking";

    /**
     * Created only when the intent carried a purchase response, so it is null otherwise. Every
     * setup method called from onCreate relies on it being set.
     */
    private ConfirmationViewModel confirmationViewModel;
    /**
     * Source for every section, for the fare totals popup and for the fare-rule URL. It is null
     * when the intent extra is absent.
     */
    private PurchaseAllResponse purchaseAllResponse;
    private ActivityConfirmationBinding activityConfirmationBinding;
    /**
     * Holds the receiver from the latest retrievePnrAndPerformAction call and stays null until the
     * first call.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Cache key from the passenger information step, forwarded unchanged with the fare-rule
     * request.
     */
    private String cacheKey;
    private ConfirmationOmniture confirmationOmniture;
    /**
     * The fare totals popup while it is open. showPopup checks it so a second popup is not
     * stacked, and dismissFareTotalDetailsDialog clears it.
     */
    private TitleCaseAlertDialog popUpDialog;
    private BookingConfirmationPresenter presenter;
    /**
     * Display title of the marketing banner. It stays empty when no banner is shown and is read by
     * purchase tracking.
     */
    private String marketingBannerTrackValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding here, and this must come before every
        // binding access and findViewById call below.
        activityConfirmationBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirmation);
        // getParcelableExtra and getStringExtra return null for missing keys, so each of these
        // values may be null.
        purchaseAllResponse = getIntent().getParcelableExtra("PURCHASE_ALL_MODEL");
        String corporateTravelType = getIntent().getStringExtra("CORPORATE_TRAVEL_TYPE");
        String formOfPaymentTypeName = getIntent().getStringExtra("BUSINESS BOOKING TEXT");
        cacheKey = getIntent().getStringExtra(PassengerInformationActivity.EXTRA_CACHE_KEY);
        // The presenter wraps a V3 checkout API client. In this activity it is used only for the
        // fare-rule request.
        presenter = new BookingConfirmationPresenter(
                new CheckoutService(APIClientFactory.get(this, RequestType.V3).create(CheckoutApiClient.class)), this);
        confirmationOmniture = new ConfirmationOmniture(DeltaApplication.getInstance(), new AppAnalytics(),
                new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(), AppInfo.get(this)));
        // Without a response nothing is bound and no tracking is sent; only the back button hiding
        // below still runs.
        if (purchaseAllResponse != null) {
            confirmationViewModel = new ConfirmationViewModel(purchaseAllResponse, corporateTravelType, this,
                    formOfPaymentTypeName, SharedPref.getSharedPreference(this));
            activityConfirmationBinding.setConfirmationViewModel(confirmationViewModel);
            activityConfirmationBinding.confirmationFlightLegsLayout.setConfirmationViewModel(confirmationViewModel);
            activityConfirmationBinding.confirmationBaggageFeesLayout.setConfirmationViewModel(confirmationViewModel);
            activityConfirmationBinding.fareSection.setFareDetailViewModel(confirmationViewModel.getFareDetailViewModel());
            activityConfirmationBinding.fareSection.setFareDetailHandler(this);
            // This must run before trackOmniture, because it fills marketingBannerTrackValue,
            // which purchase tracking sends.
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
            showLyftPromo();
            setExternalLinksHandler();
            // When the response is flagged for ZenroTra non-compliance, an advisory dialog built
            // from its advisory message opens over the screen.
            if (purchaseAllResponse.isZenroTraNonCompliance()) {
                showZenroTraDialog(purchaseAllResponse.getAdvisoryMessage());
            }
            // A reshop block in the response marks a flight change, so the title switches to the
            // modify-flights text.
            if (this.purchaseAllResponse.getReshop() != null) {
                getSupportActionBar().setTitle(R.string.modify_flights);
            }
            // Tracking runs last so the banner title set above is already available.
            trackOmniture(purchaseAllResponse);
        }
        // Runs whether or not a response was present, so the up arrow is never offered on this
        // screen.
        hideBackButton();
    }

    private void setExternalLinksHandler() {
        // Each tap builds a new router and opens a fixed address. The fare-conditions tap instead
        // starts a fare-rule request through the presenter.
        activityConfirmationBinding.fareSection.contractOfCarriage.text.setOnClickListener(v -> new NativePageRouter(this, DeltaApplication.getEnvironmentsManager()).openUrl("https://www.airline.example/us/en/legal/terms-of-use"));
        activityConfirmationBinding.fareSection.refundableTickets.text.setOnClickListener(v -> new NativePageRouter(this, DeltaApplication.getEnvironmentsManager()).openUrl("https://www.airline.example/us/en/change-cancel/cancel-flight"));
        activityConfirmationBinding.fareSection.fareConditions.text.setOnClickListener(v -> makeFareRuleRequest());
    }

    /**
     * Builds the ZenroTra advisory dialog from a data-bound layout whose view model wraps the
     * advisory message. The OK button dismisses it.
     */
    private void showZenroTraDialog(PurchaseAllAdvisoryMessage advisoryMessage){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        ZenroTraAdvisoryTermsDialogBinding dialogView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.child_proximity_advisory_terms_dialog, null, false);
        ZenroTraTermsViewModel zenroTraTermsViewModel = new ZenroTraTermsViewModel(advisoryMessage);
        dialogView.setZenroTraTermsViewModel(zenroTraTermsViewModel);
        dialog.setView(dialogView.getRoot());

        // The dialog is created before the listener is set, so the click lambda can capture the
        // final dialog reference.
        final AlertDialog alertDialog = dialog.create();
        dialogView.chooseOkBtn.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * A reshop with tracking data sends reshop tracking. Otherwise, including a reshop without
     * tracking data, it sends purchase tracking built from intent extras.
     */
    private void trackOmniture(PurchaseAllResponse purchaseAllResponse) {
        if (purchaseAllResponse.getReshop() != null && purchaseAllResponse.getReshop().getReshopTrackingData() != null) {
            confirmationOmniture.trackReshop(purchaseAllResponse.getReshop().getReshopTrackingData());
        } else {
            // A missing extra gives a null payment info object and false for express checkout
            // eligibility.
            OmnitureTrackingBusinessPaymentInfo omnitureTrackingBusinessPaymentInfo = getIntent().getParcelableExtra("CONCUR_JSON");
            boolean isExpressCheckoutEligible = getIntent().getBooleanExtra("IS_EXPRESS_CHECKOUT_ELIGIBLE", false);
            // The upsell data comes from a static accessor on the checkout tracker, so it reflects
            // state left there by the checkout step.
            ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel = CheckoutOmniture.getConfirmationUpsellTrackingModel();

            confirmationOmniture.trackPurchaseAll(purchaseAllResponse, omnitureTrackingBusinessPaymentInfo, isExpressCheckoutEligible, confirmationUpsellTrackingModel, marketingBannerTrackValue);
        }
    }

    private void setupMarketingBanner(PurchaseAllResponse purchaseAllResponse) {
        // Nothing changes unless the response has content detail and the mapper returns a banner.
        // Otherwise the container keeps its layout visibility and the track value stays empty.
        if (purchaseAllResponse.getContentDetail() != null) {
            MarketingBannerContainer marketingBannerContainer = (MarketingBannerContainer) findViewById(R.id.confirmation_marketing_banner);
            marketingBannerContainer.setEnvironmentsManager(DeltaApplication.environmentsManager);
            Optional<MarketingBanner> marketingModel = MarketingBannerMapper.toBanner(purchaseAllResponse.getContentDetail().getMarketingBanner(),
                    ServicesConstants.getInstance().getCdnServer(), CONFIRMATION_PAGE_NAME);
            if (marketingModel.isPresent()) {
                marketingBannerContainer.setMarketingBannerViewModel(marketingModel.get());
                marketingBannerContainer.setVisibility(View.VISIBLE);
                // This title is what purchase tracking later reports as the marketing banner
                // value.
                marketingBannerTrackValue = marketingModel.get().getDisplayTitle();
            }
        }
    }

    /**
     * Binds the eCredit drawer section and lists the applied eDoc items, separated by dividers
     * built from a Rect with 1 at top and bottom.
     */
    private void setupAppliedEcredits() {
        activityConfirmationBinding.confirmationECreditsSection.setConfirmationViewModel(confirmationViewModel);
        activityConfirmationBinding.confirmationECreditsSection.confirmationEcreditsDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityConfirmationBinding.confirmationECreditsSection.confirmationEcreditsDrawerRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, new Rect(0, 1, 0, 1)));
        activityConfirmationBinding.confirmationECreditsSection.confirmationEcreditsDrawerRecyclerView.setAdapter(new AppliedDralavikAdapter(confirmationViewModel.getAppliedEdocItemViewModels()));
    }

    /**
     * Has no caller in this class. Its single View parameter matches the form used for layout
     * click handlers. It opens the dialog with the same item list the drawer shows, passing null
     * as the second argument.
     */
    @SuppressWarnings("unused")
    public void onViewAllAppliedCreditsClicked(View view) {
        AppliedDralavikDialogFragment.newInstance(confirmationViewModel.getAppliedEdocItemViewModels(), null)
                .show(getSupportFragmentManager(), AppliedDralavikDialogFragment.TAG);
    }

    /**
     * Lists reshop eCredits through the generic adapter, which is given null as its first
     * argument, as in the two reshop lists below.
     */
    private void setupReshopEcredit() {
        RecyclerView reshopEcreditRecyclerView = (RecyclerView) findViewById(R.id.confirmation_reshop_ecredit_list);
        reshopEcreditRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reshopEcreditRecyclerView.setAdapter(new RecyclerViewAdapter(null, confirmationViewModel.getConfirmationReshopEcreditViewModels()));
    }

    /**
     * Lists the reshop price summary rows from the view model.
     */
    private void setupReshopPriceSummary() {
        RecyclerView reshopPriceSummaryRecyclerView = (RecyclerView) findViewById(R.id.reshop_price_summary_list);
        reshopPriceSummaryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reshopPriceSummaryRecyclerView.setAdapter(new RecyclerViewAdapter(null, confirmationViewModel.getConfirmationReshopPriceSummaryViewModels()));
    }

    /**
     * Lists the reshop miles refund rows from the view model.
     */
    private void setupReshopSkyMilesRefund() {
        RecyclerView reshopSkyMilesRefundRecyclerView = (RecyclerView) findViewById(R.id.confirmation_reshop_skymiles_refund_list);
        reshopSkyMilesRefundRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reshopSkyMilesRefundRecyclerView.setAdapter(new RecyclerViewAdapter(null, confirmationViewModel.getConfirmationReshopSkyMilesRefundViewModels()));
    }

    @Override
    protected void applyTheme() {
        // Uses the app theme manager's default style rather than a screen-specific theme.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @SuppressWarnings("unused")
    public void goToBaggageLearnMore(View view) {
        // Passes URL type code 78 to showLink, which applies the GDPR check before opening it.
        showLink(78);
    }

    /**
     * The resolved URL is used only to decide whether the GDPR notice applies. Either path then
     * opens the embedded web screen by type code through openWebUrl, and the popup path does so
     * only after the callback fires.
     */
    private void showLink(final int urlType) {
        Callback callback = () -> openWebUrl(urlType);
        // The GDPR notice is enabled by the environment toggle named "gdpr".
        GDPRLinkingTool gdprLinkingTool = new GDPRLinkingTool.Builder().withGDPREnabled(DeltaApplication.environmentsManager.isToggleOn("gdpr"))
                .withContext(this).withUrl(new AppUrlResolver().resolve(urlType, getIntent())).build();
        boolean shouldShowGPDRMessage = gdprLinkingTool.shouldShowGPDRMessage();
        if (!shouldShowGPDRMessage) {
            openWebUrl(urlType);
        } else {
            DeltaAndroidUIUtils.showGDPRExternalLinksPopUp(this, callback, null);
        }
    }

    /**
     * Turns off both the home button and the up arrow. Together with the empty onBackPressed, this
     * leaves no in-app way back into checkout.
     */
    private void hideBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public String getActionBarTitle() {
        // The screen title defaults to the book-a-flight text. onCreate replaces it for reshop
        // responses.
        return getString(R.string.book_a_flight);
    }

    @Override
    protected void setUpActionBar() {
        super.setUpActionBar();
        // The action bar can be absent, so the title is set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getActionBarTitle());
        }
    }

    /**
     * Lists the flight legs with the checkout flight adapter, given null as its first argument.
     */
    private void setupFlightLegRecyclerView() {
        RecyclerView confirmationFlightLegsRecyclerView = (RecyclerView) findViewById(R.id.purchase_confirmation_flight_legs_list);
        confirmationFlightLegsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        confirmationFlightLegsRecyclerView.setAdapter(new CheckoutFlightAdapter(null, confirmationViewModel.getCheckoutFlightViewModels()));
    }

    private void setupBaggageFeesRecyclerView() {
        // The baggage fee list uses a dedicated adapter over the view model's baggage item list.
        BaggageFeeAdapter baggageFeeAdapter = new BaggageFeeAdapter(confirmationViewModel.getConfirmationBaggageFeeItemViewModelList());
        RecyclerView baggageFeeRecyclerView = (RecyclerView) findViewById(R.id.confirmation_baggage_list);
        baggageFeeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        baggageFeeRecyclerView.setAdapter(baggageFeeAdapter);
    }

    private void setupSeatsRecyclerView() {
        // Despite the variable name, this view is the seats list, fed by the seat item view
        // models.
        RecyclerView confirmationFlightLegsRecyclerView = (RecyclerView) findViewById(R.id.purchase_confirmation_seats_list);
        confirmationFlightLegsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        confirmationFlightLegsRecyclerView.setAdapter(new RecyclerViewAdapter(null, confirmationViewModel.getConfirmationSeatItemViewModel()));
    }

    /**
     * The banner is configured only when the view model says the guest can join. Otherwise it is
     * left as inflated. Its message and listener both receive the guest miles formatted by
     * NumberUtils, and "mobilemytrips" is passed as given.
     */
    protected void setJoinSkyMilesBanner() {
        JoinSkyMilesBanner joinSkyMilesBanner = (JoinSkyMilesBanner) findViewById(R.id.join_skymiles_banner);

        if (confirmationViewModel.isEligibleToJoinSkymiles()) {
            joinSkyMilesBanner.setNumberOfMiles(confirmationViewModel.getGuestMiles());
            joinSkyMilesBanner.setMessage(getString(R.string.enrollment_banner_text, NumberUtils.formatMiles(confirmationViewModel.getGuestMiles())));
            joinSkyMilesBanner.setJoinSkyMilesClickListener(new JoinSkyMilesBannerTripsListener(this,
                    confirmationViewModel.getConfirmationNumber(),
                    confirmationViewModel.getCustomerFirstName(),
                    confirmationViewModel.getCustomerLastName(),
                    NumberUtils.formatMiles(confirmationViewModel.getGuestMiles()),
                    "mobilemytrips"));
        }
    }

    private void renderAmexFastActionCongratulationsBanner() {
        // Hands the congratulations banner view model to the binding. onDestroy later asks the
        // view model to remove this banner's content.
        ActionBannerViewModel actionBannerViewModel = confirmationViewModel.getAmexCongratulationsBanner();
        activityConfirmationBinding.setCongratulationsActionBannerViewModel(actionBannerViewModel);
    }

    private void showLyftPromo() {
        // The promo is filled only for a signed-in user without an existing rideshare affiliation.
        // Otherwise the view is left as inflated.
        RideShareView rideShareView = (RideShareView) findViewById(R.id.rideshare_view);
        if (SessionManager.getInstance().isUserSessionAvailable()
                && !SessionManager.getInstance().hasLyftAffiliation()) {
            // The promo image address joins the web server URL with a path from string resources.
            String imageUrl = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(),
                    getResources().getString(R.string.delta_lyft_image_path));
            rideShareView.setRideshareImageUrl(imageUrl);
            // The link tap runs launchLyftLink, and the terms tap opens the terms link with the
            // GDPR toggle state.
            rideShareView.setData(
                    getString(R.string.skymiles_lyft_link_text),
                    linkView -> launchLyftLink(),
                    getString(R.string.skymiles_lyft_terms_text),
                    termsView -> RideshareUtil.launchLyftTermsLink(this, DeltaApplication.environmentsManager.isToggleOn("gdpr")));
        }
    }

    /**
     * The tap is always tracked. The linking screen opens only if a user session still exists at
     * tap time, so a session lost after the promo was shown yields tracking with no navigation.
     */
    void launchLyftLink() {
        confirmationOmniture.trackRideShareAction();
        if (SessionManager.getInstance().isUserSessionAvailable()) {
            Intent intent = new Intent(this, LyftAffiliationLinkingActivity.class);
            intent.putExtra("lyft_canpaign", LYFT_TRACKING_BOOKING);
            startActivity(intent);
        }
    }

    @SuppressWarnings("unused")
    public void onViewMyTripClicked(View view) {
        // Refreshes the itinerary and then opens the trip overview.
        retrievePnrAndPerformAction(Action.MY_TRIPS);
    }

    @SuppressWarnings("unused")
    public void onEstimateBaggageCalculatorClicked(View view) {
        // The tap is tracked before the refresh starts, so it is recorded even if the refresh
        // fails.
        confirmationOmniture.trackCalculateBaggageEstimate();
        retrievePnrAndPerformAction(Action.ESTIMATE_BAGGAGE);
    }

    // Refreshes the itinerary, then performs the action once the refreshed booking is broadcast.
    private void retrievePnrAndPerformAction(final @Action int action) {
        final int getAction = action;
        // Starts the itinerary refresh with a loading message. The result arrives only through the
        // GET_PNR local broadcast registered below.
        confirmationViewModel.callItineraryManagerGetPnrAfterPurchase(getResources().getString(R.string.loading_fetch_info));
        // Each call unregisters any earlier receiver, then builds and registers a new one kept in
        // the field. That is the one onDestroy unregisters.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                // The progress indicator is removed on every GET_PNR broadcast, whether or not the
                // refresh succeeded.
                CustomProgress.removeProgressDialog();
                // A broadcast without the refreshed flag shows the error dialog. A refreshed
                // broadcast whose record locator isCorrectPnr rejects does nothing beyond clearing
                // progress.
                if (i.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)) {
                    if (confirmationViewModel.isCorrectPnr(i.getAction(), i.getStringExtra("com.cynorix.mobile.android.pnr"))) {
                        // Dispatches on the Action value captured when the receiver was built, so
                        // each receiver performs only the action of the call that created it.
                        switch (getAction) {
                            case Action.ESTIMATE_BAGGAGE:
                                actionToTakeOnEstimateBaggage(c);
                                break;
                            case Action.MY_TRIPS:
                                actionToTakeOnMyTrips();
                                break;
                        }
                    }
                } else {
                    // The error dialog's OK button sends the user to the trips tab.
                    errorDialog().show();
                }
            }
        };
        // Matches only the GET_PNR action, and the receiver passes that action to isCorrectPnr
        // above.
        IntentFilter intentFilter = new IntentFilter("GET_PNR");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the latest receiver so no broadcast reaches this activity after destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // The view model exists only when a purchase response was present, hence the null check.
        if (confirmationViewModel != null) {
            confirmationViewModel.removeAmexCongratulationsBannerContent();
        }
    }

    /**
     * Unlike openWebUrl, this passes an explicit address plus type code 20 to the embedded web
     * screen.
     */
    private void openWebViewWithProvidedURL(String url) {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra("com.cynorix.mobile.android.embeddedWebUrl", url);
        intent.putExtra("loadUrl_Type", 20);
        startActivity(intent);
    }

    private void actionToTakeOnEstimateBaggage(Context context) {
        // Reads the cached booking record for this confirmation number. The baggage URL is the
        // ancillaries server base followed by the path the view model builds from that record.
        GetPNRResponse getPnrResponse = TripsStore.create(context).getCachedPnr(confirmationViewModel.getConfirmationNumber());
        openWebViewWithProvidedURL(ServicesConstants.getInstance().getAncilliariesServer()
                + confirmationViewModel.getEstimateBaggageCalculatorURL(getPnrResponse));
    }

    private void actionToTakeOnMyTrips() {
        // Opens the trip overview, then finishAffinity closes this activity and the activities
        // below it that share its affinity, so the booking flow cannot be reached again with back.
        MyTripsFlow.goToTripOverview(confirmationViewModel.getConfirmationNumber(), this, true);
        ActivityCompat.finishAffinity(this);
    }

    private AlertDialog errorDialog() {
        // Builds a generic technical-difficulty dialog. The caller shows it.
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);

        builder.setTitle(R.string.default_error_title)
                .setMessage(R.string.tech_diff_error)
                .setPositiveButton(R.string.ok, (dialog, which) -> DeltaAndroidUIUtils.goToMyDeltaAndStartActivity(this, MyDeltaTabs.MY_TRIPS_TAB));
        return builder.create();
    }

    @Override
    public void showFareTotalDetailsDialog() {
        // Nothing opens when the response has no trip total model.
        if (purchaseAllResponse.getTripTotalForAllPaxResponseModel() != null) {
            CheckoutTaxBreakdownDialogBinding taxBreakdownActivity = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.checkout_tax_breakdown_dialog, null, false);
            TotalLineItemsDialogViewModel checkoutTaxBreakdownViewModel = new TotalLineItemsDialogViewModel(
                    purchaseAllResponse.getTripTotalForAllPaxResponseModel(), this, false);
            taxBreakdownActivity.setTotalLineItemViewModel(checkoutTaxBreakdownViewModel);
            // This activity is the dialog handler, so the dialog's close and link actions come
            // back to dismissFareTotalDetailsDialog and the tax link callbacks.
            taxBreakdownActivity.setFareTotalDialogHandler(this);
            TaxTotalLineItemDialogAdapter taxesAndFeesdapter = new TaxTotalLineItemDialogAdapter(
                    purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalsAndLineItemsModel()
                            .getTaxLineItemTotalChargesModelList());
            taxBreakdownActivity.taxesAndFeesList.setLayoutManager(new LinearLayoutManager(
                    getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            taxBreakdownActivity.taxesAndFeesList.setAdapter(taxesAndFeesdapter);
            Optional<TotalBasePriceModel> totalBasePriceModelOptional =
                    purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel();
            // The carrier surcharge list gets an adapter only when a total base price model is
            // present. Otherwise that list stays empty.
            if (totalBasePriceModelOptional.isPresent()) {
                CarrierSurchargeAdapter carrierSurchargeAdapter = new CarrierSurchargeAdapter(
                        totalBasePriceModelOptional.get().getCarrierSurchargeModelList());
                taxBreakdownActivity.carrierSurchargeList.setLayoutManager(new LinearLayoutManager(
                        getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                taxBreakdownActivity.carrierSurchargeList.setAdapter(carrierSurchargeAdapter);
            }
            PassengerBaseFareAdapter passengerBaseFareAdapter = new PassengerBaseFareAdapter(
                    purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalBasePriceModelList());
            taxBreakdownActivity.passengerBaseFareList.setLayoutManager(new LinearLayoutManager(
                    getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            taxBreakdownActivity.passengerBaseFareList.setAdapter(passengerBaseFareAdapter);
            // Makes links inside the tax details note respond to taps.
            taxBreakdownActivity.tvTaxDetailsNote.setMovementMethod(LinkMovementMethod.getInstance());
            List<CheckoutCostPerPaxViewModel> costPerPaxViewModelList
                    = createCostPerPaxViewModels(purchaseAllResponse.getTripTotalForAllPaxResponseModel().getCostPerPassenger());
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(null, costPerPaxViewModelList);

            taxBreakdownActivity.costPerPassengerList.setLayoutManager(new LinearLayoutManager(
                    getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            taxBreakdownActivity.costPerPassengerList.setAdapter(recyclerViewAdapter);

            // The popup opens only if no other totals popup is currently showing.
            showPopup(taxBreakdownActivity.getRoot());
        }
    }

    /**
     * Wraps each per-passenger cost entry in a view model, keeping the input order.
     */
    private List<CheckoutCostPerPaxViewModel> createCostPerPaxViewModels(List<TotalCostPerPassenger> totalTripCostInfoList) {
        final List<CheckoutCostPerPaxViewModel> costPerPaxViewModels = new ArrayList<>();

        CollectionUtilities.each(totalCost ->
                costPerPaxViewModels.add(new CheckoutCostPerPaxViewModel(totalCost, this)), totalTripCostInfoList);
        return costPerPaxViewModels;
    }

    private void showPopup(View view) {
        // If a popup is already showing, the new view is dropped and the open popup stays.
        if (popUpDialog == null || !popUpDialog.isShowing()) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setView(view);
            popUpDialog = builder.create();
            // The popup cannot be cancelled with back or outside taps, so it closes only through
            // dismissFareTotalDetailsDialog.
            popUpDialog.setCancelable(false);
            popUpDialog.show();
        }
    }

    @Override
    public void dismissFareTotalDetailsDialog() {
        if (popUpDialog != null) {
            // The reference is cleared after dismissal so the next showPopup call builds a fresh
            // dialog.
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    @Override
    public void taxesAndFeesLinkClick() {
        // Opens the embedded web screen with URL type code 30.
        openWebUrl(30);
    }

    @Override
    public void invokeTaxDetailsEvent(final String name) {
        // The two known link names map to URL type codes 93 and 36. Any other name is forwarded
        // unchanged to the script bridge as an event.
        switch (name) {
            case "skymiles_program": {
                openWebUrl(93);
                break;
            }
            case "rbma_glossary": {
                openWebUrl(36);
                break;
            }
            default:
                invokeEvent(name);
                break;
        }
    }

    /**
     * Only the type code is passed here, and the embedded web screen derives the address from it.
     */
    private void openWebUrl(int loadUrl) {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", loadUrl);
        startActivity(intent);
    }

    @Override
    public void showProgressDialog() {
        // Shows the shared progress indicator with an empty message.
        CustomProgress.showProgressDialog(this, "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.removeProgressDialog();
    }

    @Override
    public void showFareRules(FareRulesResponseModel fareRulesResponseModel) {
        // Serializes the fare rules to JSON with Gson and sends that string as the event's sole
        // argument.
        invokeEvent(EVENT_DISPLAY_FARE_RULES, new String[]{GsonFactory.create().toJson(fareRulesResponseModel)});
    }

    @Override
    public void showErrorDialog(NetworkError networkError) {
        // A recoverable error shows a dialog with just an OK button. Any other error offers a
        // start-new-search button whose callback calls the script function
        // delta.startFlightSearch.
        if(networkError.isRecoverable()) {
            DialogUtils.showCustomAlertDialog(this, networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()), R.string.ok, null);
        } else {
            Function<Void, Void> startNewFlightSearchCallback = onCallback -> {
                this.getRhino().callJsFunction("delta.startFlightSearch");
                return null;
            };
            DialogUtils.showCustomAlertDialog(this, networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()), R.string.start_new_search, false, startNewFlightSearchCallback);
        }
    }

    private void makeFareRuleRequest() {
        // Sends the response's fare-rule URL with the cache key. The presenter was built with this
        // activity as its view, so results come back through the view callbacks here.
        presenter.getFareRule(purchaseAllResponse.getFareRuleUrl(), cacheKey);
    }

    /**
     * The empty body consumes the back press without calling super, so the activity is not
     * finished by back.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * This and the following interface callbacks have empty bodies, so these events do nothing on
     * the confirmation screen.
     */
    @Override
    public void seatUpsellOnClick(int adapterPosition) {

    }

    @Override
    public void invokePaxNotTravelingEvent(BookingPassengerDetailsModel passengerDetails, int index) {

    }

    @Override
    public void invokePaxEditInformationEvent(BookingPassengerDetailsModel passengerDetails, int index, String name) {

    }

    @Override
    public void invokeDisclaimerLinkEvent(String name) {

    }

    @Override
    public void dismissSeatRestrictionsDialog() {

    }

    @Override
    public void invokeUpgradeLinkEvent() {

    }

    @Override
    public void invokeMilesBannerLinkEvent(String name) {

    }

    /**
     * Source-only int constants that select what retrievePnrAndPerformAction does once the refresh
     * succeeds. Their values are the receiver's switch cases.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Action {
        int ESTIMATE_BAGGAGE = 0;
        int MY_TRIPS = 1;
    }

    @Override
    protected AbstractNativeUiActivity.Dialog onRenderDialog(String type, String context, JsObject payload) {
        return null;
    }

    @Override
    protected Class<Object> getViewModelType() {
        return null;
    }

}
