/*
 * Builds the SkyMiles account header in Compose from three view models. A Box tinted with the tier
 * color layers a brand graphic, an optional logo and badge area, and the card content. is360Tier
 * on the header view model picks the layout. On the non-360 path, BrandSupergraphicHeaderView
 * draws in the top-end corner, and the name row is padded so it doesn't run under it. On the 360
 * path, Delta360HeaderView sits inline beside the name. On both paths the million miler badge
 * needs both the observed description and the badge URL to be non-empty. LiveData is read through
 * observeAsState, so values start as null and the UI recomposes when they arrive.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusTrackerViewModel
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.AirlineBrand
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import formatting.CurrencyFormatter

/**
 * These sizes are shared by the composables below. cardTrailingWidth is the end padding kept free
 * on the name row for the corner logo. contentBottomPadding is used only as an end padding on that
 * logo column.
 */
private val airlineLogoSize = 58.dp
private val contentBottomPadding = 32.dp
private val logoTextHeight = 26.dp
private val logoTextWidth = 24.dp
private val cardTrailingWidth = 124.dp
private val imageWidth = 48.dp
private val imageHeight = 24.dp

@Composable
fun SkyMilesHeaderContent(skyMilesHeaderViewModel: SkyMilesHeaderViewModel, skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel) {
    // Box children are drawn in order: first the graphic, then the corner logos, then CardContent
    // on top.
    Box(
        modifier = Modifier
            .background(Color(skyMilesHeaderViewModel.getTierColor(LocalContext.current))),
        contentAlignment = Alignment.TopStart
    ) {
        val airlineSuperGraphicItem = IconItem(
            drawableRes = DrawableIds.brand_super_graphic,
            contentDescription = stringResource(id = StringIds.qh_content_desc_brand_super_graphic)
        )

        // matchParentSize sizes the graphic to the Box after the other children are measured, so
        // the graphic never sets the header size. FillHeight with TopEnd scales it to the full
        // height and anchors it to the right edge.
        PrimaryImage(
            model = airlineSuperGraphicItem,
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.FillHeight
        )

        // On 360 tiers this corner view is left out, and its logos appear inline in the name row
        // instead.
        if (!skyMilesHeaderViewModel.is360Tier) {
            BrandSupergraphicHeaderView(skyMilesCreditCardViewModel, skyMilesHeaderViewModel)
        }
        CardContent(skyMilesHeaderViewModel, skyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel)
    }
}

@Composable
private fun BrandSupergraphicHeaderView(
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
) {
    // Until the LiveData emits, observeAsState gives null, so the badge stays hidden until a value
    // arrives.
    val millionMilerLink =
        skyMilesCreditCardViewModel.millionMilerDescription2.observeAsState().value
    val url = skyMilesHeaderViewModel.getMillionMilerBadgeUrl(LocalContext.current)

    // fillMaxWidth lets the TopEnd alignment pin the logo to the right edge of the header.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopEnd,
    ) {
        Column(
            modifier = Modifier
                .padding(end = contentBottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AirlineBrand(
                modifier = Modifier
                    .size(airlineLogoSize)
            )
        }

        // The million miler badge is shown only when both the description and the badge URL are present.
        if (millionMilerLink.isNullOrEmpty().not() && url.isNullOrEmpty().not()) {
            // matchParentSize makes this column cover the area set by the logo column. With End
            // and Bottom it puts the badge in the bottom-right corner of that area, under the
            // logo.
            Column(
                modifier = Modifier
                    .padding(end = AirlineDimens.mediumPadding)
                    .matchParentSize(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Bottom,
            ) {
                // The badge is 24dp wide and 26dp tall, and only the URL is passed to it. The
                // description only decides whether it shows.
                MillionMilerLogo(Modifier.height(logoTextHeight).width(logoTextWidth), url)
            }
        }
    }
}

@Composable
private fun CardContent(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel,
) {
    // The gap of smallIconSize goes between the name row and the status column below it.
    Column(
        modifier = Modifier.padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // For non-360 tiers, 124dp is kept free at the end so the name stays clear of the corner
        // logo. For 360 tiers the row gets no end padding, because its logos are inline.
        Row(
            modifier = if (skyMilesHeaderViewModel.is360Tier.not()) Modifier
                .fillMaxHeight()
                .padding(end = cardTrailingWidth) else Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val nameLabel = skyMilesHeaderViewModel.getFullName(LocalContext.current)

            // weight(1f) gives the name the width left after the fixed-size logos. On 360 tiers
            // that width is shared 2:1 with the 0.5f spacer. For example, 300dp left over gives
            // the name 200dp and the spacer 100dp.
            Text(
                text = nameLabel,
                modifier = Modifier.weight(1f),
                color = AirlineDimens.colors.textPrimary(), style =
                AirlineDimens.fonts.title()
            )

            if (skyMilesHeaderViewModel.is360Tier) {
                // The spacer only exists on 360 tiers. It pushes the 360 image and badge away from
                // the name.
                Spacer(modifier = Modifier.weight(0.5f))

                Delta360HeaderView(skyMilesCreditCardViewModel, skyMilesHeaderViewModel)
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            MedallionStatusView(skyMilesHeaderViewModel)
            MilesAvailableView(skyMilesHeaderViewModel)
            UpcomingStatusView(skyMilesStatusTrackerViewModel)
        }
    }
}

@Composable
private fun Delta360HeaderView(
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
) {
    // The badge is gated the same way as in BrandSupergraphicHeaderView. A null value before the
    // first emission hides it.
    val millionMilerLink =
        skyMilesCreditCardViewModel.millionMilerDescription2.observeAsState().value
    val url = skyMilesHeaderViewModel.getMillionMilerBadgeUrl(LocalContext.current)

    Image(
        painter = painterResource(id = DrawableIds.tier_360_logo),
        contentDescription = stringResource(id = StringIds.sec_your_621_mile_plus_status),
        modifier = Modifier
            .height(imageHeight)
            .width(imageWidth),
    )

    // By De Morgan's law this is true only when both the description and the URL are non-null and
    // non-empty.
    if ((millionMilerLink.isNullOrEmpty() || url.isNullOrEmpty()).not()) {
        // The start margin separates the badge from the 360 image that comes right before it in
        // the row.
        MillionMilerLogo(Modifier
            .padding(start = AirlineDimens.smallMargin)
            .height(logoTextHeight)
            .width(logoTextWidth), url)
    }
}

@Composable
private fun MedallionStatusView(skyMilesHeaderViewModel: SkyMilesHeaderViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Max sets the row height to its tallest child, so the vertical divider
        // between the two texts has a bounded height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top,
        ) {
            // 360 tiers show a fixed string resource where other tiers show the view model's
            // statusLabel.
            val statusLabel = if (skyMilesHeaderViewModel.is360Tier) {
                stringResource(id = StringIds.android_yr_app_settings_skyMiles_tab)
            } else {
                skyMilesHeaderViewModel.statusLabel
            }

            Text(
                text = statusLabel,
                color = AirlineDimens.colors.textPrimary(),
                style = AirlineDimens.fonts.body()
            )
            PrimaryDivider(
                color = AirlineDimens.colors.divider(),
                isHorizontal = false
            )

            // This text is the number returned by the header view model. It is resolved with the
            // current context and shown to the right of the divider.
            val milesNumberText = skyMilesHeaderViewModel.getSmNumberText(LocalContext.current)

            Text(
                text = milesNumberText,
                color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.body()
            )
        }
    }
}

