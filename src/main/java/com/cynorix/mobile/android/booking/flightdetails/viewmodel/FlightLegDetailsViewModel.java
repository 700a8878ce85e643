/*
 * Turns one flight leg, plus shared fare and search context, into display-ready strings,
 * visibility flags and lists for a data-bound recycler row. The constructor copies fields from the
 * leg and derives the date, the selected cabin code and on-time statistics once. Getters then read
 * that stored state, choosing among reshop, search, new-itinerary and flight-details-type modes.
 * Cabin data comes from the leg-specific cabin detail in search mode, or else from the fare
 * details' cabin list. Amenities, seat-map and brand links are filtered from the leg's or fare
 * model's lists on each call.
 */
package com.cynorix.mobile.android.booking.flightdetails.viewmodel;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProductModel;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Destination;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightBrandModel;
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Origin;
import com.cynorix.mobile.android.booking.flightdetails.model.Amenities;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;
import com.cynorix.mobile.android.core.domain.booking.flightdetails.TerminalInfoModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.productModalPages.viewModel.BulletViewModel;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A recycler component whose bound layout and binding variable are given by the last two methods.
 */
public class FlightLegDetailsViewModel extends BaseObservable implements RecyclerComponent {

    /**
     * Marker that separates bullet items inside the cabin bullet text.
     */
    private static final String BULLET_LINE_BREAK = "<br>";
    /**
     * One-based position of this leg, shown against totalLegs and turned into a zero-based index
     * for the brand request.
     */
    private int legNumber;
    private int totalLegs;
    private String flightNumber;
    private String departureTime;
    private String departureDate;
    private String arrivalTime;
    private Origin origin;
    private Destination destination;
    private Carrier marketAirline;
    private Carrier operatingAirline;
    private List<Amenities> amenities;
    private String aircraftName;
    private Flight flight;
    /**
     * Computed once in the constructor, so later changes to the fare details do not change which
     * amenities are picked.
     */
    private String selectedCabinCode;
    private CabinDetailModel cabinDetail;
    private CabinFareFlightModel cabinFareFlightModel;
    private boolean isSearchForAFlight;
    private boolean isReshop;
    private boolean isNewItinerary;
    /**
     * Mode code from the fare model: 1 and 2 mean flight change, 2 also hides the seat map link
     * and cabin section, and 3 or 4 can hide the cabin section behind a feature flag.
     */
    private int flightDetailsType;
    private OnTimePerformanceResponseModel onTimePerformanceResponseModel;

    public FlightLegDetailsViewModel(Pair<Integer, Integer> legIndexInfo, Flight flight, CabinDetailModel cabinDetail, CabinFareFlightModel cabinFareFlightModel) {
        // A missing leg index or leg count falls back to 0 instead of failing on unboxing.
        this.legNumber = legIndexInfo.first == null ? 0 : legIndexInfo.first;
        this.totalLegs = legIndexInfo.second == null ? 0 : legIndexInfo.second;
        this.flight = flight;
        this.cabinDetail = cabinDetail;
        // The mode flags must be set before parseDate and getSelectedCabinCode run, because both
        // read them.
        flightDetailsType = cabinFareFlightModel.getFlightDetailsType();
        isReshop = cabinFareFlightModel.isReshop();
        isSearchForAFlight = cabinFareFlightModel.isSearchForAFlight();
        isNewItinerary = cabinFareFlightModel.isNewItinerary();
        flightNumber = flight.getFlightNumber();
        departureTime = flight.getDepartureTime();
        // Stored already formatted, so the bindable getter returns display text and does no
        // parsing.
        departureDate = parseDate(flight.getDepartureDate());
        arrivalTime = flight.getArrivalTime();
        origin = flight.getOrigin();
        destination = flight.getDestination();
        marketAirline = flight.getMarketAirline();
        operatingAirline = flight.getOperatingAirline();
        amenities = flight.getAmenities();
        aircraftName = flight.getAircraftName();
        // Assigned before getSelectedCabinCode, which reads the fare details from this model.
        this.cabinFareFlightModel = cabinFareFlightModel;
        selectedCabinCode = getSelectedCabinCode();
        // The statistics map is keyed by flight number; with no entry the field stays null and
        // each percent getter shows the not-available text.
        onTimePerformanceResponseModel = cabinFareFlightModel.getOtpResponseModels().get(flightNumber);
    }

