/*
 * Decides what tapping a response button does by reading the response's action type. There are
 * three outcomes: hand off to an external link, start a passport scan, or open the link inside the
 * app.
 */
package com.cynorix.mobile.android.assist.composables

import android.content.Context
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics
import com.cynorix.mobile.android.assist.model.AssistResponse

internal class ButtonResponseSectionClickAction(
    private val response: AssistResponse,
    private val assistAnalytics: AssistAnalytics,
    private val context: Context,
    private val navigateToPassportScan: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val responseButtonResponseActionType = response.actionType()
        // The matches are exact, case-sensitive string comparisons. Any other action type falls
        // through to the embedded link.
        when {
            responseButtonResponseActionType == "vaHandOff" -> {
                // Analytics is recorded only for the hand-off branch, and before the external link
                // opens.
                assistAnalytics.trackMessageUs()
                openExternalLink(
                    context = context,
                    link = response.link()
                )
            }

            responseButtonResponseActionType == "PASSPORT_SCAN" -> {
                navigateToPassportScan()
            }

            else -> openEmbeddedLink(
                context = context,
                link = response.link()
            )
        }
    }
}