@Composable
private fun MilesAvailableView(skyMilesHeaderViewModel: SkyMilesHeaderViewModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = StringIds.label_skymiles_balance),
                color = AirlineDimens.colors.textPrimary(), style =
                AirlineDimens.fonts.body()
            )

            Text(
                text = stringResource(id = StringIds.lbl_available),
                color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.body()
            )
        }
        // smBalance is turned into a Double before it goes to CurrencyFormatter.getFormattedMiles,
        // which returns the displayed text.
        Text(
            text = CurrencyFormatter.getFormattedMiles(skyMilesHeaderViewModel.smBalance.toDouble()),
            color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.title()
        )
    }
}

@Composable
private fun UpcomingStatusView(skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel) {
    // Both states are null until their LiveData emits. The code below puts an empty string in for
    // null, so the labels render at once and fill in later.
    val futureTierDescription = skyMilesStatusTrackerViewModel.futureTierDescription.observeAsState()
    val futureTierDate = skyMilesStatusTrackerViewModel.futureTierDate.observeAsState()

    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.Top,
    ) {
        // The future tier date is placed into the upcoming status format string. With no date yet,
        // it gets an empty argument.
        val upcomingStatusLabel = stringResource(
            id = StringIds.lbl_upcoming_status_miler,
            futureTierDate.value ?: ""
        )
        Text(
            text = upcomingStatusLabel,
            color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.body()
        )
        // A matching tier description gets its own fixed label instead of the formatted one.
        if (futureTierDescription.value.equals(
                stringResource(id = StringIds.special_future_tier_description)
            )
        ) {
            // The fixed label comes from MiriVikResIds, not StringIds. It replaces the formatted
            // description whenever the description equals the special resource string.
            Text(
                text = stringResource(id = MiriVikResIds.special_future_tier_label),
                color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.body()
            )
        } else {
            // In every other case, the raw description is placed into the upcoming status
            // description format string.
            Text(
                text = stringResource(
                    id = StringIds.lbl_upcoming_status_miler_description,
                    futureTierDescription.value ?: ""
                ),
                color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.body()
            )
        }
    }
}

/**
 * Callers pass the badge URL, not the description, as millionMilerLink. It becomes the url of the
 * IconItem that PrimaryIcon loads.
 */
@Composable
private fun MillionMilerLogo(modifier: Modifier = Modifier, millionMilerLink: String) {
    PrimaryIcon(
        iconItem = IconItem(
            url = millionMilerLink,
            contentDescription = stringResource(id = StringIds.content_desc_million_miler_logo)
        ),
        modifier = modifier,
    )
}
