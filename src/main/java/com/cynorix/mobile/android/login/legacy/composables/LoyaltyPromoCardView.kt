/*
 * Renders a loyalty promotion card in Compose: showLoyaltyPromoCard applies the theme and a card
 * whose background slot draws a full-size image and whose content slot stacks a title, three
 * icon-and-text bullets and one button. The only input is the click callback, which passes
 * unchanged through showLoyaltyPromoContent to the button's onClick. These composables keep no
 * state of their own, so each recomposition rebuilds the same layout from string and drawable
 * resources.
 */
package com.cynorix.mobile.android.login.legacy.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.login.DrawableIds
import com.cynorix.mobile.android.login.StringIds
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.QuaternaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

import ColorResources.DimensionIds

/**
 * The same card with its button handed to onButtonClicked.
 */
@Composable
fun showLoyaltyPromoCard(onButtonClicked: () -> Unit) {
    AirlineTheme {
        // The background image goes in as its own lambda, apart from the trailing content lambda,
        // so primaryCard decides where each of them is placed.
        primaryCard(
            backgroundColor = AirlineDimens.colors.cardBackground,
            borderColor = AirlineDimens.colors.cardBorder,
            background = { showLoyaltyPromoBackground() }
        ) {
            showLoyaltyPromoContent(onButtonClicked)
        }
    }
}

@Composable
private fun showLoyaltyPromoBackground() {
    // ContentScale.FillHeight scales the drawable to the full height while keeping its aspect
    // ratio, so the width may be cropped or fall short of the card.
    PrimaryImage(
        IconItem(
            drawableRes = DrawableIds.res_icon_fourth,
            contentDescription = stringResource(StringIds.loyalty_promo_background_description)
        ),
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillHeight
    )
}

@Composable
private fun showLoyaltyPromoContent(onButtonClicked: () -> Unit) {
    // Items are spaced by AirlineDimens.smallIconSize, an icon size reused here as the vertical
    // gap, and are left-aligned.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(stringResource(StringIds.loyalty_promo_title), style = AirlineDimens.fonts.title)
        // Each bullet takes an icon with its own content description plus a separate text string.
        // The three calls differ only in which resources they read.
        showBulletPointContent(
            IconItem(
                drawableRes = DrawableIds.res_icon_base,
                contentDescription = stringResource(StringIds.loyalty_promo_first_icon_description)
            ), stringResource(StringIds.loyalty_promo_first_bullet_text)
        )
        showBulletPointContent(
            IconItem(
                drawableRes = DrawableIds.res_icon_second,
                contentDescription = stringResource(StringIds.loyalty_promo_second_icon_description)
            ), stringResource(StringIds.loyalty_promo_second_bullet_text)
        )
        showBulletPointContent(
            IconItem(
                drawableRes = DrawableIds.res_icon_third,
                contentDescription = stringResource(StringIds.loyalty_promo_third_icon_description)
            ), stringResource(StringIds.loyalty_promo_third_bullet_text)
        )
        buttonSection {
            // The caller's callback is passed through as is, so the click has no handling in this
            // file.
            QuaternaryButton(
                title = stringResource(StringIds.loyalty_promo_button_label),
                contentDescription = stringResource(StringIds.loyalty_promo_button_description),
                onClick = onButtonClicked
            )
        }
    }
}

@Composable
private fun showBulletPointContent(
    icon: IconItem,
    text: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon size comes from a dimension resource rather than AirlineDimens.
        // CenterVertically keeps the icon centred against text that wraps onto several lines.
        PrimaryIcon(
            iconItem = icon,
            tint = AirlineDimens.colors.icon,
            modifier = Modifier.size(dimensionResource(DimensionIds.bullet_icon_size))
        )
        // Bullet text uses the body font, while the title above uses the title font.
        Text(text, style = AirlineDimens.fonts.body)
    }
}
