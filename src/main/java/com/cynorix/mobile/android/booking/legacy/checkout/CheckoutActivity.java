/*
 * Runs the booking checkout screen. onCreate asks CheckoutPresenter to load the cart. The
 * presenter's results come back through the view callbacks this class implements: cart, form of
 * payment, trip total, upgrade certificate, fare rules and errors. Each result binds a section of
 * the data-bound layout to a view model built from it. State is shared through fields:
 * setCheckoutResponseModel creates the cart fields and section view models that
 * displayEligibleFormOfPayment, setTripTotalForAllPaxResponseModel and the click handlers later
 * read. User actions open other activities or fragments, and their results either reload the cart
 * or refresh the form of payment; a finished purchase opens the confirmation screen and closes
 * this one.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.IntentCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.auth.ThreeDsAuthenticator;
import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.actionbanners.TermsClickListener;
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.FastActionBannerView;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerInflater;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityTransitionsKt;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.BookingPaxViewModel;
import com.cynorix.mobile.android.booking.FareRuleSummaryActivity;
import com.cynorix.mobile.android.booking.composables.checkout.inflator.BusinessHeaderViewInflater;
import com.cynorix.mobile.android.booking.expresscheckout.model.CreditCardSecurityMessageModel;
import com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.CheckoutComplimentaryUpgradePreferenceActivity;
import com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.legacy.CheckoutUpgradePreferenceActivity;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutBusinessTripViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CreditCardSecurityMessageViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Brands;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestModelCardType;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModelKt;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.AppliedDralavikAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.CarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.CheckoutFlightAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.CheckoutSelectedSeatsAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.PassengerBaseFareAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.PaxAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.PaxAdapterBuilder;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.SeatRestrictionsDialogAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.TaxTotalLineItemDialogAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.TotalCarrierSurchargeAdapter;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItModalStateHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.presenter.CheckoutPresenter;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.OrderParametersHelper;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandedContent;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.BusinessPolicyContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CabinPreference;
import com.cynorix.mobile.android.booking.checkout.services.model.CabinUpgradePreference;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutFareDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutMileageEstimateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutUpsellViewModelSortComparator;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.Constants.AmexCardApplicationStatus;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyPostModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyReasonModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload;
import com.cynorix.mobile.android.booking.checkout.services.model.SeatExperience;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripSeatModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradeEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellBannerModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardCongratulationsContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CustomerModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalState;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptionsContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPromoOffer;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.ActiveCard;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOffersProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.RequesterModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.repository.CompanionRepository;
import com.cynorix.mobile.android.booking.legacy.checkout.states.RetrieveCompanionState;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.view.CheckoutView;
import com.cynorix.mobile.android.booking.legacy.checkout.view.InternalReferenceNumberActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.view.OutOfPolicyReasonActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutCostPerPaxViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutDisclaimerViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutECreditViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailBaseViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFlightViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutGiftCardViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutMileageEstimateViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPlanItSectionViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPlanItTotalPriceSectionViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutSelectSeatViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CompanionViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItBannerViewModelWrapper;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItOptionsSelectionFragmentViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel;
import com.cynorix.mobile.android.booking.model.custom.PromotionalPaxPrices;
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerLaunchMode;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity;
import com.cynorix.mobile.android.booking.payment.PaymentCardPickerFragment;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity;
import com.cynorix.mobile.android.booking.payment.model.PaymentCard;
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity;
import com.cynorix.mobile.android.booking.seatmap.lopa.SeatMapUtilKt;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.dralavik.AppliedDralavikDialogFragment;
import com.cynorix.mobile.android.dralavik.DralavikMainActivity;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import com.cynorix.mobile.android.mydelta.MyDeltaTracker;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.google.gson.Gson;

import banner.CongratulationsBanner;
import baseresources.StringIds;
import cardoffer.CardOfferLauncher;

import com.cynorix.mobile.android.databinding.ActivityCheckoutBinding;
import app.databinding.CreditCardSecurityMessageDialogBinding;
import app.databinding.MileageDetailsBinding;
import app.databinding.SeatRestrictionsDialogBindingBase;
import app.databinding.TotalLineItemsDialogBinding2;

import dagger.hilt.android.AndroidEntryPoint;
import app.ui.expandable.DividerDecoration;
import deviceinfo.AppInfo2;
import deviceinfo.DeviceInfoProvider;
import dialogmodels.DialogTextModel;
import app.dialog.DialogClickListener;
import app.dralavik.DralavikDetailsListener;
import logging.Logger2;
import banner.marketing.MarketingBanner;
import banner.marketing.MarketingBannerMapper;
import app.navigation.graphs.GraphDestination;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import preferences.SharedPreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;

/**
 * Hilt injects fields through the generated Hilt_CheckoutActivity base during super.onCreate, so
 * authorisationHeaderInterceptor can be used in onCreate after that call. The long interface list
 * lets the presenter, adapters, view models and fragments call back into this one screen, so most
 * public methods below are entry points for those collaborators rather than for the layout.
 */
@AndroidEntryPoint public class CheckoutActivity extends Hilt_CheckoutActivity<CheckoutModel> implements CheckoutView, CheckoutFlightAdapter.OnViewClickListener, FareDetailView, com.cynorix.mobile.android.booking.checkout.FareDetailView, MileageDetailsHandler, DialogClickListener, TripProtectionActions, PaymentHandler, AuthenticationResultListener, DralavikDetailsListener, PlanItHandler, SelectedPlanItOptionClickListener, PlanItScreenHandler, PreviousSelectedFareIdListener, PlanItModalStateHandler {

    private static final String AWARD_UPSELL_TYPE = "AWARD";
    /**
     * Result codes matched in the activityResultLauncher callback; each needs non-null result data
     * before its section is updated.
     */
    public static final int OUT_OF_POLICY_REASON_RESULT_SUCCESS = 896;
    public static final int INTERNAL_REFERENCE_RESULT_SUCCESS = 895;

    /**
     * Request code for the upgrade certificate bottom sheet. onActivityResult acts on it only when
     * the result code is 995 and data is present.
     */
    public static final int UPGRADE_CERT_REQUEST_CODE = 900;
    public static final int RESULT_CODE_CREDIT_CARD_ENTRY_ACTIVITY_CALLBACK = 899;
    public static final int RESULT_CODE_SEAT_MAP_CANCEL_CALLBACK = 892;
    public static final int RESULT_CODE_SEAT_MAP_FLIGHT_CHANGE_SUCCESS_CALLBACK = 893;
    public static final int RESULT_CODE_SEAT_MAP_SUCCESS_CALLBACK = 891;
    /**
     * Passed to startActivityForResult by launchInteractiveSeatMap; the seat map's result reaches
     * doCheckoutResultActions, where the presenter classifies it.
     */
    public static final int REQUEST_CODE_SEAT_MAP_ACTIVITY_CALLBACK = 890;

    /**
     * Request code for the upgrade preference screen started by invokeUpgradeLinkEvent;
     * doCheckoutResultActions reads its JSON result under UPGRADE_RESULT.
     */
    public static final int REQUEST_CODE_UPGRADE_REQUEST_ACTIVITY_CALLBACK = 880;
    public static final int UPGRADE_REQUEST_RESULT_SUCCESS = 881;
    public static final int UPGRADE_REQUEST_RESULT_CANCEL = 892;

    /**
     * JSON for an empty companion list, added to the passenger page data when hasCompanionList is
     * false.
     */
    private static final String EMPTY_ARRAY = "[]";
    public static final int REQUEST_CODE_PAYMENT_CARD_ACTIVITY_CALLBACK = 840;
    /**
     * Both the card picker fragment's result bundle and the launcher callback compare against this
     * value; a match refreshes the form of payment with renderPayment(true).
     */
    public static final int RESULT_CODE_PAYMENT_CARD_FRAGMENT_CALLBACK = 841;

    /**
     * Request code used when PassengerInformationActivity is started from
     * launchPassengerInformationActivity.
     */
    public static final int REQUEST_CODE_PASSENGER_INFO_ACTIVITY_CALLBACK = 830;
    public static final int RESULT_CODE_PASSENGER_INFO_SUCCESS_CALLBACK = 831;
    public static final int RESULT_CODE_PASSENGER_INFO_CANCEL_CALLBACK = 832;
    private static final int DEFAULT_POSITION = 0;

    /**
     * Channel value sent with each saveTravelPolicy call, for both reference numbers and
     * out-of-policy reasons.
     */
    private static final String CHANNEL_ID = "mobile";
    /**
     * onBackPressed shows the leave-booking dialog only when the fragment back stack holds exactly
     * this many entries.
     */
    private static final int BACK_STACK_COUNT_0 = 0;
    /**
     * Only an exact, case-sensitive match with this value marks a cabin upgrade preference as
     * eligible in setUpgradePreferenceViewModel.
     */
    private static final String YES_FLAG = "Y";

    /**
     * Event names passed to invokeEvent, compared in invokeDisclaimerLinkEvent and createDialog,
     * or matched in onRenderPartial. The senders and receivers of these names depend on the exact
     * strings.
     */
    protected static final String EVENT_SECURITY_ICON_CLICK = "ccid_message";
    protected static final String EVENT_TAXES_AND_FEES = "taxes_and_fees";
    protected static final String EVENT_FARE_RULES = "fare_rules";
    protected static final String EVENT_DISPLAY_FARE_RULES = "display_fare_rules";
    public static final String EVENT_REQUEST_UPGRADE = "display_upgrade_request";
    protected static final String EVENT_CCID_DIALOG = "ccid_dialog";
    protected static final String EVENT_REFRESH_PASSENGERS = "refreshPassengers";
    protected static final String EVENT_REFRESH_ELIGIBLE_FORM_OF_PAYMENT = "refreshEligibleFop";
    protected static final String EVENT_UPDATE_CABIN_UPGRADE_PREFERENCE = "updatePreference";

    private static final String UPGRADE_RESULT = "upgrade_request";
    /**
     * Bundle key under which checkoutModel is written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String CHECK_OUT_MODEL = "CHECK_OUT_MODEL";
    /**
     * Only this exact, case-sensitive string counts as selected in
     * invokeTripProtectionSelectedEvent; any other value is treated as a deselection.
     */
    private static final String TRIP_INSURANCE_SELECTED_TRUE = "true";

    /**
     * Bundle keys for the chosen instalment option id and duration, which showOtherPaymentOptions
     * adds to the card entry screen's extras.
     */
    public static final String SELECTED_PLAN_IT_OPTION_ID = "selectedPlanItOptionId";
    public static final String SELECTED_PLAN_IT_DURATION = "selectedPlanItOptionDuration";
    /**
     * Keys shared with OutOfPolicyReasonActivity and InternalReferenceNumberActivity for the model
     * sent in and the values read back in the launcher callback.
     */
    private static final String OUT_OF_POLICY_REASON_MODEL = "outOfPolicyReasonModel";
    private static final String OUT_OF_POLICY_REASON_POST_MODEL = "outOfPolicyReasonPostModel";
    private static final String OUT_OF_POLICY_REASON_CONTENT = "outOfPolicyReasonContent";
    private static final String INTERNAL_REFERENCE_NUMBER_MODEL = "internalReferenceNumberModel";
    private static final String INTERNAL_REFERENCE_NUMBER = "internalReferenceNumber";
    private static final String INTERNAL_REFERENCE_CONTENT = "internalReferenceNumberContent";

    /**
     * Root binding. It is created in onCreate and used by every render method, so nothing that
     * renders may run before setContentView.
     */
    private ActivityCheckoutBinding activityCheckoutBinding;

    private CheckoutPresenter checkoutPresenter;
    /**
     * Request model for the cart. It comes from the checkout_model intent extra, from saved state,
     * or from onRender. Every reload passes it to the presenter, which is why the price type, card
     * application status, payment reference and trip link user id are written onto it before later
     * calls.
     */
    private CheckoutModel checkoutModel;
    private CheckoutOmniture checkoutOmniture;
    private AlertDialog backNavigationAlertDialog;
    private List<UpsellBannerModel> upsellBannerModelList;

    private SelectedItineraryModel selectedItineraryModel;
    /**
     * Last accepted cart response. Only setCheckoutResponseModel sets it, and it is read
     * throughout the render and click handlers, which therefore assume a cart has already loaded.
     */
    private CheckoutResponseModel checkoutResponseModel;
    /**
     * Latest trip total. Fare details and the instalment selection screen read this field rather
     * than the copy inside checkoutResponseModel, because setTripTotalForAllPaxResponseModel
     * replaces it after an insurance change without reloading the cart.
     */
    private TripTotalForAllPaxResponseModel newestTripTotalForAllPaxResponseModel;
    private FlightProductCartModel flightProductCartModel;
    private PassengersModel passengersModel;
    private CheckoutFareDetailViewModel checkoutFareDetailViewModel;
    private CardOfferLauncher actionBannerListener;
    /**
     * Display title of the marketing banner last shown, sent with screen-state tracking; it stays
     * empty when no banner was mapped.
     */
    private String marketingBannerTrackValue = "";
    /**
     * Card application status taken from the web view close URL when request 5150 returns; it is
     * null until then and is sent with screen-state tracking.
     */
    private String amexCardApplicationStatus;
    private CheckoutPaymentViewModel checkoutPaymentViewModel;
    private UpgradePreferenceViewModel upgradePreferenceViewModel;
    private BusinessPolicyContentModel businessPolicyContentModel;
    private BrandedContent brandedContent;
    private CheckoutBusinessTripViewModel checkoutBusinessTripViewModel;
    private String contentHostUrl;
    private String businessTravelPolicyType;
    /**
     * Save To Wallet flag copied from the card entry result; forwarded with every purchaseAll call
     * made from this screen.
     */
    private boolean saveToWallet;
    private PaxAdapter paxAdapter;
    private List<CheckoutUpsellViewModel> upsellViewModelList = new ArrayList<>();
    /**
     * Fare id of the upsell banner marked selected, recorded by findPreviousSelectedFareId.
     * callSeatUpsellUpgradeApi prefers it over the first fare, and trackSelectedPlanItOption
     * clears it.
     */
    private String previousSelectedFareId;
    private CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel;
    private CheckoutECreditViewModel checkoutECreditViewModel;
    private CheckoutGiftCardViewModel checkoutGiftCardViewModel;
    private CheckoutECreditViewModel checkoutCompanionECreditViewModel;

    private TitleCaseAlertDialog popUpDialog;
    /**
     * Raised by renderTripInsurance when the edoc trip insurance section is hidden, and by
     * showTripProtectionNotSelected after the error is shown. The method of the same name also
     * requires an insurance offer before reporting true.
     */
    private boolean shouldDoTripInsuranceBypassCall = false;
    private CheckoutActivityViewModel checkoutActivityViewModel;
    /**
     * Set through setUpsellChanged. While true, the next upsell render reopens the instalment
     * selection and loadPlanItChangeStateModal holds back its modal. trackSelectedPlanItOption and
     * callSeatUpsellUpgradeApi clear it.
     */
    private boolean isUpsellChanged = false;

    private SharedPreferenceStore sharedPreferences;
    /**
     * isPlanItEligibleContentPresent means the toggle is on and the payment response offers
     * instalment options (see setIsPlanItEligibleContentPresent). isPlanItContentVisible is
     * narrower: it also needs a selected or best option id, and it drives the banner, the price
     * section and the payment view model flag.
     */
    private boolean isPlanItEligibleContentPresent = false;
    private boolean isPlanItContentVisible = false;
    private CheckoutPlanItTotalPriceSectionViewModel planItTotalPriceSectionViewModel;
    private CheckoutPlanItSectionViewModel checkoutPlanItSectionViewModel;
    private RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse;
    /**
     * False while the companion request runs. hideProgressDialog keeps the spinner up until this
     * turns true, so other requests that finish first do not hide it early.
     */
    private boolean hasFinishedRetrieveCompanionCall = true;
    /**
     * Fare flagged selected in the first selected itinerary. setSelectedFareOptional refreshes it
     * on each form-of-payment response, and it is absent before the first one.
     */
    private Optional<Fare> selectedFareOptional = Optional.absent();

    /**
     * The option id comes from the active card in loadPlanItPaymentContent and from
     * updateSelectedOptionID. The duration is set only by updateSelectedOptionID, so it stays null
     * until a plan is chosen.
     */
    private String selectedPlanItOptionId = null;
    private String selectedPlanItDuration = null;
    /**
     * Mirrors the latest trip total. When true, onClickSubmitPaymentButton skips the card and CVV
     * branches and calls doPurchaseAll directly.
     */
    private boolean isZeroDollarTransaction = false;
    private boolean isBusinessBooking=false;
    /**
     * Guards screen-state tracking. Every tracking call runs only while this is 0 and then
     * increments it, so the screen-state event is sent at most once per activity instance, by
     * whichever of displayEligibleFormOfPayment or loadUpgradeCertificateSection first has the
     * data it needs.
     */
    private int trackCheckoutScreenStateCounter = 0;
    /**
     * Modal state, its id and the modal content for the instalment change-state modal. They are
     * kept in fields so launchPlanItSelection can pass them to the selection screen when the modal
     * is held back during an upsell change.
     */
    private Optional<PlanItModalState> modalStateOptional = Optional.absent();
    private String planItModalStateId;
    private PlanItModalContent modalContent;
    /**
     * Last selection value handled by invokeTripProtectionSelectedEvent. A repeat of the same
     * value, ignoring case, is dropped. renderTripInsurance clears it so that a re-render can send
     * the selection again.
     */
    private String tripInsuranceState = "";
    private String corporateDisplayName ="";
    /**
     * False while a non-cancelable instalment modal is shown; onBackPressed then ignores Back
     * until setUpPlanItActionBar or resetActionBar turns it on again.
     */
    private boolean isBackPressEnabled = true;
    /**
     * Latest upgrade certificate eligibility and its brands, forwarded to the confirmation screen.
     * availableBrands stays null unless the request model is shown, and launchBookingConfirmation
     * sends an empty list in that case.
     */
    private UpgradeCertificateEligibility upgradeCertificateEligibility;
    private List<Brands> availableBrands;

    @Inject AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor;

