/*
 * Builds the display state for a purchase confirmation screen from one PurchaseAllResponse,
 * choosing between a fresh-booking path and a reshop path by whether the response carries a reshop
 * block. The constructor runs initCommon first for the fields both paths share. It then runs
 * either initForBooking or the three reshop initializers, and lastly builds an upgrade certificate
 * summary when the response has one. Afterwards, data-binding getters turn the stored lists and
 * flags into View.VISIBLE or View.GONE and pick string resources for headers and subtitles. The
 * only later state changes are the PlanIt visibility setter and card-offer banner content read
 * from or removed from shared preferences.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Brands;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModelKt;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutFareDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardCongratulationsContentModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPurchaseConfirmationContent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshop;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateRequestedStatus;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummary;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummaryModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateTripSummaryModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFlightViewModel;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.domain.DeepLink;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import banner.CongratulationsBanner;

import json.GsonProvider;

import preferences.SharedPreferenceStore;

/**
 * Extends BaseObservable so layouts can bind to its getters; almost every getter reads fields
 * fixed during construction.
 */
public class ConfirmationViewModel extends BaseObservable {

    /**
     * These codes are matched exactly and case-sensitively in getExpenseToolName and
     * hasExpenseTool, while NA means no expense tool is set.
     */
    public static final String CERTIFY_CODE = "CERTFY";
    public static final String CHROMERIVER_CODE = "CHRRIV";
    public static final String EXPENSIFY_CODE = "EXPNFY";
    public static final String NA = "NA";
    /**
     * Joins the analytics ticket numbers in initCommon, so two tickets A and B become the single
     * string "A, B".
     */
    private static final String TICKET_SEPARATOR = ", ";
    /**
     * TRIP and CONCUR are compared to corporateTravelType ignoring case in getSubtitle, and either
     * one selects the corporate subtitle.
     */
    private static final String TRIP = "TRIP";
    private static final String CONCUR = "CONCUR";
    /**
     * Compared to each deep link key ignoring case in getEstimateBaggageCalculatorURL.
     */
    private static final String BAGGAGE_CALCULATOR_KEY = "BAGGAGE_CALCULATOR";
    private static final int VIEW_ALL_ECREDITS_THRESHOLD = 3;
    /**
     * These display names fill the second format argument of the subtitle through
     * getExpenseToolName.
     */
    private static final String EXPENSIFY = "Expensify.";
    private static final String CERTIFY = "Certify.";
    private static final String CHROMERIVER = "ChromeRiver.";
    /**
     * Kept for building child view models, formatting reshop text and showing the progress dialog
     * before the PNR request.
     */
    private final Context context;
    private String confirmationNumber;
    private String ticketNumber;
    private List<CheckoutFlightViewModel> checkoutFlightViewModels;
    private List<ReshopEcreditViewModel> reshopEcreditViewModels;
    private List<ConfirmationReshopPriceSummaryViewModel> confirmationReshopPriceSummaryViewModels;
    private List<ConfirmationReshopSkyMilesRefundViewModel> confirmationReshopSkyMilesRefundViewModels;
    private List<ConfirmationBaggageFeeItemViewModel> confirmationBaggageFeeItemViewModelList;
    private List<ConfirmationSeatItemViewModel> confirmationSeatItemViewModel;
    /**
     * Starts as an empty list so getAllCreditsAppliedLinkVisibility can call size() in reshop
     * mode, where initForBooking never replaces it.
     */
    private List<EdocDetailsViewModel> appliedEdocItemViewModels = new ArrayList<>();
    private CheckoutFareDetailViewModel fareDetailViewModel;
    private FlightProductCartModel flightProductCartModel;
    private String reshopSubtitle;
    private String emailAddress;
    private String customerFirstName;
    private String customerLastName;
    private String expenseTool;
    private String businessName;
    private String corporateTravelType;
    private String businessBannerText;
    private SharedPreferenceStore sharedPrefs;
    private PlanItPurchaseConfirmationContent planItPurchaseConfirmationContent;
    /**
     * Changed only through setPlanItContentVisibility and read back unchanged by
     * getPlanItContentVisibility.
     */
    private boolean isPlanItContentVisible = false;
    /**
     * True only when the response had a reshop block, and exposed directly by
     * getFareSectionVisibility.
     */
    private boolean isReshopState = false;
    private boolean hasECredits;
    private boolean hasECertificates;
    private boolean hasGiftCards;
    private boolean isEMDResidualValueEnabled;
    private String totalMiles;
    private boolean isEligibleToJoinSkymiles;
    private String amexFabContentKey;
    private boolean showCongratulationsBanner;
    private boolean showDisclaimerContent;
    /**
     * Stays null unless the response carries an upgrade certificate summary, and null makes
     * upgradeCertificateSummaryVisibility return GONE.
     */
    private UpgradeCertificateSummaryModel upgradeCertificateSummaryModel;
    private UserSessionManager sessionManager;

