/*
 * Builds the developer-settings menu configuration on demand: each getMenuConfig call starts a
 * fresh builder, sets the menu resource, and adds a reload action only when the dev menu flag was
 * true and a reset action only when the helper reports it can reset. The reload action looks up
 * the current activity when it runs, not when the menu is built.
 */
package com.cynorix.mobile.android;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.cynorix.bridge.LiveJsModuleLoader;
import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import devmenu.DevMenuHelper;

import menu.MenuConfig;
import menu.MenuConfigProvider;

/**
 * Implementation of {@code MenuConfigProvider} providing {@code MenuConfig}.
 */
@Deprecated
public class DevSettingsProvider implements MenuConfigProvider {
    /**
     * Package-private and created in the constructor, so tests can swap in their own helper before
     * getMenuConfig or resetHelper runs.
     */
    @VisibleForTesting
    DevMenuHelper menuHelper;
    private final boolean liveReloadEnabled;
    private final boolean devMenuEnabled;

    public DevSettingsProvider(boolean liveReloadEnabled, boolean devMenuEnabled) {
        this.liveReloadEnabled = liveReloadEnabled;
        this.devMenuEnabled = devMenuEnabled;
        this.menuHelper = new DevMenuHelper();
    }

    // Reloads the JS modules through the current activity's application, if there is one.
    private void reloadJsModules() {
        Optional<Activity> currentActivity = DeltaApplication.getInstance().getCurrentActivity();
        // With no current activity the reload does nothing and reports nothing.
        if (currentActivity.isPresent()) {
            Activity activity = currentActivity.get();
            new LiveJsModuleLoader(activity.getApplication(), RhinoService.rhinoService).hotReload();
        }
    }

    @Override
    public MenuConfig getMenuConfig() {
        MenuConfig.Builder configBuilder = new MenuConfig.Builder()
                .setMenuResId(MenuIds.devSettings);
        if (devMenuEnabled) {
            configBuilder.addAction(ItemIds.reloadJs, () -> reloadJsModules());
        }
        // Evaluated on every call, so whether the reset action appears depends on the helper's
        // state at that moment.
        if (menuHelper.canReset()) {
            configBuilder.addAction(ItemIds.resetDevMenu, this::resetHelper);
        }
        return configBuilder.build();
    }

    @VisibleForTesting
    void resetHelper() {
        menuHelper.reset();
    }
}
