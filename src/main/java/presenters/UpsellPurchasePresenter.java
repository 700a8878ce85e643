package presenters;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.payment.InfoDialogPresenter;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseFlowChannel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.upsell.UpsellPurchaseResponse;
import com.cynorix.mobile.services.core.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsFacade;
import app.purchase.PurchaseConfirmationActivityView;
import app.upgrade.UpgradeTrackingData;
import handlers.DefaultClickHandler;
import itinerary.api.PnrApi;
import payment.pcr.builder.LegViewModelFactory;
import payment.pcr.builder.SeatAwareProductBuilder;

/**
 * Loads the confirmation of an upsell purchase. Given the purchase details, it keeps them for the
 * screen. Given only the purchase service's answer, it fetches the trip being paid for again, so
 * the new cabin and seats show, records the purchase for analytics and renders one leg per flight
 * with the upsell as each passenger's product. A failed fetch shows the screen's error.
 */
public class UpsellPurchasePresenter {

    private final PurchaseConfirmationActivityView view;
    private final ServiceFactory serviceFactory;
    private final String upsellType;
    private final ResourceHelper stringResolver;
    private final AnalyticsFacade analyticsFacade;
    private final PnrApi pnrApi;
    private UpsellPurchaseResponse purchaseResponse;
    private PurchaseDetailsViewModel purchaseDetails;

    /**
     * The info dialog belongs to the screen; nothing here shows it.
     */
    public UpsellPurchasePresenter(PurchaseConfirmationActivityView view, ServiceFactory serviceFactory, String upsellType,
                                   ResourceHelper stringResolver, AnalyticsFacade analyticsFacade,
                                   InfoDialogPresenter infoDialogPresenter, PnrApi pnrApi) {
        this.view = view;
        this.serviceFactory = serviceFactory;
        this.upsellType = upsellType;
        this.stringResolver = stringResolver;
        this.analyticsFacade = analyticsFacade;
        this.pnrApi = pnrApi;
    }

    public void setPurchaseResponse(UpsellPurchaseResponse purchaseResponse) {
        this.purchaseResponse = purchaseResponse;
    }

    public void setPurchaseDetails(PurchaseDetailsViewModel purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }

    /** The trip paid for is the one the payment was started from. */
    public void loadPurchaseConfirmation() {
        final String confirmationNumber = PaymentModel.getInstance().getConfirmationNumber();
        view.showProgressDialog();
        serviceFactory.fetchPnr(confirmationNumber, new StringResponseCallback() {
            @Override
            public void onSuccess(String body) {
                view.hideProgressDialog();
                GetPNRResponse pnrResponse = serviceFactory.getCachedPnr(confirmationNumber);
                if (pnrResponse == null) {
                    view.showError();
                    return;
                }
                analyticsFacade.trackCabinUpgradePurchase(new UpgradeTrackingData(pnrResponse, purchaseResponse));
                purchaseDetails = buildPurchaseDetails(pnrResponse);
                view.renderPurchaseConfirmation(purchaseDetails, new DefaultClickHandler());
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                view.hideProgressDialog();
                view.showError();
            }
        }, pnrApi);
    }

    private PurchaseDetailsViewModel buildPurchaseDetails(GetPNRResponse pnrResponse) {
        SeatAwareProductBuilder productBuilder = new SeatAwareProductBuilder(stringResolver);
        List<LegViewModel> legViewModels = new ArrayList<>();
        for (Flight flight : pnrResponse.getFlights()) {
            LegViewModel legViewModel = LegViewModelFactory.create(flight);
            legViewModel.addProduct(productBuilder.buildProduct(flight, pnrResponse, upsellType, false));
            legViewModels.add(legViewModel);
        }
        PurchaseDetailsViewModel details = new PurchaseDetailsViewModel(legViewModels, pnrResponse.getRecordLocator(), null, false);
        details.setChannel(PaymentModel.getInstance().isPointOfOriginCheckIn() ? PurchaseFlowChannel.ONLINE_CHECKIN : PurchaseFlowChannel.MY_TRIPS);
        return details;
    }

    /**
     * Fetches the trip of the confirmation again, so the child proximity (ZenroTra) advisory of its
     * cached copy reflects the new seats. The cache update is all that is needed; nothing is shown.
     */
    public void refreshZenroTra() {
        String confirmationNumber = purchaseDetails != null ? purchaseDetails.getConfirmationNumber()
                : PaymentModel.getInstance().getConfirmationNumber();
        if (confirmationNumber == null) {
            return;
        }
        serviceFactory.fetchPnr(confirmationNumber, new StringResponseCallback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
            }
        }, pnrApi);
    }
}
