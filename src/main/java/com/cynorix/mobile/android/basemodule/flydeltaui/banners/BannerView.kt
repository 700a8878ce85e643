/*
 * Draws Compose banners from a BannerModel, picking one of five layouts by banner type inside a
 * shared full-width Card, and stacks lists of banners with the overflow folded behind an
 * expandable header. Data flows one way: BannerListView splits the models into pinned and hidden
 * groups, BannerView resolves colors and the border, and each layout function composes icons, text
 * and buttons, mostly through SharedBannerView. Colors fall back to theme values whenever a model
 * field is null. Links inside the IROP body go through onBannerLinkClick, which either opens the
 * dialer or hands the id to the URI handler. No state is shared between calls; every composable
 * reads only the model it is given.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AirplanemodeActive
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.NotificationImportant
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner
import w2.DimensionIds
import w2.DrawableIds
import w2.StringIds

/**
 * Dials the banner link's number for the phone link id, otherwise opens the link id as a URI.
 */
private fun onBannerLinkClick(linkId: String, bannerModel: BannerModel, context: Context, uriHandler: UriHandler) {
    // The id is matched exactly, but the number dialed is the model's link title, not the id
    // itself. A null link or a blank title therefore dials nothing, because dialPhoneNumber
    // returns early on null or blank input.
    if (linkId == "phone_number_link_id") {
        dialPhoneNumber(bannerModel.link?.title, context)
    } else {
        // Any id other than the phone id, even an empty one, goes to openUri unchanged.
        uriHandler.openUri(linkId)
    }
}

/**
 * Resolves the Card's colors and border, then picks a layout by type. The icon override is
 * forwarded only to the slim, alert and IROP layouts; INFO_CARD and AFFILIATE never receive it.
 */
@Composable
fun BannerView(
    bannerModel: BannerModel,
    bannerIconViewOverride: @Composable (() -> Unit)? = null
) {
    // SharedBannerView repeats this same fallback for its Text colors, so a change to the default
    // must be made in both places.
    val contentColor = bannerModel.foregroundColor ?: AirlineDimens.colors.textPrimary

    val backgroundColor = bannerModel.backgroundColor ?: AirlineDimens.colors.surface

    // Defaulting to the surface color feeds the width check below. A null borderColor gives
    // surface and a 0.dp border, while any other color gives 1.dp. IROP banners get no border at
    // all, because they reuse borderColor to tint their text and icon instead.
    val borderColor = bannerModel.borderColor ?: AirlineDimens.colors.surface

    Card(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        // A border matching the default surface color is drawn with zero width
        border = if (bannerModel.type != BannerType.IROP_ALERT) BorderStroke(
            if (borderColor == AirlineDimens.colors.surface) 0.dp else 1.dp,
            borderColor
        ) else null
    ) {
        // Each pair of types shares one layout function. Minimal variants differ from full ones
        // only through bannerModel.minimal, which the layouts read themselves.
        when (bannerModel.type) {
            BannerType.SLIM, BannerType.MINIMAL -> SlimBanner(bannerModel, bannerIconViewOverride)
            BannerType.ALERT, BannerType.MINIMAL_ALERT -> AlertBanner(bannerModel, bannerIconViewOverride)
            BannerType.INFO_CARD -> InfoCard(bannerModel)
            BannerType.AFFILIATE -> AffiliateCard(bannerModel)
            BannerType.IROP_ALERT -> IROPBanner(bannerModel, bannerIconViewOverride)
        }
    }
}

/**
 * Used for SLIM and MINIMAL: the icon sits to the left of the text column, with no colored bar.
 */
@Composable
private fun SlimBanner(
    bannerModel: BannerModel,
    bannerIconViewOverride: (@Composable () -> Unit)? = null
) {
    // verticalPadding is applied on all four sides here, while horizontalPadding is used as the
    // gap between the icon and the text.
    Column(
        modifier = Modifier.fillMaxWidth().padding(bannerModel.verticalPadding)
    ) {
        Row (
            horizontalArrangement = Arrangement.spacedBy(
                space = bannerModel.horizontalPadding
            ),
            verticalAlignment = Alignment.Top
        ) {
            // When there is no image and no override, SlimBannerIcon emits nothing. spacedBy only
            // adds space between children, so the text then starts flush with the padding.
            SlimBannerIcon(bannerModel, bannerIconViewOverride)
            SharedBannerView(bannerModel)
        }
    }
}