    /**
     * Otherwise the string is parsed and shown as an upper-case abbreviated date with weekday and
     * year, or as empty text if neither parse pattern matches.
     */
    private String parseDate(String departureDate) {
        // A reshopped new itinerary keeps the raw date string.
        return (isReshop() && isNewItinerary()) ? departureDate : getCalendarFromStringDate(departureDate) == null ? "" : DateFormatter.formatCalendarUpperCase(getCalendarFromStringDate(departureDate), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /**
     * Tries a date-time pattern first and falls back to a date-only pattern, so a value with or
     * without a time part both parse; returns null when neither matches.
     */
    private Calendar getCalendarFromStringDate(String dateString) {
        Calendar parsedDateCalendar = DateFormatter.parseCalendar(dateString, "yyyy-MM-dd'T'HH:mm");
        return parsedDateCalendar == null ? DateFormatter.parseCalendar(dateString, "yyyy-MM-dd") : parsedDateCalendar;
    }

    /**
     * Accepts a 12-hour time with an AM/PM marker, then 24-hour time, then a full date-time value,
     * in that order; the first pattern that parses wins, and the result is lower-cased.
     */
    private String getFormattedTime(String time) {
        Calendar flightDepartOrArrivalTime = DateFormatter.parseCalendar(time, "hh:mmaa");
        if (null == flightDepartOrArrivalTime) {
            flightDepartOrArrivalTime = DateFormatter.parseCalendar(time, "HH:mm");
        }
        if (null == flightDepartOrArrivalTime) {
            flightDepartOrArrivalTime = DateFormatter.parseCalendar(time, "yyyy-MM-dd'T'HH:mm");
        }
        if (null != flightDepartOrArrivalTime) {
            String formattedTime = DateFormatter.formatDateDefault(flightDepartOrArrivalTime.getTime());
            return formattedTime != null ? formattedTime.toLowerCase() : "";
        }

        // Unparseable or empty input gives an empty string, so the view shows nothing rather than
        // a raw value.
        return "";
    }

    public int getFlightIndex() {
        return flight.getLegId();
    }

    /**
     * Prefixes the number with the marketing airline's code, not the operating one.
     */
    public String getFlightNumber(Context context) {
        return context.getString(R.string.flight_numbers, marketAirline.getCode(), flightNumber);
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * Formats as this leg's position out of the total, for example leg 2 with 3 legs.
     */
    public String getLegInfo(Context context) {
        return context.getString(R.string.legs_number, legNumber, totalLegs);
    }

    public String getOriginAirportCode() {
        return origin.getAirportCode();
    }

    public String getDestinationAirportCode() {
        return destination.getAirportCode();
    }

    public String getOnTimePercent(Context context) {
        return onTimePerformanceResponseModel != null ?
                onTimePerformanceResponseModel.getInTimeStat() :
                context.getString(R.string.FLIGHT_DETAIL_PERCENT_NOT_AVAILABLE);
    }

    public OnTimePerformanceResponseModel getOnTimePerformanceResponseModel() {
        return onTimePerformanceResponseModel;
    }

    public String getCancellationsPercent(Context context) {
        return onTimePerformanceResponseModel != null ?
                onTimePerformanceResponseModel.getCancellationsStat() :
                context.getString(R.string.FLIGHT_DETAIL_PERCENT_NOT_AVAILABLE);
    }

    public String getThirtyMinutesDelayPercent(Context context) {
        return onTimePerformanceResponseModel != null ?
                onTimePerformanceResponseModel.getDelayStat() :
                context.getString(R.string.FLIGHT_DETAIL_PERCENT_NOT_AVAILABLE);
    }

    public String getSixtyMinutesDelayPercent(Context context) {
        return onTimePerformanceResponseModel != null ?
                onTimePerformanceResponseModel.getSixtyMinutesDelayStat() :
                context.getString(R.string.FLIGHT_DETAIL_PERCENT_NOT_AVAILABLE);
    }

    /**
     * Search and summary cabin titles are mutually exclusive: the new-itinerary flag decides which
     * one shows when cabin details exist.
     */
    public int getSearchDetailsCabinInfoTitleVisibility() {
        return getCabinDetails().isPresent() && !isNewItinerary ? View.VISIBLE : View.GONE;
    }

    public int getSummaryCabinInfoTitleVisibility() {
        return isNewItinerary && getCabinDetails().isPresent() ? View.VISIBLE : View.GONE;
    }

    public String getSummaryCabinInfoTitle(Context context) {
        // Prefers the cabin detail passed in even outside search mode, and only then looks it up
        // from the fare details.
        Optional<CabinDetailModel> cabinDetailModel = cabinDetail != null ? Optional.of(cabinDetail) : getCabinDetails();
        // The summary title shows class of service, while the search-details title below shows the
        // booking code.
        return cabinDetailModel.isPresent() ? getFormattedCabinTitle(context, cabinDetailModel.get().getCabinName(), cabinDetailModel.get().getClassOfService()) : "";
    }

    public String getSearchDetailsCabinInfoTitle(Context context) {
        Optional<CabinDetailModel> cabinDetailModel = getCabinDetails();
        return cabinDetailModel.isPresent() ? getFormattedCabinTitle(context, cabinDetailModel.get().getCabinName(), cabinDetailModel.get().getBookingCode()) : "";
    }

    /**
     * Priority: reshop uses the displayed fare type, search mode with a cabin detail uses its
     * brand id, and every other case uses the fare type code.
     */
    public String getSelectedCabinCode() {
        if (isReshop()) {
            return cabinFareFlightModel.getFareDetailsModel().getSelectedDisplayFareType();
        } else if (isSearchForAFlight() && cabinDetail != null) {
            return cabinDetail.getBrandId();
        } else {
            return cabinFareFlightModel.getFareDetailsModel().getTypeCode();
        }
    }

    private String getFormattedCabinTitle(@NonNull Context context, @NonNull String cabinType, @NonNull String classOfService) {
        return context.getString(R.string.cabin_info_title, cabinType.toUpperCase(), classOfService);
    }

    /**
     * Shows the terminal name when one exists, and otherwise falls back to the airport
     * code-and-name text.
     */
    public String getTerminalOrAirportInfo(boolean isTerminalInfo, TerminalInfoModel terminalInfoModel, String airportInformation) {
        return isTerminalInfo ? terminalInfoModel.getTerminalName() : airportInformation;
    }

    /**
     * A terminal counts only if it exists and has a non-empty name; the visibility getters below
     * use the same test.
     */
    private boolean isOriginTerminalInfo() {
        return flight.getOriginTerminal() != null && !StringUtils2.isEmpty(flight.getOriginTerminal().getTerminalName());
    }

    private boolean isDestinationTerminalInfo() {
        return flight.getDestinationTerminal() != null && !StringUtils2.isEmpty(flight.getDestinationTerminal().getTerminalName());
    }

    public String getOriginTerminal(Context context) {
        String departureAirportInfo = getDepartureAirportInfo(context);
        return departureAirportInfo != null ? getTerminalOrAirportInfo(isOriginTerminalInfo(), flight.getOriginTerminal(),
                departureAirportInfo) : "";
    }

    public String getDestinationTerminal(Context context) {
        String arrivalAirportInfo = getArrivalAirportInfo(context);
        return arrivalAirportInfo != null ? getTerminalOrAirportInfo(isDestinationTerminalInfo(),
                flight.getDestinationTerminal(), arrivalAirportInfo) : "";
    }

    public boolean isSearchForAFlight() {
        return isSearchForAFlight;
    }

    public boolean isReshop() {
        return isReshop;
    }

    public boolean isNewItinerary() {
        return isNewItinerary;
    }

    /**
     * Type 2 is a flight change that also suppresses seat map link and cabin section; type 1 marks
     * flight-change search results.
     */
    public boolean isFlightChange() {
        return (flightDetailsType == 2 || flightDetailsType == 1);
    }

    public boolean isFlightChangeSearchResults() {
        return flightDetailsType == 1;
    }

    @Bindable
    public String getAircraftName() {
        return aircraftName;
    }

    public int getAircraftNameVisibility() {
        // Hidden only for a reshopped new itinerary, the same case in which the departure date is
        // kept unformatted.
        return isReshop() && isNewItinerary() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return getFormattedTime(departureTime);
    }

    public String getArrivalTime() {
        return getFormattedTime(arrivalTime);
    }

    public String getArrivalAirportInfo(Context context) {
        return context.getString(R.string.airport_details, destination.getAirportCode(), destination.getAirportName());
    }

    public String getDepartureAirportInfo(Context context) {
        return context.getString(R.string.airport_details, origin.getAirportCode(), origin.getAirportName());
    }

    /**
     * Returns the "operated by" text whenever the operating airline has a name, even if it is the
     * marketing airline; getCarrierVisibility decides whether it shows.
     */
    public String getCarrier(Context context) {
        if (operatingAirline != null && !StringUtils2.isEmpty(operatingAirline.getName())) {
            return context.getString(R.string.operated_by_carrier, operatingAirline.getName());
        }
        return "";
    }

    public int getCarrierVisibility() {
        // Hidden when there is no operating airline or its code equals the marketing airline's
        // code, so same-carrier legs show no extra line.
        return operatingAirline == null || marketAirline.getCode().equals(operatingAirline.getCode()) ? View.GONE : View.VISIBLE;
    }

    public Optional<SeatMapLink> getSeatMapLink() {
        Optional<SeatMapLink> seatMapLink = Optional.absent();
        // Flight-change modes bypass the channel check; otherwise the seat map launcher must
        // support the channel chosen below.
        if (SeatMapLauncher.isSupportedChannelToLaunchSeatMap(getSeatMapSupportedChannel()) || isFlightChange()) {
            List<Link> seatMapLinkList = CollectionUtils2.filterList(input -> "logicalSeatMap".equals(input.getRel()),
                    flight.getLinks());
            // Wraps each logical seat map link in a SeatMapLink and keeps only the first, so a leg
            // with several such links uses the earliest.
            seatMapLink = CollectionUtils2.firstOptional(CollectionUtils2.mapList(input -> new SeatMapLink.Builder().withBookingLink(input).build(),
                    seatMapLinkList));
        }
        return seatMapLink;
    }

    /**
     * Search and non-reshop flows count as shopping; only a reshop outside search uses the
     * flight-change channel.
     */
    private String getSeatMapSupportedChannel() {
        return isSearchForAFlight() || !isReshop() ?
                "shopping" : "flightchange";
    }

    public int getSeatMapLinkVisibility() {
        return isNewItinerary() || flightDetailsType == 2 ? View.GONE : View.VISIBLE;
    }

    public int getAmenitiesVisibility() {
        return getFilteredAmenities().isEmpty() ? View.GONE : View.VISIBLE;
    }

    /**
     * Converts the filtered product models into seat-map amenity objects, copying image, type code
     * and description; empty input gives an empty list.
     */
    public List<Amenity> getAmenityList() {
        List<ProductModel> amenityModels = getFilteredAmenities();
        List<Amenity> amenityList = new ArrayList<>();

        if (!amenityModels.isEmpty()) {
            CollectionUtils2.forEachInList(item -> {
                Amenity amenity = new Amenity();
                amenity.setImageURL(item.getImageUrl());
                amenity.setItemCode(item.getTypeCode());
                amenity.setName(item.getDescription());
                amenityList.add(amenity);
            }, amenityModels);
        }
        return amenityList;
    }

    /**
     * Keyed by product icon id in list order; a repeated icon id keeps its first position but
     * takes the later image URL, and an unresolvable URL becomes an absent value.
     */
    public Map<String, Optional<String>> getAmenities() {
        final Map<String, Optional<String>> amenitiesMap = new LinkedHashMap<>();
        final List<ProductModel> amenityModels = getFilteredAmenities();
        // The cap of 8 matches the cap in getFilteredAmenities, so the map never holds more
        // entries than the amenities row shows.
        for (int i = 0, maxSize = Math.min(amenityModels.size(), 8); i < maxSize; i++) {
            amenitiesMap.put(amenityModels.get(i).getProductIconId(), Optional.fromString(ListUtils.resolveUrl(
                    amenityModels.get(i).getImageUrl())));
        }
        return amenitiesMap;
    }

    /**
     * Picks the first amenity group whose fare code equals the selected cabin code, matching the
     * displayed fare type on reshop and the fare type code otherwise.
     */
    private List<ProductModel> getFilteredAmenities() {
        List<ProductModel> filteredAmenities = new ArrayList<>();
        // With no selected cabin code nothing is matched and an empty list is returned.
        if (!StringUtils2.isEmpty(selectedCabinCode)) {
            Optional<Amenities> firstFilteredAmenities;
            if (isReshop()) {
                firstFilteredAmenities = CollectionUtils2.firstOptional(CollectionUtils2.filterList(input ->
                                input.getSelectedDisplayFareType().equals(selectedCabinCode),
                        amenities));
            } else {
                firstFilteredAmenities = CollectionUtils2.firstOptional(CollectionUtils2.filterList(input -> input.getFareTypeCode().equals(selectedCabinCode), amenities));
            }
            if (firstFilteredAmenities.isPresent()) {
                List<ProductModel> amenityList = firstFilteredAmenities.get().getAmenityList();
                if (amenityList.size() > 8) {
                    // subList returns a view of the first eight items, for example 10 amenities
                    // become indices 0 to 7.
                    amenityList = amenityList.subList(0, 8);
                }
                filteredAmenities = amenityList;
            }
        }
        return filteredAmenities;
    }

    public int getOnTimePerformanceVisibility() {
        return isReshop() && isNewItinerary() ? View.GONE : View.VISIBLE;
    }

    public FlightBrandModel getFlightBrandModel() {
        // Starts from an empty model, which is returned unchanged when the fare model has no
        // flight-specific brand link.
        FlightBrandModel model = new FlightBrandModel.Builder().build();
        Optional<Link> brandLink = filterLink(cabinFareFlightModel.getLinks());
        if (brandLink.isPresent()) {
            model = new FlightBrandModel.Builder()
                    .setFlightBrandPath(brandLink.get().getHref())
                    .setFlights(cabinFareFlightModel.getTripFlights())
                    .setFareTypeModelList(cabinFareFlightModel.getFareTypeModels())
                    .setFlightDetailsModelList(cabinFareFlightModel.getFspmCallFareDetails())
                    .setLinkPayload(brandLink.get().getPayload())
                    .setSelectedLegIndex(Integer.toString(legNumber - 1))
                    .setSelectedFareTypeCode(cabinFareFlightModel.getFareDetailsModel().getTypeCode())
                    .build();
        }
        return model;
    }

    public Optional<Link> getFlightBrandsLink() {
        return CollectionUtils2.firstOptional(CollectionUtils2.filterList(input ->
                        "flightSpecificBrand".equals(input.getRel()),
                cabinFareFlightModel.getLinks()));
    }

    /**
     * Same flight-specific brand lookup as getFlightBrandsLink, used internally when building the
     * brand model.
     */
    private Optional<Link> filterLink(List<Link> links) {
        return CollectionUtils2.firstOptional(CollectionUtils2.filterList(input -> input.getRel().equals("flightSpecificBrand"), links));
    }

    public int getDestinationTerminalVisibility() {
        return isDestinationTerminalInfo() ? View.VISIBLE : View.GONE;
    }

    public int getOriginTerminalVisibility() {
        return isOriginTerminalInfo() ? View.VISIBLE : View.GONE;
    }

    public int getCabinInfoSectionVisibility() {
        // With the merchandising feature flag on, detail types 3 and 4 hide the cabin section
        // regardless of cabin data.
        if ((((3 == flightDetailsType) || (4 == flightDetailsType)) && (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")))) {
            return View.GONE;
        } else {
            // Otherwise the section needs cabin details and is always hidden for type 2.
            return 2 != flightDetailsType && getCabinDetails().isPresent() ? View.VISIBLE : View.GONE;
        }
    }

    public int getMealServiceVisibility() {
        // Shown only outside new itineraries and flight changes, and only while the merchandising
        // feature flag is off.
        return !isNewItinerary() && !isFlightChange() && !(DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) ? View.VISIBLE : View.GONE;
    }

    public List<BulletViewModel> getCabinBullets() {
        List<BulletViewModel> cabinBullets = new ArrayList<>();
        Optional<CabinDetailModel> cabinDetailOptional = getCabinDetails();
        if (cabinDetailOptional.isPresent()) {
            if (!StringUtils2.isEmpty(cabinDetailOptional.get().getCabinBullets())) {
                // Splits the cabin bullet text on the line-break marker, so "A<br>B" gives two
                // bullets, "A" and "B"; String.split drops trailing empty pieces.
                List<String> bullets = Arrays.asList(cabinDetailOptional.get().getCabinBullets().split(BULLET_LINE_BREAK));
                cabinBullets = CollectionUtils2.mapList(BulletViewModel::new, bullets);
            }
        }
        return cabinBullets;
    }

    /**
     * In search mode the passed-in cabin detail is used; otherwise the cabin whose brand id equals
     * the fare details' fare type is looked up, giving absent when none matches.
     */
    private Optional<CabinDetailModel> getCabinDetails() {
        if (isSearchForAFlight && cabinDetail != null) {
            return Optional.of(cabinDetail);
        } else {
            return CollectionUtils2.findOptional(input -> input.getBrandId().equals(cabinFareFlightModel.getFareDetailsModel().getFareType()), cabinFareFlightModel.getFareDetailsModel().getCabins());
        }
    }

    /**
     * Rebuilds the bullet list on each call just to test whether it is empty.
     */
    public int getCabinBulletsVisibility() {
        return getCabinBullets().isEmpty() ?
                View.GONE : View.VISIBLE;
    }

    @Override
    public int dataBindingVariable() {
        // Pairs with layoutResId: this is the data-binding variable id under which the row binds
        // this view model in that layout.
        return 337;
    }

    @Override
    public int layoutResId() {
        return R.layout.flight_leg_details_presentation;
    }

}
