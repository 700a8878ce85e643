/*
 * Callback for a toggle fetch: a JSON object of boolean toggles, or an exception.
 */
package com.cynorix.mobile.android.serversidetoggles.services

import org.json.JSONObject

interface ToggleListener {
    fun onSuccess(toggleResponse: JSONObject)

    fun onError(exception: Exception)
}
