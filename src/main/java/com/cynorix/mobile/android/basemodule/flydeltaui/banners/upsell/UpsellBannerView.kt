/*
 * Renders an upsell offer as a gradient card whose colors come from the view model's brand colors
 * or, if those are absent, the theme brand color. The card stacks a header image, a title,
 * bullets, body text, a divider and a footer, in that order. The footer uses a ConstraintLayout:
 * price details take the width left of a button column. The price shows as one line of text or as
 * a radio group, depending on how many options there are. A title highlight may hold HTML, which
 * is turned into an AnnotatedString styled with the theme's highlight font.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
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
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * Square size for the bullet icons and the ancillary icons.
 */
private val defaultSpacing = 20.dp

/**
 * @param upsellBannerViewModel viewModel for populating necessary bindings
 */
@Composable
internal fun UpsellBannerPrimary(
    upsellBannerViewModel: UpsellBannerViewModel, priceInfoContent: (@Composable () -> Unit)? = null
) {
    // Read every time, so a fallback color is ready when the view model has no brand colors.
    val defaultBrandColor = AirlineDimens.colors.brand()
    val brandColors = upsellBannerViewModel.brandColors
    // The start and end hex strings are parsed separately. Without brand colors the same color is
    // passed twice, which gives a flat fill, since gradientCard takes a list of colors.
    val colors = if (brandColors != null) {
        listOf(
            ColorParser.parseHex(brandColors.start), ColorParser.parseHex(brandColors.end)
        )
    } else {
        listOf(defaultBrandColor, defaultBrandColor)
    }
    // contentPadded is false because the inner Column applies mediumPadding itself.
    gradientCard(
        contentColor = AirlineDimens.colors.onBrand(),
        backgroundColors = colors,
        contentPadded = false,
        content = {
            Column(
                modifier = Modifier.padding(AirlineDimens.mediumPadding),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding)
            ) {
                // The call order sets the vertical order of the sections, and each helper reads
                // its own fields from the same view model.
                UpsellHeaderImage(upsellBannerViewModel)
                UpsellBrandName(upsellBannerViewModel)
                UpsellBulletList(upsellBannerViewModel)
                UpsellBodyText(upsellBannerViewModel)
                UpsellDivider()
                UpsellFooterContent(upsellBannerViewModel, priceInfoContent)
            }
        })
}

/**
 * Shows the header image only when headerImageModel is non-null; it is clipped to headerShape and
 * scaled to fill its height.
 */