/**
 * Used for ALERT and MINIMAL_ALERT: a thin colored bar is drawn above a row holding the icon and
 * the text.
 */
@Composable
private fun AlertBanner(
    bannerModel: BannerModel,
    bannerIconViewOverride: (@Composable () -> Unit)? = null
) {
    Column {
        // An explicit alert color wins unless unspecified; minimal banners fall back to the border color
        val alertColor = if (bannerModel.topBarColor != null && bannerModel.topBarColor != Color.Unspecified) {
            bannerModel.topBarColor
        } else if (bannerModel.minimal) {
            bannerModel.borderColor ?: AirlineDimens.colors.alert
        } else {
            AirlineDimens.colors.alert
        }

        // size() sets both dimensions, but fillMaxWidth has already fixed the width to the
        // maximum, so only the height from the dimension resource takes effect.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(dimensionResource(id = DimensionIds.alertBannerBarHeight))
                .background(alertColor)
        )
        // The Row has no vertical alignment set, so the icon stays top-aligned next to multi-line
        // text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bannerModel.verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(
                space = bannerModel.horizontalPadding
            )
        ) {
            AlertBannerIcon(
                bannerModel = bannerModel,
                bannerIconViewOverride = bannerIconViewOverride
            )
            SharedBannerView(bannerModel)
        }
    }
}

/**
 * Unlike SlimBannerIcon, this always draws an icon: a missing image falls back to a default
 * notification icon.
 */
@Composable
private fun AlertBannerIcon(
    bannerModel: BannerModel,
    bannerIconViewOverride: @Composable (() -> Unit)? = null
) {
    // An override replaces the whole icon, including the minimal sizing applied below.
    if (bannerIconViewOverride != null) {
        bannerIconViewOverride()
    } else {
        val icon = bannerModel.image ?: IconItem(
            imageVector = Icons.Filled.NotificationImportant,
            contentDescription = "Alert Banner Icon",
        )
        // Minimal alerts get the fixed minimal size. Otherwise sizing is left to PrimaryIcon.
        // imageModifier and imageColor are never read in this function.
        if (bannerModel.minimal) {
            PrimaryIcon(
                iconItem = icon,
                modifier = Modifier.size(dimensionResource(id = DimensionIds.minimalBannerIconSize)),
            )
        } else {
            PrimaryIcon(iconItem = icon)
        }
    }
}

/**
 * Draws the optional icon for slim and minimal banners, sized and tinted from the model.
 */
@Composable
private fun SlimBannerIcon(
    bannerModel: BannerModel,
    bannerIconViewOverride: @Composable (() -> Unit)? = null
) {
    if (bannerIconViewOverride != null) {
        bannerIconViewOverride()
    } else {
        // With no image and no override, nothing is drawn; there is no default icon here.
        val iconItem = bannerModel.image
        if (iconItem != null) {
            val iconModifier = when {
                // Minimal banners use a fixed minimal size and ignore bannerModel.imageModifier.
                // Other banners build on that modifier before applying the standard icon size.
                bannerModel.minimal -> Modifier.size(dimensionResource(id = DimensionIds.minimalBannerIconSize))
                else -> bannerModel.imageModifier.size(dimensionResource(id = DimensionIds.bannerIconSize))
            }
            // The tint is passed only when imageColor is set. Example: imageColor set with
            // overrideImageTint false passes Color.Unspecified explicitly instead of the color.
            if (bannerModel.imageColor != null) {
                PrimaryIcon(
                    iconItem = iconItem,
                    modifier = iconModifier,
                    tint = if (bannerModel.overrideImageTint) bannerModel.imageColor else Color.Unspecified
                )
            } else {
                PrimaryIcon(
                    iconItem = iconItem,
                    modifier = iconModifier
                )
            }
        }
    }
}

