/*
 * Opens the response's fly-ready link externally, but only when its fly status is exactly
 * "FLY_READY". Any other status does nothing.
 */
package com.cynorix.mobile.android.assist.composables

import android.content.Context
import com.cynorix.mobile.android.assist.model.AssistResponse

internal class ButtonResponseSectionFlyReadyAction(
    private val response: AssistResponse,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (response.flyStatus() == "FLY_READY")
            openExternalLink(
                context = context,
                link = response.flyReadyLink()
            )
    }
}
