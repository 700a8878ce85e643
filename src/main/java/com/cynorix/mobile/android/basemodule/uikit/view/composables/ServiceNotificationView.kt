/*
 * Draws a notification banner row in Compose with a severity icon, the banner's short text, a link
 * and a close icon, then a divider in the severity colour and an alert dialog that holds more
 * detail. The link relaunches the app through a deep link carrying the banner when the banner has
 * critical alert body content; otherwise it shows the dialog. Every link click is tracked either
 * way. Closing clears the banner in the shared view model. Severity strings map to a colour and a
 * drawable through two matching when expressions, and both fall back to the low-severity
 * resources.
 */
package com.cynorix.mobile.android.basemodule.uikit.view.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import tracking.NotificationBannerTracker
import resources.DrawableIds
import resources.StringIds

@Composable
fun ServiceNotificationView(
    appStateViewModel: SharedScreenViewModel,
    notificationBanner: NotificationBanner,
    modifier: Modifier
) {
    // remember keeps one dialog model across recompositions, so a shown dialog stays shown; the
    // same model goes to NotificationMoreInfoView.
    val alertDialogModel = remember { AlertDialogModel() }
    val context = LocalContext.current
    // Built again on each recomposition; the link handler and the more-info view share this one
    // instance.
    val notificationBannerTracker = NotificationBannerTracker(context = context)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(AirlineDimens.colors.notificationBackground())
                .padding(AirlineDimens.mediumMargin),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val severityIcon = getSeverityIconRes(notificationBanner.severity)
            val iconItem = IconItem(drawableRes = severityIcon, contentDescription = "")
            PrimaryIcon(iconItem, tint = getSeverityColor(notificationBanner.severity))
            // weight(1f) gives the text column the width the two icons leave, which keeps the
            // close icon at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // A null short description shows as empty text instead of failing.
                val alertMessage = notificationBanner.shortDescription.orEmpty()
                Text(
                    text = alertMessage,
                    color = AirlineDimens.colors.textPrimary(),
                    style = AirlineDimens.fonts.bodyText()
                )
                NavigationLink(
                    buttonText = stringResource(StringIds.notificationLinkTitle),
                    style = AirlineDimens.fonts.bodyText(),
                    onClick = {
                        if (notificationBanner.criticalAlertContent?.body != null) {
                            // Taken only when both criticalAlertContent and its body are non-null;
                            // a banner without a body opens the dialog instead.
                            openNotificationBanner(context, notificationBanner)
                        } else {
                            alertDialogModel.show()
                        }
                        notificationBannerTracker.trackLinkClick()
                    }
                )
            }
            val iconClose = IconItem(imageVector = Icons.Filled.Close, contentDescription = "")
            PrimaryIcon(
                iconItem = iconClose,
                modifier = Modifier
                    .clickable {
                        // Nulling the banner details in the shared view model dismisses the
                        // banner; this view has no visibility state of its own.
                        appStateViewModel.setBannerDetails(bannerDetails = null)
                    }
            )
        }
        // Same mapping as the icon tint, so the divider matches the icon.
        val severityColor = getSeverityColor(notificationBanner.severity)
        PrimaryDivider(color = severityColor)
        AlertDialog(status = alertDialogModel) {
            NotificationMoreInfoView(
                appStateViewModel,
                notificationBanner,
                notificationBannerTracker,
                alertDialogModel
            )
        }
    }

}

/**
 * Plain function, so it can be called with any Context outside composition; it only delegates.
 */
fun openNotificationBanner(
    context: Context,
    banner: NotificationBanner
) {
    launchAppWithBanner(context, banner)
}

@Composable
private fun getSeverityColor(severity: String): Color {
    // Matching is exact and case-sensitive, so "high", an empty string or any unknown value gets
    // the low colour.
    return when(severity) {
        "HIGH" -> AirlineDimens.colors.severityHigh()
        "MEDIUM" -> AirlineDimens.colors.severityMedium()
        else -> AirlineDimens.colors.severityLow()
    }
}

/**
 * Keeps the same keys as getSeverityColor so the icon and its tint agree.
 */
private fun getSeverityIconRes(severity: String): Int {
    return when(severity) {
        "HIGH" -> DrawableIds.severityHighIcon
        "MEDIUM" -> DrawableIds.severityMediumIcon
        else -> DrawableIds.severityLowIcon
    }
}

// Relaunches the app through a deep link that carries the banner data
private fun launchAppWithBanner(
    context: Context,
    notificationBanner: NotificationBanner
) {
    // If the package has no launch intent, the call yields null and nothing is started.
    context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
        this.action = Intent.ACTION_VIEW
        this.data =
            Uri.parse(
                String.format(
                    "https://%1\$s/%2\$s/",
                    context.getString(StringIds.deepLinkHost),
                    context.getString(StringIds.deepLinkPath)
                )
            )
        // This overload only compiles if NotificationBanner is Parcelable or Serializable; the
        // receiving screen must read the same key.
        this.putExtra("notification_banner_data", notificationBanner)
        // Whether the relaunched modal shows its more-info part follows hasNewsUpdate().
        this.putExtra(
            "critical_alert_modal_show_more_info_visibility",
            notificationBanner.hasNewsUpdate()
        )
        context.startActivity(this)
    }
}
