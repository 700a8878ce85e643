/*
 * Shows upgrade offers for the checked-in passengers using CheckInManager's trip session, and
 * keeps track of which offer is selected. On confirm, the same price and upgrade flag go onto
 * every checked passenger, and one cart entry is added. The selected index and flight are then
 * stored in CheckInManager, and the screen finishes with a payNow result. Saved state carries only
 * the selected index, and restoring it rebuilds the page from the session.
 */
package app.checkin.flow;

import androidx.annotation.NonNull;

import app.cart.ActivityHelper;
import app.travel.UpgradeEligibility;
import app.travel.UpgradeFlightSource;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.CheckInView;
import com.cynorix.mobile.android.checkin.savedstate.EUpgradeInstanceState;
import com.cynorix.mobile.android.checkin.viewmodel.DefaultUpgradeViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.webview.CompareCabinsUrl;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.checkin.EUpgradePurchaseInfo;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EUpgradePresenter {

    private ActivityHelper cartService;
    private CheckInView view;
    private ResourceHelper configProvider;

    public EUpgradePresenter(CheckInView view, ResourceHelper configProvider, ActivityHelper cartService) {
        this.view = view;
        this.configProvider = configProvider;
        this.cartService = cartService;
    }

    @NonNull
    private Map<String, Boolean> payNowOptions() {
        // Result extras for the finishing screen, holding the single key payNow set to true.
        Map<String, Boolean> map = new HashMap<>();
        map.put("payNow", true);
        return map;
    }

    private void submitPurchase(DefaultUpgradeViewModel upgradeViewModel) {
        // The selected offer's flight supplies the price, the currency value taken from
        // getFlightCode, and the upgrade class.
        UpgradeFlightSource purchaseInfo = upgradeViewModel.getSelectedItem().getFlight();

        Double purchasePrice = purchaseInfo.getAmount();
        CartDTO cartDTO = new CartDTO();
        List<Passenger> passengerList = CheckInManager.getInstance().getCheckedPassengers();
        // Every checked passenger gets the same price and is marked as upgraded. The cart price is
        // String.valueOf of the Double, so 150.0 becomes "150.0" and a null amount becomes "null".
        for (Passenger passenger : passengerList) {
            EUpgradePurchaseInfo upgradePurchaseInfo = new EUpgradePurchaseInfo();
            upgradePurchaseInfo.setPrice(purchasePrice);
            upgradePurchaseInfo.setCurrency(purchaseInfo.getFlightCode());
            passenger.seteUpgradePurchaseInfo(upgradePurchaseInfo);
            passenger.setHasEUpgrade(true);
        }
        cartDTO.setPricePerPassenger(String.valueOf(purchasePrice));
        cartDTO.setTransactionId(CheckInManager.getInstance().getBoardingGate());
        cartDTO.setPassengers(passengerList);
        cartDTO.setPaymentRequestType(307);
        cartDTO.setEUpgradeClass(purchaseInfo.getUpgradeClass());
        // The cart receives a one-element list holding the whole party.
        cartService.addToCart(Collections.singletonList(cartDTO));
    }

    private void renderPage(int selectedPassenger) {
        UpgradeEligibility tripSession = CheckInManager.getInstance().getTripSession();
        DefaultUpgradeViewModel upgradeViewModel = new DefaultUpgradeViewModel(tripSession,
                CheckInManager.getInstance().getCheckedPassengers(),
                configProvider,
                selectedPassenger
        );

        view.render(upgradeViewModel);
    }

    public void onIndexSelected(DefaultUpgradeViewModel upgradeViewModel, int index) {
        upgradeViewModel.setSelectedIndex(index);
        view.updateTotalPrice();
    }

    public EUpgradeInstanceState saveState(DefaultUpgradeViewModel upgradeViewModel) {
        EUpgradeInstanceState instanceState = new EUpgradeInstanceState();
        instanceState.setSelectedIndex(upgradeViewModel.getSelectedIndex());
        return instanceState;
    }

    public void renderInitialPage() {
        // The initial selection comes from the passenger index stored in CheckInManager.
        renderPage(CheckInManager.getInstance().getPassengerIndex());
    }

    public void restoreState(EUpgradeInstanceState instanceState) {
        renderPage(instanceState.getSelectedIndex());
    }

    public void confirmPurchase(DefaultUpgradeViewModel upgradeViewModel) {
        // The cart is updated before the session values are written and before the screen
        // finishes.
        submitPurchase(upgradeViewModel);

        Map<String, Boolean> resultOptions = payNowOptions();
        CheckInManager checkInSession = CheckInManager.getInstance();
        checkInSession.setPassengerIndex(upgradeViewModel.getSelectedIndex());
        checkInSession.setSeatMap(upgradeViewModel.getSelectedItem().getFlight());

        view.finishWithResult(resultOptions, 20000);
    }

    public void showCabins2(DefaultUpgradeViewModel upgradeViewModel, String cabinTypeDesc) {
        // Builds showCabins('<names>','<match>') from the string forms of getItemNames and
        // findItemByCabin. The result runs against the compare-cabins page.
        String javaScript = "showCabins('" + upgradeViewModel.getItemNames() + "','" + upgradeViewModel.findItemByCabin(cabinTypeDesc) + "')";
        view.renderVisualMerchandising(javaScript, CompareCabinsUrl.compareCabinsUrl);
    }
}
