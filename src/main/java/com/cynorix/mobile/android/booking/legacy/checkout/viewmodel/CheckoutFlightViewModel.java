/*
 * Turns checkout flight data into one list row per trip, computing every display string and the
 * brand colour bar once, in the constructor. The cart factory reads only the first selected
 * itinerary and builds one row per trip from its trips and fares. The reshop factory builds one
 * row per purchased flight and fills only numbers, date, airport codes and times. Building the
 * layover text also sets hasLayoverAndOperatingFlightInfo as a side effect, and that flag drives
 * the visibility of the layover line. The advisory messages must be stored before that text is
 * built, because it reads them.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutAdvisoryDataMapItem;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutAdvisoryMessage;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutAdvisoryMessages;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightLeg;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.LayoverModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel;
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshop;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopFlight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import res.DrawableIds;

/**
 * Class which converts {@link FlightProductCartModel} to the data to be used in the UI.
 */
public class CheckoutFlightViewModel extends BaseObservable implements RecyclerComponent {
    /**
     * Trip-type values are compared after upper-casing the cart's trip type with Locale.US.
     */
    private static final String ROUND_TRIP = "ROUND_TRIP";
    private static final String MULTI_CITY = "MULTICITY";
    /**
     * In a round trip, the trip with this id gets the outbound label and every other trip id gets
     * the return label.
     */
    private static final int OUTBOUND_ID = 1;
    private String stops;
    private String flightNumbers;
    private String cabinName;
    private String label;
    private String departDate;
    private String originAirportCode;
    private String destinationAirportCode;
    private String departureTime;
    private String arrivalTime;
    private String layoverAndOperationalFlightInfo;
    private Drawable brandColorDrawable;
    /**
     * Visible unless a caller hides the caret through the setter; neither constructor changes it.
     */
    private int caretVisibility = View.VISIBLE;
    /**
     * Null when the cart was built without advisory messages; getOperationAirlineMessage then
     * returns "".
     */
    @Nullable
    private CheckoutAdvisoryMessages checkoutAdvisoryMessages;
    /**
     * Set to true inside getLayoverTimeAndOperatedBy whenever a segment has a layover or
     * operating-carrier info; it is never reset to false.
     */
    private boolean hasLayoverAndOperatingFlightInfo;

    public int getCaretVisibility() {
        return caretVisibility;
    }

    public void setCaretVisibility(int caretVisibility) {
        this.caretVisibility = caretVisibility;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.checkout_flight_item_layout;
    }

    @Override
    public int dataBindingVariable() {
        return 104;
    }

    /**
     * Reshop rows leave label, cabin, stops and layover text null, which their getters report as
     * "". The layover flag stays false, so that line is GONE, and the colour bar gets no gradient.
     */
    private CheckoutFlightViewModel(PurchaseAllReshopFlight purchaseAllReshopFlight, Context context) {
        flightNumbers = purchaseAllReshopFlight.getFlightNumber();
        departDate = purchaseAllReshopFlight.getDepartDate();
        originAirportCode = purchaseAllReshopFlight.getOriginCode();
        destinationAirportCode = purchaseAllReshopFlight.getDestinationCode();
        departureTime = purchaseAllReshopFlight.getDepartTime();
        arrivalTime = purchaseAllReshopFlight.getArriveTime();
        brandColorDrawable = createBrandColorDrawable(context.getResources());
    }

    private Drawable createBrandColorDrawable(Resources resources) {
        return ResourcesCompat.getDrawable(resources, DrawableIds.cab_color_bar_white_divider, null);
    }