/**
 * An info card is the shared header image followed by the shared text block, with no icon.
 */
@Composable
private fun InfoCard(bannerModel: BannerModel) {
    SharedBannerHeaderImage(bannerModel)
}

/**
 * Draws the header and text, then an optional button taken from secondaryLink.
 */
@Composable
private fun AffiliateCard(bannerModel: BannerModel) {
    Column {
        SharedBannerHeaderImage(bannerModel)
        // Only the link's title is used. The tap runs buttonOnClick, not action, so the button is
        // drawn but does nothing when buttonOnClick is null.
        bannerModel.secondaryLink?.let { link ->
            Column(
                modifier = Modifier.padding(
                    start = bannerModel.verticalPadding,
                    end = bannerModel.verticalPadding,
                    bottom = bannerModel.verticalPadding
                )
            ) {
                // The header's text column leaves out bottom padding for non-info cards, and this
                // column supplies it. If secondaryLink is null, the affiliate card therefore has
                // no bottom padding.
                ButtonSection {
                    SecondaryButton(
                        text = link.title,
                        onClick = {
                            bannerModel.buttonOnClick?.let {
                                it()
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun SharedBannerHeaderImage(bannerModel: BannerModel) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The image is optional. When present, it is stretched by FillBounds to full width at the
        // fixed SMALL height, ignoring its aspect ratio.
        bannerModel.headerImage?.let {
            PrimaryImage(
                model = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CardHeaderImageSize.SMALL.height),
                contentScale = ContentScale.FillBounds
            )
        }
        // Info cards pad all sides. Other types skip the bottom so the content that follows
        // supplies it; fillMaxWidth is chained onto whichever modifier is chosen.
        Column(
            modifier = if (bannerModel.type == BannerType.INFO_CARD) {
                Modifier.padding(bannerModel.verticalPadding)
            } else {
                Modifier.padding(
                    start = bannerModel.verticalPadding,
                    top = bannerModel.verticalPadding,
                    end = bannerModel.verticalPadding
                )
            }
                .fillMaxWidth()
        ) {
            SharedBannerView(bannerModel)
        }
    }
}

/**
 * Stacks the title, body and link button, using horizontalPadding as the vertical gap between
 * them.
 */
@Composable
private fun SharedBannerView(bannerModel: BannerModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(bannerModel.horizontalPadding)
    ) {
            // Trimming means a title of only spaces is skipped, so no empty Text and no extra gap
            // is added. The IROP layout draws its title without this check.
            if (bannerModel.title.trim().isNotEmpty()) {
                val contentColor = bannerModel.foregroundColor ?: AirlineDimens.colors.textPrimary
                Text(
                    text = bannerModel.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = contentColor,
                    style = getBannerTitleStyle(bannerModel.minimal)
                )
            }
            // The body gets the same whitespace check as the title. An empty body and empty title
            // still leave the link button when link is set.
            if (bannerModel.body.trim().isNotEmpty()) {
                val contentColor = bannerModel.foregroundColor ?: AirlineDimens.colors.textPrimary
                Text(
                    text = bannerModel.body,
                    modifier = Modifier.fillMaxWidth(),
                    color = contentColor,
                    style = getBannerBodyStyle(bannerModel.minimal)
                )
            }
            // The link button is drawn whenever link is set. A null action still shows the
            // button, but tapping it does nothing.
            bannerModel.link?.let { link ->
                NavigationLinkButton(
                    text = link.title,
                    size = getBannerLinkStyle(bannerModel.minimal),
                    onClick = {
                        bannerModel.action?.let {
                            // The handler receives the whole BannerLink, so the caller decides
                            // what its fields mean.
                            it(link)
                        }
                    })
            }
        }
}

/**
 * Used for IROP_ALERT: a fixed error icon, optional route, title, attributed body, optional update
 * time and optional button, with a divider-colored bar at the bottom.
 */
@Composable
private fun IROPBanner(
    bannerModel: BannerModel,
    bannerIconViewOverride: (@Composable () -> Unit)? = null
) {
    // The outer column exists so the bottom bar sits outside the padded content area.
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bannerModel.verticalPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.sectionSpacing)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.itemSpacing)
            ) {
                IROPBannerIcon(bannerModel, bannerIconViewOverride)
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.itemSpacing)
                ) {
                    // Min intrinsic height gives this row a definite height taken from its texts,
                    // which the vertical divider can match.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.textSpacing)
                    ) {
                        // The route and the divider after it are shown only when both airport
                        // codes are present. If either is missing, the title alone fills the row.
                        if (bannerModel.originAirportCode != null && bannerModel.destinationAirportCode != null) {
                            Text(
                                text = AirportJoiner.formatAirports(
                                    bannerModel.originAirportCode,
                                    bannerModel.destinationAirportCode
                                ),
                                color = bannerModel.borderColor ?: AirlineDimens.colors.textSecondary,
                                style = AirlineDimens.typography.title
                            )
                            PrimaryDivider(isHorizontal = false)
                        }
                        // borderColor doubles as the title color here, and also as the icon tint
                        // in IROPBannerIcon.
                        Text(
                            text = bannerModel.title,
                            color = bannerModel.borderColor ?: AirlineDimens.colors.textSecondary,
                            style = AirlineDimens.typography.title
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AirlineDimens.textSpacing)
                    ) {
                        // The body is drawn as attributed text so that embedded links can be
                        // tapped.
                        IROPAttributedText(bannerModel)
                        // Both values are required; they are passed as the two format arguments of
                        // the string resource.
                        if (bannerModel.lastUpdateDate != null && bannerModel.lastUpdateTime != null) {
                            Text(
                                text = stringResource(
                                    id = StringIds.bannerDateTime,
                                    bannerModel.lastUpdateDate,
                                    bannerModel.lastUpdateTime
                                ),
                                color = AirlineDimens.colors.textTertiary,
                                style = AirlineDimens.typography.body
                            )
                        }
                    }
                }
            }

            // A button appears only when buttonText is set. A buttonType other than PRIMARY or
            // SECONDARY falls into the empty branch, so the text is dropped without a button.
            bannerModel.buttonText?.let {
                when (bannerModel.buttonType) {
                    ButtonType.PRIMARY -> PrimaryButton(
                        text = it,
                        onClick = { bannerModel.buttonOnClick?.invoke() }
                    )

                    ButtonType.SECONDARY -> SecondaryButton(
                        text = it,
                        onClick = { bannerModel.buttonOnClick?.invoke() }
                    )

                    else -> {}
                }
            }
        }

        // Full-width bar in the divider color; only its height comes from the dimension resource,
        // as with the alert bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(dimensionResource(id = DimensionIds.iropBannerBarHeight))
                .background(AirlineDimens.colors.divider)
        )
    }
}

