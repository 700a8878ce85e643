/*
 * Shows a settings screen where the user turns notifications and location access on or off. When
 * the application's environments manager reports isProductionEnv(), it also shows developer
 * controls: choosing a server environment and region track, overriding endpoint hosts, storing
 * Wi-Fi credentials and wiping private data. onCreateView builds the helper objects, finds the
 * controls, wires the developer buttons, fills in the version label and both spinners, then
 * restores the two toggles from their stored strings. A choice in either spinner goes through
 * updateSelectedEnvironmentByPosition, which writes an environment label and region code into
 * shared fields. updateEnvironmentDetails then pushes those into the injected ToggleManager,
 * rebuilds domains, refreshes the endpoint fields and persists the choice.
 */
package com.cynorix.mobile.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.dorlefen.DorleFen;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.commons.environment.RegionEnvironment;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseComposeActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.settings.TogglesSettingActivity;
import com.cynorix.mobile.android.settings.autofillcustomization.AutofillCustomizationActivity;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.fcm.FcmTokenHandler;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.analytics.AnalyticsFacade;
import app.checkin.notify.CheckInNotificationSyncFactory;
import app.trips.cache.DatabaseHelper;
import app.checkin.storage.GcmDeviceIdStore;
import app.di.ApiClientConfig;
import logging.Logger2;
import mockserver.MockServerInitializer;
import app.navigation2.HomeActivityLauncher;
import app.banners.NetUtils;
import app.location.NotificationPermissionController;
import preferences.SharedPreferenceStore;
import app.push.PushNotificationHelper;
import strings.StringIds;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;

/**
 * Most state lives in fields that the spinner listeners and the update methods share, so the order
 * of calls in setEnvironmentSettings matters. The developer views are only wired when
 * isProductionEnv() is true; in every other case their buttons keep no click handler and their
 * labels keep the default font.
 */
public class CustomerSettingsFragment extends Hilt_CustomerSettingsFragment {
    /**
     * Intent extra key that carries previousKey to TogglesSettingActivity when its button is
     * pressed.
     */
    public static final String EXTRA_PREVIOUS_KEY = "PreviousKey";
    private static final String TAG = CustomerSettingsFragment.class.getSimpleName();
    /**
     * The four short region codes that updateActiveInactiveTrack returns and isAkaalbRegion
     * accepts; any other code is saved as "".
     */
    private static final String A_WEST_REGION = "aw";
    private static final String B_WEST_REGION = "bw";
    private static final String A_EAST_REGION = "ae";
    private static final String C_EAST_REGION = "ce";
    private static final String AUTOMATION = "automation";
    /**
     * Track index used when the stored environment has neither an API value nor a URL value.
     */
    private static final int BASE_CONFIG = 0;
    /**
     * Only used as MINIMUM_TRACK_LIST_SIZE - 1, which is 0: the first track, selected whenever the
     * environment spinner changes.
     */
    private static final int MINIMUM_TRACK_LIST_SIZE = 1;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 11;
    private ToggleButton notificationToggleButton;
    private ToggleButton locationAccessToggleButton;
    private LocationNotificationPrefs customerSettingsRepository;
    private GcmDeviceIdStore fcmRepository;
    private NotificationReceiverToggler customerSettingsService;
    private EditTextControl automationEndpointIP;
    private EditTextControl v3EndpointIP;
    private EditTextControl aclEndpointIP;
    private EditTextControl webServerIp;
    private MockServerInitializer mockServerInitializer;
    private Button automationEndpointIPButton;
    private Button v3EndpointIPButton;
    private Button aclEndpointIPButton;
    private Button webServerIpButton;
    private Button privateDataClearButton;
    private Button amexSessionIdButton;
    private Button autofillCustomizationButton;
    private Button wifiConfigdButton;
    private EditTextControl amexSessionId;
    private EditTextControl wifiConfigSsid;
    private EditTextControl wifiConfigPassword;
    private Spinner tracksSpinner;
    /**
     * Region code of the chosen track. It starts as "" and is sent to setRegionTrack and saved on
     * each updateEnvironmentDetails call.
     */
    private String currentSelectedRegionTrack = "";
    /**
     * Label passed to clearOverride. It is either the plain server name or the server name plus a
     * track suffix; see updateSelectedEnvironmentByPosition.
     */
    private String currentEnvironmentSelected;
    /**
     * Server name shown in the environment spinner. It is also the base of
     * currentEnvironmentSelected and the key used to look up its region list.
     */
    private String currentServerSelected;
    @Inject
    UserSessionManager sessionManager;
    @Inject
    ToggleManager environmentsManager;
    @Inject
    ApiClientConfig domainInitializer;
    @Inject
    Biometric biometric;
    @Inject
    SharedPreferenceStore sharedPref;
    private Button jsHotReloadIpButton;
    private EditTextControl jsHotReloadIp;
    /**
     * Environment key the manager held before the latest update. It is refreshed at the top of
     * updateEnvironmentDetails and handed to TogglesSettingActivity.
     */
    private String previousKey;


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three helpers are built here, before initializeUIControls and setEnvironmentSettings
        // run, because both the listeners and the toggle restore below read them.
        View inflatedView = inflater.inflate(R.layout.customer_settings, container, false);
        final FragmentActivity activity = getActivity();
        getActivity().setTitle(getString(StringIds.settingsTitle));
        new AnalyticsFacade(activity.getApplication()).initialize();
        fcmRepository = new GcmDeviceIdStore(activity);
        customerSettingsRepository = new LocationNotificationPrefs(activity);
        customerSettingsService = new NotificationReceiverToggler(activity.getApplicationContext());
        mockServerInitializer = new MockServerInitializer();

