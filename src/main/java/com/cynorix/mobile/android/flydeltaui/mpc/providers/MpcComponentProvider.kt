/*
 * Implements the shared component interface by returning a composable lambda that renders the MPC
 * experience view.
 */
package com.cynorix.mobile.android.flydeltaui.mpc.providers

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.core.commons.concierge.ConciergeComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.SharedComponentInterface
import com.cynorix.mobile.android.flydeltaui.mpc.composables.MpcExperienceView

class MpcComponentProvider : SharedComponentInterface {
    /**
     * The type and data model are never read, so every experience type gets the same view, and
     * that view resolves its own view model.
     */
    @Composable
    override fun getUIComponent(
        type: ConciergeExperienceType,
        dataModel: ConciergeComponentModel
    ): @Composable () -> Unit = {
        MpcExperienceView()
    }
}