@Composable
private fun IROPAttributedText(bannerModel: BannerModel) {
    // CompositionLocal values can be read only during composition, so the context and handler are
    // captured here for use inside the click lambda.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Each link id reported by AttributedText is routed through onBannerLinkClick, together with
    // the model it needs for the phone case.
    AttributedText(
        rawText = bannerModel.body,
        onClick = { linkId ->
            onBannerLinkClick(
                linkId,
                bannerModel,
                context,
                uriHandler
            )
        },
        fontStyle = AirlineDimens.typography.body
    )
}

@Composable
private fun IROPBannerIcon(
    bannerModel: BannerModel,
    bannerIconViewOverride: @Composable (() -> Unit)? = null
) {
    if (bannerIconViewOverride != null) {
        bannerIconViewOverride()
    } else {
        // The model's image is ignored; IROP banners always use this error icon unless an override
        // is given.
        val icon = IconItem(
            imageVector = Icons.Filled.Error,
            contentDescription = "Banner Icon",
        )
        val iconModifier = Modifier.size(dimensionResource(id = DimensionIds.iropBannerIconSize))
        // Example: with borderColor set to a warning color, the icon, the route and the title all
        // share that color.
        val iconColor = bannerModel.borderColor ?: AirlineDimens.colors.error

        PrimaryIcon(
            iconItem = icon,
            modifier = iconModifier,
            tint = iconColor,
        )
    }
}

