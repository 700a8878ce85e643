/*
 * Builds the objects the network layer depends on. The ConfigStore is built once from the
 * environments.json asset, fixed service ports and the resolved environment name, then kept in
 * EnvironmentHolder. The ToggleManager is built on that ConfigStore and kept the same way, so
 * later calls to provideEnvironment and provideEnvironmentManager return the first instances.
 * FeatureFlagChecker and NameValidator wrap these in turn.
 */
package com.cynorix.mobile.android.basemodule.network.injection

import android.app.Application
import android.content.Context
import app.assets.AssetReader
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.util.BuildFlags
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import app.secrets.EnvironmentHolder
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.networkcache.NetworkCache
import preferences.SharedPreferenceStore
import toggles.FeatureFlagChecker

object NetworkModule {

    private fun environmentsJson(context: Context): String {
        return readAssetFile(context)
    }

    /**
     * A missing or unreadable asset is rethrown unchecked, so provideEnvironment fails instead of
     * building a config with no environments.
     */
    private fun readAssetFile(context: Context): String {
        return try {
            AssetReader(context).readAsset("hybrid/scripts/environments.json")
        } catch (exception: IOException) {
            throw RuntimeException(exception)
        }
    }

    /**
     * Resolves the environment name.
     *
     * Without a context or in unit tests it is "device_local". Outside production it is read from
     * the [SharedPreferenceStore], falling back to the build's environment.
     */
    fun resolveEnvironmentName(context: Context?): String {
        if (context == null || BuildFlags.IS_FOR_UNIT_TESTS) {
            return "device_local"
        }

        val defaultEnvironmentName = BuildFlags.ENVIRONMENT
        // The comparison ignores case, so a build environment of "Production" also skips the
        // stored preference.
        return if ("production".equals(defaultEnvironmentName, ignoreCase = true)) {
            defaultEnvironmentName
        } else {
            SharedPreferenceStore.getInstance(context)
                .getString("KEY_ENVIRONMENT", defaultEnvironmentName)
        }
    }

    fun provideApplicationClient(application: Application?): NetworkCache {
        return NetworkCache.create(application)
    }

    fun provideContext(context: Context): Context = context

    fun provideEnvironment(context: Context): ConfigStore {
        // The ConfigStore is built only when EnvironmentHolder has none, so the asset is read once
        // and later calls ignore the context they pass.
        if (EnvironmentHolder.getEnvironment() == null) {
            EnvironmentHolder.setEnvironment(ConfigStore.Builder()
                .addPort("shopbook", "8082")
                .addPort("v3", "4568")
                .addPort("v1", "4568")
                .addPort("v2", "4568")
                .addPort("web_server", "4568")
                .addPort("cdn", "4568")
                .withJson(environmentsJson(context))
                .withEnvironment(resolveEnvironmentName(context))
                .build())
        }
        return EnvironmentHolder.getEnvironment()!!
    }

    fun provideEnvironmentManager(context: Context): ToggleManager {
        // Calling provideEnvironment here means the ConfigStore exists before the first
        // ToggleManager is made, whichever provide method runs first.
        if (EnvironmentHolder.getEnvironmentsManager() == null) {
            EnvironmentHolder.setEnvironmentsManager(ToggleManager(
                context,
                provideEnvironment(context)
            ))
        }
        return EnvironmentHolder.getEnvironmentsManager()!!
    }

    fun provideFeatureToggles(togglesManager: FeatureFlagChecker): NameValidator {
        return NameValidator(togglesManager)
    }

    /**
     * Returns a new checker on each call, though every checker shares the cached ToggleManager.
     */
    fun provideTogglesManager(context: Context): FeatureFlagChecker =
        FeatureFlagChecker(provideEnvironmentManager(context))

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

}
