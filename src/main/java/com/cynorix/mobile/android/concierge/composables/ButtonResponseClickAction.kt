/*
 * Turns a tapped response button into a no-argument callback. invoke passes the button's action
 * type and URL and the analytics object to handleAction, with passport-scan navigation supplied as
 * the trailing lambda.
 */
package com.cynorix.mobile.android.concierge.composables

import android.content.Context
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData

internal class ButtonResponseClickAction(
    private val context: Context,
    private val buttonData: ButtonData,
    private val conciergeAnalytics: ConciergeAnalytics,
    private val navigateToPassportScan: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        handleAction(
            context,
            buttonData.actionType,
            buttonData.actionUrl,
            conciergeAnalytics
        ) { navigateToPassportScan() }
    }
}
