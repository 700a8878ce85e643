/*
 * Debug screen for viewing and changing feature toggles. On creation it builds a server-side
 * toggles loader with a remote source picked by environment. It then asks the presenter to refetch
 * toggles when the environment differs from the one passed in the intent. Next it shows the toggle
 * list with a search box and a persistent-toggle switch. The static helpers store toggle overrides
 * as "true"/"false" strings in the "app_toggles" shared preferences, and the list adapter and
 * isHotReloadEnabled read them back.
 */
package com.cynorix.mobile.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.serversidetoggles.model.RemoteConfigAutomationRequest;
import com.cynorix.mobile.android.serversidetoggles.services.AutomationRemoteConfigManager;
import com.cynorix.mobile.android.serversidetoggles.services.FirebaseRemoteConfigToggles;
import com.cynorix.mobile.android.serversidetoggles.services.RemoteToggleSource;
import com.cynorix.mobile.android.serversidetoggles.services.ShimTogglesService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.toggles.ServerSideTogglesLoader;

import kotlinx.coroutines.Dispatchers;

public class TogglesSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used both as a list entry name and as the shared-preference key read by isHotReloadEnabled.
     */
    public static final String TOGGLE_HOT_RELOAD = "Hot_Reload";

    private TogglesSettingPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeltaApplication deltaApplication = DeltaApplication.getInstance();
        ToggleManager environmentsManager = DeltaApplication.getEnvironmentsManager();
        ActivityJobs jobs = new ActivityJobs(this);
        RemoteToggleSource remoteToggleSource;
        // Production uses the automation remote-config manager on the IO dispatcher; other
        // environments use Firebase Remote Config.
        if (DeltaApplication.getEnvironmentConfig().isProductionEnv()) {
            remoteToggleSource = new AutomationRemoteConfigManager(new RemoteConfigAutomationRequest(),
                    Dispatchers.getIO());
        } else {
            remoteToggleSource = new FirebaseRemoteConfigToggles(deltaApplication, FirebaseRemoteConfig.getInstance());
        }
        ServerSideTogglesLoader service = new ServerSideTogglesLoader(deltaApplication,
                DeltaApplication.getEnvironmentsManager(), jobs, ShimTogglesService.create(deltaApplication),
                remoteToggleSource);
        presenter = new TogglesSettingPresenter(service, environmentsManager);
        // The presenter must exist before this call, which is why the loader and presenter are
        // built first.
        fetchServerToggles();
        setContentView(LayoutIds.togglesSettingsLayout);
        setupToggleView();
    }

    private void fetchServerToggles() {
        // The launching intent must carry this extra, because a null value makes the presenter's
        // key.equals call throw.
        String key = getIntent().getStringExtra("PreviousKey");
        presenter.reloadIfEnvironmentChanged(key);
    }

    private void setupToggleView() {
        ListView listView = findViewById(AppResourceIds.togglesListView);
        final TextView searchText = (EditText) findViewById(AppResourceIds.searchEditText);
        final Switch persistentToggle = (Switch) findViewById(AppResourceIds.persistentToggleSwitch);

        Boolean value = readFromSharedPreference(this,"persistent_toggle");
        persistentToggle.setChecked(value != null && value);
        // The listener is attached after setChecked, so restoring the saved state does not call
        // the presenter.
        persistentToggle.setOnCheckedChangeListener(this);
        // Hot_Reload is added as a native toggle whose value comes from shared preferences rather
        // than from the environments manager.
        final TogglesListAdapter adapter = new TogglesListAdapter(this,
                DeltaApplication.environmentsManager.getToggles(), new String[]{ TOGGLE_HOT_RELOAD });
        listView.setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new filter pass, and an empty string restores the full
                // list.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the persistent switch is handled; other buttons sharing this listener are ignored.
        if (compoundButton.getId() == AppResourceIds.persistentToggleSwitch) {
            presenter.setPersistentToggle(b);
        }
    }

    public static void writeToSharedPreference(Context context, String key, boolean value) {
        // Mode 0 is Context.MODE_PRIVATE, and the boolean is stored in its string form.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_toggles",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply writes to disk asynchronously, while the in-memory value is visible at once.
        editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public static Boolean readFromSharedPreference(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_toggles",0);
        String value = sharedPreferences.getString(key, null);
        // Boolean.valueOf yields true only for "true" in any letter case. A null result marks an
        // unset key, so callers can tell it apart from false.
        return value != null ? Boolean.valueOf(value) : null;
    }

    public static boolean isHotReloadEnabled(Context context) {
        Boolean toggleValue = readFromSharedPreference(context, TOGGLE_HOT_RELOAD);
        // An unset key counts as off.
        return toggleValue == null ? Boolean.FALSE : toggleValue;
    }
}
