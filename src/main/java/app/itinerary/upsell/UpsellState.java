/*
 * Holds the upsell display state for one PNR response: eligibility flags, fare, currency, record
 * locator, first passenger and the promo lists shown to the user. Two static factories build it
 * through fromResponse. create fills the promo lists from the per-passenger upsell fares, and
 * createForUpsell attaches an UpsellInfo with its fare display. The canBuy methods combine the
 * eligibility flags with the purchase status of any attached UpsellInfo.
 */
package app.itinerary.upsell;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.upsell.UpsellFareDisplay;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.UpsellFaresPerPax;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import java.util.ArrayList;
import java.util.List;

import promo.ListItemModel;
import promo.UpsellPromo;

public class UpsellState {

    private Resources resources;
    private String recordLocator;
    private String segmentId;
    private boolean upsellEligible;
    private boolean comfortPlusEligible;
    private boolean ecEligible;
    private boolean genericBannerEligible;
    private String totalFare;
    private String classDescription;
    private String currencyCode;
    private UpsellFareDisplay upsellHandler;
    private UpsellFareDisplay secondaryHandler;
    private UpsellInfo upsellInfo;
    private UpsellInfo secondaryUpsellInfo;
    private List<UpsellPromo> upsellItems = new ArrayList<>();
    private List<ListItemModel> upsellCards = new ArrayList<>();
    private Passenger passenger;

    /**
     * Requires both the flight list and the first flight's class-of-service list to have an entry.
     */
    private static String getFirstClassDescription(GetPNRResponse pnrResponse) {
        return pnrResponse.getFlights().get(0).getClassesOfService().get(0).getDescription();
    }

    /**
     * Returns null for a null response. With a generic banner, only the featured fare is added to
     * both lists, flagged true; otherwise each present fare is added, flagged false, e.g. fares
     * [A, absent, B] add A and B to each list. A null fares object leaves both lists empty.
     */
    public static UpsellState create(GetPNRResponse pnrResponse, Resources resources) {
        if (null == pnrResponse) {
            return null;
        }
        PnrDTO pnrDTO = pnrResponse.getTripsResponse().getPnrDTO();
        UpsellState upsellState = fromResponse(pnrResponse);
        upsellState.resources = resources;
        UpsellFaresPerPax upsellFaresPerPax = pnrDTO.getUpsellFaresPerPax();
        if (null != upsellFaresPerPax) {
            if (upsellState.genericBannerEligible) {
                Optional<AlaCarteUpsellFare> featuredFare = upsellFaresPerPax.getUpsellFareForGenericBanner();
                if (featuredFare.isPresent()) {
                    // Each list gets its own UpsellPromo instance for the same fare.
                    upsellState.upsellItems.add(new UpsellPromo(featuredFare.get(), true, resources));
                    upsellState.upsellCards.add(new UpsellPromo(featuredFare.get(), true, resources));
                }
            } else {
                List<Optional<AlaCarteUpsellFare>> fareList = new ArrayList<>(upsellFaresPerPax.getUpsellFares());
                for (Optional<AlaCarteUpsellFare> upsellFare : fareList) {
                    if (upsellFare.isPresent()) {
                        AlaCarteUpsellFare baseFare = upsellFare.get();
                        upsellState.upsellItems.add(new UpsellPromo(baseFare, false, resources));
                        upsellState.upsellCards.add(new UpsellPromo(baseFare, false, resources));
                    }
                }
            }
        }
        return upsellState;
    }

    public static UpsellState createForUpsell(GetPNRResponse pnrResponse, UpsellInfo upsellInfo) {
        if (pnrResponse != null) {
            UpsellState upsellState = fromResponse(pnrResponse);
            // The UpsellInfo, class description and handler are set only when the PNR is upsell
            // eligible and upsellInfo is non-null; otherwise they stay null.
            if (upsellState.upsellEligible) {
                if (upsellInfo != null) {
                    upsellState.upsellInfo = upsellInfo;
                    upsellState.classDescription = getFirstClassDescription(pnrResponse);
                    upsellState.upsellHandler = new UpsellFareDisplay(upsellInfo);
                }
            }
            return upsellState;
        }
        return null;
    }

