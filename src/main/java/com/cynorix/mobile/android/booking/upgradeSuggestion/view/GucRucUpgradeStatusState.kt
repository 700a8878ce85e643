/*
 * Four singleton upgrade-status states; because the class is sealed, a when over them can cover
 * every case without an else branch.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.view

sealed class GucRucUpgradeStatusState {
    object Available : GucRucUpgradeStatusState()
    object UnAvailable : GucRucUpgradeStatusState()
    object NotFound : GucRucUpgradeStatusState()
    object Unknown : GucRucUpgradeStatusState()
}
