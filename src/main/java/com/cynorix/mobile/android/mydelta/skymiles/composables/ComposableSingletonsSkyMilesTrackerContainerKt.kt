/*
 * Holds two composable lambdas for the status tracker. One draws a circular icon badge followed by
 * a caption message. The other previews trackerContainer with null arguments and a directly
 * constructed view model.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusTrackerViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.DrawableIds

internal object ComposableSingletonsSkyMilesTrackerContainerKt {
    val trackerIconAndMessage: @Composable () -> Unit = {
        val modifier2 = Modifier
            .size(largeSpacing)
            .clip(CircleShape)
        Box(
            modifier = modifier2
                .background(AirlineDimens.colors.surface)
                .border(DividerThickness, AirlineDimens.colors.surfaceVariant, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon is sized by smallSpacing inside a centered box sized by largeSpacing, so
            // the gap between those two values sets the ring around the icon.
            PrimaryIcon(
                IconItem(
                    drawableRes = DrawableIds.tracker_icon,
                    contentDescription = stringResource(ResourceIds3.tracker_icon_description)
                ),
                Modifier.size(smallSpacing),
                tint = AirlineDimens.colors.iconTint
            )
        }
        Text(
            text = stringResource(ResourceIds3.tracker_message),
            style = AirlineDimens.fonts.caption,
            color = AirlineDimens.colors.labelText
        )
    }

    /**
     * The view model is constructed with a null argument rather than obtained through
     * hiltViewModel. Because nothing remembers it, a new instance is created each time this lambda
     * recomposes.
     */
    val trackerContainerPreview: @Composable () -> Unit = {
        trackerContainer(
            null,
            null,
            SkyMilesStatusTrackerViewModel(null)
        )
    }
}
