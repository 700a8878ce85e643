/*
 * Builds a rounded card that stacks a picture, a logo, a message, a connect button and two text
 * links in one centred column. The public composable only clips the content, fills its width and
 * paints the card background, then passes both callbacks through unchanged to the private content.
 * The button calls connectToWifi, and each link calls navigateToWebView with its own
 * TodayModeBanner value. A private preview renders the content inside PageView with empty
 * callbacks.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.mirivik.DrawableResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import banner.TodayModeBanner

/**
 * Both callbacks are empty lambdas, so the content can be drawn with no navigation or connection
 * logic behind it.
 */
@Composable
private fun InterimWifiCardPreview() {
    PageView {
        SingleSignInWifiCard(
            navigateToWebView = {},
            connectToWifi = {}
        )
    }
}

/**
 * The callback defaults do nothing, so taps have no effect unless the caller supplies lambdas.
 */
@Composable
private fun SingleSignInWifiCard(
    navigateToWebView: (TodayModeBanner) -> Unit = {},
    connectToWifi: () -> Unit = {}
) {
    // The context is read during composition because the semantics block below is not composable
    // and cannot call stringResource.
    val mContext = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableResources.wifi_card_image,
                contentDescription = stringResource(id = MiriVikResIds.wifi_card_image_description)
            ),
            alignment = Alignment.Center
        )
        PrimaryImage(
            model = IconItem(
                drawableRes = DrawableResources.presented_by_logo,
                contentDescription = stringResource(id = MiriVikResIds.presented_by_logo_description)
            ),
            modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = mContext.getString(MiriVikResIds.presented_by_tmobile)
                }
                .padding(top = AirlineDimens.smallMargin),
            alignment = Alignment.Center
        )

        // The bottom padding (medium padding plus small margin) equals the link row's top padding,
        // so the button has the same gap above and below it.
        Text(
            text = stringResource(id = MiriVikResIds.wifi_card_message),
            modifier = Modifier.padding(
                top = AirlineDimens.mediumPadding,
                bottom = AirlineDimens.mediumPadding + AirlineDimens.smallMargin
            ),
            color = AirlineDimens.colors.cardContent,
            textAlign = TextAlign.Center,
            style = AirlineDimens.fonts.messageText
        )

        PrimaryButton(
            text = stringResource(id = MiriVikResIds.connect_to_wifi),
            enabled = true,
            icon = ImageVector.vectorResource(id = DrawableResources.connect_to_wifi_icon),
            isOnColor = true,
            onClick = { connectToWifi() }
        )
        // IntrinsicSize.Max sets the row's height to its tallest child's maximum intrinsic height,
        // giving children that fill their height a bounded value to match. The spacing is the sum
        // of two icon sizes and is placed between each pair of children, so the divider sits the
        // same distance from both links.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(top = AirlineDimens.mediumPadding + AirlineDimens.smallMargin),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize + AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.Top

        ) {
            // Each link passes a different TodayModeBanner value, which lets the single
            // navigateToWebView callback tell which link was tapped.
            NavigationLink(
                stringResource(id = MiriVikResIds.first_link_title),
                style = AirlineDimens.fonts.linkText,
                linkColor = AirlineDimens.colors.cardContent,
                enabled = true,
                onClick = { navigateToWebView(TodayModeBanner.FirstLink) }
            )
            PrimaryDivider(AirlineDimens.colors.cardContent, false)
            NavigationLink(
                stringResource(id = MiriVikResIds.second_link_title),
                style = AirlineDimens.fonts.linkText,
                linkColor = AirlineDimens.colors.cardContent,
                enabled = true,
                onClick = { navigateToWebView(TodayModeBanner.SecondLink) }
            )
        }
    }
}

/**
 * Clipping comes before background, so the background is painted only inside the rounded corners.
 */
@Composable
fun SingleSignInWifiCardView(
    navigateToWebView: (TodayModeBanner) -> Unit = {},
    connectToWifi: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(AirlineDimens.smallMargin))
            .fillMaxWidth()
            .background(AirlineDimens.colors.cardBackground),
        contentAlignment = Alignment.BottomCenter
    ) {
        SingleSignInWifiCard(navigateToWebView = navigateToWebView, connectToWifi = connectToWifi)
    }
}
