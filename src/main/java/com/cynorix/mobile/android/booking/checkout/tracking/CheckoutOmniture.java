/*
 * Sends checkout analytics events: link taps, card-offer impressions, payment submission, upsell
 * banner taps and the upsell state of the checkout screen. Each event is a string map handed to
 * the inherited doTrackAction, or to doTrack for screen state and trackErrorMessage for payment
 * errors. Callers set the checkout response, the form-of-payment response and the upsell list
 * through the setters before calling the methods that read them, because those methods use these
 * fields directly. The screen title comes from the cart's express-checkout eligibility, and the
 * award or revenue choice comes from the first upsell view model. An upsell banner tap saves a
 * confirmation tracking model in a static field that other code reads through the static getter,
 * and each new instance clears that field.
 */
package com.cynorix.mobile.android.booking.checkout.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.BaseTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.bookingconfirmation.model.ConfirmationUpsellTrackingModel;
import com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightLeg;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PricingDiscountInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BusinessPaymentsInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountPerPaxModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.each;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.find;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.firstElement;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.join;
import static com.cynorix.mobile.android.basemodule.commons.core.optional.Optional.absent;

/**
 * Holds the checkout data set by the setters, which the offer, payment and upsell methods read,
 * plus one static model shared by all instances.
 */
public class CheckoutOmniture extends BaseTracker {

    /**
     * Channel argument that trackPaymentError passes to trackErrorMessage.
     */
    private static final String CHECK_OUT_CHANNEL = "check-out";
    /**
     * Screen state fills this with the lower-cased screen title, giving "bookFlight: trip
     * summary". trackPaymentError fills it with the caller's screen string unchanged.
     */
    private static final String BOOK_FLIGHT_KEY = "bookFlight: %s";
    /**
     * Key under which tap actions repeat their own action name, so each name appears both as the
     * action and inside the data.
     */
    static final String CUSTOM_LINK_NAME = "customlink.linkname";
    static final String VIEW_MILES_DETAILS = "Flight Checkout: View Details Tap";
    static final String SELECT_SEATS = "Flight Checkout: Select Seats Tap";
    static final String CHECKOUT_CALCULATE_BAGGAGE_ESTIMATE = "Checkout – Calculate Baggage Estimate Tap";
    private static final String FLIGHT_SUMMARY_DETAILS = "Flight Summary Details Tap";
    static final String ADD_PASSENGER_INFO = "Add Info Tap";
    static final String EDIT_PASSENGER_INFO = "Edit Info Tap";
    static final String ADD_ALL_PASSENGER_INFO_ERROR = "OK Tap - Please Add All Passenger Info Error";

    //Upgrade certificate request tracking constants
    static final String UPGRADE_REQUEST_SAVE = "Upgrade Request: Save Tap";
    /**
     * The first placeholder takes the screen title ("Express Checkout" or "Trip Summary") and the
     * second takes the tapped action.
     */
    private static final String UPGRADE_REQUEST_FORMAT = "%s: Upgrade Request: %s";
    private static final String UPGRADE_REQUEST_REQUEST = "Request Tap";
    private static final String UPGRADE_REQUEST_EDIT = "Edit Tap";
    private static final String UPGRADE_REQUEST_GUC_SELECTED = "GUC Selected";
    private static final String UPGRADE_REQUEST_RUC_SELECTED = "RUC Selected";

    //Upsell Banner tracking constants
    private static final String UPGRADE_BANNER_SELECTED = "Upgrade Banner Selected";
    private static final String UPSELL_BANNER = "upsell banner";
    private static final int DEFAULT_VALUE = 0;

    //Card Offers
    static final String OFFER_PRESENTED = "offer.presented";
    /**
     * Flag value for presented and selected keys. Screen state uses the literal "0" for the
     * opposite case.
     */
    static final String PRESENT = "1";
    static final String OFFER_SELECTED = "offer.selected";

    /**
     * Key that carries the lower-cased form-of-payment value on payment submission.
     */
    static final String OMNITURE_PAYMENT_FORM_VALUE = "booking.paymentform";

    static final String AMEX_OFFER_SELECTED = "AMEX Offer Selected";

    static final String AMEX_NON_CARD_MEMBER_OFFER = "AMEX Non Card Member Offer";

