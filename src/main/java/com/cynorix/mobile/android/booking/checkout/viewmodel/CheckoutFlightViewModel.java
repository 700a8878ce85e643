/*
 * Builds one checkout flight card per trip from cart trip, fare and advisory data: display
 * strings, a brand-colored drawable and visibility flags. The static factories are the entry
 * points. The cart factory takes the first selected itinerary and runs the full constructor for
 * each trip, while the reshop factory copies a few ready-made fields from each purchased flight.
 * The full constructor computes every value once, in a set order, because the layover text reads
 * the stored advisory messages and sets the layover flag as a side effect. Getters only read
 * stored fields, and several map null or empty text to "".
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.basemodule.uikit.util.DrawableUtils;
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
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CheckoutFlightViewModel extends BaseObservable implements ViewModel {

    private String flightNumbers;
    private String departDate;
    private String label;
    private String cabinName;
    private String originAirportCode;
    private String destinationAirportCode;
    private String departureTime;
    private String arrivalTime;
    private String layoverAndOperationalFlightInfo;
    private String stops;
    private Drawable brandColorDrawable;
    /**
     * Cards start with the caret shown, and callers can hide it through setCaretVisibility.
     */
    private int caretVisibility = VISIBLE;
    /**
     * Set to true only while the layover text is being built, when a segment has a layover or a
     * partner-operated leg. The reshop constructor never sets it, so those cards report GONE.
     */
    private boolean hasLayoverAndOperatingFlightInfo;
    /**
     * Read by getOperationAirlineMessage and stays null for reshop cards, where that method then
     * returns "".
     */
    private CheckoutAdvisoryMessages checkoutAdvisoryMessages;


    private static final String MULTI_CITY = "MULTICITY";
    private static final String ROUND_TRIP = "ROUND_TRIP";
    /**
     * Trip id that marks the outbound leg of a round trip; any other id gets the return label.
     */
    private static final int OUTBOUND_ID = 1;

    private CheckoutFlightViewModel(FlightProductCartModel flightProductCartModel,
                                    CheckoutAdvisoryMessages checkoutAdvisoryMessages,
                                    TripModel tripModel, List<Fare> fareList, Context context) {
        flightNumbers = createFlightNumbers(tripModel, context);
        // This assignment has to come before the layover text is built below, because that step
        // looks up operating-airline messages in these advisories.
        this.checkoutAdvisoryMessages = checkoutAdvisoryMessages;
        departDate = createDepartDate(tripModel);
        label = createLabel(flightProductCartModel, tripModel, context);
        cabinName = createCabinName(flightProductCartModel, tripModel);
        originAirportCode = tripModel.getOriginAirportCode();
        destinationAirportCode = tripModel.getDestAirportCode();
        departureTime = tripModel.getTripDepartureTime();
        arrivalTime = tripModel.getTripArrivalTime();
        // Also sets hasLayoverAndOperatingFlightInfo, so the visibility getter is only accurate
        // after this line has run.
        layoverAndOperationalFlightInfo = createLayoverAndOperationalFlightInfo(tripModel, context);
        stops = createStops(context, tripModel);
        brandColorDrawable = createBrandColorDrawable(context, fareList, tripModel);
    }

    /**
     * Reshop cards set only the basic route fields and a default drawable. Label, cabin, layover
     * and stops stay null, so their getters return "".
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
        return resources.getDrawable(R.drawable.cabin_class_default);
    }

    /**
     * Formats each segment as carrier code plus marketing number and joins them with ", ".
     * Segments missing the carrier, its code or the number are skipped, so a trip where none
     * qualify gives the join of an empty list.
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

    public String getFlightNumbers() {
        return flightNumbers;
    }

    /**
     * Parses the trip's scheduled local departure with the pattern yyyy-MM-dd'T'HH:mm and
     * re-renders it in the device's system date format.
     */
    private String createDepartDate(TripModel tripModel) {
        final String dateFormat = "yyyy-MM-dd'T'HH:mm";
        String dateString = tripModel.getScheduledDepartureLocalTime();
        Date departureDate = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(dateString, dateFormat);
        return DeltaAndroidDateTimeUtils.getSystemFormattedDate(departureDate);
    }

    public String getDepartDate() {
        return departDate;
    }

    /**
     * Chooses the card heading from the cart's trip type, which is upper-cased with Locale.US so
     * "round_trip" matches too. For a round trip, trip id 1 gives the outbound label and id 2 the
     * return label. For a multi-city trip with id 3, the label is number_of_flight filled with
     * "3". A null or any other trip type gives "".
     */
    private String createLabel(FlightProductCartModel flightProductCartModel, TripModel tripModel,
                               Context context) {

        if (flightProductCartModel.getTripType() == null) {
            return "";
        }

        switch (flightProductCartModel.getTripType().toUpperCase(Locale.US)) {

            case ROUND_TRIP:
                return context.getString(tripModel.getTripId() == OUTBOUND_ID ?
                        R.string.outbound_label : R.string.return_label);
            case MULTI_CITY:
                return context.getString(R.string.number_of_flight, String.valueOf(tripModel.getTripId()));
            default:
                return "";
        }
    }

    public String getLabel() {
        return StringUtils.isNullOrEmpty(label) ? "" : label;
    }

    /**
     * Collects, from every selected itinerary in the cart (not only the first), the brand names on
     * the selected fare that belong to this trip. The LinkedHashSet drops duplicates and keeps
     * first-seen order. So brands "Main", "Main", "Comfort" for this trip give "Main, Comfort".
     */
    private String createCabinName(FlightProductCartModel flightProductCartModel, TripModel tripModel) {
        Set<String> brands = new LinkedHashSet<>();

        for (SelectedItineraryModel selectedItineraryModel : flightProductCartModel.getSelectedItineraryList()) {
            Optional<Fare> fare = CollectionUtilities.find(Fare::isSelected, selectedItineraryModel.getFareList());
            if (fare.isPresent()) {
                for (Brand brand : fare.get().getBrandList()) {
                    setBrands(brands, brand, tripModel);
                }
            }
        }

        //Don't add the entry if it is null, set will contain single null entry if all the trip doesn't have any CABIN
        brands.removeAll(Collections.singleton((String) null));
        return getDelimiterSeparatedString(", ", new ArrayList<>(brands));
    }

    /**
     * Adds the brand name to the set when the brand belongs to the given trip.
     *
     * @param brands    collected brand names
     * @param brand     is used to get the brand name
     * @param tripModel is used to get the trip id
     */
    private void setBrands(Set<String> brands, Brand brand,
                           TripModel tripModel) {
        if (tripModel.getTripId() == brand.getTripId()) {
            brands.add(brand.getBrandName());
        }
    }

    public String getCabinName() {
        return StringUtils.isNullOrEmpty(cabinName) ? "" : cabinName;
    }

    /**
     * One entry per segment, joined by newlines. A segment with nothing to show still adds an
     * empty entry, so blank lines can appear between entries.
     */
    private String createLayoverAndOperationalFlightInfo(TripModel tripModel, Context context) {
        List<String> layoverInfoList = new ArrayList<>();
        for (FlightSegmentModel flightSegmentModel : tripModel.getFlightSegmentModelList()) {
            layoverInfoList.add(getLayoverTimeAndOperatedBy(flightSegmentModel, context));
        }
        return getDelimiterSeparatedString("\n", layoverInfoList);
    }

    /**
     * Finds the first advisory whose key equals OA_INTERLINE_MESSAGE, ignoring case, and returns
     * its text for the given flight number, or "" when there are no advisories or no match.
     */
    String getOperationAirlineMessage(String flightNumber) {
        Optional<CheckoutAdvisoryMessages> checkoutAdvisoryMessages = Optional.fromNullable(
                this.checkoutAdvisoryMessages);

        if (checkoutAdvisoryMessages.isPresent()) {
            List<CheckoutAdvisoryMessage> checkoutAdvisoryMessageList = checkoutAdvisoryMessages.get().getCheckoutAdvisoryMessageList();
            Optional<CheckoutAdvisoryMessage> optionalCheckoutAdvisoryMessage = CollectionUtilities.find(
                    checkoutAdvisoryMessage -> "OA_INTERLINE_MESSAGE".equalsIgnoreCase(checkoutAdvisoryMessage.getMessageKey()), checkoutAdvisoryMessageList);

            if (optionalCheckoutAdvisoryMessage.isPresent()) {
                return getMessageFromCheckoutAdvisoryMap(optionalCheckoutAdvisoryMessage.get().getCheckoutAdvisoryDataMap(),
                        flightNumber);
            }
        }

        return "";
    }

    /**
     * Only the three benefit keys are considered. The first entry, in the map's iteration order,
     * whose flight-number list holds an exact equal of flightNumber wins. Since flightNumber comes
     * from the confirmation_flight_number format, the advisory numbers must use that same format
     * to match.
     */
    private String getMessageFromCheckoutAdvisoryMap(Map<String, CheckoutAdvisoryDataMapItem> advisoryDataMap,
                                                     String flightNumber) {
        for (Map.Entry<String, CheckoutAdvisoryDataMapItem> message : advisoryDataMap.entrySet()) {
            switch (message.getKey()) {
                case "NO_BENEFIT":
                case "LOYALTY_MEMBER_BENEFIT":
                case "EARNED_MILES_BENEFIT":
                    if (CollectionUtilities.has(number -> number.equals(flightNumber), message.getValue().getFlightNumbers())) {
                        return message.getValue().getMessage();
                    }
                    break;
                default:
            }
        }

        return "";
    }

    /**
     * Gets layover detailed info to display
     *
     * @param flightSegmentModel is used to get layover and operation airline info
     * @param context            is used to getting string format from resources
     * @return layover and operational info text
     */
    private String getLayoverTimeAndOperatedBy(FlightSegmentModel flightSegmentModel, Context context) {


        // The text is built in a fixed order: layover city and region, then hours, then minutes,
        // then on a new line the flight number with the operating carrier and any advisory text.
        StringBuilder layoverConnectionText = new StringBuilder();
        LayoverModel layover = flightSegmentModel.getLayover();

        if (layover != null) {
            hasLayoverAndOperatingFlightInfo = true;
            String cityName = layover.getLayoverCityName();
            String regionCode = layover.getLayoverCityRegion();
            String hour = layover.getDuration().getHour();
            String minute = layover.getDuration().getMinute();

            if (!StringUtils.isNullOrEmpty(cityName)) {
                layoverConnectionText.append(context.getString(R.string.checkout_layover, cityName, regionCode));
                layoverConnectionText.append(" ");
            }

            // A zero hour count is left out, so a layover of hour "0" and minute "45" shows only
            // the city and the minutes part.
            if (!StringUtils.isNullOrEmpty(hour) && Integer.parseInt(hour) != 0) {
                layoverConnectionText.append(context.getString(R.string.layover_duration_hours, hour));
                layoverConnectionText.append(" ");
            }

            if (!StringUtils.isNullOrEmpty(minute)) {
                layoverConnectionText.append(context.getString(R.string.layover_duration_minutes, minute));
            }
        }

        // Runs only for a segment with a flight number whose first leg names an operating carrier
        // and is not flown by the owner airline. That check has already confirmed the first leg
        // exists, so the get() below has a value.
        if (isLayoverInfoAvailable(flightSegmentModel)) {
            hasLayoverAndOperatingFlightInfo = true;
            String flightNumber = getFlightNumber(flightSegmentModel, context);
            Optional<FlightLeg> flightLegModel = CollectionUtilities.firstElement(flightSegmentModel.getFlightLegList());
            layoverConnectionText.append("\n");
            layoverConnectionText.append(flightNumber);
            layoverConnectionText.append(context.getString(R.string.operated_flight,
                    flightLegModel.get().getOperatingCarrier().getName()));

            // The advisory text is added after ". " only when it is non-empty, so a partner leg
            // with no matching advisory ends right after the operated-by text.
            if (!StringUtils.isNullOrEmpty(getOperationAirlineMessage(flightNumber))) {
                layoverConnectionText.append(".");
                layoverConnectionText.append(" ");
                layoverConnectionText.append(getOperationAirlineMessage(flightNumber));
            }
        }

        return layoverConnectionText.toString();
    }

    /**
     * Checks if there is any layover or operation airline information.
     */
    public int hasLayoverAndOperationFlightInfo() {
        return hasLayoverAndOperatingFlightInfo ? VISIBLE : GONE;
    }

    private String createStops(Context context, TripModel tripModel) {
        // A stop count of 0 gives the nonstop string. A count of 2 gives stop_number filled with
        // "2".
        return hasStops(tripModel) ? context.getString(R.string.stop_number, String.valueOf(tripModel.getStopCount())) :
                context.getString(R.string.nonstop);
    }

    private boolean hasStops(TripModel tripModel) {
        return tripModel.getStopCount() != 0;
    }

    private boolean isLayoverInfoAvailable(FlightSegmentModel flightSegmentModel) {
        Optional<FlightLeg> flightLegModel = CollectionUtilities.firstElement(flightSegmentModel.getFlightLegList());
        // The && order lets the carrier check confirm the first leg is present before
        // isOwnerAirline is called on it.
        return hasFlightNumber(flightSegmentModel) && isCarrierNameAvailable(flightLegModel) &&
                !flightLegModel.get().isOwnerAirline();
    }

    private boolean isCarrierNameAvailable(Optional<FlightLeg> flightLegModel) {
        return flightLegModel.isPresent() && flightLegModel.get().getOperatingCarrier() != null
                && flightLegModel.get().getOperatingCarrier().getName() != null;
    }

    private boolean hasFlightNumber(FlightSegmentModel flightSegmentModel) {
        return flightSegmentModel.getMarketingCarrier() != null && flightSegmentModel.getMarketingCarrier().getCode() != null
                && flightSegmentModel.getMarketingFlightNum() != null;
    }

    /**
     * Get a string that comprise all the items separated by the delimiter
     *
     * @param delimiter     separator placed between the items
     * @param flightNumbers items to join
     * @return string that comprise all items separated by the delimiter
     */
    private String getDelimiterSeparatedString(String delimiter, List<String> flightNumbers) {
        return CollectionUtilities.join(delimiter, flightNumbers);
    }

    private String getFlightNumber(FlightSegmentModel flightSegmentModel, Context context) {
        return context.getString(R.string.confirmation_flight_number, flightSegmentModel.getMarketingCarrier().getCode(),
                flightSegmentModel.getMarketingFlightNum());
    }

    /**
     * Starts from the default cabin drawable and returns it unchanged unless every step finds
     * something. The steps are: the selected fare, its brands for this trip, the dominant segment,
     * that segment's dominant leg, and a brand whose segment and leg ids both match. Only then is
     * the gradient applied, from the brand's start to end hex colors at angle "180".
     */
    private Drawable createBrandColorDrawable(Context context, List<Fare> fareList,
                                              TripModel tripModel) {
        Drawable myDrawable = context.getDrawable(R.drawable.cabin_class_default);


        Optional<Fare> selectedFare = CollectionUtilities.find(Fare::isSelected, fareList);
        if (selectedFare.isPresent()) {
            List<Brand> brandList = selectedFare.get().getBrandList();

            brandList = CollectionUtilities.filter(brand -> brand.getTripId() == tripModel.getTripId(), brandList);

            Optional<FlightSegmentModel> dominantSegment = CollectionUtilities.find(FlightSegmentModel::isDominantSegment,
                    tripModel.getFlightSegmentModelList());
            if (dominantSegment.isPresent()) {
                Optional<FlightLeg> dominantLeg = CollectionUtilities.find(FlightLeg::isDominantLeg, dominantSegment.get().getFlightLegList());

                if (dominantLeg.isPresent()) {
                    Optional<Brand> brand = CollectionUtilities.find(data -> dominantSegment.get().getId() == data.getFlightSegmentId() &&
                            dominantLeg.get().getLegId() == data.getFlightLegId(), brandList);

                    if (brand.isPresent()){
                        myDrawable = DrawableUtils.createGradientFromHexAndAngle(myDrawable, brand.get().getBrandGradientColorStart(),
                                brand.get().getBrandGradientColorEnd(), "180");
                    }
                }
            }
        }
        return myDrawable;
    }

    public int getCaretVisibility() {
        return caretVisibility;
    }

    public void setCaretVisibility(int caretVisibility) {
        this.caretVisibility = caretVisibility;
    }

    public Drawable getBrandColorDrawable() {
        return brandColorDrawable;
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

    public String getLayoverAndOperationalFlightInfo() {
        return StringUtils.isNullOrEmpty(layoverAndOperationalFlightInfo) ? "" : layoverAndOperationalFlightInfo;
    }

    public String getStops() {
        return StringUtils.isNullOrEmpty(stops) ? "" : stops;
    }

    @Override
    public int layoutResId() {
        return R.layout.checkout_card_item;
    }

    /**
     * Only the first selected itinerary supplies the trips and fares. With no itinerary, an empty
     * model stands in. Each trip becomes one card, in list order, all sharing the same fare list
     * and advisories.
     */
    public static List<CheckoutFlightViewModel> createCheckoutFlightViewModels(FlightProductCartModel flightProductCartModel,
                                                                               CheckoutAdvisoryMessages checkoutAdvisoryMessages,
                                                                               Context context) {
        Optional<SelectedItineraryModel> selectedItinerary = CollectionUtilities.firstElement(
                flightProductCartModel.getSelectedItineraryList());
        SelectedItineraryModel selectedItineraryModel = selectedItinerary.isPresent() ?
                selectedItinerary.get() : new SelectedItineraryModel();

        List<TripModel> tripModelList = selectedItineraryModel.getTripsList();
        List<Fare> fareList = selectedItineraryModel.getFareList();

        List<CheckoutFlightViewModel> viewModels = new ArrayList<>();

        CollectionUtilities.each(tripModel -> viewModels.add(new CheckoutFlightViewModel(flightProductCartModel,
                checkoutAdvisoryMessages, tripModel, fareList, context)), tripModelList);

        return viewModels;
    }

    /**
     * One card per reshop flight, in the order getFlights returns them.
     */
    public static List<CheckoutFlightViewModel> createCheckoutFlightViewModels(PurchaseAllReshop purchaseAllReshop,
                                                                               Context context) {

        List<CheckoutFlightViewModel> viewModels = new ArrayList<>();
        CollectionUtilities.each(purchaseAllReshopFlight ->
                viewModels.add(new CheckoutFlightViewModel(purchaseAllReshopFlight, context)),
                purchaseAllReshop.getFlights());

        return viewModels;
    }

    @Override
    public int dataBindingVariable() {
        return 115;
    }
}
