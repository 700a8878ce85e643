/*
 * Drives the upgrade request screen. start either shows a progress dialog while the trip record is
 * still being requested, or builds the list view model from the cached record and binds it, along
 * with the adapter and this presenter, into the activity binding. onLoadResult is the callback for
 * that pending request; on success it calls start again with the stored or a new factory. The
 * check-box handlers and confirmUpgrade all act on upgradeListModel, which is assigned only in
 * loadUpgradeRequest, and each ends with notifyChange so the bound views refresh. A missing record
 * or a null view model shows a load error dialog instead of binding.
 */
package app.upgrade4;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import app.databinding.ActivityBinding;

import app.upgrade.factory.UpgradeRequestFactory;

import app.trips.cache.TripsStore;

import app.upgrade.view.UpgradeListViewModel;

import app.upgrade3.ComplimentaryUpgradeActions;

import upgradeview.UpgradeRequestView;

public class UpgradeRequestPresenter {
    private final String itineraryId;
    private final String firstName;
    private final String lastName;
    private UpgradeRequestFactory upgradeRequestFactory;
    private ComplimentaryUpgradeActions complimentaryUpgradeActions;
    private UpgradeRequestView upgradeRequestView;
    private UpgradeRequestListAdapter upgradeRequestListAdapter;
    private ActivityBinding binder;
    private UpgradeListViewModel upgradeListModel;
    private TripsStore pnrRepository;
    private GetPNRResponse pnr;
    private DeltaApplication application;

    public UpgradeRequestPresenter(
            TripsStore pnrRepository,
            UpgradeRequestView upgradeRequestView,
            ActivityBinding binder,
            ComplimentaryUpgradeActions complimentaryUpgradeActions,
            UpgradeRequestListAdapter upgradeRequestListAdapter,
            DeltaApplication application,
            String itineraryId,
            String firstName,
            String lastName) {
        this.pnrRepository = pnrRepository;
        this.upgradeRequestView = upgradeRequestView;
        this.binder = binder;
        this.complimentaryUpgradeActions = complimentaryUpgradeActions;
        this.upgradeRequestListAdapter = upgradeRequestListAdapter;
        this.application = application;
        this.itineraryId = itineraryId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    private void loadUpgradeRequest() {
        // A null cached record and a null view model both end in the same error dialog and leave
        // the screen unbound.
        pnr = pnrRepository.getCachedPnr(itineraryId);

        if (pnr == null) {
            showLoadError();
            return;
        }
        upgradeListModel = upgradeRequestFactory.createViewModel(pnr, firstName, lastName);
        if(upgradeListModel == null){
            showLoadError();
            return;
        }
        // The adapter receives the model before the binding does, so the list draws from the same
        // model the binding observes.
        upgradeRequestListAdapter.setUpgradeRequestViewModel(upgradeListModel);
        binder.bindListAdapter(upgradeRequestListAdapter);
        binder.bindViewModel(upgradeListModel);
        binder.bindPresenter(this);
        // The spinner background follows the icon resource given by the model.
        upgradeRequestView.setSpinnerBackgroundResource(upgradeListModel.getIconRes());
    }

    private void showLoadError(){
        upgradeRequestView.showErrorAlertDialog(application.getString(ResourceIds3.upgradeRequestLoadError));
    }

    public void start(UpgradeRequestFactory upgradeRequestFactory) {
        // The factory is stored before the branch so that onLoadResult can reuse it once the
        // pending request finishes.
        this.upgradeRequestFactory = upgradeRequestFactory;
        // while the trip is still being refreshed, wait for the load result instead of reading the cache
        if (application.getItineraryManager().isPnrAlreadyRequested(itineraryId, TripIdentifier.PNR)) {
            upgradeRequestView.showProgressDialog(MiriVikResIds.progressMessage);
        } else {
            loadUpgradeRequest();
        }
    }

    public void setUpgradeChecked(boolean selected) {
        // Precondition: a model must be loaded. Until loadUpgradeRequest succeeds,
        // upgradeListModel is null.
        complimentaryUpgradeActions.setSelected(upgradeListModel, selected);
        upgradeListModel.notifyChange();
    }

    public void setWaitlistChecked(boolean optional) {
        // Each handler forwards its boolean to one flag setter on ComplimentaryUpgradeActions, and
        // the handler name and the flag name differ; the waitlist handler, for example, sets the
        // optional flag.
        complimentaryUpgradeActions.setOptionalFlag(upgradeListModel, optional);
        upgradeListModel.notifyChange();
    }

    public void setCancelChecked(boolean primary) {
        complimentaryUpgradeActions.setPrimaryFlag(upgradeListModel, primary);
        upgradeListModel.notifyChange();
    }

    public void setSeatChecked(boolean type) {
        complimentaryUpgradeActions.setTypeFlag(upgradeListModel, type);
        upgradeListModel.notifyChange();
    }

    public void setAcceptanceChecked(boolean tertiary) {
        complimentaryUpgradeActions.setTertiaryFlag(upgradeListModel, tertiary);
        upgradeListModel.notifyChange();
    }

    public void setRefundChecked(boolean secondary) {
        complimentaryUpgradeActions.setSecondaryFlag(upgradeListModel, secondary);
        upgradeListModel.notifyChange();
    }

    public void setDowngradeChecked(boolean alternate) {
        complimentaryUpgradeActions.setAlternateFlag(upgradeListModel, alternate);
        upgradeListModel.notifyChange();
    }

    public void onLoadResult(boolean success, String errorMessage) {
        if (!success) {
            upgradeRequestView.showErrorAlertDialog(errorMessage);
        } else {
            // A default factory is created when the result arrives before start has stored one.
            if (upgradeRequestFactory == null) {
                upgradeRequestFactory = new UpgradeRequestFactory();
            }
            start(upgradeRequestFactory);
        }
    }

    public void confirmUpgrade() {
        // Expanded is set first, so even the early return below leaves the list expanded.
        upgradeListModel.setExpanded(true);
        // When the bsoc feature is on and the selected item is already submitted, the method only
        // refreshes the view and does not request the upgrade again.
        if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc")
                && upgradeListModel.getSelectedItem().isRequestSubmitted()) {
            upgradeListModel.notifyChange();
            return;
        }
        if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc")) {
            complimentaryUpgradeActions.launchUpgradeScreen(upgradeListModel);
        } else {
            complimentaryUpgradeActions.openFallbackScreen(upgradeListModel.getSelectedItem());
        }

        // This call runs whichever screen was opened, in both feature states, and uses the record
        // read when the screen loaded.
        complimentaryUpgradeActions.requestUpgrade(pnr, upgradeListModel);
        upgradeListModel.notifyChange();
    }
}
