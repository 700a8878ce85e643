/*
 * Makes a ComposeView visible and sets its content to the wheelchair details form bound to the
 * given view model, calling resetStates on that model first.
 */
package com.cynorix.mobile.android.ssrs

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.ssrs.composables.WheelchairDetailsView
import com.cynorix.mobile.android.ssrs.viewmodel.WheelchairViewModel

class WheelchairDimensionViewInflater {

    fun inflate(composeView: ComposeView, wheelchairFormViewModel: WheelchairViewModel) {
        wheelchairFormViewModel.resetStates()
        composeView.visibility = View.VISIBLE;
        composeView.setContent {
            WheelchairDetailsView(wheelchairFormViewModel = wheelchairFormViewModel)
        }
    }
}
