/*
 * Progress dialog events: ShowProgressDialog carries a displayed flag, while HideProgressDialog
 * carries no data.
 */
package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class ProgressDialogEvent {
    data class ShowProgressDialog(val isDisplayed: Boolean) : ProgressDialogEvent()
    object HideProgressDialog : ProgressDialogEvent()
}
