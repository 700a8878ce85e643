package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The text size of a navigation link. */
enum class NavigationLinkSize {
    SMALL,
    REGULAR
}

/**
 * A [NavigationLink] in the small or the regular text size.
 */
@Composable
fun SizedNavigationLink(
    text: String = "",
    size: NavigationLinkSize = NavigationLinkSize.REGULAR,
    textAlign: TextAlign = TextAlign.Start,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    NavigationLink(
        buttonText = text,
        style = if (size == NavigationLinkSize.SMALL) AirlineDimens.fonts.body4Regular else AirlineDimens.fonts.body2Regular,
        textAlign = textAlign,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * A [NavigationLink] used as a button. Its font is [style] when given, else the font of [size].
 * With no arguments it shows a sample link, as the kit's previews use it.
 */
@Composable
fun NavigationLinkButton(
    text: String = "Navigation Link",
    style: TextStyle? = null,
    size: NavigationLinkSize = NavigationLinkSize.REGULAR,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    NavigationLink(
        buttonText = text,
        style = style
            ?: if (size == NavigationLinkSize.SMALL) AirlineDimens.fonts.body4Regular else AirlineDimens.fonts.body2Regular,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * A [NavigationLink] over an annotated text whose inline placeholders are drawn with
 * [inlineIcons]; [actionIcons] gives each placeholder its spoken description, read only when
 * [accessibilityLabel] is true.
 */
@Composable
fun AnnotatedNavigationLink(
    text: AnnotatedString,
    style: TextStyle? = null,
    inlineIcons: Map<String, ImageVector> = emptyMap(),
    actionIcons: Map<String, String> = emptyMap(),
    accessibilityLabel: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    NavigationLink(
        annotatedString = text,
        style = style,
        inlineContentMap = inlineIcons,
        contentDescriptionMap = if (accessibilityLabel) actionIcons else emptyMap(),
        enabled = enabled,
        onClick = onClick
    )
}
