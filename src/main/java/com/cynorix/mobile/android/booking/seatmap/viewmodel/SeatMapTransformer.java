/*
 * Turns a seat-map service response into display models (cabins, sections, rows, seats, flight
 * legs, legend entries and a passenger selector), and turns the user's seat choices back into
 * save-seat request models for the booking, post-purchase, flight-change and trips paths.
 * getSeatMapModel has to run first, because it stores the response, the channel name and the
 * 1-based flightSegmentIndex in fields that most other methods read. Cabins are grouped by brand
 * id in a LinkedHashMap, filled from the main deck and then the upper deck. Rows are built with
 * wing flags that carry over from one cabin to the next. Selected seats arrive as a map from
 * flight info index to a map from passenger position to SelectedSeatModel.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSaveSeatsRequest;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapRequest;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Brand;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Currency;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Miles;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Price;
import com.cynorix.mobile.android.booking.seatmap.services.model.BrandAmenityModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.BrandDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.FlightDeckModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.FlightSeatModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendItemModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerSeatRequestListModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsFlightChangeRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatCabinsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatRequestListModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatRowsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatSelectionModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatsInfoRequestListModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;
import com.cynorix.mobile.android.booking.seatmap.services.model.FlightLegRequestModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.legacycsm.model.AmenitiesDialogModel;
import com.cynorix.mobile.android.legacycsm.model.CabinModel;
import com.cynorix.mobile.android.legacycsm.model.CabinSection;
import com.cynorix.mobile.android.legacycsm.model.FooterNote;
import com.cynorix.mobile.android.legacycsm.model.LegsSummary;
import com.cynorix.mobile.android.legacycsm.model.Seat;
import com.cynorix.mobile.android.legacycsm.model.SeatConfiguration;
import com.cynorix.mobile.android.legacycsm.model.SeatRow;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap;
import com.cynorix.mobile.android.legacycsm.viewmodel.SelectedFlightInfo;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.itineraries.Equipment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps state for one response at a time: each getSeatMapModel call replaces the response,
 * channel, segment index, cabin map and wing flags that later calls on the same instance depend
 * on.
 */
public class SeatMapTransformer {
    private static final String TAG = "SeatMapTransformer";
    /**
     * Used by getExitRowSeatsFromSelectedSeats: first name, a space, last name, a comma and a
     * space, then the seat number.
     */
    public static final String PASSENGER_NAME_SEAT_NUMBER_FORMAT = "%s %s, %s";

    /**
     * Compared with a product's seat branding code in getSeatTypeIfSeat. An available seat whose
     * product carries this code is typed "preferredSeat" rather than "availableSeat".
     */
    private static final String PREFERRED_SEAT_PRODUCT_CODE = "PRFAVS";
    /**
     * Serves two roles in getSeatMapSectionTitle: a brand group needs more than this many cabins
     * to get special titles, and the cabin at this position gets the bulkhead section title.
     */
    private static final int SECTION_INDEX = 1;
    /**
     * The value 1 serves as a threshold (more than one leg or flight seat means a multi-leg trip)
     * and as the offset that turns a 0-based passenger position into a 1-based label.
     */
    private static final int FLIGHT_LEG_COUNT = 1;
    /**
     * Name given to every seat configuration entry that is not the aisle character; its value
     * holds the column letter.
     */
    static final String ISM_LETTERS = "ismLetters";
    /**
     * An associated passenger reference id that is missing is replaced by this value, and a value
     * that parses to it counts as no association.
     */
    private static final int DEFAULT_ASSOCIATE_REFERENCE_ID = 0;
    /**
     * Subtracted from the 1-based flightSegmentIndex to get a 0-based list position:
     * flightSegmentIndex 2 reads the flight leg at position 1.
     */
    private static final int FLIGHT_LEG_INDEX = 1;
    private static final int FIRST_POSITION_SECTION = 0;
    private Resources resources;
    private SeatMapResponseModel seatMapResponseModel;
    private SeatMapActivityViewListener seatMapActivityViewListener;
    /**
     * Parsed from the booking information's flight index in getSeatMapModel. It is 1-based, so it
     * is reduced by FLIGHT_LEG_INDEX before each list lookup.
     */
    private int flightSegmentIndex;
    /**
     * These flags carry across every getSeatRows call within one getSeatMapModel call. isWing stays
     * true while a wing block is open. Only getSeatMapModel clears isWingStart once it is set, so
     * only the first over-wing block of each seat map gets a wing start.
     */
    private boolean isWing = false;
    private boolean isWingStart = false;
    /**
     * Set by getSeatMapModel. Only "booking" and "my trips" produce a passenger selection model,
     * and only "my trips" has its segment index range-checked.
     */
    private String channelName;
    /**
     * Step back from the current row to the previous row when a wing block closes in getSeatRows.
     */
    private static final int WING_END_INDEX = 1;
    /**
     * Pending price used for a passenger who has no selected seat or no seat offer.
     */
    private static final int OFFER_AMOUNT_DEFAULT = 0;

    /**
     * Maps a brand id to the cabins whose first branded seat carries that id. Keys keep the order
     * in which they first appear, main deck before upper deck, and that order becomes the cabin
     * order of the seat map. Cabins with no branded seat fall under the empty-string key.
     */
    private LinkedHashMap<String, List<SeatCabinsModel>> seatCabinModelHashMap;

    /**
     * Resources supplies every label, format string and the aisle character used here, so it must
     * stay valid for the life of the transformer.
     */
    public SeatMapTransformer(Resources resources) {
        this.resources = resources;
    }

    /**
     * Adds the post-purchase fields to a builder that getSeatRequestListModelBuilder has already
     * filled: brand ids, descriptions, gradient colours, exit-row and bulkhead flags, cart item
     * number, miles, buy-back flag, currency code and the amount without decimals. It runs after
     * that builder is made, so the brand id and currency code calls here come after the ones
     * buildSeatRequestListModel made.
     */
    private void addPostPurchaseSeatRequestListModel(int passengerIndex, Map<Integer, SelectedSeatModel> selectedSeatModelMap,
                                                            SeatRequestListModel.Builder seatRequestListModelBuilder) {

        // Defaults for a passenger with no selection: miles and enhanced brand fields null, brand
        // strings empty, flags false, amount OFFER_AMOUNT_DEFAULT.
        Integer pendingSeatMiles = null;
        boolean pendingExitRowSeat = false;
        boolean pendingBulkHeadSeat = false;
        boolean pendingSeatBuyBack = false;
        String pendingSeatBrandId = "";
        String pendingSeatBrandDescription = "";
        String pendingSeatBrandGradientColorStart = "";
        String pendingSeatBrandGradientColorEnd = "";
        String pendingSeatCurrencyCode = "";
        String pendingSeatEnhancedBrandId = null;
        Integer pendingCartItemNumber = null;
        String pendingSeatEnhancedBrandDescription = null;
        int pendingSeatPriceAmountWithoutDecimal = OFFER_AMOUNT_DEFAULT;

        // A key that maps to null gets the same defaults as a missing key, because of the null
        // check that follows.
        if (selectedSeatModelMap.containsKey(passengerIndex)) {
            SelectedSeatModel selectedSeatModel = selectedSeatModelMap.get(passengerIndex);
            if (null != selectedSeatModel) {
                pendingExitRowSeat = selectedSeatModel.isExitRowSeat();
                pendingBulkHeadSeat = selectedSeatModel.isBulkHeadSeat();
                pendingSeatBrandId = selectedSeatModel.getBrandId();
                pendingSeatEnhancedBrandId = selectedSeatModel.getEnhancedBrandId();
                pendingCartItemNumber = selectedSeatModel.getCartItemNumber();
                // Descriptions and gradient colours are looked up in the response's brand details.
                // An empty or unknown brand id gives "" for the description and colours, but null
                // for the enhanced description.
                pendingSeatBrandDescription = getSeatBrandDescription(pendingSeatBrandId);
                pendingSeatEnhancedBrandDescription = getSeatEnhancedBrandDescription(pendingSeatEnhancedBrandId);
                pendingSeatBrandGradientColorStart = getSeatBrandGradientColorStart(pendingSeatBrandId);
                pendingSeatBrandGradientColorEnd = getSeatBrandGradientColorEnd(pendingSeatBrandId);
                // Without an offer model, miles stay null, buy-back stays false, the currency code
                // stays "" and the amount stays 0, even when a seat number and brand were copied
                // above.
                if (null != selectedSeatModel.getSeatOfferModel()) {
                    pendingSeatMiles = selectedSeatModel.getSeatOfferModel().getMiles();
                    pendingSeatBuyBack = selectedSeatModel.getSeatOfferModel().isSeatBuyBack();
                    pendingSeatCurrencyCode = selectedSeatModel.getSeatOfferModel().getCurrencyCode();
                    pendingSeatPriceAmountWithoutDecimal = selectedSeatModel.getSeatOfferModel().getOfferAmountWithoutDecimal();
                }
            }
        }

        seatRequestListModelBuilder
                .withPendingSeatMiles(pendingSeatMiles)
                .withPendingSeatBrandId(pendingSeatBrandId)
                .withPendingSeatEnhancedBrandId(pendingSeatEnhancedBrandId)
                .withPendingSeatPriceAmountWithoutDecimal(pendingSeatPriceAmountWithoutDecimal)
                .withPendingSeatBrandDescription(pendingSeatBrandDescription)
                .withPendingSeatEnhancedBrandDescription(pendingSeatEnhancedBrandDescription)
                .withPendingExitRowSeat(pendingExitRowSeat)
                .withPendingSeatBuyBack(pendingSeatBuyBack)
                .withPendingBulkHeadSeat(pendingBulkHeadSeat)
                .withPendingSeatBrandGradientColorStart(pendingSeatBrandGradientColorStart)
                .withPendingSeatBrandGradientColorEnd(pendingSeatBrandGradientColorEnd)
                .withPendingCartItemNumber(pendingCartItemNumber)
                .withPendingSeatCurrencyCode(pendingSeatCurrencyCode);
    }

    /**
     * Copies the app, cart, channel and seat map reference key from the booking information of the
     * stored response, with an empty selected fare index. The post-purchase caller later replaces
     * the cart id with its own argument.
     */
    @NonNull
    private SaveSeatsRequestModel buildSaveSeatsRequestModel() {
        SaveSeatsRequestModel saveSeatsRequestModel = new SaveSeatsRequestModel();
        saveSeatsRequestModel.setAppId(seatMapResponseModel.getBookingInformationModel().getAppId());
        saveSeatsRequestModel.setCartId(seatMapResponseModel.getBookingInformationModel().getCartId());
        saveSeatsRequestModel.setChannelId(seatMapResponseModel.getBookingInformationModel().getChannelId());
        saveSeatsRequestModel.setSeatmapReferenceKey(seatMapResponseModel.getBookingInformationModel().getSeatMapReferenceKey());
        saveSeatsRequestModel.setSelectedFareIndex("");
        return saveSeatsRequestModel;
    }

