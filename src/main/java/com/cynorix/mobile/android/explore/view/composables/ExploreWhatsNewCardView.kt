/*
 * Renders an Explore section with a localized title above one promotional card whose content
 * depends on sign-in state. ExploreWhatsNew picks the source: signed-in users get the fields of
 * the supplied model, and signed-out users get fixed localized strings, a fixed link and no image.
 * Both paths go through CardContent, which builds a large header image and a primary card with
 * headline, body and a link button. A tap passes the link, the deep-link flag and the open-in-app
 * flag to the caller's navigateToUrl, so navigation itself is left to the caller.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.explore.model.ExploreWhatsNewCardModel
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.Strings

private val cardPadding = 32.dp
private val cardImageSize = 56.dp

@Composable
private fun CardContent(
    header: String,
    body: String,
    imageUrl: String? = null,
    linkText: String,
    navigateToUrl: (url: String, isDeepLink: Boolean, openInApp: Boolean) -> Unit,
    link: String,
    isDeepLink: Boolean = false,
    openInApp: Boolean = true

) {
    // Without an image URL the header keeps its slot with the same content description and no
    // picture.
    val itemImage = IconItem(url = imageUrl,
        contentDescription = stringResource(Strings.whatsNewHeader))
    // Both content paths use the same large header size, so only the image URL varies between
    // them.
    val whatsNewHeaderImage = CardHeaderModel(itemImage, CardHeaderImageSize.LARGE)

    PrimaryCard(
        modifier = Modifier.testTag("whats_new_in_delta"),
        header = whatsNewHeaderImage,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallPadding),
                horizontalAlignment = Alignment.Start
            ) {
                Text(header, style = AirlineDimens.getFonts().headline)
                Text(body, style = AirlineDimens.getFonts().body)
                val linkStyle = AirlineDimens.getFonts().underline
                // The remember keys cover every value the click lambda captures. A changed link or
                // flag after recomposition therefore yields a new lambda, while unchanged inputs
                // keep the same instance for NavigationLink.
                NavigationLink(
                    buttonText = linkText,
                    style = linkStyle,
                    onClick = remember(navigateToUrl, link, isDeepLink, openInApp) {
                        { navigateToUrl(link, isDeepLink, openInApp) }
                    }
                )
            }
        })
}

@Composable
fun ExploreWhatsNew(
    isUserLoggedIn: Boolean,
    whatsNewModel: ExploreWhatsNewCardModel?,
    navigateToUrl: (url: String, isDeepLink: Boolean, openInApp: Boolean) -> Unit
) {
    // Only horizontal padding is applied, with top and bottom set to zero, so the vertical gap
    // around this section comes from its parent.
    Column(
        modifier = Modifier.padding(
            start = AirlineDimens.mediumPadding,
            top = 0.dp,
            end = AirlineDimens.mediumPadding,
            bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(Strings.whatsNewTitle),
            style = AirlineDimens.getFonts().title
        )

        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
            horizontalAlignment = Alignment.Start) {
            // Sign-in state alone chooses between model-driven and fixed content. When the user is
            // signed in, the model is the only source.
            if (isUserLoggedIn) {
                // A null model renders no card, but the section title above is still shown.
                whatsNewModel?.let {
                    // Named and positional arguments are mixed here. Kotlin accepts this only
                    // because each positional value sits at its parameter's own slot: link is
                    // sixth, isDeepLink seventh and openInApp eighth. Reordering the parameters
                    // would shift these values silently.
                    CardContent(
                        it.header,
                        body = it.body,
                        imageUrl = it.image,
                        linkText = it.linkText,
                        navigateToUrl = navigateToUrl,
                        it.link,
                        it.isDeepLink,
                        it.openInApp
                    )
                }
            } else {
                // The defaults apply here, so imageUrl is null and a tap calls navigateToUrl with
                // the fixed link, isDeepLink false and openInApp true.
                CardContent(
                    header = stringResource(Strings.whatsNewHeader),
                    body = stringResource(Strings.whatsNewBody),
                    linkText = stringResource(Strings.whatsNewLinkText),
                    navigateToUrl = navigateToUrl,
                    link = "com.virginatlantic.app"
                )
            }
        }
    }
}

/**
 * Shows the signed-out state inside a page with the top bar visible. The navigation callback
 * ignores all three arguments, so tapping the link does nothing.
 */
@Composable
private fun ExploreWhatsNewPreview() {
    PageView(
        model = TopAppBarConfig(
            showTopAppBar = true
        ),
        content = {
            ExploreWhatsNew(
                isUserLoggedIn = false,
                whatsNewModel = null,
                navigateToUrl = { _: String, _: Boolean, _: Boolean -> })
        }
    )
}