        initializeUIControls(inflatedView);
        TextView versionTextView = inflatedView.findViewById(R.id.versionText);
        setOnClickListeners();

        // The package version name is written first, because setEnvironmentSettings later appends
        // to this label. If the lookup fails, only the log entry is made and the append still
        // happens.
        try {
            versionTextView.setText(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Logger2.logException(TAG, nameNotFoundException, Log.ERROR);
        }

        setEnvironmentSettings(inflatedView, activity, versionTextView);

        // Stored settings are strings. Only "true" in any letter case checks a toggle; any other
        // value, including null, leaves it at its layout default.
        if ("true".equalsIgnoreCase(customerSettingsRepository.getNotificationsSetting())) {
            notificationToggleButton.setChecked(true);
        }

        if ("true".equalsIgnoreCase(customerSettingsRepository.getLocationSetting())) {
            locationAccessToggleButton.setChecked(true);
        }

        setFonts(inflatedView);

        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification listener is attached here rather than in initializeUIControls. Building
        // it calls requireActivity() and uses appPermissionChecker, so the fragment must be
        // attached to its activity first.
        updateTopBar();

        notificationToggleButton.setOnClickListener(notificationToggleListener());
    }

    private void initializeUIControls(View inflatedView) {
        locationAccessToggleButton = inflatedView.findViewById(R.id.locationAccessToggle);
        // The location toggle gets its listener as soon as it is found; the notification toggle
        // gets its listener later, in onViewCreated.
        locationAccessToggleButton.setOnClickListener(locationAccessToggleListener());
        notificationToggleButton = inflatedView.findViewById(R.id.notificationToggle);
        automationEndpointIP = inflatedView.findViewById(R.id.automationEndpointIp);
        automationEndpointIPButton = inflatedView.findViewById(R.id.automationEndpointIpButton);
        v3EndpointIP = inflatedView.findViewById(R.id.v3EndpointIp);
        v3EndpointIPButton = inflatedView.findViewById(R.id.v3EndpointIpButton);
        jsHotReloadIp = inflatedView.findViewById(R.id.jsHotReloadIp);
        jsHotReloadIpButton = inflatedView.findViewById(R.id.jsHotReloadIpButton);
        aclEndpointIP = inflatedView.findViewById(R.id.aclEndpointIp);
        aclEndpointIPButton = inflatedView.findViewById(R.id.aclEndpointIpButton);
        webServerIp = inflatedView.findViewById(R.id.webServerIp);
        webServerIpButton = inflatedView.findViewById(R.id.webServerIpButton);
        privateDataClearButton = inflatedView.findViewById(R.id.privateDataClear);
        amexSessionId = inflatedView.findViewById(R.id.amexSessionId);
        amexSessionIdButton = inflatedView.findViewById(R.id.amexSessionIdButton);
        wifiConfigSsid = inflatedView.findViewById(R.id.wifiConfigSsid);
        wifiConfigPassword = inflatedView.findViewById(R.id.wifiConfigPassword);
        wifiConfigdButton = inflatedView.findViewById(R.id.wifiConfigButton);
        autofillCustomizationButton = inflatedView.findViewById(R.id.autofillCustomization);
    }

