/*
 * Derives string values for upgrade-purchase tracking from a PNR response and an upsell purchase
 * response. The constructor stores both and keeps the first and last itineraries. Date and
 * day-count getters read the outbound departure and the last arrival. buildUpgradeEvent joins
 * cabin, trip type and airport codes with the fare and passenger count. Most getters dereference
 * the stored objects without null checks.
 */
package app.upgrade;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.itineraries.ClassOfService;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.TripType;
import com.cynorix.mobile.services.bean.upsell.UpsellPurchaseResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UpgradeTrackingData {

    private String
            cachedValue;

    private GetPNRResponse pnr;
    private UpsellPurchaseResponse upsellResponse;
    private Itinerary outboundItinerary;
    private Itinerary lastItinerary;

    public UpgradeTrackingData(GetPNRResponse pnr, UpsellPurchaseResponse upsellResponse){
        this.pnr = pnr;
        this.upsellResponse = upsellResponse;
        // With one itinerary both fields hold it. An empty list leaves both null, and the date and
        // airport getters then throw.
        this.outboundItinerary = CollectionUtils2.firstOrNull(pnr.getItineraries());
        this.lastItinerary = CollectionUtils2.lastOrNull(pnr.getItineraries());
    }

    private String getArrivalDateTime(){
        return lastItinerary.getArrivalDateTimeString();
    }

    private String getCabinClass() {
        // Only the first class of service of the first flight of the first itinerary decides the
        // cabin; later legs are ignored.
        ClassOfService classOfService = pnr.getItineraries().get(0).getFlights()
                .get(0).getClassesOfService().get(0);
        String classOfServiceDescription = classOfService.getDescription();
        // Description is checked before code, case-insensitively: "upper" gives "fc" even with
        // code "W", a "W" code with any other description gives "cp", and everything else gives
        // "bc".
        if (classOfServiceDescription.equalsIgnoreCase("First") || classOfServiceDescription.equalsIgnoreCase("Upper"))
        {
            return "fc";
        }
        if (classOfService.getCode().equalsIgnoreCase("W"))
        {
            return "cp";
        }
        return "bc";
    }

    private String daysBetween(Calendar startDate, Calendar endDate){
        int numOfDays = DateFormatter.daysBetweenCalendars(startDate, endDate);
        // Zero days becomes "same day"; any other count, such as 3, becomes "3", with the sign as
        // DateFormatter returns it.
        return numOfDays == 0 ? "same day" : String.valueOf(numOfDays);
    }

    private String getDepartureDateTime(){
        return outboundItinerary.getDepartureDateTimeString();
    }

    private String formatDate(String date){
        // Input must match the pattern with a literal T. The time is dropped on output, leaving
        // only month, day and year.
        Calendar dateCal = DateFormatter.parseCalendar(date, "yyyy-MM-dd'T'HH:mm:ss");

        return DateFormatter.formatDatePattern(dateCal.getTime(), "MM/dd/yyyy");
    }

    private String getTripTypeName() {
        String tripTypeName;
        // ROUND_TRIP and any value not listed fall to the default and report "roundtrip".
        switch (pnr.getTripType()) {
            case SINGLE_TRIP:
                tripTypeName = "oneway";
                break;

            case MULTICITY_TRIP:
                tripTypeName = "multicity";
                break;

            default:
                tripTypeName = "roundtrip";
                break;
        }

        return tripTypeName;
    }

    public String getPaymentType() {

        // The table is rebuilt on each call and matched by exact, case-sensitive description:
        // "VISA" gives "cc:visa", while "Visa" or an unlisted description gives just "cc:".
        Map<String, String> acceptedCreditCardType = new HashMap<>();
        acceptedCreditCardType.put("American Express", "amex");
        acceptedCreditCardType.put("VISA", "visa");
        acceptedCreditCardType.put("MasterCard", "mastercard");
        acceptedCreditCardType.put("Discover", "discover");
        acceptedCreditCardType.put("Diners Club", "diners club");
        acceptedCreditCardType.put("UATP", "uatp");
        acceptedCreditCardType.put("Japan Credit Bureau", "jcb");
        String cardType = acceptedCreditCardType.get(upsellResponse.getPaymentInfo().getCreditCardDesc());
        return !InputValidator.isNullOrEmpty(cardType) ? "cc:" + cardType : "cc:";
    }

    public String getCurrency(){
        return upsellResponse.getCurrencyCode();
    }

    public String getDaysUntilDeparture(){
        return daysBetween(DateFormatter.parseCalendar(getDepartureDateTime(), "yyyy-MM-dd'T'HH:mm:ss"),
                Calendar.getInstance());
    }

    public  String getDestinationCode(){

        // A round trip reports where the outbound itinerary ends; other trip types report where
        // the last itinerary ends.
        Itinerary itinerary = isRoundTrip() ? outboundItinerary : lastItinerary;
        return itinerary.getDestination().getCode();
    }

    public String getOriginCode(){
        return outboundItinerary.getOrigin().getCode();
    }

    public String getArrivalDate(){
        return formatDate(getArrivalDateTime());
    }

    public String getDepartureDate(){
        return formatDate(getDepartureDateTime());
    }

    public String buildUpgradeEvent(){

        // Cabin "fc", round trip AAA to BBB, fare 500 and 2 passengers give
        // "upgrade-fc:roundtrip-AAA-BBB;;;;event75=500|event76=2", wrapped in literal double
        // quotes. The count comes from the upsell response, not the PNR passenger list.
        return String.format("\"upgrade-%s:%s-%s-%s;;;;event75=%s|event76=%s\"",
                getCabinClass(), getTripTypeName(), getOriginCode(), getDestinationCode(), upsellResponse.getTotalFare(),
                upsellResponse.getPaxCount());
    }

    public String getPassengerCount(){
        return String.valueOf(pnr.getPassengers().size());
    }

    public String getPaymentCity(){
        return upsellResponse.getPaymentInfo().getCityName();
    }

    public String getPaymentCountry(){
        return upsellResponse.getPaymentInfo().getCountryCode();
    }

    public String getCachedValue() {
        return cachedValue;
    }

    public String getLoyaltyProgram(){
        return "skymiles";
    }

    public String getTripLengthDays(){
        // The last arrival is the start and the outbound departure is the end, so a trip that
        // returns on its departure day gives "same day".
        return daysBetween(DateFormatter.parseCalendar(getArrivalDateTime(), "yyyy-MM-dd'T'HH:mm:ss"),
                DateFormatter.parseCalendar(getDepartureDateTime(), "yyyy-MM-dd'T'HH:mm:ss"));
    }

    public boolean isRoundTrip(){
        return pnr.getTripType() == TripType.ROUND_TRIP;
    }
}