/**
 * Builds sample banners for each type, plus a list with one pinned and one folded banner, inside a
 * page with a back button.
 */
@Composable
private fun MessagingBannersPreview() {
    val titleText = "Learn More"
    val testImageUrlString = "/content/dam/testImage.png"
    // priorityBanners is empty, so the first slim banner is pinned and the second sits behind a
    // header with a count of one.
    PageView(
        TopAppBarConfig(
            showBackButton = true
        ),
        content = {
            BannerListView(
                bannerModels = listOf(
                    BannerModel(
                        title = "There\u2019s No Fee To Change Your Flights",
                        body = "Credit from your original flights will be applied to the cost of your new flights.",
                        link = BannerLink(titleText, "https://www.airline.example"),
                        type = BannerType.SLIM
                    ),
                    BannerModel(
                        title = "There\u2019s No Fee To Change Your Flights",
                        body = "Credit from your original flights will be applied to the cost of your new flights.",
                        link = BannerLink(titleText, "https://www.airline.example"),
                        type = BannerType.SLIM
                    )
                ),
                priorityBanners = emptyList()
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Example Air",
                    body = "Get out and see the world.",
                    image = IconItem(
                        imageVector = Icons.Filled.AirplanemodeActive,
                        contentDescription = "Banner Icon"
                    ),
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Example Air Example Air Example Air Example Air",
                    body = "Get out and see the world. Get out and see the world. Get out and see the world. Get out and see the world.",
                    link = BannerLink("VIEW MORE > ", "www.airline.example"),
                    type = BannerType.ALERT,
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Example Air",
                    body = "Get out and see the world.",
                    image = IconItem(url = testImageUrlString, contentDescription = "Banner Icon"),
                    link = BannerLink("VIEW MORE > ", "www.airline.example"),
                    type = BannerType.SLIM,
                    backgroundColorString = "F4FAF3",
                    borderColorString = "76BB8A",
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Minimal Banner",
                    body = "The minimal banner body",
                    type = BannerType.MINIMAL,
                    image = IconItem(
                        imageVector = Icons.Filled.AirplanemodeActive,
                        contentDescription = "Banner Icon"
                    ),
                    link = BannerLink("View More", "www.airline.example"),
                    backgroundColorString = "F4FAF3",
                    borderColorString = "76BB8A",
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Travel Restrictions",
                    body = "Entry to the US is considered highly dangerous.",
                    image = IconItem(url = testImageUrlString, contentDescription = "Banner Icon"),
                    type = BannerType.ALERT,
                    backgroundColorString = "F4FAF3",
                    borderColorString = "76BB8A",
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Minimal Alert Banner",
                    body = "The minimal alert banner body.",
                    type = BannerType.MINIMAL_ALERT,
                    image = IconItem(url = testImageUrlString, contentDescription = "Banner Icon"),
                    link = BannerLink("View More", "www.airline.example"),
                    backgroundColorString = "F4FAF3",
                    borderColorString = "76BB8A",
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "",
                    body = "Link your Example Rewards and Lyft accounts and earn miles on all rides in the US.",
                    type = BannerType.AFFILIATE,
                    link = BannerLink("Terms Apply", "www.airline.example"),
                    secondaryLink = BannerLink("Link Now", "www.airline.example"),
                    headerImage = IconItem(
                        drawableRes = DrawableIds.affiliateCardHeader,
                        contentDescription = "Card Header"
                    ),
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "With Silver, You'll Earn More",
                    body = "Unlimited Complimentary upgrades, Priority Boarding, and waived baggage fees.",
                    type = BannerType.INFO_CARD,
                    headerImage = IconItem(
                        url = "https://stg-content.airline.example/images/upsell/upgrade_864x378.jpg",
                        contentDescription = "banner_header"
                    ),
                    link = BannerLink(titleText, "www.airline.example"),
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "With Silver, You'll Earn More",
                    body = "Unlimited Complimentary upgrades, Priority Boarding, and waived baggage fees.",
                    link = BannerLink("Learn More", "www.airline.example"),
                    type = BannerType.INFO_CARD,
                    action = {}
                )
            )
            BannerView(
                bannerModel = BannerModel(
                    title = "Flight Status Lorem Ipsum Dolor Another Line Wrap",
                    body = "The IROP_ALERT banner body",
                    originAirportCode = "JFK",
                    destinationAirportCode = "LAX",
                    type = BannerType.IROP_ALERT,
                    borderColor = AirlineDimens.colors.warning,
                    lastUpdateDate = "May 22, 2023",
                    lastUpdateTime = "03:07 AM ET",
                    buttonText = "Call For Support",
                    buttonOnClick = {}
                )
            )
        }
    )
}