    private void setOnClickListeners() {
        // Each developer button handler depends on this check; if it returns false, tapping those
        // buttons does nothing.
        if (DeltaApplication.getEnvironmentsManager().isProductionEnv()) {
            automationEndpointIPButton.setOnClickListener(getAutomationIpOnClickListener());
            v3EndpointIPButton.setOnClickListener(getv3IpOnClickListener());
            jsHotReloadIpButton.setOnClickListener(getJsHotReloadIpOnClickListener());
            aclEndpointIPButton.setOnClickListener(getACLIPOnClickListener());
            webServerIpButton.setOnClickListener(getWebServerIpOnClickListener());
            privateDataClearButton.setOnClickListener(getPrivateDataClearedListener());
            amexSessionIdButton.setOnClickListener(getAmexSessionIdOnClickListener());
            autofillCustomizationButton.setOnClickListener(getAutofillCustomizationClickListener());
            wifiConfigdButton.setOnClickListener(wifiConfigurationOnClickListener());
        }
    }

    private void setFonts(View inflatedView) {
        FontHelper.applyFont(notificationToggleButton);
        FontHelper.applyFont(locationAccessToggleButton);
        FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.settingsLabel));
        FontHelper.applyAltFont((TextView) inflatedView.findViewById(R.id.locationDescription));
        FontHelper.applyAltFont((TextView) inflatedView.findViewById(R.id.notificationDescription));
        FontHelper.applyAltFont((TextView) inflatedView.findViewById(R.id.environmentLabel));

        FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.versionText));
        // These labels exist only in the developer section, so they are styled only when the same
        // isProductionEnv() check passes.
        if (DeltaApplication.getEnvironmentsManager().isProductionEnv()) {
            FontHelper.applyFont(privateDataClearButton);
            FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.privateDataLabel));
            FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.amexLabel));
            FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.automationLabel));
            FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.jsHotReloadLabel));
            FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.aclLabel));
            FontHelper.applyFont((TextView) inflatedView.findViewById(R.id.webServerLabel));
        }
    }

    private void setEnvironmentSettings(View inflatedView, final FragmentActivity activity, TextView versionTextView) {
        if (DeltaApplication.getEnvironmentsManager().isProductionEnv()) {
            // Appends the letter b and the environment label string to whatever version text is
            // already shown.
            versionTextView.append("b" + getString(R.string.environmentLabel));
            DeltaAndroidUIUtils.setViewVisibility(inflatedView.findViewById(R.id.environmentContainer), View.VISIBLE);
            final Spinner environmentSpinner = inflatedView.findViewById(R.id.environmentSpinner);

            // Snapshot of the current environment. Its stored value gives the server name; its API
            // and URL values give the saved track index.
            previousKey = environmentsManager.getEnvironment();
            currentServerSelected = environmentsManager.getStoredValue(previousKey);
            final String urlValue = environmentsManager.getUrlValue(previousKey);
            final String apiValue = environmentsManager.getApiValue(previousKey);

            int trackSelectedIndex = BASE_CONFIG;

            // The API value wins over the URL value. For example, apiValue "2" with urlValue "1"
            // selects track 2. If both are empty, track 0 is used. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            if (!apiValue.isEmpty()) {
                trackSelectedIndex = Integer.parseInt(apiValue);
            } else if (!urlValue.isEmpty()) {
                trackSelectedIndex = Integer.parseInt(urlValue);
            }

            final List<String> environmentNames = environmentsManager.getEnvironments();
            final ArrayAdapter<String> environmentSpinnerContent = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_item,
                    environmentNames);
            environmentSpinnerContent.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            environmentSpinner.setAdapter(environmentSpinnerContent);
            // The second argument false turns off the selection animation. indexOf returns the
            // position of the stored server name in the manager's environment list.
            environmentSpinner.setSelection(environmentNames.indexOf(currentServerSelected), false);

            final List<RegionEnvironment> regionTrack = environmentsManager.getRegions(currentServerSelected);
            tracksSpinner = inflatedView.findViewById(R.id.tracksSpinner);
            final ArrayAdapter<RegionEnvironment> trackSpinnerContent = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_item,
                    regionTrack);
            trackSpinnerContent.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            tracksSpinner.setAdapter(trackSpinnerContent);
            // The saved track is selected and applied directly, through the two calls after
            // updateTrackSpinnerVisibility, because both spinner listeners are attached only
            // afterwards. An index at or past the size of regionTrack makes regionTrack.get throw
            // in updateSelectedEnvironmentByPosition.
            tracksSpinner.setSelection(trackSelectedIndex);

            // The same three steps run again from the listeners: show or hide the track spinner,
            // compute the label and region code, then apply them.
            updateTrackSpinnerVisibility(regionTrack);
            updateSelectedEnvironmentByPosition(trackSelectedIndex, regionTrack);
            updateEnvironmentDetails(activity);

            environmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The environment label is reset to the bare server name, so choosing a new
                    // server always starts with no track suffix.
                    currentServerSelected = environmentNames.get(position);
                    currentEnvironmentSelected = currentServerSelected;

                    List<RegionEnvironment> trackSpinnerContentUpdateData = environmentsManager.getRegions(currentServerSelected);
                    // The existing adapter is refilled in place with the new server's regions, so
                    // the track spinner keeps its adapter and listener.
                    trackSpinnerContent.clear();
                    trackSpinnerContent.addAll(trackSpinnerContentUpdateData);
                    trackSpinnerContent.notifyDataSetChanged();

                    // Resets the track spinner to its first entry, index 0, for every newly chosen
                    // server.
                    tracksSpinner.setSelection(MINIMUM_TRACK_LIST_SIZE - 1);
                    updateTrackSpinnerVisibility(trackSpinnerContentUpdateData);

                    String selectedEnvironment = parent.getItemAtPosition(position).toString();
                    // Choosing "prd" or "production" deletes the stored Wi-Fi SSID and password
                    // keys. The text fields themselves are not cleared here.
                    if ("prd".equals(selectedEnvironment) || "production".equals(selectedEnvironment)) {
                        sharedPref.remove("KEY_WIFI_CONFIG_SSID");
                        sharedPref.remove("KEY_WIFI_CONFIG_PASSWORD");
                    }

                    // Only the five names in isActiveInactiveEnv keep the current region code; for
                    // any other environment it becomes "" before being applied.
                    if (!isActiveInactiveEnv(selectedEnvironment)) {
                        currentSelectedRegionTrack = "";
                    }
                    updateEnvironmentDetails(activity);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Maps a track position to a label and region code using the regionTrack list captured
            // during setup, then applies them.
            tracksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateSelectedEnvironmentByPosition(position, regionTrack);
                    updateEnvironmentDetails(activity);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            Button openTogglesButton = inflatedView.findViewById(R.id.openTogglesButton);
            // Passes previousKey, the environment key read in the latest updateEnvironmentDetails
            // call, to the toggles screen.
            openTogglesButton.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), TogglesSettingActivity.class);
                intent.putExtra(EXTRA_PREVIOUS_KEY, previousKey);
                startActivity(intent);
            });

            // Text fields are filled from stored values. A missing SSID or password shows as "".
            showJsHotReloadIp();
            wifiConfigSsid.setText(sharedPref.getString("KEY_WIFI_CONFIG_SSID", ""));
            wifiConfigPassword.setText(sharedPref.getString("KEY_WIFI_CONFIG_PASSWORD", ""));
        }
    }

    /**
     * Names of the environments whose region track is kept when the environment spinner changes.
     * The match is exact and case-sensitive.
     */
    private boolean isActiveInactiveEnv(String selectedEnvironment) {
        return selectedEnvironment.equals("prd")
                || selectedEnvironment.equals("stg")
                || selectedEnvironment.equals("vs01")
                || selectedEnvironment.equals("vs02")
                || selectedEnvironment.equals("production");
    }

    /**
     * Computes currentEnvironmentSelected and currentSelectedRegionTrack from a track position;
     * updateEnvironmentDetails applies them later.
     */
    private void updateSelectedEnvironmentByPosition(int position, List<RegionEnvironment> regionTrack) {
        RegionEnvironment selectedTrackRegion = regionTrack.get(position);

        // Position 0 means the base server, with no suffix. For a later position, a type 0 region
        // adds a space and the number, so server "stg" at position 2 becomes "stg 2". Any other
        // type adds "track" and the number, giving "stgtrack2".
        if (position == 0) {
            currentEnvironmentSelected = currentServerSelected;
        } else {
            if (selectedTrackRegion.getType() == 0) {
                currentEnvironmentSelected = String.format("%s%s%d", currentServerSelected, " ", position);
            } else {
                currentEnvironmentSelected = String.format("%s%s%d", currentServerSelected, "track", position);
            }
        }
        // The region code is taken from the selected entry's name for every position, including
        // position 0.
        currentSelectedRegionTrack = updateActiveInactiveTrack(selectedTrackRegion);
    }

    private void updateTrackSpinnerVisibility(List<RegionEnvironment> regionTrack) {
        // The track spinner is shown only when there is more than one track; a list with one entry
        // or none hides it with GONE.
        if (regionTrack.size() > 1) {
            setTrackSpinnerVisibility(View.VISIBLE);
        } else {
            setTrackSpinnerVisibility(View.GONE);
        }
    }

    private void setTrackSpinnerVisibility(int visible) {
        tracksSpinner.setVisibility(visible);
    }

    // Maps the track's region type to its short region code, or "" when it has none.
    private String updateActiveInactiveTrack(RegionEnvironment selectedTrackRegion) {
        com.cynorix.mobile.android.basemodule.commons.environment.ActiveInactiveRegionType regionType =
                com.cynorix.mobile.android.basemodule.commons.environment.ActiveInactiveRegionType.findReginType(selectedTrackRegion.getName());

        // A null lookup result, or any enum value without a case below, falls through to "". Both
        // A-east enum values return the same "ae" code.
        if (regionType != null) {
            switch (regionType) {
                case PROD_A_EAST_REGION:
                    return A_EAST_REGION;
                case PROD_B_WEST_REGION:
                    return B_WEST_REGION;
                case PROD_C_EAST_REGION:
                    return C_EAST_REGION;
                case STG_A_WEST_REGION:
                    return A_WEST_REGION;
                case STG_A_EAST_REGION:
                    return A_EAST_REGION;
                case STG_C_EAST_REGION:
                    return C_EAST_REGION;
            }
        }
        return "";
    }

    private void updateTopBar() {
        // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type. Back
        // navigation pops the nav stack only through verifyFinishedPendingActions.
        updateTopAppBarState(StringIds.settingsTitle, () -> {
            verifyFinishedPendingActions(() -> appStateViewModel.navController.popBackStack());
            return Unit.INSTANCE;
        });
    }

    private View.OnClickListener locationAccessToggleListener() {
        return view -> {
            // The toggle state is saved before any permission request. Turning the toggle off just
            // stores false and asks for nothing.
            customerSettingsRepository.setLocationAllowed(locationAccessToggleButton.isChecked());
            // When the toggle is on, a permission request starts; its callbacks then overwrite
            // both the toggle and the stored value with the result.
            if (locationAccessToggleButton.isChecked()) {
                handleLocationPermission();
            }
        };
    }

    private View.OnClickListener notificationToggleListener() {
        // The controller is built once, when onViewCreated creates this listener, and it keeps
        // that requireActivity() result. Its callbacks only move the toggle; storing the setting
        // is left to the controller, which gets the repository and the receiver toggler.
        NotificationPermissionController permissionCallback = new NotificationPermissionController(
                appPermissionChecker,
                customerSettingsRepository,
                customerSettingsService,
                new AppPermissionChecker.PermissionResultCallback() {
                    @Override
                    public void permissionGranted() {
                        notificationToggleButton.setChecked(true);
                    }

                    @Override
                    public void permissionDenied() {
                        notificationToggleButton.setChecked(false);
                    }
                },
                requireActivity()
        );

        // Each click passes the toggle's state after the click to the controller.
        return view -> permissionCallback.onNotificationToggled(notificationToggleButton.isChecked());
    }

    private void handleLocationPermission() {
        AppPermissionChecker appPermissionCheckerLocal;
        // The permission checker comes from the host activity. A host that is neither
        // BaseComposeActivity nor BaseActivity fails the cast with ClassCastException.
        if (requireActivity() instanceof BaseComposeActivity) {
            appPermissionCheckerLocal = ((BaseComposeActivity) requireActivity()).getAppPermissionChecker();
        } else {
            appPermissionCheckerLocal = ((BaseActivity) requireActivity()).getAppPermissionChecker();
        }

        String message = getString(StringIds.locationPermissionMessage, RunTimePermission.Permission.LOCATION.getDisplayName());
        // Request code 11 identifies the location request. The message fills the location
        // permission's display name into the string resource.
        appPermissionCheckerLocal.requestPermission(new RunTimePermission(
                RunTimePermission.Permission.LOCATION,
                LOCATION_PERMISSION_REQUEST_CODE,
                message,
                new AppPermissionChecker.PermissionResultCallback() {
                    @Override
                    public void permissionGranted() {
                        locationAccessToggleButton.setChecked(true);
                        customerSettingsRepository.setLocationAllowed(true);
                    }

                    @Override
                    public void permissionDenied() {
                        locationAccessToggleButton.setChecked(false);
                        customerSettingsRepository.setLocationAllowed(false);
                    }
                },
                false
        ));
    }

    private View.OnClickListener getPrivateDataClearedListener() {
        return v -> clearPrivateData();
    }

    private View.OnClickListener getAutomationIpOnClickListener() {
        return v -> setAutomationIP();
    }

    private View.OnClickListener getv3IpOnClickListener() {
        return v -> setv3IP();
    }

    private View.OnClickListener getJsHotReloadIpOnClickListener() {
        return v -> setJsHotReloadIp();
    }

    private View.OnClickListener getACLIPOnClickListener() {
        return v -> setACLIP();
    }

    private View.OnClickListener getAmexSessionIdOnClickListener() {
        return v -> setAmexSessionId();
    }

    private View.OnClickListener getWebServerIpOnClickListener() {
        return v -> setWebServerIp();
    }

    private View.OnClickListener getAutofillCustomizationClickListener() {
        return v -> launchAutofillCustomization();
    }

    private View.OnClickListener wifiConfigurationOnClickListener() {
        return view -> {
            String wifiSsid = wifiConfigSsid.getText();
            String wifiPassword = wifiConfigPassword.getText();
            // A null from either field shows the toast and saves nothing; any non-null values are
            // saved as they are, with no further check.
            if (wifiSsid != null && wifiPassword != null) {
                sharedPref.putString("KEY_WIFI_CONFIG_SSID", wifiSsid);
                sharedPref.putString("KEY_WIFI_CONFIG_PASSWORD", wifiPassword);
            } else {
                displayToast("Please enter SSID and Password");
            }
        };
    }

    private void launchAutofillCustomization() {
        Intent autofillCustomizationIntent = new Intent(getActivity(), AutofillCustomizationActivity.class);
        startActivity(autofillCustomizationIntent);
    }

    private void clearPrivateData() {
        // Nothing is cleared until the positive button is pressed; the negative button has a null
        // listener, so it only dismisses the dialog.
        new TitleCaseAlertDialog.Builder(getActivity())
                .setTitle(R.string.clearPrivateDataTitle)
                .setMessage(R.string.clearPrivateDataMessage)
                .setPositiveButton(R.string.clearPrivateDataConfirm, (dialog, which) -> {
                    // getContext() is read inside the click handler, so the context is the one
                    // held when the user confirms.
                    final Context applicationContext = getContext();
                    DatabaseHelper databaseHelper = new DatabaseHelper(applicationContext);
                    PushNotificationHelper pushNotificationHelper = new PushNotificationHelper();
                    // Push registrations are read from the database and re-registered before the
                    // trip and PNR tables are cleared below.
                    pushNotificationHelper.registerPushTopics(applicationContext, databaseHelper.getPushRegistrations());
                    new CheckInNotificationSyncFactory().create(applicationContext).cancelAllNotifications();
                    new ActivityJobs(applicationContext).clearAll();
                    databaseHelper.clearTrips();
                    databaseHelper.clearPnrs();

                    // Cookies, the user session, the biometric preference and the FCM token are
                    // cleared one after the other. The session completable is subscribed with no
                    // result or error handler.
                    UserSession.getInstance().removeCookies();
                    ErrorLogger.log("Clear session on Clear private data");
                    sessionManager.clearSessionCompletable().subscribe();
                    biometric.clearBiometricUserPreference();
                    unregisterFromFCM();

                    // The parking image lives under the app's external Pictures directory, in a
                    // "parking" subfolder. The boolean result of delete() is ignored, so a missing
                    // file is not an error.
                    String parkingImagePath = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/parking";
                    new File(parkingImagePath, "ParkingImage.jpg").delete();
                    customerSettingsRepository.clearNotificationsSetting();
                    sharedPref.remove("KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP");
                    sharedPref.remove("KEY_EMAIL_ADDRESS");
                    sharedPref.remove("KEY_PHONE_NUMBER");
                    sharedPref.remove("KEY_WIFI_CONFIG_SSID");
                    sharedPref.remove("KEY_WIFI_CONFIG_PASSWORD");
                    Intent intent;
                    // CLEAR_TOP with SINGLE_TOP reopens the home activity, closing any activities
                    // above an existing instance and reusing that instance instead of creating a
                    // new one.
                    intent = new Intent(getActivity(), HomeActivityLauncher.getHomeActivityClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void displayToast(final String message) {
        Toast.makeText(getActivity().getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void unregisterFromFCM() {
        // Only a stored device id triggers token deletion; if none is stored, nothing is deleted
        // or cleared.
        if (fcmRepository.getGcmDeviceId() != null) {
            FcmTokenHandler fcmTokenHandler = new FcmTokenHandler(getActivity());
            fcmTokenHandler.deleteToken();
            fcmRepository.clearGcmDeviceId();
        }
    }

    private void setAutomationIP() {
        String automationEndpoint = automationEndpointIP.getText();
        try {
            // fetchConfig gets the typed host, and the bridge environment is refreshed only when
            // no JSONException is thrown.
            environmentsManager.fetchConfig(automationEndpoint);
            DeltaApplication.getInstance().updateBridgeEnvironment();
        } catch (JSONException e) {
            Logger2.logException(TAG, e, Log.ERROR);
        }
        // The endpoint is saved and the toast shown even when the config step above threw and was
        // only logged.
        SharedPreferenceManager.setAutomationEndpoint(automationEndpoint, getActivity().getApplicationContext());
        displayToast("Automation endpoint IP Updated!");
        Logger2.log(TAG, ServicesConstants.getInstance().toString(), Log.DEBUG);
    }

    private void setACLIP() {
        String aclEndpointStr = aclEndpointIP.getText();
        try {
            // The typed host is stored under the "shopbook" config key, which getShopbookHost
            // later reads back in showAclIPFields.
            environmentsManager.setConfig("shopbook", aclEndpointStr);
            DeltaApplication.getInstance().updateBridgeEnvironment();
        } catch (JSONException e) {
            Logger2.logException(TAG, e, Log.ERROR);
        }
        displayToast("ACL endpoint IP Updated!");
        Logger2.log(TAG, ServicesConstants.getInstance().toString(), Log.DEBUG);
    }

    private void setAmexSessionId() {
        SharedPreferenceManager.setAmexSessionId(amexSessionId.getText(), this.requireActivity().getApplicationContext());
        displayToast("Amex Session Id Updated...");
    }

    private void setv3IP() {
        String automationEndpoint = v3EndpointIP.getText();
        try {
            // After a successful setConfig, showV3Endpoint reads the value back from the manager
            // and writes it into the field.
            environmentsManager.setConfig("v3", automationEndpoint);
            DeltaApplication.getInstance().updateBridgeEnvironment();
            showV3Endpoint(environmentsManager);
        } catch (JSONException e) {
            Logger2.logException(TAG, e, Log.ERROR);
        }
        // The typed v3 text is also saved through setAutomationEndpoint, the same call
        // setAutomationIP uses, so whichever of the two is saved last is the stored value.
        SharedPreferenceManager.setAutomationEndpoint(automationEndpoint, getActivity().getApplicationContext());
        displayToast("V3 Endpoint IP Updated...");
        Logger2.log(TAG, ServicesConstants.getInstance().toString(), Log.DEBUG);
    }

    private void setJsHotReloadIp() {
        String jsHotReloadEndpoint = jsHotReloadIp.getText();
        // Unlike the other endpoint setters, this one does not refresh the bridge environment and
        // cannot throw JSONException.
        environmentsManager.setServerHost(jsHotReloadEndpoint);
        displayToast("JS Hot Reload IP Updated!");
    }

    private void showAutomationIPFields(ToggleManager environmentsManager) {
        setAutomationFieldsVisbility(View.VISIBLE);
        String url = environmentsManager.getAutomationHost();
        automationEndpointIP.setText(url);
    }

    private void hideAutomationIPFields() {
        setAutomationFieldsVisbility(View.GONE);
    }

    private void setAutomationFieldsVisbility(int i) {
        automationEndpointIP.setVisibility(i);
        automationEndpointIPButton.setVisibility(i);
    }

    private void setAclFieldsVisibility() {
        aclEndpointIP.setVisibility(View.VISIBLE);
        aclEndpointIPButton.setVisibility(View.VISIBLE);
    }

    private void setWebServerFieldsVisibility() {
        webServerIp.setVisibility(View.VISIBLE);
        webServerIpButton.setVisibility(View.VISIBLE);
    }

    private void setV3FieldsVisibility() {
        v3EndpointIP.setVisibility(View.VISIBLE);
        v3EndpointIPButton.setVisibility(View.VISIBLE);
    }

    private void showV3Endpoint(ToggleManager environmentsManager) {
        setV3FieldsVisibility();

        String url = environmentsManager.v3();
        v3EndpointIP.setText(url);
    }

    private void showJsHotReloadIp() {
        String endpoint = environmentsManager.getServerHost();
        jsHotReloadIp.setText(endpoint);
        // Focus goes to the button, not to the text field just filled in.
        jsHotReloadIpButton.requestFocus();
    }

    private void showAclIPFields(ToggleManager environmentsManager) {
        setAclFieldsVisibility();
        aclEndpointIP.setText(environmentsManager.getShopbookHost());
    }

    private void setWebServerIp() {
        String webServerEndpointStr = webServerIp.getText();
        try {
            environmentsManager.setConfig("web_server", webServerEndpointStr);
            DeltaApplication.getInstance().updateBridgeEnvironment();
        } catch (JSONException e) {
            Logger2.logException(TAG, e, Log.ERROR);
        }
        displayToast("WEB_SERVER endpoint IP Updated!");
        Logger2.log(TAG, ServicesConstants.getInstance().toString());
    }

    private void showWebServerIPFields() {
        setWebServerFieldsVisibility();
        // The field shows only the host part of the current web URL, as returned by
        // NetUtils.getHost2.
        String url = ServicesConstants.getInstance().getWebUrl();
        webServerIp.setText(NetUtils.getHost2(url));
    }

    private boolean isAkaalbRegion(String environmentRegion) {
        // The four region codes that updateCurrentTrackInPref will store; the match is exact.
        return environmentRegion.equals(A_EAST_REGION) ||
                environmentRegion.equals(B_WEST_REGION) ||
                environmentRegion.equals(C_EAST_REGION) ||
                environmentRegion.equals(A_WEST_REGION);
    }

    private void updateEnvironmentDetails(FragmentActivity activity) {
        // previousKey is read before clearOverride, so it holds the environment that was active
        // before this update.
        previousKey = environmentsManager.getEnvironment();
        // The label and region code computed by updateSelectedEnvironmentByPosition are applied
        // first. The domain list is then rebuilt from the updated config, so every read of
        // getEnvironment() below sees the new environment.
        environmentsManager.clearOverride(currentEnvironmentSelected);
        environmentsManager.setRegionTrack(currentSelectedRegionTrack);
        DorleFen.INSTANCE.setDomains(domainInitializer.buildEndpoints());
        // The automation endpoint fields are shown only when the environment name equals
        // "automation", ignoring letter case. The v3, ACL and web server fields are made visible
        // and refilled on every call.
        if (AUTOMATION.equalsIgnoreCase(environmentsManager.getEnvironment())) {
            showAutomationIPFields(environmentsManager);
        } else {
            hideAutomationIPFields();
        }
        showV3Endpoint(environmentsManager);
        showAclIPFields(environmentsManager);
        showWebServerIPFields();

        // After the endpoint fields are refilled, the bridge is refreshed, the environment name
        // and region code are saved, and the mock server is initialized again from the updated
        // manager.
        DeltaApplication.getInstance().updateBridgeEnvironment();
        SharedPreferenceManager.setEnvironment(environmentsManager.getEnvironment(), activity.getApplicationContext());
        updateCurrentTrackInPref(currentSelectedRegionTrack, activity.getApplicationContext());
        mockServerInitializer.initialize(environmentsManager);
        Logger2.log(TAG, "selected environment: " + environmentsManager.getEnvironment(), Log.DEBUG);
    }

    private void updateCurrentTrackInPref(String activeInactiveTrack, Context applicationContext) {
        // A null, empty or unknown code is saved as ""; only the four codes checked in
        // isAkaalbRegion are saved as they are.
        if (StringUtils2.isNullOrEmpty(activeInactiveTrack) || !isAkaalbRegion(activeInactiveTrack)) {
            SharedPreferenceManager.setActiveInactiveTrack("", applicationContext);
        } else {
            SharedPreferenceManager.setActiveInactiveTrack(activeInactiveTrack, applicationContext);
        }
    }
}
