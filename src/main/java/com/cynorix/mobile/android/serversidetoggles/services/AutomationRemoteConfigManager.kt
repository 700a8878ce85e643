/*
 * Fetches toggles from an automation request on a coroutine launched in GlobalScope on the given
 * dispatcher, then converts the returned string map into booleans under a "featureToggles" JSON
 * object for the listener. A failed request is wrapped in an Exception built from the error's text
 * and passed to onError. A successful result whose data or toggles are null calls neither listener
 * method, so the caller hears nothing back.
 */
package com.cynorix.mobile.android.serversidetoggles.services

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.serversidetoggles.model.RemoteConfigAutomationRequest
import com.cynorix.mobile.android.serversidetoggles.model.RemoteConfigResponseModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Log
import org.json.JSONException
import org.json.JSONObject

class AutomationRemoteConfigManager(
    private val remoteConfigAutomationRequest: RemoteConfigAutomationRequest,
    private val dispatcher: CoroutineDispatcher,
) : RemoteToggleSource {
    override fun fetchToggles(listener: ToggleListener) {
        GlobalScope.launch(dispatcher) {
            when (val remoteConfigResponse = remoteConfigAutomationRequest.getRemoteConfigResponse()) {
                is SuccessResult2<*> -> {
                    // The cast is unchecked against the response type; a null data value just
                    // skips delivery.
                    val response = remoteConfigResponse.data as RemoteConfigResponseModel?
                    response?.toggles?.let { toggles ->
                        buildToggleResponse(toggles, listener)
                    }
                }
                is ErrorResult -> {
                    listener.onError(Exception((remoteConfigResponse.error).toString()))
                }
            }
        }
    }

    private fun buildToggleResponse(toggles: Map<String, String>, listener: ToggleListener) {
        try {
            val featureToggles = JSONObject()
            for ((key, value) in toggles) {
                try {
                    // parseBoolean yields true only for "true" in any case, so "TRUE" maps to true
                    // while "1" or "yes" map to false.
                    featureToggles.put(key, java.lang.Boolean.parseBoolean(value))
                } catch (ex: IllegalArgumentException) {
                    Log.log(TAG, "$key could not be retrieved as boolean")
                }
            }

            val toggleResponse = JSONObject()
            toggleResponse.put("featureToggles", featureToggles)
            listener.onSuccess(toggleResponse)
        } catch (e: JSONException) {
            ErrorLogger.logException(TAG, e)
        }
    }

    companion object {
        private val TAG: String = AutomationRemoteConfigManager::class.java.simpleName
    }
}