    /**
     * passengerIndex must be a valid position in the response's passenger list, because the
     * passenger's NIN values and reference id are read from there. Brand id, brand description,
     * currency code and currency symbol come from the current segment's fare brand and the booking
     * information, not from the chosen seat. Free-of-charge and product-seat are always false, and
     * the product description is always empty.
     */
    private SeatRequestListModel.Builder buildSeatRequestListModel(int passengerIndex, FlightLegRequestModel flightLegs, String pendingSeatDecimalPrecisionCount, String pendingSeatNumber, String pendingSeatOfferId, int pendingSeatOfferItemNumber, double pendingSeatPriceAmount, String pendingSeatProductCode) {
        PassengerModel currentPassenger = seatMapResponseModel.getPassengerModelList().get(passengerIndex);
        return new SeatRequestListModel.Builder()
                .withFreeOfCharge(false)
                .withProductSeat(false)
                .withArrivalCity(flightLegs.getArrivalCity())
                .withArrivalDate(flightLegs.getLocalArrivalDate())
                .withArrivalTime(flightLegs.getLocalArrivalTime())
                .withDepartureCity(flightLegs.getDepartureCity())
                .withDepartureDate(flightLegs.getLocalDepartureDate())
                .withDepartureTime(flightLegs.getLocalDepartureTime())
                .withFirstNIN(currentPassenger.getFirstNIN())
                .withFlightInfoIndex(flightLegs.getFlightInfoIndex())
                .withLastNIN(currentPassenger.getLastNIN())
                .withLegId(flightLegs.getLegId())
                .withMarketingAirlineCode(flightLegs.getMarketingAirlineCode())
                .withMarketingClassOfService(flightLegs.getMarketingClassOfServiceCode())
                .withMarketingFlightNumber(flightLegs.getMarketingFlightNumber())
                .withOperatingAirline(flightLegs.getOperatingAirlineCode())
                .withPassengerRefId(currentPassenger.getPassengerReferenceId())
                .withPendingSeatBrandDescription(getFareBrandDescription())
                .withPendingSeatDecimalPrecisionCount(pendingSeatDecimalPrecisionCount)
                .withPendingSeatBrandId(getFareBrandId())
                .withPendingSeatCurrencyCode(seatMapResponseModel.getBookingInformationModel().getCurrencyCode())
                .withPendingSeatCurrencySymbol(seatMapResponseModel.getBookingInformationModel().getCurrencySymbol())
                .withPendingSeatNumber(pendingSeatNumber)
                .withPendingSeatOfferId(pendingSeatOfferId)
                .withPendingSeatOfferItemNumber(pendingSeatOfferItemNumber)
                .withPendingSeatPriceAmount(pendingSeatPriceAmount)
                .withPendingSeatProductCode(pendingSeatProductCode)
                .withPendingSeatProductDescription("")
                .withSegmentId(flightLegs.getSegmentNumber())
                .withTripId(flightLegs.getTripId());
    }

    /**
     * Only passengers whose associated reference id is missing or zero get an entry. A passenger
     * with a non-zero associated id is left out, and it only causes the passenger it points to to
     * be flagged as having an infant in arms. An entry in selectedSeatModelHashMap takes priority;
     * otherwise the pending seat from the service's flight seat list is shown.
     */
    private PassengerSelectionModel createPassengerSelectionModel(List<PassengerModel> passengerModelList, Map<Integer, SelectedSeatModel> selectedSeatModelHashMap){
        List<PassengerInfo> passengerInformationList = new ArrayList<>();

        PassengerSelectionModel passengerSelectionModel = new PassengerSelectionModel();
        CollectionUtils2.forEachInList(passenger -> {
            if (!isAssociatedReferenceIdValid(passenger)) {
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setName(resources.getString(ResourceIds3.passenger_name, passenger.getFirstName(), passenger.getLastName()));
                // The map key is the passenger's position in the full passenger list, associated
                // passengers included, and indexOf gives the first element equal to this
                // passenger.
                if (null != selectedSeatModelHashMap && selectedSeatModelHashMap.containsKey(passengerModelList.indexOf(passenger))) {
                    SelectedSeatModel selectedSeatModel = selectedSeatModelHashMap.get(passengerModelList.indexOf(passenger));
                    passengerInfo.setSeatType(PassengerInfo.SeatType.SELECTED);
                    passengerInfo.setSeatNumber(selectedSeatModel.getSeatNumber());
                    passengerInfo.setBrandId(selectedSeatModel.getBrandId());
                    // The label reads "for a fee" only when the offer amount is above zero; free
                    // seats get an empty label.
                    String seatSelectionLabelMessage = getSeatSelectionLabel(selectedSeatModel.getSeatOfferModel().getOfferAmount());
                    passengerInfo.setSeatSelectionLabel(seatSelectionLabelMessage);
                } else {
                    // A passenger with a single flight seat always reads entry 0; with several,
                    // the entry matching the current segment is read, e.g. segment 2 reads entry
                    // 1.
                    int flightSeatModelIndex = getFlightSeatInfoIndex(passenger);
                    Optional<String> pendingSeatNumber = Optional.fromNullable(passenger.getFlightSeatList().get(flightSeatModelIndex).getPendingSeatNumber());
                    passengerInfo.setSeatType(getPendingSeatType(pendingSeatNumber));
                    passengerInfo.setSeatNumber(getPendingSeatNumber(pendingSeatNumber));
                    passengerInfo.setBrandId(getPendingSeatBrandId(Optional.fromNullable(passenger.getFlightSeatList().get(flightSeatModelIndex).getPendingSeatBrandId())));
                    passengerInfo.setSeatSelectionLabel("");
                    // Only a passenger with no pending seat, and therefore the placeholder seat
                    // number, gets the "not selected" label.
                    if (PassengerInfo.SeatType.EMPTY.equals(passengerInfo.getSeatType())) {
                        passengerInfo.setSeatSelectionLabel(resources.getString(ResourceIds3.passenger_not_selected));
                    }
                }
                passengerInfo.setPassengerIndex(passengerModelList.indexOf(passenger));
                passengerInfo.setPassengerReferenceId(passenger.getPassengerReferenceId());
                passengerInfo.setPassengerPositionLabel(getPassengerPositionLabel(passenger.getPassengerReferenceId(), passengerModelList));
                passengerInfo.setHasInfantInArms(isPassengerMatchedWithInfant(passengerModelList, passenger.getPassengerReferenceId()));

                passengerInformationList.add(passengerInfo);
                // These selection-model fields are written on every passenger processed, each time
                // with the same values. If no passenger qualifies, including for an empty list,
                // the returned model keeps its defaults and has no passenger list.
                passengerSelectionModel.setFlightLegRequestModelSize(seatMapResponseModel.getFlightLegModelList().size());
                passengerSelectionModel.setFlightInfoIndex(getFlightSegmentIndex());
                passengerSelectionModel.setMode(PassengerSelectionModel.Mode.CLOSE);
                passengerSelectionModel.setPassengerInformationList(passengerInformationList);
            }
        }, passengerModelList);
        return passengerSelectionModel;
    }

    /**
     * Falls back to the parent brand's primary name when the brand description is null or empty.
     */
    private String getBrandDescription(BrandDetailsModel brandDetailsModel) {
        return !StringUtils2.isNullOrEmpty(brandDetailsModel.getBrandDescription()) ?
                brandDetailsModel.getBrandDescription() :
                brandDetailsModel.getParentBrandPrimaryName();
    }

    /**
     * Scans rows in order and, within each row, columns in order, and returns the brand id of the
     * first seat that has a non-empty one. It returns "" when no seat has one, which is how
     * unbranded cabins end up under the empty-string key.
     */
    private String getBrandIdFromSeat(SeatCabinsModel seatCabinsModel) {
        String brandId = "";
        for (int i = 0; i < seatCabinsModel.getSeatRowsModelList().size(); i++) {
            SeatRowsModel seatRowsModel = seatCabinsModel.getSeatRowsModelList().get(i);
            for (int ii = 0; ii < seatRowsModel.getSeatColumnsList().size(); ii++) {
                Optional<SeatModel> optionalSeatModel = Optional.fromNullable(seatRowsModel.getSeatColumnsList().get(ii).getSeatModel());

                if (optionalSeatModel.isPresent() && !StringUtils2.isNullOrEmpty(optionalSeatModel.get().getBrandId())) {
                    brandId = optionalSeatModel.get().getBrandId();
                    return brandId;
                }
            }
        }
        return brandId;
    }

    /**
     * Copies image URL, item code, name and type of each amenity entry into a new Amenity, in list
     * order.
     */
    private ArrayList<Amenity> getCabinAmenities(BrandAmenityModel brandAmenityModel) {
        ArrayList<Amenity> amenities = new ArrayList<>();
        CollectionUtils2.forEachInList(brandAmenityListModel -> {
            Amenity amenity = new Amenity();
            amenity.setImageURL(brandAmenityListModel.getImageURL());
            amenity.setItemCode(brandAmenityListModel.getItemCode());
            amenity.setName(brandAmenityListModel.getName());
            amenity.setType(brandAmenityListModel.getType());
            amenities.add(amenity);
        }, brandAmenityModel.getBrandAmenityListModelList());
        return amenities;
    }

    /**
     * Returns null rather than an empty string so that the trips request leaves the column out
     * when the pending seat number gave none.
     */
    @Nullable
    private String getColumnName(SeatSelectionModel seatSelectionModel) {
        return !StringUtils2.isNullOrEmpty(seatSelectionModel.getColumnNumber()) ?
                seatSelectionModel.getColumnNumber() :
                null;
    }

    /**
     * Throws NumberFormatException for a null or non-numeric flight info index.
     */
    private Integer getFlightInfoIndex(String flightInfoIndex) {
        return Integer.parseInt(flightInfoIndex);
    }

