/*
 * Draws a fixed-height promotional slide that stacks a cropped background image, an
 * `ExploreHeroSlide` layer and centered title and body text anchored to the bottom. Optional hex
 * color strings from the model are parsed defensively: a missing or unparseable value becomes null
 * for the `ExploreHeroSlide` color or falls back to the theme's hero text color. The whole slide
 * becomes tappable only when the model has a link, and a tap forwards the link and its two flags
 * to `navigateToUrl`. A private preview shows a link-free, default-colored slide.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.explore.model.PromotionHeroSlideModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

import ff.ColorParser

import p7.AppIcons
import p7.AppTheme

@Composable
fun PromotionHeroSlide(
    promotionHeroSlideModel: PromotionHeroSlideModel,
    navigateToUrl: (String?, Boolean, Boolean) -> Unit
) {
    // Declared as var so the click handler can be appended only when needed; without a link the
    // slide ignores taps instead of calling `navigateToUrl` with a null URL.
    var modifier = Modifier.height(380.dp)
    // Only slides with a link react to taps
    if (promotionHeroSlideModel.linkUrl != null) {
        modifier = modifier.clickable {
            // Arguments go in the lambda's order: URL, then `isDeepLink`, then `openInApp`;
            // swapping the two Booleans would compile silently.
            navigateToUrl(promotionHeroSlideModel.linkUrl, promotionHeroSlideModel.isDeepLink, promotionHeroSlideModel.openInApp)
        }
    }
    // Children of a Box are drawn in declaration order, so the image sits at the back,
    // `ExploreHeroSlide` in the middle and the text on top.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        PrimaryImage(
            IconItem(
                url = promotionHeroSlideModel.image,
                drawableRes = AppIcons.r_asset,
                contentDescription = stringResource(AppTheme.promotion_image_content_desc)
            ),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Null when the model has no color, and also when parsing throws, because `runCatching`
        // turns any exception into null rather than crashing the composition.
        val color = promotionHeroSlideModel.gradientEndColor?.let {
            runCatching {
                ColorParser.parseHex(it)
            }.getOrNull()
        }
        // May receive null if the color was absent or malformed.
        ExploreHeroSlide(color)
        // ── Text block overlay at bottom ──
        Box(contentAlignment = Alignment.TopStart) {
            // `spacedBy` with `Alignment.Bottom` packs the title and body at the bottom with a
            // `mediumMargin` gap, and the bottom padding of `getCardImageSize()` keeps them off
            // the slide's lower edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = AirlineDimens.mediumPadding,
                        end = AirlineDimens.mediumPadding,
                        bottom = getCardImageSize(),
                    ),
                verticalArrangement = Arrangement.Absolute.spacedBy(
                    space = AirlineDimens.mediumMargin,
                    alignment = Alignment.Bottom
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                val textColor = promotionHeroSlideModel.textColor?.let {
                    // Parsed like the gradient color, but a missing or invalid value falls back to
                    // the theme's `heroTextColor` instead of staying null.
                    runCatching {
                        ColorParser.parseHex(it)
                    }.getOrNull()
                } ?: AirlineDimens.getColors().heroTextColor()
                // Title and body share `textColor`, so one model value recolors both.
                Text(
                    text = promotionHeroSlideModel.title,
                    style = AirlineDimens.getFonts().titleStyle(),
                    color = textColor,
                    textAlign = TextAlign.Center
                )

                // Body
                Text(
                    text = promotionHeroSlideModel.body,
                    style = AirlineDimens.getFonts().bodyStyle(),
                    color = textColor,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/* Preview */
@Composable
private fun PromotionPreview() {
    AirlineTheme {
        // `linkUrl` is null, so this preview is not clickable, and both colors are null, so it
        // shows the fallback text color.
        PromotionHeroSlide(
            promotionHeroSlideModel = PromotionHeroSlideModel(
                image = "",
                linkUrl = null,
                isDeepLink = false,
                openInApp = false,
                gradientEndColor = null,
                textColor = null,
                title = "Title",
                body = "Body"
            ),
            navigateToUrl = { _, _, _ -> }
        )
    }
}