    private CheckoutFlightViewModel(@NonNull FlightProductCartModel flightProductCartModel,
                                    @Nullable CheckoutAdvisoryMessages checkoutAdvisoryMessages,
                                    @NonNull TripModel tripModel,
                                    @NonNull List<Fare> fareList,
                                    @NonNull Context context) {
        flightNumbers = createFlightNumbers(tripModel, context);
        // Must be assigned before createLayoverAndOperationalFlightInfo runs below, because that
        // call reads this field through getOperationAirlineMessage.
        this.checkoutAdvisoryMessages = checkoutAdvisoryMessages;
        departDate = createDepartDate(tripModel);
        label = createLabel(flightProductCartModel, tripModel, context);
        cabinName = createCabinName(flightProductCartModel, tripModel);
        originAirportCode = tripModel.getOriginAirportCode();
        destinationAirportCode = tripModel.getDestAirportCode();
        departureTime = tripModel.getTripDepartureTime();
        arrivalTime = tripModel.getTripArrivalTime();
        // Besides returning the text, this call sets hasLayoverAndOperatingFlightInfo.
        layoverAndOperationalFlightInfo = createLayoverAndOperationalFlightInfo(tripModel, context);
        stops = createStops(context, tripModel);
        brandColorDrawable = createBrandColorDrawable(context, fareList, tripModel);
    }

    /**
     * Scans every selected itinerary, not just the first, and takes the first selected fare of
     * each. It keeps the brand names tagged with this trip's id, and the LinkedHashSet drops
     * repeats while keeping first-seen order. For example, brands Main, Main and Comfort for trip
     * 1 give "Main, Comfort".
     */
    private String createCabinName(FlightProductCartModel flightProductCartModel, TripModel tripModel) {
        Set<String> cabinNamesSet = new LinkedHashSet<>();
        for (SelectedItineraryModel selectedItineraryModel : flightProductCartModel.getSelectedItineraryList()) {
            Optional<Fare> faresOptional = CollectionUtils2.findOptional(Fare::isSelected, selectedItineraryModel.getFareList());
            if (faresOptional.isPresent()) {
                for (Brand brand : faresOptional.get().getBrandList()) {
                    setBrands(cabinNamesSet, brand, tripModel);
                }
            }
        }
        // setBrands may add a null brand name; removing it keeps "null" out of the joined text.
        cabinNamesSet.removeAll(Collections.singleton(null));
        return getDelimiterSeparatedString(", ", new ArrayList<>(cabinNamesSet));
    }

    /**
     * Only the first selected itinerary is used; with none, a fresh SelectedItineraryModel is
     * used, so the result depends on its default trip list. Rows come back in trip order, and
     * every row shares the same fare list.
     */
    public static List<CheckoutFlightViewModel> createCheckoutFlightViewModels(@NonNull FlightProductCartModel flightProductCartModel,
                                                                               @Nullable CheckoutAdvisoryMessages checkoutAdvisoryMessages,
                                                                               Context context) {
        Optional<SelectedItineraryModel> firstItinerary = CollectionUtils2.firstOptional(flightProductCartModel.getSelectedItineraryList());
        SelectedItineraryModel selectedItineraryModel = firstItinerary.isPresent() ? firstItinerary.get() : new SelectedItineraryModel();
        List<TripModel> tripModelList = selectedItineraryModel.getTripsList();
        List<Fare> faresList = selectedItineraryModel.getFareList();
        List<CheckoutFlightViewModel> checkoutFlightViewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(tripModel -> checkoutFlightViewModels.add(new CheckoutFlightViewModel(flightProductCartModel, checkoutAdvisoryMessages, tripModel, faresList, context)), tripModelList);
        return checkoutFlightViewModels;
    }

    /**
     * One row per flight in the reshop response, in list order.
     */
    public static List<CheckoutFlightViewModel> createCheckoutFlightViewModels(PurchaseAllReshop purchaseAllReshop,
                                                                               Context context) {
        List<CheckoutFlightViewModel> checkoutFlightViewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(purchaseAllReshopFlight -> checkoutFlightViewModels.add(new CheckoutFlightViewModel(purchaseAllReshopFlight, context)), purchaseAllReshop.getFlights());
        return checkoutFlightViewModels;
    }

    /**
     * Expects minute-precision local time in the yyyy-MM-dd'T'HH:mm pattern and reformats it as a
     * medium-length date.
     */
    private String createDepartDate(TripModel tripModel) {
        return DateFormatter.formatMediumDate(
                DateFormatter.parseDateWithPattern(tripModel.getScheduledDepartureLocalTime(), "yyyy-MM-dd'T'HH:mm"));
    }

