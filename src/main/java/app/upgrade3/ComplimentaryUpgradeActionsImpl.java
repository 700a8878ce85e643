/*
 * Carries out upgrade-list actions. The flag setters write booleans onto the view model's selected
 * UpgradeFlightItem, while the launch and fallback methods only hand a MyTripsTrackingBuilder to
 * the AnalyticsFacade. requestUpgrade shows a progress dialog and runs the manager's upgrade call.
 * When that call emits, a trip refresh runs through ItineraryManager. An error at either stage is
 * resolved by NetworkErrorParser and sent to the view's single failure method.
 */
package app.upgrade3;

import app.analytics.AnalyticsFacade;
import app.tracking2.MyTripsTrackingBuilder;
import app.upgrade.view.UpgradeFlightItem;
import app.upgrade.view.UpgradeListViewModel;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeResponse;
import com.cynorix.mobile.services.manager.ComplimentaryUpgradeManager;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import io.reactivex.Observer;
import networkerror.NetworkErrorParser;
import okhttp3.ResponseBody;
import upgradeview.UpgradeRequestView;

public class ComplimentaryUpgradeActionsImpl implements ComplimentaryUpgradeActions {

    private UpgradeRequestView view;
    /**
     * Despite its name, this is the AnalyticsFacade, and it is used only for trackUpgradeSelection
     * and trackUpgradeFallback.
     */
    private AnalyticsFacade navigator;

    private ComplimentaryUpgradeManager upgradeRepository;

    private final ItineraryManager tripsRepository;

    public ComplimentaryUpgradeActionsImpl(UpgradeRequestView view, AnalyticsFacade navigator,
                                           ComplimentaryUpgradeManager upgradeRepository, ItineraryManager tripsRepository) {

        this.view = view;
        this.navigator = navigator;
        this.upgradeRepository = upgradeRepository;
        this.tripsRepository = tripsRepository;
    }

    @Override
    public void setSelected(UpgradeListViewModel viewModel, boolean isSelected) {
        // Selection is stored as the view model's enabled state.
        viewModel.setEnabled(isSelected);
    }

    @Override
    public void setPrimaryFlag(UpgradeListViewModel viewModel, boolean isPrimary) {
        // Each flag setter writes to getSelectedItem(), so an item must be selected first, or the
        // call throws NullPointerException. The primary flag sets the comfort-plus preference.
        viewModel.getSelectedItem().setComfortPlusPreferencesRequested(isPrimary);
    }

    @Override
    public void setSecondaryFlag(UpgradeListViewModel viewModel, boolean isSecondary) {
        UpgradeFlightItem selectedItem = viewModel.getSelectedItem();
        // The secondary flag sets the window preference.
        selectedItem.setWindowPreferenceRequested(isSecondary);
    }

    @Override
    public void setTertiaryFlag(UpgradeListViewModel viewModel, boolean isTertiary) {
        // The tertiary flag sets the middle preference.
        viewModel.getSelectedItem().setMiddlePreferenceRequested(isTertiary);
    }

    @Override
    public void launchUpgradeScreen(UpgradeListViewModel viewModel) {
        UpgradeFlightItem flight = viewModel.getSelectedItem();
        // Tracks with both the selected flight and the view model; no screen is opened here.
        MyTripsTrackingBuilder builder = new MyTripsTrackingBuilder(flight, viewModel);

        navigator.trackUpgradeSelection(builder);
    }

    @Override
    public void requestUpgrade(GetPNRResponse response, UpgradeListViewModel viewModel) {
        // Shown before subscribing, so it is already up while the upgrade call runs.
        view.showProgressDialog(ResourceIds3.processing);

        // The PNR response is handed to the observer, so its record locator is at hand when the
        // upgrade result arrives.
        this.upgradeRepository.requestComplimentaryUpgrade(response, viewModel)
                .subscribe(createUpgradeSearchObserver(response));

    }

    @Override
    public void setTypeFlag(UpgradeListViewModel viewModel, boolean isType) {
        // The type flag maps to setAisePreferenceRequested.
        viewModel.getSelectedItem().setAisePreferenceRequested(isType);
    }

    @Override
    public void setOptionalFlag(UpgradeListViewModel viewModel, boolean isOptional) {
        // The optional flag sets comfort-plus requested, which is separate from the comfort-plus
        // preference set by the primary flag.
        viewModel.getSelectedItem().setComfortPlusRequested(isOptional);
    }

    @Override
    public void openFallbackScreen(UpgradeFlightItem item) {
        // The one-argument builder carries only the item, with no view model.
        MyTripsTrackingBuilder builder = new MyTripsTrackingBuilder(item);
        navigator.trackUpgradeFallback(builder);
    }

    @Override
    public void setAlternateFlag(UpgradeListViewModel viewModel, boolean isAlternate) {
        // The alternate flag maps to setFirstBusinessRequested.
        viewModel.getSelectedItem().setFirstBusinessRequested(isAlternate);
    }


    /**
     * Any emitted body counts as success, and its contents are not read.
     */
    private ResponseObserver<ResponseBody> createUpgradeRequestObserver() {
        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable error) {
                view.onManageComplimentaryUpgradeFail(NetworkErrorParser.resolve(error));
            }

            @Override
            public void onNext(ResponseBody body) {
                view.onManageComplimentaryUpgradeRequestSuccess();
            }
        };
    }

    // After the upgrade is accepted, the trip is refreshed before success is reported.
    private Observer<ManageComplimentaryUpgradeResponse> createUpgradeSearchObserver(final GetPNRResponse pnrResponse){
        return new ResponseObserver<ManageComplimentaryUpgradeResponse>() {

            @Override
            public void onNext(ManageComplimentaryUpgradeResponse response) {
                // The refresh uses the record locator from the original PNR response, not data
                // from the upgrade response.
                tripsRepository.refreshPnrAndTrips(pnrResponse.getRecordLocator(), TripIdentifier.PNR);
                // getCurrentRequest is read only after refreshPnrAndTrips has been called, and
                // each result gets a new request observer.
                tripsRepository.getCurrentRequest().subscribe(createUpgradeRequestObserver());
            }

            @Override
            public void onError(Throwable error) {
                // After an error from the upgrade call, no refresh is started.
                view.onManageComplimentaryUpgradeFail(NetworkErrorParser.resolve(error));
            }
        };
    }
}
