/*
 * Shows a checkout screen for buying or changing a flight booking from one ExpressCheckoutModel,
 * and sends the user's choices back as named events. onCreate inflates the data-binding layout and
 * creates the click handler and trackers. onRender then builds one view model or adapter per
 * section (flights, upsells, passengers, fare, seats, contact, emergency contact, tax ids,
 * payment) and binds each one, so onCreate must run first. User actions come in through the
 * listener interfaces and are mostly forwarded through invokeEvent with string arguments. Reshop
 * payments are first validated and serialized to JSON. Incoming partial renders and dialog
 * requests arrive as strings in onRenderPartial and createDialog, and all popups share one dialog
 * slot.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.ActionBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.CustomDialog;
import com.cynorix.bridge.JsObject;
import com.cynorix.bridge.LoaderDialog;
import com.cynorix.bridge.NativeFlowHandler;
import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtil;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.expresscheckout.adapter.ExpressCheckoutUpsellPromoAdapter;
import com.cynorix.mobile.android.booking.expresscheckout.adapter.FlightAdapter;
import com.cynorix.mobile.android.booking.expresscheckout.adapter.SeatSegmentAdapter;
import com.cynorix.mobile.android.booking.expresscheckout.adapter.UpsellPromoAdapter;
import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;
import com.cynorix.mobile.android.booking.expresscheckout.model.CreditCardSecurityMessageModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutPopupModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpsellModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.selection.ReshopPurchaseSelectionModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.selection.ReshopPurchaseSelectionModelBuilder;
import com.cynorix.mobile.android.booking.expresscheckout.tracking.ExpressCheckoutOmniture;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutBusinessTripViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CreditCardSecurityMessageViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutBannerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutDisclaimerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutMileageEstimateViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutMilesBannerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaxViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPopupViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutSeatsPassengerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutSelectedUpsellViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutUpsellViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutViewModel;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.TripProtectionActions;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.AmexCompanionBanner;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.emergencycontact.ReshopEmergencyContactPresenter;
import com.cynorix.mobile.android.booking.reshop.emergencycontact.ReshopEmergencyContactRecyclerViewAdapter;
import com.cynorix.mobile.android.booking.reshop.emergencycontact.ReshopEmergencyContactViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoAdapter;
import com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel;
import com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerPresenter;
import com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryRecyclerViewAdapter;
import com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryViewModel;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopNewCardInfo;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity;
import com.cynorix.mobile.android.booking.reviewAndPurchase.BaseLineItemRenderer;
import com.cynorix.mobile.android.booking.reviewAndPurchase.TaxBreakdownDialogFragment;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import com.cynorix.mobile.android.view.AdapterFactory;
import com.cynorix.mobile.android.view.adapter.CountryCodeSpinnerAdapter;
import com.cynorix.mobile.services.util.ServicesConstants;

import apiclient.ApiClientFactory;

import app.session.RequestSettings;

import databinding.ActivityExpressCheckoutBinding;
import app.databinding.CreditCardSecurityMessageDialogBinding;
import app.databinding.ExpressCheckoutPopupBinding;
import app.databinding.FragmentUpsellDialogBinding;
import app.databinding.MileageDetailsBinding;

import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;

import app.ui.expandable.DividerDecoration;

import deviceinfo.AppInfoProvider;
import deviceinfo.DeviceInfoProvider;

import dialogmodels.DialogTextModel;

import app.dialog.DialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import json.GsonProvider;

import app.navigation2.HomeActivityLauncher;

import sharedres.DimensionIds;
import sharedres.StringIds;

import app.payments.auth.ThreeDsAuthenticator;

/**
 * Overrides hooks of a base class that is parameterized with the model type, and implements
 * several listener interfaces, so adapters, sections and dialogs can all call back into this one
 * activity. The incoming model, the section view models and the single popup are kept in fields
 * that the render methods and the event methods share.
 */
