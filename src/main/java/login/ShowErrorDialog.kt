package login

import android.app.Activity
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback

/**
 * Shows the login error dialog of ErrorDialogs over this activity.
 */
fun Activity.showErrorDialog(
    errorMessage: String?,
    errorTitle: String?,
    errorCode: String?,
    clickCallback: VoidCallback?
) = ErrorDialogs.showErrorDialog(this, errorMessage, errorTitle, errorCode, clickCallback)