    /**
     * Builds a single LegsSummary holding one Leg per flight leg, in list order, and wraps it in a
     * one-element list. setLegs gets the same list on each pass, so an empty input leaves the
     * summary without legs.
     */
    private List<LegsSummary> getFlightLegModelList(List<FlightLegRequestModel> flightLegList) {
        List<LegsSummary> legsSummaryList = new ArrayList<>();
        ArrayList<LegsSummary.Leg> legList = new ArrayList<>();
        LegsSummary legsSummary = new LegsSummary();
        legsSummary.setItineraryType(getItineraryType());
        CollectionUtils2.forEachInList(flightLeg -> {
            LegsSummary.Leg leg = new LegsSummary.Leg();
            leg.setFlightNo(getFlightNumber(flightLeg));
            leg.setOrigin(flightLeg.getDepartureCity());
            leg.setDestination(flightLeg.getArrivalCity());
            leg.setLegIndex(getFlightInfoIndex(flightLeg.getFlightInfoIndex()));
            Equipment equipment = new Equipment();
            // A missing equipment code or description becomes "", so the Equipment never holds
            // null for these two fields.
            equipment.setDeltaCode(!StringUtils2.isNullOrEmpty(flightLeg.getEquipmentCode()) ? flightLeg.getEquipmentCode() : "");
            equipment.setDescription(!StringUtils2.isNullOrEmpty(flightLeg.getEquipmentDescription()) ? flightLeg.getEquipmentDescription() : "");
            leg.setEquipment(equipment);
            legList.add(leg);
            legsSummary.setLegs(legList);
        }, flightLegList);
        legsSummaryList.add(legsSummary);
        return legsSummaryList;
    }

    /**
     * Formats the marketing airline code and marketing flight number through a resource string.
     */
    private String getFlightNumber(FlightLegRequestModel flightLegRequestModel) {
        return resources.getString(ResourceIds3.flight_number, flightLegRequestModel.getMarketingAirlineCode(), flightLegRequestModel.getMarketingFlightNumber());
    }

    /**
     * Example: a passenger with three flight seats and flightSegmentIndex 2 gives entry 1; a
     * passenger with one flight seat gives entry 0 whatever the segment.
     */
    private int getFlightSeatInfoIndex(PassengerModel passengerModel) {
        return passengerModel.getFlightSeatList().size() > FLIGHT_LEG_COUNT ?
                flightSegmentIndex - FLIGHT_LEG_INDEX :
                0;
    }

    /**
     * Reads the current leg at flightSegmentIndex - 1 and formats its departure and arrival
     * cities.
     */
    private String getFlightSegmentInfo() {
        return resources.getString(ResourceIds3.flight_segment_info,
                seatMapResponseModel.getFlightLegModelList().get(flightSegmentIndex - FLIGHT_LEG_INDEX).getDepartureCity(),
                seatMapResponseModel.getFlightLegModelList().get(flightSegmentIndex - FLIGHT_LEG_INDEX).getArrivalCity());
    }

    private String getItineraryType() {
        return resources.getString(ResourceIds3.itinerary_type);
    }

    private String getLegDescription() {
        return resources.getString(ResourceIds3.leg_description, getFlightSegmentInfo());
    }

    /**
     * Multi-leg trips use the animated origin-destination format; single-leg trips reuse the leg
     * description format.
     */
    private String getOriginDestinationPair() {
        return isFlightLegSelectorEnabled() ?
                resources.getString(ResourceIds3.flight_origin_destination_pair_for_animation, getFlightSegmentInfo()) :
                resources.getString(ResourceIds3.leg_description, getFlightSegmentInfo());
    }

    /**
     * The position is the list index of the last passenger whose reference id matches, because the
     * loop keeps overwriting it; it stays 0 if none matches. The label is 1-based. The second
     * value counts passengers whose associated reference id is missing or zero. Example: three
     * passengers where the third is associated with the first; for the second passenger the values
     * are "2" and "2".
     */
    private String getPassengerPositionLabel(String passengerReferenceId, @NonNull List<PassengerModel> passengerModelList) {
        int passengerPosition = 0;
        int infantCount = CollectionUtils2.filterList(passenger -> !isAssociatedReferenceIdValid(passenger), passengerModelList).size();

        for (PassengerModel passenger : passengerModelList) {
            if (passenger.getPassengerReferenceId().equals(passengerReferenceId)) {
                passengerPosition = passengerModelList.indexOf(passenger);
            }
        }

        return resources.getString(ResourceIds3.passenger_position_label, String.valueOf(passengerPosition + FLIGHT_LEG_COUNT), String.valueOf(infantCount));
    }

    /**
     * Booking path: one request model for every passenger in response order, each carrying one
     * seat request per flight leg, whether or not a seat was chosen.
     */
    @NonNull
    private List<PassengerSeatRequestListModel> getPassengerSeatRequestListModels(Map<Integer, Map<Integer, SelectedSeatModel>> currentSelectedSeats) {
        List<PassengerSeatRequestListModel> passengerSeatRequestListModels = new ArrayList<>();
        for (int i = 0; i < seatMapResponseModel.getPassengerModelList().size(); i++) {
            PassengerSeatRequestListModel passengerSeatRequestListModel = setPassengerSeatRequestModelFields(i, seatMapResponseModel);
            passengerSeatRequestListModel.setSeatRequestList(getSeatRequestList(i, currentSelectedSeats));
            passengerSeatRequestListModels.add(passengerSeatRequestListModel);
        }
        return passengerSeatRequestListModels;
    }

    /**
     * A missing pending brand id becomes an empty string.
     */
    private String getPendingSeatBrandId(Optional<String> pendingSeatBrandIdFromPassengerFlightSeat) {
        return pendingSeatBrandIdFromPassengerFlightSeat.or("");
    }

    /**
     * Null or empty precision becomes 0; any other non-numeric text throws NumberFormatException.
     */
    private int getPendingSeatDecimalPrecisionCount(SeatRequestListModel seatRequestListModel) {
        if (!StringUtils2.isNullOrEmpty(seatRequestListModel.getPendingSeatDecimalPrecisionCount())){
            return Integer.parseInt(seatRequestListModel.getPendingSeatDecimalPrecisionCount());
        }
        return 0;
    }

    /**
     * A missing pending seat number is shown as the placeholder text from resources.
     */
    private String getPendingSeatNumber(Optional<String> pendingSeatNumberFromPassengerFlightSeat) {
        return pendingSeatNumberFromPassengerFlightSeat.or(resources.getString(ResourceIds3.seat_number_placeholder));
    }

    /**
     * The seat counts as selected whenever the pending seat number is present, even if empty.
     */
    private PassengerInfo.SeatType getPendingSeatType(Optional<String> pendingSeatNumberFromPassengerFlightSeat) {
        return pendingSeatNumberFromPassengerFlightSeat.isPresent() ?
                PassengerInfo.SeatType.SELECTED :
                PassengerInfo.SeatType.EMPTY;
    }

    /**
     * Post-purchase path: only the current segment's leg is sent. A passenger is added only when
     * its selection exists, hasSeatChanged is true and it has a seat offer with a non-empty offer
     * id. Unchanged or offer-less passengers are dropped, so the list can be empty.
     */
    @NonNull
    private List<PassengerSeatRequestListModel> getPostPurchasePassengerSeatRequestListModels(Map<Integer, Map<Integer, SelectedSeatModel>> currentSelectedSeats) {
        List<PassengerSeatRequestListModel> passengerSeatRequestListModels = new ArrayList<>();
        for (int i = 0; i < seatMapResponseModel.getPassengerModelList().size(); i++) {
            PassengerSeatRequestListModel passengerSeatRequestListModel = setPassengerSeatRequestModelFields(i, seatMapResponseModel);

            // The selection map is looked up by the current leg's own flight info index, not by
            // flightSegmentIndex, so the two need not be equal.
            Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap =
                    getSelectedSeatModelLinkedHashMap(currentSelectedSeats, Integer.parseInt(seatMapResponseModel.getFlightLegModelList().get(flightSegmentIndex - FLIGHT_LEG_INDEX).getFlightInfoIndex()));

            SelectedSeatModel selectedSeatModel = selectedSeatModelLinkedHashMap.get(i);

            if (null != selectedSeatModel && selectedSeatModel.hasSeatChanged() && null != selectedSeatModel.getSeatOfferModel() && StringUtils.isNotEmpty(selectedSeatModel.getSeatOfferModel().getOfferId())) {

                passengerSeatRequestListModel.setSeatRequestList(getPostPurchaseSeatRequestList(i, selectedSeatModelLinkedHashMap));
                passengerSeatRequestListModels.add(passengerSeatRequestListModel);
            }
        }
        return passengerSeatRequestListModels;
    }

    /**
     * Builds one seat request for the current leg: base leg and passenger fields first, then the
     * post-purchase pending fields on top.
     */
    private List<SeatRequestListModel> getPostPurchaseSeatRequestList(int passengerIndex, Map<Integer, SelectedSeatModel> selectedSeatModelMap) {
        List<SeatRequestListModel> seatRequestList = new ArrayList<>();
        SeatRequestListModel.Builder seatRequestListModelBuilder = getSeatRequestListModelBuilder(
                passengerIndex,
                seatMapResponseModel.getFlightLegModelList().get(flightSegmentIndex - FLIGHT_LEG_INDEX),
                selectedSeatModelMap);

        addPostPurchaseSeatRequestListModel(passengerIndex, selectedSeatModelMap, seatRequestListModelBuilder);

        seatRequestList.add(seatRequestListModelBuilder.build());
        return seatRequestList;
    }

    /**
     * Throws NumberFormatException if the row text is not numeric; returns null when it is empty.
     */
    @Nullable
    private Integer getRowNumber(SeatSelectionModel seatSelectionModel) {
        return !StringUtils2.isNullOrEmpty(seatSelectionModel.getRowNumber()) ?
                Integer.parseInt(seatSelectionModel.getRowNumber()) :
                null;
    }

    /**
     * Empty or unknown brand ids give "", so callers never get null from here.
     */
    private String getSeatBrandGradientColorEnd(String brandId) {
        return !StringUtils2.isNullOrEmpty(brandId) && null != seatMapResponseModel.getBrandDetails(brandId) ?
                seatMapResponseModel.getBrandDetails(brandId).getBrandGradientColorEnd() :
                "";
    }

    /**
     * Same rule as the end colour: "" unless the brand id is non-empty and has brand details.
     */
    private String getSeatBrandGradientColorStart(String brandId) {
        return !StringUtils2.isNullOrEmpty(brandId) && null != seatMapResponseModel.getBrandDetails(brandId) ?
                seatMapResponseModel.getBrandDetails(brandId).getBrandGradientColorStart() :
                "";
    }

