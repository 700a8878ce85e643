/*
 * Builds the OrderParameters payload from checkout state. createOrderResponse assembles an Order
 * from the passenger, the retrieved cart, the selected itinerary, and the payment, business-trip
 * and trip-insurance view models. setProfileInfo then attaches a Profile to an existing
 * OrderParameters, such as the one createOrderResponse returns; the Profile holds billing entries
 * for stored cards and the passenger's contact details. All methods are static and the constructor
 * is private, so the class keeps no state beyond two formatting constants.
 */
package com.cynorix.mobile.android.booking.checkout.services;

import static android.view.View.GONE;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.AddOns;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardBillingAddress;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardDetails;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Flight;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Itinerary;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Order;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Passenger;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.PaxInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Profile;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.ProfileBillingInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Slice;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutBusinessTripViewModel;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Origin;

import java.util.ArrayList;
import java.util.List;

public class OrderParametersHelper {
    /**
     * This prefix goes before a card's last four digits, so last four 1234 yield ***********1234.
     */
    private static final String CARD_MASK = "***********";
    /**
     * Joins the mask and the last four digits with nothing between them.
     */
    private static final String CARD_MASK_FORMAT = "%s%s";

    private OrderParametersHelper() {

    }

    public static OrderParameters createOrderResponse(PassengersModel passengersModel, CheckoutResponseModel checkoutResponse,
                                                SelectedItineraryModel selectedItineraryModel, CheckoutPaymentViewModel paymentVM,
                                                CheckoutBusinessTripViewModel businessTripViewModel, CheckoutTripInsuranceViewModel tripInsuranceViewModel){

        // Only this one passenger's name is used, and the list below holds just this Passenger. A
        // null anywhere along the getter chain throws NullPointerException.
        Passenger passenger = new Passenger(passengersModel.getBasicInfo().getName().getFirstName(), passengersModel.getBasicInfo().getName().getLastName());
        List<Passenger> passengers = new ArrayList<>();

        FlightProductCartModel flightProductCartModel = checkoutResponse.getRetrieveCartResponse().getFlightProductCart();
        boolean isExpressCheckoutEligibleAmex = flightProductCartModel.isEligibleForExpCheckout();
        // The fare amount and currency come from the trip total in the checkout response. The
        // amount becomes text through String.valueOf.
        CurrencyModel currencyModel = checkoutResponse.getTripTotalForAllPaxResponseModel().getTotalAmountDueModel().getCurrencyModel();
        String concurTripLinkUserId = paymentVM.getConcurTripLinkUserId();
        boolean isMandatoryFop = paymentVM.isMandatoryFop();
        boolean isConcurFopPresent = paymentVM.isConcurFOPPresent();
        // Any visibility other than GONE, including INVISIBLE, counts as SAP Concur.
        boolean isSAPConcur = businessTripViewModel.getBusinessTripVisibility() != GONE;

        passengers.add(passenger);
        AddOns addOns = new AddOns(passengers);

        List<TripModel> tripList = selectedItineraryModel.getTripsList();

        // Each trip becomes a Slice of Flights, one per flight segment, carrying only the origin
        // and destination airport codes plus the trip's stop count. For example, a trip with
        // segments A to B and B to C gives a Slice with two Flights. Order follows the trip and
        // segment lists.
        List<Slice> slices = CollectionUtilities.map(trip -> new Slice(CollectionUtilities.map(flightSegment ->
                {
                    Origin origin = new Origin();
                    origin.setCode(flightSegment.getOriginAirportCode());

                    Destination destination = new Destination();
                    destination.setCode(flightSegment.getDestAirportCode());

                    return new Flight(origin, destination);
                }
                , trip.getFlightSegmentModelList()
        ), trip.getStopCount()), tripList);

        Itinerary itinerary = new Itinerary(slices);

        // A second AddOns is built from the same passengers list for the pax info add-ons,
        // separate from the order add-ons.
        AddOns paxInfoAddOns = new AddOns(passengers);

        Fare fare = new Fare.Builder()
                .withTotalForAllPaxNoCurrency(String.valueOf(currencyModel.getAmount()))
                .withCurrencyCode(currencyModel.getCode())
                .build();

        Order.Builder orderBuilder = new Order.Builder()
                .withItinerary(itinerary)
                .withAddOns(addOns)
                .withPaxInfoAddOns(paxInfoAddOns)
                .withPriceType(flightProductCartModel.getPriceType())
                .withType(flightProductCartModel.getTripType())
                .withFare(fare)
                .withExpressCheckoutEligible(isExpressCheckoutEligibleAmex)
                .withConcurTripLinkUserId(concurTripLinkUserId)
                .withConcurFOPPresent(isConcurFopPresent)
                .withMandatoryFOP(isMandatoryFop)
                .withSAPConcur(isSAPConcur);

        // withTripInsuranceSelection is called only when the view model holds a selection;
        // otherwise it is skipped.
        if (tripInsuranceViewModel.getPurchaseAllTripSelectionValue().isPresent()) {
            orderBuilder.withTripInsuranceSelection(tripInsuranceViewModel.getPurchaseAllTripSelectionValue().get());
        }

        Order order = orderBuilder.build();

        return new OrderParameters(order);
    }

