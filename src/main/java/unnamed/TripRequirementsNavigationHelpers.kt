package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController

import ColorResources.AnimResources
import ColorResources.StringIds

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse

import dagger.hilt.android.internal.managers.FragmentComponentManager

// Helpers of the trip requirements screens, kept apart from the hub's navigation host, which calls
// them too.

@Composable
internal fun customBackHandler(
    onBack: () -> Unit
) {
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity

    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnBack by rememberUpdatedState(onBack)
    // Remembered so the same callback instance is added and later removed. `currentOnBack` lets it
    // call the latest `onBack` without re-registering.
    val callback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    DisposableEffect(lifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            // `addCallback` with the owner ties the callback to the owner's lifecycle. A lifecycle
            // replays `onCreate` to an observer added after creation, so the callback is
            // registered as soon as this effect runs.
            override fun onCreate(owner: LifecycleOwner) {
                activity.onBackPressedDispatcher.addCallback(owner, callback)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                callback.remove()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Disposal detaches the observer and removes the callback, so it no longer intercepts
        // back presses once this screen leaves composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            callback.remove()
        }
    }
}

/**
 * Dismisses requirements activity
 */
internal fun finishWithRequirements(
    activity: ComponentActivity,
    requirementsResponse: RequirementsResponse?
) {
    val intent = Intent()
    // A null response is still put as an extra, so callers must handle a missing value.
    intent.putExtra("REQUIREMENTS_RESPONSE", requirementsResponse)
    activity.setResult(Activity.RESULT_OK, intent)
    activity.finish()
    // Applied after `finish()` so the close animation is used for this exit.
    activity.overridePendingTransition(AnimResources.close_enter, AnimResources.close_exit)
}

internal fun openUrl(context: Context, url: String) {
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // `resolveActivity` returns null when no app can view the URL. Checking it first shows a
    // dialog instead of letting `startActivity` throw.
    if (browserIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(browserIntent)
    } else {
        DialogHelper.showMessageDialog(
            context,
            context.getString(StringIds.no_browser_found),
            context.getString(StringIds.default_error_title),
            StringResources.browser_dialog_button,
            null
        )
    }
}

internal fun navigateSafely(
    route: String,
    navController: NavHostController
) {
    // Catches `IllegalArgumentException`, which Navigation throws when a route matches no
    // destination. The user sees a generic error dialog instead of a crash.
    try {
        navController.navigateToRoute(route)
    } catch (e: IllegalArgumentException) {
        DialogHelper.showErrorDialog(
            navController.context,
            null
        )
    }
}