    /**
     * The order of steps matters: fields read by the init methods are assigned first, and
     * initCommon runs before the branch so that initForReshop can clear businessName without
     * initCommon writing it back.
     */
    public ConfirmationViewModel(PurchaseAllResponse purchaseAllResponse, String businessTravelType,
                                 Context context, String businessBannerText, SharedPreferenceStore sharedPrefs,
                                 boolean isEMDResidualValueEnabled, UserSessionManager sessionManager, List<Brands> brands,
                                 String skyMilesMedallionCode, UpgradeCertificateEligibility upgradeCertificateEligibility) {
        this.context = context;
        // Must be set before initForReshop, which reads it to decide whether to add the
        // residual-value eCredit entry.
        this.isEMDResidualValueEnabled = isEMDResidualValueEnabled;
        // Must be set before initForBooking, because getFareDetailViewModel passes it into the
        // fare detail view model.
        this.sessionManager = sessionManager;

        initCommon(purchaseAllResponse, businessTravelType, businessBannerText, sharedPrefs);

        // A null reshop block means a fresh booking. Only the booking path sets expenseTool,
        // flightProductCartModel, the applied dralaVik, the eDoc flags and the fare detail. In reshop
        // mode these keep their defaults, so getSubtitle takes the corporate travel branch
        // whenever reshopSubtitle is empty.
        if (purchaseAllResponse.getReshop() == null) {
            initForBooking(purchaseAllResponse, context);
        } else {
            isReshopState = true;
            initForReshop(purchaseAllResponse, context);
            initForReshopPriceSummary(purchaseAllResponse);
            initForReshopSkyMilesRefund(purchaseAllResponse);
        }
        // Runs for both booking and reshop responses, independent of the branch above.
        if (purchaseAllResponse.getUpgradeCertificateSummary() != null) {
            upgradeCertificateSummaryModel = getUpgradeCertificateSummaryDetails(purchaseAllResponse.getUpgradeCertificateSummary(), brands, skyMilesMedallionCode, upgradeCertificateEligibility);
        }
    }

    /**
     * Makes one EdocDetailsViewModel per dralaVik entry in list order, each built with two null
     * arguments, and returns a new list that replaces the default empty one.
     */
    private List<EdocDetailsViewModel> createAppliedEdocViewModels(List<DralavikResponseModel> dralavikList) {
        List<EdocDetailsViewModel> edocItemViewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(edoc -> edocItemViewModels.add(new EdocDetailsViewModel(edoc, context, null,
                null, ServicesConstants.getInstance())), dralavikList);
        return edocItemViewModels;
    }


    /**
     * Maps a tool code to its display name. A null code, NA, or any code not in the switch falls
     * through and returns the empty name.
     */
    private String getExpenseToolName() {
        String name = "";
        if (expenseTool != null && !expenseTool.equals(NA)) {
            switch (expenseTool) {
                case CERTIFY_CODE:
                    name = CERTIFY;
                    break;
                case EXPENSIFY_CODE:
                    name = EXPENSIFY;
                    break;
                case CHROMERIVER_CODE:
                    name = CHROMERIVER;
                    break;
            }
        }
        return name;
    }

