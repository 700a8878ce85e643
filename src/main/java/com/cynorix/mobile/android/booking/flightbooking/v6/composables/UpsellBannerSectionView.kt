/*
 * Renders a vertical stack of seat-upsell cards, one per SeatUpsellBannerModel, each with a
 * gradient background, an optional policy badge in its header, a header image, a title, bullet
 * features, a divider and a footer holding the price and a select/deselect button.
 * UpsellBannerSectionView is the entry point: it derives each card's colors and hands model fields
 * down to the private section composables. The caller's onUpgradeClick is passed through to the
 * footer button unchanged, which reports the card's upsellBrandId. The mock generators at the end
 * feed only the preview composable.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.core.text.HtmlCompat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.toAnnotatedString
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellAncillaryModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBannerModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBulletItem
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellPriceModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.RadioViewStyle
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandOverlayButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.colors
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.fonts
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.mediumPadding
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.smallIconSize
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.smallMargin
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.xSmallMargin

import ff.ColorParser

/**
 * Fixed edge of the policy badge icon; requiredSize enforces it even if the header Row offers less
 * or more space.
 */
private val POLICY_ICON_SIZE = 11.dp
/**
 * Edge of each bullet icon, also applied with requiredSize so every bullet row lines up regardless
 * of the source image size.
 */
private val UPSELL_BULLET_ICON_SIZE = 24.dp
/**
 * Passed to size(), which sets both width and height; it follows fillMaxWidth in the chain.
 */
private val UPSELL_HEADER_IMAGE_SIZE = 186.dp

/**
 * Draws the policy badge row in a card header: an optional tinted icon followed by the status
 * text.
 */
@Composable
private fun PrimaryAncillaryView(imageUrl: String? = null, policyStatusText: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon is skipped entirely when imageUrl is null, leaving only the text; a non-null
        // value is treated as a path appended directly after the environment's cdnUrl.
        imageUrl?.let { imageUrl ->
            val imageData = IconItem(
                contentDescription = "",
                url = "${DeltaApplication.getEnvironmentsManager()?.cdnUrl}$imageUrl"
            )
            PrimaryIcon(
                iconItem = imageData,
                modifier = Modifier
                    .padding(start = mediumPadding)
                    .requiredSize(POLICY_ICON_SIZE),
                tint = colors.bannerIcon()
            )
        }
        Text(
            text = policyStatusText,
            modifier = Modifier.padding(horizontal = smallMargin, vertical = xSmallMargin),
            style = fonts.ancillaryText(),
            color = colors.bannerText()
        )
    }
}

/**
 * Builds three identical cards except that the last has no upgradeAncillaryModel, so its header
 * shows only the overlay box with no badge.
 */
@Composable
private fun UpsellBannerPreview() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        ),
        content = {
            UpsellBannerSectionView(
                seatUpsellBannerModels = listOf(
                    SeatUpsellBannerModel(
                        brandId = "delta-one",
                        headerImageUrl = "https://images.example/images/01-premium-suites.jpg",
                        brandName = "Premium Suites",
                        bulletItems = generateMockIconBulletItems(),
                        priceOptions = generateMockPriceOptionsList(),
                        strikeThroughAmount = "$539.00",
                        isUpgradeSelected = false,
                        upsellBrandId = "delta-debut",
                        upgradeAncillaryModel = generateUpgradeAncillaryViewModel()
                    ),
                    SeatUpsellBannerModel(
                        brandId = "delta-one",
                        headerImageUrl = "https://images.example/images/01-premium-suites.jpg",
                        brandName = "Premium Suites",
                        bulletItems = generateMockIconBulletItems(),
                        priceOptions = generateMockPriceOptionsList(),
                        strikeThroughAmount = "$539.00",
                        isUpgradeSelected = false,
                        upsellBrandId = "delta-debut",
                        upgradeAncillaryModel = generateUpgradeAncillaryViewModel()
                    ),
                    SeatUpsellBannerModel(
                        brandId = "delta-one",
                        headerImageUrl = "https://images.example/images/01-premium-suites.jpg",
                        brandName = "Premium Suites",
                        bulletItems = generateMockIconBulletItems(),
                        priceOptions = generateMockPriceOptionsList(),
                        strikeThroughAmount = "$539.00",
                        isUpgradeSelected = false,
                        upsellBrandId = "delta-debut",
                        upgradeAncillaryModel = null
                    )
                ),
                onUpgradeClick = {}
            )
        }
    )
}

/**
 * Public entry point; each model becomes one gradientCard, and onUpgradeClick receives the
 * upsellBrandId of whichever card's button was pressed.
 */
