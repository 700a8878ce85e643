/*
 * Collects analytics values for the purchase confirmation screen and sends them through the
 * inherited doTrack and doTrackAction calls. The main path is trackPurchaseAll: it stores the
 * purchase response in a field and fills the shared trackingDataMap with trip, payment and fare
 * values. It also builds a products string in productsStringBuilder, records event names in events
 * and productEvents, and sends everything once under PAGE_NAME. trackEDocuments and
 * trackBusinessTravelPolicy only add entries to that same shared map, so their values go out only
 * if they run before trackPurchaseAll on the same instance. The other public methods build their
 * own small maps and send them at once, without touching the shared state.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.util.AmountUtils;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CertificateType;
import com.cynorix.mobile.android.booking.bookingconfirmation.model.ConfirmationUpsellTrackingModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllInsuranceOrderModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BillingAddress;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TaxLineItemTotalChargesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.google.common.util.concurrent.AtomicDouble;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.DralavikLabelFormatter;

/**
 * Relies on TrackingContext for doTrack, doTrackAction, setEvents and setPageName. Nothing in this
 * class clears the accumulated lists, map or builder, so they hold everything added since
 * construction.
 */
public class ConfirmationOmniture extends TrackingContext {

    /**
     * Public key, sent alone with the value 1 under PAGE_NAME by
     * trackBookingConfirmationWhenPlanItIsUsed.
     */
    public static final String KEY_AMEX_PLAN_IT_PURCHASE = "amexplanit.purchase";
    private static final String PAGE_NAME = "bookFlight: purchase confirmation";
    private static final String PAGE_NAME_RESHOP = "reissue: purchase confirmation";
    /**
     * Sent under KEY_EXPRESS_CHECKOUT only when trackPurchaseAll is told the checkout was express.
     */
    private static final String VALUE_EXPRESS_CHECKOUT_TRUE = "1";
    private static final String VALUE_DRALAVIK_TYPE_GIFT_CARD = "gc";
    /**
     * Replaces the cc:unknown label, matched ignoring case, as the payment form value.
     */
    private static final String VALUE_PURCHASE_CONFIRMATION_CC_TYPE_UNKNOWN = "cc:";
    private static final String VALUE_UNKNOWN_CC_TYPE = "cc:unknown";
    private static final String PRICE_TYPE_REVENUE = "Revenue";
    private static final String PRICE_TYPE_AWARD = "Award";
    private static final String PRICE_TYPE_MILESCASH = "Milescash";
    /**
     * Usage value chosen when the business payment info reports a mandatory form of payment;
     * otherwise VALUE_PRIMARY_FOP is used.
     */
    private static final String VALUE_MANDATORY_FOP = "manadatory";
    private static final String VALUE_PRIMARY_FOP = "primary";
    private static final String KEY_PAYMENT_FORM = "booking.paymentform";
    private static final String KEY_ORIGIN = "search.originairport";
    private static final String KEY_DESTINATION = "search.destinationairport";
    private static final String KEY_ORIGIN_DESTINATION = "search.origindestination";
    private static final String KEY_DEPARTURE_DATE = "search.departuredate";
    private static final String KEY_DAYS_TO_DEPARTURE = "search.daystodeparture";
    private static final String KEY_PASSENGER_COUNT = "search.pax";
    private static final String KEY_CREDIT_CARD_CITY = "booking.cccity";
    private static final String KEY_CREDIT_CARD_COUNTRY = "booking.cccountry";
    private static final String KEY_FARE_CLASS = "fare.class";
    private static final String KEY_FARE_TYPE = "fare.type";
    private static final String KEY_PURCHASE_ID = "purchase.id";
    private static final String KEY_UPSELL_OFFER_TYPE = "upgrade.offertype";
    private static final String KEY_UPSELL_FARE_CLASS = "upgrade.fareclass";
    private static final String KEY_TICKET_NUMBER = "ticket.number";
    private static final String KEY_THREE_LETTER_CURRENCY_CODE = "currency";
    private static final String KEY_DRALAVIK_TYPE = "edoctype.confirmation";
    private static final String KEY_DRALAVIK_REDEEMED = "dralavik.redeemed";
    private static final String KEY_EDOC_VALUE_APPLIED = "edocvalue.applied";
    /**
     * Pattern for the date suffix of the purchase id, so a locator ABC123 is followed by month,
     * day and four-digit year as eight digits.
     */
    static final String CURRENT_PURCHASE_DATE_FORMAT = "MMddyyyy";
    private static final String EVENT_AMENITY_PURCHASED = "tripextra.orders";
    private static final String EVENT_AMENITY_REVENUE = "tripextra.revenue";
    private static final String EVENT_UPGRADE_REVENUE = "booking.upgraderevenue";
    private static final String EVENT_UPGRADE_PNR = "booking.upgradepnr";
    private static final String EVENT_UPGRADE_PASSENGERS = "booking.upgradepassengers";
    /**
     * These keys start with && but go into the same map as the plain keys; the products string and
     * the joined product event list are stored under them.
     */
    private static final String PRODUCTS_KEY = "&&products";
    private static final String PRODUCT_EVENTS_KEY = "&&events";
    private static final String PRODUCT_EVENT_18 = "event18";
    private static final String PRODUCT_EVENT_53 = "event53";
    private static final String PRODUCT_EVENT_54 = "event54";
    private static final String PRODUCT_EVENT_55 = "event55";
    private static final String UPSELL_OPTION_TYPE_CASH = "cash";
    private static final String UPSELL_OPTION_TYPE_MILES = "miles";
    private static final String UPSELL_PRODUCT_EVENT_74 = "event74";
    private static final String UPSELLL_PRODUCT_EVENT_75 = "event75";
    private static final String UPSELL_PRODUCT_EVENT_76 = "event76";
    private static final String UPSELL_PRODUCT_EVENT_145 = "event145";
    private static final String UPSELL_PRODUCT_EVENT_146 = "event146";
    private static final String UPSELL_PRODUCT_EVENT_147 = "event147";
    /**
     * Tax fragment appended to the flight entry; a tax of 60.5 gives ;event18=60.5.
     */
    private static final String EVENT_18_TAX_FORMAT = ";event18=%s";
    private static final String ORIGIN_DESTINATION_FORMAT = "%s-%s";
    private static final String INSURANCE_PRODUCT_DESCRIPTION_FORMAT = ":%s";
    /**
     * In the award and miles-plus-cash fragments, event77 takes the miles, event78 the record
     * locator and event79 the passenger count. The miles-plus-cash form adds event82 for the first
     * base fare amount per passenger.
     */
    private static final String PRODUCT_STRING_AWARD_FORMAT = "|event77=%s|event78=%s|event79=%s";
    private static final String PRODUCT_STRING_MILESCASH_FORMAT = "|event77=%s|event78=%s|event79=%s|event82=%s";
    /**
     * The insurance entry begins with a comma, so it forms a product after the flight entry. The
     * first slot takes an optional :productName suffix, event53 the passenger count and event55
     * the premium.
     */
    private static final String TRIP_INSURANCE_FORMAT = ",;tri:allianz%s;;;event53=%s|event55=%s";
    /**
     * The cash upsell fills event74 with the record locator, event75 with the fare difference and
     * event76 with the passenger count. The miles form below is filled in the order locator,
     * passenger count, difference.
     */
    private static final String PRODUCT_STRING_UPSELL_CASH_FORMAT = "|event74=%s|event75=%s|event76=%s";
    private static final String PRODUCT_STRING_UPSELL_MILES_FORMAT = "|event145=%s|event146=%s|event147=%s";
    private static final String EVENT_TEMPORARY_AMEX_CARD_PURCHASE = "flightpurchase.instantamex";
    private static final String KEY_EXPRESS_CHECKOUT = "expresscheckout.completed";
    /**
     * The doubled backslashes leave a backslash before each apostrophe in the sent text.
     */
    static final String UPGRADE_CERT_ERROR_MESSAGE = "upgrade cert: We\\'re sorry, but we\\'re unable to process your request at this time. Please try again later or Message Us for help.";
    /**
     * This key and the next are set to 1 on a successful certificate summary when the eligibility
     * reports that certificate type as selected.
     */
    static final String GUC_APPLIED_CONFIRM = "gucapplied.purchase";
    static final String RUC_APPLIED_CONFIRM = "rucapplied.purchase";
    private static final String KEY_BUSINESS_BOOKING_POLICY = "ddcfb.businessbookingpolicy";
    private static final String KEY_LYFT_BANNER_DISPLAY = "lyftbanner.presented";
    private static final String LYFT_PRESENTED_VALUE = "1";

