/*
 * Draws a 170dp promotional card for the unlimited club offer: a background image with a content
 * column stacked on top of it. The public composable only builds the shadowed frame and
 * background, then passes all its arguments unchanged to the private composable that lays out the
 * text. The membership flag picks the variant: non-members get the card name and card image in the
 * dark header strip plus the special-offer text, while members get a member label and different
 * body text. Every variant shows the offer-valid date line and an underlined link that calls
 * onTermsClick.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import app.errors.mapping.ErrorMessageMapper
import ff.ColorParser

/**
 * Internal, so other files in the module can use it; here it sets the 41dp square for the credit
 * card image.
 */
internal val iconSize = 41.dp

/**
 * The discontinue date is shown as given, with no formatting. The card type and image URL are only
 * read when isForPeltaNiaMember is false.
 */
@Composable
fun PeltaNiaUnlimitedCardView(
    isForPeltaNiaMember: Boolean = false,
    creditCardType: String? = null,
    creditCardImageUrl: String? = null,
    membershipDiscontinueDate: String,
    onTermsClick: () -> Unit
) {
    // Box stacks its children, so the background image is drawn first and the card content is laid
    // over it.
    Box(
        Modifier
            .shadow(AirlineDimens.xSmallPadding, headerShape)
            .height(170.dp)
    ) {
        // FillWidth scales the image to the card width, and BottomEnd anchors it to the
        // bottom-right corner inside the 170dp height.
        PrimaryImage(
            model = IconItem(
                drawableRes = ResourceIds4.sky_club_unlimited_card_background,
                contentDescription = ""
            ),
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
            alignment = Alignment.BottomEnd
        )

        // Arguments are positional, so their order must match PeltaNiaUnlimitedCard; the type and
        // URL are both String?, so swapping them would still compile.
        PeltaNiaUnlimitedCard(
            isForPeltaNiaMember,
            creditCardType,
            creditCardImageUrl,
            membershipDiscontinueDate,
            onTermsClick
        )
    }
}

/**
 * Only called from PeltaNiaUnlimitedCardView with every argument given, so its defaults are never
 * used there.
 */
@Composable
private fun PeltaNiaUnlimitedCard(
    isPeltaNiaMember: Boolean = false,
    creditCardType: String? = null,
    creditCardUrl: String? = null,
    membershipDiscontinueDate: String,
    onTermsClick: () -> Unit
) {
    // The 52dp header plus the 104dp body take 156dp, which leaves 14dp of the 170dp frame below
    // the content.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header strip: card name and card image for non-members, member label otherwise
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorParser.parseHex("#121129"))
                .height(52.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = AirlineDimens.mediumLargeSpacing
                ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Weights split the row's free width 3 to 1 between the card name and the card
                // image, so a long name cannot push the image out.
                if (!isPeltaNiaMember) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start, modifier = Modifier.weight(3f)
                    ) {
                        // The string resource id comes from ErrorMessageMapper.getErrorMessageRes
                        // applied to creditCardType, so the shown name depends only on what that
                        // mapper returns.
                        Text(
                            text =
                            stringResource(
                                id = ErrorMessageMapper.getErrorMessageRes(
                                    creditCardType
                                )
                            ),
                            style = AirlineDimens.fonts.headerStyle(),
                            color = AirlineDimens.colors.textOnDark()
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End, modifier = Modifier.weight(1f)
                    ) {
                        // The image is loaded from creditCardUrl, and ContentScale.Fit keeps all
                        // of it inside the 41dp square.
                        PrimaryIcon(
                            iconItem = IconItem(
                                url = creditCardUrl,
                                contentDescription = stringResource(id = ResourceIds3.delta_sky_miles),
                                contentScale = ContentScale.Fit
                            ),
                            modifier = Modifier.size(iconSize),
                        )
                    }
                } else {
                    // The member branch shows a single label with no weights, so it just takes its
                    // own width.
                    Text(
                        text = stringResource(id = ResourceIds3.member),
                        style = AirlineDimens.fonts.headerStyle(),
                        color = AirlineDimens.colors.textOnDark()
                    )
                }
            }
        }
        // The body row has a fixed 104dp height, and its three stacked lines are centred
        // vertically within it.
        Row(
            modifier = Modifier
                .padding(horizontal = AirlineDimens.mediumLargeSpacing)
                .height(104.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weights 1 and 0.3 split the row's free width: with 130dp free, the text column gets
            // 100dp and the trailing spacer gets 30dp.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
            ) {
                // The membership flag picks which offer text resource is shown.
                Text(
                    text = stringResource(id = if (isPeltaNiaMember) ResourceIds3.sky_club_card_amplification_text else ResourceIds3.sky_club_special_offer),
                    color = AirlineDimens.colors.textOnDark(),
                    style = AirlineDimens.fonts.offerStyle()
                )

                // The date is inserted as the format argument of the offer_valid_date resource.
                Text(
                    text = stringResource(id = ResourceIds3.offer_valid_date, membershipDiscontinueDate),
                    color = AirlineDimens.colors.textOnDark(),
                    style = AirlineDimens.fonts.captionStyle()
                )
                // Each tap calls onTermsClick through a new lambda, for both members and
                // non-members.
                NavigationLink(
                    buttonText = stringResource(id = ResourceIds3.authorized_user_cta),
                    style = AirlineDimens.fonts.linkStyle(),
                    linkColor = AirlineDimens.colors.textOnDark(),
                    isUnderlined = true,
                    onClick = { onTermsClick() }
                )
            }
            Spacer(modifier = Modifier.weight(0.3f))
        }
    }
}

/**
 * IDE preview entry point; it renders a PageView with an empty content block.
 */
@Composable
@Preview
private fun PeltaNiaUnlimitedCardPreview() {
    PageView {
    }
}
