/*
 * Shows a notification banner's details in a dialog, with the short description as a title, the
 * long description as body text, and a row of buttons. When the banner has a news update, the
 * primary button closes the dialog, opens the store page, records an update click and clears the
 * banner details on the shared view model. Otherwise it acknowledges and records a dismiss. The
 * close button always dismisses and records a dismiss. The store link is opened by turning the
 * app's own launch intent into a VIEW intent.
 */
package com.cynorix.mobile.android.basemodule.uikit.view.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import tracking.NotificationBannerTracker
import resources.StringIds

@Composable
fun NotificationMoreInfoView(
    appStateViewModel: SharedScreenViewModel,
    notificationBanner: NotificationBanner,
    notificationBannerTracker: NotificationBannerTracker,
    alertDialogModel: AlertDialogModel
) {
    // The context is read during composition because the click lambdas run outside it and need a
    // context to start the store activity.
    val mContext = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = AirlineDimens.getXSmallIconSize()
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = notificationBanner.shortDescription.orEmpty(),
                style = AirlineDimens.getFonts().titleStyle()
            )
            Text(
                text = notificationBanner.longDescription.orEmpty(),
                style = AirlineDimens.getFonts().bodyStyle()
            )
        }
        buttonSection {
            // This is checked again on each recomposition, so the primary button follows the
            // banner passed in.
            if(notificationBanner.hasNewsUpdate()) {
                PrimaryButton(
                stringResource(id = StringIds.updateApp),
                    onClick = {
                        alertDialogModel.dismiss()
                        openAppStore(mContext)
                        notificationBannerTracker.trackUpdateClick()
                        appStateViewModel.setBannerDetails(null)
                    }
                )

            } else {
                PrimaryButton(
                    stringResource(id = StringIds.acknowledge),
                    onClick = {
                        alertDialogModel.dismiss()
                        notificationBannerTracker.trackDismissClick()
                    }
                )
            }
            // The close button runs the same calls as acknowledge, so the tracker records both as
            // a dismiss click.
            SecondaryButton(
                stringResource(id = StringIds.close),
                onClick = {
                    alertDialogModel.dismiss()
                    notificationBannerTracker.trackDismissClick()
                }
            )
        }
    }
}

fun openAppStore(context: Context) {
    launchStoreIntent(context)
}

// Reuses the app's own launch intent as a VIEW intent carrying the store link
private fun launchStoreIntent(context: Context) {
    // This is null when the package has no launcher activity, and then the let block is skipped
    // and nothing opens.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    intent?.let {
        it.action = Intent.ACTION_VIEW
        // Clearing the component, the package and the launcher category lets the system resolve
        // the intent by its store URI instead of back to this app's own activity.
        it.component = null
        it.setPackage(null)
        it.removeCategory(Intent.CATEGORY_LAUNCHER)
        it.data = Uri.parse(context.getString(StringIds.appStoreUrl))
        context.startActivity(it)
    }
}
