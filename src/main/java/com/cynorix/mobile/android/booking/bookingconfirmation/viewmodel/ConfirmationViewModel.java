/*
 * Builds the data-binding state for the purchase confirmation screen from one PurchaseAllResponse.
 * The constructor fills the shared fields first and then takes one of two paths depending on
 * whether the response carries a reshop section. The booking path fills flights, baggage, seats,
 * expense tool, applied credits and fare detail. The reshop path fills the ecredit, price summary
 * and miles refund lists and a reshop subtitle. Fields for the path not taken stay null, and the
 * visibility getters treat null like empty. It also builds a congratulations banner from JSON held
 * in shared preferences, starts a post-purchase PNR fetch, and checks replies against the
 * confirmation number.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.storage.SharedPref;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.ActionBannerViewModel;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardCongratulationsContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshop;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFlightViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocItemViewModel;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.DeepLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every value the confirmation layout binds to; nothing is recomputed after construction
 * except the subtitle, the banner and the toggle- or session-driven visibilities, which are
 * evaluated on each getter call.
 */
public class ConfirmationViewModel extends BaseObservable {

    private static final String TICKET_SEPARATOR = ", ";
    private static final String BAGGAGE_CALCULATOR_KEY = "BAGGAGE_CALCULATOR";
    private static final String TRIP = "TRIP";
    private static final String CONCUR = "CONCUR";
    /**
     * The link to view all applied credits shows only above this count, so four credits show it
     * and three do not.
     */
    private static final int VIEW_ALL_ECREDITS_THRESHOLD = 3;
    /**
     * Display names that getExpenseToolName substitutes into the subtitle, keyed by the code
     * constants below.
     */
    private static final String CERTIFY = "Certify.";
    private static final String CHROMERIVER  = "ChromeRiver.";
    private static final String EXPENSIFY = "Expensify.";
    /**
     * Codes compared against the expense tool code from the response; NA is treated the same as
     * having no tool.
     */
    public static final String CERTIFY_CODE = "CERTFY";
    public static final String CHROMERIVER_CODE  = "CHRRIV";
    public static final String EXPENSIFY_CODE = "EXPNFY";
    public static final String NA = "NA";

    private String confirmationNumber;
    private String ticketNumber;
    private String emailAddress;
    private String expenseTool;
    private String totalMiles;
    private String corporateTravelType;
    private String customerFirstName;
    private String customerLastName;
    private String businessBannerText;
    private List<ConfirmationSeatItemViewModel> confirmationSeatItemViewModel;
    private List<ConfirmationBaggageFeeItemViewModel> confirmationBaggageFeeItemViewModelList;
    private List<ConfirmationReshopEcreditViewModel> confirmationReshopEcreditViewModels;
    private List<ConfirmationReshopSkyMilesRefundViewModel> confirmationReshopSkyMilesRefundViewModels;
    private SharedPref sharedPrefs;
    private String amexFabContentKey;
    private boolean showCongratulationsBanner;
    private FlightProductCartModel flightProductCartModel;
    private List<CheckoutFlightViewModel> checkoutFlightViewModels;
    private List<ConfirmationReshopPriceSummaryViewModel> confirmationReshopPriceSummaryViewModels;
    private boolean isEligibleToJoinSkymiles;
    private boolean hasECredits;
    private String reshopSubtitle;
    private CheckoutFareDetailViewModel fareDetailViewModel;
    /**
     * Starts as an empty list so getAllCreditsAppliedLinkVisibility can call size() on the reshop
     * path, where initForBooking never replaces it.
     */
    private List<AppliedEdocItemViewModel> appliedEdocItemViewModels = new ArrayList<>();
    private String businessName;
    /**
     * Kept for createAppliedEdocViewModels and the progress dialog, which run outside the
     * constructor's own context parameter.
     */
    private final Context context;

    /**
     * initCommon must run first because initForReshop may overwrite businessName, which initCommon
     * sets from the response.
     */
    public ConfirmationViewModel(PurchaseAllResponse purchaseAllResponse, String corporateTravelType, Context context,
                                 String businessBannerText, SharedPref sharedPref) {
        this.context = context;
        initCommon(purchaseAllResponse, corporateTravelType, businessBannerText, sharedPref);
        // A null reshop section selects the booking path; any non-null section runs all three
        // reshop initialisers instead.
        if (purchaseAllResponse.getReshop() == null) {
            initForBooking(purchaseAllResponse, context);
        } else {
            initForReshop(purchaseAllResponse, context);
            initForReshopPriceSummary(purchaseAllResponse);
            initForReshopSkyMilesRefund(purchaseAllResponse);
        }
    }

