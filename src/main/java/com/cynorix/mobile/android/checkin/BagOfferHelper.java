/*
 * Turns baggage-offer service responses into per-passenger bag status maps, checks a user's bag
 * selection against the offers, and builds the BagPassenger list for a purchase request.
 * Passengers are joined across models by a "last.first" key built from getLastNIN and getFirstNIN
 * and compared case-insensitively, so the keys of a selectedBaggage map must be made with
 * passengerKey. The status maps have the type CheckInManager.putAllBagStatuses takes, and
 * updateCheckingBagFlags reads CheckInManager's shared bag status map. Every method is static and
 * the class keeps no state of its own.
 */
package com.cynorix.mobile.android.checkin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;
import com.cynorix.mobile.services.bean.baggage.model.request.BagCreditCardInformation;
import com.cynorix.mobile.services.bean.baggage.model.request.BagOffer;
import com.cynorix.mobile.services.bean.baggage.model.request.BagPassenger;
import com.cynorix.mobile.services.bean.baggage.model.response.BagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagStatus;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BagOfferHelper {

    /**
     * Case-insensitive, so a key that differs only in letter case still finds the passenger.
     */
    private static boolean matchesPassengerKey(Map.Entry<String, SelectedBaggageInfo> entry, BagPassengerResponse passenger) {
        return passengerKey(passenger).equalsIgnoreCase(entry.getKey());
    }

    /**
     * Accepts an offer only when its type is not FREE in any case, its count is above zero and the
     * count equals numBags; for numBags 2, an offer with bagCount "2" matches and one with "0"
     * never does. The type test runs first, so FREE offers are never parsed, while any other offer
     * with a non-numeric bagCount throws NumberFormatException.
     */
    private static boolean matchesBagCount(int numBags, BagOfferResponse offer) {
        return !"FREE".equalsIgnoreCase(offer.getBagType()) && Integer.parseInt(offer.getBagCount()) > 0 && numBags == Integer.parseInt(offer.getBagCount());
    }

    /**
     * Wraps matchesBagCount in a Matcher2 so it can be handed to CollectionUtils2 searches;
     * numBags is final so the anonymous class can capture it.
     */
    private static Matcher2<BagOfferResponse> bagCountMatcher(final int numBags) {
        return new Matcher2<BagOfferResponse>() {
            @Override public boolean match(BagOfferResponse offer) {
                return matchesBagCount(numBags, offer);
            }
        };
    }

    /**
     * Key format shared by the selection map and both status maps: the last value, a dot, then the
     * first value; a null part is formatted as the text "null".
     */
    public static String passengerKey(BagPassengerResponse passenger) {
        return String.format("%s.%s", passenger.getLastNIN(), passenger.getFirstNIN());
    }

    /**
     * Same "last.first" format as passengerKey, built from an itinerary Passenger so it lines up
     * with keys made from response passengers.
     */
    public static String passengerKeyFromPassenger(Passenger passenger) {
        return String.format("%s.%s", passenger.getLastNIN(), passenger.getFirstNIN());
    }

    /**
     * Builds a fresh map from passenger key to baggage status; the response body, its bag offer
     * info and its passenger list must all be present. Passengers sharing a key overwrite one
     * another, so the last one wins.
     */
    public static Map<String, BagStatus> mapRetrievedBagStatuses(@NonNull RetrieveBagOfferResponse bagOfferInfo) {
        Map<String, BagStatus> bagStatusMap = new HashMap<>();
        CollectionUtils2.forEachInList(passenger -> putPassengerStatus(bagStatusMap, passenger),
                bagOfferInfo.getResponseBody().getBagOfferInfo().getPassengers());
        return bagStatusMap;
    }

    /**
     * Same as mapRetrievedBagStatuses, but reads the process-offer entries and keys them with
     * offerPassengerKey in the same "last.first" format.
     */
    public static Map<String, BagStatus> mapProcessBagStatuses(@NonNull ProcessBagOfferResponse bagOfferInfo) {
        Map<String, BagStatus> bagStatusMap = new HashMap<>();
        CollectionUtils2.forEachInList(offer -> putOfferStatus(bagStatusMap, offer),
                bagOfferInfo.getResponseBody().getProcessOfferResponse());
        return bagStatusMap;
    }

    private static void putPassengerStatus(Map<String, BagStatus> bagStatusMap, BagPassengerResponse passenger) {
        bagStatusMap.put(passengerKey(passenger), passenger.getBaggageStatus());
    }

    private static void putOfferStatus(Map<String, BagStatus> bagStatusMap, ProcessOfferResponse offer) {
        bagStatusMap.put(offerPassengerKey(offer), offer.getBaggageStatus());
    }

    /**
     * Mirrors passengerKey for a process-offer entry so both status maps share one key format.
     */
    static String offerPassengerKey(ProcessOfferResponse offer) {
        return String.format("%s.%s", offer.getLastNIN(), offer.getFirstNIN());
    }

    /**
     * Returns true as soon as one selected passenger who also appears in passengers has more
     * selected bags than pending plus checked-in ones; a bagCount of 3 against 2 pending and
     * checked in gives true, while 2 against 2 does not. Entries that match no passenger are
     * skipped, and an empty selection gives false.
     */
    static boolean hasUnallocatedBags(@NonNull final Map<String,SelectedBaggageInfo> selectedBaggage, @NonNull List<BagPassengerResponse> passengers) {
        for (final Map.Entry<String, SelectedBaggageInfo> entry : selectedBaggage.entrySet()) {

            // The loop variable is final so this anonymous matcher can capture it.
            Optional<BagPassengerResponse> matchingPassenger = CollectionUtils2.findOptional(new Matcher2<BagPassengerResponse>() {
                @Override
                public boolean match(BagPassengerResponse passenger) {
                    return matchesPassengerKey(entry, passenger);
                }
            }, passengers);

            if (matchingPassenger.isPresent()) {
                if (entry.getValue().getBagCount() > entry.getValue().getPendingAndCheckedInBagCount()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same case-insensitive key comparison as matchesPassengerKey, used by
     * hasMatchingOfferForSelection.
     */
    private static boolean matchesPassengerKeyForSelection(Map.Entry<String, SelectedBaggageInfo> entry, BagPassengerResponse passenger) {
        return passengerKey(passenger).equalsIgnoreCase(entry.getKey());
    }

    /**
     * True when StringUtils2.isEmpty reports the offer's miles value empty.
     */
    private static boolean hasNoMiles(BagOfferResponse offer) {
        return StringUtils2.isEmpty(offer.getMiles());
    }

    /**
     * Returns true if at least one passenger has an offer matching the selected bag count.
     */
    static boolean hasMatchingOfferForSelection(@NonNull final Map<String, SelectedBaggageInfo> selectedBaggage,
                                                @NonNull List<BagPassengerResponse> passengers) {
        for (final Map.Entry<String, SelectedBaggageInfo> entry : selectedBaggage.entrySet()) {

            Optional<BagPassengerResponse> passengerOpt = CollectionUtils2.findOptional(new Matcher2<BagPassengerResponse>() {
                @Override
                public boolean match(BagPassengerResponse passenger) {
                    return matchesPassengerKeyForSelection(entry, passenger);
                }
            }, passengers);

            if (passengerOpt.isPresent()) {
                // Special-bag selections are skipped, so a selection made only of special bags
                // gives false.
                if (!entry.getValue().isSpecialBag()) {
                    // Uses bagCountMatcher, so FREE or zero-count offers never satisfy the
                    // selection; a passenger who selected 2 bags needs a non-FREE offer with
                    // bagCount "2".
                    Optional<BagOfferResponse> matchingOffer = CollectionUtils2.findOptional(bagCountMatcher(entry.getValue().getBagCount()), passengerOpt.get().getOffers());
                    if (matchingOffer.isPresent()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true if all passengers have the option to purchase checked bags with miles.
     *
     * @param offer from the bag retrieve offers response, must be non null.
     */
    static boolean allOffersHaveMiles(@NonNull RetrieveBagOfferInfo offer) {
        // Stops at the first passenger holding an offer without miles; an empty passenger list
        // gives true.
        for (BagPassengerResponse bagPassengerResponse : offer.getPassengers()) {
            boolean offerWithoutMiles = CollectionUtils2.anyMatch(new Matcher2<BagOfferResponse>() {
                @Override public boolean match(BagOfferResponse object) {
                    return hasNoMiles(object);
                }
            }, bagPassengerResponse.getOffers());
            if (offerWithoutMiles) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a list of {@code BagPassengers} from passenger key-value pairs in the
     * {@code selectedBaggage} Map. For each passenger, the bag offer to be purchased is
     * retrieved from {@code passengers}.
     *
     * @param selectedBaggage Map containing string keys created with {@code passengerKey}, and values
     *                        of type {@code SelectedBaggageInfo}, must be non null.
     * @param payment for the purchase, may be null.
     * @param passengers from the bag retrieve offers response, must be non null.
     * @return the list of BagPassengers
     */
    @NonNull
    static List<BagPassenger> buildBagPassengers(@NonNull final Map<String, SelectedBaggageInfo> selectedBaggage,
                                                 @Nullable final BagCreditCardInformation payment,
                                                 @NonNull List<BagPassengerResponse> passengers) {
        final List<BagPassenger> bagPassengers = new ArrayList<>();
        // Entries with no matching passenger or no offer of the selected count are left out
        // without error, so the result can be shorter than selectedBaggage, and its order follows
        // the map's iteration order.
        for (final Map.Entry<String, SelectedBaggageInfo> entry : selectedBaggage.entrySet()) {

            Optional<BagPassengerResponse> matchingPassenger =
                    CollectionUtils2.findOptional(new Matcher2<BagPassengerResponse>() {
                        @Override
                        public boolean match(BagPassengerResponse passenger) {
                            return matchesPassengerEntryForList(entry, passenger);
                        }
                    }, passengers);

            if (matchingPassenger.isPresent()) {
                Optional<BagOfferResponse> offer =
                        CollectionUtils2.findOptional(new Matcher2<BagOfferResponse>() {
                            @Override
                            public boolean match(BagOfferResponse offer) {
                                // Matches on count equality alone, unlike bagCountMatcher, so a
                                // FREE or zero-count offer can be picked here; a non-numeric
                                // bagCount throws NumberFormatException.
                                return matchesSelectedBagCount(entry, offer);
                            }
                        }, matchingPassenger.get().getOffers());

                if (offer.isPresent()) {
                    // A null pnr keeps the payment on the built passenger.
                    BagPassenger bagPassenger = buildBagPassenger(matchingPassenger.get(), offer.get(), payment,
                            entry.getValue().isSpecialBag(), null);
                    bagPassengers.add(bagPassenger);
                }
            }
        }
        return bagPassengers;
    }

    /**
     * Same search as buildBagPassengers, but passes pnr through, so a non-empty pnr drops the card
     * information from every built passenger while the choice between cash and miles pricing still
     * follows whether payment is null.
     */
    @NonNull
    static List<BagPassenger> buildBagPassengersForPnr(@NonNull final Map<String, SelectedBaggageInfo> selectedBaggage,
                                                 @Nullable final BagCreditCardInformation payment,
                                                 @NonNull List<BagPassengerResponse> passengers,
                                                 final String pnr) {
        final List<BagPassenger> bagPassengers = new ArrayList<>();
        for (final Map.Entry<String, SelectedBaggageInfo> entry : selectedBaggage.entrySet()) {

            Optional<BagPassengerResponse> matchingPassenger =
                    CollectionUtils2.findOptional(new Matcher2<BagPassengerResponse>() {
                        @Override
                        public boolean match(BagPassengerResponse passenger) {
                            return matchesPassengerEntry(entry, passenger);
                        }
                    }, passengers);

            if (matchingPassenger.isPresent()) {
                Optional<BagOfferResponse> offer =
                        CollectionUtils2.findOptional(new Matcher2<BagOfferResponse>() {
                            @Override
                            public boolean match(BagOfferResponse offer) {
                                return matchesOfferBagCount(entry, offer);
                            }
                        }, matchingPassenger.get().getOffers());

                if (offer.isPresent()) {
                    BagPassenger bagPassenger = buildBagPassenger(matchingPassenger.get(), offer.get(), payment,
                            entry.getValue().isSpecialBag(), pnr);
                    bagPassengers.add(bagPassenger);
                }
            }
        }
        return bagPassengers;
    }

    /**
     * Builds a BagPassenger object containing the data needed to purchase the bag offer indicated by
     * {@code offer}. If the bag offer is priced using miles, {@code payment} will be null.
     * For special bags, the price or miles are sent as string 0 and the bag type as SPECIAL.
     * The payment is left out when a {@code pnr} is given.
     *
     * @param passenger for the BagPassenger, must be non null.
     * @param offer for the BagPassenger, must be non null.
     * @param payment for the purchase, may be null.
     * @return the BagPassenger object
     */
    @NonNull
    private static BagPassenger buildBagPassenger(@NonNull final BagPassengerResponse passenger,
                                                 final BagOfferResponse offer, @Nullable final BagCreditCardInformation payment,
                                                 final boolean isSpecialBag, final String pnr) {

        // Value and type sent in place of the offer's own price or miles and bag type when the bag
        // is special.
        final String SPECIAL_BAG_PRICE = "0";
        final String SPECIAL_BAG_TYPE = "SPECIAL";

        final BagOffer bagOffer;
        // The branch depends only on whether payment is null, not on the offer: with a card,
        // amount, currency, country, precision and pricingOptionId are sent; without one, miles
        // and milesPricingOptionId are sent and the cash fields are not set.
        if (payment != null) {
            bagOffer = new BagOffer.Builder()
                    .offerItemId(offer.getOfferItemId())
                    .baggagePrice(isSpecialBag? SPECIAL_BAG_PRICE :offer.getAmount())
                    .countryCode(offer.getCountryCode())
                    .currency(offer.getCurrency())
                    .decimalPrecisionCnt(offer.getDecimalPrecisionCount())
                    .baggageType(isSpecialBag?SPECIAL_BAG_TYPE:offer.getBagType())
                    .bagCount(offer.getBagCount())
                    .pricingOptionId(offer.getPricingOptionId())
                    .build();
        } else {
            bagOffer = new BagOffer.Builder()
                    .offerItemId(offer.getOfferItemId())
                    .miles(isSpecialBag?SPECIAL_BAG_PRICE:offer.getMiles())
                    .baggageType(isSpecialBag?SPECIAL_BAG_TYPE:offer.getBagType())
                    .bagCount(offer.getBagCount())
                    .milesPricingOptionId(offer.getMilesPricingOptionId())
                    .build();
        }

        return new BagPassenger.Builder()
                .firstNIN(passenger.getFirstNIN())
                .lastNIN(passenger.getLastNIN())
                .creditCardInformation(!StringUtils2.isEmpty(pnr)?null:payment)
                .offer(bagOffer)
                .offerId(passenger.getOfferId())
                .offerPassengerId(passenger.getOfferPassengerId())
                .build();
    }

    private static boolean matchesPassengerEntry(Map.Entry<String, SelectedBaggageInfo> entry, BagPassengerResponse passenger) {
        return passengerKey(passenger).equalsIgnoreCase(entry.getKey());
    }

    private static boolean matchesPassengerEntryForList(Map.Entry<String, SelectedBaggageInfo> entry, BagPassengerResponse passenger) {
        return passengerKey(passenger).equalsIgnoreCase(entry.getKey());
    }

    /**
     * Count equality only; FREE types and zero counts are not filtered out here.
     */
    private static boolean matchesOfferBagCount(Map.Entry<String, SelectedBaggageInfo> entry, BagOfferResponse offer) {
        return Integer.parseInt(offer.getBagCount()) == entry.getValue().getBagCount();
    }

    /**
     * Same test as matchesOfferBagCount, used by buildBagPassengers.
     */
    private static boolean matchesSelectedBagCount(Map.Entry<String, SelectedBaggageInfo> entry, BagOfferResponse offer) {
        return Integer.parseInt(offer.getBagCount()) == entry.getValue().getBagCount();
    }

    /**
     * Updates the isCheckingBags flag of all passengers from their pending bag counts.
     */
    static void updateCheckingBagFlags(@NonNull List<Passenger> passengers)    {

        for (Passenger passenger : passengers) {
            // Looks up CheckInManager's shared bag status map by passenger number, so a flag
            // changes only when an entry exists under that key.
            BagStatus bagStatus = CheckInManager.getInstance().getBagStatuses().get(passenger.getPassengerNumber());

            // Passengers with no status keep their current flag; a pending count of "0" clears it
            // and "2" sets it, while a null or non-numeric count throws NumberFormatException.
            if (bagStatus != null) {
                passenger.setCheckingBags(Integer.parseInt(bagStatus.getNumberOfPendingBags()) > 0);
            }
        }
    }

}
