/*
 * Turns one trip of the checkout itinerary into the FlightDetails model used by the flight details
 * screen. build picks the trip at selectedPosition and finds the brand for that trip in the first
 * selected fare. It then produces a slice summary, a trip model with one Flight per leg, and one
 * cabin per segment. The brand, when present, supplies the cabins and the amenities attached to
 * each flight. Every call to build fills and returns the same FlightDetails instance.
 */
package com.cynorix.mobile.android.booking.checkout;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProductModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.MapFunction;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightLeg;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.LayoverModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Amenities;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Destination;
import com.cynorix.mobile.android.booking.flightdetails.model.DetailsTripModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;
import com.cynorix.mobile.android.booking.flightdetails.model.Origin;
import com.cynorix.mobile.android.booking.flightdetails.model.SliceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a FlightDetails object for the selected trip of the itinerary shown at checkout.
 */
public class CheckoutFlightDetailsBuilder {

    private SelectedItineraryModel selectedItinerary;
    private int selectedPosition;
    /**
     * Created once per builder, so repeated build calls return and overwrite this one object.
     */
    private FlightDetails flightDetails = new FlightDetails();

    /**
     * selectedPosition is used both as the index into the trip list and as the slice index.
     */
    public CheckoutFlightDetailsBuilder(int selectedPosition, SelectedItineraryModel selectedItinerary) {
        this.selectedItinerary = selectedItinerary;
        this.selectedPosition = selectedPosition;
    }

    public FlightDetails build() {
        flightDetails.setSliceIndex(selectedPosition);
        flightDetails.setNewItinerary(true);
        flightDetails.setReshop(false);
        FlightDetailModel detail = new FlightDetailModel();

        // With no trips, the result carries only the slice index and flags and has no flight
        // detail. Otherwise selectedPosition must lie within the list, or get throws
        // IndexOutOfBoundsException.
        if (!selectedItinerary.getTripsList().isEmpty()) {
            TripModel trip = selectedItinerary.getTripsList().get(selectedPosition);
            detail.setSlice(buildTripSlice(trip));
            List<DetailsTripModel> tripsList = new ArrayList<>();
            Optional<Brand> matchingBrand = Optional.absent();
            // Takes the first fare flagged as selected; the result is absent when no fare is
            // flagged.
            Optional<Fare> selectedFare = CollectionUtilities.firstElement(CollectionUtilities.filter(Fare::isSelected, selectedItinerary.getFareList()));
            if (selectedFare.isPresent()) {
                // The brand is matched by trip id. It stays absent when no fare is selected or
                // when no brand has this trip's id, and every brand-dependent step then yields
                // empty output.
                matchingBrand = CollectionUtilities.firstElement(CollectionUtilities.filter(brand -> brand.getTripId() == trip.getTripId(), selectedFare.get().getBrandList()));
            }
            DetailsTripModel tripModel = buildDetailsTripModel(trip, matchingBrand);
            tripModel.setCabinDetailModels(buildCabinList(trip.getFlightSegmentModelList(), matchingBrand));
            tripsList.add(tripModel);
            // The trip list always holds exactly one entry: the selected trip.
            detail.setTrips(tripsList);
            flightDetails.setFlightDetail(detail);
        }

        return flightDetails;
    }

    /**
     * Produces one Flight per leg of the segment, keeping leg order.
     */
    private List<Flight> buildFlights(FlightSegmentModel flightSegment, Optional<Brand> matchingBrand) {
        return CollectionUtilities.map(convertLegToFlight(flightSegment, matchingBrand), flightSegment.getFlightLegList());
    }

    /**
     * Segment-level data is shared by every leg: each leg of a segment gets the same marketing
     * flight number, the same layover object and amenities built from the same brand. The leg must
     * have non-null carriers and aircraft model.
     */
    private MapFunction<FlightLeg, Flight> convertLegToFlight(final FlightSegmentModel flightSegment, final Optional<Brand> matchingBrand) {
        return flightLeg -> {
            Flight flight = new Flight();
            flight.setFlightNumber(flightSegment.getMarketingFlightNum());
            flight.setArrivalTime(flightLeg.getScheduleArrivalLocalTimestamp());
            flight.setDepartureTime(flightLeg.getScheduleDepartureLocalTimestamp());

            Origin origin = new Origin();
            origin.setAirportCode(flightLeg.getOriginAirportCode());
            origin.setAirportName(flightLeg.getOriginAirportFullName());
            flight.setOrigin(origin);

            Destination dest = new Destination();
            dest.setAirportCode(flightLeg.getDestAirportCode());
            dest.setAirportName(flightLeg.getDestAirportFullName());
            flight.setDestination(dest);

            flight.setMarketAirline(new Carrier(flightLeg.getMarketingCarrier().getCode(), flightLeg.getMarketingCarrier().getName()));
            flight.setOperatingAirline(new Carrier(flightLeg.getOperatingCarrier().getCode(), flightLeg.getOperatingCarrier().getName()));
            // Date and time fields are filled from the same local timestamps, so each pair holds
            // identical values.
            flight.setDepartureDate(flightLeg.getScheduleDepartureLocalTimestamp());
            flight.setArrivalDate(flightLeg.getScheduleArrivalLocalTimestamp());
            flight.setAircraftName(flightLeg.getAircraftModel().getFleetName());
            flight.setLegId(flightLeg.getLegId());
            flight.setFlightNumber(flightSegment.getMarketingFlightNum());
            flight.setLayoverModel(buildLayoverModel(flightSegment));
            flight.setAmenities(buildAmenitiesList(matchingBrand));

            return flight;
        };
    }

