/*
 * Draws a card about accessible services: a title row with an icon, body text, a row of
 * accessibility icons and a navigation link, all read from an AccessibleServicesViewModel.
 * AccessibleServicesCard is the public entry point and places the two private rows in a fixed
 * top-to-bottom column. The preview builds a sample model from string resources and renders the
 * card with it.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.DrawableIds

@Composable
private fun AccessibilityIconsRow(isInfantInArmsEnabled: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        PrimaryIcon(IconItem(drawableRes = R.drawable.ic_accessibility_first, contentDescription = ""))
        PrimaryIcon(IconItem(drawableRes = R.drawable.ic_accessibility_second, contentDescription = ""))
        PrimaryIcon(IconItem(drawableRes = R.drawable.ic_accessibility_third, contentDescription = ""))
        PrimaryIcon(IconItem(drawableRes = R.drawable.ic_accessibility_fourth, contentDescription = ""))
        // The fifth icon appears only when the model's flag is true; otherwise the row holds four
        // icons.
        if (isInfantInArmsEnabled) {
            PrimaryIcon(IconItem(drawableRes = R.drawable.ic_infant_in_arms, contentDescription = ""))
        }
    }
}

@Composable
fun AccessibleServicesCard(model: AccessibleServicesViewModel) {
    primaryCard {
        // The order of the children sets the on-screen order: title, body, icons, then link, each
        // spaced by the small icon size.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            AccessibleServicesTitle(model)
            Text(
                text = model.body,
                color = AirlineDimens.colors.primaryText,
                style = AirlineDimens.fonts.bodyStyle,
            )
            AccessibilityIconsRow(model.isInfantInArmsEnabled)
            // Tapping the link runs the model's onClick, which does nothing unless a handler was
            // passed to the model.
            SizedNavigationLink(
                text = model.linkText,
                onClick = model.onClick
            )
        }
    }
}

@Composable
private fun AccessibleServicesTitle(model: AccessibleServicesViewModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the icons in the row, this one takes its drawable from DrawableIds rather than
        // R.drawable.
        PrimaryIcon(IconItem(drawableRes = DrawableIds.ic_accessible_services, contentDescription = ""))
        Text(
            text = model.title,
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.fonts.headerStyle,
        )

    }
}

@Preview(showBackground = true)
@Composable
fun AccessiblePreview(){
    PageView(content = { AccessibleServicesCard(model = generateAccessibleServicesModel()) })
}

/**
 * Marked composable because stringResource can only be read during composition; the flag is true
 * so the preview shows all five icons.
 */
@Composable
internal fun generateAccessibleServicesModel() = AccessibleServicesViewModel(
    title = stringResource(id = R.string.as_accessible_services),
    body = stringResource(id = R.string.im_body),
    linkText = stringResource(id = R.string.im_link),
    isInfantInArmsEnabled = true,
    onClick = {}
)