@Composable
fun UpsellBannerSectionView(
    seatUpsellBannerModels: List<SeatUpsellBannerModel>,
    onUpgradeClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Cards appear in list order and are spaced by smallIconSize; an empty list renders an
        // empty Column.
        seatUpsellBannerModels.forEach { seatUpsellModel ->
            val gradientColors = seatUpsellModel.brandColors?.let {
                listOf(ColorParser.parseHex(it.start ?: return@let null), ColorParser.parseHex(it.end ?: return@let null))
            } ?: listOf(colors.bannerBackground(), colors.bannerBackground())
            // The header slot receives the darkening overlay and optional badge, while the content
            // slot receives the stacked body sections.
            gradientCard(
                backgroundColors = gradientColors,
                customHeader = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(color = ColorParser.parseHex("#80000000"))
                    ) {
                        // With no ancillary model the header keeps its overlay but draws nothing
                        // on it; a null text becomes an empty string rather than hiding the badge.
                        seatUpsellModel.upgradeAncillaryModel?.let {
                            PrimaryAncillaryView(
                                imageUrl = it.imageUrl,
                                policyStatusText = it.text.orEmpty()
                            )
                        }
                    }
                },
                content = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(mediumPadding),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Sections are drawn top to bottom in this order and spaced by
                        // mediumPadding: image, title, bullets, divider, footer.
                        UpsellHeaderImage(seatUpsellModel.headerImageUrl)
                        UpsellBrandName(seatUpsellModel.brandName.orEmpty(), seatUpsellModel.fareOptionName)
                        // A null bullet list omits the section entirely, while an empty list still
                        // renders an empty Column that takes part in the spacing.
                        seatUpsellModel.bulletItems?.let {
                            UpsellBulletList(seatUpsellModel.bulletItems)
                        }
                        UpsellDivider()
                        // priceInfoView is an empty lambda here, so the footer's optional slot
                        // adds nothing between the price and the fee note.
                        UpsellFooterContent(
                            seatUpsellPriceModelList = seatUpsellModel.priceOptions,
                            strikeThroughAmount = seatUpsellModel.strikeThroughAmount,
                            isUpgradeSelected = seatUpsellModel.isUpgradeSelected,
                            upsellBrandId = seatUpsellModel.upsellBrandId,
                            onUpgradeClick = onUpgradeClick,
                            priceInfoView = {}
                        )
                    }
                }
            )
        }
    }
}

/**
 * Shows the card's header image clipped to headerShape; a null URL is passed straight to the
 * IconItem.
 */
@Composable
private fun UpsellHeaderImage(imageUrl: String?) {
    // FillHeight scales the image to the box height and may crop or leave space horizontally
    // depending on its aspect ratio.
    PrimaryImage(
        model = IconItem(contentDescription = "", url = imageUrl),
        modifier =
            Modifier
                .fillMaxWidth()
                .size(UPSELL_HEADER_IMAGE_SIZE)
                .clip(headerShape),
        contentScale = ContentScale.FillHeight
    )
}

/**
 * Chooses the card title; the fare option is rendered as HTML, while the brand name is shown as
 * plain text in a different font.
 */
@Composable
private fun UpsellBrandName(brandName: String, fareOptionName: String?) {
    // A fare option name, when present, is shown in place of the brand name
    if (!StringUtils2.isBlank(fareOptionName)) {
        // Parsed in legacy HTML mode and converted to an AnnotatedString, so markup such as bold
        // tags becomes styled spans instead of literal text; orEmpty only satisfies the type,
        // since the branch already excludes blank values.
        val buildFareOptionName = HtmlCompat.fromHtml(fareOptionName.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toAnnotatedString()
        Text(
            text = buildFareOptionName,
            style = fonts.fareOptionTitle(),
            color = colors.bannerText()
        )
    } else {
        Text(
            text = brandName,
            style = fonts.brandTitle(),
            color = colors.bannerText()
        )
    }
}

/**
 * Lays out one Row per bullet, each made of a marker and its text, in list order.
 */
@Composable
private fun UpsellBulletList(bulletItems: List<SeatUpsellBulletItem>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        bulletItems.forEach {
            Row(modifier = Modifier.padding(bottom = xSmallMargin), verticalAlignment = Alignment.CenterVertically) {
                // Items without an image fall back to a text bullet glyph in the bullet font, so
                // rows with and without icons can mix in one list.
                if (it.imageUrl == null) {
                    Text(text = "•", style = fonts.bulletText(), color = colors.bannerText())
                } else {
                    PrimaryIcon(
                        iconItem = IconItem(contentDescription = "", url = it.imageUrl),
                        modifier = Modifier.requiredSize(UPSELL_BULLET_ICON_SIZE),
                        tint = colors.bannerIcon()
                    )
                }
                Text(
                    text = it.text.orEmpty(),
                    modifier = Modifier.padding(horizontal = smallMargin),
                    style = fonts.bulletText(),
                    color = colors.bannerText()
                )
            }
        }
    }
}

/**
 * Accent-colored rule separating the feature bullets from the price footer.
 */
@Composable
private fun UpsellDivider() {
    PrimaryDivider(color = colors.bannerAccent())
}

/**
 * Shows either a single price, with an optional struck-through original, or a radio group when
 * there are several price options.
 */