@Composable
private fun UpsellHeaderImage(upsellBannerViewModel: UpsellBannerViewModel) {
    val imageModel = upsellBannerViewModel.headerImageModel
    imageModel?.let {
        PrimaryImage(
            modifier = Modifier
                .fillMaxWidth()
                .size(186.dp)
                .clip(headerShape),
            model = it,
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * A 1dp line in the theme divider color that separates the body text from the footer.
 */
@Composable
private fun UpsellDivider() {
    Divider(
        modifier = Modifier.height(1.dp),
        color = AirlineDimens.colors.divider()
    )
}

/**
 * Emits the body text in the onBrand color, or nothing when bodyText is null.
 */
@Composable
private fun UpsellBodyText(upsellBannerViewModel: UpsellBannerViewModel) {
    upsellBannerViewModel.bodyText?.let {
        Text(
            modifier = Modifier,
            text = it,
            color = AirlineDimens.colors.onBrand(),
            style = AirlineDimens.fonts.body()
        )
    }
}

/**
 * this sub-header is the large text that accentuates the brand
 * @param upsellBannerViewModel is where the details for building the brand name come from
 */
@Composable
private fun UpsellBrandName(upsellBannerViewModel: UpsellBannerViewModel) {
    // Picks the title by priority: a non-empty highlight, parsed as HTML; else a non-empty
    // shortFareOption as plain text; else brandName. For example, with a null highlight and
    // shortFareOption "Main", the title is plain "Main". An empty string falls through to the next
    // choice.
    val fareOptionText = if (!StringUtils2.isNullOrEmpty(upsellBannerViewModel.shortFareOptionHighlight)) upsellBannerViewModel.shortFareOptionHighlight.toString().getFormattedFareOptionTitle()
    else if (!StringUtils2.isNullOrEmpty(upsellBannerViewModel.shortFareOption)) AnnotatedString(upsellBannerViewModel.shortFareOption.toString())
    else AnnotatedString(upsellBannerViewModel.brandName)
    Text(
        modifier = Modifier,
        text = fareOptionText,
        color = AirlineDimens.colors.onBrand(),
        style = AirlineDimens.fonts.brandTitle()
    )
}

/**
 * Draws one row per bullet item. A null list emits nothing, and an empty list emits an empty
 * Column.
 */
@Composable
private fun UpsellBulletList(upsellBannerViewModel: UpsellBannerViewModel) {
    upsellBannerViewModel.bulletItems?.let {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            it.forEach { bulletItem ->
                val imageModel = bulletItem.imageModel
                Row(
                    modifier = Modifier.padding(bottom = AirlineDimens.xSmallMargin),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Items without an icon get a bullet glyph; items with one get a tinted icon
                    // of defaultSpacing size.
                    if (imageModel == null) {
                        Text(
                            modifier = Modifier.padding(horizontal = AirlineDimens.smallMargin),
                            text = "\u2022",
                            style = AirlineDimens.fonts.listItem(),
                        )
                    } else {
                        PrimaryIcon(
                            modifier = Modifier.padding(horizontal = AirlineDimens.smallMargin).requiredSize(defaultSpacing),
                            iconItem = imageModel,
                            tint = AirlineDimens.colors.iconTint()
                        )
                    }
                    Text(
                        text = bulletItem.text,
                        style = AirlineDimens.fonts.listItem()
                    )
                }
            }
        }
    }
}

/**
 * Lays out the price details on the start side and the call-to-action button on the end side, with
 * optional caller content and ancillary chips.
 */
@Composable
private fun UpsellFooterContent(
    upsellBannerViewModel: UpsellBannerViewModel,
    priceInfoView: (@Composable () -> Unit)? = null
) {
    // Captured during composition so that the click lambda can pass it to onButtonClickAction
    // later.
    val context = LocalContext.current
    val constraintsModifier = Modifier.fillMaxWidth()
    ConstraintLayout(constraintsModifier) {
        val (priceInfoColumn, actionColumn) = createRefs()
        // The price column runs from the parent's start to the action column's start, with
        // fillToConstraints, so it takes the width the action column leaves. The end padding keeps
        // the text off the button.
        val priceInfoModifier =
            Modifier
                .padding(end = AirlineDimens.smallMargin)
                .constrainAs(priceInfoColumn) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(actionColumn.start)
                    width = Dimension.fillToConstraints
                }
        // Anchored to the parent's end and vertically to the parent; the price column is
        // constrained against it.
        val actionColumnModifier =
            Modifier.constrainAs(actionColumn) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        // Shows, from top to bottom: the price, the caller's priceInfoView, an optional price
        // ancillary chip, and the per-passenger footnote.
        Column(
            modifier = priceInfoModifier,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            UpsellPriceContent(upsellBannerViewModel)
            priceInfoView?.invoke()
            upsellBannerViewModel.priceAncillaryViewModel?.also {
                PrimaryAncillaryView(
                    image = it.imageModel, text = it.text
                )
            }
            Text(
                modifier = Modifier,
                text = upsellBannerViewModel.perPassengerText,
                style = AirlineDimens.fonts.footnote()
            )
        }

        Column(
            modifier = actionColumnModifier,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The test tag lets UI tests find the button row.
            Row(
                modifier = Modifier.testTag("upsell_button_first"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The click hands the Context captured above to the view model's action.
                BrandOverlayButton(text = upsellBannerViewModel.buttonText,
                    onClick = { upsellBannerViewModel.onButtonClickAction.invoke(context) })
            }
            val upgradeAncillaryViewModel = upsellBannerViewModel.upgradeAncillaryViewModel
            // The upgrade chip is shown under the button only when its view model is non-null.
            upgradeAncillaryViewModel?.also {
                PrimaryAncillaryView(
                    image = it.imageModel, text = it.text
                )
            }
        }
    }
}

/**
 * Shows exactly one price option as text, and any other count, including zero, as a radio group.
 */
@Composable
private fun UpsellPriceContent(upsellBannerViewModel: UpsellBannerViewModel) {
    val priceOptions = upsellBannerViewModel.priceOptions
    //if we have a single value to display
    if (priceOptions.size == 1) {
        val priceOption = priceOptions[0]
        // An amount of "250" with unit "USD" gives "250 USD"; a null unit leaves just "250".
        // Ellipsis and maxLines keep the price on a single line.
        Text(
            text = if (priceOption.unit != null) "${priceOption.amount} ${priceOption.unit}" else priceOption.amount,
            style = AirlineDimens.fonts.price(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        //if we have a single price option and a strike through amount, display them
        upsellBannerViewModel.strikeThroughAmount?.takeIf { it.isNotEmpty() }?.also {
            // Reached only when strikeThroughAmount is non-null and non-empty; it is drawn in the
            // body style with a line through it.
            Text(
                text = it.toString(),
                style = AirlineDimens.fonts.body().copy(textDecoration = TextDecoration.LineThrough)
            )
        }
    } else {
        // remember keeps the selected index across recompositions, starting at the first option.
        // The selection stays local and is never written back to the view model.
        val radioSelection = remember { mutableStateOf(0) }
        //if we have a multiple price options, display them in a radio group
        val options = priceOptions.map {
            if (it.unit != null) "${it.amount} ${it.unit}" else it.amount
        }
        // Each label uses the same amount-and-unit format as the single-price case.
        PrimaryRadioGroup(
            selectedPosition = radioSelection,
            items = options,
            radioViewStyle = RadioViewStyle(borderColor = AirlineDimens.colors.divider())
        )
    }
}

/**
 * Shows a rounded chip with a fixed translucent background, an optional icon and text. It wraps
 * its content unless fillMaxWidth is true, and every call in this file keeps the default of false.
 */
@Composable
private fun PrimaryAncillaryView(image: IconItem? = null, text: String, fillMaxWidth: Boolean = false) {
    val backgroundModifier = if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier
    Box(
        modifier = backgroundModifier
            .clip(headerShape)
            .background(ColorParser.parseHex("#4D000000")),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icon has only start padding; the text's horizontal padding supplies the gap
            // after it.
            image?.also {
                PrimaryIcon(
                    iconItem = it,
                    modifier = Modifier
                        .padding(start = AirlineDimens.smallMargin)
                        .requiredSize(defaultSpacing),
                    tint = AirlineDimens.colors.iconTint()
                )
            }
            Text(
                modifier = Modifier.padding(
                    horizontal = AirlineDimens.smallMargin, vertical = AirlineDimens.xSmallMargin
                ), text = text, style = AirlineDimens.fonts.ancillary()
            )
        }
    }
}

/**
 * Parses the string as HTML in compact mode and converts the resulting Spanned for Compose. For
 * example, "Get <b>Comfort</b>" gives the text "Get Comfort" with the highlight weight and size on
 * "Comfort".
 */
@Composable
internal fun String.getFormattedFareOptionTitle(): AnnotatedString {
    return this.let {
        val sb = SpannableStringBuilder(it)
        val newText = HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        newText.toAnnotatedString()
    }
}

/**
 * Converts a Spanned into an AnnotatedString by copying its text and then turning each span into a
 * highlight SpanStyle over the same range.
 */
@Composable
internal fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The plain text is appended first, so the span offsets from the Spanned line up with the same
    // indices in the builder.
    append(toString())
    // Querying with Any over the whole length returns every span. A bold StyleSpan gets the
    // highlight weight and size, other StyleSpan styles get nothing, a ForegroundColorSpan gets
    // only the size (its color is not carried over), and any other span gets the size and weight.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = AirlineDimens.fonts.highlight().fontWeight, fontSize = AirlineDimens.fonts.highlight().fontSize), start, end)
            }
            is ForegroundColorSpan -> addStyle(SpanStyle(fontSize = AirlineDimens.fonts.highlight().fontSize), start, end)
            else -> addStyle(SpanStyle(fontSize = AirlineDimens.fonts.highlight().fontSize, fontWeight = AirlineDimens.fonts.highlight().fontWeight), start, end)
        }
    }
}

/**
 * Preview that shows an empty PageView with a dark top app bar; it does not compose the banner.
 */
@Composable
private fun UpsellBannerPreview() {
    PageView(
        TopAppBarConfig(darkEnabled = true),
        content = {
        })
}
