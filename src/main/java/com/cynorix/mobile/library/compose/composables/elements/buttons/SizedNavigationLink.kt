package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The text size of a navigation link. */
enum class NavigationLinkSize {
    SMALL,
    REGULAR
}

/**
 * A [NavigationLink] in the small or the regular text size. [label] is another name for [text],
 * [onClickAction] and [action] for [onClick].
 */
@Composable
fun SizedNavigationLink(
    text: String = "",
    size: NavigationLinkSize = NavigationLinkSize.REGULAR,
    textAlign: TextAlign = TextAlign.Start,
    enabled: Boolean = true,
    label: String = text,
    onClickAction: (() -> Unit)? = null,
    action: (() -> Unit)? = onClickAction,
    onClick: () -> Unit = { action?.invoke() }
) {
    NavigationLink(
        buttonText = label,
        style = if (size == NavigationLinkSize.SMALL) AirlineDimens.fonts.body4Regular else AirlineDimens.fonts.body2Regular,
        textAlign = textAlign,
        enabled = enabled,
        onClick = onClick
    )
}