    //Plan It tracking constants
    private static final String PLAN_IT_FORMAT = "%s: Plan It: %s";
    private static final String PLAN_IT_ADD_PLAN = "Add Plan Tap";
    private static final String PLAN_IT_EDIT_PLAN = "Edit Plan Tap";
    private static final String PLAN_IT_PRICE_INFO_ICON = "Total Price Info Icon Tap";
    private static final String PLAN_IT_UPGRADE_BANNER_SELECTED = "Upgrade Banner Selected";
    private static final String PLAN_IT_SELECT_PLAN = "Select Plan Tap";
    private static final String PLAN_IT_UPSELL_BANNER_INFO_ICON = "Upgrade Banner Info Icon Tap";
    private static final String PLAN_IT_VIEW_PLAN_OPTIONS = "View Plan Options Tap";
    private static final String PLAN_IT_ERROR = "Plan It Error";
    /**
     * Key that carries the error reason passed to trackPlanItErrorState.
     */
    private static final String PLAN_IT_ERROR_REASON = "planit.error";
    private static final String PLAN_IT_SELECTED_OPTION = "planit.option";
    private static final String PLAN_IT_PRESENTED = "planit.presented";
    private static final String UPGRADE_CERTIFICATE_PRESENTED = "upgradecertificate.presented";
    private static final String AMEX_APPLICATION_STATUS = "amexfab.applicationstatus";

    static final String SUBMIT_EXPRESS_CHECKOUT_PAYMENT = "Express Checkout Buy Now";

    static final String SUBMIT_REVIEW_PAY_PAYMENT = "Payment Info Buy Now";

    static final String OFFER_TYPE = "offer.type";

    static final String OFFER_CARD_TYPE = "amexfab.cardtype";

    static final String OFFER_TEMPLATE_TYPE = "amexfab.templatetype";

    //Confirmation- Upsell tracking constants
    private static final String CART_ADD = "cart.add";
    /**
     * Key that carries the passenger count of the cart.
     */
    private static final String POTENTIAL_TICKETS = "potential.tickets";
    private static final String EVENTS = "events";
    private static final String PRODUCTS = "products";
    private static final String THREE_LETTER_CURRENCY_KEY = "currency";
    private static final String SHOPPING_UPGRADE_TYPE = "shopping.upgradetype";
    private static final String SHOPPING_UPGRADE_SELECTED = "shopping.upgradeselected";
    /**
     * Flag value for cart.add and shopping.upgradeselected.
     */
    private static final String ADD_ITEM = "1";
    private static final String MILES = "miles";
    private static final String MONEY = "money";
    private static final String REVENUE = "Revenue";
    private static final String AWARD = "Award";
    /**
     * The revenue pair (31, 32) and the award pair (143, 144) are used in the same way: the first
     * ID carries a total and the second carries the passenger count.
     */
    private static final String REVENUE_EVENT_ID_31 = "event31";
    private static final String REVENUE_EVENT_ID_32 = "event32";
    private static final String AWARDS_EVENT_ID_143 = "event143";
    private static final String AWARDS_EVENT_ID_144 = "event144";
    /**
     * Filled as type, trip type, origin:destination and event values. With made-up codes this
     * gives ";Award:roundtrip:AAA:BBB;;;event143=50000|event144=2", because the origin-destination
     * part already holds its own colon.
     */
    private static final String PRODUCTS_FORMAT = ";%s:%s:%s;;;%s";
    private static final String PRICE_TYPE_FORMAT = "%s:%s";
    private static final String ORIGIN_DESTINATION_FORMAT = "%s:%s";
    private static final String EVENT_ID_FORMAT = "%s,%s";
    /**
     * Filled as "totalEvent=total|countEvent=passengers".
     */
    private static final String EVENT_VALUE_FORMAT = "%s=%s|%s=%s";

    private static final String CHECKOUT_TRIP_SUMMARY = "Trip Summary";
    private static final String CHECKOUT_EXPRESS_CHECKOUT = "Express Checkout";
    private static final String PAYMENT_MANDATORY_TYPE = "mandatory";
    private static final String PAYMENT_PRIMARY_TYPE = "primary";
    /**
     * Filled with the usage type, "mandatory" or "primary", and the card code.
     */
    private static final String PAYMENT_FORM_CONCUR_FORMAT = "concur:%s:%s:%s";
    private static final String PAYMENT_FORM_CREDIT_CARD_FORMAT = "cc:%s";
    private static final String SHOPPING_UPGRADE_BANNERS = "shopping.upgradebanners";
    private static final String SHOPPING_UPGRADE_BANNER_VALUE = "shopping.upgradebannervalue";
    private static final String UPGRADE_BANNER_SELECTED_FORMAT = "%s %s";
    /**
     * Joins three parts with colons. Used for both the upgrade type of a tapped banner and the
     * list of shown banners.
     */
    private static final String UPGRADE_TYPE_FORMAT = "%s:%s:%s";