    /**
     * Segments missing the marketing carrier, its code or the flight number are skipped, so the
     * result can be "" when none qualify.
     */
    private String createFlightNumbers(TripModel tripModel, Context context) {
        List<String> flightNumbers = new LinkedList<>();
        for (FlightSegmentModel flightSegmentModel : tripModel.getFlightSegmentModelList()) {
            if (hasFlightNumber(flightSegmentModel)) {
                flightNumbers.add(getFlightNumber(flightSegmentModel, context));
            }
        }
        return getDelimiterSeparatedString(", ", flightNumbers);
    }

    /**
     * A null trip type gives "", as does any type other than round trip or multicity. For a
     * multicity trip with id 3, the label is formatted with "3".
     */
    private String createLabel(FlightProductCartModel flightProductCartModel, TripModel tripModel, Context context) {
        if (flightProductCartModel.getTripType() == null) {
            return "";
        }
        switch (flightProductCartModel.getTripType().toUpperCase(Locale.US)) {
            case ROUND_TRIP:
                return tripModel.getTripId() == OUTBOUND_ID ?
                        context.getString(ResourceIds3.outbound_flight_label) : context.getString(ResourceIds3.return_flight_label);
            case MULTI_CITY:
                return context.getString(ResourceIds3.multi_city_flight_label, String.valueOf(tripModel.getTripId()));
            default:
                return "";
        }
    }

    /**
     * Every segment contributes an entry, empty strings included, and the entries are joined with
     * newlines in segment order.
     */
    private String createLayoverAndOperationalFlightInfo(TripModel tripModel, Context context) {
        List<String> layoverModelList = new ArrayList<>();
        for (FlightSegmentModel flightSegmentModel : tripModel.getFlightSegmentModelList()) {
            layoverModelList.add(getLayoverTimeAndOperatedBy(flightSegmentModel, context));
        }
        return getDelimiterSeparatedString("\n", layoverModelList);
    }

    /**
     * A stop count of 0 gives the nonstop text; a count of 2 formats the stops text with "2".
     */
    private String createStops(Context context, TripModel tripModel) {
        return hasStops(tripModel) ? context.getString(ResourceIds3.stops_count_text, String.valueOf(tripModel.getStopCount())) : context.getString(ResourceIds3.nonstop_text);
    }

    private String getDelimiterSeparatedString(String delimiter, List<String> list) {
        return CollectionUtils2.joinList(delimiter, list);
    }

    /**
     * Formats the marketing carrier code and flight number. Callers check hasFlightNumber first,
     * since this dereferences the carrier without a null check.
     */
    private String getFlightNumber(FlightSegmentModel flightSegmentModel, Context context) {
        return context.getString(ResourceIds3.flight_number_text, flightSegmentModel.getMarketingCarrier().getCode(), flightSegmentModel.getMarketingFlightNum());
    }