    /**
     * Takes the first selected itinerary from the analytics flight product cart and the first fare
     * of that itinerary, and returns a fare detail view model only when such a fare exists,
     * otherwise null.
     */
    private CheckoutFareDetailViewModel getFareDetailViewModel(PurchaseAllResponse purchaseAllResponse) {
        Optional<SelectedItineraryModel> selectedItineraryModel = CollectionUtils2
                .firstOptional(purchaseAllResponse
                        .getAnalyticData()
                        .getFlightProductCart().getSelectedItineraryList());

        // A missing itinerary or fare list is replaced by an empty one, so the lookup of the first
        // fare never runs on null.
        SelectedItineraryModel itineraryModel = selectedItineraryModel.isPresent() ? selectedItineraryModel.get() : new SelectedItineraryModel();
        List<Fare> fareList = itineraryModel.getFareList() != null ? itineraryModel.getFareList() : new ArrayList<Fare>();
        Optional<Fare> fare = CollectionUtils2.firstOptional(fareList);

        // The fare details combine the trip total for all passengers, the first fare, the shared
        // environment manager and the confirmation payment summary.
        CheckoutFareDetailsModel fareDetailsModel = new CheckoutFareDetailsModel.Builder()
                .withTripTotalForAllPaxResponseModel(purchaseAllResponse.getTripTotalForAllPaxResponseModel())
                .withFare(fare.get())
                .withEnvironmentManager(DeltaApplication.environmentsManager)
                .withConfirmationPaymentSummary(purchaseAllResponse.getConfirmationPaymentSummary())
                .build();

        return fare.isPresent() ? new CheckoutFareDetailViewModel(fareDetailsModel, sessionManager) : null;
    }

    /**
     * True only when a user session exists and the session does not already report the affiliation
     * checked by hasLyftAffiliation.
     */
    private boolean getLyftBannerVisibilityStatus() {
        return sessionManager.isUserSessionAvailable() && !sessionManager.hasLyftAffiliation();
    }

    /**
     * Keeps trips whose origin, destination and brand id are all non-null. Each kept trip is
     * mapped with its upgrade brand id, stored as an empty string when null, and the brand name
     * looked up in brands from that raw id. Collectors.toList keeps the source order even on a
     * parallel stream.
     */
    private UpgradeCertificateSummaryModel getUpgradeCertificateSummaryDetails(UpgradeCertificateSummary upgradeCertificateSummary, List<Brands> brands, String skyMilesMedallionCode, UpgradeCertificateEligibility upgradeCertificateEligibility) {
        List<UpgradeCertificateTripSummaryModel> upgradeCertificateTripSummaryModels = new ArrayList<>();
        if (upgradeCertificateSummary.getTripSummaryList() != null) {
            upgradeCertificateTripSummaryModels = upgradeCertificateSummary.getTripSummaryList()
                    .parallelStream()
                    .filter(trip -> trip.getOrigin() != null && trip.getDestination() != null && trip.getBrandId() != null)
                    .map(trip -> new UpgradeCertificateTripSummaryModel(trip.getOrigin(), trip.getDestination(), trip.getUpgradeBrandId() != null ? trip.getUpgradeBrandId() : "", CheckoutViewModelKt.getBrandName(brands, trip.getUpgradeBrandId())))
                    .collect(Collectors.toList());
        }
        UpgradeCertificateRequestedStatus upgradeCertificateStatus;
        // Only the exact, case-sensitive string SUCCESS gives SUCCESS; null or any other value
        // maps to FAILURE.
        if ("SUCCESS".equals(upgradeCertificateSummary.getUpgradeCertificateStatus())) {
            upgradeCertificateStatus = UpgradeCertificateRequestedStatus.SUCCESS;
        } else {
            upgradeCertificateStatus = UpgradeCertificateRequestedStatus.FAILURE;
        }
        // The medallion status is resolved from the code passed to the constructor, and the
        // eligibility object is passed through unchanged.
        return new UpgradeCertificateSummaryModel(upgradeCertificateTripSummaryModels, upgradeCertificateStatus, MedallionStatus.get(skyMilesMedallionCode), upgradeCertificateEligibility);
    }

    /**
     * Calls equals on expenseTool, so it needs a non-null value; getSubtitle calls it only after
     * its own null check.
     */
    private boolean hasExpenseTool() {
        return expenseTool.equals(EXPENSIFY_CODE) ||
                expenseTool.equals(CERTIFY_CODE) ||
                expenseTool.equals(CHROMERIVER_CODE);
    }