    /**
     * Launcher for the card entry, internal reference and out-of-policy screens. Their results
     * arrive in the callback registered in the constructor, not in onActivityResult.
     */
    ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Registration happens in the constructor because registerForActivityResult must be called
     * before the activity reaches STARTED. The callback branches only on the result code, so a
     * cancel from any of the three screens clears the security-code state.
     */
    public CheckoutActivity() {
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Success from the card picker or the card entry screen refreshes the form of
                    // payment. Example: result 899 with data whose extras carry Save To Wallet
                    // true sets saveToWallet to true and then calls renderPayment(true). Result
                    // 841 skips the flag and only refreshes.
                    if (result.getResultCode() == RESULT_CODE_PAYMENT_CARD_FRAGMENT_CALLBACK
                            || result.getResultCode() == RESULT_CODE_CREDIT_CARD_ENTRY_ACTIVITY_CALLBACK) {
                        if (result.getResultCode() == RESULT_CODE_CREDIT_CARD_ENTRY_ACTIVITY_CALLBACK && result.getData() != null) {
                            saveToWallet = result.getData().getExtras().getBoolean("Save To Wallet");
                        }
                        renderPayment(true);
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        resultCancelled();
                    } else if (result.getResultCode() == INTERNAL_REFERENCE_RESULT_SUCCESS && result.getData() != null) {
                        // The entered number and the section subtitle come back as extras; an
                        // empty number resets the section instead of saving.
                        updateInternalReferenceNumberSection(result.getData().getStringExtra(INTERNAL_REFERENCE_NUMBER), result.getData().getStringExtra(INTERNAL_REFERENCE_CONTENT));
                    } else if (result.getResultCode() == OUT_OF_POLICY_REASON_RESULT_SUCCESS && result.getData() != null) {
                        updateOutOfPolicyReasonSection(result.getData().getParcelableExtra(OUT_OF_POLICY_REASON_POST_MODEL), result.getData().getStringExtra(OUT_OF_POLICY_REASON_CONTENT));
                    }
                });
    }

    /**
     * Re-sends the upsell fare request when the instalment selection is left after an upsell
     * change (see onBackPressed). isUpsellChanged is cleared first. The remembered fare id is used
     * when present, otherwise the first fare's id; with no fares nothing is sent. getUpsellOption
     * needs at least one upsell banner.
     */
    private void callSeatUpsellUpgradeApi() {
        isUpsellChanged = false;
        if (StringUtils2.isEmpty(previousSelectedFareId)) {
            Optional<Fare> selectedFare = CollectionUtils2.firstOptional(selectedItineraryModel.getFareList());
            if (selectedFare.isPresent()) {
                seatUpsellOnClick(selectedFare.get().getFareId(), getUpsellOption());
            }
        } else {
            seatUpsellOnClick(previousSelectedFareId, getUpsellOption());
        }
    }

    /**
     * Builds the base intent shared by the e-credit and gift card add flows. The remaining amount
     * is the currency part of the cart's total due. Per-passenger prices come from the last
     * form-of-payment response, or an empty list before one has arrived.
     */
    private Intent createDralavikIntent() {
        Intent intent = new Intent(this, DralavikMainActivity.class);
        Optional<TripTotalForAllPaxResponseModel> appliedDralavikOptional = Optional.of(checkoutResponseModel.getTripTotalForAllPaxResponseModel());
        if (appliedDralavikOptional.isPresent()) {
            intent.putExtra(DralavikMainActivity.TRIP_PRICE_REMAINING_AMOUNT, appliedDralavikOptional.get().getTotalAmountDueModel().getCurrencyModel());
        }
        intent.putExtra(DralavikMainActivity.DRALAVIK_CART_ID, checkoutModel.getCartId());
        intent.putExtra(DralavikMainActivity.TRIP_PRICE_REMAINING_AMOUNT, checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalAmountDueModel().getCurrencyModel());
        intent.putParcelableArrayListExtra(DralavikMainActivity.BUNDLE_PRICE_PER_PASSENGER, new ArrayList<Parcelable>(retrieveEligibleFormOfPaymentResponse != null ? retrieveEligibleFormOfPaymentResponse.getPricePerPassenger() : Collections.emptyList()));
        return intent;
    }

    /**
     * Handles results of screens started with startActivityForResult, except request 5150 and the
     * certificate result, which onActivityResult handles itself. The presenter classifies each
     * request and result pair. A reload pair reruns loadCartData; an upgrade result is parsed from
     * JSON and handed back to the presenter; an embedded-web close is only logged. Any other pair
     * is ignored.
     */
    private void doCheckoutResultActions(int requestCode, int resultCode, Intent data) {
        if (checkoutPresenter.shouldLoadCartDataOnActivityResult(requestCode, resultCode)) {
            checkoutPresenter.loadCartData(checkoutModel);
        } else if (checkoutPresenter.isUpgradeRequestActivityResult(requestCode, resultCode) && data != null) {
            String result = data.getStringExtra(UPGRADE_RESULT);
            upgradePreferenceViewModel = GsonProvider.getGson().fromJson(result, UpgradePreferenceViewModel.class);
            checkoutPresenter.setUpgradePreferenceViewModel(upgradePreferenceViewModel);
        } else if (checkoutPresenter.isEmbeddedWebActivityResult(requestCode, resultCode)) {
            Logger2.debug(TAG, "FAB_URL CLOSED");
        }
    }

    /**
     * Finds the upgrade request header for a brand, parsing the branded-content JSON again on
     * every call and matching ids case-insensitively. A brand without an upgrade section is
     * skipped and the search goes on; with no match the result is empty. A null anywhere along the
     * chain, including missing content, raises NullPointerException, which is logged and also
     * turns into an empty string.
     */
    private String getCabinHeader(String brandId) {
        try {
            String JsonInString = checkoutResponseModel.getRetrieveCartResponse().getBrandedContent();
            Gson gson = GsonProvider.getGson();
            BrandedContent brandedContent = gson.fromJson(JsonInString, BrandedContent.class);
            List<BrandsModel> brandsModelList = brandedContent.getBrandsAndProductsModel().getBrandsModelList();
            for (BrandsModel brandModel : brandsModelList) {
                if (brandModel.getBrandsModelId().equalsIgnoreCase(brandId)) {
                    if (brandModel.getUpgradeSection() != null) {
                        return brandModel.getUpgradeSection().getUpgradeRequestHeader().getText();
                    }
                }
            }
            return "";
        } catch (NullPointerException e) {
            Logger2.error(TAG, e);
            return "";
        }
    }

    /**
     * Returns null unless eligible instalment content exists. Otherwise it builds the section from
     * the last form-of-payment response, the static content with the CDN host applied, and the
     * selected fare, which may be null.
     */
    private CheckoutPlanItSectionViewModel getCheckoutPlanItSectionViewModel() {
        return (isPlanItEligibleContentPresent)?
                new CheckoutPlanItSectionViewModel(retrieveEligibleFormOfPaymentResponse,
                        checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().copySettingContentHost(contentHostUrl),
                        this, this, selectedFareOptional.orNull())
                :null;
    }

    /**
     * Called only after loadPlanItPaymentContent has found options and an option id. It needs
     * static instalment content in the cart response.
     */
    private CheckoutPlanItTotalPriceSectionViewModel getCheckoutPlanItTotalPriceSectionViewModel() {
        return new CheckoutPlanItTotalPriceSectionViewModel
                (checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().copySettingContentHost(contentHostUrl),
                        retrieveEligibleFormOfPaymentResponse, this, selectedFareOptional.orNull());
    }
    /**
     * Refreshes the customer's companion list when the zulu_retrieve_companion flag is on and a
     * user session exists. The old list is cleared first, so hasCompanionList reports false until
     * a success arrives, and a failure leaves the list null. Each call builds a new view model
     * observed with this activity as the lifecycle owner.
     */
    private void getCompanionDataForLoggedInUser() {
        if (environmentsManager.isFeatureEnabled("zulu_retrieve_companion") && sessionManager.isUserSessionAvailable()) {
            CustomerModel customerModel = checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel();
            if (customerModel != null) {
                hasFinishedRetrieveCompanionCall = false;
                customerModel.setCompanionList(null);
                // The request body is a fixed text read from a raw resource.
                String requestBody = RawResourceReader.readRawResourceText(getResources(), LayoutResourceIds.retrieve_companion_request);
                showProgressDialog();
                CompanionRepository companionRepository = new CompanionRepository(sessionManager);
                CompanionViewModel companionViewModel = new CompanionViewModel(companionRepository, new MyDeltaTracker(this));
                companionViewModel.getRetrieveCompanionState().observe(this, retrieveCompanionState -> {
                    // Every emitted state, success or failure, marks the call finished and tries
                    // to hide the spinner; only a success stores the list.
                    if (retrieveCompanionState instanceof RetrieveCompanionState.SuccessRetrieveCompanion) {
                        customerModel.setCompanionList((((RetrieveCompanionState.SuccessRetrieveCompanion) retrieveCompanionState).getCompanionList()));
                    }
                    hasFinishedRetrieveCompanionCall = true;
                    hideProgressDialog();
                });
                companionViewModel.retrieveCompanion(requestBody, this);
            }
        }
    }

    /**
     * Builds the security-code help dialog from JSON that createDialog passes as typeId. show
     * opens the bound view in the shared popup, and hide does nothing.
     */
    private AbstractNativeUiActivity.Dialog getCreditCardSecurityMessageDialog(String dialogData) {
        final CreditCardSecurityMessageDialogBinding binding = (CreditCardSecurityMessageDialogBinding) DataBindingUtil.inflate(getLayoutInflater(), ResourceIds2.credit_card_security_message_dialog, null, false);
        CreditCardSecurityMessageViewModel creditCardSecurityMessageViewModel = new CreditCardSecurityMessageViewModel(GsonProvider.getGson().fromJson(dialogData, CreditCardSecurityMessageModel.class));

        binding.setVariable(190, creditCardSecurityMessageViewModel);
        return new AbstractNativeUiActivity.Dialog() {
            @Override
            public void show() {
                showPopup(binding.getRoot());
            }
            @Override
            public void hide() {
            }
        };
    }

    /**
     * Binds the miles banner view model and makes the banner visible only when miles are short;
     * this method never hides it. LinkMovementMethod lets links inside the message text respond to
     * taps.
     */
    private void getInsufficientMilesVisibility(boolean insufficientMiles) {

        CheckoutMilesBannerViewModel checkoutMilesBannerViewModel = new CheckoutMilesBannerViewModel(this, insufficientMiles);
        activityCheckoutBinding.setCheckoutMilesBannerViewModel(checkoutMilesBannerViewModel);

        if (insufficientMiles) {
            View view = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.insufficient_miles_banner);
            view.setVisibility(View.VISIBLE);
        }
        TextView messageTextView = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.insufficient_miles_message);
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Walks static content down to the internal reference model. A missing step throws
     * NullPointerException, so callers check isBusinessPolicyAvailable first.
     */
    @NonNull private InternalReferenceNumberModel getInternalReferenceNumberDetails(CheckoutResponseModel checkoutResponseModel) {
        return checkoutResponseModel.getCheckoutStaticContentModel().getBusinessPolicyContent().getInternalReferenceNumber();
    }

    /**
     * Uses the out-of-policy color when the status equals OUT-POLICY in any case, else the
     * in-policy color. businessPolicyContentModel must be loaded, and Color.parseColor throws
     * IllegalArgumentException for a color string it cannot parse.
     */
    private int getLabelTextColor(final String status) {
        return "OUT-POLICY".equalsIgnoreCase(status) ? Color.parseColor(businessPolicyContentModel.getOutOfPolicy().getTextColor()) : Color.parseColor(businessPolicyContentModel.getInPolicy().getTextColor());
    }

    private String getUpgradeCertificateRequestTitle() {
        return getString(ResourceIds3.upgrade_certificate_request_title);
    }

    /**
     * Picks the miles or cash wording from the first upsell banner's type: AWARD in any case gives
     * miles, anything else gives cash. The list is filled by renderUpsellPromotions; if it is
     * empty, findFirst().get() throws NoSuchElementException.
     */
    private String getUpsellOption() {
        String upsellType = upsellBannerModelList.stream().findFirst().get().getUpsellType();
        if (AWARD_UPSELL_TYPE.equalsIgnoreCase(upsellType))
            return getString(ResourceIds3.upsell_option_miles);
        else
            return getString(ResourceIds3.upsell_option_cash);
    }

    /**
     * False when there is no customer or the companion list was cleared and not yet refilled by
     * getCompanionDataForLoggedInUser.
     */
    private boolean hasCompanionList() {
        return checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel() != null &&
                checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel().getCompanionList() != null;
    }

    /**
     * True only for business bookings whose given trip total exists and carries a travel policy
     * status.
     */
    private boolean hasTravelPolicy(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel) {
        return (checkoutPresenter.isBusinessBooking(checkoutResponseModel) && tripTotalForAllPaxResponseModel != null && tripTotalForAllPaxResponseModel.getTravelPolicyStatus() != null);
    }
    /**
     * Runs at the start of renderUpsellPromotions. When a form-of-payment response arrives after
     * an upsell change and instalment content is eligible, the selection screen opens again on top
     * of checkout.
     */
    private void initiateLaunchPlanIt() {
        if (isUpsellChanged) {
            if (isPlanItEligibleContentPresent) {
                launchPlanIt();
            }
        }
    }

    /**
     * A non-empty travel policy status on the cart's trip total means the business policy sections
     * apply; a null trip total throws.
     */
    private boolean isBusinessPolicyAvailable(final CheckoutResponseModel checkoutResponseModel) {
        return !StringUtils2.isEmpty(checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTravelPolicyStatus());
    }

    /**
     * Counts as entered only when policy applies and the view model accepts the text currently
     * shown in the reason content view, so the check follows what the user sees.
     */
    private boolean isOutOfPolicyEntered() {
        return isBusinessPolicyAvailable(checkoutResponseModel) && checkoutActivityViewModel.isOutOfPolicyReasonUpdated(((TextView) activityCheckoutBinding.outOfPolicyReasonSection.getRoot().findViewById(AppResourceIds.out_of_policy_reason_content)).getText().toString());
    }

    /**
     * Reads the amex_plan_it toggle on every call instead of caching it.
     */
    private boolean isPlanItToggleOn() {
        return togglesManager.isFeatureEnabled("amex_plan_it");
    }

    /**
     * Hands the purchase result and the checkout context to ConfirmationActivity, then finishes
     * this screen so Back from confirmation does not return to a completed checkout.
     */
    private void launchBookingConfirmation(final PurchaseAllResponse purchaseAllResponseModel) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("PURCHASE_ALL_MODEL", purchaseAllResponseModel);
        intent.putExtra("CONCUR_JSON", checkoutPaymentViewModel.getOmnitureConcurPaymentInfo());
        intent.putExtra("IS_EXPRESS_CHECKOUT_ELIGIBLE", checkoutActivityViewModel.isExpressCheckoutEligible());
        intent.putExtra("BUSINESS BOOKING TEXT", checkoutActivityViewModel.getBusinessBannerText());
        intent.putExtra("isFromBusinessBooking", isBusinessBooking);
        intent.putExtra("businessHeaderCompanyName",corporateDisplayName);
        intent.putExtra("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
        intent.putExtra(PassengerInformationActivity.EXTRA_CACHE_KEY, checkoutModel.getCacheKey());
        intent.putExtra("EXTRA_BUSINESS_TRAVEL_POLICY", businessTravelPolicyType);
        // A copy of the brands is sent, or an empty list when none were stored.
        intent.putParcelableArrayListExtra("AVAILABLE_BRANDS",
                new ArrayList<>(this.availableBrands == null ? new ArrayList<>() : this.availableBrands));
        String status = CheckoutViewModelKt.getMedallionStatus(checkoutResponseModel.getPopulatePassengerResponse());
        intent.putExtra("MEDALLION_STATUS", status);
        intent.putExtra("UPGRADE_CERT_ELIGIBILITY", upgradeCertificateEligibility);

        // Instalment extras are added only when content is eligible and an option id was chosen.
        // The selected option is found by id among the active card's options and is null when none
        // matches. This branch needs the active card and its options to be present.
        if(isPlanItEligibleContentPresent && !StringUtils2.isEmpty(selectedPlanItOptionId)) {

            List<PlanItOption> options = retrieveEligibleFormOfPaymentResponse.getActiveCard().getPlanItOptions().getOptions();
            PlanItOption selectedPlanItOption = options.stream().filter(f -> selectedPlanItOptionId.equals(f.getId())).findFirst().orElse(null);

            intent.putExtra("CHECKOUT_PLAN_IT_MODAL_STATES_CONTENT",
                    checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().getModal()
                            .copySettingContentHost(contentHostUrl));
            intent.putExtra("CHECKOUT_PLAN_IT_CONTENT",
                    checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().getPurchaseConfirmation()
                            .copySettingContentHost(contentHostUrl));
            intent.putExtra("CHECKOUT_PLAN_IT_SELECTED", selectedPlanItOption);
        }

        // The corporate pricing discount type is sent when present, otherwise an empty string, so
        // the extra is always set.
        if(checkoutResponseModel.getCorporateTravelType().isPresent()){
            intent.putExtra("CORPORATE_TRAVEL_TYPE", checkoutResponseModel.getCorporateTravelType().get().getPricingDiscountType());
        }else{
            intent.putExtra("CORPORATE_TRAVEL_TYPE","");
        }

        startActivity(intent);
        finish();
    }

    /**
     * Builds the flight details model for the tapped flight index from the selected itinerary.
     */
    private void launchFlightDetails(final int position) {
        CheckoutFlightDetailsBuilder checkoutFlightDetailsBuilder = new CheckoutFlightDetailsBuilder(position, selectedItineraryModel);
        Intent intent = new Intent(this, FlightDetailsActivity.class);
        intent.putExtra("com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_MODEL", checkoutFlightDetailsBuilder.build());
        startActivity(intent);
    }

    /**
     * Opens the seat map only when SeatMapLauncher supports the booking channel; otherwise the tap
     * does nothing. The first seat map link becomes the payload when one exists, and the
     * express-checkout flag comes from the cart.
     */
    private void launchInteractiveSeatMap() {
        if (SeatMapLauncher.isSupportedChannelToLaunchSeatMap("booking")) {
            final boolean isEligibleForExpCheckout = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout();
            final Intent seatMapIntent = SeatMapUtilKt.getSeatMapIntent(this);
            // The result returns through onActivityResult to doCheckoutResultActions.
            Optional seatMapLinkOptional = CollectionUtils2.firstOptional(checkoutResponseModel.getSeatMapLinkList());
            if (seatMapLinkOptional.isPresent()) {
                seatMapIntent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD, (Parcelable) seatMapLinkOptional.get());
            }
            seatMapIntent.putExtra(SeatMapBaseActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME, "booking");
            seatMapIntent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT, isEligibleForExpCheckout);
            startActivityForResult(seatMapIntent, REQUEST_CODE_SEAT_MAP_ACTIVITY_CALLBACK);
        }
    }

    /**
     * Starts passenger editing for the row at position. The extras carry the whole passenger
     * response, both cart ids, the launch mode and the business banner data.
     */
    private void launchPassengerInformationActivity(final int position, final String launchMode) {
        Intent intent = new Intent(this, PassengerInformationActivity.class);
        intent.putExtra(PassengerInformationActivity.EXTRA_PASSENGER_POSITION, position);
        intent.putExtra(PassengerInformationActivity.EXTRA_PASSENGER_INFORMATION, checkoutResponseModel.getPopulatePassengerResponse());
        intent.putExtra(PassengerInformationActivity.EXTRA_CACHE_KEY, checkoutModel.getCacheKey());
        intent.putExtra(PassengerInformationActivity.EXTRA_CART_ID, checkoutModel.getCartId());
        intent.putExtra(PassengerInformationActivity.EXTRA_LAUNCH_MODE, launchMode);
        intent.putExtra(PassengerInformationActivity.EXTRA_BUSINESS_BANNER_TEXT, checkoutModel.getBusinessBannerText());
        intent.putExtra("businessHeaderCompanyName",corporateDisplayName);
        intent.putExtra("isFromBusinessBooking",isBusinessBooking);
        Optional<TripModel> trip = CollectionUtils2.firstOptional(selectedItineraryModel.getTripsList());
        // Uses the first trip's scheduled local departure, or an empty string when the itinerary
        // has no trips.
        String departureDateTime = trip.isPresent() ? trip.get().getScheduledDepartureLocalTime() : "";
        intent.putExtra(PassengerInformationActivity.EXTRA_PASSENGER_DEPARTURE_DATE, departureDateTime);
        // Applied dralavik come from the first applied e-credit entry. Before any form-of-payment
        // response, or when none are applied, an empty list is sent.
        Optional<DralavikResponseModelList> dralavikResponseModelListOptional = retrieveEligibleFormOfPaymentResponse != null ?
                CollectionUtils2.firstOptional(retrieveEligibleFormOfPaymentResponse.getAppliedECredits()) : Optional.<DralavikResponseModelList>absent();
        ArrayList<DralavikResponseModel> appliedDralavikList = dralavikResponseModelListOptional.isPresent() ? new ArrayList<>(dralavikResponseModelListOptional.get().getDralavikResponseModels()) : new ArrayList<DralavikResponseModel>();
        intent.putParcelableArrayListExtra(PassengerInformationActivity.EXTRA_APPLIED_DRALAVIK_LIST, appliedDralavikList);
        startActivityForResult(intent, REQUEST_CODE_PASSENGER_INFO_ACTIVITY_CALLBACK);
    }

    /**
     * Opens the instalment selection screen with the current modal state id. Content comes from
     * static content with the CDN host applied. The promo summary and consent URL stay null
     * without a promo offer. The modal title is passed as the terms checkbox text, and the
     * visibility and upsell flags are both passed as true. It needs a form-of-payment response
     * whose active card has options.
     */
    private void launchPlanIt() {
        PlanItContent planItContent = checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent()
                .copySettingContentHost(contentHostUrl);
        String promoOfferSummaryFormatted = null;
        String eConsentLink = null;
        PlanItPromoOffer planItPromoOffer = retrieveEligibleFormOfPaymentResponse.getActiveCard().getPlanItOptions().getPromoOffer();

        if (planItPromoOffer != null) {
            promoOfferSummaryFormatted = planItPromoOffer.getTerms().getSummaryFormatted();
            eConsentLink = planItPromoOffer.getTerms().getConsent().getUrl();
        }

        launchPlanItSelection(retrieveEligibleFormOfPaymentResponse.getActiveCard().getPlanItOptions(),
                planItContent.getPlanItOptions(), planItContent.getTermsAndConditionsTitle(),
                planItContent.getModal().getTitle(), planItContent.getTermsAndConditionsBodyFormatted(),
                planItContent.getPlanItOptions().getOfferTermsLink(), promoOfferSummaryFormatted, eConsentLink,
                selectedFareOptional.orNull(), true, retrieveEligibleFormOfPaymentResponse.getActiveCard().getSelectedPlanItOptionId(),
                checkoutPaymentViewModel.getActiveCard(), true,planItModalStateId);
    }

    /**
     * Opens the instalment change-state modal named by the form-of-payment response. It returns
     * without change unless static instalment content exists and the toggle is on.
     */
    private void loadPlanItChangeStateModal(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {

        if(!checkoutResponseModel.hasPlanItContent() || !isPlanItToggleOn()) {
            return;
        }

        // A missing id becomes an empty string, which skips the lookup below.
        planItModalStateId = retrieveEligibleFormOfPaymentResponse.getPlanItModalStateId().orElse("");
        modalContent = checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent()
                .copySettingContentHost(contentHostUrl).getModal();

        if(!StringUtils2.isEmpty(planItModalStateId)) {
            // An id with no matching state leaves the result absent, and
            // launchPlanItChangeStateModalFragment then adds no fragment.
            modalStateOptional = CollectionUtils2.findOptional(planItModalState -> planItModalStateId.equals(planItModalState.getId()), modalContent.getStates());
            // While an upsell change is pending the modal is not opened here;
            // launchPlanItSelection passes the stored state to the selection screen instead.
            if (!isUpsellChanged) {
                launchPlanItChangeStateModalFragment(modalStateOptional, modalContent);
            }
        }
    }

    /**
     * Recomputes the instalment state for each form-of-payment response. The two view models and
     * the visibility flag are cleared first, so a response without instalment data removes what an
     * earlier one showed.
     */
    private void loadPlanItPaymentContent(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        String activeCardSelectedPlanItOptionId = null;
        String activeCardBestPlanItOptionId = null;
        PlanItOptions planItOptions = null;
        planItTotalPriceSectionViewModel = null;
        checkoutPlanItSectionViewModel = null;
        isPlanItContentVisible = false;

        if(!isPlanItEligibleContentPresent) {
            return;
        }

        // Without an active card every id stays null and the section view model is still built,
        // but the early return below leaves the price section hidden.
        if (retrieveEligibleFormOfPaymentResponse.getActiveCard() != null) {
            selectedPlanItOptionId = retrieveEligibleFormOfPaymentResponse.getActiveCard().getSelectedPlanItOptionId();
            activeCardSelectedPlanItOptionId = retrieveEligibleFormOfPaymentResponse.getActiveCard().getSelectedPlanItOptionId();
            activeCardBestPlanItOptionId = retrieveEligibleFormOfPaymentResponse.getActiveCard().getBestPlanItOptionId();
            planItOptions = retrieveEligibleFormOfPaymentResponse.getActiveCard().getPlanItOptions();
        }

        checkoutPlanItSectionViewModel = getCheckoutPlanItSectionViewModel();

        if (planItOptions == null) {
            return;
        }

        // Visibility needs options plus a selected or a best option id. Example: options present,
        // selected id null, best id 3 makes the price section visible; options present with
        // neither id leave only the section view model.
        if (activeCardSelectedPlanItOptionId != null || activeCardBestPlanItOptionId != null) {
            isPlanItContentVisible = true;
            planItTotalPriceSectionViewModel = getCheckoutPlanItTotalPriceSectionViewModel();
        }
    }

    /**
     * Requests rules for the first fare's rule URL; the answer arrives in showFareRules. An
     * itinerary without fares sends nothing.
     */
    private void makeFareRulesRequest() {
        FareRulesRequest fareRulesRequest;
        Optional<Fare> selectedFare = CollectionUtils2.firstOptional(selectedItineraryModel.getFareList());
        if (selectedFare.isPresent()) {
            fareRulesRequest = new FareRulesRequest(selectedFare.get().getFareRuleUrl());
            checkoutPresenter.getFareRules(checkoutModel.getCacheKey(), fareRulesRequest);
        }
    }

    /**
     * Opens reference number entry with the policy model and the current number; the result comes
     * back to the launcher callback as INTERNAL_REFERENCE_RESULT_SUCCESS.
     */
    private void onAddNumberItemClick(InternalReferenceNumberModel internalReferenceNumberModel, String internalReferenceNumber) {
        Intent intent = new Intent(this, InternalReferenceNumberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(INTERNAL_REFERENCE_NUMBER_MODEL, internalReferenceNumberModel);
        intent.putExtras(bundle);
        intent.putExtra(INTERNAL_REFERENCE_NUMBER, internalReferenceNumber);
        activityResultLauncher.launch(intent);
    }

    /**
     * Opens the certificate request destination in the bottom-sheet container with the passenger
     * name, status, eligibility and cache key. onActivityResult redraws the certificate card when
     * the sheet returns 995 with updated eligibility. The exit transition is applied right after
     * the start call.
     */
    private void onAddOrEditUpgradeCertRequest(UpgradeCertificateEligibility upgradeCertificateEligibility) {
        Intent intent = new Intent(this, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.UpgradeCertificateRequestDestination.INSTANCE.getRoute());
        String userName = CheckoutViewModelKt.getPassengerName(checkoutResponseModel.getPopulatePassengerResponse());
        intent.putExtra("USER_NAME", userName);
        String status = CheckoutViewModelKt.getMedallionStatus(checkoutResponseModel.getPopulatePassengerResponse());
        intent.putExtra("MEDALLION_STATUS", status);
        intent.putExtra("UPGRADE_CERT_ELIGIBILITY", upgradeCertificateEligibility);
        intent.putExtra("CACHE_KEY", checkoutModel.getCacheKey());
        startActivityForResult(intent, UPGRADE_CERT_REQUEST_CODE);
        ActivityTransitionsKt.applyExitTransition(this);
    }

    /**
     * Tracks the tap, then opens the embedded web activity with content type 77 and the cart id.
     */
    private void onCalculateBaggageEstimateClicked() {
        checkoutOmniture.trackCalculateBaggageEstimate();
        final Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 77);
        intent.putExtra("cartId", checkoutModel.getCartId());
        startActivity(intent);
    }

    private void onSelectReasonItemClick(OutOfPolicyReasonModel outOfPolicyReasonModel, OutOfPolicyPostModel outOfPolicyReasonPostModel) {
        Intent intent = new Intent(this, OutOfPolicyReasonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(OUT_OF_POLICY_REASON_MODEL, outOfPolicyReasonModel);
        intent.putExtras(bundle);
        intent.putExtra(OUT_OF_POLICY_REASON_POST_MODEL, outOfPolicyReasonPostModel);
        activityResultLauncher.launch(intent);
    }

    /**
     * The integer selects what the embedded web activity loads; callers pass fixed values.
     */
    private void openWebUrl(final int urlToOpen) {
        final Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, urlToOpen);
        startActivity(intent);
    }

    /**
     * Reloads the whole cart, not only the passenger list, so every section re-renders from the
     * new response.
     */
    private void refreshPassengersEvent() {
        onRender(checkoutModel);
    }

    /**
     * The link opens entry with the number held by checkoutActivityViewModel at tap time, so an
     * edit starts from the saved value.
     */
    private void renderAddInternalReferenceView(InternalReferenceNumberModel internalReferenceNumberModel) {
        activityCheckoutBinding.internalReferenceNumberSection.getRoot().findViewById(AppResourceIds.internal_reference_number_link).setOnClickListener(v -> onAddNumberItemClick(internalReferenceNumberModel, checkoutActivityViewModel.getInternalReferenceNumber()));
    }

    /**
     * Builds the card offer banners from the cart's total due, promotional prices and card offer
     * model. A null total due passes null currency and miles to the presenter. Offer-presented
     * tracking fires on each call, and each accepted cart response makes one.
     */
    private void renderAmexFastActionBanner() {
        CurrencyModel currencyModel = null;
        MilesModel milesModel = null;
        PromotionalPaxPrices promotionalPaxPrices;
        PromotionalPaxPrices promotionalDiscountPrice;
        TotalAmountDueModel totalAmountDueModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalAmountDueModel();
        if (totalAmountDueModel != null) {
            currencyModel = totalAmountDueModel.getCurrencyModel();
            milesModel = totalAmountDueModel.getMilesModel();
        }

        promotionalPaxPrices = checkoutResponseModel.getTripTotalForAllPaxResponseModel().getPromotionalPaxPrices();
        promotionalDiscountPrice = checkoutResponseModel.getTripTotalForAllPaxResponseModel().getPromotionalDiscountPrice();

        CongratulationsBanner amexCongratulationsBannerViewModel = checkoutPresenter.getAmexActionBannerViewModel(this,
                currencyModel, milesModel, Optional.fromNullable(checkoutResponseModel.getCreditCardOfferModel()), promotionalPaxPrices, promotionalDiscountPrice);

        checkoutOmniture.trackOfferPresented();
        checkoutOmniture.trackAmexNonCardMemberOffer();

        CreditCardCongratulationsContentModel creditCardCongratulationsContentModel = checkoutPresenter.getCreditCardCongratulationsContentModel(
                CheckoutActivity.this, Optional.fromNullable(checkoutResponseModel.getCreditCardOfferModel()),
                sharedPreferences, checkoutModel.getCartId(), promotionalPaxPrices, promotionalDiscountPrice);

        activityCheckoutBinding.setActionBannerViewModel(amexCongratulationsBannerViewModel);
        activityCheckoutBinding.setCongratulationsActionBannerViewModel(checkoutPresenter.getAmexCongratulationsBannerViewModel(creditCardCongratulationsContentModel,
                checkoutResponseModel.getCreditCardOfferModel()));

        FastActionBannerView amexFastActionBanner = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.amex_fast_action_banner);
        amexFastActionBanner.setTermsAndConditionsListener(
                new TermsClickListener(amexCongratulationsBannerViewModel));
        // The action button applies for the offer through the presenter with the current
        // checkoutModel and then tracks the selection.
        amexFastActionBanner.setActionButtonListener(v -> {
            checkoutPresenter.applyForCardOffer(amexCongratulationsBannerViewModel, checkoutModel);
            checkoutOmniture.trackOfferSelected();
        });
    }

    /**
     * Always shows the business header container. The native_corporate_shopping flag picks between
     * the Compose header with the corporate display name and the presenter-driven banner.
     */
    private void renderBusinessHeaderView() {
        activityCheckoutBinding.businessHeaderLayout.setVisibility(View.VISIBLE);
        if (environmentsManager.isFeatureEnabled("native_corporate_shopping")) {
            activityCheckoutBinding.businessBanner.setVisibility(View.GONE);
            activityCheckoutBinding.businessBannerDivider.setVisibility(View.GONE);
            ComposeView businessHeaderComposeView = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.business_header_compose_view);
            BusinessHeaderViewInflater businessHeaderViewInflater = new BusinessHeaderViewInflater();
            businessHeaderViewInflater.inflate(businessHeaderComposeView,corporateDisplayName);
            businessHeaderComposeView.setVisibility(View.VISIBLE);
        } else {
            checkoutPresenter.getBusinessBannerVisibility(checkoutModel.getBusinessBannerText());
        }
    }

    /**
     * Creates the companion credit view model that displayEligibleFormOfPayment later fills; the
     * adapter is attached there, so only the layout manager is set here.
     */
    private void renderCompanionECreditsSection() {
        checkoutCompanionECreditViewModel = new CheckoutECreditViewModel(checkoutResponseModel, environmentsManager, this, getApplicationContext());
        activityCheckoutBinding.companionECreditsSection.setViewModel(checkoutCompanionECreditViewModel);
        RecyclerView companionEcreditRecyclerView = activityCheckoutBinding.companionECreditsSection.getRoot().findViewById(AppResourceIds.applied_ecredits_list);
        companionEcreditRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * LinkMovementMethod makes links in the disclaimer text tappable.
     */
    private void renderDisclaimer(RetrieveCartResponseModel retrieveCartResponseModel) {
        activityCheckoutBinding.setDisclaimerViewModel(new CheckoutDisclaimerViewModel(retrieveCartResponseModel, this, environmentsManager));
        TextView disclaimerTextView = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.checkout_disclaimer);
        disclaimerTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must run before renderPaxView, which passes this view model into the passenger adapter, and
     * before displayEligibleFormOfPayment, which fills it with the response.
     */
    private void renderECreditSection() {
        checkoutECreditViewModel = new CheckoutECreditViewModel(checkoutResponseModel, environmentsManager, this, getApplicationContext());
        activityCheckoutBinding.eCreditsSection.setViewModel(checkoutECreditViewModel);
        RecyclerView ecreditRecyclerView = activityCheckoutBinding.eCreditsSection.getRoot().findViewById(AppResourceIds.applied_ecredits_list);
        ecreditRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Rebuilds the fare details section on each trip total and form-of-payment update: a new view
     * model, the policy icon, the rule and baggage links, the surcharge list and the policy label.
     * isPlanItContentVisible is read at build time, so it must be current before this runs.
     */
    private void renderFareDetailsView(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel, BusinessPolicyContentModel businessPolicyContentModel, Fare selectedFare, FlightProductCartModel flightProductCartModel) {
        CheckoutFareDetailsModel checkoutFareDetailsModel = new CheckoutFareDetailsModel.Builder()
                .withTripTotalForAllPaxResponseModel(tripTotalForAllPaxResponseModel)
                .withBusinessPolicyContentModel(businessPolicyContentModel)
                .withFare(selectedFare)
                .withFlightProductCartModel(flightProductCartModel)
                .withEnvironmentManager(environmentsManager)
                .withRetrieveCartResponseModel(checkoutResponseModel.getRetrieveCartResponse())
                .withPlanItVisibility(isPlanItContentVisible)
                .build();

        checkoutFareDetailViewModel = new CheckoutFareDetailViewModel(checkoutFareDetailsModel, sessionManager);
        activityCheckoutBinding.fareDetailsSection.setFareDetailViewModel(checkoutFareDetailViewModel);
        ImageFetcherView statusImageIcon = activityCheckoutBinding.fareDetailsSection.getRoot().findViewById(AppResourceIds.travel_policy_status_icon);

        statusImageIcon.setUrl(checkoutFareDetailViewModel.getTravelPolicyStatusIcon());
        activityCheckoutBinding.fareDetailsSection.setFareDetailView(this);
        activityCheckoutBinding.fareDetailsSection.fareRulesLink.getRoot().setOnClickListener(v -> makeFareRulesRequest());
        setupFareRuleLinks();

        // The surcharge list reads its base price from the cart response's trip total, and is set
        // only when a base price exists.
        Optional<TotalBasePriceModel> totalBasePrice = checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel();
        if (totalBasePrice.isPresent()) {
            TotalCarrierSurchargeAdapter totalCarrierSurchargeAdapter = new TotalCarrierSurchargeAdapter(totalBasePrice.get().getCarrierSurchargeModelList());
            RecyclerView totalSurchargeRecyclerView = activityCheckoutBinding.fareDetailsSection.getRoot().findViewById(AppResourceIds.total_carrier_surcharge_list);
            totalSurchargeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            totalSurchargeRecyclerView.setAdapter(totalCarrierSurchargeAdapter);
        }
        setBusinessTravelPolicy(checkoutFareDetailsModel.getTripTotalForAllPaxResponseModel());
    }

    /**
     * Creates the gift card view model that displayEligibleFormOfPayment fills and adapts later.
     */
    private void renderGiftCardsSection() {
        checkoutGiftCardViewModel = new CheckoutGiftCardViewModel(checkoutResponseModel, environmentsManager, this, getApplicationContext());
        activityCheckoutBinding.giftCardsSection.setViewModel(checkoutGiftCardViewModel);
        RecyclerView giftCardRecyclerView = activityCheckoutBinding.giftCardsSection.getRoot().findViewById(AppResourceIds.applied_gift_cards_list);
        giftCardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows the reference section only when business policy applies, and resets the stored number
     * to empty on every cart load.
     */
    private void renderInternalReferenceSection(CheckoutResponseModel checkoutResponseModel) {
        if (isBusinessPolicyAvailable(checkoutResponseModel)) {
            checkoutActivityViewModel.setInternalReferenceNumberVisibility(true);
            InternalReferenceNumberModel internalReferenceNumberModel = getInternalReferenceNumberDetails(checkoutResponseModel);
            checkoutActivityViewModel.setInternalReferenceNumberContent(internalReferenceNumberModel.getReferenceNumberSubTitle());
            checkoutActivityViewModel.setInternalReferenceNumberLink(getString(ResourceIds3.add_internal_reference_number));
            checkoutActivityViewModel.setInternalReferenceNumberContentTitle(internalReferenceNumberModel.getReferenceNumberTitle());
            checkoutActivityViewModel.setInternalReferenceNumber("");
            activityCheckoutBinding.internalReferenceNumberSection.setViewModel(checkoutActivityViewModel);
        } else {
            checkoutActivityViewModel.setInternalReferenceNumberVisibility(false);
        }
    }

    /**
     * The marketing banner and the instalment banner share a slot. The instalment banner is tried
     * when the cart has no content detail, or when the marketing container is not visible
     * afterwards. Example: content detail present but toBanner returns absent, container still
     * hidden, so the instalment banner renders; a container made visible by an earlier call stays
     * visible and blocks it.
     */
    private void renderMarketingBanner(RetrieveCartResponseModel retrieveCartResponseModel) {

        if (retrieveCartResponseModel.getContentDetail() != null) {
            MarketingBannerContainer marketingBannerContainer = findViewById(AppResourceIds.marketing_banner_container);
            Optional<MarketingBanner> marketingBannerViewModel = MarketingBannerMapper.toBanner(retrieveCartResponseModel.getContentDetail().getMarketingBanner(),
                    ServicesConstants.getInstance().getCdnServer(), "");

            if (marketingBannerViewModel.isPresent()) {
                marketingBannerContainer.setMarketingBannerViewModel(marketingBannerViewModel.get());
                marketingBannerContainer.setVisibility(View.VISIBLE);
                marketingBannerTrackValue = marketingBannerViewModel.get().getDisplayTitle();
            }
            if (marketingBannerContainer.getVisibility()!=View.VISIBLE){
                renderPlanItBanner();
            }
        }else{
            renderPlanItBanner();
        }

    }

    /**
     * Binds the mileage estimate and routes detail taps to onShowMileageDetails.
     */
    private void renderMileageEstimator(CheckoutMileageEstimateModel checkoutMileageEstimateModel, PassengersModel passengersModel, String skyMilesNumber) {
        activityCheckoutBinding.mileageEstimatorSection.setViewModel(new CheckoutMileageEstimateViewModel(checkoutMileageEstimateModel, passengersModel, skyMilesNumber));
        activityCheckoutBinding.mileageEstimatorSection.setMileageDetailsHandler(this);
    }

    /**
     * Resets the out-of-policy section to an empty state with no posted reason, so each cart load
     * needs a reason chosen again. The link opens the reason screen with whatever reason is held
     * at tap time.
     */
    private void renderOutOfPolicyView(OutOfPolicyReasonModel outOfPolicyReasonModel) {
        checkoutActivityViewModel.setOutOfPolicyReasonTitle(getString(ResourceIds3.out_of_policy_reason_title));
        checkoutActivityViewModel.setOutOfPolicyReasonContent(outOfPolicyReasonModel.getReasonSubTitle());
        checkoutActivityViewModel.setOutOfPolicyReasonLink(getString(ResourceIds3.select_out_of_policy_reason));
        checkoutActivityViewModel.setOutOfPolicyReasonError(getString(ResourceIds3.out_of_policy_reason_error));
        checkoutActivityViewModel.setOutOfPolicyPostReason(null);
        activityCheckoutBinding.outOfPolicyReasonSection.setViewModel(checkoutActivityViewModel);
        View outOfPolicyReasonContentView = activityCheckoutBinding.outOfPolicyReasonSection.getRoot().findViewById(AppResourceIds.out_of_policy_reason_link);
        outOfPolicyReasonContentView.setOnClickListener(v -> onSelectReasonItemClick(outOfPolicyReasonModel, checkoutActivityViewModel.getOutOfPolicyPostReason()));
    }

    /**
     * Copies the cart and the corporate travel type into the first passenger's travel info before
     * building the adapter; renderTripInsurance later reads the isConcur flag from it.
     * checkoutECreditViewModel must already exist.
     */
    private void renderPaxView(BookingPassengerDetailsModel bookingPassengerDetailsModel) {
        passengersModel.getTravelInfo().setConcur(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart());
        passengersModel.getTravelInfo().setTripLinkTravel(checkoutResponseModel.getCorporateTravelType());

        PaxAdapterBuilder paxAdapterBuilder = new PaxAdapterBuilder()
                .withBookingPassengerDetailsModel(bookingPassengerDetailsModel)
                .withResources(getResources())
                .withFareDetailView(this)
                .withFlightProductCartModel(flightProductCartModel)
                .withCheckoutOmniture(checkoutOmniture)
                .withCheckoutResponseModel(this.checkoutResponseModel)
                .withCheckoutECreditViewModel(checkoutECreditViewModel);

        paxAdapter = new PaxAdapter(paxAdapterBuilder.build());
        RecyclerView paxRecyclerView = (RecyclerView) activityCheckoutBinding.passengersSection.getRoot();
        paxRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        paxRecyclerView.setAdapter(paxAdapter);

    }
    /**
     * Asks the presenter for eligible forms of payment; the answer arrives in
     * displayEligibleFormOfPayment. The trip insurance bypass flag is passed through unchanged.
     */
    private void renderPayment(final boolean doTripInsuranceBypassCall) {
        checkoutPresenter.getEligibleFormOfPayment(checkoutModel,passengersModel,checkoutResponseModel.getPopulatePassengerResponse().getSkyMilesNumber(), doTripInsuranceBypassCall);
    }

    /**
     * Renders only when isPlanItContentVisible is set and the wrapper produces a banner model;
     * otherwise the slot keeps its current state.
     */
    private void renderPlanItBanner() {
        if(isPlanItContentVisible) {
            ComposeView composeView = findViewById(AppResourceIds.plan_it_banner);
            BannerModel bannerModel =
                    new PlanItBannerViewModelWrapper(this, this,
                            checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().copySettingContentHost(contentHostUrl),
                            retrieveEligibleFormOfPaymentResponse, selectedFareOptional.orNull()).createBannerModel();
            if(bannerModel != null) {
                new ZaltaFenBannerInflater().inflateBanner(composeView, bannerModel, true);
                composeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the seats of the first seat item only; setCheckoutResponseModel calls this only when
     * the seat list is not empty. The presenter pairs each passenger with their seats.
     */
    private void renderSelectedSeats() {
        List<PassengersModel> passengersList = checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList();
        List<TripSeatModel> tripSeatModelList = checkoutResponseModel.getRetrieveCartResponse().getSeatItemsList().get(0).getSeatsModel().getTripSeatModelList();

        CheckoutSelectedSeatsAdapter selectedSeatsAdapter = new CheckoutSelectedSeatsAdapter(getResources(), passengersList, environmentsManager);
        selectedSeatsAdapter.setPassengerSeatSelectionModelList(checkoutPresenter.getPassengerSeatSelectionModelList(passengersList, tripSeatModelList));
        RecyclerView selectedSeatsRecyclerView = activityCheckoutBinding.selectSeatsSection.getRoot().findViewById(AppResourceIds.selected_seats_list);
        selectedSeatsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        selectedSeatsRecyclerView.setAdapter(selectedSeatsAdapter);
    }

    /**
     * Shows or hides trip protection. The bypass flag is recomputed first from the edoc insurance
     * visibility, before the offer check.
     */
    private void renderTripInsurance(Optional<InsuranceOffersProductsModel> insuranceOffersProductsModel, final boolean showDialog) {

        shouldDoTripInsuranceBypassCall = checkoutActivityViewModel.getEdocTripInsuranceVisibility() == View.GONE;
        // tripInsuranceState is cleared so that the selection sent below, or the next user choice,
        // is not dropped as a repeat.
        if (checkoutActivityViewModel.shouldShowTripProtection() && insuranceOffersProductsModel.isPresent()) {
            tripInsuranceState = "";
            checkoutTripInsuranceViewModel.setInsuranceOfferFormatModel(passengersModel.getTravelInfo().isConcur(), insuranceOffersProductsModel.get().getInsuranceOfferFormatModel());
            Optional formatModel = Optional.fromNullable(insuranceOffersProductsModel.get().getInsuranceOfferFormatModel());
            // On a plain re-render with a saved non-zero choice and an offer format, the choice is
            // sent again so the reloaded cart carries it. showTripInsuranceErrorDialog passes true
            // to skip this after resetting the choice.
            if (!showDialog && checkoutTripInsuranceViewModel.getTripProtectionSelected() != 0 && formatModel.isPresent()) {
                invokeTripProtectionSelectedEvent(checkoutTripInsuranceViewModel.getTripProtectionSelectedEventValue());
            }
            activityCheckoutBinding.tripProtectionSection.setViewModel(checkoutTripInsuranceViewModel);
            activityCheckoutBinding.tripProtectionSection.setTripProtectionActions(this);
            // Setting the current value back onto the view model after binding refreshes the bound
            // controls.
            checkoutTripInsuranceViewModel.setTripProtectionSelected(checkoutTripInsuranceViewModel.getTripProtectionSelected());
        } else {
            View view = findViewById(AppResourceIds.trip_protection_section);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one flight view model per cart flight with its advisory messages; taps come back
     * through onClick.
     */
    private void renderTripSummary(RetrieveCartResponseModel retrieveCartResponseModel) {
        List<CheckoutFlightViewModel> checkoutFlightViewModelList = CheckoutFlightViewModel.createCheckoutFlightViewModels(retrieveCartResponseModel.getFlightProductCart(), retrieveCartResponseModel.getCheckoutAdvisoryMessages(), this);
        CheckoutFlightAdapter checkoutFlightAdapter = new CheckoutFlightAdapter(this, checkoutFlightViewModelList);
        RecyclerView checkoutFlightRecyclerView = activityCheckoutBinding.tripSummarySection.getRoot().findViewById(AppResourceIds.checkout_flights_list);
        checkoutFlightRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        checkoutFlightRecyclerView.setAdapter(checkoutFlightAdapter);
    }

    /**
     * Certificate-eligible carts ask the presenter for eligibility, which arrives in
     * loadUpgradeCertificateSection; other carts hide the card.
     */
    private void renderUpgradeCert() {
        if (checkoutResponseModel.isUpgradeCertEligible()) {
            checkoutPresenter.getUpgradeCertificateEligibilityInfo(checkoutModel);
        } else {
            CardView upgradeCertSection = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.upgrade_certificate_card);
            upgradeCertSection.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the upsell banners from the branded content for each form-of-payment response.
     * upsellViewModelList is replaced at the start, so a parse failure or empty content leaves it
     * empty.
     */
    private void renderUpsellPromotions() {
        initiateLaunchPlanIt();
        List upsellBannerViewModelList = new ArrayList<>();
        upsellViewModelList = new ArrayList<>();
        String json = checkoutResponseModel.getRetrieveCartResponse().getBrandedContent();

        if (checkoutResponseModel.getCheckoutStaticContentModel() != null)
            businessPolicyContentModel = checkoutResponseModel.getCheckoutStaticContentModel().getBusinessPolicyContent();

        if (!StringUtils2.isEmpty(json)) {
            final String brandedContentJson;
            try {
                JSONObject brandedContentJsonObject = new JSONObject(json);
                // Content wrapped under data.getBrandData is unwrapped first; otherwise the string
                // is used as it stands.
                if (brandedContentJsonObject.has("data")) {
                    brandedContentJsonObject = new JSONObject(brandedContentJsonObject.getJSONObject("data").getJSONObject("getBrandData").toString());
                    brandedContentJson = brandedContentJsonObject.toString();
                } else {
                    brandedContentJson = json;
                }

                brandedContent = GsonProvider.getGson().fromJson(brandedContentJson, BrandedContent.class);
                Optional<Fare> selectedFare = CollectionUtils2.findOptional(Fare::isSelected, selectedItineraryModel.getFareList());
                List<BrandsModel> brandsModelList = brandedContent.getBrandsAndProductsModel().getBrandsModelList();

                // Reads the upsell banners from the cart's map, so their order follows the map's
                // values.
                upsellBannerModelList = new ArrayList<>(checkoutResponseModel.getRetrieveCartResponse().getUpsellBannerModelMap().values());
                upsellViewModelList.clear();

                // Pairs each brand with each upsell banner of the same brand id, and only when
                // some fare is flagged selected. Example: brands A and B with banners for B and C
                // give one banner view model and one upsell view model, both for B.
                CollectionUtils2.forEachInList(brandModel -> CollectionUtils2.forEachInList(upsellBannerModel -> {
                            if (selectedFare.isPresent() && brandModel.getBrandsModelId().equals(upsellBannerModel.getBrandId())) {
                                upsellBannerViewModelList.add(new UpsellBannerViewModelWrapper(businessPolicyContentModel, hasTravelPolicy(checkoutResponseModel.getTripTotalForAllPaxResponseModel()), environmentsManager,
                                        brandModel, upsellBannerModel, getResources(), checkoutOmniture, this, upsellBannerModel.isSelected(),
                                selectedItineraryModel).createUpsellBannerViewModel());

                                upsellViewModelList.add(new CheckoutUpsellViewModel(brandModel, upsellBannerModel, getResources()));
                                // Re-sorting after each add leaves the list ordered by
                                // CheckoutUpsellViewModelSortComparator at the end, the same order
                                // as a single sort.
                                upsellViewModelList.sort(new CheckoutUpsellViewModelSortComparator());
                            }

                        }, upsellBannerModelList
                ), brandsModelList);
                ComposeView upsellComposeView = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.upsell_compose_view);
                CheckoutUpsellInflater checkoutUpsellInflater = new CheckoutUpsellInflater();
                checkoutUpsellInflater.inflate(upsellComposeView, upsellBannerViewModelList,isPlanItContentVisible ,getUpsellPlanItText(),this,this, this, this);
            } catch (JSONException e) {
                return;
            }
        }
    }

    /**
     * Clears the security-code error and argument and rebinds the payment section after a
     * cancelled card flow.
     */
    private void resultCancelled() {
        checkoutPaymentViewModel.setSecurityCodeErrorVisibility(View.GONE);
        checkoutPaymentViewModel.setSecurityCodeArg("");
        activityCheckoutBinding.paymentSection.setViewModel(checkoutPaymentViewModel);
    }

    /**
     * Reference numbers and out-of-policy reasons share one payload; the field not being saved is
     * sent with empty values.
     */
    private void saveInternalReferenceNumber(String internalReferenceNumber) {
        checkoutPresenter.saveTravelPolicy(checkoutModel.getCacheKey(), CHANNEL_ID, new SaveTravelPolicyRequestPayload(new OutOfPolicyPostModel("", ""), internalReferenceNumber));
    }

    private void saveOutOfPolicyReason(OutOfPolicyPostModel outOfPolicyPostModel) {
        checkoutPresenter.saveTravelPolicy(checkoutModel.getCacheKey(), CHANNEL_ID, new SaveTravelPolicyRequestPayload(new OutOfPolicyPostModel(outOfPolicyPostModel.getReasonCode(), outOfPolicyPostModel.getReasonForViolationText()), ""));
    }

    /**
     * Sets the formatted policy type, later forwarded to payment and confirmation screens, and the
     * status label, only when hasTravelPolicy holds.
     */
    private void setBusinessTravelPolicy(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel) {
        if (hasTravelPolicy(tripTotalForAllPaxResponseModel)) {
            businessTravelPolicyType = checkoutPresenter.getFormattedTravelPolicy(this, tripTotalForAllPaxResponseModel.getTravelPolicyStatus());
            setFlightStatusLabelTextColor(tripTotalForAllPaxResponseModel.getTravelPolicyStatus());
        }
    }

    /**
     * checkoutFareDetailViewModel must be built first, which renderFareDetailsView does just
     * before calling here.
     */
    private void setFlightStatusLabelTextColor(final String travelPolicyStatus) {
        final String label = checkoutFareDetailViewModel.getTravelPolicyLabel(this);
        final int labelTextColor = getLabelTextColor(travelPolicyStatus);
        TextView statusLabel = activityCheckoutBinding.fareDetailsSection.getRoot().findViewById(AppResourceIds.travel_policy_status_label);
        statusLabel.setTextColor(labelTextColor);
        statusLabel.setText(label);
    }

    /**
     * Re-registering with the same request key replaces the previous listener, so repeated picker
     * openings keep one handler. It is tied to this activity's lifecycle. Result 841 refreshes the
     * form of payment; RESULT_CANCELED clears the security-code state; other codes are ignored.
     */
    private void setPaymentCardFragmentResult() {
        getSupportFragmentManager().setFragmentResultListener("PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE", this, (requestKey, bundle) -> {
            int result = bundle.getInt("PAYMENT_CARD_PICKER_FRAGMENT_RESULT");
            if (result == RESULT_CODE_PAYMENT_CARD_FRAGMENT_CALLBACK) {
                renderPayment(true);
            } else if (result == Activity.RESULT_CANCELED) {
                resultCancelled();
            }
        });
    }

    /**
     * Finds the fare flagged selected in the first selected itinerary. With no itinerary the
     * previous value is kept.
     */
    private void setSelectedFareOptional() {
        Optional<SelectedItineraryModel> selectedItineraryModelOptional = CollectionUtils2.firstOptional(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().getSelectedItineraryList());
        if (selectedItineraryModelOptional.isPresent()) {
            selectedFareOptional = CollectionUtils2.findOptional(Fare::isSelected, selectedItineraryModelOptional.get().getFareList());
        }
    }

    /**
     * Builds upgrade preferences from cabins that are both listed as available and have a
     * preference. Example: available codes A and B with preferences for A and C give one
     * preference for A, eligible only when its flag is exactly Y. A null eligibility or an empty
     * code list keeps the previous view model.
     */
    private void setUpgradePreferenceViewModel(final UpgradeEligibility upgradeEligibility) {
        if (upgradeEligibility == null || upgradeEligibility.getAvailableCabinCodes().isEmpty()) {
            return;
        }

        ArrayList<CabinPreference> cabinPreferences = new ArrayList<>();
        List<String> cabinCodes = upgradeEligibility.getAvailableCabinCodes();
        List<CabinUpgradePreference> upgradePreferences = upgradeEligibility.getCabinUpgradePreferences();
        for (CabinUpgradePreference cabinUpgradePreference : upgradePreferences) {
            if (cabinCodes.contains(cabinUpgradePreference.getCabinCode())) {
                cabinPreferences.add(new CabinPreference(
                        cabinUpgradePreference.isOptIn(),
                        YES_FLAG.equals(cabinUpgradePreference.getIsEligible()),
                        cabinUpgradePreference.getCabinCode(),
                        getCabinHeader(cabinUpgradePreference.getBrandID())));
            }
        }

        upgradePreferenceViewModel = new UpgradePreferenceViewModel(false, upgradeEligibility.isUpgradeAvailable(), cabinPreferences, checkoutResponseModel.getCheckoutStaticContentModel());
        checkoutPresenter.setUpgradePreferenceViewModel(upgradePreferenceViewModel);
    }

    /**
     * The cancel/change and baggage info links are wired only with the native_shopping toggle; the
     * baggage estimate link is always wired.
     */
    private void setupFareRuleLinks() {
        if (togglesManager.isFeatureEnabled("native_shopping")) {
            activityCheckoutBinding.fareDetailsSection.cancelChangeLink.getRoot().setOnClickListener(v -> openWebUrl(97));
            activityCheckoutBinding.fareDetailsSection.baggageInfoLink.getRoot().setOnClickListener(v -> openWebUrl(28));
        }
        activityCheckoutBinding.fareDetailsSection.baggageEstimateLink.getRoot().setOnClickListener(v -> onCalculateBaggageEstimateClicked());
    }

    /**
     * The dialog reports to this activity as its DialogClickListener, so its buttons land in
     * dialogPositiveButtonClick and dialogNegativeButtonClick.
     */
    private void showBackButtonDialog() {
        DialogTextModel alertDialog = new DialogTextModel(getResources().getString(StringIds.leave_booking_title),
                getResources().getString(StringIds.leave_booking_message),
                getResources().getString(StringIds.leave_booking_confirm),
                getResources().getString(StringIds.leave_booking_cancel));

        backNavigationAlertDialog = DialogHelper.createDataBoundDialog(this, alertDialog, false, this);
        backNavigationAlertDialog.show();
    }

    /**
     * Shows the checkbox error and asks the parent to scroll the checkbox into view.
     */
    private void showChinaCheckboxNotCheckedError() {
        activityCheckoutBinding.getRoot().findViewById(AppResourceIds.china_checkbox_error).setVisibility(View.VISIBLE);
        final View checkbox = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.china_checkbox);
        checkbox.getParent().requestChildFocus(checkbox, checkbox);
    }

    /**
     * Opens the detailed charges popup from the cart's trip total; with no trip total nothing
     * opens. Taxes, per-passenger base fares and cost per passenger are always listed, and carrier
     * surcharges only when a base price exists. Closing goes through dismissFareTotalDetailsDialog
     * on this handler.
     */
    private void showFareTotalDetailedChargesDialog() {
        TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();
        if (tripTotalForAllPaxResponseModel == null) {
            return;
        }

        TotalLineItemsDialogBinding2 dialogBinding =
                (TotalLineItemsDialogBinding2) DataBindingUtil.inflate(
                        getLayoutInflater(),
                        ResourceIds2.total_line_items_dialog,
                        null,
                        false
                );

        TotalLineItemsDialogViewModel totalLineItemsDialogViewModel = new TotalLineItemsDialogViewModel(tripTotalForAllPaxResponseModel, this, true, checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart(), null);
        dialogBinding.setViewModel(totalLineItemsDialogViewModel);
        dialogBinding.setHandler(this);

        TaxTotalLineItemDialogAdapter taxTotalLineItemDialogAdapter = new TaxTotalLineItemDialogAdapter(tripTotalForAllPaxResponseModel.getTotalsAndLineItemsModel().getTaxLineItemTotalChargesModelList());
        RecyclerView taxTotalLineItemsRecyclerView = dialogBinding.getRoot().findViewById(AppResourceIds.tax_line_items_list);
        taxTotalLineItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        taxTotalLineItemsRecyclerView.setAdapter(taxTotalLineItemDialogAdapter);

        Optional<TotalBasePriceModel> totalBasePrice = tripTotalForAllPaxResponseModel.getTotalBasePriceModel();
        if (totalBasePrice.isPresent()) {
            CarrierSurchargeAdapter carrierSurchargeAdapter = new CarrierSurchargeAdapter(totalBasePrice.get().getCarrierSurchargeModelList());
            RecyclerView carrierSurchargeRecyclerView = dialogBinding.getRoot().findViewById(AppResourceIds.carrier_surcharge_list);
            carrierSurchargeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            carrierSurchargeRecyclerView.setAdapter(carrierSurchargeAdapter);
        }

        PassengerBaseFareAdapter passengerBaseFareAdapter = new PassengerBaseFareAdapter(tripTotalForAllPaxResponseModel.getTotalBasePriceModelList());
        RecyclerView passengerBasePricesRecyclerView = dialogBinding.getRoot().findViewById(AppResourceIds.passenger_base_fare_list);
        passengerBasePricesRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        passengerBasePricesRecyclerView.setAdapter(passengerBaseFareAdapter);

        TextView vatDisclaimerTitle = dialogBinding.getRoot().findViewById(AppResourceIds.vat_disclaimer_title);
        vatDisclaimerTitle.setMovementMethod(LinkMovementMethod.getInstance());

        List<CheckoutCostPerPaxViewModel> passengerPrices = CheckoutCostPerPaxViewModel.getCheckoutCostPerPaxViewModels(tripTotalForAllPaxResponseModel.getCostPerPassenger(), this);
        RecyclerAdapter passengerPriceAdapter = new RecyclerAdapter(null, passengerPrices);
        RecyclerView passengerPriceRecyclerView = dialogBinding.getRoot().findViewById(AppResourceIds.cost_per_passenger_list);
        passengerPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        passengerPriceRecyclerView.setAdapter(passengerPriceAdapter);

        showPopup(dialogBinding.getRoot());
    }

    /**
     * Opens the card entry or purchaser payment screen with the order serialized to JSON.
     * Logged-in users get profile data added, which needs at least one passenger row for the phone
     * number.
     */
    private void showOtherPaymentOptions(final boolean editCard) {

        OrderParameters orderParameters = OrderParametersHelper
                .createOrderResponse(
                        passengersModel,
                        checkoutResponseModel,
                        selectedItineraryModel,
                        checkoutPaymentViewModel,
                        checkoutBusinessTripViewModel,
                        checkoutTripInsuranceViewModel);

        boolean isLoggedIn = passengersModel.getTravelInfo().isLoggedIn();

        if (isLoggedIn) {
            PaxAdapter adapter = paxAdapter;
            Optional<BookingPaxViewModel> bookingPaxViewModelOptional = CollectionUtils2.firstOptional(adapter.getBookingPaxViewModelList());
            final String bookingPassengerPhoneNumber = bookingPaxViewModelOptional.get().getPaxPhone();

            Optional<EmailAddressModel> emailAddressModelOptional = Optional.fromNullable(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getEmailAddressModel());
            final String emailAddress = emailAddressModelOptional.isPresent() ? emailAddressModelOptional.get().getEmailAddress() : "";

            List<PaymentCard> storedCards = checkoutPaymentViewModel.getStoredCards() != null ? checkoutPaymentViewModel.getStoredCards() : new ArrayList<>();

            OrderParametersHelper.setProfileInfo(orderParameters, passengersModel.getBasicInfo().getName(),
                    storedCards, passengersModel.getLoyaltyAccount().getLoyaltyNumber(), emailAddress, bookingPassengerPhoneNumber);
        }

        orderParameters.setCacheKey(checkoutModel.getCacheKey());
        orderParameters.setCartId(checkoutModel.getCartId());
        orderParameters.setTripLinkUserId(checkoutModel.getConcurTripLinkUserId());

        Gson gson = GsonProvider.getGson();
        String orderParametersJson = gson.toJson(orderParameters);

        // Missing billing info means no profile, a null billing list or an empty one.
        boolean noBillingInfo = orderParameters.getProfile() == null || orderParameters.getProfile().getBillingInfoList() == null || orderParameters.getProfile().getBillingInfoList().isEmpty();

        // displayEligibleFormOfPayment always sets the new payment flow, so after the first
        // form-of-payment response card entry is the screen chosen. Only card entry goes through
        // the launcher and can report back; the purchaser screen is started without a result.
        if (checkoutPaymentViewModel.isNewPaymentFlow() || noBillingInfo) {
            Intent intent = new Intent(this, CreditCardEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
            bundle.putParcelable("order_checkout_model", checkoutModel);
            bundle.putString("omniture_products", checkoutOmniture.getProductsForTracking());
            bundle.putString("order_data", orderParametersJson);
            bundle.putBoolean("allow_to_save_card", sessionManager != null && sessionManager.isUserSessionAvailable() && checkoutPaymentViewModel.allowToSaveCard());
            if (retrieveEligibleFormOfPaymentResponse != null) {
                bundle.putParcelable("eligible_fop_model", retrieveEligibleFormOfPaymentResponse.getEligibleFormsOfPayment());
            }

            // Editing passes the active card and its payment reference id so the entry screen can
            // update that card.
            if (editCard) {
                bundle.putParcelable("ACTIVE_CARD_EXTRA", checkoutPaymentViewModel.getActiveCard());
                bundle.putString("paymentReferenceId", checkoutPaymentViewModel.getEligibleFormOfPaymentReferenceId());
            }
            bundle.putString("EXTRA_BUSINESS_TRAVEL_POLICY", businessTravelPolicyType);
            bundle.putString(SELECTED_PLAN_IT_OPTION_ID, selectedPlanItOptionId);
            bundle.putString(SELECTED_PLAN_IT_DURATION, selectedPlanItDuration);
            intent.putExtras(bundle);
            activityResultLauncher.launch(intent);
        } else {
            Intent intent = new Intent(this, PaymentInfoForPurchaserActivity.class);
            intent.putExtra("OrderParameters", orderParametersJson);
            intent.putExtra("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
            intent.putExtra("omniture_products", checkoutOmniture.getProductsForTracking());
            if (retrieveEligibleFormOfPaymentResponse != null) {
                intent.putExtra("eligible_fop_model", retrieveEligibleFormOfPaymentResponse.getEligibleFormsOfPayment());
            }
            intent.putExtra("order_checkout_model", checkoutModel);
            intent.putExtra("EXTRA_BUSINESS_TRAVEL_POLICY", businessTravelPolicyType);
            startActivity(intent);
        }
    }

    private void showOutOfPolicySectionError() {
        checkoutActivityViewModel.setOutOfPolicyReasonErrorVisibility(true);
    }

    /**
     * Shows one popup at a time: while one is showing, new content is dropped. The dialog cannot
     * be cancelled, so each popup's content must close it through one of the dismiss methods,
     * which also clear popUpDialog so the next popup can open.
     */
    private void showPopup(final View dialogContents) {
        if (popUpDialog == null || !popUpDialog.isShowing()) {
            TitleCaseAlertDialog.Builder popUpDialogBuilder = new TitleCaseAlertDialog.Builder(this);
            popUpDialogBuilder.setView(dialogContents);
            popUpDialog = popUpDialogBuilder.create();
            popUpDialog.setCancelable(false);
            popUpDialog.show();
        }
    }

    /**
     * Needs brandedContent, which renderUpsellPromotions parses. The presenter picks the seat
     * experience for the brand, and its upsell icons fill the restrictions list.
     */
    private void showSeatRestrictionsDialog(final Brand selectedBrand) {

        List<BrandsModel> brandsModelList = brandedContent.getBrandsAndProductsModel().getBrandsModelList();
        SeatExperience seatExperience = checkoutPresenter.getSeatExperience(selectedBrand, brandsModelList);

        SeatRestrictionsDialogViewModel seatRestrictionsDialogViewModel = new SeatRestrictionsDialogViewModel(seatExperience.getBrandName());
        SeatRestrictionsDialogBindingBase binding =
                (SeatRestrictionsDialogBindingBase) DataBindingUtil.inflate(
                        getLayoutInflater(),
                        ResourceIds2.seat_restrictions_dialog,
                        null,
                        false
                );
        binding.setViewModel(seatRestrictionsDialogViewModel);
        binding.setFareDetail(this);

        SeatRestrictionsDialogAdapter seatRestrictionsDialogAdapter = new SeatRestrictionsDialogAdapter(seatExperience.getUpsellIcons());
        RecyclerView seatRestrictionsRecyclerView = binding.getRoot().findViewById(AppResourceIds.seat_restrictions_list);
        seatRestrictionsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        seatRestrictionsRecyclerView.setAdapter(seatRestrictionsDialogAdapter);

        showPopup(binding.getRoot());
    }

    /**
     * Refreshes the tracker's cart and upsell data right before the one screen-state event.
     */
    private void trackCheckoutScreenState(boolean isPlanIt, boolean isUpgradeCert) {
        checkoutOmniture.setCheckoutResponseModel(checkoutResponseModel);
        checkoutOmniture.setUpsellViewModelList(upsellViewModelList);

        checkoutOmniture.trackCheckoutScreenState(marketingBannerTrackValue, amexCardApplicationStatus, isPlanIt, isUpgradeCert);
    }

    /**
     * A non-empty number is shown, switches the link to edit wording and is saved at once. An
     * empty number restores the subtitle and the add wording without saving.
     */
    private void updateInternalReferenceNumberSection(String internalReferenceNumber, String referenceNumberSubTitle) {
        if (!internalReferenceNumber.isEmpty()) {
            checkoutActivityViewModel.setInternalReferenceNumber(internalReferenceNumber);
            checkoutActivityViewModel.setInternalReferenceNumberLink(getString(ResourceIds3.edit_internal_reference_number));
            checkoutActivityViewModel.setInternalReferenceNumberContent(internalReferenceNumber);
            saveInternalReferenceNumber(internalReferenceNumber);
        } else {
            checkoutActivityViewModel.setInternalReferenceNumberLink(getString(ResourceIds3.add_internal_reference_number));
            checkoutActivityViewModel.setInternalReferenceNumberContent(referenceNumberSubTitle);
            checkoutActivityViewModel.setInternalReferenceNumber("");
        }
    }

    /**
     * A posted reason hides the error, switches the link to edit wording and is saved at once. A
     * null model shows the error and restores the given content text.
     */
    private void updateOutOfPolicyReasonSection(OutOfPolicyPostModel outOfPolicyPostModel, String reason) {
        if (outOfPolicyPostModel != null) {
            activityCheckoutBinding.outOfPolicyReasonSection.getRoot().findViewById(AppResourceIds.out_of_policy_reason_error).setVisibility(View.GONE);
            checkoutActivityViewModel.setOutOfPolicyPostReason(outOfPolicyPostModel);
            checkoutActivityViewModel.setOutOfPolicyReasonLink(getString(ResourceIds3.edit_out_of_policy_reason));
            checkoutActivityViewModel.setOutOfPolicyReasonContent(outOfPolicyPostModel.getReasonForViolationText());
            saveOutOfPolicyReason(outOfPolicyPostModel);
        } else {
            activityCheckoutBinding.outOfPolicyReasonSection.getRoot().findViewById(AppResourceIds.out_of_policy_reason_error).setVisibility(View.VISIBLE);
            checkoutActivityViewModel.setOutOfPolicyReasonLink(getString(ResourceIds3.select_out_of_policy_reason));
            checkoutActivityViewModel.setOutOfPolicyReasonContent(reason);
            checkoutActivityViewModel.setOutOfPolicyPostReason(null);
        }
    }

    /**
     * Requires both responses and static instalment content before the form-of-payment check.
     */
    private boolean validatePlanItOptionsContent(CheckoutResponseModel checkoutResponseModel, RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        return retrieveEligibleFormOfPaymentResponse !=null
                && checkoutResponseModel !=null
                && checkoutResponseModel.hasPlanItContent()
                && validateRetrieveFopResponseForPlanItContent(retrieveEligibleFormOfPaymentResponse);
    }

    /**
     * Valid when the active card has instalment options, or, failing that, when any stored card
     * has them. Example: active card without options and stored cards where the second has options
     * gives true; no active card gives false whatever the stored cards hold.
     */
    private boolean validateRetrieveFopResponseForPlanItContent(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        boolean validPlanItContent = false;

        ActiveCard activeCard = retrieveEligibleFormOfPaymentResponse.getActiveCard();
        if (activeCard == null) {
            return false;
        }

        if (retrieveEligibleFormOfPaymentResponse.getActiveCard().getPlanItOptions() != null) {
            validPlanItContent = true;
        }

        else if (retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments() != null
                && retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments().getStoredCards() != null
                && !retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments().getStoredCards().isEmpty()) {

            validPlanItContent = retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments()
                    .getStoredCards().stream().anyMatch(storedCard -> storedCard.getPlanItOptions() != null);
        }

        return validPlanItContent;
    }

    /**
     * Uses the application theme manager's default style.
     */
    @Override protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Presenter callback after the insurance bypass; opens the payment options screen with the
     * same edit flag.
     */
    @Override public void bypassTripInsuranceSelectionPaymentOptions(final boolean updateCard) {
        showOtherPaymentOptions(updateCard);
    }

    @Override public void completePurchaseAll(PurchaseAllResponse purchaseAllResponse) {
        launchBookingConfirmation(purchaseAllResponse);
    }

    @Override public void dialogNegativeButtonClick() {
        DialogHelper.dismissDialog(backNavigationAlertDialog);
    }

    /**
     * Clears stored card offer banner content for this cart, then returns to the bottom bar hub on
     * its book tab. The flags reuse an existing hub instance and clear activities above it.
     */
    @Override public void dialogPositiveButtonClick() {
        checkoutPresenter.removeAmexBannerContent(sharedPreferences, checkoutModel.getCartId());
        DialogHelper.dismissDialog(backNavigationAlertDialog);
        Intent goToHubIntent = new Intent(CheckoutActivity.this, BottomNavigationBarActivity.class);
        goToHubIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        goToHubIntent.putExtra(BottomNavigationBarActivity.RETAIN_STATE, false);
        goToHubIntent.putExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM, BottomNavigationBarActivity.BOTTOM_BAR_ITEM_BOOK);
        goToHubIntent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM);
        startActivity(goToHubIntent);
    }

    /**
     * The dismiss methods share the single popUpDialog; each clears the field so showPopup can
     * open the next popup.
     */
    @Override public void dismissFareTotalDetailsDialog() {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    /**
     * Pops the top fragment and restores the checkout action bar, which also re-enables Back.
     */
    @Override
    public void dismissPlanIt() {
        getSupportFragmentManager().popBackStack();
        resetActionBar();
    }

    @Override public void dismissPopup(final View popupContent) {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    @Override public void dismissSeatRestrictionsDialog() {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    /**
     * Central refresh for each form-of-payment response. The response is stored and instalment
     * state recomputed before the selected fare and the upsell banners, because both read
     * isPlanItContentVisible and selectedFareOptional. It relies on setCheckoutResponseModel
     * having created the credit, gift card and passenger pieces, and on
     * setIsPlanItEligibleContentPresent having run for this response.
     */
    @Override public void displayEligibleFormOfPayment(RetrieveEligibleFormOfPaymentResponse response) {

        this.retrieveEligibleFormOfPaymentResponse = response;
        loadPlanItPaymentContent(response);
        setSelectedFareOptional();
        renderUpsellPromotions();
        checkoutOmniture.setFormOfPaymentResponse(response);
        checkoutPaymentViewModel = new CheckoutPaymentViewModel(response, checkoutResponseModel, this);
        checkoutActivityViewModel.setPlanItContentVisibility(isPlanItContentVisible);
        checkoutPaymentViewModel.setIsPlanIt(isPlanItContentVisible);
        // Null view models are bound when instalment data is absent, which clears those sections.
        activityCheckoutBinding.fareDetailsSection.planItTotalPriceSection.setViewModel(planItTotalPriceSectionViewModel);
        activityCheckoutBinding.planItSection.setViewModel(checkoutPlanItSectionViewModel);
        checkoutPaymentViewModel.setNewPaymentFlow(true);
        checkoutPaymentViewModel.setZeroDollarTransaction(isZeroDollarTransaction);
        activityCheckoutBinding.setCheckoutActivityViewModel(checkoutActivityViewModel);
        activityCheckoutBinding.setPaymentViewModel(checkoutPaymentViewModel);
        // Runs after instalment visibility is known, because the marketing slot may fall back to
        // the instalment banner.
        renderMarketingBanner(checkoutResponseModel.getRetrieveCartResponse());
        CheckoutStaticContentViewModel checkoutStaticContentViewModel = new CheckoutStaticContentViewModel(checkoutResponseModel, null,
                checkoutOmniture, null, null, trackCheckoutScreenStateCounter);
        activityCheckoutBinding.fareDetailsSection.staticContentSection.setViewModel(checkoutStaticContentViewModel);
        activityCheckoutBinding.fareDetailsSection.setStaticContentViewModel(checkoutStaticContentViewModel);
        // Fare details are rebuilt from the newest trip total; selectedItineraryModel must hold at
        // least one fare.
        renderFareDetailsView(newestTripTotalForAllPaxResponseModel, businessPolicyContentModel, CollectionUtils2.firstOptional(selectedItineraryModel.getFareList()).get(), checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart());
        checkoutBusinessTripViewModel = new CheckoutBusinessTripViewModel(getResources(), response, checkoutResponseModel);
        activityCheckoutBinding.businessTripSection.setViewModel(checkoutBusinessTripViewModel);

        // The trip link user id stored here is copied into the order parameters later by
        // showOtherPaymentOptions and showPaymentCardPicker.
        checkoutModel.setConcurTripLinkUserId(checkoutPaymentViewModel.getConcurTripLinkUserId());

        // The three credit view models get the same response, and the passenger adapter redraws
        // because its rows read the e-credit view model.
        checkoutECreditViewModel.setRetrieveEligibleFormOfPaymentResponse(response);
        checkoutCompanionECreditViewModel.setRetrieveEligibleFormOfPaymentResponse(response);
        checkoutGiftCardViewModel.setRetrieveEligibleFormOfPaymentResponse(response);
        paxAdapter.notifyDataSetChanged();
        List<EdocDetailsViewModel> companionEdocDetailsViewModel = checkoutCompanionECreditViewModel.getAppliedViewModelsForECreditAndECompanionCerts(this, checkoutModel.getCartId(), false);
        Optional<EdocDetailsViewModel> ecertOptional = CollectionUtils2.firstOptional(companionEdocDetailsViewModel);
        // Certificates count as selected when DralavikUtils.isEntOrHrdCode accepts the first
        // applied companion document's type code; with none applied the flag is false.
        checkoutECreditViewModel.setIsCertsSelected(ecertOptional.isPresent() && DralavikUtils.isEntOrHrdCode(ecertOptional.get().getDocumentTypeCode()));
        activityCheckoutBinding.eCreditsSection.getRoot().setVisibility(checkoutECreditViewModel.getSectionVisibility());
        activityCheckoutBinding.fareDetailsSection.getRoot().findViewById(AppResourceIds.applied_dralavik_pricing).setVisibility(checkoutFareDetailViewModel.getAppliedEDocPricingVisibility());
        TextView dralavikTotal = activityCheckoutBinding.fareDetailsSection.getRoot().findViewById(AppResourceIds.dralavik_deduction_total);
        dralavikTotal.setText(checkoutFareDetailViewModel.getDralavikDeductionTotal(this));
        TextView dralavikRemainingTotal = activityCheckoutBinding.fareDetailsSection.getRoot().findViewById(AppResourceIds.dralavik_amount_remaining_total);
        dralavikRemainingTotal.setText(checkoutFareDetailViewModel.getDralavikAmountRemainingTotal());
        RecyclerView ecreditRecyclerView = activityCheckoutBinding.eCreditsSection.getRoot().findViewById(AppResourceIds.applied_ecredits_list);
        // Adapters are replaced on every response. A divider is added only while the list has no
        // decoration, so repeated refreshes do not stack dividers.
        AppliedDralavikAdapter appliedDralavikAdapter = new AppliedDralavikAdapter(checkoutECreditViewModel.getAppliedViewModelsForECreditAndECompanionCerts(this, checkoutModel.getCartId(), true));
        ecreditRecyclerView.setAdapter(appliedDralavikAdapter);
        if (ecreditRecyclerView.getItemDecorationCount() == 0) {
            ecreditRecyclerView.addItemDecoration(new DividerDecoration(this, new Rect(0, 1, 0, 1)));
        }

        RecyclerView ecompanionRecyclerView = activityCheckoutBinding.companionECreditsSection.getRoot().findViewById(AppResourceIds.applied_ecredits_list);
        AppliedDralavikAdapter appliedDralavikCompanionAdapter = new AppliedDralavikAdapter(companionEdocDetailsViewModel);
        ecompanionRecyclerView.setAdapter(appliedDralavikCompanionAdapter);
        if (ecompanionRecyclerView.getItemDecorationCount() == 0) {
            ecompanionRecyclerView.addItemDecoration(new DividerDecoration(this, new Rect(0, 1, 0, 1)));
        }

        RecyclerView giftCardRecyclerView = activityCheckoutBinding.giftCardsSection.getRoot().findViewById(AppResourceIds.applied_gift_cards_list);
        List<EdocDetailsViewModel> giftCardViewModels = checkoutGiftCardViewModel.getAppliedViewModels(this, checkoutModel.getCartId());
        AppliedDralavikAdapter appliedGiftCardsAdapter = new AppliedDralavikAdapter(giftCardViewModels);
        giftCardRecyclerView.setAdapter(appliedGiftCardsAdapter);
        if (giftCardRecyclerView.getItemDecorationCount() == 0) {
            giftCardRecyclerView.addItemDecoration(new DividerDecoration(this, new Rect(0, 1, 0, 1)));
        }

        TextView eCompanionCertExpirationDate = activityCheckoutBinding.companionECreditsSection.getRoot().findViewById(AppResourceIds.ecompanion_booking_message);
        eCompanionCertExpirationDate.setText(checkoutECreditViewModel.getBookingMessageText(response));
        // Add-card and billing taps open card entry for a new card; the contact area edits the
        // active card.
        activityCheckoutBinding.getRoot().findViewById(AppResourceIds.add_new_card).setOnClickListener(v->onAddNewCardClick());
        activityCheckoutBinding.paymentSection.billingAddressInclude.getRoot().setOnClickListener(v->onAddNewCardClick());
        activityCheckoutBinding.paymentSection.contactInclude.getRoot().setOnClickListener(v->onEditCardClick());

        // Screen-state tracking needs both this response and the certificate data. Example: the
        // cart is certificate eligible but eligibility has not arrived, so nothing is tracked
        // here; loadUpgradeCertificateSection tracks later because this response is stored. If
        // eligibility came first, that call skipped tracking and this branch sends it.
        if(trackCheckoutScreenStateCounter == 0) {
            if (upgradeCertificateEligibility != null) {
                CabinUpgradeRequestModel model = new CabinUpgradeRequestModel(upgradeCertificateEligibility, false);
                trackCheckoutScreenState(isPlanItEligibleContentPresent,
                        upgradeCertificateEligibility.shouldShowUpgradeCertificateRequestModel() && model.getCabinUpgradeRequestModelCardType() == CabinUpgradeRequestModelCardType.DEFAULT
                                ? true : false);
                trackCheckoutScreenStateCounter++;
            } else if (checkoutResponseModel != null && !checkoutResponseModel.getRetrieveCartResponse().isUpgradeCertEligible()) {
                // Without upgrade certificate eligibility, the screen state is tracked only when the cart is not upgrade certificate eligible
                trackCheckoutScreenState(isPlanItEligibleContentPresent, false);
                trackCheckoutScreenStateCounter++;
            }
        }
    }

    /**
     * Called once the fare change has been accepted; it retries the purchase with the current
     * insurance view model and wallet flag.
     */
    @Override public void fareChangeConsentSuccess() {
        checkoutPresenter.purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel,saveToWallet);
    }

    /**
     * Scans all upsell banners; if several are selected, the last one wins, and with none the
     * field keeps its value.
     */
    @Override
    public void findPreviousSelectedFareId() {
        CollectionUtils2.forEachInList(upsellBannerModel -> {
            if (upsellBannerModel.isSelected()) {
                previousSelectedFareId = upsellBannerModel.getFareId();
            }
        }, upsellBannerModelList);
    }

    public boolean getIsZeroDollarTransaction() {
        return isZeroDollarTransaction;
    }

    @Override
    public String getStringDash() {
        return getString(ResourceIds3.dash);
    }

    /**
     * Empty when content is not eligible; otherwise the upsell option label from static instalment
     * content.
     */
    public String getUpsellPlanItText() {
        return (isPlanItEligibleContentPresent)? checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().getCheckout().getUpsellOption() : "";
    }

    @Override protected Class<CheckoutModel> getViewModelType() {
        return CheckoutModel.class;
    }

    /**
     * Trip protection counts as answered when its section is hidden or a non-zero option is
     * selected.
     */
    @Override public boolean hasUserSelectedTripInsurance() {
        final boolean tripProtectionHidden = checkoutTripInsuranceViewModel.getTripInsuranceVisibility() == View.GONE;
        final boolean optInSelected = checkoutTripInsuranceViewModel.getTripProtectionSelected() != 0;
        return tripProtectionHidden || optInSelected;
    }

    /**
     * Dismisses the spinner only after the companion request has finished, so the companion fetch
     * keeps it visible until its own state arrives.
     */
    @Override public void hideProgressDialog() {
        if (hasFinishedRetrieveCompanionCall) {
            CustomProgress.dismiss();
        }
    }

    /**
     * The fare rules event also starts a fare rules request, and every event is still forwarded to
     * invokeEvent.
     */
    @Override public void invokeDisclaimerLinkEvent(final String value) {
        if (EVENT_FARE_RULES.equalsIgnoreCase(value)) {
            makeFareRulesRequest();
        }
        invokeEvent(value);
    }

    @Override public void invokeMilesBannerLinkEvent(final String value) {
        openWebUrl(225);
    }

    /**
     * Picks the launch mode for passenger editing. The page data list is built from the passenger
     * details, departure date, position, trip link flag, companions and enterprise flag.
     */
    @Override public void invokePaxEditInformationEvent(BookingPassengerDetailsModel bookingPassengerDetails, int position, final String launchMode) {
        List<String> pageData = new ArrayList<>();
        String jsonBookingPassengerDetailsModel = GsonProvider.getGson().toJson(bookingPassengerDetails);
        pageData.add(jsonBookingPassengerDetailsModel);
        Optional<TripModel> trip = CollectionUtils2.firstOptional(selectedItineraryModel.getTripsList());
        String departureDate = trip.isPresent() ? trip.get().getScheduledDepartureLocalTime() : "";
        pageData.add(departureDate);
        pageData.add(Integer.toString(position));
        pageData.add(String.valueOf(checkoutActivityViewModel.isConcur()));

        if (hasCompanionList()) {
            String companionList = GsonProvider.getGson().toJson(checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel().getCompanionList());
            pageData.add(companionList);
        } else {
            pageData.add(EMPTY_ARRAY);
        }

        if(!StringUtils2.isEmpty(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag())) {
            pageData.add(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag());
        }

        String newLaunchMode;
        // When the last passenger has an empty first name, editing opens in add-info mode whatever
        // mode was requested. The passenger list must not be empty, since lastOptional().get() is
        // called on it.
        if(StringUtils2.isEmpty(CollectionUtils2.lastOptional(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList()).get().getBasicInfo().getName().getFirstName()))
        {
            newLaunchMode = PassengerLaunchMode.ADDINFO.getPassengerLaunchModeLabel();
        } else {
            newLaunchMode = launchMode;
        }

        launchPassengerInformationActivity(position, newLaunchMode);

    }

    /**
     * Opens the passenger screen in not-traveling mode for the given row.
     */
    @Override
    public void invokePaxNotTravelingEvent(BookingPassengerDetailsModel bookingPassengerDetails, int position) {
        List<String> pageData = new ArrayList<>();
        String jsonBookingPassengerDetailsModel = GsonProvider.getGson().toJson(bookingPassengerDetails);
        pageData.add(jsonBookingPassengerDetailsModel);
        Optional<TripModel> trip = CollectionUtils2.firstOptional(selectedItineraryModel.getTripsList());
        String departureDate = trip.isPresent() ? trip.get().getScheduledDepartureLocalTime() : "";
        pageData.add(departureDate);
        if (hasCompanionList()) {
            String companionList = GsonProvider.getGson().toJson(checkoutResponseModel.getPopulatePassengerResponse().getCustomerModel().getCompanionList());
            pageData.add(companionList);
        } else {
            pageData.add(EMPTY_ARRAY);
        }

        if(!StringUtils2.isEmpty(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag())) {
            pageData.add(checkoutResponseModel.getPopulatePassengerResponse().getSmallMediumEnterpriseFlag());
        }

        launchPassengerInformationActivity(position, PassengerLaunchMode.IAMNOTTRAVELING.getPassengerLaunchModeLabel());

    }

    /**
     * Two events open fixed web content, skymiles_program with 93 and rbma_glossary with 36; any
     * other event goes to invokeEvent.
     */
    @Override public void invokeTaxDetailsEvent(final String event) {
        switch (event) {
            case "skymiles_program":
                openWebUrl(93);
                break;
            case "rbma_glossary":
                openWebUrl(36);
                break;
            default:
                invokeEvent(event);
                break;
        }
    }

    /**
     * Routes the link through NativePageRouter, which chooses how to open it.
     */
    @Override public void invokeTripProtectionLinkEvent(final String uri) {
        new NativePageRouter(this, environmentsManager).openUrl(uri);
    }

    /**
     * Applies a trip protection choice to the cart. A repeat of the last handled value, ignoring
     * case, returns early, so rebinding the section does not send the same request twice. The
     * state is updated even when no request follows.
     */
    @Override public void invokeTripProtectionSelectedEvent(final String isSelected) {
        if (isSelected.equalsIgnoreCase(tripInsuranceState)) {
            return;
        }
        tripInsuranceState = isSelected;
        // The error view is hidden through runOnUiThread so the change is made on the main thread,
        // whichever thread calls this.
        if (activityCheckoutBinding.tripProtectionSection.getRoot().findViewById(AppResourceIds.trip_protection_error).getVisibility() == View.VISIBLE) {
            runOnUiThread(() -> activityCheckoutBinding.tripProtectionSection.getRoot().findViewById(AppResourceIds.trip_protection_error).setVisibility(View.GONE));
        }

        // Only the exact string true counts as selected; the product is sent with a removal flag
        // equal to !selected.
        final boolean tripInsuranceSelected = isSelected.equals(TRIP_INSURANCE_SELECTED_TRUE);
        final boolean isDeselected = !tripInsuranceSelected;

        TripInsuranceRequest tripInsuranceRequest;
        RequesterModel requesterModel;
        List<TripInsuranceProductsModel> tripInsuranceProductsModelList = new ArrayList<>();
        tripInsuranceRequest = new TripInsuranceRequest();

        // checkoutModel needs at least one link for the cart id, or get() throws.
        requesterModel = new RequesterModel(CollectionUtils2.firstOptional(checkoutModel.getLinkList()).get().getCartRequestPayload().getCartId());
        // Nothing is sent when the cart has no offer or the offer list is empty.
        if (checkoutResponseModel.getInsuranceOffersProductsModel().isPresent()) {
            Optional<InsuranceOfferModel> insuranceOfferModelOptional = CollectionUtils2.firstOptional(checkoutResponseModel.getInsuranceOffersProductsModel().get().getInsuranceOfferModelList());

            if (insuranceOfferModelOptional.isPresent()) {
                tripInsuranceProductsModelList.add(new TripInsuranceProductsModel(insuranceOfferModelOptional.get().getQuotePackId(), isDeselected));
                tripInsuranceRequest.setRequesterModel(requesterModel);
                tripInsuranceRequest.setTripInsuranceProductsModel(tripInsuranceProductsModelList);
                checkoutPresenter.addOrRemoveTripInsurance(checkoutModel.getCacheKey(), "VS", tripInsuranceRequest);

                // The local choice and the credit sections update right after the request is sent,
                // without waiting for its answer; setTripInsuranceResponseModel then reloads the
                // trip total.
                checkoutTripInsuranceViewModel.setTripProtectionSelected(CheckoutTripInsuranceViewModel.fromBoolean(tripInsuranceSelected));
                if (checkoutECreditViewModel != null) {
                    checkoutECreditViewModel.updateSectionForTripInsuranceSelection(checkoutTripInsuranceViewModel.getTripProtectionSelected());
                }
                if (checkoutCompanionECreditViewModel != null) {
                    checkoutCompanionECreditViewModel.updateSectionForTripInsuranceSelection(checkoutTripInsuranceViewModel.getTripProtectionSelected());
                }
                if (checkoutGiftCardViewModel != null) {
                    checkoutGiftCardViewModel.updateSectionForTripInsuranceSelection(checkoutTripInsuranceViewModel.getTripProtectionSelected());
                }
            }
        }
    }

    /**
     * The airline_ui_complimentary_upgrade flag chooses which preference screen opens. Both get
     * the current preference view model as JSON, and the result comes back through
     * doCheckoutResultActions.
     */
    @Override public void invokeUpgradeLinkEvent() {
        Intent intent;
        if( environmentsManager.isFeatureEnabled("airline_ui_complimentary_upgrade")) {
            intent = new Intent(this, CheckoutComplimentaryUpgradePreferenceActivity.class);
        }else{
            intent = new Intent(this, CheckoutUpgradePreferenceActivity.class);
        }
        String displayUpgradeRequest = GsonProvider.getGson().toJson(upgradePreferenceViewModel);
        intent.putExtra(EVENT_REQUEST_UPGRADE, displayUpgradeRequest);
        startActivityForResult(intent, REQUEST_CODE_UPGRADE_REQUEST_ACTIVITY_CALLBACK);
    }

    /**
     * paxAdapter exists only after renderPaxView, so this needs a loaded cart.
     */
    @Override public boolean isPassengerInfoValid() {
        return paxAdapter.validatePassengers();
    }

    /**
     * Checks run in order: passengers, then trip protection, then the picker opens. Example:
     * protection unanswered with an offer present; the first tap shows the error, which raises the
     * bypass flag, and the second tap passes the protection check and opens the picker.
     */
    @Override public void launchPaymentCardPicker() {
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (!hasUserSelectedTripInsurance() && !shouldDoTripInsuranceBypassCall()) {
            showTripProtectionNotSelected();
        } else {
            showPaymentCardPicker();
        }
    }
    /**
     * Adds the change-state modal over checkout on the back stack when a state is present. A
     * non-cancelable state also disables Back through setUpPlanItActionBar.
     */
    public void launchPlanItChangeStateModalFragment(Optional<PlanItModalState> modalStateOptional, PlanItModalContent modalContent) {
        if(modalStateOptional.isPresent()) {
            PlanItChangeStateModalFragment planItChangeStateModalFragment = new PlanItChangeStateModalFragment();
            PlanItChangeStateModalViewModel planItChangeStateModalViewModel = new PlanItChangeStateModalViewModel(modalContent,
                    modalStateOptional.get(), this);
            planItChangeStateModalFragment.viewModel = planItChangeStateModalViewModel;
            setUpPlanItActionBar(modalContent.getTitle(), modalStateOptional.get().isCancelable());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(AppResourceIds.checkout_fragment_container, planItChangeStateModalFragment);
            transaction.addToBackStack(null).commit();
        }
    }
    /**
     * Builds the selection screen's view model and adds it over checkout on the back stack. The
     * total shown is the newest trip total's due amount. isUpsellChanged, modalContent and
     * modalStateOptional are read from fields at this moment, so they carry the modal held back by
     * loadPlanItChangeStateModal.
     */
    @Override
    public void launchPlanItSelection(@Nullable PlanItOptions planItOptions, @NonNull PlanItOptionsContent options, @NonNull String termsAndConditionsTitle, @NonNull String termsAndConditionsCheckBoxText, @NonNull String termsAndConditionsBodyText, @NonNull String learnMoreUrl, @Nullable String offerTerms, @Nullable String eCancelUrl, @Nullable Fare fare,boolean isVisible, @Nullable  String currentPlanItOption, @Nullable PaymentCard activeCard, boolean isPlanIt, @Nullable String modalStateId) {
        final String baseFare = CheckoutFareDetailBaseViewModel.getFormattedTotal(Optional.fromNullable(newestTripTotalForAllPaxResponseModel.getTotalAmountDueModel().getCurrencyModel()), this);
        PlanItOptionsSelectionFragmentViewModel viewModel = new PlanItOptionsSelectionFragmentViewModel.Builder()
                .withPlanItOptions(planItOptions)
                .withPlanItOptionsContent(options)
                .withTermsAndConditionsTitle(termsAndConditionsTitle)
                .withTermsAndConditionsHeader(termsAndConditionsCheckBoxText)
                .withTermsAndConditionsBody(termsAndConditionsBodyText)
                .withOfferTermsTitle(learnMoreUrl)
                .withOfferTerms(offerTerms)
                .withEConsentUrl(eCancelUrl)
                .withSelectedFare(fare)
                .withSelectedPlanOptionId(currentPlanItOption)
                .withIsSectionVisible(isVisible)
                .withHandler(this)
                .withIsUpsellPlanItOptionSelected(isPlanIt)
                .withActiveCard(activeCard)
                .withTotalAmountDue(baseFare)
                .withModalStateId(modalStateId)
                .withIsUpsellChanged(isUpsellChanged)
                .withModalContent(modalContent)
                .withModalStateOptional(modalStateOptional)
                .build();

        PlanItSelectionFragment fragment = new PlanItSelectionFragment();
        fragment.setViewModel(viewModel);
        setUpPlanItActionBar(options.getHeader(), true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(AppResourceIds.checkout_fragment_container, fragment, null);
        transaction.addToBackStack(null).commit();
    }
    /**
     * Clears the modal state id so the selection opened from an upsell banner carries no
     * change-state modal.
     */
    @Override
    public void launchPlanItSelectionWithUpsell() {
        planItModalStateId = "";
        launchPlanIt();
    }
    /**
     * Adds the terms screen over the current fragment, with the view model's header as the title
     * and Back enabled.
     */
    @Override
    public void launchPlanItTermsAndConditions(@Nonnull PlanItTermsAndConditionsViewModel viewModel) {
        PlanItTermsAndConditionsFragment fragment = new PlanItTermsAndConditionsFragment();
        fragment.setViewModel(viewModel);
        setUpPlanItActionBar(viewModel.getHeader(), true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(AppResourceIds.checkout_fragment_container, fragment);
        transaction.addToBackStack(null).commit();
    }

    /**
     * Opens details for one applied document with the e-credit passenger list, under request code
     * 4389.
     */
    @Override public void launchViewDetails(DralavikResponseModel dralavikResponseModel) {
        Intent intent = new Intent(this, DralavikMainActivity.class);

        intent.putExtra("edoc_item_view_model", dralavikResponseModel);
        intent.putExtra(DralavikMainActivity.DRALAVIK_CART_ID, checkoutModel.getCartId());
        List<DralavikPassengerModel> passengersModelList = checkoutECreditViewModel.getDralavikPassengersList();
        intent.putExtra("passenger_list", new ArrayList<>(passengersModelList));
        startActivityForResult(intent, 4389);
    }

    /**
     * Delegates to loadPlanItChangeStateModal, which applies the toggle and content checks.
     */
    @Override
    public void loadPlanItModalStateFragment(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        loadPlanItChangeStateModal(retrieveEligibleFormOfPaymentResponse);
    }

    /**
     * Stores the eligibility whatever it is. When the request model should show, it stores the
     * brands, shows the card and draws the certificate view; otherwise it hides the card. Either
     * branch sends screen-state tracking if it has not been sent and a form-of-payment response is
     * already stored.
     */
    @Override public void loadUpgradeCertificateSection(UpgradeCertificateEligibility upgradeCertEligibility) {
        ComposeView composeView = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.upgrade_certificate_compose_view);
        CardView cardViewLayout = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.upgrade_certificate_card);
        this.upgradeCertificateEligibility = upgradeCertEligibility;
        if (upgradeCertEligibility != null && upgradeCertEligibility.shouldShowUpgradeCertificateRequestModel()) {
            this.availableBrands = upgradeCertEligibility.getBrands();
            cardViewLayout.setVisibility(View.VISIBLE);
            boolean isExpCheckoutEligible = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout();
            CabinUpgradeRequestModel model = new CabinUpgradeRequestModel(upgradeCertEligibility, isExpCheckoutEligible);
            if(trackCheckoutScreenStateCounter == 0 && retrieveEligibleFormOfPaymentResponse != null) {
                trackCheckoutScreenState(isPlanItEligibleContentPresent, model.getCabinUpgradeRequestModelCardType() == CabinUpgradeRequestModelCardType.DEFAULT?
                        true : false);
                trackCheckoutScreenStateCounter++;
            }
            CheckoutUpsellInflater checkoutUpsellInflater = new CheckoutUpsellInflater();
            checkoutUpsellInflater.inflateCertView(composeView, model,checkoutOmniture,()->{
                onAddOrEditUpgradeCertRequest(model.getUpgradeCertificateEligibility());
                return Unit.INSTANCE;
            } );
        } else {
            if(trackCheckoutScreenStateCounter == 0 && retrieveEligibleFormOfPaymentResponse != null){
                trackCheckoutScreenState(isPlanItEligibleContentPresent, false);
                trackCheckoutScreenStateCounter++;
            }
            cardViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling authentication only hides the spinner; the form of payment is not refreshed.
     */
    @Override public void on3dsCancel() {
        hideProgressDialog();
    }

    /**
     * A failure refreshes the form of payment before showing the error, so the payment section is
     * reloaded for another attempt. The dialog is posted to the main thread.
     */
    @Override public void on3dsFailure(String errorCode, String errorMessage) {
        renderPayment(false);
        hideProgressDialog();
        NetworkError networkError = new NetworkError(null, errorMessage, errorCode);
        runOnUiThread(() -> showErrorDialog(networkError));
    }

    /**
     * Stores the reference from authentication on checkoutModel, where purchaseAll picks it up.
     */
    @Override public void on3dsSuccess(String paymentReferenceId) {
        checkoutModel.setPaymentReferenceId(paymentReferenceId);
        checkoutPresenter.purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel,saveToWallet);
    }

    /**
     * Request 5150 with data reads the web view close URL. The status becomes the URL's respCode
     * parameter when AmexCardApplicationStatus finds a response code in it, otherwise NOT_APPLIED.
     * The status goes onto checkoutModel and the cart reloads.
     */
    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5150 && data != null) {
            String closeUrl = null;
            if (data.hasExtra("web_view_close_url")) {
                closeUrl = data.getStringExtra("web_view_close_url");
            }
            amexCardApplicationStatus = "NOT_APPLIED";
            if (AmexCardApplicationStatus.isApplicationResponseCodePresent(closeUrl)) {
                amexCardApplicationStatus = Uri.parse(closeUrl).getQueryParameter("respCode");
            }
            checkoutModel.setAmexCardApplicationStatus(amexCardApplicationStatus);
            checkoutPresenter.loadCartData(checkoutModel);
        }
        else if (requestCode == UPGRADE_CERT_REQUEST_CODE && resultCode == 995 && data != null) {

            upgradeCertificateEligibility = IntentCompat.getParcelableExtra(data, "UPGRADE_CERT_ELIGIBILITY", UpgradeCertificateEligibility.class);

            if (upgradeCertificateEligibility != null) {
                ComposeView composeView = activityCheckoutBinding.getRoot().findViewById(AppResourceIds.upgrade_certificate_compose_view);
                boolean isExpCheckoutEligible = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout();
                CabinUpgradeRequestModel model = new CabinUpgradeRequestModel(upgradeCertificateEligibility, isExpCheckoutEligible);
                CheckoutUpsellInflater checkoutUpsellInflater = new CheckoutUpsellInflater();
                checkoutUpsellInflater.inflateCertView(composeView, model,checkoutOmniture,()->{
                    onAddOrEditUpgradeCertRequest(upgradeCertificateEligibility);
                    return Unit.INSTANCE;
                } );
            }
        }
        else {
            doCheckoutResultActions(requestCode, resultCode, data);
        }
    }

    /**
     * The presenter starts the add flow with the booking passengers and fare details; it comes
     * back through startECreditECertAddFlow.
     */
    public void onAddECreditClick(View view) {
        checkoutPresenter.startAddECreditECerts(this, checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails(), checkoutFareDetailViewModel);
    }

    public void onAddGiftCardClick(View view) {
        checkoutPresenter.startAddGiftCards(this, checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails(), checkoutFareDetailViewModel);
    }

    @Override public void onAddNewCardClick() {
        onClickOtherPaymentOptions(false);
    }

    /**
     * Back is ignored while a non-cancelable modal is up. A change-state modal on top is popped
     * with the booking title restored and returns early. Leaving the selection screen after an
     * upsell change re-sends the upsell request before popping. With no fragments left the
     * leave-booking dialog is shown instead.
     */
    @Override public void onBackPressed() {
        if(!isBackPressEnabled) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(AppResourceIds.checkout_fragment_container);
        if (fragment instanceof PlanItChangeStateModalFragment) {
            setUpPlanItActionBar(getString(ResourceIds3.title_book_reservation), true);
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (fragment instanceof PlanItSelectionFragment && isUpsellChanged) {
            callSeatUpsellUpgradeApi();
        }

        if (getSupportFragmentManager().getBackStackEntryCount() == BACK_STACK_COUNT_0) {
            showBackButtonDialog();
        } else {
            getSupportFragmentManager().popBackStack();
            resetActionBar();
        }
    }

    @Override public void onClick(final int flightIndex) {
        checkoutOmniture.trackFlightSummaryDetailsClick();
        launchFlightDetails(flightIndex);
    }

    /**
     * Calls the same script function that the error dialogs' new-search actions call.
     */
    public void onClickModifySearchButton(final View view) {
        getRhino().callJsFunction("delta.startFlightSearch");
    }

    /**
     * Checks run in order: passengers, then trip protection. With the bypass active, the presenter
     * handles the insurance bypass and later calls bypassTripInsuranceSelectionPaymentOptions;
     * otherwise the options screen opens directly.
     */
    public void onClickOtherPaymentOptions(final boolean editPaymentCard) {
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (!hasUserSelectedTripInsurance() && !shouldDoTripInsuranceBypassCall()) {
            showTripProtectionNotSelected();
        } else if (shouldDoTripInsuranceBypassCall()) {
            checkoutPresenter.bypassTripInsuranceSelectionForOtherPayments(checkoutModel, checkoutResponseModel, editPaymentCard);
        } else {
            showOtherPaymentOptions(editPaymentCard);
        }
    }

    /**
     * Passengers must be valid first. A brand with seat restrictions shows the restrictions popup,
     * and any other brand opens the seat map.
     */
    public void onClickSelectSeats(final View view) {
        checkoutOmniture.trackSelectSeats();
        List<Fare> fareList = selectedItineraryModel.getFareList();
        Brand selectedBrand = checkoutPresenter.getSeatRestrictionsBrandModel(fareList);
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (selectedBrand.isSeatRestrictions()) {
            showSeatRestrictionsDialog(selectedBrand);
        } else {
            launchInteractiveSeatMap();
        }
    }

    /**
     * Runs the submit checks in order: passengers, out-of-policy reason, trip protection, legal
     * mandate checkbox. Then zero-dollar carts purchase without a card, a missing card opens card
     * entry or the insurance bypass, and a valid CVV lets the presenter purchase or authenticate
     * first. An invalid CVV moves focus to the security code field.
     */
    public void onClickSubmitPaymentButton(final View view) {
        checkoutOmniture.trackSubmitPaymentClick();
        if (!isPassengerInfoValid()) {
            showPassengerErrorDialog();
        } else if (checkoutActivityViewModel.isOutOfPolicyReasonSectionVisible() && !isOutOfPolicyEntered()) {
            showOutOfPolicySectionError();
        } else if (!hasUserSelectedTripInsurance() && !shouldDoTripInsuranceBypassCall()) {
            showTripProtectionNotSelected();
        } else if (checkoutResponseModel.getRetrieveCartResponse().isLegalMandate() && !checkoutActivityViewModel.isChinaCheckBoxChecked()) {
            showChinaCheckboxNotCheckedError();
        } else if (isZeroDollarTransaction) {
            checkoutPresenter.doPurchaseAll(checkoutModel, checkoutResponseModel, checkoutPaymentViewModel, passengersModel, checkoutTripInsuranceViewModel);
        } else if (checkoutPaymentViewModel.getActiveCard() == null) {
            if (shouldDoTripInsuranceBypassCall()) {
                checkoutPresenter.bypassTripInsuranceSelectionForOtherPayments(checkoutModel, checkoutResponseModel, false);
            } else {
                showOtherPaymentOptions(false);
            }
        } else if (checkoutPaymentViewModel.isValidCVV()) {
            checkoutPresenter.doPurchaseAllOrAuthenticatePayment(checkoutModel, checkoutResponseModel, checkoutPaymentViewModel, passengersModel, checkoutTripInsuranceViewModel);
        } else {
            View securityCode = activityCheckoutBinding.paymentSection.getRoot().findViewById(AppResourceIds.security_code);
            securityCode.getParent().requestChildFocus(view, activityCheckoutBinding.paymentSection.getRoot().findViewById(AppResourceIds.security_code));
        }
    }

    /**
     * Creates the presenter and its collaborators, then starts the first cart load.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = SharedPreferenceStore.getInstance(this);
        String paymentReferenceId = sharedPreferences.getString("paymentReferenceId", "");
        // A payment reference left in preferences raises the dralavik reinitialize flag, and the
        // reference is then removed. This happens once per stored reference.
        if (!StringUtils2.isEmpty(paymentReferenceId)) {
            sharedPreferences.putBoolean("KEY_DRALAVIK_REINITIALIZE_BOOKING", true);
            sharedPreferences.remove("paymentReferenceId");
        }
        // The authenticator reports to this activity as its listener, so the on3dsSuccess,
        // on3dsFailure and on3dsCancel methods are called here.
        activityCheckoutBinding = DataBindingUtil.setContentView(this, ResourceIds2.activity_checkout);
        ThreeDsAuthenticator.Builder authenticateBuilder = new ThreeDsAuthenticator.Builder();
        authenticateBuilder.withActivity(this);
        authenticateBuilder.withApiKey("DCOM");
        authenticateBuilder.withMerchantId("Booking");
        authenticateBuilder.withListener(this);
        ThreeDsAuthenticator threeDsAuthenticator = authenticateBuilder.build();
        // Screen metrics are measured once here and handed to the presenter.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        String amexSessionId = sharedPreferences.getString("KEY_AMEX_SESSION_ID", SharedPreferenceManager.NO_VALUE);
        checkoutOmniture = new CheckoutOmniture(DeltaApplication.getInstance(), new AppAnalytics(), new TrackerUtils(DeltaApplication.getInstance(), DeviceInfoProvider.get(), AppInfo2.from(this)));
        // Both data sources run their work on the IO dispatcher; the newer one adds the injected
        // authorisation header interceptor.
        CheckoutLegacyDatasource checkoutLegacyDatasource = new CheckoutLegacyDatasource(Dispatchers.getIO());
        CheckoutDatasource checkoutDatasource = new CheckoutDatasource(Dispatchers.getIO(), authorisationHeaderInterceptor);
        checkoutPresenter = new CheckoutPresenter(checkoutLegacyDatasource, checkoutDatasource, this, threeDsAuthenticator, PaymentManager.create(this),
                displayMetrics, togglesManager);
        checkoutPresenter.setAmexSessionId(amexSessionId);

        // Starts with no offer format and selection 0. setCheckoutResponseModel reads that 0 to
        // request the form of payment at once.
        checkoutTripInsuranceViewModel = new CheckoutTripInsuranceViewModel(null, 0, this);
        actionBannerListener = new CardOfferLauncher(this);

        contentHostUrl = environmentsManager.getCdnUrl();
        // Without the checkout_model extra no cart is requested here; onRender can supply a model
        // later.
        checkoutModel = getIntent().getParcelableExtra("checkout_model");
        corporateDisplayName = getIntent().getStringExtra("businessHeaderCompanyName");
        isBusinessBooking = getIntent().getBooleanExtra("businessBooking",false);
        if (checkoutModel != null) {
            checkoutPresenter.loadCartData(checkoutModel);
        }
    }

    @Override public void onEditCardClick() {
        onClickOtherPaymentOptions(true);
    }

    public void onPlanItChangeStateModalCancelButtonClick() {

    }

    /**
     * No dialogs are rendered besides the security-code dialog in createDialog.
     */
    @Override protected AbstractNativeUiActivity.Dialog onRenderDialog(final String eventName, final String typeId, final JsObject data) {
        return null;
    }

    /**
     * Handles three partial-render events: a payment refresh, a passenger refresh that reloads the
     * whole cart, and an upgrade preference update from JSON. Any other view type reports
     * RenderStatus.ERROR.
     */
    @Override
    protected RenderStatus onRenderPartial(final String viewType, final String viewData) {
        switch (viewType) {
            case EVENT_REFRESH_ELIGIBLE_FORM_OF_PAYMENT:
                renderPayment(false);
                return RenderStatus.COMPLETE;
            case EVENT_REFRESH_PASSENGERS:
                refreshPassengersEvent();
                return RenderStatus.COMPLETE;
            case EVENT_UPDATE_CABIN_UPGRADE_PREFERENCE:
                upgradePreferenceViewModel = GsonProvider.getGson().fromJson(viewData, UpgradePreferenceViewModel.class);
                checkoutPresenter.setUpgradePreferenceViewModel(upgradePreferenceViewModel);
                return RenderStatus.COMPLETE;
            default:
                return RenderStatus.ERROR;
        }
    }

    /**
     * Restores only the field; the cart load in onCreate has already used the intent extra by
     * then. API 33 and later use the typed getParcelable overload.
     */
    @Override protected void onRestoreInstanceState(@NonNull final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            checkoutModel = savedInstanceState.getParcelable(CHECK_OUT_MODEL, CheckoutModel.class);
        } else {
            checkoutModel = savedInstanceState.getParcelable(CHECK_OUT_MODEL);
        }
    }

    /**
     * Revalidation reloads the whole cart through onRender.
     */
    @Override public void onRevalCalled() {
        onRender(checkoutModel);
    }

    @Override protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CHECK_OUT_MODEL, checkoutModel);
    }

    @Override
    public void onSecurityCodeToolTipClick() {
        invokeEvent(EVENT_SECURITY_ICON_CLICK);
    }

    /**
     * Builds a fresh mileage view model from the cart's loyalty data, tracks the tap and shows it
     * in the shared popup.
     */
    @Override public void onShowMileageDetails() {
        MileageDetailsBinding mileageDetailsBinding = (MileageDetailsBinding) DataBindingUtil.inflate(
                getLayoutInflater(),
                ResourceIds2.mileage_details_dialog,
                null,
                false
        );

        CheckoutMileageEstimateViewModel checkoutMileageEstimateViewModel = new CheckoutMileageEstimateViewModel(
                checkoutResponseModel.getLoyaltyMileageInfoResponse(),
                passengersModel,
                checkoutResponseModel.getPopulatePassengerResponse().getSkyMilesNumber());
        mileageDetailsBinding.setViewModel(checkoutMileageEstimateViewModel);
        mileageDetailsBinding.setDetailsHandler(this);
        checkoutOmniture.trackViewMilesDetailsClick();
        showPopup(mileageDetailsBinding.getRoot());
    }

    /**
     * Lists every applied e-credit in a dialog fragment, which is tagged so the fragment manager
     * can find it.
     */
    public void onViewAllAppliedCreditsClick(View view) {
        List<EdocDetailsViewModel> edocDetailsViewModels = checkoutECreditViewModel.getAppliedViewModels(this, checkoutModel.getCartId());
        AppliedDralavikDialogFragment appliedDralavikDialogFragment = AppliedDralavikDialogFragment.newInstance(edocDetailsViewModels, null);
        appliedDralavikDialogFragment.show(getSupportFragmentManager(), AppliedDralavikDialogFragment.TAG);
    }

    public void onViewAllGiftCardsClick(View view) {
        List<EdocDetailsViewModel> edocDetailsViewModels = checkoutGiftCardViewModel.getAppliedViewModels(this, checkoutModel.getCartId());
        AppliedDralavikDialogFragment appliedDralavikDialogFragment = AppliedDralavikDialogFragment.newInstance(edocDetailsViewModels, null);
        appliedDralavikDialogFragment.show(getSupportFragmentManager(), AppliedDralavikDialogFragment.TAG);
    }

    @Override public void refreshRetrieveEligibleFop() {
        renderPayment(false);
    }

    /**
     * Starts the purchase with the current wallet flag, without the card presentation flag.
     */
    public void renderPurchaseConfirmation(final View view) {
        checkoutPresenter.purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel,saveToWallet);
    }

    /**
     * Restores the checkout title and up button, and always re-enables Back, even without an
     * action bar.
     */
    public void resetActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.checkout_title);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        isBackPressEnabled = true;
    }

    /**
     * The non-legacy miles banner view model (CheckoutMilesBannerViewModel) is the only one given
     * this screen as a booking.checkout.FareDetailView, and it raises only
     * invokeMilesBannerLinkEvent; this screen's upsell banners call seatUpsellOnClick(fareId,
     * upsellOption) instead.
     */
    @Override
    public void seatUpsellOnClick(int promoPosition) {
    }

    /**
     * Requests the upsell fare for the cart. The fare id must be numeric, since Integer.parseInt
     * throws NumberFormatException otherwise, and checkoutModel needs at least one link.
     * setUpsellFareResponseModel reloads the cart when the answer arrives.
     */
    @Override
    public void seatUpsellOnClick(String fareId, String upsellOption) {
        UpsellFareRequest upsellFareRequest = new UpsellFareRequest(CollectionUtils2.firstOptional(checkoutModel.getLinkList()).get().getCartRequestPayload().getCartId(),
                Integer.parseInt(fareId), upsellOption);
        checkoutPresenter.getUpsellFareRequest(checkoutModel.getCacheKey(), upsellFareRequest);
    }

    /**
     * Lets tests replace the presenter that onCreate creates.
     */
    @RestrictTo(RestrictTo.Scope.TESTS) public void setCheckoutPresenter(final CheckoutPresenter checkoutPresenter) {
        this.checkoutPresenter = checkoutPresenter;
    }

    /**
     * Accepts a cart response and renders every section from it.
     */
    @Override public void setCheckoutResponseModel(final CheckoutResponseModel checkoutResponseModel) {
        // A response without a cart or flight product cart is ignored whole, leaving the previous
        // screen state untouched.
        if (checkoutResponseModel != null && checkoutResponseModel.getRetrieveCartResponse() != null && checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart() != null) {
            this.checkoutResponseModel = checkoutResponseModel;
            getCompanionDataForLoggedInUser();
            // Runs before the itinerary fields below are assigned; loadUpgradeCertificateSection
            // does not read them.
            renderUpgradeCert();
            flightProductCartModel = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart();
            // Requires at least one selected itinerary and one passenger, since get() throws on an
            // absent Optional.
            selectedItineraryModel = CollectionUtils2.firstOptional(flightProductCartModel.getSelectedItineraryList()).get();
            passengersModel = CollectionUtils2.firstOptional(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList()).get();
            checkoutModel.setPriceType(flightProductCartModel.getPriceType());
            checkoutOmniture.setCheckoutResponseModel(this.checkoutResponseModel);

            setUpgradePreferenceViewModel(checkoutResponseModel.getUpgradeEligibility());
            checkoutActivityViewModel = new CheckoutActivityViewModel(checkoutResponseModel, checkoutModel.getBusinessBannerText(), environmentsManager, getUpgradeCertificateRequestTitle());
            if(isBusinessBooking)
                renderBusinessHeaderView();
            renderInternalReferenceSection(checkoutResponseModel);

            renderDisclaimer(checkoutResponseModel.getRetrieveCartResponse());

            List<Fare> fareList = selectedItineraryModel.getFareList();
            Brand selectedBrand = checkoutPresenter.getSeatRestrictionsBrandModel(fareList);
            activityCheckoutBinding.selectSeatsSection.setViewModel(new CheckoutSelectSeatViewModel(getResources(),
                    checkoutResponseModel.getRetrieveCartResponse().getSeatItemsList(),
                    selectedBrand.isSeatRestrictions(),
                    togglesManager.isFeatureEnabled("seat_selectable")));

            renderTripSummary(checkoutResponseModel.getRetrieveCartResponse());

            // The credit and gift card view models must exist before renderPaxView, which reads
            // the e-credit one, and before displayEligibleFormOfPayment fills them.
            renderECreditSection();

            renderCompanionECreditsSection();

            renderGiftCardsSection();
            renderPaxView(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails());
            TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();
            // The trip total is read without a null check here, so a response must carry one.
            isZeroDollarTransaction = tripTotalForAllPaxResponseModel.isZeroDollarTransaction();
            if (checkoutPaymentViewModel != null) {
                checkoutPaymentViewModel.setZeroDollarTransaction(isZeroDollarTransaction);
            }

            if (checkoutResponseModel.getTripTotalForAllPaxResponseModel() != null) {
                newestTripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();
            }

            if (!CollectionUtils2.isEmpty(checkoutResponseModel.getRetrieveCartResponse().getSeatItemsList())) {
                renderSelectedSeats();
            }

            if (checkoutResponseModel.getCheckoutStaticContentModel() != null)
                businessPolicyContentModel = checkoutResponseModel.getCheckoutStaticContentModel().getBusinessPolicyContent();

            renderMileageEstimator(checkoutResponseModel.getLoyaltyMileageInfoResponse(), passengersModel, checkoutResponseModel.getPopulatePassengerResponse().getSkyMilesNumber());

            renderTripInsurance(checkoutResponseModel.getInsuranceOffersProductsModel(), false);

            // With no protection choice the form of payment is requested now. With a choice,
            // renderTripInsurance has re-sent it, and the refresh waits for
            // setTripTotalForAllPaxResponseModel.
            if (checkoutTripInsuranceViewModel.getTripProtectionSelected() == 0) {
                renderPayment(true);
            }

            renderAmexFastActionBanner();
            getInsufficientMilesVisibility(checkoutResponseModel.getRetrieveCartResponse().isInsufficientMiles());
            // The reference link and the out-of-policy view are wired only when business policy
            // applies, and the reason view only when its section is visible.
            if (isBusinessPolicyAvailable(checkoutResponseModel)) {
                InternalReferenceNumberModel internalReferenceNumberModel = getInternalReferenceNumberDetails(checkoutResponseModel);
                internalReferenceNumberModel.setReferenceNumber("");
                renderAddInternalReferenceView(internalReferenceNumberModel);
                if (checkoutActivityViewModel.isOutOfPolicyReasonSectionVisible()) {
                    renderOutOfPolicyView(businessPolicyContentModel.getOutOfPolicyReason());
                }
            }
        }
    }

    /**
     * Records whether this response can show instalments; displayEligibleFormOfPayment reads the
     * result, so it must be set for the response first.
     */
    @Override
    public void setIsPlanItEligibleContentPresent(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        boolean isPlanItToggleOn = isPlanItToggleOn();
        isPlanItEligibleContentPresent = isPlanItToggleOn && validatePlanItOptionsContent(checkoutResponseModel, retrieveEligibleFormOfPaymentResponse);
    }

    /**
     * Any insurance answer triggers a fresh trip total, which arrives in
     * setTripTotalForAllPaxResponseModel.
     */
    @Override public void setTripInsuranceResponseModel(final TripInsuranceResponseModel ignored) {
        checkoutPresenter.loadTripTotalForAllPax(checkoutModel);
    }

    /**
     * Applies a new trip total without reloading the cart: policy content, zero-dollar flag,
     * protection total, then a rebuilt fare section. The argument must not be null.
     */
    @Override public void setTripTotalForAllPaxResponseModel(final TripTotalForAllPaxResponseModel newestTripTotalForAllPaxResponseModel) {
        if (checkoutResponseModel.getCheckoutStaticContentModel() != null) {
            businessPolicyContentModel = checkoutResponseModel.getCheckoutStaticContentModel().getBusinessPolicyContent();
        }

        isZeroDollarTransaction = newestTripTotalForAllPaxResponseModel.isZeroDollarTransaction();
        if (checkoutPaymentViewModel != null) {
            checkoutPaymentViewModel.setZeroDollarTransaction(isZeroDollarTransaction);
        }

        if (checkoutFareDetailViewModel != null && newestTripTotalForAllPaxResponseModel.getTripProtectionTotalModel() != null) {
            checkoutFareDetailViewModel.setTripProtectionTotalModel(newestTripTotalForAllPaxResponseModel.getTripProtectionTotalModel());
        }

        this.newestTripTotalForAllPaxResponseModel = newestTripTotalForAllPaxResponseModel;
        renderFareDetailsView(newestTripTotalForAllPaxResponseModel, businessPolicyContentModel, CollectionUtils2.firstOptional(selectedItineraryModel.getFareList()).get(), checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart());
        // A non-zero protection choice refreshes the form of payment here, the path taken when
        // setCheckoutResponseModel skipped it.
        if (checkoutTripInsuranceViewModel.getTripProtectionSelected() != 0) {
            renderPayment(true);
        }
    }

    /**
     * Sets the title and up button for an instalment screen. Passing false also blocks
     * onBackPressed until Back is enabled again. Without an action bar nothing changes, including
     * isBackPressEnabled.
     */
    public void setUpPlanItActionBar(String title, boolean isBackButtonEnabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setHomeButtonEnabled(isBackButtonEnabled);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isBackButtonEnabled);
            isBackPressEnabled = isBackButtonEnabled;
        }
    }

    @Override public void setUpsellChanged(boolean changed) {
        isUpsellChanged = changed;
    }

    /**
     * An upsell fare answer reloads the whole cart so every section reflects the new fare.
     */
    @Override public void setUpsellFareResponseModel(final UpsellFareResponseModel ignored) {
        checkoutPresenter.loadCartData(checkoutModel);
    }

    @Override public boolean shouldDoTripInsuranceBypassCall() {
        // Returns false when the response carries no insurance offers, and true only when there is
        // at least one offer and the bypass flag is raised.
        if (!checkoutResponseModel.getInsuranceOffersProductsModel().isPresent()) {
            return false;
        }
        Optional<InsuranceOfferModel> insuranceOfferModelOptional = CollectionUtils2.firstOptional(checkoutResponseModel.getInsuranceOffersProductsModel().get().getInsuranceOfferModelList());
        // The field is raised by renderTripInsurance when the edoc insurance section is hidden and
        // by showTripProtectionNotSelected.
        return insuranceOfferModelOptional.isPresent() && shouldDoTripInsuranceBypassCall;
    }

    /**
     * The confirm action purchases with the card presentation flag set to true; the other action
     * calls the new-search script function.
     */
    @Override public void showCreditCardPresentationDialog() {
        CreditCardPresentationUtil.createCreditCardPresentationDialog(this,
                v -> checkoutPresenter.purchaseAll(checkoutModel, true, checkoutTripInsuranceViewModel,saveToWallet),
                v -> getRhino().callJsFunction("delta.startFlightSearch"), DeltaApplication.getAppThemeManager().getDefaultStyle()).show();
    }

    @Override public void showDralaVikInvalidPaymentDialog() {
        DialogHelper.showMessageDialog(this, getString(ResourceIds3.dralavik_invalid_payment_message), getString(ResourceIds3.dralavik_invalid_payment_title), ResourceIds3.ok, null);
    }

    /**
     * Clears the payment progress message first. Recoverable errors get an OK dialog. Others also
     * clear stored card offer banner content and offer only a new search in a non-cancelable
     * dialog.
     */
    @Override public void showErrorDialog(@NonNull final NetworkError networkError) {
        TextView progress = activityCheckoutBinding.paymentSection.getRoot().findViewById(AppResourceIds.payment_message);
        progress.setText("");
        if (networkError.isRecoverable()) {
            DialogHelper.showMessageDialog(
                    this,
                    networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()),
                    ResourceIds3.ok,
                    null);
        } else {
            checkoutPresenter.removeAmexBannerContent(sharedPreferences, checkoutModel.getCartId());
            DialogHelper.showCancelableDialog(
                    this,
                    networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()),
                    ResourceIds3.start_new_search,
                    false,
                    v -> getRhino().callJsFunction("delta.startFlightSearch"));
        }
    }

    /**
     * Accepting consents to the changed fare, and fareChangeConsentSuccess then retries the
     * purchase; declining starts a new search.
     */
    @Override public void showFareChangeDialog(CheckoutErrorInfo checkoutErrorInfo) {

        Action2<Object> positiveButton = o -> checkoutPresenter.makeFareChangeConsentCall(checkoutModel, true);
        Action2<Object> negativeButton = o -> getRhino().callJsFunction("delta.startFlightSearch");

        AlertDialog fareChangeDialog = DialogHelper.createActionDialog(this,
                checkoutErrorInfo.getMessage(),
                getResources().getString(ResourceIds3.fare_change_title),
                getResources().getString(ResourceIds3.fare_change_accept),
                getResources().getString(ResourceIds3.fare_change_new_search),
                true,
                positiveButton,
                negativeButton);
        fareChangeDialog.show();
    }

    /**
     * The native_shopping flag shows the summary screen natively; otherwise the rules go to
     * invokeEvent as JSON.
     */
    @Override public void showFareRules(final FareRulesResponseModel fareRulesResponseModel) {
        if (environmentsManager.isFeatureEnabled("native_shopping")) {
            Intent intent = new Intent(this, FareRuleSummaryActivity.class);
            intent.putExtra("FARE_RULE_SUMMARY", fareRulesResponseModel);
            startActivity(intent);
        } else {
            invokeEvent(EVENT_DISPLAY_FARE_RULES, new String[]{GsonProvider.getGson().toJson(fareRulesResponseModel)});
        }
    }

    @Override public void showFareTotalDetailsDialog() {
        showFareTotalDetailedChargesDialog();
    }

    /**
     * Dismissing the dialog scrolls to the passenger item and tracks the error.
     */
    @Override public void showPassengerErrorDialog() {
        DialogHelper.showMessageDialog(
                this,
                getString(ResourceIds3.passenger_info_required_message),
                getString(StringIds.passenger_info_required_title),
                ResourceIds3.ok,
                dialog -> {
                    View checkoutPaxInfo = activityCheckoutBinding.passengersSection.getRoot();
                    checkoutPaxInfo.getParent().requestChildFocus(checkoutPaxInfo, activityCheckoutBinding.passengersSection.getRoot().findViewById(AppResourceIds.passenger_info_item));
                    checkoutOmniture.trackAddPassengerInfoError();
                });
    }

    /**
     * Builds the same order parameters as showOtherPaymentOptions and adds
     * PaymentCardPickerFragment over checkout on the back stack. Logged-in users need at least one
     * passenger row for the phone number. Instalment icon and content are added only when static
     * instalment content exists.
     */
    public void showPaymentCardPicker() {
        OrderParameters orderParameters = OrderParametersHelper
                .createOrderResponse(
                        passengersModel,
                        checkoutResponseModel,
                        selectedItineraryModel,
                        checkoutPaymentViewModel,
                        checkoutBusinessTripViewModel,
                        checkoutTripInsuranceViewModel);

        boolean isLoggedIn = passengersModel.getTravelInfo().isLoggedIn();

        if (isLoggedIn) {
            Optional<BookingPaxViewModel> bookingPaxViewModelOptional = CollectionUtils2.firstOptional(paxAdapter.getBookingPaxViewModelList());
            final String bookingPassengerPhoneNumber = bookingPaxViewModelOptional.get().getPaxPhone();

            Optional<EmailAddressModel> emailAddressModelOptional = Optional.fromNullable(checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getEmailAddressModel());
            final String emailAddress = emailAddressModelOptional.isPresent() ? emailAddressModelOptional.get().getEmailAddress() : "";

            List<PaymentCard> storedCards = checkoutPaymentViewModel.getStoredCards() != null ? checkoutPaymentViewModel.getStoredCards() : new ArrayList<>();

            OrderParametersHelper.setProfileInfo(orderParameters, passengersModel.getBasicInfo().getName(),
                    storedCards, passengersModel.getLoyaltyAccount().getLoyaltyNumber(), emailAddress, bookingPassengerPhoneNumber);
        }

        orderParameters.setCacheKey(checkoutModel.getCacheKey());
        orderParameters.setCartId(checkoutModel.getCartId());
        orderParameters.setTripLinkUserId(checkoutModel.getConcurTripLinkUserId());

        Gson gson = GsonProvider.getGson();
        String orderParametersJson = gson.toJson(orderParameters);

        Bundle bundle = new Bundle();
        bundle.putString("OrderParameters", orderParametersJson);
        bundle.putParcelableArrayList("STORED_CARDS_EXTRA", (ArrayList<PaymentCard>) checkoutPaymentViewModel.getStoredCards());
        bundle.putString("SELECTED_PLAN_IT_DURATION", selectedPlanItDuration);
        bundle.putParcelable("ACTIVE_CARD_EXTRA", checkoutPaymentViewModel.getActiveCard());

        if(checkoutResponseModel.getCheckoutStaticContentModel()!=null && checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent()!=null){
            bundle.putParcelable("PLAN_IT_ICON_EXTRA", checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().getCheckout().getPaymentInfoIcon().copySettingContentHost(contentHostUrl));
            bundle.putParcelable("PLAN_IT_CONTENT", checkoutResponseModel.getCheckoutStaticContentModel().getPlanItContent().copySettingContentHost(contentHostUrl));
        }
        bundle.putString("BOOKING_FLOW_EXTRA", BookingFlow.SHOP.name());
        // The result listener is registered just before the fragment is added, so its result finds
        // a handler.
        setPaymentCardFragmentResult();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(AppResourceIds.checkout_fragment_container, PaymentCardPickerFragment.class, bundle);
        transaction.addToBackStack(null).commit();
    }

    /**
     * Posted to the main thread because presenter callbacks may call it from elsewhere.
     */
    @Override public void showProgressDialog() {
        runOnUiThread(() -> CustomProgress.show(CheckoutActivity.this, "", false));
    }

    /**
     * A recoverable failure shows a generic insurance message. Its dismissal resets the choice to
     * not selected and re-renders with showDialog true, so the failed choice is not sent again.
     * Other failures clear stored card offer banner content and offer a new search.
     */
    @Override public void showTripInsuranceErrorDialog(@NonNull final NetworkError networkError) {
        TextView progress = activityCheckoutBinding.paymentSection.getRoot().findViewById(AppResourceIds.payment_message);
        progress.setText("");
        if (networkError.isRecoverable()) {
            DialogHelper.showCancelableDialog(
                    this,
                    getString(ResourceIds3.trip_insurance_error_message),
                    networkError.getErrorTitle(getResources()),
                    ResourceIds3.ok,
                    false,
                    dialog -> {
                        checkoutTripInsuranceViewModel.setTripProtectionSelected(CheckoutTripInsuranceViewModel.fromBoolean(Boolean.FALSE));
                        renderTripInsurance(checkoutResponseModel.getInsuranceOffersProductsModel(), true);
                    });
        } else {
            checkoutPresenter.removeAmexBannerContent(sharedPreferences, checkoutModel.getCartId());
            DialogHelper.showCancelableDialog(
                    this,
                    networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()),
                    ResourceIds3.start_new_search,
                    false,
                    v -> getRhino().callJsFunction("delta.startFlightSearch"));
        }
    }

    /**
     * Shows the protection error, scrolls to the options and raises the bypass flag, so a later
     * attempt can continue past this check when an offer exists.
     */
    @Override public void showTripProtectionNotSelected() {
        activityCheckoutBinding.tripProtectionSection.getRoot().findViewById(AppResourceIds.trip_protection_error).setVisibility(View.VISIBLE);
        final View tripProtectionBaseView = activityCheckoutBinding.tripProtectionSection.getRoot().findViewById(AppResourceIds.trip_protection_options);
        tripProtectionBaseView.getParent().requestChildFocus(tripProtectionBaseView, tripProtectionBaseView);
        shouldDoTripInsuranceBypassCall = true;
    }

    /**
     * Hands the offer to CardOfferLauncher, created in onCreate.
     */
    @Override public void startCardOfferFlow(CardOfferResponseModel cardOfferResponseModel, CheckoutModel checkoutModel) {
        actionBannerListener.launchCardOffer(cardOfferResponseModel, checkoutModel);
    }

    /**
     * Starts the e-credit add flow with the e-credit passengers under request code 4387; its
     * result reaches doCheckoutResultActions.
     */
    @Override public void startECreditECertAddFlow() {
        Intent intent = createDralavikIntent();

        intent.putExtra("dralavik_is_gift_card_flag", false);
        List<DralavikPassengerModel> passengersModelList = checkoutECreditViewModel.getDralavikPassengersList();
        intent.putParcelableArrayListExtra("passenger_list", new ArrayList<>(passengersModelList));
        startActivityForResult(intent, 4387);
    }

    /**
     * Same request code as the e-credit flow, with the gift card flag and whether one is already
     * applied.
     */
    @Override public void startGiftCardsAddFlow() {
        Intent intent = createDralavikIntent();
        intent.putExtra("dralavik_is_gift_card_flag", true);
        intent.putExtra("dralavik_is_gift_card_applied_flag", checkoutFareDetailViewModel.isGiftCardApplied());
        List<DralavikPassengerModel> passengersModelList = checkoutGiftCardViewModel.getDralavikPassengersList();
        intent.putParcelableArrayListExtra("passenger_list", new ArrayList<>(passengersModelList));
        startActivityForResult(intent, 4387);
    }

    @Override
    public void taxesAndFeesLinkClick() {
        openWebUrl(30);
    }

    /**
     * Sends the CVV field details with the current checkout header.
     */
    @Override public void trackPaymentError(final String cvvElementInfo) {
        checkoutOmniture.trackPaymentError(cvvElementInfo, checkoutActivityViewModel.getCheckoutActivityHeader(getApplicationContext()));
    }

    @Override public void trackPlanItAddPlanLinkTap() {
        checkoutOmniture.trackPlanItAddPlanLinkTap(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout());
    }

    @Override public void trackPlanItEditPlanLinkTap() {
        checkoutOmniture.trackPlanItEditPlanLinkTap(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout());
    }
    /**
     * Forwards the error reason to the tracker as given.
     */
    public void trackPlanItErrorState(String errorReason) {
        checkoutOmniture.trackPlanItErrorState(errorReason);
    }

    @Override public void trackPlanItInfoIconClickInPriceSection() {
        checkoutOmniture.trackPlanItInfoIconClickInPriceSection(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout());
    }

    /**
     * Choosing an option tracks the upsell-with-instalment event once and clears isUpsellChanged.
     * It also clears the remembered fare id and modal state id, so later Back presses do not
     * re-send the upsell request.
     */
    @Override public void trackSelectedPlanItOption(Integer planItOptionIndex) {
        if (isUpsellChanged) {
            checkoutOmniture.trackUpsellBannerUpgradeWithPlanIt(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout());
            isUpsellChanged = false;
        }
        previousSelectedFareId = null;
        planItModalStateId = "";
        checkoutOmniture.trackPlanItSelectPlanClick(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout(), planItOptionIndex);
    }

    @Override public void trackUpsellBannerInfoIconClick() {
        checkoutOmniture.trackUpsellBannerInfoIconClick(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout());
    }

    @Override public void trackViewPlanOptionsTap() {
        checkoutOmniture.trackViewPlanOptionsTap(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().isEligibleForExpCheckout());
    }

    /**
     * Passes the loaded web view to the insurance view model.
     */
    @Override public void tripProtectionLoaded(final WebView webView) {
        checkoutTripInsuranceViewModel.tripProtectionLoaded(webView);
    }

    /**
     * Clears the mandatory form-of-payment flag on both the payment and business trip view models.
     */
    @Override public void updateSapConcurMandatoryFormOfPayment() {
        checkoutPaymentViewModel.setMandatoryFop(false);
        checkoutBusinessTripViewModel.setMandatoryFop(false);
    }

    /**
     * Saves the chosen plan through the presenter, then keeps the option id and duration for later
     * card entry and confirmation.
     */
    @Override
    public void updateSelectedOptionID(@NonNull PaymentDetailsRequest paymentDetailsRequest) {
        checkoutPresenter.savePaymentDetails(checkoutModel, passengersModel,checkoutResponseModel.getPopulatePassengerResponse().getSkyMilesNumber(), paymentDetailsRequest);
        selectedPlanItOptionId = paymentDetailsRequest.getStoredCard().getSelectedPlanItOptionId();
        selectedPlanItDuration = paymentDetailsRequest.getStoredCard().getSelectedPlanItOptionDuration();
    }

    /**
     * Only the ccid event builds a dialog here, using typeId as its JSON content; every other
     * event goes to onRenderDialog.
     */
    @Override public AbstractNativeUiActivity.Dialog createDialog(String eventName, String typeId, JsObject data) {
        return EVENT_CCID_DIALOG.equals(eventName) ? getCreditCardSecurityMessageDialog(typeId) : onRenderDialog(eventName, typeId, data);
    }

    /**
     * Replaces the model, starts a full cart reload and returns true once the load has started.
     */
    @Override protected boolean onRender(final CheckoutModel checkoutModel) {
        this.checkoutModel = checkoutModel;
        checkoutPresenter.loadCartData(checkoutModel);
        return true;
    }
}
