/*
 * Holds everything a confirmation dialog shows or runs: string resource ids for its texts,
 * verification and removal details, a dialog model, and the two button callbacks.
 */
package ui.dialog

import androidx.annotation.StringRes
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

class ConfirmationDialogState(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val description: Int,
    @StringRes val onPrimaryButtonText: Int,
    @StringRes val onSecondaryButtonText: Int,
    val verificationMethodType: String,
    val removalTarget: String?,
    val isPrimary: Boolean,
    val alertDialogModel: AlertDialogModel,
    val onPrimaryButtonClick: () -> Unit,
    val onSecondaryButtonClick: () -> Unit
)