    private void initCommon(final PurchaseAllResponse purchaseAllResponse, String corporateTravelType,
                            String businessBannerText, SharedPref sharedPref) {
        this.confirmationNumber = purchaseAllResponse.getRecordLocator();
        // Ticket numbers are joined with the comma-and-space separator, so two tickets become
        // "first, second".
        this.ticketNumber = CollectionUtilities.join(TICKET_SEPARATOR, purchaseAllResponse.getAnalyticData()
                .getTicketNumbers());
        this.emailAddress = purchaseAllResponse.getCustomerEmailAddress();
        this.customerFirstName = purchaseAllResponse.getCustomerFirstName();
        this.customerLastName = purchaseAllResponse.getCustomerLastName();
        this.totalMiles = purchaseAllResponse.getTotalMiles();
        this.isEligibleToJoinSkymiles = purchaseAllResponse.isJoinSkyMilesEligible();
        this.businessName= purchaseAllResponse.getEdpCompanyName();
        this.corporateTravelType = corporateTravelType;
        this.businessBannerText = businessBannerText;
        sharedPrefs = sharedPref;
        amexFabContentKey = purchaseAllResponse.getAmexFabContentKey();
        showCongratulationsBanner = purchaseAllResponse.isShowCongratulationsBanner();
    }

    /**
     * Only this path sets flightProductCartModel, expenseTool, hasECredits and
     * fareDetailViewModel, so on the reshop path their getters return null or false.
     */
    private void initForBooking(final PurchaseAllResponse purchaseAllResponse, Context context) {
        flightProductCartModel = purchaseAllResponse.getAnalyticData().getFlightProductCart();
        confirmationBaggageFeeItemViewModelList = ConfirmationBaggageFeeItemViewModel
                .createConfirmationBaggageFeeItemViewModels(purchaseAllResponse, context);
        checkoutFlightViewModels = CheckoutFlightViewModel.createCheckoutFlightViewModels(purchaseAllResponse
                .getAnalyticData().getFlightProductCart(), null, context);
        confirmationSeatItemViewModel = ConfirmationSeatItemViewModel.createConfirmationSeatItems(purchaseAllResponse.getPurchaseAllSeats(), context);
        expenseTool = purchaseAllResponse.getExpenseToolCode();
        // Replaces the initial empty list with one item view model per Dralavik response model in
        // the payment summary.
        appliedEdocItemViewModels = createAppliedEdocViewModels(purchaseAllResponse.getConfirmationPaymentSummary().getDralavikResponseModels());
        hasECredits = purchaseAllResponse.isECreditsApplied();
        // Runs last and reads the same flight product cart as the flight view models above.
        fareDetailViewModel = getFareDetailViewModel(purchaseAllResponse);
    }

    /**
     * Creates one ecredit view model per refund detail, each sharing the reshop content object.
     */
    private void initForReshop(final PurchaseAllResponse purchaseAllResponse, Context context) {
        confirmationReshopEcreditViewModels = new ArrayList<>();
        PurchaseAllReshop purchaseAllReshop = purchaseAllResponse.getReshop();
        CollectionUtilities.each(refundDetail
                -> confirmationReshopEcreditViewModels.add(new ConfirmationReshopEcreditViewModel(refundDetail, purchaseAllReshop.getContent())),
                purchaseAllReshop.getRefundDetails());
        checkoutFlightViewModels = CheckoutFlightViewModel.createCheckoutFlightViewModels(purchaseAllReshop, context);
        confirmationBaggageFeeItemViewModelList = ConfirmationBaggageFeeItemViewModel
                .createConfirmationBaggageFeeItemViewModelsFromReshop(purchaseAllReshop.getBaggageFeesList());
        confirmationSeatItemViewModel = ConfirmationSeatItemViewModel.createConfirmationSeatItemsForReshop(purchaseAllResponse.getPurchaseAllSeats(), context);
        // Subtitle text comes from the reshop content; getSubtitle returns it unchanged whenever
        // it is non-empty.
        reshopSubtitle = purchaseAllReshop.getContent().getPurchaseConfirmationSubtitle();
        // When a corporate banner is present, the subtitle is reformatted with it and businessName
        // is cleared.
        if (purchaseAllReshop.getContent().getConcurBanner() != null) {
            reshopSubtitle = context.getString(R.string.confirmation_subtitle_reshop, reshopSubtitle, purchaseAllReshop.getContent().getConcurBanner());
            businessName = "";
        }
    }