    /**
     * Must be set before any method that reads the cart, trip totals or card offers. Only the
     * setter assigns it.
     */
    private CheckoutResponseModel checkoutResponseModel;
    /**
     * Read only on the payment path. trackSubmitPaymentClick dereferences it straight away.
     */
    private RetrieveEligibleFormOfPaymentResponse formOfPaymentResponse;
    /**
     * Its first element decides award or revenue tracking. When this list is null or empty, screen
     * state sends nothing.
     */
    private List<CheckoutUpsellViewModel> upsellViewModelList;
    /**
     * Static so the model outlives this tracker and can be read through
     * getConfirmationUpsellTrackingModel. It is replaced on each banner tap and cleared by each
     * constructor.
     */
    private static ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel = null;

    public CheckoutOmniture(Context context, AppAnalytics appAnalytics, TrackerUtils trackerUtils) {
        super(context, appAnalytics, trackerUtils);
        // Drops any model saved by an earlier instance, so the getter returns only a banner tap
        // made after the most recent construction.
        confirmationUpsellTrackingModel = null;
    }

    public void setCheckoutResponseModel(CheckoutResponseModel checkoutResponseModel) {
        this.checkoutResponseModel = checkoutResponseModel;
    }

    public void setFormOfPaymentResponse(RetrieveEligibleFormOfPaymentResponse formOfPaymentResponse) {
        this.formOfPaymentResponse = formOfPaymentResponse;
    }

    public void setUpsellViewModelList(List<CheckoutUpsellViewModel> upsellViewModelList) {
        this.upsellViewModelList = upsellViewModelList;
    }

    public void trackViewMilesDetailsClick() {
        Map<String, String> data = new HashMap<>();
        // The same constant serves as both the action name and the link-name value, and the other
        // simple tap methods below follow this pattern.
        data.put(CUSTOM_LINK_NAME, VIEW_MILES_DETAILS);
        this.doTrackAction(VIEW_MILES_DETAILS, data);
    }

