/*
 * Assembles the purchase details view model. For each upgrade flight it finds the matching PNR
 * flight by origin and destination codes, makes a leg view model, and attaches one product built
 * by the shared product builder. The result carries the PNR record locator, with the mini PNR left
 * null and the failure flag false.
 */
package payment.pcr.builder;

import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.services.bean.checkin.EUpgradeFlightData;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import java.util.ArrayList;
import java.util.List;

import app.travel.UpgradeFlightSource;

public class PurchaseDetailsBuilder {

    private final String productLabel;
    private ProductViewModelBuilder productBuilder;
    private GetPNRResponse pnrResponse;
    private UpgradeFlightSource upgradeSource;
    private final boolean omitSeats;

    public PurchaseDetailsBuilder(GetPNRResponse pnrResponse, UpgradeFlightSource upgradeSource, ProductViewModelBuilder productBuilder, String productLabel, boolean omitSeats) {
        this.upgradeSource = upgradeSource;
        this.pnrResponse = pnrResponse;
        this.productBuilder = productBuilder;
        this.productLabel = productLabel;
        this.omitSeats = omitSeats;
    }

    private LegViewModel buildLeg(EUpgradeFlightData flightData) {
        // The PNR lookup uses only the upgrade flight's origin and destination airport codes.
        Flight sourceFlight = pnrResponse.getFlightByOriginAndDestination(flightData.getOriginAirport().getCode(), flightData.getDestAirport().getCode());
        LegViewModel legViewModel = LegViewModelFactory.create(sourceFlight);
        legViewModel.addProduct(productBuilder.buildProduct(sourceFlight, pnrResponse, productLabel, omitSeats));
        return legViewModel;
    }

    public PurchaseDetailsViewModel build() {
        List<LegViewModel> legViewModels = new ArrayList<>();

        // Legs keep the order of the upgrade source's flights.
        for (EUpgradeFlightData flightData : upgradeSource.getFlights()) {
            LegViewModel legViewModel = buildLeg(flightData);
            legViewModels.add(legViewModel);
        }

        String confNoPnr = pnrResponse.getRecordLocator();
        String miniPnr = null;
        boolean upgradeFailed = false;
        return new PurchaseDetailsViewModel(legViewModels, confNoPnr, miniPnr, upgradeFailed);
    }

}