    @NonNull
    private static UpsellState fromResponse(GetPNRResponse pnrResponse) {
        PnrDTO pnrDTO = pnrResponse.getTripsResponse().getPnrDTO();
        UpsellState upsellState = new UpsellState();
        upsellState.comfortPlusEligible = pnrDTO.isDeltaComfortPlusUpsellEligible();
        upsellState.upsellEligible = pnrDTO.isUpsellEligible();
        // A missing total fare becomes an empty string.
        upsellState.totalFare = null != pnrDTO.getTotalFare() ? pnrDTO.getTotalFare().getTotalFare() : "";
        upsellState.recordLocator = pnrResponse.getRecordLocator();
        upsellState.ecEligible = pnrDTO.isECEligible();
        upsellState.genericBannerEligible = pnrDTO.isGenericBannerEligible();
        upsellState.passenger = CollectionHelpers.firstOrNull(pnrResponse.getPassengers());
        if (upsellState.ecEligible) {
            // Filled only for ecEligible PNRs, from the first flight of the first itinerary;
            // otherwise segmentId stays null.
            upsellState.segmentId = CollectionHelpers.firstOrNull(CollectionHelpers.firstOrNull(pnrResponse.getItineraries()).getFlights()).getSegmentId();
        }
        // Falls back to "USD" when the trips response or its currency code is null.
        upsellState.currencyCode = hasCurrency(pnrResponse) ? pnrResponse.getTripsResponse().getCurrencyCode() : "USD";
        return upsellState;
    }

    private static boolean hasCurrency(GetPNRResponse pnrResponse) {
        return pnrResponse.getTripsResponse() != null && pnrResponse.getTripsResponse().getCurrencyCode() != null;
    }

    private boolean hasPurchasedUpsell() {
        // False when no UpsellInfo is attached.
        return getUpsellInfo() != null && getUpsellInfo().isUpsellPurchased();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getClassDescription() {
        return classDescription;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public String getSegmentId() {
        return segmentId;
    }

    /**
     * The lists are returned as held, so callers' changes are seen by this state; the setters
     * replace the lists outright.
     */
    public List<ListItemModel> getUpsellCards() {
        return upsellCards;
    }

    public List<UpsellPromo> getUpsellItems() {
        return upsellItems;
    }

    public UpsellInfo getSecondaryUpsellInfo() {
        return secondaryUpsellInfo;
    }

    public UpsellInfo getUpsellInfo() {
        return upsellInfo;
    }

    public boolean canBuyComfortPlus() {
        // With a secondary UpsellInfo, the purchase is allowed only if neither it nor the primary
        // UpsellInfo is purchased; without one, eligibility alone decides and the primary purchase
        // is not checked.
        if (null != secondaryUpsellInfo) {
            return comfortPlusEligible && !(secondaryUpsellInfo.isUpsellPurchased() || hasPurchasedUpsell());
        }
        return comfortPlusEligible;
    }

    public boolean canBuyEc() {
        // canBuyEc and canBuyUpsell follow the same pattern: with no UpsellInfo, eligibility alone
        // decides; with one, a purchased upsell blocks the sale.
        if (null != getUpsellInfo()) {
            return ecEligible && !getUpsellInfo().isUpsellPurchased();
        }
        return ecEligible;
    }

    public boolean canBuyUpsell() {
        if (getUpsellInfo() != null) {
            return upsellEligible && !getUpsellInfo().isUpsellPurchased();
        }
        return upsellEligible;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public UpsellFareDisplay getSecondaryHandler() {
        return secondaryHandler;
    }

    public UpsellFareDisplay getUpsellHandler() {
        return upsellHandler;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setUpsellCards(List<ListItemModel> upsellCards) {
        this.upsellCards = upsellCards;
    }

    public void setUpsellItems(List<UpsellPromo> upsellItems) {
        this.upsellItems = upsellItems;
    }
}