    /**
     * Copies the fields read by both modes straight from the response, apart from the joined
     * ticket string.
     */
    private void initCommon(PurchaseAllResponse purchaseAllResponse,
                            String businessTravelType, String businessBannerText,
                            SharedPreferenceStore sharedPrefs) {

        confirmationNumber = purchaseAllResponse.getRecordLocator();
        ticketNumber = CollectionUtils2.joinList(TICKET_SEPARATOR, purchaseAllResponse.getAnalyticData().getTicketNumbers());
        emailAddress = purchaseAllResponse.getCustomerEmailAddress();
        customerFirstName = purchaseAllResponse.getCustomerFirstName();
        customerLastName = purchaseAllResponse.getCustomerLastName();
        totalMiles = purchaseAllResponse.getTotalMiles();
        isEligibleToJoinSkymiles = purchaseAllResponse.isJoinSkyMilesEligible();
        businessName = purchaseAllResponse.getEdpCompanyName();
        corporateTravelType = businessTravelType;
        this.businessBannerText = businessBannerText;
        this.sharedPrefs = sharedPrefs;
        // Key under which card-offer banner JSON is later read from and removed from shared
        // preferences.
        amexFabContentKey = purchaseAllResponse.getAmexFabContentKey();
        // These two flags only take effect in getAmexCongratulationsBanner when stored content
        // exists; otherwise that banner is forced hidden.
        showCongratulationsBanner = purchaseAllResponse.isShowCongratulationsBanner();
        showDisclaimerContent = purchaseAllResponse.isShowDisclaimerContent();
    }

    /**
     * The booking path reads the analytics flight product cart for both the stored cart and the
     * flight view models, and reads the applied dralaVik list from the confirmation payment
     * summary.
     */
    private void initForBooking(PurchaseAllResponse purchaseAllResponse, Context context) {
        flightProductCartModel = purchaseAllResponse.getAnalyticData().getFlightProductCart();
        confirmationBaggageFeeItemViewModelList = ConfirmationBaggageFeeItemViewModel.createConfirmationBaggageFeeItemViewModels(purchaseAllResponse, context);
        checkoutFlightViewModels = CheckoutFlightViewModel.createCheckoutFlightViewModels(purchaseAllResponse.getAnalyticData().getFlightProductCart(), null, context);
        confirmationSeatItemViewModel = ConfirmationSeatItemViewModel.createConfirmationSeatItems(purchaseAllResponse, context);
        expenseTool = purchaseAllResponse.getExpenseToolCode();
        appliedEdocItemViewModels = createAppliedEdocViewModels(purchaseAllResponse.getConfirmationPaymentSummary().getDralavikResponseModels());
        // These three flags drive both getAppliedDralavikVisibility and the header picked in
        // getDralavikAppliedHeader.
        hasECredits = purchaseAllResponse.isECreditsApplied();
        hasECertificates = purchaseAllResponse.isCertificatesApplied();
        hasGiftCards = purchaseAllResponse.isGiftCardsApplied();
        fareDetailViewModel = getFareDetailViewModel(purchaseAllResponse);
    }

    /**
     * Builds up to two eCredit entries in display order. The refund entry comes first when the
     * content asks for it. The residual-value entry follows when the feature flag is on and the
     * residual details list at least one passenger.
     */
    private void initForReshop(PurchaseAllResponse purchaseAllResponse, Context context) {
        reshopEcreditViewModels = new ArrayList<>();
        PurchaseAllReshop reshop = purchaseAllResponse.getReshop();
        if (reshop.getContent().isShowECreditRefund()) {
            reshopEcreditViewModels.add(new ReshopEcreditViewModel(reshop.getRefundDetails(), reshop.getContent()));
        }
        if (isEMDResidualValueEnabled && reshop.getResidualDetails() != null && !ListUtils.isEmpty(reshop.getResidualDetails().getPassengers())) {
            reshopEcreditViewModels.add(new ReshopEcreditViewModel(reshop.getResidualDetails(), context));
        }
        checkoutFlightViewModels = CheckoutFlightViewModel.createCheckoutFlightViewModels(reshop, context);
        confirmationBaggageFeeItemViewModelList = ConfirmationBaggageFeeItemViewModel.createConfirmationBaggageFeeItemViewModelsFromReshop(reshop.getBaggageFeesList());
        confirmationSeatItemViewModel = ConfirmationSeatItemViewModel.createConfirmationSeatItemsForReshop(purchaseAllResponse, context);

        // This base subtitle is later returned as is by getSubtitle whenever it is not empty.
        reshopSubtitle = reshop.getContent().getPurchaseConfirmationSubtitle();

        if (reshop.getContent().getConcurBanner() != null) {
            // When banner text is present, the subtitle is reformatted from a string resource with
            // the base subtitle and the banner text as arguments.
            reshopSubtitle = context.getString(StringResources.reshopSubtitleWithConcurBanner, reshopSubtitle, reshop.getContent().getConcurBanner());
            // businessName is read only in getSubtitle, and only when an expense tool is set.
            businessName = "";
        }
    }

