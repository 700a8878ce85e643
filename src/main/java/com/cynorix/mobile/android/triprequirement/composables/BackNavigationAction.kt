/*
 * A no-argument callback that shows the back-navigation alert dialog and then reports the exit
 * popup to the tracker resolved from the lazy delegate.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

internal class BackNavigationAction(
    private val backNavigationAlertDialog: AlertDialogModel,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>
) : () -> Unit {

    override fun invoke() {
        backNavigationAlertDialog.show()
        requirementFrom(omnitureDelegate).trackExitPopupDisplayed(getDefaultText())
    }
}
