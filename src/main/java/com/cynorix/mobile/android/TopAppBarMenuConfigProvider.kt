/*
 * Builds the overflow actions for the top app bar from two toggles: a JS reload entry when
 * jsReloadEnabled is set, and a network response entry when the DevMenuHelper reports itself
 * enabled. The list is rebuilt on every call with the reload entry first, so it reflects the
 * toggles at that moment. Reload looks up the current activity from the application and
 * hot-reloads JS modules through the Rhino service.
 */
package com.cynorix.mobile.android

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.cynorix.bridge.LiveJsModuleLoader
import com.cynorix.bridge.RhinoService
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction

import devmenu.DevMenuHelper

object TopAppBarMenuConfigProvider {
    private val TAG = TopAppBarMenuConfigProvider::class.java.simpleName

    private var networkLogger = DevMenuHelper()
    /**
     * This flag starts false, so the reload entry is left out until the flag is set.
     */
    private var jsReloadEnabled = false

    fun getMenuConfiguration(context: Context): List<TopAppBarAction> {
        val actions = mutableListOf<TopAppBarAction>()

        if (jsReloadEnabled) {
            actions.add(
                TopAppBarAction(
                    id = ACTION_JS_RELOAD,
                    title = context.getString(R.string.js_reload_overflow),
                    modifier = Modifier.testTag(context.getString(R.string.test_tag_overflow_js_reload)),
                    onClick = {
                        hotReload()
                    }
                )
            )
        }

        if (networkLogger.isEnabled()) {
            actions.add(
                TopAppBarAction(
                    id = ACTION_NETWORK_RESPONSE,
                    title = context.getString(R.string.network_response_menu),
                    modifier = Modifier.testTag(context.getString(R.string.test_tag_overflow_network_response)),
                    onClick = {}
                )
            )
        }

        return actions
    }

    private fun hotReload() {
        // When no activity is current, the reload does nothing.
        val currentActivity: Optional<Activity> = DeltaApplication.getInstance().currentActivity
        if (currentActivity.isPresent()) {
            val activity = currentActivity.get()
            LiveJsModuleLoader(activity.application, RhinoService.rhinoService).hotReload()
        }
    }

    /**
     * Clears the logger's recorded state; it is exposed for tests.
     */
    @VisibleForTesting
    fun clearNetworkLog() {
        networkLogger.clear()
    }

    /**
     * These ids identify each action in the returned list.
     */
    private const val ACTION_JS_RELOAD = "JS_RELOAD"
    private const val ACTION_NETWORK_RESPONSE = "NETWORK RESPONSE"
}
