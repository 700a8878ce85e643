/*
 * Routes each UI request to the provider registered for its experience type, with empty content
 * when the map has no entry.
 */
package com.cynorix.mobile.android.concierge.providers

import androidx.compose.runtime.Composable

import com.cynorix.mobile.android.core.commons.concierge.ConciergeComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.SharedComponentInterface

class ConciergeComponentProvider(private val providers: Map<ConciergeExperienceType, SharedComponentInterface>) :
    SharedComponentInterface {

    // Fallback content when no provider is registered for the experience type
    @Composable
    fun emptyComposable() {}

    /**
     * Returns the registered provider's own lambda, passing type and dataModel through unchanged.
     * A missing key yields a lambda that calls emptyComposable, which draws nothing.
     */
    @Composable
    override fun getUIComponent(
        type: ConciergeExperienceType,
        dataModel: ConciergeComponentModel,
    ): @Composable (() -> Unit) = providers[type]?.getUIComponent(type, dataModel) ?: {
        emptyComposable()
    }
}
