/*
 * Turns a connecting-gate URI into a DeepLinkData. The airportCode, toGate and fromGate query
 * parameters are each copied onto the shared outgoing Intent as an extra and onto the data object,
 * and that same Intent is attached to the data. handleConnectingGate builds the data and reports
 * it to the callback, while buildConnectingGateDeepLink reports nothing.
 */
package com.cynorix.mobile.android.deeplink.handlers

import android.content.Intent
import android.net.Uri
import com.cynorix.mobile.android.deeplink.DeepLinkCallback
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType

/**
 * Handles "Connecting Gate" deep links.
 */
class ConnectingGateDeepLinkHandler(
    private val deepLinkCallBack: DeepLinkCallback,
    private val outGoingIntent: Intent,
    private val deepLinkType: DeepLinkType,
) {

    fun buildConnectingGateDeepLink(data: Uri): DeepLinkData {
        // The flag is true only when the handler was built with CONNECTING_GATE. Any other type
        // still goes through the same parsing but writes false.
        outGoingIntent.putExtra(
            "connectingGate",
            DeepLinkType.CONNECTING_GATE == deepLinkType
        )
        val deepLinkData = DeepLinkData.Builder().build()

        // An absent parameter yields null, which is stored as is in both places.
        val airportCode = data.getQueryParameter("airportCode")
        outGoingIntent.putExtra("airportCode", airportCode)
        deepLinkData.airportCode = airportCode

        val toGate = data.getQueryParameter("toGate")
        outGoingIntent.putExtra("toGate", toGate)
        deepLinkData.toGate = toGate

        val fromGate = data.getQueryParameter("fromGate")
        outGoingIntent.putExtra("fromGate", fromGate)
        deepLinkData.fromGate = fromGate

        deepLinkData.deepLinkType = deepLinkType
        deepLinkData.intent = outGoingIntent
        return deepLinkData
    }

    fun handleConnectingGate(data: Uri): DeepLinkData {
        val deepLinkData = buildConnectingGateDeepLink(data)
        deepLinkCallBack.onSuccess(deepLinkData)
        return deepLinkData
    }
}