    /**
     * Makes one Seat per column, in order. Every column gets aisle, valid-seat, row number, icon
     * name and icon URL. The column-based type from getSeatType is replaced by an availability
     * type only when a seat model exists and the column is a real seat. The offer list is attached
     * only when it is non-empty.
     */
    private ArrayList<Seat> getSeatColumns(List<SeatColumnsModel> seatColumnsModelList, int rowNumber) {
        ArrayList<Seat> seatList = new ArrayList<>();
        CollectionUtils2.forEachInList(seatColumnsModel -> {
            Seat seat = new Seat();
            Optional<SeatModel> optionalSeatModel = Optional.fromNullable(seatColumnsModel.getSeatModel());
            Optional<List<SeatOfferModel>> optionalSeatOfferModelsList = Optional.fromNullable(seatColumnsModel.getSeatOfferModelList());
            seat.setAisle(seatColumnsModel.isAisle());
            seat.setValidSeat(seatColumnsModel.isSeat());
            seat.setRowNumber(rowNumber);
            seat.setSeatType(getSeatType(seatColumnsModel));
            seat.setIconName(seatColumnsModel.getIconName());
            seat.setIconUrl(getSeatMapIconUrl(seatColumnsModel.getIconName()));
            // Without a seat model, availability, brand and recline fields keep the Seat defaults.
            if (optionalSeatModel.isPresent()) {
                seat.setIsAvailable(seatColumnsModel.getSeatModel().isAvailable());
                seat.setLimitedRecline(seatColumnsModel.getSeatModel().isLimitedRecline());
                seat.setExitRowSeat(seatColumnsModel.getSeatModel().isExit());
                seat.setSeatAttributes(seatColumnsModel.getSeatModel().getSeatAttributes());
                seat.setBrandId(seatColumnsModel.getSeatModel().getBrandId());
                seat.setEnhancedBrandId(seatColumnsModel.getSeatModel().getEnhancedBrandId());
                seat.setBulkHeadSeat(seatColumnsModel.getSeatModel().isBulkHeadSeat());
                seat.setSeatRestricted(seatColumnsModel.getSeatModel().isSeatRestricted());

                if (seatColumnsModel.isSeat()) {
                    Optional<String> optionalIneligibilityReasonCode = Optional.fromNullable(optionalSeatModel.get().getIneligibilityReasonCode());

                    if (optionalIneligibilityReasonCode.isPresent()) {
                        seat.setIneligibilityReasonCode(optionalIneligibilityReasonCode.get());
                    }

                    seat.setProductType(seatColumnsModel.getSeatModel().getProductCode());
                    seat.setSeatNumber(seatColumnsModel.getSeatModel().getSeatNumber());
                    // Replaces the column-based type, so a real seat ends up with an availability
                    // type such as "availableSeat" or "blockedSeat".
                    seat.setSeatType(getSeatTypeIfSeat(seatColumnsModel.getSeatModel()));
                    seat.setBrandGradientColorStart(getSeatBrandGradientColorStart(seat.getBrandId()));
                    seat.setBrandGradientColorEnd(getSeatBrandGradientColorEnd(seat.getBrandId()));
                }

            }

            if (optionalSeatOfferModelsList.isPresent() && !optionalSeatOfferModelsList.get().isEmpty()) {
                seat.setSeatOfferModelList(optionalSeatOfferModelsList.get());
            }
            seatList.add(seat);
        }, seatColumnsModelList);
        return seatList;
    }

    /**
     * Makes one entry per character of the cabin's configuration string. A character equal to the
     * first character of the seat_configuration resource becomes "aisle" with an empty value;
     * every other character becomes an ismLetters entry holding that character. Five characters
     * with one aisle character give four letter entries and one aisle entry.
     */
    private ArrayList<SeatConfiguration> getSeatConfigurations(SeatCabinsModel seatCabinsModel) {
        ArrayList<SeatConfiguration> seatConfigurationList = new ArrayList<>();
        for (char c : seatCabinsModel.getSeatConfiguration().toCharArray()) {
            SeatConfiguration seatConfiguration = new SeatConfiguration();
            if (c == resources.getString(ResourceIds3.seat_configuration).charAt(0)) {
                seatConfiguration.setName("aisle");
                seatConfiguration.setValue("");
            } else {
                seatConfiguration.setName(ISM_LETTERS);
                seatConfiguration.setValue(String.valueOf(c));
            }
            seatConfigurationList.add(seatConfiguration);
        }
        return seatConfigurationList;
    }

    /**
     * The default title is the brand description. Special titles apply only when the aircraft has
     * an upper deck and this brand group holds more than one cabin: the cabin at position 0 gets
     * "description plus upper deck" and the cabin at position 1 gets the bulkhead title. Positions
     * 2 and later keep the description. cabinIndex is the position within the brand group.
     */
    private String getSeatMapSectionTitle(List<SeatCabinsModel> seatCabinsModelList, int cabinIndex, BrandDetailsModel brandDetailsModel) {
        String sectionTitle = getBrandDescription(brandDetailsModel);
        Optional<FlightDeckModel> upperDeck = Optional.fromNullable(seatMapResponseModel.getSeatMapDetailsModel().getUpperDeckModel());
        if (seatCabinsModelList.size() > SECTION_INDEX && upperDeck.isPresent()) {
            if (cabinIndex == FIRST_POSITION_SECTION) {
                sectionTitle = String.format(resources.getString(ResourceIds3.seatmap_subsection_title), sectionTitle, resources.getString(ResourceIds3.upper_deck));
            } else if (cabinIndex == SECTION_INDEX) {
                sectionTitle = resources.getString(ResourceIds3.seatmap_bulkhead_section_title);
            }
        }
        return sectionTitle;
    }

    /**
     * Rebuilds an offer from a flight seat's pending fields. The amount is parsed only when
     * present, otherwise it keeps the model's default; non-numeric text throws
     * NumberFormatException.
     */
    @NonNull
    private SeatOfferModel getSeatOfferModel(FlightSeatModel passengerFlightSeat) {
        SeatOfferModel seatOfferModel = new SeatOfferModel();
        seatOfferModel.setCurrencyCode(passengerFlightSeat.getPendingSeatCurrencyCode());
        seatOfferModel.setDecimalPrecisionCount(passengerFlightSeat.getPendingSeatDecimalPrecisionCount());
        if (!StringUtils2.isNullOrEmpty(passengerFlightSeat.getPendingSeatPriceAmount())) {
            seatOfferModel.setOfferAmount(Double.parseDouble(passengerFlightSeat.getPendingSeatPriceAmount()));
        }
        seatOfferModel.setOfferId(passengerFlightSeat.getPendingSeatOfferId());
        seatOfferModel.setPassengerReferenceID(passengerFlightSeat.getPassengerRefId());
        seatOfferModel.setProductCode(passengerFlightSeat.getPendingSeatProductCode());
        seatOfferModel.setOfferItemNumber(passengerFlightSeat.getPendingSeatOfferItemNumber());
        return seatOfferModel;
    }

    /**
     * Makes one request per flight leg, each using that leg's own selection map, keyed by the
     * leg's parsed flight info index.
     */
    private List<SeatRequestListModel> getSeatRequestList(int passengerIndex, Map<Integer, Map<Integer, SelectedSeatModel>> currentSelectedSeats) {
        List<SeatRequestListModel> seatRequestList = new ArrayList<>();
        CollectionUtils2.forEachInList(flightLegs -> {
            Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap =
                    getSelectedSeatModelLinkedHashMap(currentSelectedSeats, Integer.parseInt(flightLegs.getFlightInfoIndex()));
            seatRequestList.add(getSeatRequestListModelBuilder(passengerIndex, flightLegs, selectedSeatModelLinkedHashMap).build());
        }, seatMapResponseModel.getFlightLegModelList());

        return seatRequestList;
    }

    /**
     * Defaults for a passenger with no selection on this leg: empty strings, offer item 0 and
     * price 0.0. The request is still built, so every passenger appears on every leg in the
     * booking path.
     */
    private SeatRequestListModel.Builder getSeatRequestListModelBuilder(int passengerIndex, FlightLegRequestModel flightLegs, Map<Integer, SelectedSeatModel> selectedSeatModelMap) {

        String pendingSeatDecimalPrecisionCount = "";
        String pendingSeatNumber = "";
        String pendingSeatOfferId = "";
        String pendingSeatProductCode = "";
        int pendingSeatOfferItemNumber = 0;
        double pendingSeatPriceAmount = 0.0;
        if (selectedSeatModelMap.containsKey(passengerIndex)) {
            SelectedSeatModel selectedSeatModel = selectedSeatModelMap.get(passengerIndex);
            if (null != selectedSeatModel) {
                pendingSeatNumber = selectedSeatModel.getSeatNumber();
                if (null != selectedSeatModel.getSeatOfferModel()) {
                    pendingSeatOfferId = selectedSeatModel.getSeatOfferModel().getOfferId();
                    pendingSeatOfferItemNumber = selectedSeatModel.getSeatOfferModel().getOfferItemNumber();
                    pendingSeatProductCode = selectedSeatModel.getSeatOfferModel().getProductCode();
                    pendingSeatDecimalPrecisionCount = selectedSeatModel.getSeatOfferModel().getDecimalPrecisionCount();
                    pendingSeatPriceAmount = selectedSeatModel.getSeatOfferModel().getOfferAmount();
                }
            }
        }

        return buildSeatRequestListModel(
                passengerIndex,
                flightLegs,
                pendingSeatDecimalPrecisionCount,
                pendingSeatNumber,
                pendingSeatOfferId,
                pendingSeatOfferItemNumber,
                pendingSeatPriceAmount,
                pendingSeatProductCode);
    }

