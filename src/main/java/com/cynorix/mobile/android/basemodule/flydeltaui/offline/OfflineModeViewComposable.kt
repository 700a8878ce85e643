/*
 * Shows an offline screen with an icon, a title and a message. It calls postOnline once the shared
 * connectivity observer reports Available. The status is collected as Compose state, so each
 * status change recomposes the screen and the check runs again. The message uses one of two
 * strings, chosen by whether at least a day has passed since ConnectivityState's last change time.
 * In the shorter case that time is formatted into the message.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.offline

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.DrawableIds
import ColorResources.StringIds
import app.banners.ConnectivityState
import java.util.Calendar

private val iconSize = 100.dp

@Composable
fun OfflineModeViewComposable(
    postOnline: () -> Unit
) {
    // The cast throws ClassCastException if this composable is hosted by a context that is not a
    // ComponentActivity.
    val context = LocalContext.current as ComponentActivity
    val status = NetworkConnectivityObserver.instance
        .status()
        .collectAsState()

    // This check sits in the composable body rather than in an effect, so postOnline is invoked on
    // every recomposition while the status stays Available.
    if (status.value == ConnectivityObserver.Status.Available) {
        postOnline()
    }

    PageView {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.getSmallIconSize()
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrimaryImage(
                model = IconItem(
                    drawableRes = DrawableIds.MEDIUM_ICON_XL,
                    contentDescription = stringResource(StringIds.offline_icon_description)
                ),
                modifier = Modifier.size(iconSize)
            )

            Text(
                text = stringResource(StringIds.offline_title),
                style = AirlineDimens.getFonts().titleStyle(),
                textAlign = TextAlign.Center
            )

            Text(
                text = buildOfflineMessage(context),
                style = AirlineDimens.getFonts().bodyStyle(),
                textAlign = TextAlign.Center
            )
        }
    }
}

@SuppressLint("StringFormatInvalid")
private fun buildOfflineMessage(context: Context): String {
    val currentTimeStamp = Calendar.getInstance()
    // The last change time is read from a shared singleton, so the message reflects whatever time
    // that state holds at recomposition.
    val lastOfflineTimeStamp = ConnectivityState.getInstance().lastChangeTime

    // Only the shorter-offline string takes a format argument: the last change time, passed as
    // millis through DateFormatter.formatDateDefault.
    return when {
        isOfflineTooLong(currentTimeStamp, lastOfflineTimeStamp) ->
            context.getString(StringIds.offline_msg_after_24_hours)

        else ->
            context.getString(StringIds.offline_msg_within_24_hours,
                DateFormatter.formatDateDefault((ConnectivityState.getInstance().lastChangeTime.time))
            )
    }
}

// True once at least a day has passed since the device went offline.
private fun isOfflineTooLong(
    currentTime: Calendar,
    lastOfflineTimeStamp: Calendar
): Boolean {
    // Any positive day count from DateUtil.daysBetween selects the after-24-hours message; zero or
    // a negative count keeps the formatted-time message.
    return DateUtil.daysBetween(lastOfflineTimeStamp.time, currentTime.time) > 0
}
