/*
 * Supplies toggles from Firebase Remote Config. fetchToggles sets the fetch interval, starts
 * fetchAndActivate and attaches completion and failure listeners on the main executor, then
 * registers a real-time update listener that re-activates and redelivers every active value.
 * Success paths feed Firebase's full value map into buildToggleResponse, which turns it into
 * booleans, applies forced_offline_mode to NetworkConnectivityObserver, optionally tracks events
 * and then calls onSuccess. Failures go to onError and are logged by exception type.
 */
package com.cynorix.mobile.android.serversidetoggles.services

import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import app.insights.CustomerInsights
import kotlin.time.Duration.Companion.hours
import logging.Log
import org.json.JSONException
import org.json.JSONObject

open class FirebaseRemoteConfigToggles(
    private val applicationInstance: DeltaApplication,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : RemoteToggleSource {
    override fun fetchToggles(listener: ToggleListener) {
        // 12 hours gives 43200 seconds; fetches within that window are served from cache.
        val minimumFetchIntervalInSeconds = 12.hours.inWholeSeconds
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        val onComplete = firebaseRemoteConfig.fetchAndActivate()
        onComplete.addOnCompleteListener(ContextCompat.getMainExecutor(applicationInstance)) { task: Task<Boolean?> ->
            if (task.isSuccessful || task.exception == null) {
                onFetchComplete(this, listener, task)
            }
        }
        onComplete.addOnFailureListener(ContextCompat.getMainExecutor(applicationInstance)) { exception: Exception ->
            onFetchFailure(listener, this, exception)
        }
        // Each fetchToggles call adds another update listener, and every registered one delivers a
        // full response to its own listener on each update.
        firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // The activate result is not checked; all active values are read and delivered
                // either way.
                firebaseRemoteConfig.activate().addOnCompleteListener { task: Task<Boolean?>? ->
                    deliverAllToggles(this@FirebaseRemoteConfigToggles, listener, task)
                }
                if (DeltaApplication.getEnvironmentsManager()
                        .isFeatureEnabled("quantum_metric_enabled")
                ) {
                    // Event 2: keys changed by a real-time config update
                    CustomerInsights.trackEvent(2, configUpdate.updatedKeys.toString())
                }
            }

            // Real-time update errors are dropped, so the listener keeps the last values it
            // received.
            override fun onError(error: FirebaseRemoteConfigException) {
                // Do Nothing.
            }
        })
    }

    private fun buildToggleResponse(allToggles: Map<String, FirebaseRemoteConfigValue>, listener: ToggleListener) {
        try {
            val featureToggles = JSONObject()
            for ((key, value) in allToggles) {
                try {
                    // Every config key lands here, not just toggles; values asBoolean cannot read
                    // throw IllegalArgumentException and are left out.
                    featureToggles.put(key, value.asBoolean())
                } catch (ex: IllegalArgumentException) {
                    Log.log(TAG, "$key could not be retrieved as boolean")
                }
            }
            val toggleResponse = JSONObject()
            toggleResponse.put("featureToggles", featureToggles)
            var isForcedOfflinedEnabled = false
            // The observer is only updated when the key exists, so a missing key leaves its
            // previous mode in place and event 5 reports false.
            val containsKey = featureToggles.has("forced_offline_mode")
            if (containsKey) {
                isForcedOfflinedEnabled = featureToggles.optBoolean(
                    "forced_offline_mode",
                    false
                )
                NetworkConnectivityObserver.setForcedOfflineMode(isForcedOfflinedEnabled)
            }

            if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("quantum_metric_enabled")) {
                // Event 1: full toggle response, event 5: debug message
                CustomerInsights.trackEvent(1, toggleResponse.toString())
                CustomerInsights.trackEvent(5, "Value of FORCED_OFFLINE_MODE =  " + isForcedOfflinedEnabled)
            }

            // The listener is called after the offline mode and tracking side effects.
            listener.onSuccess(toggleResponse)
        } catch (e: JSONException) {
            ErrorLogger.logException(TAG, e)
        }
    }

    companion object {
        private val TAG: String = FirebaseRemoteConfigToggles::class.java.simpleName

        /**
         * The task is ignored; the values come from firebaseRemoteConfig.all at the moment of the
         * call.
         */
        private fun deliverAllToggles(
            featureToggle: FirebaseRemoteConfigToggles,
            listener: ToggleListener,
            task: Task<Boolean?>?,
        ) {
            deliverToggles(featureToggle, featureToggle.firebaseRemoteConfig.all, listener)
        }

        private fun deliverToggles(
            featureToggle: FirebaseRemoteConfigToggles,
            allToggles: Map<String, FirebaseRemoteConfigValue>,
            listener: ToggleListener,
        ) {
            featureToggle.buildToggleResponse(allToggles, listener)
        }

        private fun onFetchComplete(
            featureToggle: FirebaseRemoteConfigToggles,
            listener: ToggleListener,
            task: Task<Boolean?>,
        ) {
            if (task.isSuccessful) {
                val allToggles = featureToggle.firebaseRemoteConfig.all
                featureToggle.buildToggleResponse(allToggles, listener)
            } else {
                // A task that ended without success or exception still reports an error with this
                // fallback message.
                val exception = task.exception ?: Exception("Firebase remote config fetch failed")
                listener.onError(exception)
                featureToggle.logFetchError(exception)
            }
        }

        private fun onFetchFailure(
            listener: ToggleListener,
            featureToggle: FirebaseRemoteConfigToggles,
            exception: Exception,
        ) {
            listener.onError(exception)
            featureToggle.logFetchError(exception)
        }
    }

    /**
     * The specific Firebase exceptions are checked before their base type, which would otherwise
     * match them first; exceptions of any other type log nothing.
     */
    private fun logFetchError(exception: Exception) {
        when (exception) {
            is FirebaseRemoteConfigFetchThrottledException -> {
                ErrorLogger.logError("FirebaseRemoteConfigFetchThrottledException caught. The end time is ${exception.throttleEndTimeMillis} in millis since epoch, until which all fetch calls will be throttled.")
            }

            is FirebaseRemoteConfigClientException -> {
                ErrorLogger.logError("FirebaseRemoteConfigClientException caught. It is caused by an internal issue with the client and not a result of an interaction with the Firebase Remote Config server.")
            }

            is FirebaseRemoteConfigServerException -> {
                ErrorLogger.logError("FirebaseRemoteConfigServerException caught. It has been caused by an interaction with the Firebase Remote Config server.")
            }

            is FirebaseRemoteConfigException -> {
                ErrorLogger.logError("FirebaseRemoteConfigException caught. An error occurred while trying to fetch remote configs from Firebase.")
            }
        }
    }
}
