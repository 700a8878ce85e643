/*
 * Draws one disclaimer row from a line item's label, with an optional info icon before it. After
 * that comes either a tappable link or plain caption text. The choice depends only on whether the
 * item has a link: the link value itself is never read, and a tap just calls onLinkClicked. When
 * the label is null, the row is drawn empty.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.DimensionIds

/**
 * Used only by the plain caption text, so linked labels keep the line height of the link style.
 */
private val lineHeight = 16.sp

@Composable
fun DisclaimerView(lineItem: LineItem, onLinkClicked: () -> Unit = {}) {
    // Icon and text are separated by the small icon size and aligned to the top, so a wrapped
    // caption starts level with the icon.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top,
    ) {
        // A null label skips everything inside, including the icon, even when showAlertIcon is
        // true.
        lineItem.label?.let { text ->
            if (lineItem.showAlertIcon == true) {
                PrimaryIcon(
                    iconItem = IconItem(
                        imageVector = Icons.Filled.Info,
                        contentDescription = stringResource(id = R.string.alert_icon),
                    ),
                    modifier = Modifier
                        .height(dimensionResource(id = DimensionIds.icon_size))
                        .width(dimensionResource(id = DimensionIds.icon_size)),
                )
            }

            // Any non-null link turns the label into a NavigationLink, and a null link falls
            // through to the caption text below.
            lineItem.link?.let {
                NavigationLink(
                    buttonText = text,
                    style = AirlineDimens.fonts.linkTextStyle,
                    onClick = { onLinkClicked() },
                )
            } ?: run {
                Text(
                    text = text,
                    style = AirlineDimens.fonts.captionTextStyle.copy(
                        lineHeight = lineHeight,
                    ),
                )
            }
        }
    }
}