    /**
     * Creates one price summary view model per entry in the reshop price summary, in order.
     */
    private void initForReshopPriceSummary(PurchaseAllResponse purchaseAllResponse) {
        confirmationReshopPriceSummaryViewModels = new ArrayList<>();
        PurchaseAllReshop reshop = purchaseAllResponse.getReshop();
        CollectionUtils2.forEachInList(
                priceSummary -> confirmationReshopPriceSummaryViewModels.add(
                        new ConfirmationReshopPriceSummaryViewModel(priceSummary)
                ), reshop.getPriceSummary());
    }

    /**
     * The list stays empty when the content turns off the miles refund, which makes
     * getSkyMilesRefundVisibility return GONE.
     */
    private void initForReshopSkyMilesRefund(PurchaseAllResponse purchaseAllResponse) {
        confirmationReshopSkyMilesRefundViewModels = new ArrayList<>();
        PurchaseAllReshop reshop = purchaseAllResponse.getReshop();
        if (reshop.getContent().isShowMilesRefund()) {
            CollectionUtils2.forEachInList(refundDetail -> confirmationReshopSkyMilesRefundViewModels.add(
                    new ConfirmationReshopSkyMilesRefundViewModel(refundDetail, reshop.getContent())
            ), reshop.getRefundDetails());
        }
    }

    /**
     * Shows a progress dialog with the given message, then asks the application's itinerary
     * manager for the PNR by confirmation number and customer name. No result comes back here;
     * isCorrectPnr can match a later status and record locator against this confirmation.
     */
    public void callItineraryManagerGetPnrAfterPurchase(String message) {
        CustomProgress.show(context, message, false);
        DeltaApplication.getInstance().getItineraryManager().requestPnrByConfirmation(confirmationNumber, customerFirstName, customerLastName, true);
    }

    public List<EdocDetailsViewModel> getAppliedEdocItemViewModels() {
        return appliedEdocItemViewModels;
    }

    /**
     * Visible when any applied-payment flag is set. In reshop mode all three keep their false
     * defaults, so the result is GONE.
     */
    public int getAppliedDralavikVisibility() {
        return hasECredits || hasECertificates || hasGiftCards ? View.VISIBLE : View.GONE;
    }

    /**
     * The exact inverse of getBaggageHeaderVisibility: the footer error shows when the baggage
     * list is null or empty.
     */
    public int getBaggageFooterErrorVisibility() {
        return confirmationBaggageFeeItemViewModelList != null && !confirmationBaggageFeeItemViewModelList.isEmpty() ?
                View.GONE : View.VISIBLE;
    }

    public int getBusinessBannerVisibility() {
        return !StringUtils2.isEmpty(businessBannerText) ? View.VISIBLE : View.GONE;
    }

    public int getJoinSkyMilesVisibility() {
        return isEligibleToJoinSkymiles() ? View.VISIBLE : View.GONE;
    }

    public int getEcreditVisibility() {
        // Only initForReshop fills this list, so in booking mode it stays null and the result is
        // GONE.
        return reshopEcreditViewModels != null && !reshopEcreditViewModels.isEmpty() ? View.VISIBLE : View.GONE;
    }

    public int getPriceSummaryVisibility() {
        return confirmationReshopPriceSummaryViewModels != null
                && !confirmationReshopPriceSummaryViewModels.isEmpty() ? View.VISIBLE : View.GONE;
    }

    public int getSkyMilesRefundVisibility() {
        return confirmationReshopSkyMilesRefundViewModels != null
                && !confirmationReshopSkyMilesRefundViewModels.isEmpty() ? View.VISIBLE : View.GONE;
    }

    public int getBaggageHeaderVisibility() {
        return confirmationBaggageFeeItemViewModelList != null && !confirmationBaggageFeeItemViewModelList.isEmpty() ?
                View.VISIBLE : View.GONE;
    }

