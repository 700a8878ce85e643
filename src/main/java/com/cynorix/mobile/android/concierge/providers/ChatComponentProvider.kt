/*
 * Supplies a composable that shows the chat experience view whenever this provider is asked for UI
 * content.
 */
package com.cynorix.mobile.android.concierge.providers

import androidx.compose.runtime.Composable

import com.cynorix.mobile.android.concierge.composables.ChatExperienceView
import com.cynorix.mobile.android.core.commons.concierge.ConciergeComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.SharedComponentInterface

class ChatComponentProvider : SharedComponentInterface {
    @Composable
    override fun getUIComponent(
        type: ConciergeExperienceType,
        dataModel: ConciergeComponentModel,
    ): @Composable (() -> Unit) {
        // Both type and dataModel go unused, so every request gets the same chat view.
        return { ChatExperienceView() }
    }
}
