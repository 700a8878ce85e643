/*
 * Turns one itinerary, its PNR and its trip into what the flight details screen shows: header and
 * body text, IROP text and flags, button visibilities, the seat button label and a URL-encoded
 * POST body for trip extras. The constructor reads UMNR and rebook eligibility from the PNR once,
 * so every flag built on them reflects the PNR as it was at construction. Visibility fields are
 * protected defaults that subclasses overwrite in their own constructors after calling super. IROP
 * flight lookups all go through IropHelper.findFirstIropFlight.
 */
package com.cynorix.mobile.android.itineraries.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Transformer;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.irop.util.IropSearchUtil;
import app.rennoria.IropHelper;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripComponentViewDetail;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FlightDetailsBaseViewModel {

    /**
     * Used for the partner itinerary lookup and buy-back eligibility, besides the two flags copied
     * from it below.
     */
    private final PnrInfo pnrModel;

    /**
     * Cached at construction; gates rebooking messages, check-in options and the UMNR chicklet.
     */
    private final boolean isUMNR;
    private final boolean isRebookEligible;
    private final ItineraryInfo itinerary;
    private final StringResolver stringResolver;
    private final TripInfo trip;
    private final Resources resources;
    private final List<String> forbiddenCountryCodes = Arrays.asList("CN", "HK", "MO", "TW");

    /**
     * Defaults; FlightDetailsViewModel sets seat selection to VISIBLE and upgrade/standby to GONE,
     * while track-my-bags stays GONE unless a subclass changes it.
     */
    protected int trackMyBagsButtonVisibility = View.GONE;
    protected int seatSelectionButtonVisibility = View.GONE;
    protected int upgradeStandByButtonVisibility = View.VISIBLE;

    /**
     * pnrModel and stringResolver are dereferenced here, so both must be non-null.
     */
    public FlightDetailsBaseViewModel(ItineraryInfo itinerary, PnrInfo pnrModel, TripInfo trip, StringResolver stringResolver) {
        this.pnrModel = pnrModel;
        isUMNR = pnrModel.isUmnrEligible();
        isRebookEligible = pnrModel.isRebookEligible();
        this.itinerary = itinerary;
        this.stringResolver = stringResolver;
        this.trip = trip;
        resources = stringResolver.getResources();
    }

    /**
     * Uses the partner itinerary found through the PNR, taking the flight number and origin code
     * of its first IROP flight and that itinerary's departure time in system format; returns ""
     * when there is no partner itinerary or it holds no IROP flight.
     */
    public String getKeepConfirmDescriptionText() {
        ItineraryInfo originalItinerary = pnrModel.findPartnerItinerary(itinerary);
        if (originalItinerary == null) {
            return "";
        }

        // The cast needs getFlights() to return an ArrayList at runtime; any other List type
        // throws ClassCastException.
        Flight firstFlight = IropHelper.findFirstIropFlight((ArrayList<Flight>) originalItinerary.getFlights());
        if (firstFlight == null) {
            return "";
        }

        return DeltaApplication.getAppContext().getString(
                R.string.irop_keep_confirm_desciption,
                getFlightNumberFor(firstFlight),
                firstFlight.getOrigin().getCode(),
                DeltaAndroidDateTimeUtils.getSystemFormattedTime(originalItinerary.getDepartureDate())
        );
    }

    /**
     * The header comes from the itinerary's legacy body text, while getBodyHTML uses its legacy
     * footer text.
     */
    public String getHeaderText() {
        return itinerary.getBodyLegacy(resources, trip);
    }

    private String getFlightNumberFor(final Flight flight) {
        if (flight == null) {
            return "";
        }

        // Stays empty when the airline or its code is missing, and is passed to the format that
        // way.
        String airlineCode = "";
        if (flight.getAirline() != null && flight.getAirline().getCode() != null) {
            airlineCode = flight.getAirline().getCode();
        }
        final String flightNumber = flight.getFlightNo();
        return DeltaApplication.getAppContext().getString(R.string.boarding_status_flight_number_format, airlineCode, flightNumber);
    }

    /**
     * For protected IROP the search runs on the original itinerary held by the IropSearchUtil
     * singleton, not on this one; otherwise this itinerary's flights are copied into a new
     * ArrayList and searched. Absent when no IROP flight is found.
     */
    private Optional<Flight> getIROPedFlight() {
        if (itinerary.isProtectedIrop()) {
            return Optional.fromNullable(IropHelper.findFirstIropFlight(IropSearchUtil.getInstance().getOriginalIropItinerary()
                    .getFlights()));
        }
        return Optional.fromNullable(IropHelper.findFirstIropFlight(new ArrayList<Flight>() {
            {
                addAll(itinerary.getFlights());
            }
        }));
    }

    /**
     * Airline code and flight number are joined with no separator, e.g. code "AB" and number "123"
     * give "AB123", or "123" with no airline; returns null when there is no IROP flight.
     */
    public String getIropFlightNumber() {
        return getIROPedFlight()
                .map(new Transformer<Flight, String>() {
                    @Override
                    public String apply(Flight iropFlight) {
                        return (iropFlight.getAirline() != null ? iropFlight.getAirline().getCode() : "") + iropFlight.getFlightNo();
                    }
                }, null);
    }

    public String getBodyHTML() {
        return itinerary.getFooterLegacy(resources, trip);
    }

    /**
     * This and shouldShowSeeSuggestedFlights can never both be true, since one requires protected
     * IROP and the other forbids it.
     */
    public boolean shouldShowFindAlternateFlightsHeader() {
        return !isUMNR && !itinerary.isProtectedIrop() && !itinerary.isCleaned() && isRebookEligible;
    }

    public boolean shouldShowSeeSuggestedFlights() {
        return !isUMNR && itinerary.isProtectedIrop() && isRebookEligible;
    }

    /**
     * getIropType() must be non-null here.
     */
    public boolean shouldHideButtons() {
        return itinerary.getIropType().equals("CXLD") || itinerary.isProtectedIrop();
    }

    /**
     * Shown for cleaned or protected IROP, but only for non-UMNR, rebook-eligible PNRs.
     */
    public boolean shouldShowAdditionalChargeMessage() {
        return !isUMNR && (itinerary.isCleaned() || itinerary.isProtectedIrop()) && isRebookEligible;
    }

    public boolean shouldHideCheckinOptions() {
        return isUMNR;
    }

    public boolean showUMNRChicklet() {
        return isUMNR;
    }

    public int getTrackMyBagsButtonVisibility() {
        return trackMyBagsButtonVisibility;
    }

    public int getSeatSelectionButtonVisibility() {
        return seatSelectionButtonVisibility;
    }

    /**
     * Feature flags are checked on each call, not cached, so this and the other FeatureChecker
     * methods follow the current configuration.
     */
    public int getRefundVisibility(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.REFUND) ? View.VISIBLE : View.GONE;
    }

    public int getTripExtrasButtonVisibility(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.TRIP_EXTRAS) ? View.VISIBLE : View.GONE;
    }

    public int getUpgradeStandbyListButtonVisibility() {
        return upgradeStandByButtonVisibility;
    }

    /**
     * Form-style body of confirmation number, passenger names and the extras cross-sell type,
     * each URL-encoded.
     */
    public String getPostParams() {
        return String.format("confirmationNo=%s&firstName=%s&lastName=%s&crossSellType=%s",
                encodeParam(trip.getIdentifier()),
                encodeParam(trip.getFirstName()),
                encodeParam(trip.getLastName()),
                encodeParam(stringResolver.getString(TripComponentViewDetail.EXTRAS.getCrossSellType())));
    }

    /**
     * A null value stays null. UTF-8 is a charset every Java platform must support, so the catch
     * only wraps a checked exception; URLEncoder turns spaces into '+', e.g. "Mary Ann" becomes
     * "Mary+Ann".
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean shouldDisplayIropRelatedData() {
        return itinerary.isIrop();
    }

    /**
     * Requires both environment toggles "alc" and "seat_buy_back" plus the PNR's buy-back
     * eligibility.
     */
    public boolean isSeatBuyBackApplicable() {
        return DeltaApplication.environmentsManager.isToggleOn("alc") && DeltaApplication.environmentsManager
                .isToggleOn("seat_buy_back") && pnrModel.isBuyBackEligible();
    }

    public int getChangeTripLinkVisibility(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.CHANGE_TRIP) ? View.VISIBLE : View.GONE;
    }

    public boolean isReceiptsApplicable(FeatureChecker featureChecker) {
        return featureChecker.isFeatureEnabled(Feature.RECEIPTS_LINK);
    }

    public String getSeatButtonText() {
        return shouldShowPurchaseSeats()
                ? stringResolver.getString(R.string.purchase_seat)
                : stringResolver.getString(R.string.seat_selection_caps);
    }

    /**
     * Returns true for an empty flight list.
     */
    private boolean seatAssignedForAllFlights() {
        for (Flight flight : itinerary.getFlights()) {
            if (!flight.isSeatAssigned()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for an empty flight list.
     */
    private boolean seatMapEligibleForAllFlights() {
        for (Flight flight : itinerary.getFlights()) {
            if (!flight.isSeatMapEligible()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only if buy-back applies, at least one flight lacks a seat and at least one flight is
     * not seat-map eligible; e.g. flight A seated and eligible, flight B unseated and ineligible
     * gives true, while an empty flight list gives false.
     */
    public boolean shouldShowPurchaseSeats() {
        return isSeatBuyBackApplicable() && !seatAssignedForAllFlights() && !seatMapEligibleForAllFlights();
    }
}
