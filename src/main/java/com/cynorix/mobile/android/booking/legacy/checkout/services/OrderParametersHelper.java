/*
 * Builds the order parameters for a checkout. The order is built from the passenger's name, the
 * cart and trip totals, the selected itinerary, and payment, business trip and trip insurance
 * state. A profile can then be attached from saved cards and contact details. Two calls are
 * expected, in order: createOrderResponse, then setProfileInfo on its result. The order itself
 * carries no profile. The profile step converts each stored card into billing info, filling in a
 * masked alias where none exists.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services;

import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutBusinessTripViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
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
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.payment.model.PaymentCard;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Origin;

import java.util.ArrayList;
import java.util.List;

public class OrderParametersHelper {

    /**
     * Prefix put before a card's last four digits when the card has no alias.
     */
    private static final String CARD_MASK = "***********";
    private static final String CARD_MASK_FORMAT = "%s%s";

    /**
     * Only the static methods are meant to be used.
     */
    private OrderParametersHelper() {

    }

    public static OrderParameters createOrderResponse(@NonNull PassengersModel passengersModel,
            @NonNull CheckoutResponseModel checkoutResponseModel,
            @NonNull SelectedItineraryModel selectedItineraryModel,
            @NonNull CheckoutPaymentViewModel checkoutPaymentViewModel,
            @NonNull CheckoutBusinessTripViewModel checkoutBusinessTripViewModel,
            @NonNull CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel) {
        // Only the first and last name of the single passenger are copied; other passenger fields
        // are not sent.
        Passenger passenger = new Passenger(passengersModel.getBasicInfo().getName().getFirstName(),
                passengersModel.getBasicInfo().getName().getLastName());
        List<Passenger> passengers = new ArrayList<>();
        // These getter chains assume every nested response object is present; a missing one throws
        // a NullPointerException here.
        FlightProductCartModel flightProductCartModel = checkoutResponseModel.getRetrieveCartResponse().getFlightProductCart();
        boolean isExpressCheckoutEligible = flightProductCartModel.isEligibleForExpCheckout();
        CurrencyModel currencyModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel()
                .getTotalAmountDueModel().getCurrencyModel();
        String concurTripLinkUserId = checkoutPaymentViewModel.getConcurTripLinkUserId();
        boolean isMandatoryFOP = checkoutPaymentViewModel.isMandatoryFop();
        boolean isConcurFopPresent = checkoutPaymentViewModel.isConcurFOPPresent();
        // Only View.GONE marks the trip as not SAP Concur eligible; VISIBLE and INVISIBLE both
        // count as eligible.
        boolean isSapConcurEligible = checkoutBusinessTripViewModel.getBusinessTripVisibility() != (View.GONE);
        boolean isAmexOnly = checkoutPaymentViewModel.isAllowAmexOnly();
        boolean isUATPOnly = checkoutPaymentViewModel.isAllowUATPOnly();
        boolean isCompanionCertApplied = checkoutPaymentViewModel.isCompanionCertApplied();

        // addOns and paxInfoAddOns both wrap this same list instance, so a change to one is seen
        // through the other.
        passengers.add(passenger);
        AddOns addOns = new AddOns(passengers);
        // Each trip becomes one Slice holding one Flight per segment, with only the airport codes
        // set, plus the trip's stop count. For example, a trip with segments A to B and B to C
        // gives a slice with two flights and that trip's stop count.
        List<Slice> slices = CollectionUtils.mapList(tripModel -> new Slice(CollectionUtils.mapList(flightSegmentModel -> {
            Origin origin = new Origin();
            origin.setCode(flightSegmentModel.getOriginAirportCode());
            Destination destination = new Destination();
            destination.setCode(flightSegmentModel.getDestAirportCode());
            return new Flight(origin, destination);
        }, tripModel.getFlightSegmentModelList()), tripModel.getStopCount()), selectedItineraryModel.getTripsList());
        Itinerary itinerary = new Itinerary(slices);
        AddOns paxInfoAddOns = new AddOns(passengers);
        // The amount is turned into plain text with String.valueOf and carries no currency; the
        // currency code is set separately.
        Fare fare = new Fare.Builder().withTotalForAllPaxNoCurrency(String.valueOf(currencyModel.getAmount()))
                .withCurrencyCode(currencyModel.getCode()).build();
        Order.Builder orderBuilder = new Order.Builder().withItinerary(itinerary)
                .withAddOns(addOns)
                .withPaxInfoAddOns(paxInfoAddOns)
                .withPriceType(flightProductCartModel.getPriceType())
                .withType(flightProductCartModel.getTripType())
                .withFare(fare)
                .withExpressCheckoutEligible(isExpressCheckoutEligible)
                .withConcurTripLinkUserId(concurTripLinkUserId)
                .withConcurFOPPresent(isConcurFopPresent)
                .withMandatoryFOP(isMandatoryFOP)
                .withSAPConcur(isSapConcurEligible)
                .withAllowAmexOnly(isAmexOnly)
                .withAllowUATPOnly(isUATPOnly)
                .withCompanionCertApplied(isCompanionCertApplied);

        // The trip insurance selection is only set when the Optional holds a value; otherwise the
        // builder is left without it.
        if (checkoutTripInsuranceViewModel.getPurchaseAllTripSelectionValue().isPresent()) {
            orderBuilder.withTripInsuranceSelection(checkoutTripInsuranceViewModel.getPurchaseAllTripSelectionValue().get());
        }

        Order order = orderBuilder.build();

        // No profile is set here; setProfileInfo must be called afterwards to add one.
        return new OrderParameters(order);
    }

    /**
     * Maps each stored card to a ProfileBillingInfo. This changes the passed cards: any card
     * without an alias gets a masked alias written back to it.
     */
    private static List<ProfileBillingInfo> getBillingInfoListFromStoredCards(
            @NonNull List<PaymentCard> paymentCardList) {
        return CollectionUtils.mapList(paymentCard -> {

            // The mask is only built when last four digits exist, so a card with neither an alias
            // nor last four digits keeps its empty alias.
            if (StringUtils.isEmpty(paymentCard.getAlias()) && paymentCard.getLastFourDigits() != null) {
                paymentCard.setAlias(getMaskedCardFromLastFour(paymentCard.getLastFourDigits()));
            }

            CardDetails cardDetails = new CardDetails.Builder()
                    .withAlias(paymentCard.getAlias())
                    .withExpirationMonth(paymentCard.getExpirationMonthNumber())
                    .withExpirationYear(paymentCard.getExpirationYearNumber())
                    .withFopId(String.format("%s_%s", paymentCard.getCardType(),
                            paymentCard.getStoredPaymentMethodId()))
                    .withCardType(paymentCard.getCardTypeCode())
                    .withCardNumber(paymentCard.getCardNumber())
                    .withLastFourDigits(paymentCard.getLastFourDigits())
                    .withSavedFopId(paymentCard.getStoredPaymentMethodId())
                    .withPurchaseVerifyFlag(paymentCard.getPurchaseVerify())
                    .build();

            // Stays null when the card has no billing address, and is passed on as null.
            CardBillingAddress billingAddress = null;

            if (paymentCard.getBillingAddress() != null) {
                billingAddress = new CardBillingAddress.Builder()
                        .withCity(paymentCard.getBillingAddress().getCityLocalityName())
                        .withCountry(paymentCard.getBillingAddress().getCountryCode())
                        .withStreetAddress(paymentCard.getBillingAddress().getAddressLine1Text())
                        .withPostalCode(paymentCard.getBillingAddress().getPostalCode())
                        .withState(paymentCard.getBillingAddress().getCountrySubdivisionCode())
                        .build();
            }
            // The purchase verify flag is given both to the card details and to the billing info
            // itself.
            return new ProfileBillingInfo(
                    cardDetails,
                    billingAddress,
                    paymentCard.getPurchaseVerify());
        }, paymentCardList);
    }

    /**
     * Handle null scenario for creditCardAlias
     *
     * @param lastFourDigits lastFourDigits
     * @return masked card
     */
    private static String getMaskedCardFromLastFour(String lastFourDigits) {
        // With last four "1234", this gives the asterisk mask directly followed by "1234", with no
        // separator.
        return String.format(CARD_MASK_FORMAT, CARD_MASK, lastFourDigits);
    }

    /**
     * Combines the billing list with a PaxInfo built from the name and contact details; totalCards
     * is passed in by the caller, not counted from the list.
     */
    private static Profile getProfile(@NonNull List<ProfileBillingInfo> profileBillingInfoList,
            @NonNull NameModel name, @NonNull String frequentFlyerMilesProgramNumber,
            @NonNull String emailAddress, @NonNull String phoneNumber, int totalCards) {

        PaxInfo paxInfo = new PaxInfo.Builder().withFirstName(name.getFirstName())
                .withLastName(name.getLastName())
                .withFrequentFlyerNumber(frequentFlyerMilesProgramNumber)
                .withEmailAddress(emailAddress)
                .withPhoneNumber(phoneNumber)
                .build();

        // totalCards comes from the caller and is not checked against the list size.
        return new Profile(profileBillingInfoList, paxInfo, totalCards);
    }

    /**
     * Replaces any profile already on orderParameters. Expects the result of createOrderResponse.
     */
    public static void setProfileInfo(@NonNull OrderParameters orderParameters,
            @NonNull NameModel name, @NonNull List<PaymentCard> savedPaymentCards,
            @NonNull String frequentFlyerMilesProgramNumber, @NonNull String emailAddress,
            @NonNull String phoneNumber) {
        // The saved cards may gain masked aliases here, and the caller sees these changes.
        List<ProfileBillingInfo> profileBillingInfoList = getBillingInfoListFromStoredCards(savedPaymentCards);
        // The card count is the size of the saved card list given in.
        Profile profile = getProfile(profileBillingInfoList, name, frequentFlyerMilesProgramNumber,
                emailAddress, phoneNumber, savedPaymentCards.size());
        orderParameters.setProfile(profile);
    }
}