    /**
     * The two-field form takes the usage value and the payment mode; the three-field form below
     * puts the usage type in front of them.
     */
    private static final String CONCUR_PAYMENT_MODE_VALUE_FORMAT = "concur:%s:%s";

    private static final String CONCUR_PAYMENT_MODE_VALUE_WITH_USEAGE_TYPE_FORMAT = "concur:%s:%s:%s";

    static final String LOYALTY_PROGRAM_KEY = "sales.program";

    /**
     * Used as the action name of the info icon tap, while the same text also goes out as the
     * link-name value.
     */
    static final String CONFIRMATION_COBRAND_BANNER = "amex takeoff15 confirmation"
            + " badge:info tooltip tap";

    static final String CONFIRMATION_COBRAND_BANNER_INFO_KEY = "customlink.linkname";

    static final String CONFIRMATION_COBRAND_BANNER_INFO_VALUE = "amex takeoff15 confirmation"
            + " badge:info tooltip tap";

    /**
     * Page name for the banner state call; its text matches PAGE_NAME.
     */
    static final String CONFIRMATION_COBRAND_BANNER_TRACK_STATE_KEY = "bookFlight: purchase confirmation";

    static final String CONFIRMATION_COBRAND_BANNER_STATE_KEY = "amextakeoff.discountconfirmation";

    static final String CONFIRMATION_COBRAND_BANNER_MILES_STATE_KEY = "amextakeoff.milessaved";

    private static final String CONFIRMATION_CALCULATE_BAGGAGE_ESTIMATE = "Booking Confirmation \u2013 Calculate"
            + " Baggage Estimate Tap";



    /**
     * Maps the upper-cased price type code of the flight cart to the label used in the products
     * string. A code not listed gives null, which createProductsString turns into an empty label.
     */
    private static final Map<String, String> priceTypeMap = CollectionUtilities.toMap(
        CollectionUtilities.entry("REV", PRICE_TYPE_REVENUE),
        CollectionUtilities.entry("AWD", PRICE_TYPE_AWARD), CollectionUtilities.entry("MC", PRICE_TYPE_MILESCASH));

    /**
     * Maps the upper-cased trip type to the lowercase token written into the products string.
     */
    private static final Map<String, String> tripTypeMap =
            CollectionUtilities.toMap(CollectionUtilities.entry("ONE_WAY", "oneway"),
                    CollectionUtilities.entry("ROUND_TRIP", "roundtrip"),
                    CollectionUtilities.entry("MULTICITY", "multicity"));