    /**
     * The brand supplies the cabin name, class of service and brand id, and the segment supplies
     * the route and carrier. The caller must pass a non-null brand.
     */
    private CabinDetailModel buildCabin(FlightSegmentModel flightSegment, Brand brand) {
        CabinDetailModel cabin = new CabinDetailModel();
        cabin.setCabinName(brand.getBrandName());
        cabin.setClassOfService(brand.getClassOfService());
        cabin.setFlightNum(flightSegment.getMarketingFlightNum());
        cabin.setOrigin(flightSegment.getOriginAirportCode());
        cabin.setDestination(flightSegment.getDestAirportCode());
        cabin.setAirlineCode(flightSegment.getMarketingCarrier().getCode());
        cabin.setBrandId(brand.getBrandId());

        return cabin;
    }

    private DetailsTripModel buildDetailsTripModel(TripModel trip, Optional<Brand> matchingBrand) {
        DetailsTripModel tripModel = new DetailsTripModel();

        // Flights are flattened in segment order and then leg order, so two segments with two legs
        // each give four flights.
        tripModel.setFlights(getFlightLegsFromSegments(trip.getFlightSegmentModelList(), matchingBrand));

        tripModel.setScheduledDepartureLocalTime(trip.getScheduledDepartureLocalTime());
        tripModel.setTripDepartureTime(trip.getTripDepartureTime());
        tripModel.setScheduledArrivalLocalTime(trip.getScheduledArrivalLocalTime());
        tripModel.setTripArrivalTime(trip.getTripArrivalTime());

        tripModel.setOriginAirportCode(trip.getOriginAirportCode());
        tripModel.setDestAirportCode(trip.getDestAirportCode());

        // Assumes at least one segment. The airport names come from the first segment's origin and
        // the last segment's destination, so a trip ATL to DTW to SEA gets ATL's and SEA's full
        // names.
        tripModel.setOriginAirportName(CollectionUtilities.firstElement(trip.getFlightSegmentModelList()).get().getOriginAirportFullName());
        tripModel.setDestinationAirportName(CollectionUtilities.lastElement(trip.getFlightSegmentModelList()).get().getDestAirportFullName());

        tripModel.setDestCity(trip.getDestCity());
        tripModel.setOriginCity(trip.getOriginCity());

        return tripModel;
    }

    private List<Flight> getFlightLegsFromSegments(List<FlightSegmentModel> flightModels, Optional<Brand> matchingBrand) {
        List<Flight> flights = new ArrayList<>();
        CollectionUtilities.each(segmentModel -> flights.addAll(buildFlights(segmentModel, matchingBrand)), flightModels);
        return flights;
    }

    private List<CabinDetailModel> buildCabinList(List<FlightSegmentModel> flightSegmentModels, final Optional<Brand> matchingBrand) {
        // The filter ignores each element and checks only whether the brand is present. So either
        // every segment maps to a cabin or none does: three segments with a brand give three
        // cabins with the same brand, and without a brand the list is empty.
        return CollectionUtilities.map(segmentModel -> buildCabin(segmentModel, matchingBrand.get()),
            CollectionUtilities.filter(brand -> matchingBrand.isPresent(), flightSegmentModels));
    }

    /**
     * Returns an empty list or a list with one Amenities entry. Products qualify only with type
     * code "AMENITY" plus a non-empty icon id and service code, and the entry's fare type code is
     * the brand id.
     */
    private List<Amenities> buildAmenitiesList(Optional<Brand> matchingBrand) {
        List<Amenities> amenitiesList = new ArrayList<>();
        if (matchingBrand.isPresent() && matchingBrand.get().getFareProductModel() != null) {

            List<ProductModel> products = CollectionUtilities.filter(productModel -> "AMENITY".equals(productModel.getTypeCode())
                    && !StringUtils.isNullOrEmpty(productModel.getProductIconId())
                    && !StringUtils.isNullOrEmpty(productModel.getServiceCode()), matchingBrand.get().getFareProductModel().getProductModelList());

            Amenities amenity = new Amenities(products);
            amenity.setFareTypeCode(matchingBrand.get().getBrandId());
            amenitiesList.add(amenity);
        }

        return amenitiesList;
    }

    private SliceModel buildTripSlice(TripModel trip) {
        SliceModel slide = new SliceModel();
        slide.setStopCount(trip.getStopCount());
        slide.setOriginAirportCode(trip.getOriginAirportCode());
        slide.setDestAirportCode(trip.getDestAirportCode());
        slide.setScheduledDepartureLocalTime(trip.getScheduledDepartureLocalTime());
        slide.setScheduledArrivalLocalTime(trip.getScheduledArrivalLocalTime());
        return slide;
    }

    /**
     * Returns the segment's own layover object after changing it in place, or null when there is
     * none. An empty layover airport name is filled with the segment's destination name, because
     * the connection happens at that airport.
     */
    private LayoverModel buildLayoverModel(FlightSegmentModel flightSegment) {
        LayoverModel layoverModel = flightSegment.getLayover();
        if (layoverModel != null) {
            layoverModel.setLayoverAirportName(StringUtils.isNullOrEmpty(layoverModel.getLayoverAirportName())
                    ? flightSegment.getDestAirportFullName() : layoverModel.getLayoverAirportName());
        }

        return layoverModel;
    }
}