public class ExpressCheckoutActivity extends Hilt_ExpressCheckoutActivity<ExpressCheckoutModel> implements FlightAdapter.OnViewClickListener, ExpressCheckoutOnClickListener,
        ReshopDisclaimerListener, TripProtectionActions, AuthenticationResultListener, MileageDetailsHandler,
        DialogClickListener, ExpressCheckoutView
{
    /**
     * Used only as the tag when logging the exception raised when no activity can open a
     * disclaimer link.
     */
    private static final String LOCAL_TAG = "ReshopExpressCheckoutActivity";
    /**
     * Most of these strings are event names sent out through invokeEvent. EVENT_SHOW_CONFIRMATION,
     * EVENT_CANCEL_RESHOP_PURCHASE and EVENT_PAYMENT_FAILED are compared against incoming events
     * in onRenderPartial instead. The three dialog names are case keys in createDialog.
     */
    protected static final String EVENT_EDIT_INFORMATION = "edit_passenger_info";
    protected static final String EVENT_NOT_TRAVELLING = "im_not_travelling";
    protected static final String EVENT_REQUEST_UPGRADE = "show_upgrade_request";
    private static final String EVENT_RESHOP_LAUNCH_SEAT_MAP = "launch_reshop_seat_map_for_customer";
    /**
     * Unlike the other incoming event names, this one is matched with equalsIgnoreCase, so
     * "SHOWCONFIRMATION" also navigates to the confirmation screen.
     */
    private static final String EVENT_SHOW_CONFIRMATION = "showConfirmation";
    private static final String EVENT_CANCEL_RESHOP_PURCHASE = "cancelPurchase";
    private static final String EVENT_SUBMIT_RESHOP_PAYMENT = "submit_reshop_payment";
    private static final String EVENT_SUBMIT_RESHOP_PAYMENT_NEW_CARD = "submit_reshop_payment_new_card";
    private static final String EVENT_PAYMENT_FAILED = "paymentFailed";
    private static final String EVENT_CCID_DIALOG = "ccid_dialog";
    private static final String EVENT_SECURITY_ICON_CLICK = "ccid_message";
    protected static final String EVENT_CABIN_UPGRADE = "upgrade_cabin";
    private static final String EVENT_TRIP_PROTECTION = "trip_protection_tapped";
    protected static final String EVENT_SELECT_SEATS = "launch_seat_map";
    protected static final String EVENT_SUBMIT_PAYMENT = "submit_express_payment";
    protected static final String EVENT_OTHER_PAYMENT_OPTIONS = "other_payment_options";
    /**
     * Compared case-insensitively in invokeDisclaimerLinkEvent; a match opens a fixed terms page
     * instead of firing an event.
     */
    private static final String SEAT_PURCHASE = "seat_purchase";
    private static final String EVENT_MODIFY_SEARCH = "modify_search";
    private static final String FARE_SOLD_OUT_DIALOG = "fare_sold_out_dialog";
    private static final String SHOW_FLIGHT_DETAILS = "show_flight_details";
    private static final String FARE_CHANGE_DIALOG = "fare_change_dialog";
    /**
     * onActivityResult uses this code to read the card details. It does not check the result code
     * here, only that result data is present.
     */
    private static final int NEW_CARD_ENTRY_REQUEST_CODE = 7;
    /**
     * Rel value that picks the upgrade-preference links, compared with equalsIgnoreCase.
     */
    private static final String UPGRADE_PREFERENCE = "upgradePreference";

    /**
     * The business-trip view model. It is assigned only in renderSapConcurFooterViewModel, the
     * last step of onRender. The payment-failed branch and navigateToPurchaseConfirmation
     * dereference it, so they depend on onRender having run.
     */
    private CheckoutBusinessTripViewModel sapConcurViewModel;
    /**
     * Set by onRender, then replaced wholesale by onRenderPartial for plain data events. Only trip
     * insurance and fare details are rebuilt after such a replacement, so the other sections keep
     * view models built from the earlier model.
     */
    private ExpressCheckoutModel expressCheckoutModel;
    private ActivityExpressCheckoutBinding activityExpressCheckoutBinding;
    /**
     * Built in onRender around the 3-D Secure authenticator. onRenderPartial resets its fields
     * after a failed payment, and onActivityResult hands it a newly entered card.
     */
    private ExpressCheckoutPaymentViewModel paymentViewModel;
    private ReshopOmniture reshopOmniture;
    private ReShopContactInfoViewModel reShopContactInfoViewModel;
    private ReshopEmergencyContactViewModel reshopEmergencyContactViewModel;
    private ReshopTaxInfoViewModel reshopTaxInfoViewModel;
    private ExpressCheckoutOmniture expressCheckoutOmniture;
    private ReshopNewItineraryViewModel reshopNewItineraryViewModel;
    private ReshopNewItineraryPassengerPresenter reshopNewItineraryPassengerPresenter;
    private ReshopUpgradePreferenceViewModel reshopUpgradePreferenceViewModel;
    private ExpressCheckoutFareDetailViewModel fareDetailViewModel;
    /**
     * Recreated on every back press. Both dialog buttons dismiss it through DialogHelper.
     */
    private AlertDialog backNavigationAlertDialog;

    /**
     * Maps an activity request code to the handler that forwards a successful result to the script
     * bridge. It is filled once in onCreate.
     */
    private Map<Integer, NativeFlowHandler> nativeRequestHandlerMap;
    /**
     * Zero top margin. It is used in the redesigned layout and when the model reports that the
     * fare or mileage margin should be removed.
     */
    public static final int NULL_MARGIN = 0;
    /**
     * The one popup slot. showPopup fills it only when it is empty or not showing, and
     * dismissPopup empties it.
     */
    private TitleCaseAlertDialog popUpDialog;
    /**
     * Created in onCreate and passed into the payment and new-itinerary view models during
     * onRender, so onRender must come after onCreate.
     */
    private ExpressCheckoutHandler eventHandler;
    private ReshopEmergencyContactPresenter reshopEmergencyContactPresenter;

    /**
     * Reassigned from each card-entry result that carries data, possibly to null. When it is
     * non-null, submitReshopPayment sends the new-card payment event instead of the saved-card
     * one.
     */
    private ReshopNewCardInfo reshopNewCardInfo;

    /**
     * Supplies the model class, which matches the base class's type parameter.
     */
    @Override
    protected Class<ExpressCheckoutModel> getViewModelType() {
        return ExpressCheckoutModel.class;
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Handles updates pushed while the screen is open. A cancel opens the home screen and returns
     * COMPLETE. A payment failure resets the payment state and then falls through to the ERROR
     * result. Any other event needs non-empty data: showConfirmation treats the data as the
     * purchase response, and every other name treats it as a full new ExpressCheckoutModel. A null
     * or empty payload for an unknown event yields ERROR.
     */
    @Override
    protected RenderStatus onRenderPartial(String event, @Nullable String eventData) {
        if (EVENT_CANCEL_RESHOP_PURCHASE.equals(event)) {
            Intent intent = new Intent(this, HomeActivityLauncher.getHomeActivityClass());
            // CLEAR_TOP finishes every activity above an existing home instance in the task,
            // including this one. SINGLE_TOP lets that instance receive the intent instead of
            // being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return RenderStatus.COMPLETE;
        } else if (EVENT_PAYMENT_FAILED.equals(event)) {
            // After a failed payment, other payment options are allowed again, the entered
            // security code is cleared, and a form of payment is no longer forced for business
            // trips.
            paymentViewModel.setOtherPaymentOptionDisabled(false);
            paymentViewModel.setSecurityCodeArg("");
            sapConcurViewModel.setMandatoryFop(false);
        } else if (!StringUtil.isNullOrEmpty(eventData)) {
            if (EVENT_SHOW_CONFIRMATION.equalsIgnoreCase(event)) {
                navigateToPurchaseConfirmation(eventData);
            } else {
                // The JSON replaces the whole model. Only the trip insurance and fare sections are
                // rebuilt from it.
                expressCheckoutModel = GsonProvider.getGson().fromJson(eventData, ExpressCheckoutModel.class);
                renderTripInsurance();
                renderFareDetails();
            }
            return RenderStatus.COMPLETE;
        }

        return RenderStatus.ERROR;
    }

    /**
     * Fallback for dialog types that createDialog does not recognize. Here it gives no dialog.
     */
    @Override
    protected Dialog onRenderDialog(String type, String payload, JsObject eventObject) {
        return null;
    }

    /**
     * Builds the whole screen from a freshly loaded model. The view models that later steps read
     * are created first: emergency contact, payment, contact info, tax info and new itinerary. The
     * section render calls follow. Returns true once every section is bound.
     */
    @Override
    protected boolean onRender(ExpressCheckoutModel expressCheckoutModel) {

        this.expressCheckoutModel = expressCheckoutModel;
        // The presenter gets the reshop and international flags and the passenger seat info. Its
        // view model is used for rendering, and its passenger list is used for validation and for
        // the purchase arguments.
        reshopEmergencyContactPresenter = new ReshopEmergencyContactPresenter(expressCheckoutModel.isReshop(),
                this.expressCheckoutModel.isInternationalFlight(), this.expressCheckoutModel.getPaxSeatInfo(),
                getResources());
        reshopEmergencyContactViewModel = reshopEmergencyContactPresenter.getReshopEmergencyContactViewModel();
        // The authenticator reports back to this activity as listener, so its result arrives in
        // on3dsSuccess, on3dsFailure or on3dsCancel. The channel and flow strings are passed as
        // given.
        ThreeDsAuthenticator.Builder authenticatorBuilder = new ThreeDsAuthenticator.Builder();
        authenticatorBuilder.withActivity(this);
        authenticatorBuilder.withChannel("DCOM");
        authenticatorBuilder.withFlow("Reshop");
        authenticatorBuilder.withListener(this);
        ThreeDsAuthenticator threeDsAuthenticator = authenticatorBuilder.build();
        // Receives eventHandler, which onCreate has already set; a null handler would reach the
        // view model otherwise.
        paymentViewModel = new ExpressCheckoutPaymentViewModel(this.expressCheckoutModel, eventHandler,
                getResources(), threeDsAuthenticator);

        reShopContactInfoViewModel = new ReShopContactInfoViewModel(this.expressCheckoutModel.showContactInfo(),
                getResources(), this.expressCheckoutModel.getProfile());
        reshopTaxInfoViewModel = new ReshopTaxInfoViewModel(this.expressCheckoutModel, getResources());

        // The adapter calls back into onClick with a leg index. That sends SHOW_FLIGHT_DETAILS
        // with the index as a string, for example "1" for the second leg.
        FlightAdapter flightsAdapter = new FlightAdapter(this);
        RecyclerView flightsRecyclerView =
                activityExpressCheckoutBinding.flightsSection.getRoot().findViewById(R.id.express_checkout_flights_list);
        flightsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL,
                false));
        flightsRecyclerView.setAdapter(flightsAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        flightsRecyclerView.addItemDecoration(dividerItemDecoration);

        flightsAdapter.setItineraries(expressCheckoutModel.getItineraries());

        ((ExpressCheckoutCarousel)activityExpressCheckoutBinding.carouselSection.getRoot()).setupUI(
                this.expressCheckoutModel.getAvailableUpsellOptions(), this);
        renderUpsellPromotions(expressCheckoutModel);
        // The mileage section uses this activity as its handler, which routes its detail tap to
        // onShowMileageDetails.
        activityExpressCheckoutBinding.mileageEstimateSection.setViewModel(new ExpressCheckoutMileageEstimateViewModel(expressCheckoutModel.getMileageEstimate()));
        activityExpressCheckoutBinding.mileageEstimateSection.setHandler(this);

        // Optional.fromNullable turns a missing banner into an absent value instead of passing
        // null to the view model.
        activityExpressCheckoutBinding.setBannerViewModel(
                new ExpressCheckoutBannerViewModel(Optional.fromNullable(expressCheckoutModel.getBanner())));
        // The same payment view model is bound both to the payment section and to the root
        // layout's variable, so both observe one state.
        activityExpressCheckoutBinding.paymentSection.setViewModel(paymentViewModel);
        activityExpressCheckoutBinding.setPaymentViewModel(paymentViewModel);
        // This instance is bound to the root layout. renderMilesBanner later builds a separate
        // instance for the miles banner section.
        activityExpressCheckoutBinding.setMilesBannerViewModel(
                new ExpressCheckoutMilesBannerViewModel(expressCheckoutModel, this, getResources()));
        reshopNewItineraryPassengerPresenter = new ReshopNewItineraryPassengerPresenter(
                this.expressCheckoutModel.isReshop(), this.expressCheckoutModel.getPaxSeatInfo(),
                getResources());
        reshopNewItineraryViewModel = reshopNewItineraryPassengerPresenter
                .getNewItineraryViewModel(eventHandler);
        // The top-level view model receives both feature toggles, and it also supplies the
        // e-credit list and its visibility below.
        ExpressCheckoutViewModel expressCheckoutViewModel = new ExpressCheckoutViewModel(expressCheckoutModel, isFive0Redesign(), isEMDResidualValueEnabled());
        activityExpressCheckoutBinding.setViewModel(expressCheckoutViewModel);

        // Only when the e-credit toggle is on is Compose content inflated into the ComposeView.
        // When it is off, that view is left untouched.
        if (isEMDResidualValueEnabled()) {
            ComposeView composeView = activityExpressCheckoutBinding.getRoot().findViewById(R.id.express_checkout_ecredit_apply_layout);
            new ReshopEcreditInflater().inflate(composeView, expressCheckoutViewModel.getExpressCheckoutReshopEcreditViewModels(expressCheckoutModel, this), expressCheckoutViewModel.getECreditVisibility());
        }

        // These three layout tweaks find views in the tree that onCreate set as content, and they
        // read toggles and model flags.
        setConstraintsForPaxDetails();
        setMarginForFareInfo();
        setMarginForMileageEstimate();

        updateOptionsMenuForReshopFlow(this.expressCheckoutModel.isReshop());

        // Render order matters only where one step reads a field another sets.
        // renderSapConcurFooterViewModel runs last, so the business-trip view model stays null
        // during the earlier steps.
        renderNewItineraryViewModel();
        renderAmexBannerViewModel();
        renderReshopTitle();
        renderPaxViewModel();
        renderEmergencyContactViewModel();
        renderReshopUpgradePreferences();
        renderFareDetails();
        renderSeats();
        renderDisclaimer();
        renderMilesBanner();
        renderTripInsurance();
        renderContactInfo();
        renderTaxIdInfo();
        renderSapConcurFooterViewModel();

        return true;
    }

    /**
     * Binds the tax section and lists the view model's tax id entries. doReshopPayment validates
     * the same view model, and the purchase arguments read the same list.
     */
    private void renderTaxIdInfo() {
        activityExpressCheckoutBinding.taxInfoSection.setViewModel(reshopTaxInfoViewModel);
        RecyclerView taxInfoRecyclerView =
                activityExpressCheckoutBinding.taxInfoSection.getRoot().findViewById(R.id.tax_info_section_recycler_view);
        taxInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this
        ));
        ReshopTaxInfoAdapter reshopTaxInfoAdapter = new ReshopTaxInfoAdapter(reshopTaxInfoViewModel.getTaxIdViewModels());
        taxInfoRecyclerView.setAdapter(reshopTaxInfoAdapter);

        DividerDecoration dividerItemDecoration = new DividerDecoration(this);
        taxInfoRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Created here rather than earlier in onRender. getReshopPurchaseArgsString reads this field,
     * so it must exist before any reshop submit.
     */
    private void renderReshopUpgradePreferences() {
        reshopUpgradePreferenceViewModel =
                new ReshopUpgradePreferenceViewModel(expressCheckoutModel.isReshop(),
                        expressCheckoutModel.getUpgradePreferencesModel());
        activityExpressCheckoutBinding.upgradePreferencesSection.setViewModel(reshopUpgradePreferenceViewModel);
        // Also hands the same view model to the root binding through setVariable, so root-level
        // expressions see it too.
        activityExpressCheckoutBinding.setVariable(591,
                reshopUpgradePreferenceViewModel);
    }

    /**
     * The adapter shares the presenter that onRender created, so edits made in the rows are
     * visible to doReshopPayment and to the purchase arguments.
     */
    private void renderEmergencyContactViewModel() {
        activityExpressCheckoutBinding.emergencyContactSection.setViewModel(reshopEmergencyContactViewModel);
        activityExpressCheckoutBinding.setVariable(578, reshopEmergencyContactViewModel);

        ReshopEmergencyContactRecyclerViewAdapter reshopEmergencyContactRecyclerViewAdapter =
                new ReshopEmergencyContactRecyclerViewAdapter
                        (reshopEmergencyContactViewModel.getPassengerList(), reshopEmergencyContactPresenter);
        RecyclerView emergencyContactRecyclerView =
                activityExpressCheckoutBinding.emergencyContactSection.getRoot().findViewById(R.id.emergency_contact_recycler_view);
        emergencyContactRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false));
        emergencyContactRecyclerView.setAdapter(reshopEmergencyContactRecyclerViewAdapter);
        emergencyContactRecyclerView.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * The passenger view model is bound both through its typed setter and through setVariable on
     * the root binding.
     */
    private void renderPaxViewModel() {
        ExpressCheckoutPaxViewModel paxModel = new ExpressCheckoutPaxViewModel(expressCheckoutModel, getResources());
        activityExpressCheckoutBinding.setPaxModel(paxModel);
        activityExpressCheckoutBinding.setVariable(283, paxModel);
    }

    /**
     * Runs only when the model carries a companion banner; otherwise no banner view model is set.
     * The banner's section header, sub-header and text are carried in a RequestSettings object's
     * token, region and tags fields, and the banner view model is built from that object. Its
     * click listener is set to null.
     */
    private void renderAmexBannerViewModel() {
        AmexCompanionBanner amexCompanionBanner = expressCheckoutModel.getAmexCompanionBanner();
        if (amexCompanionBanner != null) {
            RequestSettings bannerData = new RequestSettings();
            bannerData.setToken(amexCompanionBanner.getSectionHeader());
            bannerData.setRegion(amexCompanionBanner.getSubHeader());
            bannerData.setTags(amexCompanionBanner.getSectionText());
            AmexCompanionBannerViewModel amexCompanionBannerViewModel =
                    new AmexCompanionBannerViewModel(bannerData);
            amexCompanionBannerViewModel.setResources(getResources());
            amexCompanionBannerViewModel.setAmexClickListener(null);
            AmexCompanionBannerView amexCompanionBannerView =
                    activityExpressCheckoutBinding.getRoot().findViewById(R.id.amex_companion_certificate);
            amexCompanionBannerView.setAmexCompanionBannerViewModel(amexCompanionBannerViewModel);
            activityExpressCheckoutBinding.setAmexCompanionBannerViewModel(amexCompanionBannerViewModel);
        }
    }

    /**
     * Reached only from onRenderPartial with non-empty data. It parses the data as the purchase
     * response and passes it on, together with the business-trip tracking info and the eligibility
     * flag. finish() removes this screen, so back from the confirmation does not return to
     * checkout.
     */
    private void navigateToPurchaseConfirmation(@Nullable String purchaseData) {
        PurchaseAllResponse purchaseAllModel = GsonProvider.getGson().fromJson(purchaseData,
                PurchaseAllResponse.class);
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("com.cynorix.mobile.android.proxyId", "");
        intent.putExtra("PURCHASE_ALL_MODEL", purchaseAllModel);
        intent.putExtra("CONCUR_JSON", sapConcurViewModel.getOmnitureTrackingConcurPaymentInfo());
        intent.putExtra("IS_EXPRESS_CHECKOUT_ELIGIBLE", expressCheckoutModel.isExpressCheckoutEligible());
        startActivity(intent);
        finish();
    }

    /**
     * Binds the contact section, fills both spinners from AdapterFactory, and makes the baggage
     * disclaimer links tappable.
     */
    private void renderContactInfo() {
        activityExpressCheckoutBinding.contactInfoSection.setContactInfoViewModel(reShopContactInfoViewModel);

        CountryCodeSpinnerAdapter countryCodeSpinnerAdapter =
                (CountryCodeSpinnerAdapter) AdapterFactory.createCountryCodeSpinnerAdapter(this);
        ArrayAdapter<String> deviceTypeArrayAdapter = AdapterFactory.createDeviceTypeAdapter(this);

        Spinner countryCodeSpinner =
                activityExpressCheckoutBinding.contactInfoSection.getRoot().findViewById(R.id.contact_info_country_code_spinner);
        countryCodeSpinner.setAdapter(countryCodeSpinnerAdapter);

        Spinner deviceTypeSpinner =
                activityExpressCheckoutBinding.contactInfoSection.getRoot().findViewById(R.id.contact_info_devices_spinner);
        deviceTypeSpinner.setAdapter(deviceTypeArrayAdapter);

        activityExpressCheckoutBinding.contactInfoSection.setDisclaimerViewModel(
                new ReshopDisclaimerViewModel(expressCheckoutModel.getContactInfoBaggageNotificationUrl(),
                        getResources(), this));
        TextView baggageDisclaimer =
                activityExpressCheckoutBinding.contactInfoSection.getRoot().findViewById(R.id.reshop_disclaimer_message);
        baggageDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());


        // Each device-type selection writes the adapter's text at that position into the contact
        // view model.
        deviceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = deviceTypeArrayAdapter.getItem(position);
                reShopContactInfoViewModel.setContactDeviceType(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A saved country code is applied only when the adapter knows it. A position of -1 means
        // it is unknown, and the phone info is reset instead of leaving a code the spinner cannot
        // show.
        if (!StringUtil.isNullOrEmpty(reShopContactInfoViewModel.getContactCountryCode())) {
            int countryCodeItemPosition =
                    countryCodeSpinnerAdapter.getCountryCodeItemPosition(reShopContactInfoViewModel.getContactCountryCode());
            if (countryCodeItemPosition != -1) {
                countryCodeSpinner.setSelection(countryCodeItemPosition);
            } else {
                reShopContactInfoViewModel.resetPhoneInfo();
            }
        }

        // Writes the chosen country's phone code. A null item writes an empty code.
        countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CountryCode item = countryCodeSpinnerAdapter.getItem(position);
                reShopContactInfoViewModel.setContactCountryCode(item != null ? item.getPhoneCode() : "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Called from onRender and again from onRenderPartial. It returns early when there are no fare
     * details, which leaves any earlier line items in place.
     */
    private void renderFareDetails() {
        if (expressCheckoutModel.getFareDetails() == null)
            return;

        LinearLayout fareLineItemsLayout =
                activityExpressCheckoutBinding.fareDetailsSection.getRoot().findViewById(R.id.fare_line_items);

        // Clears the rows from the previous render; without this, a second render would append a
        // duplicate set of line items.
        if (fareLineItemsLayout.getChildCount() > 0)
            fareLineItemsLayout.removeAllViews();

        // The less-miles note is shown only when the miles banner exists and asks for it, so a
        // null banner counts as false.
        boolean showLessMilesFareInfo = expressCheckoutModel.getMilesBanner() != null &&
                expressCheckoutModel.getMilesBanner().isShowLessMilesBanner();
        fareDetailViewModel =
                new ExpressCheckoutFareDetailViewModel(expressCheckoutModel.getFareDetails(), showLessMilesFareInfo);
        activityExpressCheckoutBinding.setFareDetailViewModel(fareDetailViewModel);
        BaseLineItemRenderer baseLineItemRenderer =
                new ExpressCheckoutLineItemRenderer(this, this,
                        DeltaApplication.getAppThemeManager());
        // Each line item is drawn into the layout in list order by the renderer, which gets this
        // activity as both of its first two arguments.
        for (LineItem lineItem : fareDetailViewModel.getFareLineItems()) {
            baseLineItemRenderer.renderLineItem(fareLineItemsLayout, lineItem);
        }
    }

    /**
     * The seat section view model and the row adapter both read the same seats, trips and extras
     * model.
     */
    private void renderSeats() {
        ExpressCheckoutSeatsPassengerViewModel seatsPassengerViewModel =
                new ExpressCheckoutSeatsPassengerViewModel(
                        expressCheckoutModel.getExpressCheckoutSeatsTripsExtrasModel(), getResources());
        activityExpressCheckoutBinding.seatsSection.setViewModel(seatsPassengerViewModel);
        SeatSegmentAdapter seatSegmentAdapter = new SeatSegmentAdapter(getResources());
        seatSegmentAdapter.setExpressCheckoutSeatSegmentModels(
                expressCheckoutModel.getExpressCheckoutSeatsTripsExtrasModel());
        RecyclerView seatRecyclerView = activityExpressCheckoutBinding.seatsSection.getRoot().findViewById(R.id.seat_row);
        seatRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL,
                false));
        seatRecyclerView.setAdapter(seatSegmentAdapter);
    }

    /**
     * LinkMovementMethod is set only when there are terms to show, so that links in the rendered
     * disclaimer text respond to taps.
     */
    private void renderDisclaimer() {
        activityExpressCheckoutBinding.setDisclaimerViewModel(new ExpressCheckoutDisclaimerViewModel(expressCheckoutModel, this,
                getResources()));
        if (!StringUtil.isNullOrEmpty(expressCheckoutModel.getTermsAndConditions())) {
            TextView disclaimerMessage =
                    activityExpressCheckoutBinding.getRoot().findViewById(R.id.disclaimer_message_txt);
            disclaimerMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Rebuilds a miles banner view model for the section itself, separate from the one bound to
     * the root in onRender, and makes its disclaimer links tappable.
     */
    private void renderMilesBanner() {
        activityExpressCheckoutBinding.milesBannerSection.setViewModel(
                new ExpressCheckoutMilesBannerViewModel(
                        expressCheckoutModel, this, getResources()));
        TextView milesDisclaimer =
                activityExpressCheckoutBinding.milesBannerSection.getRoot().findViewById(R.id.miles_disclaimer_message);
        milesDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Binds the new itinerary section through its setter and setVariable, then lists its
     * passengers with the shared presenter.
     */
    private void renderNewItineraryViewModel() {
        activityExpressCheckoutBinding.newItinerarySection.setViewModel(reshopNewItineraryViewModel);
        activityExpressCheckoutBinding.setVariable(579, reshopNewItineraryViewModel);

        ReshopNewItineraryRecyclerViewAdapter reshopNewItineraryRecyclerViewAdapter =
                new ReshopNewItineraryRecyclerViewAdapter
                        (reshopNewItineraryViewModel.getPassengerList(), reshopNewItineraryPassengerPresenter);
        RecyclerView emergencyContactRecyclerView =
                activityExpressCheckoutBinding.newItinerarySection.getRoot().findViewById(R.id.new_itinerary_recycler_view);
        emergencyContactRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false));
        emergencyContactRecyclerView.setAdapter(reshopNewItineraryRecyclerViewAdapter);
    }

    /**
     * The title changes only in the reshop flow, and only when the action bar exists; otherwise
     * the theme's title stays.
     */
    private void renderReshopTitle() {
        if (expressCheckoutModel.isReshop()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(StringIds.reshop_title);
        }
    }

    /**
     * Called from onRender and onRenderPartial. It binds this activity as handler, so trip
     * protection taps reach invokeTripProtectionLinkEvent and invokeTripProtectionSelectedEvent.
     */
    private void renderTripInsurance() {
        activityExpressCheckoutBinding.tripInsuranceSection.setViewModel(
                new ExpressCheckoutTripInsuranceViewModel(expressCheckoutModel.getExpressCheckoutSeatsTripsExtrasModel()));
        activityExpressCheckoutBinding.tripInsuranceSection.setHandler(this);
    }

    /**
     * Creates the business-trip view model from the current model and binds it both to its section
     * and to the root binding.
     */
    private void renderSapConcurFooterViewModel() {
        sapConcurViewModel = new CheckoutBusinessTripViewModel(expressCheckoutModel);
        activityExpressCheckoutBinding.businessTripSection.setViewModel(sapConcurViewModel);
        activityExpressCheckoutBinding.setVariable(580, sapConcurViewModel);
    }

    /**
     * Wraps each available upsell option in a view model that carries the redesign flag. The
     * adapter gets this activity as click listener, which leads to the promo click methods below.
     */
    private void renderUpsellPromotions(ExpressCheckoutModel upgradeOptionsModel) {
        List<ExpressCheckoutUpsellViewModel> upsellOptionList = new ArrayList<>();
        CollectionUtil.forEachInList((upsell) -> {
                    upsellOptionList.add(
                            new ExpressCheckoutUpsellViewModel(upsell, getResources(), isFive0Redesign()));
                },
                upgradeOptionsModel.getAvailableUpsellOptions());

        RecyclerView cabinUpgradeRecyclerView =
                activityExpressCheckoutBinding.getRoot().findViewById(R.id.express_checkout_upsell_recycler_view);
        cabinUpgradeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false));

        ExpressCheckoutUpsellPromoAdapter expressCheckoutUpsellPromoAdapter =
                new ExpressCheckoutUpsellPromoAdapter(this, upsellOptionList);

        cabinUpgradeRecyclerView.setAdapter(expressCheckoutUpsellPromoAdapter);
    }

    /**
     * Reads the e-credit feature toggle each time it is called, so a change takes effect on the
     * next render.
     */
    private boolean isEMDResidualValueEnabled() {
        return togglesManager.isFeatureEnabled("ecredit_emd_value");
    }

    /**
     * Sends the seat-selection event and ignores the clicked view.
     */
    public void onClickSelectSeats(View v) {
        invokeEvent(EVENT_SELECT_SEATS);
    }

    /**
     * super.onCreate must come first. The handler and binding are then created before any render,
     * because onRender uses both, and the trackers are ready before any click can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventHandler = new ExpressCheckoutHandler(this);
        activityExpressCheckoutBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_express_checkout);
        activityExpressCheckoutBinding.setHandler(eventHandler);
        expressCheckoutOmniture =
                new ExpressCheckoutOmniture(DeltaApplication.getInstance(), new TrackingConfig(),
                        new OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.getInstance(),
                                AppInfoProvider.from(this)));
        reshopOmniture = new ReshopOmniture(this);

        initializeNativeRequestHandlerMap();
    }

    /**
     * Only one request code is handled here. onActivityResult forwards it when the result is
     * RESULT_OK.
     */
    private void initializeNativeRequestHandlerMap() {
        nativeRequestHandlerMap = new HashMap<>();
        nativeRequestHandlerMap.put(830, new NativeFlowHandler());
    }

    /**
     * Keeps at most one popup. If one is already showing, the new view is dropped; for example,
     * tapping mileage details while the upsell popup is open shows nothing. The popup is not
     * cancelable, so only dismissPopup closes it.
     */
    private void showPopup(View view) {
        if (popUpDialog == null || !popUpDialog.isShowing()) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setView(view);
            popUpDialog = builder.create();
            popUpDialog.setCancelable(false);
            popUpDialog.show();
        }
    }

    /**
     * Asks the script bridge to run its flight-search start function; nothing else here is
     * involved in navigation.
     */
    @Override
    public void navigateToMyTrips() {
        getRhino().callJsFunction("delta.startFlightSearch");
    }

    @Override
    public void invokePaxEditInformationEvent() {
        invokeEvent(EVENT_EDIT_INFORMATION);
    }

    @Override
    public void invokePaxNotTravelingEvent() {
        invokeEvent(EVENT_NOT_TRAVELLING);
    }

    /**
     * Reshop opens card entry for a result that onActivityResult picks up. The normal flow asks
     * the script side for other payment options.
     */
    @Override
    public void paymentOptionsLinkClick() {
        if (expressCheckoutModel.isReshop()) {
            Intent intent = new Intent(this, CreditCardEntryActivity.class);
            intent.putExtra("reshop_extra", true);
            startActivityForResult(intent, NEW_CARD_ENTRY_REQUEST_CODE);
        } else {
            invokeEvent(EVENT_OTHER_PAYMENT_OPTIONS);
        }
    }

    @Override
    public void invokeLaunchReshopSeatMap(int reshopBehavior) {
        // The behavior number travels as a single string argument, for example "2".
        invokeEvent(EVENT_RESHOP_LAUNCH_SEAT_MAP, new String[]{String.valueOf(reshopBehavior)});
    }

    /**
     * SEAT_PURCHASE opens the fixed ancillaries terms path. Any other string is sent unchanged as
     * an event name.
     */
    @Override
    public void invokeDisclaimerLinkEvent(String events) {
        if (events.equalsIgnoreCase(SEAT_PURCHASE)) {
            invokeDisclaimerLink("/global/en/footer/terms-and-conditions/ancillaries.html");
        } else {
            invokeEvent(events);
        }
    }

    /**
     * Resolves the relative path against the services web URL and opens it with ACTION_VIEW. If no
     * app can handle it, the exception is only logged and nothing is shown.
     */
    @Override
    public void invokeDisclaimerLink(String url) {
        try {
            String fullUrl = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ErrorLogger.logException(LOCAL_TAG, ex);
        }
    }

    @Override
    public void invokeMilesBannerLinkEvent(String miles_url) {
        // The given link string is itself used as the event name.
        invokeEvent(miles_url);
    }

    @Override
    public void invokeTripProtectionLinkEvent(String tripProtectionLink) {
        // Hands the link to NativePageRouter with the environment settings; no event is sent.
        new NativePageRouter(this, environmentsManager).openUrl(tripProtectionLink);
    }

    @Override
    public void invokeTripProtectionSelectedEvent(String purchaseArgs) {
        invokeEvent(EVENT_TRIP_PROTECTION, new String[]{purchaseArgs});
    }

    @Override
    public void invokeModifySearchEvent() {
        invokeEvent(EVENT_MODIFY_SEARCH);
    }

    /**
     * Gathers the contact info, upgrade preferences, emergency contacts and tax ids into one
     * selection model and serializes it with Gson. It is called inside the deferred callback, so
     * it reads the values only after validation passes.
     */
    private String getReshopPurchaseArgsString() {
        ReshopPurchaseSelectionModel reshopPurchaseSelectionModel =
                new ReshopPurchaseSelectionModelBuilder(expressCheckoutModel).withContactInfo(reShopContactInfoViewModel).withUpgradePreferences(reshopUpgradePreferenceViewModel).withEmergencyContacts(reshopEmergencyContactPresenter.getPassengerViewModelList()).withTaxIds(reshopTaxInfoViewModel.getTaxIdViewModels()).build();
        return GsonProvider.getGson().toJson(reshopPurchaseSelectionModel);
    }

    /**
     * The buy action is tracked with the card type abbreviation before the flow splits. The normal
     * flow sends one argument when the trip protection argument is null or empty, and two
     * otherwise; for example, "tp" gives {securityCode, "tp"}.
     */
    @Override
    public void invokeSubmitPayment(@Nullable String tripProtectionPurchaseArg) {
        reshopOmniture.trackBuyNowAction(paymentViewModel.getCardType().getAbbreviation());
        if (expressCheckoutModel.isReshop()) {
            submitReshopPayment(tripProtectionPurchaseArg);
        } else {
            invokeEvent(EVENT_SUBMIT_PAYMENT, StringUtil.isNullOrEmpty(tripProtectionPurchaseArg) ? new String[]{paymentViewModel.getSecurityCodeArg()} : new String[]{paymentViewModel.getSecurityCodeArg(), tripProtectionPurchaseArg});
        }
    }

    /**
     * A stored new card sends {purchase JSON, card JSON, trip protection}; otherwise {purchase
     * JSON, security code, trip protection}. The trip protection element can be null. The card
     * JSON is built at once, but the event is sent only after doReshopPayment validates.
     */
    private void submitReshopPayment(@Nullable String tripProtectionPurchaseArg) {
        if (reshopNewCardInfo != null) {
            String newCardInfo = GsonProvider.getGson().toJson(reshopNewCardInfo, ReshopNewCardInfo.class);
            doReshopPayment(() -> invokeEvent(EVENT_SUBMIT_RESHOP_PAYMENT_NEW_CARD, new String[]{getReshopPurchaseArgsString(), newCardInfo, tripProtectionPurchaseArg}));
        } else {
            doReshopPayment(() -> invokeEvent(EVENT_SUBMIT_RESHOP_PAYMENT, new String[]{getReshopPurchaseArgsString(), paymentViewModel.getSecurityCodeArg(), tripProtectionPurchaseArg}));
        }
    }

    @Override
    public void securityCodeIconClick() {
        invokeEvent(EVENT_SECURITY_ICON_CLICK);
    }

    @Override
    public void invokeImmediateUpgradeCabinEvent(String[] upsellOption) {
        invokeEvent(EVENT_CABIN_UPGRADE, upsellOption);
    }

    /**
     * The event fires only when some link's rel equals the upgrade preference name, ignoring case.
     * The arguments are taken from the first such matching link.
     */
    @Override
    public void invokeUpgradeRequestEvent() {
        if (!getUpgradePreferenceLinks().isEmpty()) {
            invokeEvent(EVENT_REQUEST_UPGRADE, getUpgradePreferenceLinkArgs());
        }
    }

    @VisibleForTesting
    String[] getUpgradePreferenceLinkArgs() {
        return new String[]{getUpgradePreferencesLink(),
                getUpgradePreferencesLinkRel(),
                getUpgradePreferencesLinkPayload()};
    }

    private String getUpgradePreferencesLink() {
        return getUpgradePreferenceLinks().get(0)
                .getHref();
    }

    private String getUpgradePreferencesLinkRel() {
        return getUpgradePreferenceLinks().get(0)
                .getRel();
    }

    /**
     * This reads the same first matching link as get(0) above. It is reached only after the filter
     * found at least one link, so the filtered list is not empty.
     */
    private String getUpgradePreferencesLinkPayload() {
        return StringUtil.normalize(
                CollectionUtil.firstOptional(getUpgradePreferenceLinks()).get().getPayload());
    }

    /** The upgrade preference links whose rel equals the upgrade preference name, ignoring case, in their order. */
    private List<Link> getUpgradePreferenceLinks() {
        return CollectionUtil.filterList(upgradePreferencesModel -> UPGRADE_PREFERENCE.equalsIgnoreCase(upgradePreferencesModel.getRel()),
                expressCheckoutModel.getUpgradePreferencesModel().getLink());
    }

    @Override
    public void dismissPopup(@Nullable View popupView) {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    @VisibleForTesting
    public String[] getUpsellOptionsLinkArgs(int position) {
        return new String[]{expressCheckoutModel.getUpsellOptions().get(position).getLinks()
                .get(0).getHref(),
                expressCheckoutModel.getUpsellOptions().get(position).getLinks()
                .get(0).getRel(),
                expressCheckoutModel.getUpsellOptions().get(position).getLinks()
                .get(0).getPayload()
        };
    }

    @Override
    public void invokeUpgradeCabinEvent(ExpressCheckoutSelectedUpsellViewModel selectedUpsellViewModel) {
        // Without an upsells model nothing happens and the popup stays open. Otherwise the event
        // is sent with the first link's href, rel and payload, and then the shared popup is
        // closed.
        if (selectedUpsellViewModel.getUpsellsModel() != null) {
            invokeEvent(EVENT_CABIN_UPGRADE, new String[]{
                    selectedUpsellViewModel.getUpsellsModel().getLinks().get(0).getHref(),
                    selectedUpsellViewModel.getUpsellsModel().getLinks().get(0).getRel(),
                    selectedUpsellViewModel.getUpsellsModel().getLinks().get(0).getPayload()});
            dismissPopup(null);
        }
    }

    /**
     * The returned dialog first reads the text of the error_message view in this activity, sends
     * it to error tracking, and then shows itself.
     */
    private CustomDialog getCustomErrorDialog(String data, JsObject eventObject, String cancelText, String
            callText) {
        return new CustomDialog(this, data, eventObject, cancelText, callText) {
            @Override
            public void show() {
                String message = ((TextView) ExpressCheckoutActivity.this.findViewById(R.id.error_message)).getText().toString();
                trackError(message);
                super.show();
            }
        };
    }

    /**
     * Parses the payload into a popup model and binds it. When shown, the message is tracked and
     * the view goes into the shared popup slot, so it closes through dismissPopup.
     */
    private Dialog getExpressCheckoutDialog(String payload) {

        ExpressCheckoutPopupBinding expressCheckoutDialogBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.express_checkout_popup, null, false);
        ExpressCheckoutPopupModel expressCheckoutPopupModel =
                GsonProvider.getGson().fromJson(payload, ExpressCheckoutPopupModel.class);
        expressCheckoutDialogBinding.setVariable(284, new ExpressCheckoutPopupViewModel(expressCheckoutPopupModel));
        return new Dialog() {
            @Override
            public void show() {
                trackError(expressCheckoutPopupModel.getMessage());
                showPopup(expressCheckoutDialogBinding.getRoot());
            }

            @Override
            public void hide() {
            }
        };

    }

    /**
     * Binds the parsed security message to its layout. When shown it uses the shared popup slot
     * and, unlike the alert popup, tracks nothing.
     */
    private Dialog getCreditCardSecurityMessageDialog(String payload) {
        CreditCardSecurityMessageDialogBinding securityMessageDialog =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.credit_card_security_message_popup, null
                        , false);
        securityMessageDialog.setVariable(190, new CreditCardSecurityMessageViewModel(
                GsonProvider.getGson().fromJson(payload, CreditCardSecurityMessageModel.class)));
        return new Dialog() {
            @Override
            public void show() {
                showPopup(securityMessageDialog.getRoot());
            }

            @Override
            public void hide() {
            }
        };

    }

    @Override
    public void expressCheckoutRecycledPromoOnClick(int itemPosition) {

        List<ExpressCheckoutUpsellModel> upsellPromos = expressCheckoutModel.getAvailableUpsellOptions();
        if (upsellPromos != null) {
            ExpressCheckoutUpsellModel upsellPromo = upsellPromos.get(itemPosition);
            String[] upsellEventData;
            if (upsellPromo.getLinks() != null) {
                upsellEventData = new String[]{
                        CollectionUtil.firstOptional(upsellPromo.getLinks()).get().getHref(),
                        CollectionUtil.firstOptional(upsellPromo.getLinks()).get().getRel(),
                        CollectionUtil.firstOptional(upsellPromo.getLinks()).get().getPayload()
                };
                eventHandler.invokeImmediateUpgradeCabinEvent(upsellEventData);

                expressCheckoutOmniture.trackUpsellBanner(CollectionUtil.firstOptional(expressCheckoutModel.getItineraries()).get().getCabinName(),
                        expressCheckoutModel.getAvailableUpsellOptions().get(itemPosition).getDescription(),
                        CollectionUtil.firstOptional(expressCheckoutModel.getAvailableUpsellOptions()).get().getUpsellType(), expressCheckoutModel.isExpressCheckoutEligible());
            }
        }
    }

    @Override
    public void expressCheckoutUpsellPromoOnClick(int itemPosition) {

        UpsellPromoAdapter upsellPromoAdapter = new UpsellPromoAdapter(getResources(), eventHandler);

        FragmentUpsellDialogBinding exit_row_dialog =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_upsell_dialog, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(exit_row_dialog.getRoot());

        RecyclerView exitRowRecyclerView =
                exit_row_dialog.getRoot().findViewById(R.id.upsell_recycler_view);
        exitRowRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false));
        exitRowRecyclerView.setAdapter(upsellPromoAdapter);

        upsellPromoAdapter.setUpsellsOption(expressCheckoutModel.getUpsellOptions());

        showPopup(exit_row_dialog.getRoot());

        expressCheckoutOmniture.trackUpsellBanner(expressCheckoutModel.getItineraries().get(0).getCabinName(),
                expressCheckoutModel.getAvailableUpsellOptions().get(itemPosition).getDescription(),
                expressCheckoutModel.getAvailableUpsellOptions().get(0).getUpsellType(), expressCheckoutModel.isExpressCheckoutEligible());
    }


    @Override
    public void onClick(int flightLegIndex) {
        invokeEvent(SHOW_FLIGHT_DETAILS, new String[]{Integer.toString(flightLegIndex)});
    }

    @Override
    public void dialogNegativeButtonClick() {
        DialogHelper.dismissDialog(backNavigationAlertDialog);
    }

    @Override
    public void dialogPositiveButtonClick() {
        DialogHelper.dismissDialog(backNavigationAlertDialog);
        ReshopAPIClient reshopAPIClient =
                ApiClientFactory.build(this, RequestType.V3, appInterceptors)
                        .create(ReshopAPIClient.class);
        ReshopService reshopService = new ReshopService(reshopAPIClient);
        ExpressCheckoutPresenter expressCheckoutPresenter =
                new ExpressCheckoutPresenter(reshopService, this);
        expressCheckoutPresenter.cleanCart(expressCheckoutModel.getCacheKey());
    }

    @Override
    public void showFareTaxBreakdownDialog() {
        TaxBreakdownDialogFragment taxBreakdownDialogFragment =
                TaxBreakdownDialogFragment.newInstance(GsonProvider.getGson().toJson(fareDetailViewModel.getTaxBreakDownViewModel()));
        taxBreakdownDialogFragment.show(getSupportFragmentManager(), "tax_breakdown_dialog");
    }

    @Override
    public void on3dsSuccess(String purchaseArg) {
        hideLoader();
        eventHandler.invokeSubmitPayment(purchaseArg);
    }

    @Override
    public void on3dsFailure(String title, String message) {
        hideLoader();
        trackError(message);
        runOnUiThread(() -> DialogHelper.showMessageDialog(this, message, title,
                R.string.alert_button, null));
    }

    @Override
    public void on3dsCancel() {
        hideLoader();
    }

    private void hideLoader() {
        CustomProgress.dismiss();
    }

    @Override
    public void showLoader(String title) {
        CustomProgress.show(this, title, false);
    }

    @Override
    public void hideProgressDialog() {
        hideLoader();
    }

    @Override
    public Dialog createDialog(String type, String payload, JsObject eventObject) {
        Dialog dialog;
        switch (type) {
            case FARE_CHANGE_DIALOG:
                dialog = getCustomErrorDialog(payload, eventObject, getString(StringIds.fare_change_cancel_button),
                        getString(R.string.fare_dialog_action));
                break;
            case FARE_SOLD_OUT_DIALOG:
                dialog = getCustomErrorDialog(payload, eventObject, getString(R.string.fare_dialog_action), null);
                break;
            case EVENT_CCID_DIALOG:
                dialog = getCreditCardSecurityMessageDialog(payload);
                break;
            case "show_loader":
                dialog = new LoaderDialog(this, payload);
                break;
            case "alert":
                dialog = getExpressCheckoutDialog(payload);
                break;
            default:
                dialog = onRenderDialog(type, payload, eventObject);
                break;
        }
        return dialog;
    }

    @VisibleForTesting
    public void showBasicEconomyPopup(String displayMessage) {
        createDialog("", displayMessage, null).show();
    }

    /**
     * The four texts come from string resources. This activity is passed as click listener, so the
     * buttons reach dialogPositiveButtonClick and dialogNegativeButtonClick.
     */
    private void showBackButtonDialog() {
        Resources res = getResources();
        DialogTextModel viewModel = new DialogTextModel(res.getString(StringIds.back_dialog_title), res.getString(StringIds.back_dialog_message), res.getString(StringIds.back_dialog_positive_button), res.getString(StringIds.back_dialog_negative_button));
        backNavigationAlertDialog = DialogHelper.createDataBoundDialog(this, viewModel, false, this);
        backNavigationAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        showBackButtonDialog();
    }

    @Override
    public void showProgressDialog() {
        showLoader("");
    }

    private void trackError(final String displayMessage) {
        // Errors are tracked only in the reshop flow; in the normal flow the message is dropped.
        if (isReshopFlow)
            reshopOmniture.trackErrorMessage(displayMessage);
    }

    @Override
    public void onShowMileageDetails() {
        MileageDetailsBinding mileageDetailsBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.mileage_details, null, false);
        mileageDetailsBinding.setViewModel(
                new ExpressCheckoutMileageEstimateViewModel(expressCheckoutModel.getMileageEstimate()));
        mileageDetailsBinding.setHandler(this);
        showPopup(mileageDetailsBinding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        NativeFlowHandler requestHandler = nativeRequestHandlerMap.get(requestCode);
        if (requestHandler != null && resultCode == RESULT_OK)
            requestHandler.handle(intentData, getRhino());
        if (requestCode == NEW_CARD_ENTRY_REQUEST_CODE && intentData != null) {
            reshopNewCardInfo = intentData.getParcelableExtra("card_details_extra");
            if (reshopNewCardInfo != null)
                paymentViewModel.makePayment(reshopNewCardInfo);
        }
        super.onActivityResult(requestCode, resultCode, intentData);
    }

    @Override
    public void tripProtectionLoaded(WebView webView) {

    }

    private boolean isFive0Redesign() {
        return togglesManager.isFeatureEnabled("5_0_redesign");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (expressCheckoutModel != null && expressCheckoutModel.isReshop()) {
            return false;
        }

        return super.onCreateOptionsMenu(menu);
    }

    // Runs the payment only when the contact, emergency contact and tax id sections are valid.
    private void doReshopPayment(VoidCallback voidCallback) {
        // Each check applies only where its section matters: contact info when it is shown,
        // emergency contacts on international flights, and tax ids when they are shown. A domestic
        // flight therefore skips emergency contact validation entirely.
        boolean invalidContactInfoFound = expressCheckoutModel.showContactInfo() && !reShopContactInfoViewModel.isContactInfoValid();
        boolean invalidEmergencyContactInfoFound = expressCheckoutModel.isInternationalFlight() && !reshopEmergencyContactViewModel.validateAllPassengerContacts(reshopEmergencyContactPresenter.getPassengerViewModelList());
        boolean invalidTaxIdFound = expressCheckoutModel.showTaxIdInfo() && !reshopTaxInfoViewModel.isValidTaxIdSelections();

        // Any single failure shows one shared alert and skips the callback, so no payment event is
        // sent.
        if (invalidContactInfoFound || invalidEmergencyContactInfoFound || invalidTaxIdFound) {
            DialogHelper.showAlert(this, getString(R.string.reshop_invalid_details_message),
                    StringIds.reshop_invalid_details_title, R.string.alert_button);
            return;
        }
        voidCallback.invoke();
    }

    /**
     * In the redesign the passenger details sit directly below the upsell list with no margin.
     * Otherwise they sit below the carousel card with a top margin taken from the dimension
     * resource. The ConstraintSet is cloned from the container, changed, and applied back.
     */
    private void setConstraintsForPaxDetails() {
        ConstraintLayout container = findViewById(R.id.child_layout);
        View previousView = findViewById(isFive0Redesign() ? R.id.express_checkout_upsell_recycler_view : R.id.carouselCardView);
        View paxDetailsView = findViewById(R.id.pax_details);
        int marginTop = isFive0Redesign() ? NULL_MARGIN : (int) getResources().getDimension(DimensionIds.pax_details_top_margin);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.connect(paxDetailsView.getId(), ConstraintSet.TOP, previousView.getId(), ConstraintSet.BOTTOM, marginTop);
        constraintSet.constrainDefaultHeight(paxDetailsView.getId(), 200);
        constraintSet.applyTo(container);
    }

    /**
     * Only removes the fare info top margin when the model says so for the current layout version;
     * otherwise the margin from the layout stays. The cast assumes the parent uses margin layout
     * params.
     */
    private void setMarginForFareInfo() {
        boolean isFare = expressCheckoutModel.isFareMarginNull(isFive0Redesign());
        if (isFare) {
            View fareInfoView = findViewById(R.id.fare_info);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) fareInfoView.getLayoutParams();
            layoutParams.topMargin = NULL_MARGIN;
            fareInfoView.setLayoutParams(layoutParams);
        }
    }

    private void setMarginForMileageEstimate() {
        // Same as the fare info step, for the mileage estimate view, using the model's mileage
        // margin flag.
        boolean isMile = expressCheckoutModel.isMileageMarginNull(isFive0Redesign());
        if (isMile) {
            View mileageEstimateView = findViewById(R.id.mileage_estimate);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) mileageEstimateView.getLayoutParams();
            layoutParams.topMargin = NULL_MARGIN;
            mileageEstimateView.setLayoutParams(layoutParams);
        }
    }
}