    /**
     * Set at the start of trackPurchaseAll; every private getter below reads it, so they may run
     * only after that assignment.
     */
    private PurchaseAllResponse purchaseAllResponse;

    /**
     * Plain event names, joined with commas and passed to setEvents when the purchase is sent.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Product-level event names, joined with commas under the &&events key. The scan in
     * trackProductsAndEvents adds only names not yet present.
     */
    private final List<String> productEvents = new ArrayList<>();

    /**
     * Shared map filled by trackPurchaseAll, trackEDocuments and trackBusinessTravelPolicy, and
     * sent only from trackProductsAndEvents.
     */
    private final Map<String, String> trackingDataMap = new HashMap<>();

    /**
     * Grown by createProductsString and by the upsell and insurance appends, then read when
     * sending.
     */
    private final StringBuilder productsStringBuilder = new StringBuilder();

    /**
     * Used only to decide the banner-presented flag.
     */
    private UserSessionManager sessionManager;

    public ConfirmationOmniture(Context baseActivity, TrackingConfig trackingConfig,
                                OmnitureTracker omnitureTracker,
                                UserSessionManager userSessionManager) {
        super(baseActivity, trackingConfig, omnitureTracker);
        this.sessionManager = userSessionManager;
    }

    /**
     * Rewrites the trip summary departure date from the MMM dd, yyyy pattern to MM/dd/yyyy. What
     * happens with text that does not parse is left to the date utility.
     */
    private String getDepartureDate() {
        return DeltaAndroidDateTimeUtils.getConvertedDateString(purchaseAllResponse.getTripSummary().getDepartureDate(),
            "MMM dd, yyyy", "MM/dd/yyyy");
    }

    private String getDestination() {
        return purchaseAllResponse.getTripSummary().getDestination();
    }

    private String getOrigin() {
        return purchaseAllResponse.getTripSummary().getOrigin();
    }

    /**
     * Joins the two airport codes with a hyphen, so ATL and LAX give ATL-LAX.
     */
    private String getOriginDestination(String origin, String destination) {
        return String.format(Locale.US, ORIGIN_DESTINATION_FORMAT, origin, destination);
    }

    /**
     * Uses the first selected itinerary, or an empty model when there is none, and keeps only
     * fares flagged selected. It joins every brand name of those fares with colons, so two
     * selected fares branded Main and Comfort give Main:Comfort.
     */
    private String getTrackerCabinName() {
        Optional<SelectedItineraryModel> selectedItineraryModelOptional = CollectionUtilities.first(
            purchaseAllResponse.getAnalyticData().getFlightProductCart().getSelectedItineraryList());
        SelectedItineraryModel selectedItineraryModel =
                selectedItineraryModelOptional.isPresent() ? selectedItineraryModelOptional.get()
                        : new SelectedItineraryModel();
        List<Fare> selectedFareList = CollectionUtilities.filter(Fare::isSelected, selectedItineraryModel.getFareList());
        final List<String> brandNameList = new ArrayList<>();
        CollectionUtilities.forEach(fare -> CollectionUtilities.forEach(
                (Brand brand) -> brandNameList.add(brand.getBrandName()), fare.getBrandList()), selectedFareList);
        return CollectionUtilities.join(":", brandNameList);
    }

    /**
     * Takes the first flight segment of each trip in the first selected itinerary and joins their
     * marketing classes of service with colons, so an outbound K and a return L give K:L. With no
     * itinerary, or no segments at all, it returns an empty string.
     */
    private String getFareClass() {
        Optional<SelectedItineraryModel> selectedItineraryModelOptional = CollectionUtilities.first(
            purchaseAllResponse.getAnalyticData().getFlightProductCart().getSelectedItineraryList());
        SelectedItineraryModel selectedItineraryModel =
                selectedItineraryModelOptional.isPresent() ? selectedItineraryModelOptional.get()
                        : new SelectedItineraryModel();
        if (selectedItineraryModelOptional.isPresent()) {
            final List<String> marketingClassOfServiceList = new ArrayList<>();
            CollectionUtilities.forEach((TripModel trip) -> {
                Optional<FlightSegmentModel> flightSegmentModelOptional =
                    CollectionUtilities.first(trip.getFlightSegmentModelList());
                if (flightSegmentModelOptional.isPresent()) {
                    marketingClassOfServiceList.add(flightSegmentModelOptional.get().getMarketingClassOfService());
                }
            }, selectedItineraryModel.getTripsList());

            if (!CollectionUtilities.isEmpty(marketingClassOfServiceList)) {
                return CollectionUtilities.join(":", marketingClassOfServiceList);
            }
        }

        return "";
    }

