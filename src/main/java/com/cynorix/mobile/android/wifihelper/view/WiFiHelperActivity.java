/*
 * Shows the screen for setting up airline Wi-Fi, binding a WiFiHelperViewModel to the layout and
 * handing the actual network configuration to an injected WifiSetupHelper. Setup, skip, done and
 * URL clicks arrive through the WiFiHelperView methods implemented here. Configuration outcomes
 * come back through WifiConfigListener and switch the screen to its success or error state.
 * trackingState records which state is showing, so back and button analytics events carry it.
 */
package com.cynorix.mobile.android.wifihelper.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import viewmodel.WiFiHelperViewModel;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.wifihelper.model.Ssid;

import app.analytics.AnalyticsFacade;
import app.databinding.WiFiHelperBinding;

import preferences.SharedPreferenceStore;

import app.wifisetup.WifiConfigListener;
import app.wifisetup.WifiSetupHelper;

import views.WiFiHelperView;

import java.util.List;

/**
 * Enables user to manually configure airline Wi-Fi network on their devices
 */
public class WiFiHelperActivity extends HiltWiFiHelperActivity implements WiFiHelperView, WifiConfigListener {

    private WiFiHelperViewModel viewModel;
    private WiFiHelperBinding activityWifiHelperBinding;
    private String trackingState;

    private AnalyticsFacade omniture;

    /**
     * Set by WiFiHelperActivityMembersInjector during super.onCreate, so it is null in the
     * constructor and usable from onCreate onward. It must stay non-private for that injector to
     * write it.
     */
    WifiSetupHelper wifiConfigManager;

    ActivityResultLauncher<Intent> activityResultLauncher;

    private void handleWifiHelperErrorFlow() {
        viewModel.setShowError(true);
        viewModel.setShowSuccess(false);
        // invalidateAll followed by executePendingBindings rebinds every view immediately instead
        // of on the next frame, so the error state is visible as soon as this returns.
        activityWifiHelperBinding.invalidateAll();
        activityWifiHelperBinding.executePendingBindings();
        trackingState = "Configure Wi-Fi: We\u2019re Sorry";
        omniture.trackSetupError();
    }

    private void handleWifiHelperSuccessFlow() {
        viewModel.setShowSuccess(true);
        viewModel.setShowError(false);
        activityWifiHelperBinding.invalidateAll();
        activityWifiHelperBinding.executePendingBindings();
        trackingState = "Configure Wi-Fi: Complete";
        omniture.trackSetupComplete();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * True only with fine location permission granted. The permission is checked first, so
     * isAutoConfigureAvailable (the airline networks are in range) is never called without it.
     */
    public boolean checkIfNetworkConfigMatches() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                wifiConfigManager.isAutoConfigureAvailable();

    }

    @Override
    public void doneClick() {
        omniture.trackDoneClick();
        finish();
    }

    @Override
    public void onBackPressed() {
        // This comparison works only while the literal matches the one set in
        // handleWifiHelperSuccessFlow. Any other state, such as setup or the error screen, goes to
        // trackBackClick with its name.
        if (trackingState.equals("Configure Wi-Fi: Complete")) {
            omniture.trackBackFromComplete();
        } else {
            omniture.trackBackClick(trackingState);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationError() {
        handleWifiHelperErrorFlow();
    }

    @Override
    public void onConfigurationSuccess() {
        handleWifiHelperSuccessFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWifiHelperBinding =
                DataBindingUtil.setContentView(this, LayoutResourceIds.activity_wifi_helper);
        TextView termsAndConditions = (TextView) activityWifiHelperBinding.getRoot().findViewById(AppResourceIds.terms_and_conditions);
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        viewModel = new WiFiHelperViewModel(this, this);
        activityWifiHelperBinding.setViewModel(viewModel);
        SharedPreferenceStore sharedPreferenceStore = SharedPreferenceStore.getInstance(this);

        trackingState = "Configure Wi-Fi: Setup";
        wifiConfigManager.setListener(this);
        omniture = new AnalyticsFacade(this);
        omniture.trackSetupScreen();
        omniture.trackScreenLoad();
        // Registered during onCreate because result launchers must be registered before the
        // activity is started. Only the result code is forwarded to WifiSetupHelper.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            wifiConfigManager.onActivityResult(result.getResultCode());
        });

        // Shows the success state at launch when a save was recorded earlier and the permission
        // and network check passes. This must come after omniture is created, since the success
        // flow sends an event through it.
        if (sharedPreferenceStore.getBoolean("wifi_save_button_clicked", false) && checkIfNetworkConfigMatches()) {
            handleWifiHelperSuccessFlow();
        }
        // Clears the badge flag on every launch, whatever the outcome.
        sharedPreferenceStore.putBoolean("wifi_helper_badge", false);
    }

    @Override
    public void openUrl(String url) {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
        omniture.trackOpenUrl();
    }

    @Override
    public void setupWifiClicked(List<Ssid> ssids) {
        // The click is tracked only when startConfiguration returns true.
        if (wifiConfigManager.startConfiguration(activityResultLauncher))
            omniture.trackSetupWifiClick(trackingState);
    }

    @Override
    public void skipSetupClick() {
        omniture.trackSkipSetupClick(trackingState);
        finish();
    }
}
