package presenters;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.core.ServiceFactory;

import java.util.List;

import app.analytics.AnalyticsFacade;
import app.purchase.PurchaseConfirmationView;
import app.travel.UpgradeFlightSource;
import itinerary.api.PnrApi;
import payment.pcr.builder.PurchaseDetailsBuilder;
import payment.pcr.builder.SeatAwareProductBuilder;

/**
 * Loads the confirmation of a paid First Class upgrade: the trip is fetched again (so the new
 * seats show) and kept in the trips cache, then one leg per upgraded flight is built with the
 * upgrade's class as the product of each passenger, and the screen renders it. A failed fetch
 * shows the screen's error.
 */
public class EFirstUpgradePurchasePresenter {

    private final UpgradeFlightSource upgradeSource;
    private final PurchaseConfirmationView view;
    private final ServiceFactory serviceFactory;
    private final ResourceHelper stringResolver;
    private final AnalyticsFacade analyticsFacade;
    private final String upgradeClass;
    private final PnrApi pnrApi;

    public EFirstUpgradePurchasePresenter(UpgradeFlightSource upgradeSource, PurchaseConfirmationView view,
                                          ServiceFactory serviceFactory, ResourceHelper stringResolver,
                                          AnalyticsFacade analyticsFacade, String upgradeClass, PnrApi pnrApi) {
        this.upgradeSource = upgradeSource;
        this.view = view;
        this.serviceFactory = serviceFactory;
        this.stringResolver = stringResolver;
        this.analyticsFacade = analyticsFacade;
        this.upgradeClass = upgradeClass;
        this.pnrApi = pnrApi;
    }

    public void loadPurchaseConfirmation(List<Passenger> passengers, final String confirmationNumber) {
        view.showLoader();
        serviceFactory.fetchPnr(confirmationNumber, new StringResponseCallback() {
            @Override
            public void onSuccess(String body) {
                view.hideLoader();
                GetPNRResponse pnrResponse = serviceFactory.getCachedPnr(confirmationNumber);
                if (pnrResponse == null || upgradeSource == null) {
                    view.showError();
                    return;
                }
                PurchaseDetailsViewModel purchaseDetails = new PurchaseDetailsBuilder(pnrResponse, upgradeSource,
                        new SeatAwareProductBuilder(stringResolver), upgradeClass, false).build();
                view.renderPurchaseConfirmation(purchaseDetails);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                view.hideLoader();
                view.showError();
            }
        }, pnrApi);
    }
}
