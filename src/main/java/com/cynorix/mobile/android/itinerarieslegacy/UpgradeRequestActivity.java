/*
 * Screen for requesting a complimentary upgrade on one flight segment. onCreate reads the PNR,
 * segment ID and flight number from the Intent, wires an UpgradeRequestPresenter with the trips
 * store, binding, upgrade actions and list adapter, and starts it. The presenter then drives this
 * class through the UpgradeRequestView callbacks. PNR refresh results are handed back to the
 * presenter, and each request outcome dismisses the loader and then either finishes the activity
 * or shows an error.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsFacade;
import app.databinding.ActivityBinding;
import app.trips.cache.TripsStore;
import upgradeview.UpgradeRequestView;
import app.upgrade3.ComplimentaryUpgradeActionsImpl;
import app.upgrade4.UpgradeRequestPresenter;
import app.upgrade.factory.UpgradeRequestFactory;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.manager.ComplimentaryUpgradeManager;

public class UpgradeRequestActivity extends InjectedItineraryBaseActivity implements UpgradeRequestView {

    private UpgradeRequestPresenter upgradeRequestPresenter;
    private ActivityBinding binding;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_request);
        // Missing extras come back as null and are passed to the presenter unchanged.
        String pnr = getIntent().getStringExtra("com.cynorix.mobile.android.pnr");
        String segmentId = getIntent().getStringExtra("com.cynorix.mobile.android.segmentId");
        String flightNumber = getIntent().getStringExtra("com.cynorix.mobile.android.flightNumber");
        // The actions combine analytics, a ComplimentaryUpgradeManager for this context and the
        // shared ItineraryManager.
        ComplimentaryUpgradeActionsImpl actionsRepository = new ComplimentaryUpgradeActionsImpl(this, new AnalyticsFacade(getApplication()), ComplimentaryUpgradeManager.create(this), DeltaApplication.getInstance().getItineraryManager());
        UpgradeRequestListAdapter rvAdapter = new UpgradeRequestListAdapter(this);
        // The field is set only here, and onPNRRefreshComplete relies on it, so it must be
        // assigned before that callback arrives.
        upgradeRequestPresenter = new UpgradeRequestPresenter(TripsStore.create(this), this, binding, actionsRepository, rvAdapter, DeltaApplication.getInstance(), pnr, segmentId, flightNumber);
        upgradeRequestPresenter.start(new UpgradeRequestFactory());
    }

    @Override
    public void onManageComplimentaryUpgradeFail(Optional<NetworkError> clientError) {
        hideLoader();
        // A network error produces the dialog built from ErrorResponse; without one, a fixed
        // failure message is shown whose OK button finishes the activity.
        if (clientError.isPresent()) {
            showErrorDialog(ErrorResponse.createErrorResponse(clientError.get(), getResources()));
        } else {
            showErrorAlertDialog(getString(R.string.j_request_upgrade_request_failed_response));
        }
    }

    @Override
    public void onManageComplimentaryUpgradeRequestSuccess() {
        hideLoader();
        // Success closes the screen after the progress dialog is dismissed.
        finish();
    }

    @Override
    protected void onPNRRefreshComplete(boolean hasError, String recordLocatorCode) {
        upgradeRequestPresenter.onLoadResult(hasError, recordLocatorCode);
    }

    @Override
    public void setSpinnerBackgroundResource(int resId) {
        // Looks up the dropdown from the binding root on every call.
        binding.getRoot().findViewById(R.id.upgrade_dropdown).setBackgroundResource(resId);
    }

    @Override
    protected boolean shouldRefreshPNR() {
        // Always true, so this screen opts into the base class's PNR refresh hook.
        return true;
    }

    @Override
    public void showErrorAlertDialog(String message) {
        // Title and button both come from resources; pressing OK finishes the activity.
        DialogHelper.showMessageDialog(this, message, getString(actionbartoolbar.R.string.error_title),
                R.string.ok, v -> finish() );
    }

    public void showErrorDialog(ErrorResponse response) {
        DeltaAndroidUIUtils.showErrorDialog(this, response);
    }

    @Override
    protected void showLoader() {
        // Uses the generic loading string from the mirivik resources.
        showProgressDialog(com.cynorix.mobile.android.mirivik.R.string.loading);
    }

    @Override
    public void showProgressDialog(@StringRes int loadingMessageResId) {
        CustomProgress.show(this, getString(loadingMessageResId), false);
    }
}