    private void initForReshopPriceSummary(final PurchaseAllResponse purchaseAllResponse) {
        confirmationReshopPriceSummaryViewModels = new ArrayList<>();
        PurchaseAllReshop purchaseAllReshop = purchaseAllResponse.getReshop();
        CollectionUtilities.each(priceSummary
                -> confirmationReshopPriceSummaryViewModels.add(new ConfirmationReshopPriceSummaryViewModel(priceSummary)),
                purchaseAllReshop.getPriceSummary());
    }

    /**
     * Builds its items from the same refund details as the ecredit list, but only when the content
     * flag allows it. Otherwise the list stays empty and getSkyMilesRefundVisibility returns GONE.
     */
    private void initForReshopSkyMilesRefund(final PurchaseAllResponse purchaseAllResponse) {
        confirmationReshopSkyMilesRefundViewModels = new ArrayList<>();
        PurchaseAllReshop purchaseAllReshop = purchaseAllResponse.getReshop();
        if(purchaseAllReshop.getContent().isShowMilesRefund()){
            CollectionUtilities.each(refundDetail
                    -> confirmationReshopSkyMilesRefundViewModels.add(new ConfirmationReshopSkyMilesRefundViewModel(refundDetail, purchaseAllReshop.getContent())),
                    purchaseAllReshop.getRefundDetails());
        }
    }
    /**
     * Passes the stored context and two nulls to each item view model; a null input list is left
     * to CollectionUtilities.each.
     */
    private List<AppliedEdocItemViewModel> createAppliedEdocViewModels(List<DralavikResponseModel> eCredits) {
        final List<AppliedEdocItemViewModel> appliedEdocViewModels = new ArrayList<>();
        CollectionUtilities.each(eCredit -> appliedEdocViewModels.add(new AppliedEdocItemViewModel(eCredit, context, null, null)), eCredits);
        return appliedEdocViewModels;
    }

    /**
     * Driven by the response flag, not by the size of appliedEdocItemViewModels.
     */
    public int getAppliedDralavikVisibility() {
        return hasECredits ? VISIBLE : GONE;
    }

    public List<AppliedEdocItemViewModel> getAppliedEdocItemViewModels(){
        return appliedEdocItemViewModels;
    }

