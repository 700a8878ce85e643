/*
 * Handles a MiriVik click by recording the tracking event and opening the bottom sheet container
 * activity at the MiriVik route. It then applies the activity's exit transition.
 */
package com.cynorix.mobile.android.bottombar

import android.content.Intent
import app.navigation.graphs.GraphDestination
import com.cynorix.mobile.android.basemodule.uikit.view.applyExitTransition

internal class MiriVikClickAction(
    private val activity: BottomNavigationBarActivity
) : () -> Unit {
    override fun invoke() {
        activity.miriVikOmniture.trackMiriVikClick()
        activity.startActivity(
            Intent(activity, BottomSheetContainerActivity::class.java).apply {
                putExtra(
                    "DESTINATION",
                    GraphDestination.MiriVikDestination.route
                )
            }
        )
        activity.applyExitTransition()
    }
}
