/*
 * Shows on-board update entries, passed in the launching intent, as a vertical list. While
 * resumed, the activity also listens on the local broadcast bus for the "com.cynorix.dialog"
 * action, whose "options" extra is a JSON string. The name "search_results_expired_dialog" raises
 * a results-expired modal unless a progress indicator is showing. The modal reports taps back
 * through onDialogButtonClicked, which calls script functions on the app's JS bridge service:
 * button 0 refreshes results and button 1 starts a new flight search.
 */
package com.cynorix.mobile.android.booking.seatmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.JsObject;
import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.legacy.flightsearch.DialogClickHandler;
import com.cynorix.mobile.android.booking.flightsearch.FlightSearchModal;
import com.cynorix.mobile.android.booking.flightsearch.model.DialogButtonModel;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.DialogViewModel;
import com.cynorix.mobile.android.booking.seatmap.adapter.OnBoardUpdatesAdapter;
import com.cynorix.mobile.android.booking.seatmap.services.model.OnBoardUpdateModel;

import ColorResources.BaseModuleThemeIds;

import logging.Logger2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardUpdatesActivity extends BaseActivity implements DialogClickHandler {
    private List<OnBoardUpdateModel> onBoardUpdateModelList;
    private static final String REFRESH_RESULTS = "refresh_results";
    private static final String SEARCH_RESULTS_EXPIRED_DIALOG = "search_results_expired_dialog";
    private static final String REQUEST_KEY_NAME = "name";
    private static final String OPTIONS = "options";
    /**
     * The modal currently or last shown, kept so that a later broadcast can dismiss it before
     * another one is shown.
     */
    private FlightSearchModal flightSearchModal;
    /**
     * A single receiver instance, so the register in onResume and the unregisters in onPause and
     * onDestroy all refer to the same object.
     */
    private final BroadcastReceiver receiver = new NotificationBroadcastReceiver();

    private class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.cynorix.dialog".equals(intent.getAction())) {
                String dialog = intent.getStringExtra(OPTIONS);
                if (dialog != null) {
                    handleDialog(dialog);
                }
            }
        }

        /**
         * Invalid JSON is logged and dropped, and optString gives an empty string for a missing
         * name, which matches no dialog. The previous modal is dismissed for every parsed message,
         * even when nothing new is then shown, for example while a progress indicator is visible.
         */
        private void handleDialog(String dialogString) {
            try {
                JSONObject jObject = new JSONObject(dialogString);
                String name = StringUtils2.normalize(jObject.optString(REQUEST_KEY_NAME));
                dismissPreviousModal();
                if (!CustomProgress.isShowing()) {
                    showDialog(name);
                }

            } catch (JSONException e) {
                Logger2.logError(TAG, e);
            }

        }

        private void dismissPreviousModal() {
            if (null != flightSearchModal) {
                DialogHelper.dismissDialog(flightSearchModal);
            }
        }

        /**
         * Only the results-expired name is handled; any other name shows nothing.
         */
        private void showDialog(String name) {
            if (SEARCH_RESULTS_EXPIRED_DIALOG.equals(name)) {
                DialogViewModel dialogViewModel = getResultsExpiredDialogViewModel();
                showFlightSearchModal(dialogViewModel);
            }
        }

        /**
         * Passes the activity twice: once as the modal's context and once as its click handler,
         * which is how button taps reach onDialogButtonClicked.
         */
        private void showFlightSearchModal(DialogViewModel dialogModel) {
            flightSearchModal = new FlightSearchModal(OnBoardUpdatesActivity.this, BaseModuleThemeIds.dialogTheme, OnBoardUpdatesActivity.this, dialogModel, Optional.<JsObject>absent());
            flightSearchModal.show();
        }

        private DialogViewModel getResultsExpiredDialogViewModel() {
            // The 0 and 1 here are the same values onDialogButtonClicked branches on, so the two
            // places must be changed together.
            DialogButtonModel model = new DialogButtonModel(0, 1, ResourceIds3.resultsExpiredFirstButton, ResourceIds3.resultsExpiredSecondButton);
            return new DialogViewModel(ResourceIds3.resultsExpiredTitle, getResources().getString(ResourceIds3.resultsExpiredMessage), model);
        }
    }

    public OnBoardUpdatesActivity() {
    }

    private void renderOnBoardUpdates() {
        RecyclerView recyclerView = findViewById(AppResourceIds.onBoardUpdatesList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter mAdapter = new OnBoardUpdatesAdapter(onBoardUpdateModelList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityOnBoardUpdates);
        // Without this extra, no adapter is set and the list field stays null.
        if (getIntent().hasExtra(SeatMapBaseActivity.EXTRAS_ON_BOARD_UPDATE_LIST)) {
            onBoardUpdateModelList = getIntent().getParcelableArrayListExtra(SeatMapBaseActivity.EXTRAS_ON_BOARD_UPDATE_LIST);
            renderOnBoardUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    private  RhinoService getRhino() {
        return ((DeltaApplication) getApplication()).getRhino(this);
    }

    @Override
    public void onDialogButtonClicked(Optional<JsObject> optionalOptionsObject, int buttonId) {
        // 0 refreshes the results and 1 starts a new flight search through the bridge; any other
        // id does nothing.
        if (buttonId == 0) {
            getRhino().callJsFunction(REFRESH_RESULTS);
        } else if (buttonId == 1) {
            getRhino().callJsFunction("delta.startFlightSearch");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so dialog broadcasts sent while the activity is paused or
        // stopped are not received.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver((receiver), new IntentFilter("com.cynorix.dialog"));
    }
}