    /**
     * Starts the flight product entry as ;priceType:tripType:origin:destination;pax;total, adds
     * the tax fragment when a first tax line exists, then adds the award or miles-plus-cash
     * events. For a revenue round trip from ATL to LAX with 2 passengers, total 500.0 and tax
     * 60.5, the builder holds ;Revenue:roundtrip:ATL:LAX;2;500.0;event18=60.5.
     */
    private void createProductsString() {
        String priceType =
                priceTypeMap.get(purchaseAllResponse.getAnalyticData().getFlightProductCart().getPriceType().toUpperCase(
                    Locale.US));
        // An unmapped price type becomes empty so the later equality check and the switch get a
        // plain string; a switch on a null String would throw.
        priceType = priceType != null ? priceType : "";

        // A trip type missing from tripTypeMap makes get return null, and StringBuilder.append
        // writes it as the text null.
        productsStringBuilder.append(";")
                .append(priceType)
                .append(":")
                .append(tripTypeMap.get(
                        purchaseAllResponse.getTripSummary().getTripType().toUpperCase(Locale.US)))
                .append(":")
                .append(purchaseAllResponse.getTripSummary().getOrigin())
                .append(":")
                .append(purchaseAllResponse.getTripSummary().getDestination());

        String tripTotalDueAmount = "";
        String paxCount = "";
        // Passenger count and total are filled only for revenue pricing. Award and miles-plus-cash
        // leave both slots empty, as in ;Award:oneway:ATL:LAX;; before their event fragment.
        if (PRICE_TYPE_REVENUE.equalsIgnoreCase(priceType)) {
            paxCount = Integer.toString(purchaseAllResponse.getTripSummary()
                    .getPaxCount());
            tripTotalDueAmount = Double.toString(purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                    .getTotalAmountDueModel()
                    .getCurrencyModel()
                    .getAmount());
        }

        productsStringBuilder.append(";")
                .append(paxCount)
                .append(";")
                .append(tripTotalDueAmount);

        // Only the first tax line item is reported, using its all-passenger tax amount.
        Optional<TaxLineItemTotalChargesModel> taxLineItemTotalChargesModelOptional =
                CollectionUtilities.first(purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                        .getTotalsAndLineItemsModel()
                        .getTaxLineItemTotalChargesModelList());

        // event18 is listed explicitly here; the later regex scan finds it already present and
        // skips it.
        if (taxLineItemTotalChargesModelOptional.isPresent()) {
            TaxLineItemTotalChargesModel taxLineItemTotalChargesModel =
                    taxLineItemTotalChargesModelOptional.get();
            double taxAmount = taxLineItemTotalChargesModel.getTaxAmountAllPax()
                    .getCurrencyModel()
                    .getAmount();
            productsStringBuilder.append(String.format(Locale.US, EVENT_18_TAX_FORMAT,
                taxAmount));
            productEvents.add(PRODUCT_EVENT_18);
        }

        appendEventsString(priceType);
    }

    /**
     * Only the Award and Milescash labels add a fragment. Revenue and the empty label fall through
     * with an empty string, leaving the builder as it was.
     */
    private void appendEventsString(final String priceType) {
        String eventsString = "";
        switch (priceType) {
            case PRICE_TYPE_AWARD:
                eventsString = createEventsStringForAwardPriceType();
                break;
            case PRICE_TYPE_MILESCASH:
                eventsString = createEventsStringForMilesCashPriceType();
                break;
        }
        productsStringBuilder.append(eventsString);
    }

    /**
     * Uses the cash-plus-miles figure of the total due and the per-passenger amount of the first
     * base price entry. With no base price entry, the amount stays 0.0.
     */
    private String createEventsStringForMilesCashPriceType() {
        String totalMiles = String.valueOf(purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                .getTotalAmountDueModel()
                .getMilesModel()
                .getCashPlusMiles());
        Optional<TotalBasePriceModel> totalBasePriceModelOptional =
                CollectionUtilities.first(purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                        .getTotalBasePriceModelList());
        String totalBaseFareAmount = "0.0";
        if (totalBasePriceModelOptional.isPresent()) {
            totalBaseFareAmount = String.valueOf(totalBasePriceModelOptional.get()
                .getTotalAmountPerPaxModel()
                .getCurrencyModel().getAmount());
        }

        return String.format(Locale.US, PRODUCT_STRING_MILESCASH_FORMAT,
                totalMiles, purchaseAllResponse.getRecordLocator(), getPassengerCount(), totalBaseFareAmount);
    }

    /**
     * Uses the miles figure of the total due; 25000 miles, locator ABC123 and 1 passenger give
     * |event77=25000|event78=ABC123|event79=1.
     */
    private String createEventsStringForAwardPriceType() {
        String totalAwardMiles = String.valueOf(purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                .getTotalAmountDueModel()
                .getMilesModel()
                .getMiles());
        return String.format(Locale.US, PRODUCT_STRING_AWARD_FORMAT,
                totalAwardMiles, purchaseAllResponse.getRecordLocator(), getPassengerCount());
    }

    /**
     * Adds the insurance product events and the two trip-extra events only when
     * tripInsurancePurchased holds.
     */
    private void addProductsAndEventsForInsurance() {
        if (tripInsurancePurchased()) {
            productEvents.add(PRODUCT_EVENT_53);
            productEvents.add(PRODUCT_EVENT_54);
            productEvents.add(PRODUCT_EVENT_55);

            events.add(EVENT_AMENITY_PURCHASED);
            events.add(EVENT_AMENITY_REVENUE);
        }
    }

    private String getPassengerCount() {
        return String.valueOf(purchaseAllResponse.getTripSummary()
                .getPaxCount());
    }

    /**
     * Falls back to the text NULL when the payment summary has no billing address; the country
     * getter below follows the same rule.
     */
    private String getCreditCardCity() {
        BillingAddress billingAddress =
                purchaseAllResponse.getConfirmationPaymentSummary().getBillingAddress();
        return billingAddress == null ? "NULL" : billingAddress.getCityLocalityName();
    }

    private String getCreditCardCountry() {
        BillingAddress billingAddress =
                purchaseAllResponse.getConfirmationPaymentSummary().getBillingAddress();
        return billingAddress == null ? "NULL" : billingAddress.getCountryCode();
    }