    /**
     * Builds one SeatRow per row model with exit flags, row number and columns. The wing flags are
     * instance fields, so a wing block can open in one cabin and close in a later one. Example:
     * rows at positions 0 to 3 where positions 1 and 2 are over the wing; position 1 gets wing
     * start, and on reaching position 3 the row at position 2 gets wing end.
     */
    private ArrayList<SeatRow> getSeatRows(SeatCabinsModel s) {
        ArrayList<SeatRow> seatRowList = new ArrayList<>();
        for (int i = 0; i < s.getSeatRowsModelList().size(); i++) {
            SeatRow seatRow = new SeatRow();
            seatRow.setHasLeftExit(s.getSeatRowsModelList().get(i).isExitOnLeft());
            seatRow.setHasRightExit((s.getSeatRowsModelList().get(i).isExitOnRight()));
            seatRow.setRowNumber(String.valueOf(s.getSeatRowsModelList().get(i).getRowNumber()));
            // isOverWing may be null; then the row's over-wing flag and the wing tracking are left
            // unchanged.
            if(Optional.fromNullable(s.getSeatRowsModelList().get(i).isOverWing()).isPresent()){
                seatRow.setOverWing(s.getSeatRowsModelList().get(i).isOverWing());
				// The first over-wing row marks the wing start; the row before the first non-wing row after it marks the wing end.
				if (!isWing && s.getSeatRowsModelList().get(i).isOverWing() && !isWingStart) {
					isWing = true;
					isWingStart = true;
					seatRow.setWingStart(true);
				} else if (isWing && !s.getSeatRowsModelList().get(i).isOverWing() && !seatRowList.isEmpty()) {
					// Sets wing end on the row just before the current one, which was added on the
					// previous pass. The emptiness check keeps this from reaching position -1 on a
					// cabin's first row; isWing then stays true until a later non-wing row.
					seatRowList.get(i - WING_END_INDEX).setWingEnd(isWing);
					isWing = false;
				}
			}
			// Columns get the row model's numeric row number, not the string set on the SeatRow.
			seatRow.setSeatColumns(getSeatColumns(s.getSeatRowsModelList().get(i).getSeatColumnsList(), s.getSeatRowsModelList().get(i).getRowNumber()));
            seatRowList.add(seatRow);
        }
        return seatRowList;
    }

    /**
     * Positive amounts get the "for a fee" label; zero or negative amounts get "".
     */
    private String getSeatSelectionLabel(double offerAmount) {
        return offerAmount > 0 ?
                resources.getString(ResourceIds3.seat_selection_for_fee) :
                "";
    }

    /**
     * Lets SeatSelectionModel split a non-empty pending seat number into row and column; an empty
     * number gives the no-argument form.
     */
    @NonNull
    private SeatSelectionModel getSeatSelectionModel(SeatRequestListModel seatRequestListModel) {
        return !StringUtils2.isNullOrEmpty(seatRequestListModel.getPendingSeatNumber()) ?
                new SeatSelectionModel(seatRequestListModel.getPendingSeatNumber()) :
                new SeatSelectionModel();
    }

    /**
     * The order of the checks sets priority: a column flagged both aisle and lavatory is "aisle".
     * A real seat with none of these flags gets "", which getSeatColumns replaces with an
     * availability type.
     */
    private String getSeatType(SeatColumnsModel seatColumnsModel) {
        if (seatColumnsModel.isAisle())
            return "aisle";
        else if (seatColumnsModel.isLavatory())
            return "lavatory";
        else if (seatColumnsModel.isCloset())
            return "closet";
        else if (seatColumnsModel.isMissing())
            return "missing";
        else if (seatColumnsModel.isGalley())
            return "galley";
        else if (!seatColumnsModel.isSeat())
            return "noSeat";
        else
            return "";
    }

    /**
     * Availability is checked before blocked and occupied, so an available seat is never typed
     * blocked. A missing product gives an empty branding code, so the seat cannot be preferred.
     */
    private String getSeatTypeIfSeat(SeatModel seatModel) {
        SeatProductDetailsModel seatProductDetailsModel = seatMapResponseModel.getSeatProductDetails(seatModel.getProductCode());
        String seatBrandingCode = null != seatProductDetailsModel ?
                seatProductDetailsModel.getSeatBrandingCode() :
                "";
        if (seatModel.isAvailable() && PREFERRED_SEAT_PRODUCT_CODE.equals(seatBrandingCode)) {
            return "preferredSeat";
        } else if (seatModel.isAvailable()) {
            return "availableSeat";
        } else if (seatModel.isBlockedSeat()) {
            return "blockedSeat";
        } else if (seatModel.isOccupiedSeat()) {
            return "occupiedSeat";
        } else {
            return "unavailableSeat";
        }
    }

    /**
     * Returns null both for an empty map and for a passenger with no entry.
     */
    private SelectedSeatModel getSelectedSeat(Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap, int index) {
        return !selectedSeatModelLinkedHashMap.isEmpty() ?
                selectedSeatModelLinkedHashMap.get(index) :
                null;
    }

    /**
     * Returns the stored inner map for the leg. If the leg has none, it returns a new empty map
     * that is not stored in the outer map, so writes into it are kept only if the caller puts it
     * back. A key stored with a null value makes getOrDefault return null, and requireNonNull then
     * throws.
     */
    @NonNull
    private Map<Integer, SelectedSeatModel> getSelectedSeatModelLinkedHashMap(Map<Integer, Map<Integer, SelectedSeatModel>> currentSelectedSeats, int flightInfoIndex) {
        return Objects.requireNonNull(currentSelectedSeats.getOrDefault(flightInfoIndex, new LinkedHashMap<>()));
    }

    /**
     * Checks each link of the chain in turn: non-empty name, content messages, icon mapping, an
     * entry for the name and a non-empty Android image URL.
     */
    private boolean hasSeatMapIcon(String iconName) {
        return !StringUtils2.isNullOrEmpty(iconName) &&
                null != seatMapResponseModel.getSeatMapContentMessages() &&
                null != seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping() &&
                null != seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping().get(iconName) &&
                !StringUtils2.isNullOrEmpty(seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping().get(iconName).getAndroidImageUrl());
    }

