/*
 * Holds two ready-made composable lambdas that draw the filled close icon with a localized content
 * description: one plain, and one on a themed circle.
 */
package com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

/**
 * Close icons shown by the global messaging banner.
 */
class `ComposableSingletonsZaltaFenBannerInflaterViewKt` {
    companion object {
        /**
         * stringResource is composable, so the IconItem has to be built inside the lambda at
         * composition time and cannot be built once up front.
         */
        val closeIcon: @Composable() (() -> Unit) = @Composable {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(StringIds.close_icon_description),
                ),
            )
        }

        /**
         * background comes before size and padding, so the circle fills the whole 24 dp box and
         * the padding shrinks the glyph inside it.
         */
        val closeIconOnCircle: @Composable() (() -> Unit) = @Composable {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(StringIds.close_icon_description),
                ),
                modifier = Modifier
                    .background(AirlineDimens.colors.iconBackground(), CircleShape)
                    .size(24.dp)
                    .padding(AirlineDimens.xSmallMargin),
                tint = AirlineDimens.colors.iconTint()
            )
        }
    }
}
