/*
 * Builds the header block shared by the MFA recovery and setup pages and a wrapper for callers
 * that hold a drawable id. HeaderView wraps that id in an IconItem and forwards to
 * MFARecoveryHeader, which stacks the parts in one column. The two top-level lambdas hold
 * ready-made header and extra-content blocks with fixed English text.
 */
package com.cynorix.mobile.android.authentication.view.composables.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Header of the MFA recovery and setup pages: an icon, a title, an optional description and any
 * additional content below them.
 */
@Composable
fun MFARecoveryHeader(
    icon: IconItem,
    title: String,
    description: String? = null,
    additionalContent: (@Composable () -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryIcon(iconItem = icon, modifier = Modifier.size(48.dp))
        Text(text = title, style = AirlineDimens.fonts.header2)
        // A null description adds no child, so the column's spacing closes up with no gap where it
        // would be.
        description?.let { Text(text = it, style = AirlineDimens.fonts.body2Regular) }
        // Extra content is drawn last, under the description, with the same medium spacing as the
        // rows above it.
        additionalContent?.invoke()
    }
}

/**
 * subTitle is always passed on as a non-null description, so the description Text is drawn here
 * even when subTitle is an empty string.
 */
@Composable
internal fun HeaderView(@DrawableRes icon: Int, title: String, subTitle: String) {
    MFARecoveryHeader(IconItem(drawableRes = icon), title, subTitle)
}

val headerLambda: @Composable (() -> Unit) = {
    HeaderView(R.drawable.pic_seating_icon, title = "Recover your account", subTitle = "Get back into your account and update your security information in minutes.")
}

val additionalContentLambda: @Composable (() -> Unit) = {
    SizedNavigationLink(text = "here is some additional content") {
    }
}
