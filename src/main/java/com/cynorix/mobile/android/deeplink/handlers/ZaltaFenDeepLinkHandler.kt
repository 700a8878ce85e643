/*
 * Builds a DeepLinkData of the caller's type that carries the shared outgoing Intent, puts the
 * global messaging location on that Intent, and reports the data to the callback before returning
 * it.
 */
package com.cynorix.mobile.android.deeplink.handlers

import android.content.Intent
import com.cynorix.mobile.android.deeplink.DeepLinkCallback
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType

/**
 * Handles global messaging deep links, passing the messaging location on the outgoing intent.
 */
class ZaltaFenDeepLinkHandler(
    private val deepLinkCallBack: DeepLinkCallback,
    private val outGoingIntent: Intent
) {

    private fun buildDeepLink(deepLinkType: DeepLinkType): DeepLinkData {
        val deepLinkData = DeepLinkData.Builder()
            .build()
            .apply {
                // The this qualifier is required because the parameter shadows the property inside
                // apply.
                this.deepLinkType = deepLinkType
                intent = outGoingIntent
            }
        return deepLinkData
    }

    fun handleZaltaFen(
        deepLinkType: DeepLinkType,
        zaltaFenLocation: String?
    ): DeepLinkData {
        val deepLinkData = buildDeepLink(deepLinkType)
        deepLinkData.intent?.putExtra(
            "global_messaging_location",
            zaltaFenLocation ?: ""
        )
        deepLinkCallBack.onSuccess(deepLinkData)
        return deepLinkData
    }
}
