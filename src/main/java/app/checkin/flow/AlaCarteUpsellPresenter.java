/*
 * Builds the list of upsell fare offers shown during check-in, and handles taps on those offers.
 * All offers come from the PNR's per-passenger upsell fares. When the PNR is eligible for the
 * generic banner, only the banner fare is shown. Otherwise every fare that is present is shown.
 * Each offer is priced per passenger and for the whole party. Choosing an offer opens the seat map
 * through the navigator and may record analytics for the fare's class change. onContinue just
 * hands control back to check-in.
 */
package app.checkin.flow;

import androidx.annotation.NonNull;

import app.checkin.callbacks.SeatMapCallbacks;
import com.cynorix.mobile.util.UpgradePromoOmniture;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.checkin.viewmodel.FareList;
import com.cynorix.mobile.android.checkin.viewmodel.UpsellViewModel;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.UpsellFaresPerPax;
import com.cynorix.mobile.services.bean.alacarte.UpsoldRoute;
import com.cynorix.mobile.services.bean.itineraries.ClassOfService;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import java.util.ArrayList;
import java.util.List;

public class AlaCarteUpsellPresenter {

    private final GetPNRResponse pnrResponse;
    private final UpgradePromoOmniture fareService;
    private final SeatMapCallbacks navigator;
    private UserSessionManager sessionManager;

    public AlaCarteUpsellPresenter(GetPNRResponse pnrResponse, SeatMapCallbacks navigator, UpgradePromoOmniture fareService, UserSessionManager userSessionManager) {
        this.pnrResponse = pnrResponse;
        this.navigator = navigator;
        this.fareService = fareService;
        this.sessionManager = userSessionManager;
    }

    @NonNull
    private UpsellViewModel toUpsellItem(AlaCarteUpsellFare upsellFare, boolean isLatestEarnOffer) {
        // parseDouble throws on a null or non-numeric fare string. For example, "120.50" with 3
        // passengers on the PNR gives 120.5 per person and 361.5 in total.
        double totalFare = Double.parseDouble(upsellFare.getTotalFare());
        double totalFareForAllPassengers = totalFare * pnrResponse.getPassengers().size();
        return new UpsellViewModel(upsellFare, totalFare, totalFareForAllPassengers, isLatestEarnOffer, sessionManager);
    }

    private String getClassDescription(AlaCarteUpsellFare upsellFare) {
        Optional<UpsoldRoute> upsellRouteOptional = upsellFare.getFirstUpsoldRoute();
        if (upsellRouteOptional.isPresent()) {
            UpsoldRoute upsellRoute = upsellRouteOptional.get();
            // Looks up the PNR's booked class on the first upsold route's origin and destination.
            // The method returns null when the fare has no upsold route or the PNR has no class
            // for that leg.
            Optional<ClassOfService> classOfServiceOptional = pnrResponse.getTripsResponse().getPnrDTO().getClassOfServiceForFlight(upsellRoute.getOrigin(), upsellRoute.getDestination());
            if (classOfServiceOptional.isPresent()) {
                ClassOfService classOfService = classOfServiceOptional.get();
                return classOfService.getDescription();
            }
        }
        return null;
    }

    public FareList buildViewModel() {
        PnrDTO pnrDTO = pnrResponse.getTripsResponse().getPnrDTO();
        List<UpsellViewModel> items = new ArrayList<>();

        UpsellFaresPerPax upsellFaresPerPax = pnrDTO.getUpsellFaresPerPax();
        // In the banner case the result holds at most one item, flagged as the latest earn offer.
        // In the other case items are flagged false, and absent options are skipped, so FareList
        // can be empty.
        if (pnrDTO.isGenericBannerEligible()) {
            Optional<AlaCarteUpsellFare> alaCarteUpsellFareOption = upsellFaresPerPax.getUpsellFareForGenericBanner();
            if (alaCarteUpsellFareOption.isPresent()) {
                AlaCarteUpsellFare upsellFare = alaCarteUpsellFareOption.get();
                items.add(toUpsellItem(upsellFare, true));
            }
        } else {
            // Iterates over a copy, so the fare list held by UpsellFaresPerPax is not iterated
            // directly.
            List<Optional<AlaCarteUpsellFare>> alaCarteUpsellFares = new ArrayList<>(upsellFaresPerPax.getUpsellFares());
            for (Optional<AlaCarteUpsellFare> alaCarteUpsellFareOption : alaCarteUpsellFares) {
                if (alaCarteUpsellFareOption.isPresent()) {
                    items.add(toUpsellItem(alaCarteUpsellFareOption.get(), false));
                }
            }
        }
        return new FareList(items);
    }

    public List<String> extractNames(List<UpsellViewModel> items) {
        List<String> names = new ArrayList<>();
        // Returns each item's promo image URL, in the same order as the input list.
        for (UpsellViewModel item : items) {
            names.add(item.getPromoImageUrl());
        }
        return names;
    }

    public void onContinue() {
        navigator.continueToCheckin();
    }

    public void onSeatMapSelected(UpsellViewModel item) {
        AlaCarteUpsellFare alaCarteUpsellFare = item.getFare();
        // Fares with an upsold route pass the fare to the seat map. Fares without one open the
        // seat map with only the item's channel.
        if (alaCarteUpsellFare.getFirstUpsoldRoute().isPresent()) {
            navigator.launchSeatMap(item.getSeatMapChannel(), alaCarteUpsellFare);
        } else {
            navigator.launchSeatMap(item.getSeatMapChannel());
        }

        // Tracking runs after navigation, and only when the PNR has a class for the upsold leg. It
        // pairs the fare's own class description with that booked class.
        String upsellClassDescription = getClassDescription(alaCarteUpsellFare);
        if (upsellClassDescription != null) {
            String classTypeDescription = alaCarteUpsellFare.getFareClassDescription();
            fareService.trackUpsellSelection(classTypeDescription, upsellClassDescription);
        }
    }
}