@Composable
private fun UpsellPriceContent(
    priceOptions: List<SeatUpsellPriceModel>,
    strikeThroughAmount: String? = null
) {
    val priceOptionsSize = priceOptions.size
    // Only exactly one option takes the plain-text branch; an empty list goes to the radio branch
    // with no items, and strikeThroughAmount is ignored whenever there is more than one option.
    if (priceOptionsSize == 1) {
        val priceOption = priceOptions.first()
        val priceAmount = priceOption.amount
        // For example, amount "12,000" with isMiles true gives "12,000" followed by a space and
        // the localized points label, while isMiles false shows the amount as given.
        val priceText = when (priceOption.isMiles) {
            true -> "$priceAmount ${stringResource(R.string.points)}"
            false -> priceAmount
        }
        Text(
            text = priceText.orEmpty(),
            style = fonts.priceText(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = colors.bannerText()
        )

        // Shown only when the value is non-null and non-empty, drawn below the price with a
        // line-through decoration added to the theme style.
        if (!strikeThroughAmount.isNullOrEmpty()) {
            Text(
                text = strikeThroughAmount,
                style = fonts.strikeThroughText().copy(textDecoration = TextDecoration.LineThrough),
                color = colors.bannerText()
            )
        }
    } else {
        // The selected index starts at 0, the first option, and is kept across recompositions by
        // remember; it lives only inside this composable.
        val selectedOption = remember { mutableStateOf(0) }
        // Each entry is labeled the same way as in the single-price branch, so amounts in points
        // get the points suffix.
        val optionsList = priceOptions.map {
            if (it.isMiles) {
                "${it.amount} ${stringResource(R.string.points)}"
            } else {
                it.amount
            }
        }
        PrimaryRadioGroup(
            selectedPosition = selectedOption,
            items = optionsList,
            isEnabled = true,
            radioViewStyle = RadioViewStyle(selectedImageColor = colors.bannerAccent())
        )
    }
}

/**
 * Splits the footer into a left column with price, optional extra view and fee note, and a right
 * column holding the select button.
 */
@Composable
private fun UpsellFooterContent(
    seatUpsellPriceModelList: List<SeatUpsellPriceModel>,
    strikeThroughAmount: String?,
    isUpgradeSelected: Boolean,
    upsellBrandId: String,
    onUpgradeClick: (String) -> Unit,
    priceInfoView: (@Composable () -> Unit)? = null
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // These two references tie the columns to each other in the constraint block below.
        val (priceInfoColumn, actionColumn) = createRefs()
        Column(
            modifier = Modifier
                .padding(end = smallMargin)
                .constrainAs(priceInfoColumn) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Ending the price column at the action column's start, together with
                    // fillToConstraints, confines the price text to the space left of the button
                    // so the two do not overlap.
                    end.linkTo(actionColumn.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.spacedBy(smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            UpsellPriceContent(seatUpsellPriceModelList, strikeThroughAmount)
            // Drawn between the price and the fee note only when a composable is supplied; null
            // draws nothing.
            priceInfoView?.invoke()
            Text(
                text = stringResource(id = R.string.food_fees_note),
                style = fonts.noteText(),
                color = colors.bannerText()
            )
        }
        // Anchored to the parent's end and vertically centered against the full footer height by
        // its top and bottom links.
        Column(
            modifier = Modifier
                .constrainAs(actionColumn) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.spacedBy(smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.testTag("upsell_button_first"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label reflects isUpgradeSelected, but the click always reports the same
                // upsellBrandId; the caller decides whether that means select or deselect.
                BrandOverlayButton(
                    text = stringResource(if (isUpgradeSelected) R.string.deselect else R.string.select),
                    onClick = { onUpgradeClick(upsellBrandId) }
                )
            }
        }
    }
}


/**
 * Preview-only data: three bullets, each with an icon URL, so the preview exercises the icon
 * branch rather than the text bullet.
 */
internal fun generateMockIconBulletItems(): List<SeatUpsellBulletItem> {
    val iconBaseUrl =
        "https://stg-content.example/content/dam/content-api/sprites/rsb_brandfeatures"

    return listOf(
        SeatUpsellBulletItem(
            text = "Spacious Seat with Extra Legroom",
            imageUrl = "$iconBaseUrl/first-class-icon.png"
        ),
        SeatUpsellBulletItem(
            text = "Board First with First Class Boarding",
            imageUrl = "$iconBaseUrl/faster-boarding-icon.png"
        ),
        SeatUpsellBulletItem(
            text = "2 Free Checked Bags",
            imageUrl = "$iconBaseUrl/baggage-icon.png"
        )
    )
}

/**
 * A single non-miles option, so the preview takes the single-price branch and also shows the
 * strike-through amount.
 */
internal fun generateMockPriceOptionsList(): List<SeatUpsellPriceModel> {
    return listOf(
        SeatUpsellPriceModel(amount = "$199.00", isMiles = false)
    )
}

/**
 * Preview-only badge data with both an image and text, so the header shows the icon and the label
 * together.
 */
internal fun generateUpgradeAncillaryViewModel(): SeatUpsellAncillaryModel =
    SeatUpsellAncillaryModel(
        imageUrl = "https://stg-content.example/content/dam/DDCFB/Out-of-policy-white-icon-2x.png",
        text = "In Policy"
    )