    /**
     * Records the upsell offer type and fare class, adds the three upgrade events, then appends
     * the product fragment for the chosen option type.
     */
    private void trackUpsell(ConfirmationUpsellTrackingModel upsellModel,
        String recordLocator,
        String numberOfPassengers) {
        trackingDataMap.put(KEY_UPSELL_OFFER_TYPE,
            upsellModel.getUpsellOfferType());
        trackingDataMap.put(KEY_UPSELL_FARE_CLASS,
            upsellModel.getUpsellFareClass());
        events.add(EVENT_UPGRADE_REVENUE);
        events.add(EVENT_UPGRADE_PNR);
        events.add(EVENT_UPGRADE_PASSENGERS);
        setProductsAndEventsStringForUpsell(upsellModel, recordLocator, numberOfPassengers);
    }

    private void setProductsAndEventsStringForUpsell(ConfirmationUpsellTrackingModel upsellModel,
        String recordLocator,
        String numberOfPassengers) {
        // An option type other than cash or miles, ignoring case, appends nothing and adds no
        // product events, though the keys and events set by trackUpsell are already recorded.
        String difference = String.valueOf(upsellModel.getDifference());
        if (UPSELL_OPTION_TYPE_CASH.equalsIgnoreCase(upsellModel.getUpsellOptionType())) {
            productsStringBuilder.append(String.format(Locale.US, PRODUCT_STRING_UPSELL_CASH_FORMAT,
                recordLocator, difference, numberOfPassengers));
            productEvents.add(UPSELL_PRODUCT_EVENT_74);
            productEvents.add(UPSELLL_PRODUCT_EVENT_75);
            productEvents.add(UPSELL_PRODUCT_EVENT_76);
        } else if (UPSELL_OPTION_TYPE_MILES.equalsIgnoreCase(upsellModel.getUpsellOptionType())) {
            productsStringBuilder.append(String.format(Locale.US, PRODUCT_STRING_UPSELL_MILES_FORMAT,
                recordLocator, numberOfPassengers, difference));
            productEvents.add(UPSELL_PRODUCT_EVENT_145);
            productEvents.add(UPSELL_PRODUCT_EVENT_146);
            productEvents.add(UPSELL_PRODUCT_EVENT_147);
        }
    }

    /**
     * Stores the products string, then scans it for every eventN token and adds each one not yet
     * in productEvents. This way fragments such as event77 or event145 are reported without being
     * listed by hand, and explicitly listed names keep their earlier position. The events list
     * then goes through setEvents into the same map before the single doTrack call under
     * PAGE_NAME.
     */
    private void trackProductsAndEvents() {
        trackingDataMap.put(PRODUCTS_KEY, productsStringBuilder.toString());
        Pattern
                pattern = Pattern.compile("event\\d+");

        Matcher matcher = pattern.matcher(productsStringBuilder.toString());
        while (matcher.find()) {
            String eventFound = matcher.group(0);
            if (!productEvents.contains(eventFound)) {
                productEvents.add(eventFound);
            }
        }

        trackingDataMap.put(PRODUCT_EVENTS_KEY, CollectionUtilities.join(",", productEvents));
        setEvents(CollectionUtilities.join(",", events), trackingDataMap);
        doTrack(PAGE_NAME, trackingDataMap);
    }

    /**
     * True only when the insurance order list has a first element and the response flag says
     * insurance was purchased.
     */
    private boolean tripInsurancePurchased() {
        return CollectionUtilities.first(purchaseAllResponse.getInsurancePurchaseOrderList()).isPresent()
                && purchaseAllResponse.isInsurancePurchased();
    }

    /**
     * The get below is reached only after tripInsurancePurchased has confirmed a first order, and
     * only that first order is reported.
     */
    private void trackTripInsurance() {
        if (tripInsurancePurchased()) {
            Optional<PurchaseAllInsuranceOrderModel>
                    purchaseAllInsuranceOrderModelOptional =
                    CollectionUtilities.first(purchaseAllResponse.getInsurancePurchaseOrderList());
            appendProductStringForTripInsurance(purchaseAllResponse,
                purchaseAllInsuranceOrderModelOptional.get());
        }
    }

    private void appendProductStringForTripInsurance(PurchaseAllResponse purchaseAllResponse,
        PurchaseAllInsuranceOrderModel purchaseAllInsuranceOrderModel) {
        String productName = purchaseAllInsuranceOrderModel.getProductName();
        // A null or empty product name drops the suffix; a name Basic gives :Basic.
        String insuranceProductName = StringUtil.isNullOrEmpty(productName) ? "" :
            String.format(Locale.US, INSURANCE_PRODUCT_DESCRIPTION_FORMAT, productName);

        // With 2 passengers and a premium that prints as 40.0, this appends the insurance entry
        // ending ;;;event53=2|event55=40.0.
        productsStringBuilder.append(String.format(Locale.US, TRIP_INSURANCE_FORMAT,
            insuranceProductName,
            String.valueOf(purchaseAllResponse.getTripSummary().getPaxCount()),
            purchaseAllInsuranceOrderModel.getTotalPremiumAmount()));
    }