    public int getSeatsVisibility() {
        return confirmationSeatItemViewModel != null && !confirmationSeatItemViewModel.isEmpty() ?
                View.VISIBLE : View.GONE;
    }

    public int getLyftBannerVisibility() {
        return getLyftBannerVisibilityStatus() ? View.VISIBLE : View.GONE;
    }

    /**
     * Reads the feature flag on each call, so a flag change is picked up the next time the binding
     * runs.
     */
    public int getEstimateBaggageCalculatorLinkVisibility() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("baggage_calculator") ?
                View.VISIBLE : View.GONE;
    }

    /**
     * The "view all" link appears only with more than three applied dralaVik. Four shows it and three
     * does not.
     */
    public int getAllCreditsAppliedLinkVisibility() {
        return appliedEdocItemViewModels.size() > VIEW_ALL_ECREDITS_THRESHOLD ? View.VISIBLE : View.GONE;
    }

    public String getBusinessBannerText() {
        return businessBannerText;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public List<ConfirmationReshopPriceSummaryViewModel> getConfirmationReshopPriceSummaryViewModels() {
        return confirmationReshopPriceSummaryViewModels;
    }

    public List<ConfirmationReshopSkyMilesRefundViewModel> getConfirmationReshopSkyMilesRefundViewModels() {
        return confirmationReshopSkyMilesRefundViewModels;
    }

    public List<CheckoutFlightViewModel> getCheckoutFlightViewModels() {
        return checkoutFlightViewModels;
    }

    public List<ReshopEcreditViewModel> getConfirmationReshopEcreditViewModels() {
        return reshopEcreditViewModels;
    }

    public List<ConfirmationBaggageFeeItemViewModel> getConfirmationBaggageFeeItemViewModelList() {
        return confirmationBaggageFeeItemViewModelList;
    }

    public List<ConfirmationSeatItemViewModel> getConfirmationSeatItemViewModel() {
        return confirmationSeatItemViewModel;
    }

    /**
     * Returns a boolean rather than a visibility constant, and it is true only in reshop mode.
     */
    public boolean getFareSectionVisibility() {
        return isReshopState;
    }

    public FlightProductCartModel getFlightProductCartModel() {
        return flightProductCartModel;
    }

    /**
     * Gift cards take precedence. Otherwise eCredits win over eCertificates, so a purchase with
     * both eCredits and certificates shows the eCredits header. With no flags set, the
     * eCertificates header is returned.
     */
    public String getDralavikAppliedHeader(Context context) {
        if (hasGiftCards) {
            return context.getString(StringResources.giftCardsAppliedHeader);
        } else {
            return context.getString(hasECredits ? StringResources.eCreditsAppliedHeader : StringResources.eCertificatesAppliedHeader);
        }
    }

    /**
     * Gift cards get their own message, and every other case uses the generic dralaVik one.
     */
    public String getDralavikViewAllMessage(Context context) {
        return context.getString(hasGiftCards ? StringResources.viewAllGiftCardsMessage : StringResources.viewAllDralavikMessage);
    }

    /**
     * Reads the deep links of the first flight in the PNR links and returns the URL of the first
     * link whose key matches BAGGAGE_CALCULATOR_KEY, or null when there are no deep links or no
     * match.
     */
    public String getEstimateBaggageCalculatorURL(GetPNRResponse getPNRResponse) {
        Optional<List<DeepLink>> deepLinks = Optional.fromNullable(getPNRResponse.getLinks().getFlights().get(0).getDeepLinks());
        if (deepLinks.isPresent()) {
            Optional<DeepLink> baggageCalculator = CollectionUtils2.findOptional(
                    deepLink -> BAGGAGE_CALCULATOR_KEY.equalsIgnoreCase(deepLink.getKey()), deepLinks.get());
            if (baggageCalculator.isPresent()) {
                return baggageCalculator.get().getUrl();
            }
        }
        return null;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getGuestMiles() {
        return totalMiles;
    }

    /**
     * A non-empty reshop subtitle wins outright. Otherwise a known tool code with a business name
     * picks confirmationSubtitleWithBusiness, and without one confirmationSubtitle. An unknown
     * code keeps the default resource. A null or NA tool with travel type trip picks the corporate
     * subtitle.
     */
    public String getSubtitle(Context context) {
        int resId = StringResources.defaultConfirmationSubtitle;

        if (!StringUtils2.isEmpty(reshopSubtitle))
            return reshopSubtitle;

        // Pick the subtitle by expense tool and business name, or by corporate travel type when no tool is set
        if (expenseTool != null && !expenseTool.equals(NA)) {
            if (hasExpenseTool()) {
                resId = StringUtils2.isEmpty(businessName) ? StringResources.confirmationSubtitle : StringResources.confirmationSubtitleWithBusiness;
            }
        } else {
            resId = TRIP.equalsIgnoreCase(corporateTravelType) || CONCUR.equalsIgnoreCase(corporateTravelType) ? StringResources.confirmationSubtitleCorporate : StringResources.confirmationSubtitle;
        }
        // The email address and tool name are always passed as format arguments, whether or not
        // the chosen resource uses them; the tool name is empty when no known tool is set.
        return context.getString(resId, emailAddress, getExpenseToolName());
    }

    public boolean getPlanItContentVisibility() {
        return isPlanItContentVisible;
    }

    public void setPlanItContentVisibility(boolean isVisible) {
        isPlanItContentVisible = isVisible;
    }

    public PlanItPurchaseConfirmationContent getPlanItConfirmationContent() {
        return planItPurchaseConfirmationContent;
    }

    public boolean isEligibleToJoinSkymiles() {
        return isEligibleToJoinSkymiles;
    }

    public boolean isPlanItConfirmationVisible() {
        planItPurchaseConfirmationContent.getPlanItSection();
        return true;
    }

    /**
     * The status is compared ignoring case, but the record locator must match exactly, including
     * case.
     */
    public boolean isCorrectPnr(String status, String pnr) {
        return "GET_PNR".equalsIgnoreCase(status) && confirmationNumber.equals(pnr);
    }

    /**
     * After removal, getAmexCongratulationsBanner finds no stored content under the key and builds
     * a hidden banner.
     */
    public void removeAmexCongratulationsBannerContent() {
        sharedPrefs.remove(amexFabContentKey);
    }

    /**
     * Reads the stored JSON under amexFabContentKey, with an empty default, and parses it with the
     * shared Gson instance into the content model.
     */
    public CongratulationsBanner getAmexCongratulationsBanner() {
        String amexContent = sharedPrefs.getString(amexFabContentKey, "");
        CreditCardCongratulationsContentModel model = GsonProvider.getGson().fromJson(amexContent, CreditCardCongratulationsContentModel.class);
        CongratulationsBanner.CongratulationsBannerBuilder builder = new CongratulationsBanner.CongratulationsBannerBuilder();
        // When parsing gives no model or the model has no content, the banner is built with both
        // the banner and the disclaimer hidden.
        if (model == null || StringUtils2.isEmpty(model.getContent())) {
            builder.setShowCongratulationsBanner(false);
            builder.setShowDisclaimer(false);
            return builder.build();
        }
        // Copies every content field from the model. hasCardImage is true only when the card image
        // URL is not empty, and the two show flags come from the purchase response.
        builder.setContent(model.getContent())
                .setTitle(model.getTitle())
                .setBannerType(model.getBannerType())
                .setOfferCreditAmount(model.getOfferCreditAmount())
                .setOfferCreditLabel(model.getOfferCreditLabel())
                .setTotalAfterCreditAmount(model.getTotalAfterCreditAmount())
                .setTotalAfterCreditLabel(model.getTotalAfterCreditLabel())
                .setCardImageUrl(model.getCardImageUrl())
                .setHasCardImage(!StringUtils2.isEmpty(model.getCardImageUrl()))
                .setHasContent(true)
                .setShowCongratulationsBanner(showCongratulationsBanner)
                .setShowDisclaimer(showDisclaimerContent);
        return builder.build();
    }

    /**
     * Visible exactly when the constructor built a summary, which happens only when the response
     * carried one.
     */
    public int upgradeCertificateSummaryVisibility() {
        return upgradeCertificateSummaryModel != null ? View.VISIBLE : View.GONE;
    }

    public UpgradeCertificateSummaryModel getUpgradeCertificateSummaryModel() {
        return upgradeCertificateSummaryModel;
    }

    /**
     * Null in reshop mode and whenever the booking response has no first fare to build from.
     */
    public CheckoutFareDetailViewModel getFareDetailViewModel() {
        return fareDetailViewModel;
    }
}
