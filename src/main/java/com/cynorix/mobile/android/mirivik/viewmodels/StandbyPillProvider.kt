/*
 * Decides whether a departure action shows a standby pill, labelled from resources and coloured
 * with the given default colour.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.ActionItemBase
import com.cynorix.mobile.android.mirivik.models.DepartureDrawableItem
import com.cynorix.mobile.android.mirivik.models.Leg
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel

class StandbyPillProvider(
    private val context: Context,
    private val actionType: ActionItemBase,
    private val defaultPillColor: Color,
    private val leg: Leg?,
    ) {

    /**
     * Computed on every read; any action type other than DepartureDrawableItem gives null.
     */
    val standbyPill: PillViewModel?
        get() {
            return if (actionType is DepartureDrawableItem) {
                buildStandbyPill()
            } else null
        }

    /**
     * A null leg, or isStandby not true, gives no pill.
     */
    private fun buildStandbyPill(): PillViewModel? {
        return if (leg?.isStandby == true) {
            PillViewModel(text = context.getString(MiriVikResIds.standbyLabel), backgroundColor = defaultPillColor)
        } else null
    }
}
