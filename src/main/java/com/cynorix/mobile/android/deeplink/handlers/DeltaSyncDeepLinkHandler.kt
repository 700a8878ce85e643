/*
 * Builds a DeepLinkData for the in-flight Wi-Fi sync experience, always typed
 * DELTA_SYNC_EXPERIENCE_WIFI, and reports it to the callback. The only input read from the URI is
 * its callbackURL query parameter.
 */
package com.cynorix.mobile.android.deeplink.handlers

import android.content.Intent
import android.net.Uri
import com.cynorix.mobile.android.deeplink.DeepLinkCallback
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType

/**
 * Handles in-flight Wi-Fi sync experience deep links.
 */
class DeltaSyncDeepLinkHandler(
    private val deepLinkCallBack: DeepLinkCallback,
    private val outGoingIntent: Intent
) {

    private fun buildDeltaSyncDeepLink(urlBase: String?): DeepLinkData {
        // Both extras go on the shared outgoing Intent, so the data's intent carries them. A
        // missing callbackURL is written as a null extra.
        outGoingIntent.putExtra("Delta Sync Experience", true)
        outGoingIntent.putExtra(
            "com.cynorix.mobile.android.InFlightURLExtra",
            urlBase
        )

        val deepLinkData = DeepLinkData.Builder().build().apply {
            deepLinkType = DeepLinkType.DELTA_SYNC_EXPERIENCE_WIFI
            intent = outGoingIntent
        }
        return deepLinkData
    }

    fun handleDeltaSync(data: Uri): DeepLinkData {
        val deepLinkData = buildDeltaSyncDeepLink(data.getQueryParameter("callbackURL"))
        deepLinkCallBack.onSuccess(deepLinkData)
        return deepLinkData
    }
}
