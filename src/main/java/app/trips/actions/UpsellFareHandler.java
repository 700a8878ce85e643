/*
 * Shows an upsell fare only when the booking's current cabin on the upsold route can be found.
 * resolveClassDescription takes the fare's first upsold route and looks up the class of service
 * that the PNR has for that origin and destination. showUpsellFare passes that description, with
 * the fare's own class description, to the presenter.
 */
package app.trips.actions;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.UpsoldRoute;
import com.cynorix.mobile.services.bean.itineraries.ClassOfService;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import javax.annotation.Nullable;

import com.cynorix.mobile.util.UpgradePromoOmniture;

public class UpsellFareHandler 
{
    private UpgradePromoOmniture presenter;

    private @Nullable PnrDTO pnr;

    public UpsellFareHandler(UpgradePromoOmniture presenter, @Nullable PnrDTO pnr)
    {
        this.presenter = presenter;
        this.pnr = pnr;
    }

    /**
     * Returns null when the fare has no upsold route, no PNR was given, or the PNR has no class
     * for that origin and destination.
     */
    private String resolveClassDescription(AlaCarteUpsellFare fare)
    {
        Optional<UpsoldRoute> route = fare.getFirstUpsoldRoute();

        if (route.isPresent() && pnr != null)
        {
            UpsoldRoute res = route.get();
            Optional<ClassOfService> serviceClass = pnr.getClassOfServiceForFlight(res.getOrigin(), res.getDestination());

            if (serviceClass.isPresent())
            {
                return serviceClass.get().getDescription();
            }
        }
        return null;
    }

    public void showUpsellFare(AlaCarteUpsellFare upsellFare, String pnrId)
    {
        String condition = resolveClassDescription(upsellFare);

        // When no current class is found, nothing is shown.
        if (condition != null)
        {
            String fareClassDescription = upsellFare.getFareClassDescription();
            // The upsell fare's class goes first, then the PNR's current class, then the given PNR
            // id.
            presenter.showFareClass(fareClassDescription, condition, pnrId);
        }
    }
}
