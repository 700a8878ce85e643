/*
 * Draws a promotional card whose title, optional body, buttons, badge, background colour, text
 * colour and image all come from a ChoiceBenefitDiscoverMoreCardModel.
 * ChoiceBenefitDiscoverMoreActionCard layers the image, a colour overlay and the content inside a
 * gradientCard, then hands one resolved text colour to TitleAndSubtitleLayout and ButtonLayout.
 * Every link tap, from the whole card, the main button or the secondary text, goes through the
 * caller's navigateToUrl with the URL and its deep-link and open-in-app flags. A missing URL makes
 * that tap do nothing.
 */
package com.cynorix.mobile.android.choicebenefits.composables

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
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import ff.ColorParser
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitDiscoverMoreCardModel
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandOverlayButton
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.R

@Composable
private fun TitleAndSubtitleLayout(model: ChoiceBenefitDiscoverMoreCardModel, textColor: Color) {
    val arrangement = Arrangement.Start

    Row(
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Weights split the row's width 0.7 to 0.3, so in a 300dp row the text column gets 210dp,
        // padding included, and the spacer gets 90dp.
        val textModifier = Modifier
            .padding(
                start = AirlineDimens.mediumPadding,
                top = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding
            )
            .weight(0.7f)
        Column(
            modifier = textModifier,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                color = textColor,
                style = AirlineDimens.fonts.headline
            )

            // takeIf gives null for both null and empty bodies, so no empty Text is laid out.
            model.body.takeIf { !it.isNullOrEmpty() }?.let {
                Text(
                    text = it,
                    color = textColor,
                    style = AirlineDimens.fonts.body
                )
            }
        }
        Spacer(modifier = Modifier.weight(0.3f))
    }
}

@Composable
fun ButtonLayout(
    model: ChoiceBenefitDiscoverMoreCardModel,
    textColor: Color,
    navigateToUrl: (url: String, isDeepLink: Boolean, openInApp: Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(AirlineDimens.mediumPadding)
            .semantics { },
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.Bottom
    ) {
        // The button appears only when linkText is set, but a tap does nothing if linkUrl is null.
        model.linkText?.let { text ->
            BrandOverlayButton(
                text = text,
                textColor = textColor,
                onClick = {
                    model.linkUrl?.let { url -> navigateToUrl(url, model.isDeepLink, model.openInApp) }
                }
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // Blank labels such as "  " are skipped as well as null ones, so no empty badge is
            // drawn.
            model.badgeLabel?.takeIf { it.isNotBlank() }?.let { label ->
                BadgeView(ColorParser.parseHex("#80000000")) {
                    Text(
                        text = label,
                        color = textColor,
                        style = AirlineDimens.fonts.caption
                    )
                }
            }

            model.secondaryLinkText?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier
                        .clickable {
                            // The secondary flags are nullable on the model, so null is treated as
                            // false before they are passed to navigateToUrl.
                            model.secondaryLinkUrl?.let { url ->
                                navigateToUrl(url, model.isSecondaryDeepLink ?: false, model.secondaryLinkOpenInApp ?: false)
                            }
                        },
                    color = textColor,
                    style = AirlineDimens.fonts.body
                )
            }
        }
    }
}

@Composable
fun ChoiceBenefitDiscoverMoreActionCard(
    model: ChoiceBenefitDiscoverMoreCardModel,
    navigateToUrl: (url: String,isDeepLink: Boolean, openInApp: Boolean) -> Unit
) {
    // Box children are drawn in order, so the image sits at the bottom, the colour overlay above
    // it and the text and buttons on top.
    gradientCard {
        Box(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    onClick {
                        model.linkUrl?.let { url -> navigateToUrl(url, model.isDeepLink, model.openInApp) }
                        // Returning true reports the action as handled, even when linkUrl is null
                        // and nothing is navigated.
                        true
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            val icon = IconItem(url = model.imageUrl, contentDescription = "")
            PrimaryImage(
                model = icon,
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.CenterEnd,
                contentScale = ContentScale.FillBounds
            )
            // Background
            val backgroundColor: Color = model.backgroundColor?.let { bgColor -> runCatching { ColorParser.parseHex(bgColor) }.getOrNull()
            }?: colorResource(id = R.color.gf_02)

            // Background with or without gradient
            model.imageUrl?.let {
                // With an image, the overlay is a linear gradient whose first half is solid
                // background colour, blending into the second stop colour between 0.5 and 0.85.
                // The rest of the image shows through the far side.
                Column(
                    modifier = Modifier.matchParentSize().background(
                        brush = Brush.linearGradient(
                            0.5f to backgroundColor,
                            0.85f to ColorParser.parseHex("#00000000")
                        )
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {}
                )
            } ?: Column(
                modifier = Modifier.matchParentSize().background(backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {}
            )

            // Parsing works like the background: an unparseable or missing textColor falls back to
            // the theme's primaryText.
            val textColor: Color = model.textColor?.let { textColor ->
                runCatching { ColorParser.parseHex(textColor) }.getOrNull()
            } ?: AirlineDimens.colors.primaryText

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleAndSubtitleLayout(model, textColor = textColor)
                // The weighted spacer takes whatever vertical space the column leaves, pushing
                // ButtonLayout below the title block.
                Spacer(modifier = Modifier.weight(1f))
                ButtonLayout(model, textColor = textColor,navigateToUrl)
            }
        }
    }
}

/**
 * Shows only a PageView with a dark-enabled top app bar and empty content, and does not render the
 * card.
 */
@Composable
private fun PromotionalCardPreview() {
    val topAppBarConfig = TopAppBarConfig(
        darkEnabled = true
    )

    PageView(
        model = topAppBarConfig,
        content = {}
    )
}