    /**
     * An dralavik-only payment takes priority. With a mix of dralavik and card, only the first edoc
     * decides the label. With no dralavik, the card type alone is used.
     */
    private String getPaymentMode(@Nullable OmnitureTrackingBusinessPaymentInfo businessPaymentInfo,
                                  @Nullable List<DralavikResponseModel> dralavikResponseModelList,
                                  boolean acceptModelPayment) {
        // The card type comes from the payment summary on every branch and is handed to the
        // formatter in the dralavik and card-only branches.
        String paymentCardType = purchaseAllResponse.getConfirmationPaymentSummary().getCreditCardType();
        String paymentMode;

        // When the formatter reports both document types in the list, the single label from
        // formatAllEcLabel is used and the card type is ignored.
        if (!CollectionUtilities.isEmpty(dralavikResponseModelList) && DralavikLabelFormatter.hasBothDocumentTypes(dralavikResponseModelList)) {
            paymentMode = DralavikLabelFormatter.formatAllEcLabel();
        } else if (!CollectionUtilities.isEmpty(dralavikResponseModelList)) {
            DralavikResponseModel dralavikResponseModel = CollectionUtilities.first(dralavikResponseModelList).get();
            paymentMode = DralavikLabelFormatter.formatDralavikLabel(paymentCardType, dralavikResponseModel,
                    acceptModelPayment);
        } else {
            paymentMode = DralavikLabelFormatter.formatCardType(paymentCardType);
        }

        // Normalises an unknown-card label, in any letter case, to the bare cc: prefix before any
        // business wrapping.
        if (VALUE_UNKNOWN_CC_TYPE.equalsIgnoreCase(paymentMode)) {
            paymentMode = VALUE_PURCHASE_CONFIRMATION_CC_TYPE_UNKNOWN;
        }

        // A null businessPaymentInfo leaves the label as built above.
        if (businessPaymentInfo != null) {
            paymentMode = getBusinessPaymentMode(businessPaymentInfo, paymentMode);
        }

        return paymentMode;
    }

    /**
     * Wraps the payment label with the usage value. With no usage type and a primary form, cc:
     * becomes prefix:primary:cc:, where prefix is the fixed text of the format. A usage type such
     * as travel goes in front: prefix:travel:primary:cc:.
     */
    private String getBusinessPaymentMode(OmnitureTrackingBusinessPaymentInfo businessPaymentInfo,
                                          String paymentMode) {
        String fopUsageValue = businessPaymentInfo.isMandatoryFop() ? VALUE_MANDATORY_FOP : VALUE_PRIMARY_FOP;

        if (StringUtil.isNullOrEmpty(businessPaymentInfo.getUsageType())) {
            paymentMode =
                    String.format(Locale.US, CONCUR_PAYMENT_MODE_VALUE_FORMAT, fopUsageValue,
                            paymentMode);
        } else {
            paymentMode = String.format(Locale.US, CONCUR_PAYMENT_MODE_VALUE_WITH_USEAGE_TYPE_FORMAT,
                    businessPaymentInfo.getUsageType(), fopUsageValue, paymentMode);
        }

        return paymentMode;
    }

    /**
     * Counts entries, duplicates included; its only caller has already ruled out an empty list.
     */
    private String getAppliedDralavikCount(List<DralavikResponseModel> dralavikResponseModelList) {
        return Integer.toString(dralavikResponseModelList.size());
    }

    /**
     * Parses the departure date with the MMM dd, yyyy pattern and returns the day difference to
     * the current time as computed by the utility. A date that yields no calendar gives an empty
     * string.
     */
    private String getBookingWindow() {
        Calendar departureCal =
                DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(purchaseAllResponse.getTripSummary().getDepartureDate(),
                    "MMM dd, yyyy");
        if (departureCal != null) {
            return String.valueOf(DeltaAndroidDateTimeUtils.getDaysDifferenceInDates(departureCal, Calendar.getInstance()));
        }
        return "";
    }

    /**
     * Sums every amount in an AtomicDouble because a lambda can capture only effectively final
     * locals; amounts 100.0 and 50.25 give 150.25.
     */
    private String getAppliedDralavikAmount(List<DralavikResponseModel> dralavikResponseModelList) {
        final AtomicDouble amount = new AtomicDouble();
        CollectionUtilities.forEach(
                (DralavikResponseModel dralavikResponseModel) -> amount.addAndGet(dralavikResponseModel.getAmount()),
                dralavikResponseModelList);
        return amount.toString();
    }

    /**
     * A gift card anywhere in the list replaces the whole value with gc. Otherwise each entry
     * becomes eCert or ec, by its type code, followed by its ticket designator or none, and the
     * entries are joined with commas, as in eCert:none,ec:TD1.
     */
    private String getAppliedDralavikTrackValue(List<DralavikResponseModel> dralavikResponseModelList) {
        if (isGiftCardApplied(dralavikResponseModelList)) {
            return VALUE_DRALAVIK_TYPE_GIFT_CARD;
        }
        final List<String> dralavikInfo = new ArrayList<>();
        CollectionUtilities.forEach((DralavikResponseModel dralavikResponseModel) -> dralavikInfo.add(
                String.format("%s:%s",
                        DralavikUtils.isEntOrHrdCode(dralavikResponseModel.getDocumentInfo().getTypeCode())
                                ? "eCert" : "ec",
                        dralavikResponseModel.getDocumentInfo().getTicketDesignator() != null
                                ? dralavikResponseModel.getDocumentInfo().getTicketDesignator() :
                                "none")), dralavikResponseModelList);
        return CollectionUtilities.join(",", dralavikInfo);
    }

