/*
 * Lets the user request a complimentary upgrade for one flight segment of a booked trip. The
 * confirmation number, segment id and flight number come from intent extras and are handed, with
 * the trip cache, data binding, upgrade actions and list adapter, to an UpgradeRequestPresenter
 * that fills the view. The presenter reports progress, success and failure back through the
 * UpgradeRequestView methods here. Because shouldRefreshPNR returns true, the base activity
 * refreshes the trip, and the outcome is forwarded to the presenter through onPNRRefreshComplete.
 */
package com.cynorix.mobile.android.itineraries;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.databinding.UpgradeRequestActivityBinding;
import com.cynorix.mobile.android.itineraries.view.UpgradeRequestView;
import com.cynorix.mobile.android.requestupgrade.actions.UpgradeRequestActionsImpl;
import com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter;
import com.cynorix.mobile.android.requestupgrade.modelmapper.PnrToUpgradeViewModelMapper;
import com.cynorix.mobile.android.requestupgrade.presenters.UpgradeRequestPresenter;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.manager.ManageComplimentaryUpgradeManager;
import com.cynorix.mobile.util.tracking.Omniture;

public class UpgradeRequestActivity extends ItineraryBaseActivity implements UpgradeRequestView {

    private UpgradeRequestActivityBinding binding;
    private UpgradeRequestPresenter upgradeRequestPresenter;

    @Override
    public void showProgressDialog(int resId) {
        // Not cancellable by the user; it stays until hideLoader removes it.
        CustomProgress.showProgressDialog(this, getString(resId), false);
    }

    @Override
    public void showErrorDialog(ErrorResponse errorResponse) {
        DeltaAndroidUIUtils.showDialogForError(this, errorResponse);
    }

    @Override
    public void showErrorAlertDialog(String message) {
        // Pressing OK closes the activity, so the user does not stay on an upgrade screen that
        // failed.
        DialogUtils.showCustomAlertDialog(this, message, getString(R.string.default_error_title), R.string.ok,
            action -> UpgradeRequestActivity.this.finish());
    }

    @Override
    public void setSpinnerBackgroundResource(int backgroundId) {
        binding.flightSelectionDropdown.setBackgroundResource(backgroundId);
    }

    @Override
    public void onManageComplimentaryUpgradeRequestSuccess() {
        hideLoader();
        // A successful request closes the screen after the loader is removed.
        finish();
    }

    @Override
    public void onManageComplimentaryUpgradeFail(Optional<NetworkError> optionalError) {
        hideLoader();
        // A known network error is turned into an error response for the detailed error dialog;
        // without one, the generic technical-difficulty message is shown and OK closes the screen.
        if (optionalError.isPresent()) {
            showErrorDialog(ErrorResponse.createErrorResponse(optionalError.get(), getResources()));
        } else {
            showErrorAlertDialog(getString(R.string.tech_diff_error));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_request);
        String confirmationNumber = getIntent().getStringExtra("com.cynorix.mobile.android.pnr");
        String segmentId = getIntent().getStringExtra("com.cynorix.mobile.android.segmentId");
        String flightNumber = getIntent().getStringExtra("com.cynorix.mobile.android.flightNumber");

        UpgradeRequestActionsImpl upgradeActions = new UpgradeRequestActionsImpl(this, new Omniture(this.getApplication()), ManageComplimentaryUpgradeManager.create(this),
            DeltaApplication.getInstance().getItineraryManager());
        UpgradeRequestListAdapter adapter = new UpgradeRequestListAdapter(this);
        upgradeRequestPresenter = new UpgradeRequestPresenter(TripsStore.create(this), this, binding,
            upgradeActions, adapter, (DeltaApplication)getApplication(), confirmationNumber, segmentId, flightNumber);
        // The presenter maps the cached trip to view models with this mapper to fill the flight
        // dropdown and list.
        upgradeRequestPresenter.initializeView(new PnrToUpgradeViewModelMapper());
    }

    @Override
    protected void showLoader() {
        // Shows the trip refresh message while a load runs.
        showProgressDialog(R.string.refresh_trip);
    }

    @Override
    public void hideLoader() {
        CustomProgress.removeProgressDialog();
    }

    @Override
    protected void onPNRRefreshComplete(boolean isSuccess, String errorMessage) {
        upgradeRequestPresenter.onPNRRefreshComplete(isSuccess, errorMessage);
    }

    @Override
    protected boolean shouldRefreshPNR() {
        // Always true, so the base activity refreshes the trip whenever it checks, and the result
        // arrives in onPNRRefreshComplete.
        return true;
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }
}