    /**
     * Builds one segment's text from three optional parts: the layover city, the layover hours and
     * the layover minutes. When the first leg is operated by another carrier, it then adds a new
     * line with the flight number, the operating carrier and any matching advisory message.
     */
    private String getLayoverTimeAndOperatedBy(FlightSegmentModel flightSegmentModel, Context context) {
        StringBuilder layoverAndOperationalFlightInfo = new StringBuilder();
        LayoverModel layoverModel = flightSegmentModel.getLayover();
        if (layoverModel != null) {
            hasLayoverAndOperatingFlightInfo = true;
            String airport = layoverModel.getLayoverCityName();
            String country = layoverModel.getLayoverCityRegion();

            if (!StringUtils2.isNullOrEmpty(airport)) {
                layoverAndOperationalFlightInfo.append(context.getString(ResourceIds3.layover_city_text, airport, country));
                layoverAndOperationalFlightInfo.append(" ");
            }

            // With a layover present, getDuration() must be non-null. A non-numeric hours string
            // makes parseInt throw, and hours of "0" are left out, so "0" and "45" show only the
            // minutes.
            String hours = layoverModel.getDuration().getHour();
            if (!StringUtils2.isNullOrEmpty(hours) && Integer.parseInt(hours) != 0) {
                layoverAndOperationalFlightInfo.append(context.getString(ResourceIds3.layover_hours_text, hours));
                layoverAndOperationalFlightInfo.append(" ");
            }

            String minutes = layoverModel.getDuration().getMinute();
            if (!StringUtils2.isNullOrEmpty(minutes)) {
                layoverAndOperationalFlightInfo.append(context.getString(ResourceIds3.layover_minutes_text, minutes));
            }
        }

        // This checks three things: a flight number exists, the first leg names an operating
        // carrier, and that leg is not the owner airline.
        if (isLayoverInfoAvailable(flightSegmentModel)) {
            hasLayoverAndOperatingFlightInfo = true;
            String flightNumber = getFlightNumber(flightSegmentModel, context);
            Optional<FlightLeg> flightLegOptional = CollectionUtils2.firstOptional(flightSegmentModel.getFlightLegList());
            layoverAndOperationalFlightInfo.append("\n");
            layoverAndOperationalFlightInfo.append(flightNumber);
            // get() relies on isLayoverInfoAvailable having already confirmed that the first leg
            // is present.
            layoverAndOperationalFlightInfo.append(context.getString(ResourceIds3.operated_by_text, flightLegOptional.get().getOperatingCarrier().getName()));

            // An advisory message is appended after ". " only when one matches this flight number
            // string.
            if (!StringUtils2.isNullOrEmpty(getOperationAirlineMessage(flightNumber))) {
                layoverAndOperationalFlightInfo.append(".");
                layoverAndOperationalFlightInfo.append(" ");
                layoverAndOperationalFlightInfo.append(getOperationAirlineMessage(flightNumber));
            }
        }

        return layoverAndOperationalFlightInfo.toString();
    }

    @VisibleForTesting
    String getOperationAirlineMessage(String flightNumber) {
        Optional<CheckoutAdvisoryMessages> checkoutAdvisoryMessagesOptional = Optional.fromNullable(checkoutAdvisoryMessages);
        if (checkoutAdvisoryMessagesOptional.isPresent()) {
            List<CheckoutAdvisoryMessage> advisoryMessagesList = checkoutAdvisoryMessagesOptional.get().getCheckoutAdvisoryMessageList();
            Optional<CheckoutAdvisoryMessage> advisoryMessageOptional = CollectionUtils2.findOptional(advisoryMessage -> "OA_INTERLINE_MESSAGE".equalsIgnoreCase(advisoryMessage.getMessageKey()), advisoryMessagesList);
            if (advisoryMessageOptional.isPresent()) {
                Map<String, CheckoutAdvisoryDataMapItem> advisoryDataMapItemHashMap = advisoryMessageOptional.get().getCheckoutAdvisoryDataMap();
                return getMessageFromCheckoutAdvisoryMap(advisoryDataMapItemHashMap, flightNumber);
            }
        }
        return "";
    }

    /**
     * Only the three benefit keys are considered, and the first entry in the map's iteration order
     * whose flight-number list has an exact match wins. The flightNumber passed in is the
     * formatted text from getFlightNumber, so the lists must use that same format.
     */
    private String getMessageFromCheckoutAdvisoryMap(Map<String, CheckoutAdvisoryDataMapItem> advisoryDataMapItemHashMap, String flightNumber) {
        for (Map.Entry<String, CheckoutAdvisoryDataMapItem> advisoryDataMapItemEntry : advisoryDataMapItemHashMap.entrySet()) {
            switch (advisoryDataMapItemEntry.getKey()) {
                case "NO_BENEFIT":
                case "LOYALTY_MEMBER_BENEFIT":
                case "EARNED_MILES_BENEFIT":
                    if (CollectionUtils2.anyMatch(flightNumberItem -> flightNumberItem.equals(flightNumber), advisoryDataMapItemEntry.getValue().getFlightNumbers()))
                        return advisoryDataMapItemEntry.getValue().getMessage();

                    break;
            }
        }
        return "";
    }

    private boolean hasStops(TripModel tripModel) {
        return tripModel.getStopCount() != 0;
    }

    private boolean isCarrierNameAvailable(Optional<FlightLeg> flightLegOptional) {
        // The checks run in short-circuit order, so each null check guards the call after it.
        return flightLegOptional.isPresent() &&
                flightLegOptional.get().getOperatingCarrier() != null &&
                flightLegOptional.get().getOperatingCarrier().getName() != null;
    }