    public void trackSelectSeats() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, SELECT_SEATS);
        this.doTrackAction(SELECT_SEATS, data);
    }

    public void trackAddPassengerInfoError() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, ADD_ALL_PASSENGER_INFO_ERROR);
        this.doTrackAction(ADD_ALL_PASSENGER_INFO_ERROR, data);
    }

    public void trackFlightSummaryDetailsClick() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, FLIGHT_SUMMARY_DETAILS);
        this.doTrackAction(FLIGHT_SUMMARY_DETAILS, data);
    }

    public void trackAddPassengerInfoClick() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, ADD_PASSENGER_INFO);
        this.doTrackAction(ADD_PASSENGER_INFO, data);
    }

    public void trackEditPassengerInfoClick() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, EDIT_PASSENGER_INFO);
        this.doTrackAction(EDIT_PASSENGER_INFO, data);
    }

    public void trackSaveRequestLinkClick() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, UPGRADE_REQUEST_SAVE);
        this.doTrackAction(UPGRADE_REQUEST_SAVE, data);
    }

    public void trackRequestLinkClick(boolean isExpressCheckout) {
        trackUpgradeRequestAction(isExpressCheckout, UPGRADE_REQUEST_REQUEST);
    }

    public void trackEditLinkClick(boolean isExpressCheckout) {
        trackUpgradeRequestAction(isExpressCheckout, UPGRADE_REQUEST_EDIT);
    }

    public void trackGucSelected(boolean isExpressCheckout) {
        trackUpgradeRequestAction(isExpressCheckout, UPGRADE_REQUEST_GUC_SELECTED);
    }

    public void trackRucSelected(boolean isExpressCheckout) {
        trackUpgradeRequestAction(isExpressCheckout, UPGRADE_REQUEST_RUC_SELECTED);
    }

    /**
     * The link name starts with the screen's title, for example "Express Checkout: Upgrade
     * Request: Edit Tap".
     */
    private void trackUpgradeRequestAction(boolean isExpressCheckout, String action) {
        // For example, trackGucSelected(false) produces "Trip Summary: Upgrade Request: GUC
        // Selected".
        String linkName = String.format(UPGRADE_REQUEST_FORMAT,
                isExpressCheckout ? CHECKOUT_EXPRESS_CHECKOUT : CHECKOUT_TRIP_SUMMARY, action);
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, linkName);
        this.doTrackAction(linkName, data);
    }

    public void trackCalculateBaggageEstimate() {
        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME, CHECKOUT_CALCULATE_BAGGAGE_ESTIMATE);
        this.doTrackAction(CHECKOUT_CALCULATE_BAGGAGE_ESTIMATE, data);
    }

    /**
     * Whether the response contains card offer contents.
     * <p>
     * The "offers" field of the response may be null, so it is checked before the offer is used.
     */
    boolean hasCardOfferModel() {
        // Both levels are checked so that callers can call getOffers() without a null result.
        // checkoutResponseModel itself must already be set.
        return this.checkoutResponseModel.getCreditCardOfferModel() != null &&
                this.checkoutResponseModel.getCreditCardOfferModel().getOffers() != null;
    }

    /**
     * Tracks the presented card offer using the offer metadata from the checkout response.
     */
    public void trackOfferPresented() {
        // When no offer is present, nothing is tracked.
        if (hasCardOfferModel()) {
            CardOfferModel cardOfferModel = this.checkoutResponseModel.getCreditCardOfferModel().getOffers().getCardOfferModel();
            String acquisitionOfferId = cardOfferModel.getAcquisitionOfferId();
            // The template type is read through the offer's content object and then its state
            // tracking model.
            String templateType = cardOfferModel.getAmexAEMContent().getStateTrackingModel().getTemplateType();
            String productName = cardOfferModel.getProductName();

            Map<String, String> data = new HashMap<>();
            data.put(OFFER_PRESENTED, PRESENT);
            data.put(OFFER_TYPE, acquisitionOfferId);
            data.put(OFFER_CARD_TYPE, productName);
            data.put(OFFER_TEMPLATE_TYPE, templateType);
            // The action is a fixed page string rather than a link-name constant, and no
            // customlink.linkname entry is added, unlike the tap actions.
            this.doTrackAction("skymiles: my sm mainpage", data);
        }
    }

    /**
     * Tracking Offer Selected
     */
    public void trackOfferSelected() {
        Map<String, String> data = new HashMap<>();
        // Only the selected flag and the link name are sent; none of the offer's fields are read.
        data.put(OFFER_SELECTED, PRESENT);
        data.put(CUSTOM_LINK_NAME, AMEX_OFFER_SELECTED);
        this.doTrackAction(AMEX_OFFER_SELECTED, data);
    }

    /**
     * Tracks the card offer shown to a customer who holds no card yet, when the response has one.
     */
    public void trackAmexNonCardMemberOffer() {
        if (hasCardOfferModel()) {
            Map<String, String> data = new HashMap<>();
            data.put(OFFER_PRESENTED, PRESENT);
            // Unlike trackOfferPresented, this sends only the acquisition offer ID, without card
            // type or template type.
            data.put(OFFER_TYPE, this.checkoutResponseModel.getCreditCardOfferModel().getOffers().getCardOfferModel().getAcquisitionOfferId());
            data.put(CUSTOM_LINK_NAME, AMEX_NON_CARD_MEMBER_OFFER);
            this.doTrackAction(AMEX_NON_CARD_MEMBER_OFFER, data);
        }
    }

    public void trackPlanItAddPlanLinkTap(boolean isExpressCheckout) {
        // Each call passes a new map because trackPlanItAction adds the link name to the map it
        // receives.
        trackPlanItAction(isExpressCheckout, PLAN_IT_ADD_PLAN, new HashMap<>());
    }

    public void trackPlanItEditPlanLinkTap(boolean isExpressCheckout) {
        trackPlanItAction(isExpressCheckout, PLAN_IT_EDIT_PLAN, new HashMap<>());
    }

    public void trackPlanItInfoIconClickInPriceSection(boolean isExpressCheckout) {
        trackPlanItAction(isExpressCheckout, PLAN_IT_PRICE_INFO_ICON, new HashMap<>());
    }

    public void trackUpsellBannerUpgradeWithPlanIt(boolean isExpressCheckout) {
        trackPlanItAction(isExpressCheckout, PLAN_IT_UPGRADE_BANNER_SELECTED, new HashMap<>());
    }

    public void trackUpsellBannerInfoIconClick(boolean isExpressCheckout) {
        trackPlanItAction(isExpressCheckout, PLAN_IT_UPSELL_BANNER_INFO_ICON, new HashMap<>());
    }

    public void trackViewPlanOptionsTap(boolean isExpressCheckout) {
        trackPlanItAction(isExpressCheckout, PLAN_IT_VIEW_PLAN_OPTIONS, new HashMap<>());
    }

    /** The option index is the tapped option's position in the Plan It selection. */
    public void trackPlanItSelectPlanClick(boolean isExpressCheckout, int planItOptionIndex) {
        Map<String, String> data = new HashMap<>();
        // The index is sent as a decimal string, so option 2 becomes "2".
        data.put(PLAN_IT_SELECTED_OPTION, String.valueOf(planItOptionIndex));
        trackPlanItAction(isExpressCheckout, PLAN_IT_SELECT_PLAN, data);
    }

    public void trackPlanItErrorState(String errorReason) {
        Map<String, String> data = new HashMap<>();
        // The reason is stored exactly as given, alongside the fixed "Plan It Error" link name.
        data.put(PLAN_IT_ERROR_REASON, errorReason);
        data.put(CUSTOM_LINK_NAME, PLAN_IT_ERROR);
        this.doTrackAction(PLAN_IT_ERROR, data);
    }

    /**
     * The link name starts with the screen's title, for example "Trip Summary: Plan It: Add Plan
     * Tap".
     */
    private void trackPlanItAction(boolean isExpressCheckout, String action, Map<String, String> data) {
        String linkName = String.format(PLAN_IT_FORMAT,
                isExpressCheckout ? CHECKOUT_EXPRESS_CHECKOUT : CHECKOUT_TRIP_SUMMARY, action);
        // Adds to the caller's map, so entries already in it, such as planit.option, are sent
        // together with the link name. For example: "Express Checkout: Plan It: Select Plan Tap".
        data.put(CUSTOM_LINK_NAME, linkName);
        this.doTrackAction(linkName, data);
    }

    /**
     * Builds the FOP (form of payment) value tracked by trackSubmitPaymentClick.
     * <p>
     * Preferred credit card: cc:[card_code]
     * ie cc:vi
     * <p>
     * Concur company credit Card: concur:[business_expense_type]:[business_acct_type]:[card_code]
     * ie concur:brd:primary:vi
     */
    private String getFormOfPaymentValue() {
        String paymentForm;
        // Requires a non-null active card. trackSubmitPaymentClick checks that before calling this
        // method.
        String cardCode = InputValidator.getCardTypeName(formOfPaymentResponse.getActiveCard().getCardType());
        String defaultPaymentForm = String.format(PAYMENT_FORM_CREDIT_CARD_FORMAT, cardCode);
        // The business value is built every time, even when the cart has no matching discount.
        String concurFOPValue = getConcurFormOfPaymentValue(cardCode);
        final FlightProductCartModel flightProductCartModel = this.checkoutResponseModel
                .getRetrieveCartResponse().getFlightProductCart();

        // The business value is chosen only when the cart has a matching pricing discount info and
        // that value is non-empty. Otherwise the result is "cc:" plus the card code.
        Optional<PricingDiscountInfo> pricingDiscountInfo = CollectionUtilities.find(PricingDiscountInfo::isConcur,
                flightProductCartModel.getPricingDiscountInfos());
        boolean isDiscountingApplied = pricingDiscountInfo.isPresent() && pricingDiscountInfo.get().isConcur();
        paymentForm = (isDiscountingApplied && !StringUtils.isNullOrEmpty(concurFOPValue)) ? concurFOPValue : defaultPaymentForm;
        return paymentForm;
    }

    /**
     * Builds the Concur form of payment value from the first stored business payment info.
     * Returns an empty string when Concur is not present or the usage type is missing.
     */
    private String getConcurFormOfPaymentValue(String cardCode) {
        String concurFormOfPayment = "";
        // Whether the response marks its form of payment as mandatory decides the middle part of
        // the business value.
        String paymentType = formOfPaymentResponse.isMandatoryFOP() ? PAYMENT_MANDATORY_TYPE : PAYMENT_PRIMARY_TYPE;
        Optional<BusinessPaymentsInfo> businessPaymentsInfo;

        // All three checks must pass before any stored entry is read: stored payments present,
        // additional-info map non-null, and map non-empty.
        if (Optional.fromNullable(formOfPaymentResponse.getStoredFormOfPayments()).isPresent() &&
                formOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo() != null &&
                !formOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().isEmpty()) {
            // Uses whichever value the map's iterator yields first, not a lookup by key.
            businessPaymentsInfo = Optional.fromNullable(
                    formOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().values().iterator().next());
        } else {
            businessPaymentsInfo = Optional.absent();
        }

        // Needs the response's business-payment flag, an info object and a non-empty usage type.
        // If any of these is missing, the method returns "", and the caller then falls back to the
        // credit-card form.
        if (formOfPaymentResponse.isConcurFOPPresent() && businessPaymentsInfo.isPresent() &&
                !StringUtils.isNullOrEmpty(businessPaymentsInfo.get().getUsageType())) {
            concurFormOfPayment = String.format(PAYMENT_FORM_CONCUR_FORMAT, businessPaymentsInfo.get()
                    .getUsageType(), paymentType, cardCode);
        }

        return concurFormOfPayment;
    }

    public void trackSubmitPaymentClick() {
        // Only track the payment form when there is an active card present.
        if (formOfPaymentResponse.getActiveCard() != null) {
            FlightProductCartModel flightProductCartModel = this.checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart();
            // The action name follows the cart's express-checkout eligibility, the same rule
            // trackingScreenTitle applies.
            String linkType = flightProductCartModel.isEligibleForExpCheckout() ? SUBMIT_EXPRESS_CHECKOUT_PAYMENT : SUBMIT_REVIEW_PAY_PAYMENT;
            Map<String, String> data = new HashMap<>();
            // Lower-cased with a US locale, so a usage type "BRD" and card code "VI" still produce
            // the documented lowercase form "...:brd:primary:vi".
            String paymentFormValue = getFormOfPaymentValue().toLowerCase(Locale.US);
            data.put(OMNITURE_PAYMENT_FORM_VALUE, paymentFormValue);
            this.doTrackAction(linkType, data);
        }
    }

    public void trackUpsellBannerUpgradeClick(final ViewModel viewModel) {
        Map<String, String> data = new HashMap<>();
        // Looks up the fare brand tied to the dominant leg of the first itinerary, as described at
        // getBrandOptional.
        Optional<Brand> currentSelectedBrandOptional = getCurrentSelectedBrand();

        // When no selected brand is found, a newly constructed Brand supplies the name here and is
        // also passed to the confirmation model.
        Brand brand = new Brand();
        if (currentSelectedBrandOptional.isPresent()) {
            brand = currentSelectedBrandOptional.get();
        }
        String brandTitle = brand.getBrandName().toLowerCase(Locale.US);
        // The caller must pass a CheckoutUpsellViewModel; any other ViewModel subtype makes this
        // cast throw.
        CheckoutUpsellViewModel upsellViewModel = (CheckoutUpsellViewModel) viewModel;
        // This produces a value shaped like "trip summary:<upgrade description>:upsell
        // banner:money", where the description comes from the view model given the lower-cased
        // brand name.
        String shoppingUpgradeValue = String.format(UPGRADE_TYPE_FORMAT, trackingScreenTitle().toLowerCase(Locale.US),
                upsellViewModel.upgradeDescription(brandTitle), String.format(PRICE_TYPE_FORMAT,
                        UPSELL_BANNER, trackingScreenPriceTypeForUpsellBanner()));


        data.put(SHOPPING_UPGRADE_TYPE, shoppingUpgradeValue);
        data.put(SHOPPING_UPGRADE_SELECTED, ADD_ITEM);
        // The action name keeps the title's capitals, for example "Trip Summary Upgrade Banner
        // Selected".
        this.doTrackAction(String.format(UPGRADE_BANNER_SELECTED_FORMAT, trackingScreenTitle(), UPGRADE_BANNER_SELECTED), data);
        // populated only on Upsell banner click
        confirmationUpsellTrackingModel = ConfirmationUpsellTrackingModel.
                createConfirmationUpsellTrackingModel(upsellViewModel, checkoutResponseModel, brand);
    }

    public static ConfirmationUpsellTrackingModel getConfirmationUpsellTrackingModel() {
        return confirmationUpsellTrackingModel;
    }

    private String trackingScreenPriceTypeForUpsellBanner() {
        // "miles" when the first upsell option is an award option, otherwise "money".
        return isAwardUpsell() ? MILES : MONEY;
    }

    private String trackingScreenTitle() {
        FlightProductCartModel flightProductCartModel = this.checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart();
        return flightProductCartModel.isEligibleForExpCheckout() ? CHECKOUT_EXPRESS_CHECKOUT : CHECKOUT_TRIP_SUMMARY;
    }

    /**
     * Returns "award" or "revenue" in lower case, for the shopping.upgradebanners value.
     */
    private String trackingScreenPriceType() {
        Locale priceTypeLocale = isAwardUpsell() ? Locale.US : Locale.US;
        String priceType = isAwardUpsell() ? AWARD : REVENUE;
        return priceType.toLowerCase(priceTypeLocale);
    }

    /**
     * True only when the list has a first element and that element's upsell option equals "miles".
     * Every other case counts as revenue.
     */
    private boolean isAwardUpsell() {
        return firstElement(upsellViewModelList).isPresent() &&
                MILES.equals(firstElement(upsellViewModelList).get().getUpsellOption());
    }

    private String getEventsForTracking() {
        String awardEvents = String.format(EVENT_ID_FORMAT, AWARDS_EVENT_ID_143, AWARDS_EVENT_ID_144);
        String revenueEvents = String.format(EVENT_ID_FORMAT, REVENUE_EVENT_ID_31, REVENUE_EVENT_ID_32);
        // Award gives "event143,event144" and revenue gives "event31,event32", matching the pairs
        // used in the products string.
        return isAwardUpsell() ? awardEvents : revenueEvents;
    }

    private String trackingScreenTripType() {
        String tripType;
        // With no flight cart the trip type is "", which leaves an empty field in the products
        // string.
        if (checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart() != null) {
            tripType = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().getTripType();
            // Removes only the first underscore before lower-casing, so "A_B_C" becomes "ab_c".
            tripType = tripType.replaceFirst("_", "");
            return tripType.toLowerCase(Locale.US);
        }
        return "";
    }

    private String getUpsellBannerEventValuesForTracking() {

        // The passenger count multiplies the per-passenger amounts below and is also sent as the
        // second event value.
        int paxCount = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().getPassengers().size();
        // Uses only the first base price model, and expects that one to be present.
        TotalBasePriceModel totalBasePriceModel = firstElement(checkoutResponseModel.getTripTotalForAllPaxResponseModel()
                .getTotalBasePriceModelList()).get();
        TotalAmountPerPaxModel totalAmountPerPax = totalBasePriceModel.getTotalAmountPerPaxModel();
        // The per-passenger cash amount times the passenger count, so 125.5 for 2 passengers gives
        // 251.0. With no currency model, the int 0 is widened to a double and formats as "0.0".
        double totalRevenue = (totalAmountPerPax.getCurrencyModel() != null) ? totalAmountPerPax.getCurrencyModel().getAmount() * paxCount : 0;
        // Despite its name, this holds the total miles: 25000 per passenger for 2 passengers gives
        // 50000, which formats as "event143=50000|event144=2".
        int awardPerPax = (totalAmountPerPax.getMilesModel() != null) ? totalAmountPerPax.getMilesModel().getMiles() * paxCount : 0;

        String awardEvents = String.format(EVENT_VALUE_FORMAT, AWARDS_EVENT_ID_143, awardPerPax, AWARDS_EVENT_ID_144, paxCount);
        String revenueEvents = String.format(EVENT_VALUE_FORMAT, REVENUE_EVENT_ID_31, totalRevenue, REVENUE_EVENT_ID_32, paxCount);

        return isAwardUpsell() ? awardEvents : revenueEvents;
    }

    private String getOriginDestinationForTracking() {
        // Takes the origin and destination of the first trip of the first selected itinerary only.
        return String.format(ORIGIN_DESTINATION_FORMAT,
                firstElement(firstElement(checkoutResponseModel.
                        getRetrieveCartResponse().getFlightProductCart()
                        .getSelectedItineraryList()).get().getTripsList()).get()
                        .getOriginAirportCode(),
                firstElement(firstElement(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().getSelectedItineraryList()).get().getTripsList()).get().getDestAirportCode());
    }

    public String getProductsForTracking() {
        // Uses "Award" or "Revenue" with capitals, unlike the lower-cased price type sent in the
        // banner list.
        return String.format(PRODUCTS_FORMAT, isAwardUpsell() ? AWARD : REVENUE,
                trackingScreenTripType(),
                getOriginDestinationForTracking(), getUpsellBannerEventValuesForTracking());
    }


    public void trackCheckoutScreenState(String messageToolkitBrand) {
        // The short form adds no application-status, Plan It or upgrade-certificate entries before
        // the shared screen-state path.
        trackCheckoutScreenState(messageToolkitBrand, new HashMap<>());
    }

    /**
     * The legacy checkout screen's form: it adds the card application status (after a card offer
     * was applied for) and whether Plan It and an upgrade certificate are offered.
     */
    public void trackCheckoutScreenState(String messageToolkitBrand, String amexCardApplicationStatus, boolean isPlanIt, boolean isUpgradeCert) {
        Map<String, String> data = new HashMap<>();
        // The application status is added only when it is non-empty. The two presence flags below
        // are always sent, as "1" or "0".
        if (!StringUtils.isNullOrEmpty(amexCardApplicationStatus)) {
            data.put(AMEX_APPLICATION_STATUS, amexCardApplicationStatus);
        }
        data.put(PLAN_IT_PRESENTED, isPlanIt ? PRESENT : "0");
        data.put(UPGRADE_CERTIFICATE_PRESENTED, isUpgradeCert ? PRESENT : "0");
        trackCheckoutScreenState(messageToolkitBrand, data);
    }

    private void trackCheckoutScreenState(String messageToolkitBrand, Map<String, String> data) {
        List<String> upgradeDescriptions = new ArrayList<>();
        List<String> pricesOfUpsellBanner = new ArrayList<>();

        // With no upsell banners, nothing is tracked, not even the entries the caller put in data.
        if (upsellViewModelList != null && !upsellViewModelList.isEmpty()) {

            // When no selected brand is found, no upgrade descriptions are collected, while prices
            // are still collected for every banner.
            Optional<Brand> brandOptional = getCurrentSelectedBrand();
            if (brandOptional.isPresent()) {
                final String brandTitle = brandOptional.get().getBrandName().toLowerCase(Locale.US);
                each(upsellViewModel -> upgradeDescriptions.add(upsellViewModel.upgradeDescription(brandTitle)),
                        upsellViewModelList);
            }


            // The toolkit brand is added only when it is non-empty.
            if (!StringUtils.isNullOrEmpty(messageToolkitBrand)) {
                data.put("messagetoolkit.presented", messageToolkitBrand);
            }
            // This produces a value such as "express checkout:revenue:desc1,desc2", with
            // descriptions in list order.
            data.put(SHOPPING_UPGRADE_BANNERS, String.format(UPGRADE_TYPE_FORMAT, trackingScreenTitle().toLowerCase(Locale.US),
                    trackingScreenPriceType(), join(",", upgradeDescriptions)));
            // Prices come from each banner's priceForTracking in the same order as the
            // descriptions, so the two comma lists line up by position.
            each(item -> pricesOfUpsellBanner.add(item.priceForTracking()), upsellViewModelList);

            data.put(SHOPPING_UPGRADE_BANNER_VALUE, join(",", pricesOfUpsellBanner));
            data.put(CART_ADD, ADD_ITEM);
            data.put(POTENTIAL_TICKETS, String.valueOf(checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart().getPassengers().size()));
            data.put(EVENTS, getEventsForTracking());
            data.put(PRODUCTS, getProductsForTracking());
            // The currency code is taken from the total amount due, not from the per-passenger
            // base price used in the products value.
            data.put(THREE_LETTER_CURRENCY_KEY, checkoutResponseModel.getTripTotalForAllPaxResponseModel()
                    .getTotalAmountDueModel().getCurrencyModel().getCode());
            // Sent through doTrack as a screen state rather than as an action.
            doTrack(String.format(Locale.US, BOOK_FLIGHT_KEY, trackingScreenTitle().toLowerCase(Locale.US)), data);
        }
    }

    public void trackPaymentError(String companyName, String screen) {
        // The screen string is used exactly as passed, not lower-cased as in the screen-state key.
        trackErrorMessage(CHECK_OUT_CHANNEL, companyName,
                String.format(Locale.US, BOOK_FLIGHT_KEY, screen));
    }

    private Optional<Brand> getCurrentSelectedBrand() {
        Optional<Brand> maybeBrand = absent();

        // Only the first selected itinerary is considered; when it is absent the result is absent.
        Optional<SelectedItineraryModel> optionalSelectedItineraryModel = firstElement(checkoutResponseModel.getRetrieveCartResponse()
                .getFlightProductCart().getSelectedItineraryList());

        if (optionalSelectedItineraryModel.isPresent()) {
            maybeBrand = getBrandOptional(optionalSelectedItineraryModel.get());
        }
        return maybeBrand;
    }

    private Optional<Brand> getBrandOptional(SelectedItineraryModel selectedItineraryModel) {
        Optional<Brand> maybeBrand = absent();
        // Looks for the dominant segment inside the first trip of the itinerary, and expects that
        // first trip to exist.
        Optional<FlightSegmentModel> segmentOptional = find(FlightSegmentModel::isDominantSegment,
                firstElement(selectedItineraryModel.getTripsList()).get().getFlightSegmentModelList());
        if (segmentOptional.isPresent()) {
            FlightSegmentModel segment = segmentOptional.get();
            // The dominant leg of that segment and the selected fare are both read with get(), so
            // each is expected to exist once a dominant segment is found.
            final FlightLeg leg = find(FlightLeg::isDominantLeg, segment.getFlightLegList()).get();
            Fare fare = find(Fare::isSelected, selectedItineraryModel.getFareList()).get();
            // The result is the selected fare's brand whose flight-leg ID matches the dominant
            // leg. It stays absent if no brand matches.
            maybeBrand = find(brand -> brand.getFlightLegId() == leg.getLegId(), fare.getBrandList());
        }
        return maybeBrand;
    }
}
