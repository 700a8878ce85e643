/*
 * Renders a promotional card from an ExploreNextBestActionCardModel, with a background fill over
 * an optional image, a title and optional body at the top, and a bottom row holding a primary
 * button, an optional badge and an optional secondary link. ExploreNextBestActionCard works out
 * the background and text colors once and passes the text color down to TitleAndSubtitleLayout and
 * ButtonLayout, so all text on the card shares it. Every link tap goes back through the caller's
 * navigateToUrl callback, which receives the URL together with the deep-link and open-in-app
 * flags.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.explore.model.ExploreNextBestActionCardModel
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.Card
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandOverlayButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import ff.ColorParser

import resources.R

/**
 * Shows the card in a dark-enabled PageView with a navigation callback that does nothing, so taps
 * in the preview have no effect.
 */
@Composable
private fun ExplorePromotionalCardPreview() {
    PageView(model = TopAppBarConfig(darkEnabled = true)) { modifier ->
        ExploreNextBestActionCard(ExploreNextBestActionCardModelPreview()) { _, _, _ ->

        }
    }
}

@Composable
fun ExploreNextBestActionCard(
    model: ExploreNextBestActionCardModel,
    navigateToUrl: (url: String?, isDeeplink: Boolean, isOpenInApp: Boolean) -> Unit
) {
    Card(
        isClickable = false
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The model's backgroundColor is turned into an Int and used as a color resource id.
            // When it is null, the white color resource is used instead.
            val promoBackground = model.backgroundColor?.toInt()?.let { colorResource(id = it) }
                ?: colorResource(id = R.color.white)
            // The image is drawn first, so the layers below paint over it. Filling the height and
            // aligned to the end, it sits against the right edge of the card.
            PrimaryImage(
                modifier = Modifier.matchParentSize(),
                model = IconItem(
                    drawableRes = model.imageDrawable,
                    resContentDescription = stringResource(id = R.string.promotional_image_desc)
                ), alignment = Alignment.CenterEnd, contentScale = ContentScale.FillHeight
            )
            // With an image, the gradient holds the solid background color up to 30% of its length
            // and then shifts to the second parsed stop by 50%, so the image stays visible on the
            // far side. Without an image, the whole card gets a flat fill.
            if (model.imageDrawable != null)
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = Brush.linearGradient(
                                0.3f to promoBackground,
                                0.5f to ColorParser.parseString("#00000000")
                            )
                        )
                ) { }
            else
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = promoBackground
                        )
                ) { }
            // Any exception thrown while parsing the textColor string is caught by runCatching.
            // Like a null textColor, it falls back to the theme's default text color.
            val promoTextColor = model.textColor?.runCatching {
                ColorParser.parseString(this)
            }?.getOrNull() ?: AirlineDimens.getColors().defaultTextColor()
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleAndSubtitleLayout(
                    model = model,
                    textColor = promoTextColor
                )
                // This weighted spacer takes up the leftover vertical space in the Column, which
                // pushes the button row to the bottom of the card.
                Spacer(Modifier.weight(1f))
                ButtonLayout(model, promoTextColor, navigateToUrl)
            }
        }
    }
}

@Composable
fun TitleAndSubtitleLayout(
    model: ExploreNextBestActionCardModel,
    textColor: Color
) {
    Row {
        // The text column gets weight .7 and the trailing spacer gets .3, so the text fills about
        // 70% of the width and the right side stays clear over the image.
        Column(
            modifier = Modifier
                .padding(
                    start = AirlineDimens.getMediumPadding(),
                    top = AirlineDimens.getMediumPadding(),
                    end = AirlineDimens.getMediumPadding()
                )
                .weight(.7f),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                color = textColor,
                style = AirlineDimens.getFonts().titleStyle()
            )
            // The body is skipped when it is null or empty. A body made only of whitespace still
            // takes a Text slot and its spacing.
            if (!(model.body.isNullOrEmpty()))
                Text(
                    text = model.body,
                    color = textColor,
                    style = AirlineDimens.getFonts().bodyStyle()
                )
        }
        Spacer(Modifier.weight(.3f))
    }
}

@Composable
fun ButtonLayout(
    model: ExploreNextBestActionCardModel,
    textColor: Color,
    navigateToUrl: (url: String?, isDeeplink: Boolean, isOpenInApp: Boolean) -> Unit
) {
    Row(
        modifier = Modifier.padding(AirlineDimens.getMediumPadding()),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()),
        verticalAlignment = Alignment.Bottom
    ) {
        BrandOverlayButton(
            text = model.linkText,
            textColor = textColor,
            onClick = { model.linkUrl?.let { navigateToUrl(it, model.isDeepLink, model.openInApp) } }
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getXSmallIconSize()),
            horizontalAlignment = Alignment.Start
        ) {
            // The badge is left out for null, empty or whitespace-only labels. The secondary link
            // below is stricter only about null, so it is shown even when its text is empty.
            if (!model.badgeLabel.isNullOrBlank()) {
                BadgeView(
                    color = ColorParser.parseString("#80000000")
                ) {
                    Text(
                        text = model.badgeLabel,
                        color = textColor,
                        style = AirlineDimens.getFonts().badgeStyle()
                    )
                }
            }
            if (model.secondaryLinkText != null) {
                Text(
                    text = model.secondaryLinkText,
                    modifier = Modifier.clickable() {
                        // A null secondaryLinkUrl makes the tap do nothing. Null secondary
                        // deep-link and open-in-app flags default to false.
                        model.secondaryLinkUrl?.let {
                            navigateToUrl(
                                it,
                                model.isSecondaryDeepLink ?: false,
                                model.secondaryLinkOpenInApp ?: false
                            )
                        }
                    },
                    color = textColor,
                    style = AirlineDimens.getFonts().bodyStyle()
                )
            }
        }
    }
}
