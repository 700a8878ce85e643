/*
 * Opens a URL string in any installed app that accepts an ACTION_VIEW intent for it, and quietly
 * does nothing if no app can.
 */
package com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {
    /**
     * Callers such as the banner wrapper never see ActivityNotFoundException, because
     * launchViewIntent catches it.
     */
    fun openUrl(context: Context, linkUrl: String) {
        launchViewIntent(context,linkUrl)
    }


    private fun launchViewIntent(context: Context, linkUrl: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
            )
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; nothing to open.
        }
    }
}