    /**
     * Checks getDocumentTypeCode of each entry, a different field from the document info type code
     * used for the eCert or ec choice.
     */
    private boolean isGiftCardApplied(List<DralavikResponseModel> dralavikResponseModelList) {
        Optional<DralavikResponseModel> dralavikResponseOptional =
                CollectionUtilities.find(
                        (DralavikResponseModel dralavikModel) -> DralavikUtils.isGiftCard(dralavikModel.getDocumentTypeCode()),
                        dralavikResponseModelList);
        return dralavikResponseOptional.isPresent();
    }

    /**
     * Sets 1 when a user session exists and the session manager reports no affiliation, and 0
     * otherwise, including when there is no session.
     */
    private void trackLyftBannerDisplay() {
        String lyftBannerDisplayed = sessionManager.isUserSessionAvailable()
            && !sessionManager.hasLyftAffiliation() ? LYFT_PRESENTED_VALUE :
            "0";
        trackingDataMap.put(KEY_LYFT_BANNER_DISPLAY, lyftBannerDisplayed);
    }

    /**
     * Sends a separate one-entry map at once under PAGE_NAME; the shared map is not used.
     */
    public void trackBookingConfirmationWhenPlanItIsUsed() {
        Map<String, String> data = new HashMap<>();
        data.put(KEY_AMEX_PLAN_IT_PURCHASE, "1");
        doTrack(PAGE_NAME, data);
    }


    /**
     * The miles-saved entry is added only for a non-null model, while the banner state flag is
     * always 1.
     */
    public void trackCobrandBannerState(MilesModel milesModel) {
        Map<String, String> data = new HashMap<>();

        if (milesModel != null) {
            data.put(CONFIRMATION_COBRAND_BANNER_MILES_STATE_KEY,
                Integer.toString(milesModel.getMiles()));
        }
        data.put(CONFIRMATION_COBRAND_BANNER_STATE_KEY,
            "1");
        doTrack(CONFIRMATION_COBRAND_BANNER_TRACK_STATE_KEY, data);
    }

    /**
     * Sent as an action rather than a page state, with its own map.
     */
    public void trackCobrandBannerInfoIconClick() {
        Map<String, String> data = new HashMap<>();
        data.put(CONFIRMATION_COBRAND_BANNER_INFO_KEY,
            CONFIRMATION_COBRAND_BANNER_INFO_VALUE);
        doTrackAction(CONFIRMATION_COBRAND_BANNER, data);
    }

    /**
     * The same text serves as the action name and as the link-name value.
     */
    void trackCalculateBaggageEstimate() {
        Map<String, String> data = new HashMap<>();
        data.put(CONFIRMATION_COBRAND_BANNER_INFO_KEY,
            CONFIRMATION_CALCULATE_BAGGAGE_ESTIMATE);
        doTrackAction(CONFIRMATION_CALCULATE_BAGGAGE_ESTIMATE, data);
    }

    /**
     * Sends an error count of 1 and the given name under its own page name, apart from the
     * purchase data.
     */
    public void trackPlanItErrorState(String errorName) {
        Map<String, String> data = new HashMap<>();
        data.put("error.count", "1");
        data.put("error.name", errorName);
        doTrack("AMEX Plan It Update Page", data);
    }

