/*
 * Turns one trip of a SelectedItineraryModel into a FlightDetails object for display. build()
 * picks the trip at the given position and finds the selected fare and that fare's brands for the
 * trip. It then fills a slice summary, a trip model with one Flight per leg across all segments,
 * and one cabin entry per segment. The first matching brand supplies the amenities attached to
 * every flight, while each cabin looks up its own brand by segment id. The FlightDetails instance
 * is created once with the builder, and each build() call updates it in place and returns it.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProductModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightdetails.model.Destination;
import com.cynorix.mobile.android.booking.flightdetails.model.DetailsTripModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;
import com.cynorix.mobile.android.booking.flightdetails.model.Origin;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightLeg;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.LayoverModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Amenities;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.SliceModel;

import java.util.ArrayList;
import java.util.List;

public class CheckoutFlightDetailsBuilder {

    private SelectedItineraryModel selectedItinerary;
    /**
     * Created once per builder; build() mutates and returns this same instance, so repeated calls
     * return one shared object.
     */
    private FlightDetails flightDetails = new FlightDetails();
    /**
     * Index into the itinerary's trips list; build() also stores it as the slice index.
     */
    private int selectedPosition;

    public CheckoutFlightDetailsBuilder(int selectedPosition, @NonNull SelectedItineraryModel selectedItinerary) {
        this.selectedItinerary = selectedItinerary;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns a list of at most one Amenities. That entry holds the brand's fare products whose
     * type code is exactly "AMENITY" and whose icon id and service code are both non-empty, and it
     * is tagged with the brand id. The list is empty when the brand is absent or has no fare
     * product model. A new list is made on each call, so each flight gets its own.
     */
    private List<Amenities> buildAmenitiesList(Optional<Brand> brandOptional) {
        List<Amenities> amenitiesList = new ArrayList<>();

        if (brandOptional.isPresent() && brandOptional.get().getFareProductModel() != null) {

            List<ProductModel> productAmenityList = CollectionUtils2.filterList(model -> "AMENITY".equals(model.getTypeCode()) &&
                    !StringUtils2.isNullOrEmpty(model.getProductIconId()) &&
                    !StringUtils2.isNullOrEmpty(model.getServiceCode()), brandOptional.get().getFareProductModel().getProductModelList());

            Amenities amenities = new Amenities(productAmenityList);
            amenities.setFareTypeCode(brandOptional.get().getBrandId());
            amenitiesList.add(amenities);

        }
        return amenitiesList;
    }

    private CabinDetailModel buildCabin(@NonNull FlightSegmentModel flightSegmentModel,
                                        @NonNull List<Brand> brands) {
        // Matches a brand to this segment by comparing segment ids; when several brands match,
        // only the first is used.
        Optional<Brand> brandOptional = CollectionUtils2.firstOptional(CollectionUtils2.filterList(brand -> brand.getFlightSegmentId() == flightSegmentModel.getId(), brands));

        CabinDetailModel cabinDetail = new CabinDetailModel();
        cabinDetail.setFlightNum(flightSegmentModel.getMarketingFlightNum());
        cabinDetail.setOrigin(flightSegmentModel.getOriginAirportCode());
        cabinDetail.setDestination(flightSegmentModel.getDestAirportCode());
        cabinDetail.setAirlineCode(flightSegmentModel.getMarketingCarrier().getCode());

        // With no matching brand, the cabin keeps flight number, airports and carrier but has no
        // cabin name, class of service or brand id.
        if (brandOptional.isPresent()) {
            cabinDetail.setCabinName(brandOptional.get().getBrandName());
            cabinDetail.setClassOfService(brandOptional.get().getClassOfService());
            cabinDetail.setBrandId(brandOptional.get().getBrandId());
        }

        return cabinDetail;
    }

    /**
     * Yields one cabin per segment when brands are present and an empty list when they are absent.
     * The isPresent filter runs before the mapper, so brandList.get() is reached only for a
     * present optional.
     */
    private List<CabinDetailModel> buildCabinList(List<FlightSegmentModel> flightSegmentModels,
                                                  Optional<List<Brand>> brandList) {

        return CollectionUtils2.mapList(flightSegmentModel -> buildCabin(flightSegmentModel, brandList.get()),
                CollectionUtils2.filterList(flightSegmentModel -> brandList.isPresent(), flightSegmentModels));
    }

    /**
     * Copies the trip times, codes and cities and flattens the legs of every segment into one
     * flights list. The origin airport name comes from the first segment and the destination name
     * from the last, so segments A to B and B to C show A's and C's full names.
     */
    private DetailsTripModel buildDetailsTripModel(TripModel tripModel, Optional<Brand> brandOptional) {
        DetailsTripModel detailsTripModel = new DetailsTripModel();

        detailsTripModel.setFlights(getFlightLegsFromSegments(tripModel.getFlightSegmentModelList(), brandOptional));
        detailsTripModel.setScheduledDepartureLocalTime(tripModel.getScheduledDepartureLocalTime());
        detailsTripModel.setTripDepartureTime(tripModel.getTripDepartureTime());
        detailsTripModel.setScheduledArrivalLocalTime(tripModel.getScheduledArrivalLocalTime());
        detailsTripModel.setTripArrivalTime(tripModel.getTripArrivalTime());
        detailsTripModel.setOriginAirportCode(tripModel.getOriginAirportCode());
        detailsTripModel.setDestAirportCode(tripModel.getDestAirportCode());

        detailsTripModel.setOriginAirportName(CollectionUtils2.firstOptional(tripModel.getFlightSegmentModelList()).get().getOriginAirportFullName());
        detailsTripModel.setDestinationAirportName(CollectionUtils2.lastOptional(tripModel.getFlightSegmentModelList()).get().getDestAirportFullName());

        detailsTripModel.setDestCity(tripModel.getDestCity());
        detailsTripModel.setOriginCity(tripModel.getOriginCity());

        return detailsTripModel;
    }

    /**
     * Maps each leg of the segment to a Flight, in leg order, using the mapper built for this
     * segment.
     */
    private List<Flight> buildFlights(@NonNull FlightSegmentModel flightSegmentModel,
                                      Optional<Brand> brandOptional) {

        return CollectionUtils2.mapList(convertLegToFlight(flightSegmentModel, brandOptional),
                flightSegmentModel.getFlightLegList());
    }

    /**
     * Returns the segment's own LayoverModel, not a copy, after filling a null or empty layover
     * airport name with the segment's destination full name. The filled name persists on the
     * segment, and the same object is attached to every leg's Flight.
     */
    private LayoverModel buildLayoverModel(@NonNull FlightSegmentModel flightSegmentModel) {
        LayoverModel layoverModel = flightSegmentModel.getLayover();
        if (null != layoverModel) {
            layoverModel.setLayoverAirportName(StringUtils2.isNullOrEmpty(layoverModel.getLayoverAirportName()) ?
                    flightSegmentModel.getDestAirportFullName() : layoverModel.getLayoverAirportName());
        }
        return layoverModel;
    }

    /**
     * Trip summary: stop count, end airports, and scheduled local departure and arrival times.
     */
    private SliceModel buildTripSlice(@NonNull TripModel trip) {
        SliceModel slice = new SliceModel();
        slice.setStopCount(trip.getStopCount());
        slice.setOriginAirportCode(trip.getOriginAirportCode());
        slice.setDestAirportCode(trip.getDestAirportCode());
        slice.setScheduledDepartureLocalTime(trip.getScheduledDepartureLocalTime());
        slice.setScheduledArrivalLocalTime(trip.getScheduledArrivalLocalTime());

        return slice;
    }

    /**
     * Returns a mapper that captures the segment and brand once and applies them to each leg. The
     * flight number comes from the segment's marketing flight number. Airports, terminals,
     * carriers, aircraft fleet name and times come from the leg, and the leg's departure and
     * arrival timestamps fill both the time fields and the date fields.
     */
    private Mapper<FlightLeg, Flight> convertLegToFlight(@NonNull FlightSegmentModel segment,
                                                         Optional<Brand> flightSegmentModelBrand) {
        return flightLeg -> {
            Flight flight = new Flight();
            flight.setFlightNumber(segment.getMarketingFlightNum());
            flight.setArrivalTime(flightLeg.getScheduleArrivalLocalTimestamp());
            flight.setDepartureTime(flightLeg.getScheduleDepartureLocalTimestamp());

            Origin origin = new Origin();
            origin.setAirportCode(flightLeg.getOriginAirportCode());
            origin.setAirportName(flightLeg.getOriginAirportFullName());
            flight.setOrigin(origin);

            Destination destination = new Destination();
            destination.setAirportCode(flightLeg.getDestAirportCode());
            destination.setAirportName(flightLeg.getDestAirportFullName());
            flight.setDestination(destination);

            flight.setMarketAirline(new Carrier(flightLeg.getMarketingCarrier().getCode(), flightLeg.getMarketingCarrier().getName()));
            flight.setOperatingAirline(new Carrier(flightLeg.getOperatingCarrier().getCode(), flightLeg.getOperatingCarrier().getName()));
            flight.setDepartureDate(flightLeg.getScheduleDepartureLocalTimestamp());
            flight.setArrivalDate(flightLeg.getScheduleArrivalLocalTimestamp());
            flight.setAircraftName(flightLeg.getAircraftModel().getFleetName());
            flight.setLegId(flightLeg.getLegId());
            flight.setFlightNumber(segment.getMarketingFlightNum());
            flight.setLayoverModel(buildLayoverModel(segment));
            flight.setAmenities(buildAmenitiesList(flightSegmentModelBrand));
            flight.setOriginTerminal(flightLeg.getOriginTerminal());
            flight.setDestinationTerminal(flightLeg.getDestinationTerminal());
            return flight;
        };
    }

    /**
     * Appends segment by segment, so the result keeps segment order and then leg order; two
     * segments of two legs each give four flights.
     */
    private List<Flight> getFlightLegsFromSegments(List<FlightSegmentModel> flightSegmentModels,
                                                   Optional<Brand> flightSegmentModelBrand) {

        List<Flight> flightList = new ArrayList<>();

        CollectionUtils2.forEachInList(segment ->
                        flightList.addAll(buildFlights(segment, flightSegmentModelBrand)),
                flightSegmentModels);
        return flightList;
    }

    /**
     * Sets the slice index, new-itinerary true and reshop false on every call. With an empty trips
     * list, it returns the FlightDetails without a flight detail model.
     */
    public FlightDetails build() {

        flightDetails.setSliceIndex(selectedPosition);
        flightDetails.setNewItinerary(true);
        flightDetails.setReshop(false);

        FlightDetailModel flightDetailModel = new FlightDetailModel();
        if (!selectedItinerary.getTripsList().isEmpty()) {

            // selectedPosition must be a valid index into the trips list; for example, with two
            // trips, position 1 picks the second trip.
            TripModel tripModel = selectedItinerary.getTripsList().get(selectedPosition);

            flightDetailModel.setSlice(buildTripSlice(tripModel));

            List<DetailsTripModel> detailsTripModels = new ArrayList<>();

            // Only the first fare flagged as selected is used; when no fare is selected, the brand
            // list below is absent.
            Optional<Fare> fareOptional = CollectionUtils2.firstOptional(CollectionUtils2.filterList(Fare::isSelected, selectedItinerary.getFareList()));

            // Keeps the selected fare's brands whose trip id equals this trip's id; for example,
            // brands for trips 1, 2 and 2 with trip id 2 leave the last two.
            Optional<List<Brand>> optionalFlightBrands = fareOptional.isPresent() ?
                    Optional.fromNullable(CollectionUtils2.filterList(brand -> brand.getTripId() == tripModel.getTripId(),
                            fareOptional.get().getBrandList())) : Optional.<List<Brand>>absent();

            // The first of those brands drives the amenities of every flight in the trip. An empty
            // filtered list gives an absent brand, so the flights get empty amenity lists.
            DetailsTripModel detailsTripModel = buildDetailsTripModel(tripModel, optionalFlightBrands.isPresent() ?
                    CollectionUtils2.firstOptional(optionalFlightBrands.get()) : Optional.<Brand>absent());

            // Cabins, unlike amenities, pick their brand per segment from the same filtered list.
            detailsTripModel.setCabinDetailModels(buildCabinList(tripModel.getFlightSegmentModelList(), optionalFlightBrands));

            // Exactly one DetailsTripModel is produced: the one for the selected trip.
            detailsTripModels.add(detailsTripModel);
            flightDetailModel.setTrips(detailsTripModels);

            flightDetails.setFlightDetail(flightDetailModel);
        }
        return flightDetails;
    }
}