    private boolean isLayoverInfoAvailable(FlightSegmentModel flightSegmentModel) {
        Optional<FlightLeg> flightLegOptional = CollectionUtils2.firstOptional(flightSegmentModel.getFlightLegList());
        // get() runs only after isCarrierNameAvailable has confirmed that the first leg is
        // present.
        return hasFlightNumber(flightSegmentModel) && isCarrierNameAvailable(flightLegOptional) && !flightLegOptional.get().isOwnerAirline();
    }

    private boolean hasFlightNumber(FlightSegmentModel flightSegmentModel) {
        return flightSegmentModel.getMarketingCarrier() != null && flightSegmentModel.getMarketingCarrier().getCode() != null && flightSegmentModel.getMarketingFlightNum() != null;
    }

    /**
     * Adds the name, even when it is null, only when the brand's trip id equals this trip's id.
     */
    private void setBrands(Set<String> cabinNamesSet, Brand brand, TripModel tripModel) {
        if (tripModel.getTripId() == brand.getTripId()) {
            cabinNamesSet.add(brand.getBrandName());
        }
    }

    /**
     * Starts from the plain white-divider bar. With a selected fare, it keeps the brands for this
     * trip, finds the dominant segment and that segment's dominant leg, and picks the brand
     * matching both ids. It then applies that brand's gradient colours. A miss at any step returns
     * the plain bar.
     */
    private Drawable createBrandColorDrawable(Context context, List<Fare> faresList, TripModel tripModel) {
        Drawable brandColorDrawable = ContextCompat.getDrawable(context,
                DrawableIds.cab_color_bar_white_divider);
        Optional<Fare> selectedFareOptional = CollectionUtils2.findOptional(Fare::isSelected, faresList);
        if (selectedFareOptional.isPresent()) {
            List<Brand> brandList = CollectionUtils2.filterList(brand -> brand.getTripId() == tripModel.getTripId(),
                    selectedFareOptional.get().getBrandList());
            Optional<FlightSegmentModel> flightSegmentModelOptional = CollectionUtils2.findOptional(FlightSegmentModel::isDominantSegment, tripModel.getFlightSegmentModelList());
            if (flightSegmentModelOptional.isPresent()) {
                Optional<FlightLeg> flightLegOptional = CollectionUtils2.findOptional(FlightLeg::isDominantLeg, flightSegmentModelOptional.get().getFlightLegList());
                if (flightLegOptional.isPresent()) {
                    Optional<Brand> brandOptional = CollectionUtils2.findOptional(brand ->
                                    (flightSegmentModelOptional.get().getId() == brand.getFlightSegmentId()) && (flightLegOptional.get().getLegId() == brand.getFlightLegId()),
                            brandList);
                    if (brandOptional.isPresent()) {
                        brandColorDrawable = GradientUtil.applyGradient(
                                brandColorDrawable,
                                brandOptional.get().getBrandGradientColorStart(),
                                brandOptional.get().getBrandGradientColorEnd(),
                                "180");
                    }
                }
            }
        }
        return brandColorDrawable;
    }

    public Drawable getBrandColorDrawable() {
        return brandColorDrawable;
    }

    public String getFlightNumbers() {
        return flightNumbers;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * This getter and the three below turn null or empty into "" for binding.
     */
    public String getLayoverAndOperationalFlightInfo() {
        return StringUtils2.isNullOrEmpty(layoverAndOperationalFlightInfo) ? "" : layoverAndOperationalFlightInfo;
    }

    public String getStops() {
        return StringUtils2.isNullOrEmpty(stops) ? "" : stops;
    }

    public String getCabinName() {
        return StringUtils2.isNullOrEmpty(cabinName) ? "" : cabinName;
    }

    public String getLabel() {
        return StringUtils2.isNullOrEmpty(label) ? "" : label;
    }

    /**
     * Returns a View visibility rather than a boolean: VISIBLE when any segment produced layover
     * or operating-carrier text, otherwise GONE.
     */
    public int hasLayoverAndOperationFlightInfo() {
        return hasLayoverAndOperatingFlightInfo ? View.VISIBLE : View.GONE;
    }
}