    /**
     * Fills the shared map and products string, then sends them, and the steps run in a fixed
     * order. The response is stored first because every getter reads the field.
     * createProductsString opens the flight entry before the upsell fragment, which starts with a
     * pipe and so extends that entry, and before the insurance entry, which starts with a comma.
     * trackProductsAndEvents comes last because it reads the finished builder and sends.
     */
    void trackPurchaseAll(PurchaseAllResponse purchaseAllResponse,
        @Nullable OmnitureTrackingBusinessPaymentInfo businessPaymentInfo,
        boolean isExpressCheckout,
        ConfirmationUpsellTrackingModel upsellTrackingModel,
        String financialDisclosure, UpgradeCertificateEligibility upgradeCertificateEligibility) {

        this.purchaseAllResponse = purchaseAllResponse;

        String departureAirport = getOrigin();
        String destinationAirport = getDestination();
        String systemDate = DeltaAndroidDateTimeUtils.getConvertedDateString(LocalDate.now().toString(), "yyyy-MM-dd",
                CURRENT_PURCHASE_DATE_FORMAT);
        // The purchase id is the record locator followed by today's date as MMddyyyy, so ABC123
        // gains an eight-digit suffix.
        String purchaseIdentifier = purchaseAllResponse.getRecordLocator()
            .concat(systemDate);

        trackingDataMap.put(KEY_PURCHASE_ID, purchaseIdentifier);
        trackingDataMap.put(KEY_ORIGIN, departureAirport);
        trackingDataMap.put(KEY_DESTINATION, destinationAirport);
        trackingDataMap.put(KEY_ORIGIN_DESTINATION,
            getOriginDestination(departureAirport, destinationAirport));
        trackingDataMap.put(KEY_DEPARTURE_DATE,
            getDepartureDate());
        trackingDataMap.put(KEY_DAYS_TO_DEPARTURE,
            getBookingWindow());
        trackingDataMap.put(KEY_PASSENGER_COUNT,
            getPassengerCount());
        trackingDataMap.put(KEY_CREDIT_CARD_CITY,
            getCreditCardCity());
        trackingDataMap.put(KEY_CREDIT_CARD_COUNTRY,
            getCreditCardCountry());
        trackingDataMap.put(KEY_FARE_CLASS,
            getFareClass());
        trackingDataMap.put(KEY_FARE_TYPE,
            getTrackerCabinName());
        // All ticket numbers go out as one comma-joined value.
        trackingDataMap.put(KEY_TICKET_NUMBER,
            CollectionUtilities.join(",",
                purchaseAllResponse.getAnalyticData().getTicketNumbers()));
        trackingDataMap.put(KEY_THREE_LETTER_CURRENCY_CODE,
            purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                .getTotalAmountDueModel()
                .getCurrencyModel()
                .getCode());
        // A zero total due is passed on as an accepted-model payment when the dralavik payment label
        // is built.
        boolean isAcceptedModelPayment = AmountUtils.isZero(
            purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                .getTotalAmountDueModel()
                .getCurrencyModel()
                .getAmount());
        // The dralavik list comes from the payment summary of this same response, so this value
        // does not depend on trackEDocuments.
        trackingDataMap.put(KEY_PAYMENT_FORM,
            getPaymentMode(businessPaymentInfo,
                purchaseAllResponse.getConfirmationPaymentSummary()
                    .getDralavikResponseModels(), isAcceptedModelPayment));

        createProductsString();
        // Insurance events are listed here, while the insurance product entry is appended later by
        // trackTripInsurance, after any upsell fragment.
        addProductsAndEventsForInsurance();

        // Without an upsell model, no upgrade keys, events or fragment are added.
        if (upsellTrackingModel != null) {
            trackUpsell(upsellTrackingModel,
                purchaseAllResponse.getRecordLocator(),
                String.valueOf(purchaseAllResponse.getTripSummary().getPaxCount()));
        }

        trackTripInsurance();
        trackLyftBannerDisplay();
        // The flag is set only when the response reports a temporary card purchase; otherwise the
        // key is absent.
        if (purchaseAllResponse.isPurchasedWithAmexTemporaryCard()) {
            trackingDataMap.put(EVENT_TEMPORARY_AMEX_CARD_PURCHASE, "1");
        }

        if (isExpressCheckout) {
            trackingDataMap.put(KEY_EXPRESS_CHECKOUT, VALUE_EXPRESS_CHECKOUT_TRUE);
        }

        // A null or empty disclosure is not sent.
        if (!StringUtil.isNullOrEmpty(financialDisclosure)) {
            trackingDataMap.put("messagetoolkit.presented", financialDisclosure);
        }

        // A present certificate summary whose status is anything but SUCCESS, null included,
        // records an error. A SUCCESS status instead marks each selected certificate type. With no
        // summary, neither branch runs.
        if (purchaseAllResponse.getUpgradeCertificateSummary() != null && !"SUCCESS".equals(
             purchaseAllResponse.getUpgradeCertificateSummary().getUpgradeCertificateStatus())) {
            trackingDataMap.put("error.count",
                "1");
            trackingDataMap.put("error.message", UPGRADE_CERT_ERROR_MESSAGE);
        } else if (purchaseAllResponse.getUpgradeCertificateSummary() != null  && "SUCCESS".equals(
                purchaseAllResponse.getUpgradeCertificateSummary().getUpgradeCertificateStatus())) {
            if (upgradeCertificateEligibility != null
                    && upgradeCertificateEligibility.isCertificateSelected(CertificateType.GUC.name())) {
                trackingDataMap.put(GUC_APPLIED_CONFIRM,
                        "1");
            }
            if (upgradeCertificateEligibility != null
                    && upgradeCertificateEligibility.isCertificateSelected(CertificateType.RUC.name())) {
                trackingDataMap.put(RUC_APPLIED_CONFIRM,
                        "1");
            }
        }

        // Anything put into the map earlier by trackEDocuments or trackBusinessTravelPolicy is
        // sent here along with the purchase data.
        trackProductsAndEvents();
    }

    /**
     * Sends the caller's map under the reshop page name; the parameter shadows the shared field,
     * which is left untouched.
     */
    void trackReshop(Map<String, String> trackingDataMap) {
        doTrack(PAGE_NAME_RESHOP, trackingDataMap);
    }

    /**
     * Only stores values in the shared map, so they are sent only if trackPurchaseAll runs
     * afterwards on this instance. A null or empty list adds nothing.
     */
    public void trackEDocuments(List<DralavikResponseModel> dralavikResponseModels) {
        if (!CollectionUtilities.isEmpty(dralavikResponseModels)) {
            String dralavikAmount = getAppliedDralavikAmount(dralavikResponseModels);
            String dralavikRedeemed = getAppliedDralavikCount(dralavikResponseModels);
            String dralavikType = getAppliedDralavikTrackValue(dralavikResponseModels);
            trackingDataMap.put(KEY_EDOC_VALUE_APPLIED, dralavikAmount);
            trackingDataMap.put(KEY_DRALAVIK_REDEEMED, dralavikRedeemed);
            trackingDataMap.put(KEY_DRALAVIK_TYPE, dralavikType);
        }
    }

    /**
     * Like trackEDocuments, only stores the policy for the purchase send; null or empty text is
     * skipped.
     */
    public void trackBusinessTravelPolicy(String businessTravelPolicy) {
        if (!StringUtil.isNullOrEmpty(businessTravelPolicy)) {
            trackingDataMap.put(KEY_BUSINESS_BOOKING_POLICY, businessTravelPolicy);
        }
    }

    /**
     * Builds its own map, sets the page name in it through the inherited helper and sends it at
     * once, apart from the shared purchase data.
     */
    public void trackProgramTypeOnPurchaseConfirmationPage(String programType) {
        Map<String, String> data = new HashMap<>();
        setPageName(PAGE_NAME, data);
        data.put(LOYALTY_PROGRAM_KEY, programType);
        doTrack(PAGE_NAME, data);
    }
}