    public FlightProductCartModel getFlightProductCartModel() {
        return flightProductCartModel;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * A non-empty reshop subtitle wins outright. Otherwise a known expense tool code uses the
     * business-trip string only when businessName is non-empty, and any other non-NA code uses the
     * your-organization string. With no tool or NA, a corporate travel type of TRIP or CONCUR
     * (case-insensitive) uses the sap string. For example, an unrecognised tool code selects the
     * your-organization string, and its tool name argument is empty.
     */
    public String getSubtitle(Context context) {
        if (!StringUtils.isNullOrEmpty(reshopSubtitle)) {
            return reshopSubtitle;
        }

        int subTitleResourceId = R.string.purchase_confirmation_subtitle;
        if (expenseTool != null && !expenseTool.equals(NA)) {
            if (expenseTool.equals(EXPENSIFY_CODE) || expenseTool.equals(CERTIFY_CODE) ||
                    expenseTool.equals(CHROMERIVER_CODE)) {
                if (!StringUtils.isNullOrEmpty(businessName)) {
                    subTitleResourceId = R.string.purchase_confirmation_subtitle_businesstrip;
                }
            } else {
                subTitleResourceId = R.string.purchase_confirmation_subtitle_businesstrip_your_organization;
            }
        } else if (TRIP.equalsIgnoreCase(corporateTravelType) || CONCUR.equalsIgnoreCase(corporateTravelType)) {
            subTitleResourceId = R.string.purchase_confirmation_subtitle_businesstrip_sap;
        }
        // Email and tool name are always passed; each string resource uses whichever format
        // arguments it declares.
        return context.getString(subTitleResourceId, emailAddress, getExpenseToolName());
    }

    /**
     * Maps the three known codes to their display names; null, NA or any other code yields an
     * empty string.
     */
    private String getExpenseToolName(){
        String expenseToolName = "";
        if (expenseTool != null && ! expenseTool.equals(NA)) {
            switch(expenseTool) {
                case CERTIFY_CODE:
                    expenseToolName = CERTIFY;
                    break;
                case CHROMERIVER_CODE:
                    expenseToolName = CHROMERIVER;
                    break;
                case EXPENSIFY_CODE:
                    expenseToolName = EXPENSIFY;
                    break;
                default:
                    break;
            }
        }
        return expenseToolName;
    }

    public String getGuestMiles() {
        return totalMiles;
    }

    public boolean isEligibleToJoinSkymiles() {
        return isEligibleToJoinSkymiles;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public List<ConfirmationSeatItemViewModel> getConfirmationSeatItemViewModel() {
        return confirmationSeatItemViewModel;
    }

    public String getBusinessBannerText() {
        return businessBannerText;
    }

    /**
     * Visible only when banner text was passed in non-null and non-empty.
     */
    public int getBusinessBannerVisibility() {
        return !StringUtils.isNullOrEmpty(businessBannerText) ? VISIBLE : GONE;
    }

    public int getJoinSkyMilesVisibility() {
        return isEligibleToJoinSkymiles() ? VISIBLE : GONE;
    }

    public List<ConfirmationBaggageFeeItemViewModel> getConfirmationBaggageFeeItemViewModelList() {
        return confirmationBaggageFeeItemViewModelList;
    }

    public int getSeatsVisibility() {
        return confirmationSeatItemViewModel != null && !confirmationSeatItemViewModel.isEmpty() ? VISIBLE : GONE;
    }

    /**
     * Exactly the inverse of getBaggageHeaderVisibility, so either the header or the error footer
     * shows, never both.
     */
    public int getBaggageFooterErrorVisibility() {
        return confirmationBaggageFeeItemViewModelList == null || confirmationBaggageFeeItemViewModelList.isEmpty() ? VISIBLE : GONE;
    }

    public int getBaggageHeaderVisibility() {
        return confirmationBaggageFeeItemViewModelList != null && !confirmationBaggageFeeItemViewModelList.isEmpty() ? VISIBLE : GONE;
    }

    public int getEcreditVisibility() {
        return confirmationReshopEcreditViewModels != null && !confirmationReshopEcreditViewModels.isEmpty() ? VISIBLE : GONE;
    }

    /**
     * Compares against the threshold with a strict greater-than.
     */
    public int getAllCreditsAppliedLinkVisibility(){
        return appliedEdocItemViewModels.size() > VIEW_ALL_ECREDITS_THRESHOLD
                ? VISIBLE :  GONE;
    }

    public int getPriceSummaryVisibility() {
        return confirmationReshopPriceSummaryViewModels != null && !confirmationReshopPriceSummaryViewModels.isEmpty() ?
                VISIBLE : GONE;
    }

    public int getSkyMilesRefundVisibility() {
        return confirmationReshopSkyMilesRefundViewModels != null && !confirmationReshopSkyMilesRefundViewModels.isEmpty() ?
                VISIBLE : GONE;
    }

    public List<ConfirmationReshopEcreditViewModel> getConfirmationReshopEcreditViewModels() {
        return confirmationReshopEcreditViewModels;
    }

    public List<CheckoutFlightViewModel> getCheckoutFlightViewModels() {
        return checkoutFlightViewModels;
    }

    /**
     * Reads the feature toggle on every call, so the link follows the current toggle state rather
     * than its state at construction.
     */
    public int getEstimateBaggageCalculatorLinkVisibility() {
        return DeltaApplication.getEnvironmentsManager().isToggleOn("baggage_calculator")? VISIBLE : GONE;
    }

    public List<ConfirmationReshopPriceSummaryViewModel> getConfirmationReshopPriceSummaryViewModels() {
        return confirmationReshopPriceSummaryViewModels;

    }

    public List<ConfirmationReshopSkyMilesRefundViewModel> getConfirmationReshopSkyMilesRefundViewModels() {
        return confirmationReshopSkyMilesRefundViewModels;
    }

    public int getLyftBannerVisibility() {
        return getLyftBannerVisibilityStatus() ? VISIBLE : GONE;
    }

    /**
     * True only for a signed-in session without that affiliation.
     */
    private boolean getLyftBannerVisibilityStatus(){
        return SessionManager.getInstance().isUserSessionAvailable() && !SessionManager.getInstance().hasLyftAffiliation();
    }

    /**
     * Looks only at the deep links of the first flight in the PNR links. It returns the URI of the
     * first link whose key matches the calculator key ignoring case, and null when the link list
     * is absent or has no match.
     */
    public String getEstimateBaggageCalculatorURL(GetPNRResponse getPNRResponse) {
        Optional<List<DeepLink>> links = Optional.fromNullable(getPNRResponse.getLinks().getFlights().get(0).getDeepLinks());
        if(links.isPresent()) {
            Optional<DeepLink> baggageCalculatorLink = CollectionUtilities.find(link
                    -> BAGGAGE_CALCULATOR_KEY.equalsIgnoreCase(link.getKey()),
                    links.get());
            if(baggageCalculatorLink.isPresent())
                return baggageCalculatorLink.get().getURI();
        }
        return null;
    }

    /**
     * Shows the progress dialog before requesting the PNR by confirmation number and customer
     * names; the reply arrives elsewhere and can be matched with isCorrectPnr.
     */
    public void callItineraryManagerGetPnrAfterPurchase(String loadingMessage){
        CustomProgress.showProgressDialog(context, loadingMessage, false);
        DeltaApplication.getInstance().getItineraryManager().
                getPnrAfterPurchase(confirmationNumber, customerFirstName, customerLastName, true);
    }

    /**
     * Action is compared ignoring case, but the PNR must match the stored confirmation number
     * exactly.
     */
    public boolean isCorrectPnr(String action, String PNRNumber) {
        return "GET_PNR".equalsIgnoreCase(action) && confirmationNumber.equals(PNRNumber);
    }

    /**
     * Parses the JSON stored under the response's content key, falling back to an empty string
     * when nothing is stored.
     */
    public ActionBannerViewModel getAmexCongratulationsBanner (){
        String congratulationsContentString = sharedPrefs.get(amexFabContentKey, "");
        CreditCardCongratulationsContentModel congratulationsContent = GsonFactory.create().fromJson(congratulationsContentString, CreditCardCongratulationsContentModel.class);
        ActionBannerViewModel.Builder builder = new ActionBannerViewModel.Builder();

        // Full content is applied only when parsing gave an object with non-empty content. In that
        // case, overall visibility follows the response flag and image visibility follows whether
        // an image URL exists. Any other case builds a hidden banner.
        if (congratulationsContent != null && !StringUtils.isNullOrEmpty(congratulationsContent.getContent())) {
            builder.withCopyContent(congratulationsContent.getContent())
                    .withHeaderTitle(congratulationsContent.getTitle())
                    .withBannerType(congratulationsContent.getBannerType())
                    .withOfferCreditAmount(congratulationsContent.getOfferCreditAmount())
                    .withOfferCreditLabel(congratulationsContent.getOfferCreditLabel())
                    .withTotalAfterCreditAmount(congratulationsContent.getTotalAfterCreditAmount())
                    .withTotalAfterCreditLabel(congratulationsContent.getTotalAfterCreditLabel())
                    .withBannerImageUrl(congratulationsContent.getCardImageUrl())
                    .withBannerImageVisibility(!StringUtils.isNullOrEmpty(congratulationsContent.getCardImageUrl()))
                    .withPurchaseConfirmation(true)
                    .withBannerVisibility(showCongratulationsBanner);
        } else
            builder.withBannerVisibility(false);

        return builder.build();
    }

    /**
     * Deletes the stored content under the same key, so later calls to
     * getAmexCongratulationsBanner fall back to the empty default.
     */
    public void removeAmexCongratulationsBannerContent() {
        sharedPrefs.remove(amexFabContentKey);
    }

    /**
     * Uses the first selected itinerary, or an empty model when there is none, and then that
     * itinerary's first fare. A null fare list is treated as empty, and with no fare the method
     * returns null instead of a view model.
     */
    private CheckoutFareDetailViewModel getFareDetailViewModel(PurchaseAllResponse purchaseAllResponse){
        Optional<SelectedItineraryModel> selectedItineraryModel = CollectionUtilities.firstElement(purchaseAllResponse.getAnalyticData()
                .getFlightProductCart().getSelectedItineraryList());

        SelectedItineraryModel selectedItinerary = new SelectedItineraryModel();
        if(selectedItineraryModel.isPresent()){
            selectedItinerary = selectedItineraryModel.get();
        }
        Optional<Fare> selectedFare = CollectionUtilities.firstElement(selectedItinerary.getFareList() != null ? selectedItinerary.getFareList() : new ArrayList<Fare>());
        return selectedFare.isPresent() ?
                new CheckoutFareDetailViewModel(purchaseAllResponse.getTripTotalForAllPaxResponseModel(), selectedFare.get(), DeltaApplication.environmentsManager) : null;
    }

    /**
     * Returns null on the reshop path and whenever no fare was found during booking
     * initialisation.
     */
    public CheckoutFareDetailViewModel getFareDetailViewModel(){
        return fareDetailViewModel;
    }

}
