/*
 * Builds and sends analytics data for a completed flight purchase, plus a few one-off action taps
 * on the confirmation screen. trackPurchaseAll stores the purchase response and fills a key/value
 * map from trip, payment, fare and passenger details. Private helpers then add to one shared
 * products string and two event lists. trackProductsAndEvents runs last: it scans the finished
 * products string for event names and sends everything under the confirmation page name. The other
 * public methods send their own small maps and use none of that shared state.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.BaseTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.bookingconfirmation.model.ConfirmationUpsellTrackingModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllInsuranceOrderModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TaxLineItemTotalChargesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.dralavik.DralavikOmniture;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.payment.AppPaymentCardTypeMapper;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.util.tracking.CreditCardTracking;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ConfirmationOmniture extends BaseTracker {

    private static final String PAGE_NAME = "bookFlight: purchase confirmation";
    private static final String PAGE_NAME_RESHOP = "reissue: purchase confirmation";
    private static final String LYFT_BANNER_ACTION_VALUE = "Lyft Banner Tap - Purchase Confirmation";
    private static final String CONFIRMATION_CALCULATE_BAGGAGE_ESTIMATE =
            "Booking Confirmation \u2013 Calculate Baggage Estimate Tap";
    private static final String KEY_FARE_CLASS = "fare.class";
    private static final String KEY_FARE_TYPE = "fare.type";
    private static final String KEY_PAYMENT_FORM = "booking.paymentform";
    private static final String KEY_CREDIT_CARD_CITY = "booking.cccity";
    private static final String KEY_CREDIT_CARD_COUNTRY = "booking.cccountry";
    private static final String KEY_PASSENGER_COUNT = "search.pax";
    private static final String KEY_ORIGIN_DESTINATION = "search.origindestination";
    private static final String KEY_DEPARTURE_DATE = "search.departuredate";
    private static final String KEY_DESTINATION = "search.destinationairport";
    private static final String KEY_ORIGIN = "search.originairport";
    private static final String KEY_LYFT_BANNER_DISPLAY = "lyftbanner.presented";
    private static final String PRODUCT_EVENT_53 = "event53";
    private static final String PRODUCT_EVENT_54 = "event54";
    private static final String PRODUCT_EVENT_55 = "event55";
    private static final String VALUE_UNKNOWN_CC_TYPE = "cc:unknown";
    private static final String VALUE_MANDATORY_FOP = "manadatory";
    private static final String VALUE_PRIMARY_FOP = "primary";
    private static final String VALUE_PURCHASE_CONFIRMATION_CC_TYPE_UNKNOWN = "cc:";
    private static final String CONCUR_PAYMENT_MODE_VALUE_FORMAT = "concur:%s:%s";
    private static final String CONCUR_PAYMENT_MODE_VALUE_WITH_USEAGE_TYPE_FORMAT = "concur:%s:%s:%s";
    private static final String PRICE_TYPE_AWARD = "Award";
    private static final String PRICE_TYPE_REVENUE = "Revenue";
    private static final String PRICE_TYPE_MILESCASH = "Milescash";
    private static final String PRODUCTS_KEY = "&&products";
    private static final String PRODUCT_EVENTS_KEY = "&&events";
    private static final String PRODUCT_STRING_AWARD_FORMAT = "|event77=%s|event78=%s|event79=%s";
    private static final String PRODUCT_STRING_MILESCASH_FORMAT = "|event77=%s|event78=%s|event79=%s|event82=%s";

    /**
     * Maps the upper-cased price type code from the flight product cart to the label written into
     * the products string. Any code not listed gives null, which createProductsString turns into
     * an empty label.
     */
    private final static Map<String, String> priceTypeMap = CollectionUtilities.hash(
            CollectionUtilities.entry("REV", PRICE_TYPE_REVENUE),
            CollectionUtilities.entry("AWD", PRICE_TYPE_AWARD),
            CollectionUtilities.entry("MC", PRICE_TYPE_MILESCASH)
    );
    private static final String EVENT_18_TAX_FORMAT = ";event18=%s";
    private static final String EVENT_AMENITY_PURCHASED = "tripextra.orders";
    private static final String EVENT_AMENITY_REVENUE = "tripextra.revenue";
	private static final String EVENT_UPGRADE_REVENUE = "booking.upgraderevenue";
	private static final String EVENT_UPGRADE_PNR = "booking.upgradepnr";
	private static final String EVENT_UPGRADE_PASSENGERS = "booking.upgradepassengers";
	private static final String KEY_UPSELL_FARE_CLASS = "upgrade.fareclass";
	private static final String KEY_UPSELL_OFFER_TYPE = "upgrade.offertype";
	private static final String PRODUCT_STRING_UPSELL_CASH_FORMAT = "|event74=%s|event75=%s|event76=%s";
	private static final String PRODUCT_STRING_UPSELL_MILES_FORMAT = "|event145=%s|event146=%s|event147=%s";
	private static final String UPSELL_PRODUCT_EVENT_74 = "event74";
	private static final String UPSELL_PRODUCT_EVENT_75 = "event75";
	private static final String UPSELL_PRODUCT_EVENT_76 = "event76";
	private static final String UPSELL_PRODUCT_EVENT_145 = "event145";
	private static final String UPSELL_PRODUCT_EVENT_146 = "event146";
    private static final String UPSELL_PRODUCT_EVENT_147 = "event147";
    private static final String PRODUCT_EVENT_18 = "event18";
    private static final String UPSELL_OPTION_TYPE_CASH = "cash";
    private static final String UPSELL_OPTION_TYPE_MILES = "miles";
    private static final String EVENT_TEMPORARY_AMEX_CARD_PURCHASE = "flightpurchase.instantamex";
    private static final String VALUE_EXPRESS_CHECKOUT_TRUE = "1";
    private static final String KEY_EXPRESS_CHECKOUT = "expresscheckout.completed";
    private static final String KEY_TICKET_NUMBER = "ticket.number";
    private static final String ORIGIN_DESTINATION_FORMAT = "%s-%s";
    private static final String TRIP_EXTRAS_PRODUCT_STRING_EVENT_FORMAT = ";;;event53=%s|event55=%.2f";
    private static final String INSURANCE_PRODUCT_DESCRIPTION_FORMAT = ":%s";
    private static final String TRIP_INSURANCE_FORMAT = ",;tri:allianz%s;;;event53=%s|event55=%s";
    private static final String KEY_DAYS_TO_DEPARTURE = "search.daystodeparture";
    private static final String KEY_PURCHASE_ID = "purchase.id";
    private static final String LYFT_PRESENTED_VALUE = "1";
    /**
     * Set at the start of trackPurchaseAll and read by nearly every private getter, so none of
     * those helpers can run before it is assigned.
     */
    private PurchaseAllResponse purchaseAllResponse;
    private static final String KEY_THREE_LETTER_CURRENCY_CODE = "currency";
    /**
     * Maps the upper-cased trip type from the trip summary to the lowercase word that forms the
     * second field of the products string, for example ROUND_TRIP to roundtrip.
     */
    private static final Map<String, String> tripTypeMap = CollectionUtilities.hash(
            CollectionUtilities.entry("ONE_WAY", "oneway"),
            CollectionUtilities.entry("ROUND_TRIP", "roundtrip"),
            CollectionUtilities.entry("MULTICITY", "multicity")
    );
    /**
     * Plain events collected during one purchase run, joined with commas, and handed to setEvents
     * in trackProductsAndEvents.
     */
    private List<String> events = new ArrayList<>();
    /**
     * Product event names listed under the products-events key. Helpers add names directly, and
     * the final regex scan adds any other event name found in the products string.
     */
    private List<String> productEvents = new ArrayList<>();
    /**
     * Holds the data sent with the confirmation page. trackPurchaseAll replaces it with a fresh
     * map before helpers add their keys to it.
     */
    private Map<String, String> trackingDataMap = new HashMap<>();
    /**
     * Products string built in pieces. The flight entry opens with a semicolon, upsell event
     * fields are appended with a pipe, and insurance is appended as a second comma-separated
     * entry.
     */
    private StringBuilder productsStringBuilder = new StringBuilder();


    ConfirmationOmniture(Context context, AppAnalytics appAnalytics, TrackerUtils trackerUtils) {
        super(context, appAnalytics, trackerUtils);
    }

    void trackPurchaseAll(PurchaseAllResponse purchaseAllResponse,
                          OmnitureTrackingBusinessPaymentInfo omnitureTrackingBusinessPaymentInfo,
                          boolean isExpressCheckout,
						  ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel,
                          String messageToolkitMessage) {
        // Must be assigned first, because getOrigin, getDestination and the other getters below
        // all read this field.
        this.purchaseAllResponse = purchaseAllResponse;
        String origin = getOrigin();
        String destination = getDestination();
        // Builds the base map in one go. The ticket numbers are comma-joined, and the currency
        // code comes from the total amount due. The payment form value set here may be replaced
        // later in the e-credit branch.
        this.trackingDataMap = CollectionUtilities.hash(
                CollectionUtilities.entry(KEY_PURCHASE_ID, this.purchaseAllResponse.getRecordLocator()),
                CollectionUtilities.entry(KEY_ORIGIN, origin),
                CollectionUtilities.entry(KEY_DESTINATION, destination),
                CollectionUtilities.entry(KEY_ORIGIN_DESTINATION, getOriginDestination(origin, destination)),
                CollectionUtilities.entry(KEY_DEPARTURE_DATE, getDepartureDate()),
                CollectionUtilities.entry(KEY_DAYS_TO_DEPARTURE, getBookingWindow()),
                CollectionUtilities.entry(KEY_PASSENGER_COUNT, getPassengerCount()),
                CollectionUtilities.entry(KEY_PAYMENT_FORM, getPaymentMode(omnitureTrackingBusinessPaymentInfo)),
                CollectionUtilities.entry(KEY_CREDIT_CARD_CITY, getCreditCardCity()),
                CollectionUtilities.entry(KEY_CREDIT_CARD_COUNTRY, getCreditCardCountry()),
                CollectionUtilities.entry(KEY_FARE_CLASS, getFareClass()),
                CollectionUtilities.entry(KEY_FARE_TYPE, getTrackerCabinName()),
                CollectionUtilities.entry(KEY_TICKET_NUMBER,
                        CollectionUtilities.join(",", purchaseAllResponse.getAnalyticData().getTicketNumbers())),
                CollectionUtilities.entry(KEY_THREE_LETTER_CURRENCY_CODE, purchaseAllResponse.getTripTotalForAllPaxResponseModel().
                        getTotalAmountDueModel().getCurrencyModel().getCode()));

        // Must run before the upsell and insurance steps, because it writes the leading flight
        // product entry that their fragments extend.
        createProductsString();

        // Only adds event names here. The insurance product text itself is appended later, in
        // trackTripInsurance.
        addProductsAndEventsForInsurance();

		if(confirmationUpsellTrackingModel != null) {
			// The passenger count is passed as text so it can be placed straight into the upsell
			// product format.
			trackUpsell(confirmationUpsellTrackingModel, purchaseAllResponse.getRecordLocator(),
					String.valueOf(purchaseAllResponse.getTripSummary().getPaxCount()));
		}

        trackTripInsurance();

        trackLyftBannerDisplay();

        // Flags a purchase made with a temporary card, using the same value "1" as the
        // express-checkout flag.
        if(purchaseAllResponse.isPurchasedWithAmexTemporaryCard()) {
            trackingDataMap.put(EVENT_TEMPORARY_AMEX_CARD_PURCHASE, VALUE_EXPRESS_CHECKOUT_TRUE);
        }

        if(isExpressCheckout) {
            trackingDataMap.put(KEY_EXPRESS_CHECKOUT, VALUE_EXPRESS_CHECKOUT_TRUE);
        }

        if (!StringUtils.isNullOrEmpty(messageToolkitMessage)) {
            trackingDataMap.put("messagetoolkit.presented", messageToolkitMessage);
        }

        // When e-credits were applied, records the e-credit amount and replaces the payment form
        // set earlier with an e-credit value.
        if(purchaseAllResponse.isECreditsApplied()) {
            double totalEcredit = purchaseAllResponse.getTripTotalForAllPaxResponseModel().
                    getTotalECreditAmount().getCurrency().getAmount();
            double totalAmountDue = purchaseAllResponse.getTripTotalForAllPaxResponseModel().
                    getTotalAmountDueModel().getCurrencyModel().getAmount();
            trackingDataMap.put("edocvalue.applied",
                    String.format("%s", totalEcredit));

            String trackingValue;
            // If money was still due after the e-credit, the payment form becomes "ec:", then the
            // lowercased card name, a space, and a tracking type derived from the first document's
            // type code. Otherwise it is just "ec:ecredit".
            if(totalAmountDue > 0.0) {
                Optional<DralavikResponseModel> dralavikResponseModel =
                        CollectionUtilities.firstElement(purchaseAllResponse.getConfirmationPaymentSummary().getDralavikResponseModels());
                String documentTypeCode  = dralavikResponseModel.get().getDocumentTypeCode();
                trackingValue = String.format("ec:%s %s",
                        new AppPaymentCardTypeMapper().getName(purchaseAllResponse.getConfirmationPaymentSummary().getCreditCardType()).toLowerCase(Locale.US),
                        DralavikOmniture.getEdocPaymentTrackingType(documentTypeCode));
            } else {
                trackingValue = "ec:ecredit";
            }

            trackingDataMap.put(KEY_PAYMENT_FORM, trackingValue);
        }

        // Must be last: it reads the products string and both event lists that every earlier step
        // filled.
        trackProductsAndEvents();

    }

    private void trackProductsAndEvents() {
        // Stores the finished products string first, so the scan below and the sent map both see
        // the same text.
        trackingDataMap.put(PRODUCTS_KEY, productsStringBuilder.toString());
        // Finds every "event" followed by digits, such as event18 or event77, anywhere in the
        // products string. Names already in productEvents are skipped, so a name added directly by
        // a helper is not listed twice.
        Matcher trackPattern = Pattern.compile("event\\d+").matcher(productsStringBuilder.toString());
        while (trackPattern.find()) {
            String event = trackPattern.group(0);
            if (!productEvents.contains(event)) {
                productEvents.add(event);
            }
        }
        trackingDataMap.put(PRODUCT_EVENTS_KEY, CollectionUtilities.join(",", productEvents));
        // Plain events are passed separately from the product events, then the whole map is sent
        // under the purchase confirmation page name.
        setEvents(CollectionUtilities.join(",", events), trackingDataMap);
        doTrack(PAGE_NAME, trackingDataMap);
    }

    private void trackLyftBannerDisplay() {
        // The banner value is "1" only when a user session exists and that user has no ride-share
        // affiliation. In every other case it stays "0".
        String lyftPresented = "0";
        if (SessionManager.getInstance().isUserSessionAvailable() && !SessionManager.getInstance().hasLyftAffiliation()) {
            lyftPresented = LYFT_PRESENTED_VALUE;
        }
        trackingDataMap.put(KEY_LYFT_BANNER_DISPLAY, lyftPresented);
    }

	/**
	 * Records the upsell offer type and fare class, adds the three upgrade events, then appends
	 * the upsell fields to the products string.
	 */
	private void trackUpsell(ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel, String recordLocator,
							 String passengerCount){
		trackingDataMap.put(KEY_UPSELL_OFFER_TYPE, confirmationUpsellTrackingModel.getUpsellOfferType());
		trackingDataMap.put(KEY_UPSELL_FARE_CLASS, confirmationUpsellTrackingModel.getUpsellFareClass());
		events.add(EVENT_UPGRADE_REVENUE);
		events.add(EVENT_UPGRADE_PNR);
		events.add(EVENT_UPGRADE_PASSENGERS);
		setProductsAndEventsStringForUpsell(confirmationUpsellTrackingModel, recordLocator, passengerCount);
	}

	private void setProductsAndEventsStringForUpsell(ConfirmationUpsellTrackingModel confirmationUpsellTrackingModel, String recordLocator, String passengerCount) {

        // The difference is turned into text once so it can go into either format below.
        String difference = String.valueOf(confirmationUpsellTrackingModel.getDifference());

        // The option type is compared ignoring case. Only "cash" and "miles" append anything; any
        // other type adds no product text and no events, though trackUpsell has already added its
        // upgrade events.
        if (UPSELL_OPTION_TYPE_CASH.equalsIgnoreCase(confirmationUpsellTrackingModel.getUpsellOptionType())) {
            // Cash order is record locator, difference, passenger count, giving event74, event75
            // and event76. For example, ABC123 with a difference of 150 and 2 passengers gives
            // "|event74=ABC123|event75=150|event76=2".
            productsStringBuilder.append(String.format(Locale.US, PRODUCT_STRING_UPSELL_CASH_FORMAT,
                    recordLocator, difference, passengerCount));
            productEvents.add(UPSELL_PRODUCT_EVENT_74);
            productEvents.add(UPSELL_PRODUCT_EVENT_75);
            productEvents.add(UPSELL_PRODUCT_EVENT_76);
        }

        else if (UPSELL_OPTION_TYPE_MILES.equalsIgnoreCase(confirmationUpsellTrackingModel.getUpsellOptionType())) {
            // Unlike the cash case, the miles format puts the passenger count before the
            // difference: event145 gets the record locator, event146 the passenger count and
            // event147 the difference.
            productsStringBuilder.append(String.format(Locale.US, PRODUCT_STRING_UPSELL_MILES_FORMAT,
                    recordLocator, passengerCount, difference));
            productEvents.add(UPSELL_PRODUCT_EVENT_145);
            productEvents.add(UPSELL_PRODUCT_EVENT_146);
            productEvents.add(UPSELL_PRODUCT_EVENT_147);
		}
	}

    /**
     * Sends the caller's map unchanged under the reissue page name. It does not read or touch the
     * purchase state kept by this class.
     */
    void trackReshop(Map<String, String> trackingData) {
        doTrack(PAGE_NAME_RESHOP, trackingData);
    }

    private void addProductsAndEventsForInsurance() {
        // Adds event53, event54 and event55, plus the two trip-extra events, only when
        // tripInsurancePurchased is true. The matching product text is appended by
        // trackTripInsurance.
        if(tripInsurancePurchased()) {
            productEvents.add(PRODUCT_EVENT_53);
            productEvents.add(PRODUCT_EVENT_54);
            productEvents.add(PRODUCT_EVENT_55);

            events.add(EVENT_AMENITY_PURCHASED);
            events.add(EVENT_AMENITY_REVENUE);
        }
    }

    private void createProductsString() {

        // The price type code is upper-cased with the US locale before the lookup, so "rev" and
        // "REV" both map to Revenue.
        String pricingType = priceTypeMap.get(purchaseAllResponse.getAnalyticData().getFlightProductCart().
                getPriceType().toUpperCase(Locale.US));
        String miles = "";
        String cash = "";

        if (pricingType == null) pricingType = "";

        // Opens the flight entry as ";label:tripType:origin:destination". For example, a revenue
        // round trip from ATL to LAX gives ";Revenue:roundtrip:ATL:LAX".
        productsStringBuilder.append(";").append(pricingType).append(":")
                .append(tripTypeMap.get(purchaseAllResponse.getTripSummary().getTripType().
                        toUpperCase(Locale.US))).append(":")
                .append(purchaseAllResponse.getTripSummary().getOrigin()).append(":")
                .append(purchaseAllResponse.getTripSummary().getDestination());

        // Only a Revenue price type fills the two slots that follow, with the passenger count and
        // then the total amount due. For Award, Milescash or an unknown type, both slots stay
        // empty.
        if (PRICE_TYPE_REVENUE.equalsIgnoreCase(pricingType)) {
            miles = Integer.toString(purchaseAllResponse.getTripSummary().getPaxCount());
            cash = Double.toString(purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalAmountDueModel().
                    getCurrencyModel().getAmount()
            );
        }

        // Continuing the example with 2 passengers and 500.0 due, the entry reads
        // ";Revenue:roundtrip:ATL:LAX;2;500.0". An award booking instead ends in ";;".
        productsStringBuilder.append(";").append(miles).append(";").append(cash);

        Optional<TaxLineItemTotalChargesModel> firstTotalLineItem = CollectionUtilities
                .firstElement(purchaseAllResponse.getTripTotalForAllPaxResponseModel()
                        .getTotalsAndLineItemsModel().getTaxLineItemTotalChargesModelList());

        // Only the first tax line item is used. If its all-passenger tax is 45.2, this appends
        // ";event18=45.2" and lists event18. With no tax items, nothing is added.
        if (firstTotalLineItem.isPresent()) {
            TaxLineItemTotalChargesModel taxLineItemTotalChargesModel = firstTotalLineItem.get();

            productsStringBuilder.append(String.format(Locale.US, EVENT_18_TAX_FORMAT,
                    taxLineItemTotalChargesModel.getTaxAmountAllPax().getCurrencyModel().getAmount()));
            productEvents.add(PRODUCT_EVENT_18);
        }

        // The tax part and any price-type event fields follow the flight entry in that order, all
        // inside the same product.
        appendEventsString(pricingType);

    }


    private void appendEventsString(String pricingType) {
        String eventsString = "";
        // Only Award and Milescash append event fields. Revenue and unknown labels fall to the
        // default branch and append an empty string.
        switch (pricingType) {
            case PRICE_TYPE_AWARD:
                eventsString = createEventsStringForAwardPriceType();
                break;
            case PRICE_TYPE_MILESCASH:
                eventsString = createEventsStringForMilesCashPriceType();
                break;
            default:
        }

        productsStringBuilder.append(eventsString);
    }

    private String createEventsStringForMilesCashPriceType() {
        // event77 gets the cash-plus-miles value of the amount due, event78 the record locator,
        // event79 the passenger count, and event82 the per-passenger base amount.
        String cashPrice = String.valueOf(purchaseAllResponse.getTripTotalForAllPaxResponseModel().
                getTotalAmountDueModel().getMilesModel().getCashPlusMiles());
        Optional<TotalBasePriceModel> firstBasePriceModel = CollectionUtilities.firstElement(
                purchaseAllResponse.getTripTotalForAllPaxResponseModel().getTotalBasePriceModelList()
        );

        double amount = 0;
        // Reads only the first base price model. If that list is empty, event82 is written as
        // "0.0", because the amount starts at 0.
        if (firstBasePriceModel.isPresent()) {
            TotalBasePriceModel totalBasePriceModel = firstBasePriceModel.get();

            amount = totalBasePriceModel.getTotalAmountPerPaxModel().getCurrencyModel().getAmount();
        }

        return String.format(Locale.US, PRODUCT_STRING_MILESCASH_FORMAT,
                cashPrice, purchaseAllResponse.getRecordLocator(), getPassengerCount(), String.valueOf(amount));
    }

    private String createEventsStringForAwardPriceType() {
        // For an award fare of 12500 miles, locator ABC123 and 1 passenger, the result is
        // "|event77=12500|event78=ABC123|event79=1".
        String milesPrice = String.valueOf(purchaseAllResponse.getTripTotalForAllPaxResponseModel().
                getTotalAmountDueModel().getMilesModel().getMiles());

        return String.format(Locale.US, PRODUCT_STRING_AWARD_FORMAT,
                milesPrice, purchaseAllResponse.getRecordLocator(), getPassengerCount());

    }

    private boolean tripInsurancePurchased(){
        // True only when the insurance order list has at least one element and the response also
        // flags insurance as purchased. The insurance events and product text both depend on this
        // check.
        return CollectionUtilities
                .firstElement(purchaseAllResponse.getInsurancePurchaseOrderList()).isPresent() &&
                purchaseAllResponse.isInsurancePurchased();
    }

    private void trackTripInsurance() {
        if (tripInsurancePurchased()) {
            // Only the first insurance order is tracked, even when the list holds several.
            Optional<PurchaseAllInsuranceOrderModel> firstInsurancePurchaseModel =
                    CollectionUtilities.firstElement(purchaseAllResponse.getInsurancePurchaseOrderList());
            appendProductStringForTripInsurance(purchaseAllResponse, firstInsurancePurchaseModel.get());
        }
    }

    /*
     * Appends products string for omniture for Trip Extra Insurance
     */
    private void appendProductStringForTripInsurance(PurchaseAllResponse purchaseAllResponse,
                                                     PurchaseAllInsuranceOrderModel insuranceOrderModel) {

        String productInfo = insuranceOrderModel.getProductName();
        // A product name such as "Basic" becomes ":Basic" and is placed after the fixed product
        // prefix. A null or empty name adds nothing.
        String productName = StringUtils.isNullOrEmpty(productInfo)? "" : String.format(Locale.US,
                INSURANCE_PRODUCT_DESCRIPTION_FORMAT, productInfo);
        String quantity = String.valueOf(purchaseAllResponse.getTripSummary().getPaxCount());
        String totalPremiumAmount = insuranceOrderModel.getTotalPremiumAmount();

        // Starts with a comma, so insurance is a separate product entry. event53 gets the
        // passenger count and event55 the total premium amount.
        productsStringBuilder.append(String.format(
                Locale.US, TRIP_INSURANCE_FORMAT, productName, quantity, totalPremiumAmount));
    }

    private String getDestination() {
        return purchaseAllResponse.getTripSummary().getDestination();
    }

    private String getOrigin() {
        return purchaseAllResponse.getTripSummary().getOrigin();
    }

    private String getTrackerCabinName()
    {
        Optional<SelectedItineraryModel> firstSelectedItineraryModel =
                CollectionUtilities.firstElement(purchaseAllResponse.getAnalyticData().
                        getFlightProductCart().getSelectedItineraryList());

        // Uses the first selected itinerary, or an empty model when there is none.
        SelectedItineraryModel selectedItineraryModel = firstSelectedItineraryModel.isPresent() ?
                firstSelectedItineraryModel.get() : new SelectedItineraryModel();
        List<Fare> fareList = selectedItineraryModel.getFareList();
        // Only fares marked as selected are kept. The brand names of all their brands are joined
        // with colons, for example "Main:Main" for two brands.
        List<Fare> filteredFareList = CollectionUtilities.filter(Fare::isSelected, fareList);
        final List<String> trackerCabinNameList = new ArrayList<>();

        CollectionUtilities.each(fare ->
                CollectionUtilities.each(brand -> trackerCabinNameList.add(brand.getBrandName()), fare.getBrandList()), filteredFareList);

        return CollectionUtilities.join(":", trackerCabinNameList);
    }

    private String getFareClass() {
        Optional<SelectedItineraryModel> fareClassModel =
                CollectionUtilities.firstElement(purchaseAllResponse.getAnalyticData().getFlightProductCart().
                        getSelectedItineraryList());

        // The empty-model fallback is never used here, because the block below runs only when an
        // itinerary is present.
        SelectedItineraryModel itineraryModel = fareClassModel.isPresent() ?
                fareClassModel.get() : new SelectedItineraryModel();

        if(fareClassModel.isPresent()) {
            final List<String> fareClassList = new ArrayList<>();

            // For each trip, takes the marketing class of service of its first flight segment. A
            // round trip booked in K both ways gives "K:K". Trips with no segments are skipped.
            CollectionUtilities.each(trip -> {
            Optional<FlightSegmentModel> firstFlightSegmentModel = CollectionUtilities.
                    firstElement(trip.getFlightSegmentModelList());

                if (firstFlightSegmentModel.isPresent()) {
                    fareClassList.add(firstFlightSegmentModel.get().getMarketingClassOfService());
                }
            }, itineraryModel.getTripsList());
            if(!CollectionUtilities.isEmpty(fareClassList)) {
                return CollectionUtilities.join(":", fareClassList);
            }
        }

        // Returned when there is no selected itinerary or no trip contributed a class.
        return "";
    }

    private String getCreditCardCountry() {
        return purchaseAllResponse.getConfirmationPaymentSummary().getBillingAddress().getCountryCode();
    }

    private String getCreditCardCity() {
        return purchaseAllResponse.getConfirmationPaymentSummary().getBillingAddress().getCityLocalityName();
    }

    private String getPassengerCount() {
        return String.valueOf(purchaseAllResponse.getTripSummary().getPaxCount());
    }

    private String getPaymentMode(OmnitureTrackingBusinessPaymentInfo omnitureTrackingBusinessPaymentInfo) {
        // The card type is turned into a tracking value first. An unknown result, matched ignoring
        // case, is shortened to "cc:".
        String paymentMode = CreditCardTracking.getCreditCardType(purchaseAllResponse.getConfirmationPaymentSummary()
                        .getCreditCardType());

        if (VALUE_UNKNOWN_CC_TYPE.equalsIgnoreCase(paymentMode)) {
            paymentMode = VALUE_PURCHASE_CONFIRMATION_CC_TYPE_UNKNOWN;
        }

        // Without business payment info, the card value is used as it is. With it, the card value
        // is wrapped in the business format.
        return omnitureTrackingBusinessPaymentInfo == null ?
                paymentMode : getBusinessPaymentMode(omnitureTrackingBusinessPaymentInfo, paymentMode);
    }

    private String getBusinessPaymentMode(OmnitureTrackingBusinessPaymentInfo paymentInfo,
                                          String paymentMode) {
        // The marker is the mandatory value when the form of payment is mandatory, and the primary
        // value otherwise.
        String primaryOrMandatoryValue = paymentInfo.isMandatoryFop() ?
                VALUE_MANDATORY_FOP : VALUE_PRIMARY_FOP;

        // Without a usage type, the result is the business prefix, then the marker, then the card
        // value. With a usage type, that type is inserted between the prefix and the marker.
        if (StringUtils.isNullOrEmpty(paymentInfo.getUsageType())) {
            return String.format(Locale.US, CONCUR_PAYMENT_MODE_VALUE_FORMAT,
                    primaryOrMandatoryValue, paymentMode);
        } else {
            return String.format(Locale.US, CONCUR_PAYMENT_MODE_VALUE_WITH_USEAGE_TYPE_FORMAT,
                    paymentInfo.getUsageType(), primaryOrMandatoryValue, paymentMode);
        }
    }

    private String getOriginDestination(String origin, String destination) {
        // Joins origin and destination with a hyphen, for example "ATL-LAX".
        return String.format(Locale.US, ORIGIN_DESTINATION_FORMAT, origin, destination);
    }

    private String getDepartureDate() {
        // Reformats the trip summary date from the "MMM dd, yyyy" pattern to "MM/dd/yyyy".
        return DeltaAndroidDateTimeUtils.getConvertedDateString(
                purchaseAllResponse.getTripSummary().getDepartureDate(),
                "MMM dd, yyyy", "MM/dd/yyyy");
    }

    private String getBookingWindow() {
        // Parses the departure date with the same "MMM dd, yyyy" pattern used by getDepartureDate.
        Calendar departureCalender = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(
                purchaseAllResponse.getTripSummary().getDepartureDate(),
                "MMM dd, yyyy");

        // If the date cannot be parsed into a calendar, the days-to-departure value is sent as an
        // empty string.
        if (departureCalender != null) {
            return String.valueOf(DeltaAndroidDateTimeUtils.getDaysDifferenceInDates(departureCalender,
                    Calendar.getInstance()));
        }

        return "";
    }

    void trackRideShareAction() {
        // The custom link name is the same text as the action name passed to doTrackAction.
        Map<String, String> trackingData = new HashMap<>();
        trackingData.put("customlink.linkname", LYFT_BANNER_ACTION_VALUE);
        doTrackAction(LYFT_BANNER_ACTION_VALUE, trackingData);
    }

    void trackCalculateBaggageEstimate() {
        // Built the same way as the banner tap: one custom link name entry matching the action
        // name.
        Map<String, String> trackingData = new HashMap<>();
        trackingData.put("customlink.linkname", CONFIRMATION_CALCULATE_BAGGAGE_ESTIMATE);
        doTrackAction(CONFIRMATION_CALCULATE_BAGGAGE_ESTIMATE, trackingData);
    }
}
