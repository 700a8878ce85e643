package fares;

import androidx.annotation.Nullable;

import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.UpsoldRoute;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import java.util.List;

/**
 * Looks up a trip's upsell offer in its PNR: the fare offered, the route (segment) it is offered
 * on and the product (fare brand) sold. Each is null when the PNR carries none.
 */
public final class UpsellFareLookup {

    private UpsellFareLookup() {
    }

    @Nullable
    public static AlaCarteUpsellFare findUpsellFare(@Nullable PnrDTO pnrDTO) {
        return UpsellFareExtractor.extractFare(pnrDTO);
    }

    /** The first segment the upsell fare covers. */
    @Nullable
    public static UpsoldRoute findUpsellOffer(@Nullable PnrDTO pnrDTO) {
        AlaCarteUpsellFare fare = findUpsellFare(pnrDTO);
        return fare == null ? null : fare.getFirstUpsoldRoute().orNull();
    }

    /** The fare brand of the offered cabin. */
    @Nullable
    public static String findUpsellProduct(@Nullable PnrDTO pnrDTO) {
        AlaCarteUpsellFare fare = findUpsellFare(pnrDTO);
        if (fare == null || fare.getBrandIds() == null) {
            return null;
        }
        List<String> brandIds = fare.getBrandIds().getBrandId();
        return brandIds == null || brandIds.isEmpty() ? null : brandIds.get(0);
    }
}