    /**
     * Maps each stored card to a ProfileBillingInfo, then sets on orderParameters a Profile
     * holding those entries, the name and contact details, and the stored card count.
     * frequentFlyerNumberObservable is a plain String passed straight into PaxInfo.
     */
    public static void setProfileInfo(OrderParameters orderParameters, NameModel nameModel, List<StoredCard> storedCards, String frequentFlyerNumberObservable, String emailAddress, String phoneNumber){

        List<ProfileBillingInfo> profileBillingInfos = CollectionUtilities.map(storedCard -> {
            String cardMask = String.format(CARD_MASK_FORMAT,CARD_MASK,storedCard.getLastFourDigits());

            // A card without an alias takes the masked number as its alias. This writes into the
            // StoredCard itself, so the caller's objects change too.
            if (StringUtils.isNullOrEmpty(storedCard.getAlias())) {
                storedCard.setAlias(cardMask);
            }

            // The card's own alias is read after the default above, so it is never empty here.
            CardDetails cardDetails = new CardDetails.Builder()
                    .withAlias(storedCard.getAlias())
                    .withExpirationMonth(storedCard.getExpirationMonthNum())
                    .withExpirationYear(storedCard.getExpirationYearNum())
                    .withFopId(String.format("%s_%s",storedCard.getCardType(),storedCard.getSavedFormOfPaymentId()))
                    .withMaskedNumber(cardMask)
                    .withCardType(storedCard.getCardType())
                    .withCardNumber(storedCard.getPaymentCardNumber())
                    .withLastFourDigits(storedCard.getLastFourDigits())
                    .withSavedFopId(storedCard.getSavedFormOfPaymentId())
                    .withPurchaseVerifyFlag(storedCard.getPurchaseVerifyFlag())
                    .build();

            // Billing address fields are copied from the card's billing address. A card without
            // one throws NullPointerException here.
            CardBillingAddress cardBillingAddress = new CardBillingAddress.Builder()
                    .withCity(storedCard.getBillingAddress().getCityLocalityName())
                    .withCountry(storedCard.getBillingAddress().getCountryCode())
                    .withStreetAddress(storedCard.getBillingAddress().getAddressLine1Text())
                    .withPostalCode(storedCard.getBillingAddress().getPostalCode())
                    .withState(storedCard.getBillingAddress().getCountrySubdivisionCode())
                    .build();

            // The purchase verify flag is passed both inside CardDetails and directly to
            // ProfileBillingInfo.
            return new ProfileBillingInfo(cardDetails, cardBillingAddress, storedCard.getPurchaseVerifyFlag());

        }, storedCards);

        PaxInfo paxInfo = new PaxInfo.Builder()
                .withFirstName(nameModel.getFirstName())
                .withLastName(nameModel.getLastName())
                .withFrequentFlyerNumber(frequentFlyerNumberObservable)
                .withEmailAddress(emailAddress)
                .withPhoneNumber(phoneNumber)
                .build();

        // The third argument is the number of stored cards passed in, so an empty list gives a
        // count of zero. This replaces whatever profile orderParameters held before.
        orderParameters.setProfile(new Profile(profileBillingInfos, paxInfo, storedCards.size()));
    }
}