    /**
     * Accepts 0 up to size - 1; negative indexes are rejected.
     */
    private boolean indexExists(List list, int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * A missing id is read as "0", so missing and zero both return false. Any other number returns
     * true; non-numeric text throws NumberFormatException.
     */
    private boolean isAssociatedReferenceIdValid(@NonNull PassengerModel passengerModel) {
        Optional<String> optionalAssociatedReferenceId = passengerModel.getAssociatedPassengerReferenceId();
        return Integer.parseInt(optionalAssociatedReferenceId.or(String.valueOf(DEFAULT_ASSOCIATE_REFERENCE_ID))) !=
                DEFAULT_ASSOCIATE_REFERENCE_ID;
    }

    /**
     * Checks that the list is non-empty, that the index is below its size and that the entry is
     * non-null before the leg is read.
     */
    private boolean isCurrentFlightLegDetailsAvailable(List<FlightLegRequestModel> flightLegRequestModelList, int currentFlightLegIndex) {
        return !ListUtils.isNullOrEmpty(flightLegRequestModelList) &&
                currentFlightLegIndex < flightLegRequestModelList.size() &&
                null != flightLegRequestModelList.get(currentFlightLegIndex);
    }

    /**
     * True when there are two or more flight legs.
     */
    private boolean isFlightLegSelectorEnabled() {
        return seatMapResponseModel.getFlightLegModelList().size() > FLIGHT_LEG_COUNT;
    }

    private boolean isLegendItemsAvailable(LegendModel legendModel) {
        return null != legendModel &&
                null != legendModel.getLegendItemModelList();
    }

    /**
     * True when any passenger's associated reference id equals this passenger's reference id.
     * Passengers with no association are compared as "0".
     */
    private boolean isPassengerMatchedWithInfant(@NonNull List<PassengerModel> passengerModelList, String passengerReferenceId) {
        return CollectionUtils2.anyMatch(passengerModel ->
                passengerModel
                        .getAssociatedPassengerReferenceId()
                        .or(String.valueOf(DEFAULT_ASSOCIATE_REFERENCE_ID))
                        .equals(passengerReferenceId),
                passengerModelList);
    }

    /**
     * Appends each cabin of the deck to the list under its first branded seat's id, creating the
     * list on first use. The deck Optional must be present, because get() is called on it. Cabins
     * of a second deck with the same brand id join the same list.
     */
    private void mapSeatMapCabinsInto(Optional<FlightDeckModel> deckModel) {

        CollectionUtils2.forEachInList(s -> {
            List<SeatCabinsModel> cabinsModelList = seatCabinModelHashMap.get(getBrandIdFromSeat(s));
            if (null == cabinsModelList) {
                cabinsModelList = new ArrayList<>();
            }
            cabinsModelList.add(s);
            seatCabinModelHashMap.put(getBrandIdFromSeat(s), cabinsModelList);
        }, deckModel.get().getSeatCabinsList());
    }

    /**
     * Returns the same field it fills, so the assignment in getSeatMapModel hands back the same
     * map, now holding both decks.
     */
    private LinkedHashMap<String, List<SeatCabinsModel>> mapSeatMapCabins(Optional<FlightDeckModel> deckModelOptional) {
        mapSeatMapCabinsInto(deckModelOptional);
        return seatCabinModelHashMap;
    }

    /**
     * Makes one CabinSection per cabin in the brand group, all sharing brandId. The cabin-level
     * fields are rewritten on each pass, so the max column count comes from the last section.
     * brandDetailsModel is non-null here because getSeatMapModel stops at brands without details.
     */
    private CabinModel mapSeatMapSections(List<SeatCabinsModel> cabinsModelList, SeatMapResponseModel seatMapResponseModel, int cabinIndex, String brandId) {

        ArrayList<CabinSection> cabinSectionList = new ArrayList<>();
        CabinModel cabinModel = new CabinModel();
        for (int cabinListIndex = 0; cabinListIndex < cabinsModelList.size(); cabinListIndex++) {
            CabinSection section = new CabinSection();
            BrandDetailsModel brandDetailsModel = seatMapResponseModel.getBrandDetails(brandId);
            section.setSeatConfiguration(getSeatConfigurations(cabinsModelList.get(cabinListIndex)));
            // cabinIndex, the brand group's position in the whole map, is the fallback when the
            // brand id is not in the amenity list. With three amenity entries, a fallback of 1
            // uses entry 1 and a fallback of 4 sets no amenities.
            int currentBrandIndex = findBrandIndexForAmenity(seatMapResponseModel, brandId, cabinIndex);
            if (null != seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList() &&
                    !seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList().isEmpty() &&
                    indexExists(seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList(), currentBrandIndex)) {

                section.setAmenities(getCabinAmenities(seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList().get(currentBrandIndex)));
                cabinModel.setAmenities(getCabinAmenities(seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList().get(currentBrandIndex)));
            }
            // getSeatRows reads and updates the shared wing flags, so sections must be built in
            // deck and cabin order.
            section.setSeatRows(getSeatRows(cabinsModelList.get(cabinListIndex)));
            section.setCabinName(getBrandDescription(brandDetailsModel));
            section.setSeatmapSectionTitle(getSeatMapSectionTitle(cabinsModelList, cabinListIndex, brandDetailsModel));
            cabinSectionList.add(section);
            cabinModel.setMaxColumnCount(section.getSeatConfiguration().size());
            cabinModel.setBrandId(brandDetailsModel.getBrandId());
            cabinModel.setCabinType(brandDetailsModel.getShortBrandDescription());
            cabinModel.setCabinName(getBrandDescription(brandDetailsModel));
            cabinModel.setSections(cabinSectionList);
        }
        return cabinModel;
    }

    /**
     * Builds a new selection model from the flight seat's pending data. With no existing
     * selection, the current, previous and seat numbers all take the pending seat. With one, the
     * user's choice is kept and only the previous number comes from the service: pending 12A with
     * chosen 14C gives current 14C, seat 14C, previous 12A.
     */
    private SelectedSeatModel populateSelectedSeatModel(Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap, int passengerIndex, FlightSeatModel passengerFlightSeat) {
        SelectedSeatModel seatsModel = new SelectedSeatModel();
        SelectedSeatModel selectedSeatModel = getSelectedSeat(selectedSeatModelLinkedHashMap, passengerIndex);
        if (null == selectedSeatModel) {
            seatsModel.setCurrentSeatNumber(passengerFlightSeat.getPendingSeatNumber());
            seatsModel.setPreviousSeatNumber(passengerFlightSeat.getPendingSeatNumber());
            seatsModel.setSeatNumber(passengerFlightSeat.getPendingSeatNumber());
            seatsModel.setBrandId(passengerFlightSeat.getPendingSeatBrandId());
            seatsModel.setExitRowSeat(passengerFlightSeat.isExitSeat());
            seatsModel.setSeatUnassigned(false);
            seatsModel.setSeatOfferModel(getSeatOfferModel(passengerFlightSeat));
            seatsModel.setEnhancedBrandId(null);
            seatsModel.setBulkHeadSeat(false);
        } else {
            seatsModel.setCurrentSeatNumber(selectedSeatModel.getCurrentSeatNumber());
            seatsModel.setPreviousSeatNumber(passengerFlightSeat.getPendingSeatNumber());
            seatsModel.setSeatNumber(selectedSeatModel.getCurrentSeatNumber());
            seatsModel.setBrandId(selectedSeatModel.getBrandId());
            seatsModel.setEnhancedBrandId(selectedSeatModel.getEnhancedBrandId());
            seatsModel.setExitRowSeat(selectedSeatModel.isExitRowSeat());
            seatsModel.setBulkHeadSeat(selectedSeatModel.isBulkHeadSeat());
            seatsModel.setSeatUnassigned(selectedSeatModel.isSeatUnassigned());
            seatsModel.setSeatOfferModel(selectedSeatModel.getSeatOfferModel());
        }
        return seatsModel;
    }

    /**
     * Copies the identity fields of passenger i. Suffix, lap-infant reference id and type label
     * are always empty, and the lap-infant default-name flag is always true.
     */
    private PassengerSeatRequestListModel setPassengerSeatRequestModelFields(int i, SeatMapResponseModel seatMapResponseModel) {
        PassengerSeatRequestListModel passengerSeatRequestListModel = new PassengerSeatRequestListModel();
        PassengerModel passengerModel = seatMapResponseModel.getPassengerModelList().get(i);
        passengerSeatRequestListModel.setAssociatedPassengerName(resources.getString(ResourceIds3.passenger_name, passengerModel.getFirstName(), passengerModel.getLastName()));
        passengerSeatRequestListModel.setCustomerId(passengerModel.getCustomerId());
        passengerSeatRequestListModel.setFirstNIN(passengerModel.getFirstNIN());
        passengerSeatRequestListModel.setFirstName(passengerModel.getFirstName());
        passengerSeatRequestListModel.setDefaultName(passengerModel.isDefaultName());
        passengerSeatRequestListModel.setLoggedInCustomer(passengerModel.isLoggedInCustomer());
        passengerSeatRequestListModel.setAge(passengerModel.getAge());
        passengerSeatRequestListModel.setPassengerReferenceId(passengerModel.getPassengerReferenceId());
        passengerSeatRequestListModel.setLastNIN(passengerModel.getLastNIN());
        passengerSeatRequestListModel.setLastName(passengerModel.getLastName());
        passengerSeatRequestListModel.setPassengerType(passengerModel.getPassengerType());
        passengerSeatRequestListModel.setSuffix("");
        passengerSeatRequestListModel.setAssociatedLapInfantPassengerReferenceId("");
        passengerSeatRequestListModel.setAssociatedLapInfantPassengerDefaultName(true);
        passengerSeatRequestListModel.setPassengerTypeLabelText("");
        return passengerSeatRequestListModel;
    }

    /**
     * Reads the leg at flightSegmentIndex - 1. The message is copied only when non-empty and the
     * advisory only when non-null, so otherwise the SeatMap keeps its defaults.
     */
    private void setSeatMapAdvisoryDetails(List<FlightLegRequestModel> flightLegRequestModelList, SeatMap seatMap) {
        int index = flightSegmentIndex - FLIGHT_LEG_INDEX;
        if (isCurrentFlightLegDetailsAvailable(flightLegRequestModelList, index)) {
            FlightLegRequestModel flightLegRequestModel = flightLegRequestModelList.get(index);

            if (!StringUtils2.isNullOrEmpty(flightLegRequestModel.getAdvisoryMessage())) {
                seatMap.setAdvisoryMessage(flightLegRequestModel.getAdvisoryMessage());
            }

            if (null != flightLegRequestModel.getAdvisory()) {
                seatMap.setAdvisoryDetails(flightLegRequestModel.getAdvisory());
            }
        }
    }

    /**
     * Writes the rebuilt model into the map that was passed in and returns that same map. The
     * current type is always "selectedSeat" and the seat type always "availableSeat".
     */
    private Map<Integer, SelectedSeatModel> updateSelectedSeatModelLinkedHashMap(Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap,
                                                                                 int passengerIndex,
                                                                                 FlightSeatModel passengerFlightSeat) {
        SelectedSeatModel seatsModel = populateSelectedSeatModel(selectedSeatModelLinkedHashMap, passengerIndex, passengerFlightSeat);
        seatsModel.setCurrentSeatType("selectedSeat");
        seatsModel.setSeatType("availableSeat");
        selectedSeatModelLinkedHashMap.put(passengerIndex, seatsModel);
        return selectedSeatModelLinkedHashMap;
    }

    /**
     * Scans all brand details and then all seat product details, comparing icon ids without regard
     * to case. Every match overwrites the colours and brand id, so a product-details match wins
     * over a brand match, and a later entry wins within each map.
     */
    private void updatingLegendItemWithGradients(LegendItemModel legendItemModel, String iconId) {

        for (Map.Entry<String, BrandDetailsModel> entry : seatMapResponseModel.getBrandDetailsHashMap().entrySet()) {
            if (iconId.equalsIgnoreCase(entry.getValue().getSeatLegendIconId())) {
                legendItemModel.setBrandGradientColorStart(entry.getValue().getBrandGradientColorStart());
                legendItemModel.setBrandGradientColorEnd(entry.getValue().getBrandGradientColorEnd());
                legendItemModel.setBrandId(entry.getValue().getBrandId());
            }
        }

        for (Map.Entry<String, SeatProductDetailsModel> seatProductDetails : seatMapResponseModel.getSeatProductDetailsMap().entrySet()) {


            if (iconId.equalsIgnoreCase(seatProductDetails.getValue().getSeatLegendIconId())) {
                legendItemModel.setBrandGradientColorStart(seatProductDetails.getValue().getBrandGradientColorStart());
                legendItemModel.setBrandGradientColorEnd(seatProductDetails.getValue().getBrandGradientColorEnd());
                legendItemModel.setBrandId(seatProductDetails.getValue().getBrandId());
            }
        }
    }

    /**
     * Returns the position of the first amenity entry whose brandId equals the given id. Returns
     * defaultValue when the response, its details or the amenity list is null, or when nothing
     * matches.
     */
    public int findBrandIndexForAmenity(@Nullable SeatMapResponseModel seatMapResponseModel, String brandId, int defaultValue) {
        if (null != seatMapResponseModel &&
                null != seatMapResponseModel.getSeatMapDetailsModel() &&
                null != seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList()) {
            for (int i = 0; i < seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList().size(); i++) {
                if (seatMapResponseModel.getSeatMapDetailsModel().getBrandAmenityModelList().get(i).brandId.equals(brandId)) {
                    return i;
                }
            }
        }
        return defaultValue;
    }

    /**
     * The title and the two footer paragraphs come from resources; only the amenity list varies
     * between calls.
     */
    public AmenitiesDialogModel getAmenitiesDialogModel(List<Amenity> amenityList) {
        AmenitiesDialogModel amenitiesDialogModel = new AmenitiesDialogModel();
        amenitiesDialogModel.setAmenities(amenityList);
        amenitiesDialogModel.setTitle(resources.getString(ResourceIds3.travel_well_rested));
        FooterNote footerNote = new FooterNote();
        footerNote.setFirstPara(resources.getString(ResourceIds3.advance_booking_string));
        footerNote.setSecondPara(resources.getString(ResourceIds3.cabin_availability_string));
        amenitiesDialogModel.setFooterNote(footerNote);
        return amenitiesDialogModel;
    }

    /**
     * Goes through legs first and passenger positions second, adding one formatted line per
     * exit-row selection. A passenger with exit seats on two legs therefore appears twice.
     */
    public List<String> getExitRowSeatsFromSelectedSeats(Map<Integer, Map<Integer, SelectedSeatModel>> currentSelectedSeats) {
        List<String> exitRowSeatList = new ArrayList<>();
        CollectionUtils2.forEachInList(flightLeg -> {
            Map<Integer, SelectedSeatModel> mapSelectedSeatModel = getSelectedSeatModelLinkedHashMap(currentSelectedSeats, Integer.parseInt(flightLeg.getFlightInfoIndex()));

            for (int i = 0; i < seatMapResponseModel.getPassengerModelList().size(); i++) {
                if (mapSelectedSeatModel.containsKey((i))) {
                    SelectedSeatModel selectedSeatModel = mapSelectedSeatModel.get(i);

                    if (selectedSeatModel.isExitRowSeat()) {
                        PassengerModel passengerModel = seatMapResponseModel.getPassengerModelList().get(i);
                        exitRowSeatList.add(String.format(PASSENGER_NAME_SEAT_NUMBER_FORMAT, passengerModel.getFirstName(), passengerModel.getLastName(), selectedSeatModel.getSeatNumber()));
                    }
                }
            }

        }, seatMapResponseModel.getFlightLegModelList());
        return exitRowSeatList;
    }

    /**
     * Returns "" when the current leg has no fare brand id or that id has no brand details.
     */
    public String getFareBrandDescription() {
        return !StringUtils2.isNullOrEmpty(getFareBrandId()) && null != seatMapResponseModel.getBrandDetails(getFareBrandId()) ?
                seatMapResponseModel.getBrandDetails(getFareBrandId()).getBrandDescription() :
                "";
    }

    /**
     * Reads the fare brand of the leg at flightSegmentIndex - 1 and turns null into "".
     */
    public String getFareBrandId() {
        return Optional.fromNullable(seatMapResponseModel.getFlightLegModelList().get(flightSegmentIndex - FLIGHT_LEG_INDEX).getFareBrandID()).or("");
    }

    public int getFlightSegmentIndex() {
        return flightSegmentIndex;
    }

    /**
     * Returns null for any channel other than "booking" or "my trips", using the channel stored by
     * the last getSeatMapModel call.
     */
    public PassengerSelectionModel getPassengerSelectionModel(List<PassengerModel> passengerModelList, Map<Integer, SelectedSeatModel> selectedPassengersHashMap) {
        return "booking".equals(channelName) || "my trips".equals(channelName) ?
                createPassengerSelectionModel(passengerModelList, selectedPassengersHashMap) :
                null;
    }

    /**
     * The origin airport is set only when the first leg and its departure city exist. The cart id
     * from the booking information is replaced by the cartId argument, and the order id comes from
     * the stored response.
     */
    @NonNull
    public SaveSeatsRequestModel getPostPurchaseSaveSeatMapRequestModel(String cartId,String checkoutId, Map<Integer, Map<Integer, SelectedSeatModel>> seatRequest){
        SaveSeatsRequestModel saveSeatsRequestModel = buildSaveSeatsRequestModel();

        if (seatMapResponseModel.getFlightLegModelList() != null && !seatMapResponseModel.getFlightLegModelList().isEmpty() && seatMapResponseModel.getFlightLegModelList().get(0) != null && seatMapResponseModel.getFlightLegModelList().get(0).getDepartureCity() != null) {
            saveSeatsRequestModel.setOriginAirportCode(seatMapResponseModel.getFlightLegModelList().get(0).getDepartureCity());
        }

        saveSeatsRequestModel.setCartId(cartId);
        saveSeatsRequestModel.setOrderId(seatMapResponseModel.getOrderId());
        saveSeatsRequestModel.setCheckoutId(checkoutId);
        saveSeatsRequestModel.setPassengerSeatRequestModelList(getPostPurchasePassengerSeatRequestListModels(seatRequest));
        return saveSeatsRequestModel;
    }

    /**
     * Uses the response passed in rather than the stored one. Every seat request with a non-empty
     * pending seat number becomes one entry. The cart item number is found by matching the
     * passenger's reference id and then its flight seat's flight info index, both without regard
     * to case; it is "" if either lookup fails or the number is null.
     */
    public SaveSeatsFlightChangeRequestModel getSaveSeatFlightChangeMapRequestModel(SaveSeatsRequestModel saveSeatsRequestModel, SeatMapResponseModel seatMapResponseModel) {
        SeatSelectionModel seatSelectionModel;
        List<SeatsInfoRequestListModel> seatsInfoRequestList = new ArrayList<>();
        for(PassengerSeatRequestListModel passengerModel : saveSeatsRequestModel.getPassengerSeatRequestModelList()){

            for (SeatRequestListModel seatRequest : passengerModel.getSeatRequestList()){

                if (!TextUtils.isEmpty(seatRequest.getPendingSeatNumber())) {

                    java.util.Optional<PassengerModel> optionalPassengerModel = seatMapResponseModel.getPassengerModelList().stream().filter(
                            x -> x.getPassengerReferenceId().equalsIgnoreCase(passengerModel.getPassengerReferenceId())).findFirst();

                    String cartItemNumber = "";
                    boolean isIndexPresent = optionalPassengerModel.isPresent();
                    if (isIndexPresent) {
                        java.util.Optional<FlightSeatModel> optionalFlightSeatModel = optionalPassengerModel.get().getFlightSeatList().stream().filter(
                                x -> x.getFlightInfoIndex().equalsIgnoreCase(seatRequest.getFlightInfoIndex())).findFirst();
                        if (optionalFlightSeatModel.isPresent() && (optionalFlightSeatModel.get().getCartItemNumber() !=null)) {
                            cartItemNumber = String.valueOf(optionalFlightSeatModel.get().getCartItemNumber());
                        }
                    }
                    // The segment number of the first leg with the same flight info index; it
                    // stays "" when no leg matches.
                    String FlightSegmentId = "";

                    java.util.Optional<FlightLegRequestModel> optionalFlightLegRequestModel = seatMapResponseModel.getFlightLegModelList().stream().filter(
                            x -> x.getFlightInfoIndex().equalsIgnoreCase(seatRequest.getFlightInfoIndex())).findFirst();
                    if(optionalFlightLegRequestModel.isPresent()) {
                        FlightSegmentId = optionalFlightLegRequestModel.get().getSegmentNumber();
                    }


                    if (!TextUtils.isEmpty(seatRequest.getPendingSeatNumber())) {
                        seatSelectionModel = new SeatSelectionModel(seatRequest.getPendingSeatNumber());
                    } else {
                        seatSelectionModel = new SeatSelectionModel();
                    }

                    // Numbers are sent as strings: an offer item 2 becomes "2" and a price of 25
                    // becomes "25.0" through Double.toString.
                    SeatsInfoRequestListModel seatsInfoRequestListModel = new SeatsInfoRequestListModel(
                            cartItemNumber,
                            seatRequest.getPendingSeatOfferId(),
                            Integer.toString(seatRequest.getPendingSeatOfferItemNumber()),
                            Double.toString(seatRequest.getPendingSeatPriceAmount()),
                            seatRequest.getPendingSeatCurrencyCode(),
                            seatRequest.getPendingSeatDecimalPrecisionCount(),
                            passengerModel.getPassengerReferenceId(),
                            seatRequest.getTripId(),
                            FlightSegmentId,
                            seatRequest.getLegId(),
                            seatSelectionModel.getColumnNumber(),
                            seatSelectionModel.getRowNumber(),
                            seatRequest.getDepartureCity(),
                            seatRequest.getArrivalCity(),
                            passengerModel.getFirstName(),
                            passengerModel.getLastName(),
                            seatRequest.getPendingSeatProductCode());

                    seatsInfoRequestList.add(seatsInfoRequestListModel);
                }
            }

        }
        return new SaveSeatsFlightChangeRequestModel(saveSeatsRequestModel.getCartId(),
                seatsInfoRequestList);
    }

    /**
     * Booking path: the save model lists every passenger with one seat request per leg, as built
     * by getPassengerSeatRequestListModels.
     */
    @NonNull
    public SaveSeatsRequestModel getSaveSeatMapRequestModel(Map<Integer, Map<Integer, SelectedSeatModel>> seatRequest) {
        SaveSeatsRequestModel saveSeatsRequestModel = buildSaveSeatsRequestModel();
        saveSeatsRequestModel.setPassengerSeatRequestModelList(getPassengerSeatRequestListModels(seatRequest));
        return saveSeatsRequestModel;
    }

    /**
     * Unknown or empty brand ids give "".
     */
    public String getSeatBrandDescription(String brandId) {
        return getBrandDescription(brandId, "");
    }

    /**
     * Unlike the plain brand description, this gives null for an unknown or empty id, which the
     * trips request passes on as is.
     */
    @Nullable
    public String getSeatEnhancedBrandDescription(String enhancedBrandId) {
        return getBrandDescription(enhancedBrandId, null);
    }

    /**
     * Returns the Android image URL mapped to the icon name, or "" when any link in the lookup
     * chain is missing.
     */
    public String getSeatMapIconUrl(String iconName) {
        return hasSeatMapIcon(iconName) ?
                seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping().get(iconName).getAndroidImageUrl() :
                "";
    }

    /**
     * Must run before the other public methods, because it stores the response, channel and
     * segment index they read. It returns null when a "my trips" segment index is past the last
     * leg, or when a brand id key has no brand details; in that second case no partial map is
     * returned.
     */
    @Nullable
    public SeatMap getSeatMapModel(SeatMapResponseModel seatMapResponseModel, String channelName) {
        this.channelName = channelName;
        this.seatMapResponseModel = seatMapResponseModel;
        // Throws NumberFormatException if the booking information's flight index is not numeric.
        flightSegmentIndex = Integer.parseInt(seatMapResponseModel.getBookingInformationModel().getFlightIndex());

        int flightLegSize = seatMapResponseModel.getFlightLegModelList().size();
        // Example: flightSegmentIndex 3 with two legs logs the error and returns null. Other
        // channels are not checked here.
        if ("my trips".equals(channelName) && flightSegmentIndex > flightLegSize) {

            // Logs instead of throwing; Locale.US keeps the digits in the message the same on
            // every device locale.
            ErrorLogger.logError(TAG, new Throwable(String.format(Locale.US,
                    "SeatMapTransformer.getSeatMapModel\njava.lang.IndexOutOfBoundsException - Accessing segment with flightSegmentIndex:%d out of %d",
                    flightSegmentIndex,
                    flightLegSize)));

            return null;
        }

        // Reset on each call, so that cabins and wing markers from an earlier response do not
        // carry into this seat map.
        seatCabinModelHashMap = new LinkedHashMap<>();
        isWing = false;
        isWingStart = false;
        Optional<FlightDeckModel> mainDeckOptional = Optional.fromNullable(seatMapResponseModel.getSeatMapDetailsModel().getMainDeckModel());
        if (mainDeckOptional.isPresent()) {
            // Main deck cabins go in first, so their brand ids come first in the cabin order.
            seatCabinModelHashMap = mapSeatMapCabins(mainDeckOptional);
        }

        Optional<FlightDeckModel> upperDeckOptional = Optional.fromNullable(seatMapResponseModel.getSeatMapDetailsModel().getUpperDeckModel());
        if (upperDeckOptional.isPresent()) {
            // Upper-deck cabins are added to the same map; a brand id already seen on the main
            // deck keeps its earlier place.
            seatCabinModelHashMap = mapSeatMapCabins(upperDeckOptional);
        }

        SeatMap seatMap = new SeatMap();
        ArrayList<CabinModel> cabins = new ArrayList<>();
        SelectedFlightInfo selectedFlightInfo = new SelectedFlightInfo();
        int cabinIndex = 0;


        // cabinIndex counts brand groups in map order and is passed on as the fallback amenity
        // index.
        for (Map.Entry<String, List<SeatCabinsModel>> entry : seatCabinModelHashMap.entrySet()) {
            String brandIdOfSeat = entry.getKey();
            List<SeatCabinsModel> seatCabinsModel = entry.getValue();
            if (null == seatMapResponseModel.getBrandDetails(brandIdOfSeat)) {
                return null;
            }

            CabinModel cabin = mapSeatMapSections(seatCabinsModel, seatMapResponseModel, cabinIndex, brandIdOfSeat);
            cabins.add(cabin);
            // The same list is set again on each pass; the SeatMap has no cabins only when the map
            // is empty.
            seatMap.setCabins(cabins);
            cabinIndex++;
        }

        seatMap.setLegs(getFlightLegModelList(seatMapResponseModel.getFlightLegModelList()));
        // The SeatMap stores the 0-based index, while the field stays 1-based.
        seatMap.setCurrentLegIndex(flightSegmentIndex - FLIGHT_LEG_INDEX);
        selectedFlightInfo.setFlightNoLabel(getFlightNumber(seatMapResponseModel
                .getFlightLegModelList()
                .get(flightSegmentIndex - FLIGHT_LEG_INDEX)));
        selectedFlightInfo.setOriginDestinationPair(getOriginDestinationPair());
        selectedFlightInfo.setLegDescription(getLegDescription());
        seatMap.setSelectedFlightInfo(selectedFlightInfo);
        seatMap.setSeatProductDetailsMap(seatMapResponseModel.getSeatProductDetailsMap());
        seatMap.setBrandDetailsHashMap(seatMapResponseModel.getBrandDetailsHashMap());
        seatMap.setSeatMapContentMessages(seatMapResponseModel.getSeatMapContentMessages());
        // Icon assets are set only when content messages exist; otherwise the SeatMap keeps its
        // default for them.
        if (null != seatMapResponseModel.getSeatMapContentMessages()) {
            seatMap.setSeatMapIconAssets(seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping());
        }

        setSeatMapAdvisoryDetails(seatMapResponseModel.getFlightLegModelList(), seatMap);
        seatMap.setPassengers(seatMapResponseModel.getPassengerModelList());
        return seatMap;
    }

    /**
     * Keeps only legend items whose DynamicSeatKeyViewModel gives both a non-empty asset URL and a
     * non-empty icon description, in list order. Kept items are changed in place by
     * updatingLegendItemWithGradients. Content messages must be non-null whenever legend items
     * exist, since the icon mapping is read from them without a check.
     */
    public List<LegendItemModel> getSeatResponseModelLegendList() {
        List<LegendItemModel> legendListItems = new ArrayList<>();

        LegendModel legendModel = seatMapResponseModel.getSeatMapDetailsModel().getLegendModel();
        if (isLegendItemsAvailable(legendModel)) {
            CollectionUtils2.forEachInList(legendItemModel -> {
                String iconId = legendItemModel.getIconID();
                DynamicSeatKeyViewModel dynamicSeatKeyViewModel = new DynamicSeatKeyViewModel(legendItemModel,seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping());
                String assetURL = dynamicSeatKeyViewModel.getSeatMapAssetURL();
                String iconDescription = dynamicSeatKeyViewModel.dynamicSeatKeyIconDesc();
                if (!StringUtils2.isNullOrEmpty(assetURL) && !StringUtils2.isNullOrEmpty(iconDescription)) {
                    updatingLegendItemWithGradients(legendItemModel, iconId);
                    legendListItems.add(legendItemModel);
                }
            }, legendModel.getLegendItemModelList());
        }
        return legendListItems;
    }

    /**
     * Flattens every passenger's seat requests into one list of trips entries, passenger by
     * passenger. The price pairs the amount without decimals, currency code and precision (0 when
     * empty) with the decimal amount as text, e.g. 25.0 becomes "25.0", and with miles that may be
     * null.
     */
    public TripsSaveSeatsRequest getTripsSaveSeatsRequest(boolean includeExternalSeatmap,
                                                          boolean addSeatsToDB,
                                                          int orderItemId,
                                                          SaveSeatsRequestModel saveSeatsRequestModel) {

        List<com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.SeatsInfoRequestListModel> seatsInfoRequestListModels = new ArrayList<>();
        for (PassengerSeatRequestListModel passengerSeatRequestListModel : saveSeatsRequestModel.getPassengerSeatRequestModelList()) {
            for (SeatRequestListModel seatRequestListModel : passengerSeatRequestListModel.getSeatRequestList()) {
                // An empty pending seat number gives a selection with no row or column, so both go
                // out as null.
                SeatSelectionModel seatSelectionModel = getSeatSelectionModel(seatRequestListModel);
                com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.SeatsInfoRequestListModel seatsInfoRequestListModel = new com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.SeatsInfoRequestListModel(
                        seatRequestListModel.getPendingSeatCartItemNumber(),
                        String.valueOf(seatRequestListModel.getPendingSeatOfferId()),
                        String.valueOf(seatRequestListModel.getPendingSeatOfferItemNumber()),
                        new Price(
                                new Currency(
                                        seatRequestListModel.getPendingSeatPriceAmountWithoutDecimal(),
                                        seatRequestListModel.getPendingSeatCurrencyCode(),
                                        getPendingSeatDecimalPrecisionCount(seatRequestListModel),
                                        String.valueOf(seatRequestListModel.getPendingSeatPriceAmount())),
                                new Miles(seatRequestListModel.getPendingSeatMiles())
                        ),
                        passengerSeatRequestListModel.getPassengerReferenceId(),
                        seatRequestListModel.getTripId(),
                        seatRequestListModel.getSegmentId(),
                        seatRequestListModel.getLegId(),
                        getColumnName(seatSelectionModel),
                        getRowNumber(seatSelectionModel),
                        seatRequestListModel.getDepartureCity(),
                        seatRequestListModel.getArrivalCity(),
                        passengerSeatRequestListModel.getFirstName(),
                        passengerSeatRequestListModel.getLastName(),
                        seatRequestListModel.getPendingSeatProductCode(),
                        new Brand(
                                seatRequestListModel.getPendingSeatBrandDescription(),
                                seatRequestListModel.getPendingSeatEnhancedBrandDescription(),
                                seatRequestListModel.getPendingSeatBrandGradientColorEnd(),
                                seatRequestListModel.getPendingSeatBrandGradientColorStart(),
                                seatRequestListModel.getPendingSeatBrandId(),
                                seatRequestListModel.getPendingSeatEnhancedBrandId()
                        ),
                        seatRequestListModel.isPendingExitRowSeat(),
                        seatRequestListModel.isPendingBulkHeadSeat(),
                        seatRequestListModel.isPendingSeatBuyBack());
                seatsInfoRequestListModels.add(seatsInfoRequestListModel);
            }
        }
        return new TripsSaveSeatsRequest(
                includeExternalSeatmap,
                addSeatsToDB,
                saveSeatsRequestModel.getCartId(),
                saveSeatsRequestModel.getOrderId(),
                saveSeatsRequestModel.getCheckoutId(),
                saveSeatsRequestModel.getOriginAirportCode(),
                orderItemId,
                seatsInfoRequestListModels);
    }

    /**
     * Finds the first leg whose flight info index text equals the given index and returns null
     * when there is none. A fixed code is passed as the third argument.
     */
    public TripsSeatMapRequest getTripsSeatMapRequest(int index, String recordLocator, String productDescription, String lastName) {
        String indexToFind = String.valueOf(index);

        return seatMapResponseModel.getFlightLegModelList().stream()
                .filter(x -> indexToFind.equals(x.getFlightInfoIndex()))
                .findFirst()
                .map(flightLeg -> new TripsSeatMapRequest(
                        flightLeg.getArrivalCity(),
                        flightLeg.getDepartureCity(),
                        "VS",
                        flightLeg.getLocalDepartureDate(),
                        flightLeg.getMarketingFlightNumber(),
                        recordLocator,
                        productDescription,
                        lastName))
                .orElse(null);
    }

    /**
     * Must be called before updateSelectedSeatsWhenPendingSeatsAvailable, which reports every
     * change to this listener.
     */
    public void setSeatMapActivityViewListener(SeatMapActivityViewListener seatMapActivityViewListener) {
        this.seatMapActivityViewListener = seatMapActivityViewListener;
    }

    /**
     * For each passenger and each flight seat with a pending seat number, rebuilds that
     * passenger's entry in the map for the seat's flight info index. The inner map is created if
     * needed and put back into the outer map. The passenger key is its position in the stored
     * response's passenger list.
     */
    public void updateSelectedSeatsWhenPendingSeatsAvailable(Map<Integer, Map<Integer, SelectedSeatModel>> selectedSeatModelHashMap) {
        CollectionUtils2.forEachInList(passengerModel -> {
            if (!passengerModel.getFlightSeatList().isEmpty()) {
                for (int j = 0; j < passengerModel.getFlightSeatList().size(); j++) {
                    Optional<String> pendingSeatNumber = Optional.fromNullable(passengerModel.getFlightSeatList().get(j).getPendingSeatNumber());
                    if (pendingSeatNumber.isPresent()) {
                        Map<Integer, SelectedSeatModel> ss = getSelectedSeatModelLinkedHashMap(selectedSeatModelHashMap, Integer.parseInt(passengerModel.getFlightSeatList().get(j).getFlightInfoIndex()));
                        selectedSeatModelHashMap.put(Integer.parseInt(passengerModel.getFlightSeatList().get(j).getFlightInfoIndex()), updateSelectedSeatModelLinkedHashMap(ss, seatMapResponseModel.getPassengerModelList().indexOf(passengerModel), passengerModel.getFlightSeatList().get(j)));
                        // Called once per pending seat, each time with the same outer map object,
                        // which now holds all updates made so far.
                        seatMapActivityViewListener.setSelectedSeatModelLinkedHashMap(selectedSeatModelHashMap);
                    }
                }
            }
        }, seatMapResponseModel.getPassengerModelList());
    }

    /**
     * Shared by getSeatBrandDescription and getSeatEnhancedBrandDescription, which differ only in
     * the fallback: "" for the first, null for the second.
     */
    private String getBrandDescription(String brandId, String defaultBrandDescription ){
        return !StringUtils2.isNullOrEmpty(brandId) && null != seatMapResponseModel.getBrandDetails(brandId) ?
                seatMapResponseModel.getBrandDetails(brandId).getBrandDescription() :
                defaultBrandDescription;
    }

}