/**
 * Pinned banners are always visible. The rest go into an expandable section whose header shows how
 * many are hidden.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BannerListView(
    priorityBanners: List<BannerModel>,
    bannerModels: List<BannerModel>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.itemSpacing)
    ) {
        // Both lists are copied, so the removal below never changes the caller's lists.
        val nonPriorityList = ArrayList(bannerModels)
        val pinnedBannerModels = priorityBanners.toCollection(ArrayList())
        // If we don't have any pinnedBannerModels, pin the first item in the nonPriorityList
        if (pinnedBannerModels.isEmpty()) {
            // Example: no priority banners and models [A, B, C] give pinned [A] and hidden [B, C]
            // with a count of 2. With priority [P], all models are hidden. When both lists are
            // empty, nothing is drawn.
            nonPriorityList.firstOrNull()?.let{
                pinnedBannerModels.add(it)
            }
            // removeFirstOrNull does nothing on an empty list, so an empty bannerModels reaches
            // this line without error.
            nonPriorityList.removeFirstOrNull()
        }
        pinnedBannerModels.forEach {
            BannerView(
                bannerModel = it
            )
        }
        // The expandable section and its header are skipped when no banners remain to hide.
        if (nonPriorityList.isNotEmpty()) {
            ExpandableView(
                headerContent = {
                    ViewMoreHeader(nonPriorityList)
                },
                bodyContent =  { Column (
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.itemSpacing)
                ) {
                    nonPriorityList.forEach {
                        BannerView(
                            bannerModel = it
                        )
                    }
                } }
            )
        }
    }
}

/**
 * The count is the size of the hidden list, passed as the string resource's format argument.
 */
@Composable
private fun ViewMoreHeader(bannerModels: List<BannerModel>) {
    Text(
        text = stringResource(
            id = StringIds.viewMoreBannersCount,
            bannerModels.size
        ),
        style = AirlineDimens.typography.title
    )
}

/**
 * Minimal banners shrink each level by one step: a small link, a body-style title and a
 * caption-style body.
 */
@Composable
private fun getBannerLinkStyle(isMinimal: Boolean) = if (isMinimal) NavigationLinkSize.SMALL else NavigationLinkSize.REGULAR

@Composable
private fun getBannerTitleStyle(isMinimal: Boolean) = if (isMinimal) AirlineDimens.typography.body else AirlineDimens.typography.title

@Composable
private fun getBannerBodyStyle(isMinimal: Boolean) = if (isMinimal) AirlineDimens.typography.caption else AirlineDimens.typography.body

/**
 * ACTION_DIAL opens the dialer with the number filled in, but does not place the call.
 */
private fun dialPhoneNumber(phoneNumber: String?, context: Context) {
    // A null, empty or whitespace-only number returns without starting anything.
    if (!phoneNumber.isNullOrBlank()) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The number is appended as-is after the tel: scheme.
        intent.data = Uri.parse("tel:$phoneNumber")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer is available on this device, so the tap is ignored.
        }
    }
}
