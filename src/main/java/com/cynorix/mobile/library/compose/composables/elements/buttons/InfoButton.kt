/*
 * Provides an info icon button and a private sample layout that shows it. InfoButton wraps a
 * PrimaryIcon inside an IconButton and tints it with the theme's icon colour. The icon image and
 * its spoken description come from the caller, or from the defaults when omitted. The sample
 * lambda places the button next to a caption, then inside a card below styled text and between two
 * other icons.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.material.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The round "i" button that opens more information: the [assetId] icon (the info asset by
 * default), read out as [a11yContentDescription], tinted with the theme's icon colour.
 */
@Composable
fun InfoButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    assetId: Int = R.drawable.ic_info,
    a11yContentDescription: String = stringResource(R.string.accessibility_bread_crumb_info)
) {
    // The caller's modifier goes on the IconButton rather than the icon, so size or padding
    // modifiers change the touch target around the icon.
    IconButton(onClick = onClick, modifier = modifier) {
        PrimaryIcon(
            iconItem = IconItem(drawableRes = assetId, contentDescription = a11yContentDescription),
            tint = AirlineDimens.colors.iconColor
        )
    }
}

/**
 * Sample content with no preview annotation; it renders only where some caller invokes this
 * lambda.
 */
private val infoButtonLambda2: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top,
        content = {
            Text(
                text = "InfoButton",
                style = AirlineDimens.fonts.caption
            )
            InfoButton(onClick = {})
        })
    primaryCard(backgroundColor = AirlineDimens.colors.cardBackground) {
        // withStyle applies the caption span style only to the text appended inside its block, so
        // "new!" and "new asset" take the caption style while the surrounding text keeps Text's
        // default style.
        val attributed = buildAnnotatedString {
            append("InfoButton (")
            withStyle(AirlineDimens.fonts.caption.toSpanStyle()) {
                append("new!")
            }
            append(") with a ")
            withStyle(AirlineDimens.fonts.caption.toSpanStyle()) {
                append("new asset")
            }
            append("! I am now covered by unit tests and I meet accessibility standards. So, I'm production ready.")
        }
        Text(text = attributed)
        Text(text = "InfoButton with 'required' width modifier")
        // The InfoButton here passes the same asset and description as its defaults, so it renders
        // the same as a default InfoButton.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            content = {
                PrimaryIcon(IconItem(drawableRes = R.drawable.ic_menu_hamburger))
                InfoButton(onClick = {}, assetId = R.drawable.ic_info, a11yContentDescription = stringResource(id = R.string.accessibility_bread_crumb_info))
                PrimaryIcon(IconItem(drawableRes = R.drawable.ic_account_submenu))
            })
    }
}
