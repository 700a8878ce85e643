/*
 * Assembles the request model for a reshop flight offers search. The constructor presets the
 * search type, page name, first page, refundable flag false and reshop flag true. withReShopModel
 * copies the cache key, itinerary id, passenger types and price type from the eligibility data.
 * withFlightDetails turns each flight into a dated segment and uses the first trip id as the
 * current solution. build returns the same mutable model, so calls made after build still change
 * it.
 */
package com.cynorix.mobile.android.booking.reshop;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCurrentSolution;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopPaxType;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopFlightOffersRequestModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopFlightSegment;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopPassengerModel;

import java.util.ArrayList;
import java.util.List;

public class ReShopFlightOffersRequestBuilder {

    private final ReshopFlightOffersRequestModel flightOffersRequestModel;

    final static String OFFERS_SEARCH_TYPE ="reshopOffers";

    final static String OFFERS_PAGE_NAME ="RESHOP_OFFERS";

    /**
     * The page number is sent as a string.
     */
    final static String DEFAULT_OFFERS_PAGE ="1";

    public ReShopFlightOffersRequestBuilder() {
        this.flightOffersRequestModel = new ReshopFlightOffersRequestModel();
        this.flightOffersRequestModel.setSearchType(OFFERS_SEARCH_TYPE);
        flightOffersRequestModel.setPageName(OFFERS_PAGE_NAME);
        flightOffersRequestModel.setRequestPageNum(DEFAULT_OFFERS_PAGE);
        flightOffersRequestModel.setRefundableFlightsOnly(false);
        flightOffersRequestModel.setReshopRequest(true);
    }

    public ReShopFlightOffersRequestBuilder withReShopModel(ReshopModel reshopModel) {
        // Requires eligibility, its itinerary, the dynamic PE request and its user data to be
        // non-null. The ticket type becomes the price type.
        flightOffersRequestModel.setCacheKey(reshopModel.getEligibility().getCacheKey());
        flightOffersRequestModel.setItineraryId(reshopModel.getEligibility().getItineraryId());
        flightOffersRequestModel.setPaxTypeList(buildPaxTypes(reshopModel.getEligibility().getItinerary().getPassengers()));
        flightOffersRequestModel.setPriceType(reshopModel.getEligibility().getDynamicPERequest().getUserData().getTicketType());
        return this;
    }

    public ReShopFlightOffersRequestBuilder withFlightDetails(final List<ReshopFlightDetailsViewModel> flightDetails) {
        final List<ReshopFlightSegment> segments = new ArrayList<>();
        CollectionUtilities.each(flightDetail -> {
            // The flight date-time from ReshopFlightManager is reduced to a date-only string with
            // a four-digit year, a two-digit month and a two-digit day.
            String formattedDateString = DeltaAndroidDateTimeUtils.getFormattedDateString(ReshopFlightManager.getFlightDateTime(flightDetail).toDate(), "yyyy-MM-dd");
            // The segment constructor takes date, destination, origin and trip id in that order.
            segments.add(new ReshopFlightSegment(formattedDateString, flightDetail.getSearchDestination(), flightDetail.getSearchOrigin(), flightDetail.getTripId()));

        }, flightDetails);

        // Each call replaces any segments set before. An empty list sends no segments.
        flightOffersRequestModel.setSegments(segments);

        // An empty list leaves any earlier current solution untouched. Otherwise the first
        // flight's trip id is used.
        if (!flightDetails.isEmpty()) {
            flightOffersRequestModel.setCurrentSolution(new ReShopCurrentSolution(flightDetails.get(0).getTripId()));
        }
        return this;
    }

    public ReShopFlightOffersRequestBuilder withRefundableFlightsOnly(boolean isRefundableFlightsOnly) {
        flightOffersRequestModel.setRefundableFlightsOnly(isRefundableFlightsOnly);
        return this;
    }


    public ReshopFlightOffersRequestModel build() {
        return flightOffersRequestModel;
    }

    private List<ReShopPaxType> buildPaxTypes(final List<ReshopPassengerModel> passengers) {
        final List<ReShopPaxType> paxTypes = new ArrayList<>();
        CollectionUtilities.each(paxType -> {
            // Each passenger gives one entry, with its type code in the first two slots and the
            // total passenger count in the last two. Duplicate codes are not merged, so three
            // passengers give three entries that each carry count 3.
            ReShopPaxType reShopPaxType = new ReShopPaxType(paxType.getPassengerTypeCode(), paxType.getPassengerTypeCode(), passengers.size(), passengers.size());
            paxTypes.add(reShopPaxType);
        }, passengers);
        return paxTypes;
    }
}
