/*
 * Draws a fare-brand selection button: a clickable gradient body with the brand name and price,
 * plus an optional header strip above it and an optional footer strip below it. BrandPriceButton
 * decides from its flags whether the footer shows and which corners of the body are rounded, so
 * the three stacked pieces look like one card. The body's colors follow its state: one opacity
 * factor when disabled, another while pressed, and the plain gradient otherwise.
 * FlightChangeButtonContent lays out the texts, and an unavailable-fare reason replaces the price
 * and hides the secondary lines. The preview and AncillaryMessage show sample content for these
 * slots.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Used as the accessibility description of the credit card icon in AncillaryMessage.
 */
private const val DESCRIPTION_CREDIT_CARD_ICON = "Credit Card Icon"

/**
 * A credit card icon followed by a discount text, shown as an ancillary message.
 */
@Composable
internal fun AncillaryMessage() {
    // Icon and Text are emitted without a wrapping layout, so the caller's layout decides whether
    // they sit side by side or stacked.
    val iconItem = IconItem(
        imageVector = Icons.Filled.CreditCard,
        contentDescription = DESCRIPTION_CREDIT_CARD_ICON,
    )
    PrimaryIcon(iconItem = iconItem, tint = AirlineDimens.colors.textColor)
    Text(
        text = "15% Discount Applied.",
        color = AirlineDimens.colors.textColor,
        style = AirlineDimens.fonts.bodyStyle,
    )
}

/**
 * Header container view of the brand button view.
 * @param content The content to be displayed in the header view.
 * @param policyBadgingColors The background color set for the header view.
 */
@Composable
private fun BrandButtonHeaderView(
    content: @Composable () -> Unit,
    policyBadgingColors: List<Color>?,
) {
    // Only the top corners are rounded, so the header's square bottom edge meets the button body
    // below it.
    val cornerRadius = RoundedCornerShape(
        topStart = smallSpacing,
        topEnd = smallSpacing,
        bottomEnd = zeroPadding,
        bottomStart = zeroPadding,
    )

    // Any empty or null color list becomes a single transparent color, and a single color is
    // doubled, so the gradient always gets at least two colors: [Red] becomes [Red, Red] and []
    // becomes [Transparent, Transparent].
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.horizontalGradient(policyBadgingColors.orEmpty().ifEmpty { listOf(Color.Transparent) }.let { if (it.size < 2) it + it else it }), cornerRadius)
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.xSmallMargin,
            ),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/**
 * The brand price button.
 * @param modifier Modifiers for the button.
 * @param brandName The brand name.
 * @param brandSubText The sub text for brand.
 * @param mainDifferenceValue The difference value.
 * @param alternativeDifferenceValue The alternative difference value.
 * @param gradientColors The colors for the gradient.
 * @param unavailableFareReason The reason for unavailability.
 * @param enabled If enabled then true.
 * @param showClickIndicator If an indicator icon to be shown in the button.
 * @param onClickAction Callback for button click.
 * @param footerContent The footer content.
 * @param headerContent The header content.
 * @param showHeader Whether the button sits below a header; changes the corner radius.
 * @param policyBadgingColors The policy badging colors.
 * @param shouldHaveLargeRadius Whether the larger corner radius is used.
 */
@Composable
fun BrandPriceButton(
    modifier: Modifier = Modifier,
    brandName: String,
    brandSubText: String,
    mainDifferenceValue: String,
    alternativeDifferenceValue: String? = null,
    gradientColors: List<Color>,
    unavailableFareReason: String? = null,
    enabled: Boolean = true,
    showClickIndicator: Boolean = false,
    onClickAction: () -> Unit = {},
    footerContent: (@Composable () -> Unit)? = null,
    headerContent: (@Composable () -> Unit)? = null,
    showHeader: Boolean = false,
    policyBadgingColors: List<Color> = emptyList(),
    shouldHaveLargeRadius: Boolean = false,
) {
    // The footer appears only when no non-blank unavailable reason is given, the button is enabled
    // and footer content exists; a blank reason such as " " counts as no reason.
    val showFooter = unavailableFareReason.isNullOrBlank() and enabled and (footerContent != null)
    // The same remembered source is passed to clickable and read here, so a press causes a
    // recomposition with the pressed colors.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The disabled case is checked first, so it takes precedence over the pressed case.
    val backgroundColor = when {
        enabled.not() -> applyOpacityToColors(gradientColors, 0.6f)
        isPressed -> applyOpacityToColors(gradientColors, 0.3f)
        else -> gradientColors
    }

    // The body's corners depend on which neighbours are drawn. With a footer and a header, all
    // four corners are square, because unset RoundedCornerShape corners default to zero. With a
    // footer only, just the top is rounded. With a header only, just the bottom is rounded. With
    // neither, all four corners are rounded. shouldHaveLargeRadius picks
    // AirlineDimens.smallSpacing over the plain smallSpacing, except in the footer-and-header
    // case.
    val cornerRadius = if (showFooter) {
        if (showHeader) {
            RoundedCornerShape(topStart = zeroPadding, topEnd = zeroPadding)
        } else if (shouldHaveLargeRadius) {
            RoundedCornerShape(topStart = AirlineDimens.smallSpacing, topEnd = AirlineDimens.smallSpacing)
        } else {
            RoundedCornerShape(topStart = smallSpacing, topEnd = smallSpacing)
        }
    } else {
        if (showHeader) {
            if (shouldHaveLargeRadius) {
                RoundedCornerShape(bottomEnd = AirlineDimens.smallSpacing, bottomStart = AirlineDimens.smallSpacing)
            } else {
                RoundedCornerShape(bottomEnd = smallSpacing, bottomStart = smallSpacing)
            }
        } else {
            if (shouldHaveLargeRadius) RoundedCornerShape(AirlineDimens.smallSpacing) else RoundedCornerShape(smallSpacing)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is shown whenever headerContent is given, independent of showHeader, which
        // only affects the body's corners.
        if (headerContent != null) {
            BrandButtonHeaderView(headerContent, policyBadgingColors)
        }
        // The caller's modifier is applied to the body column only, so the header and footer stay
        // outside the clickable area and its sizing. Padding follows the background, so the ripple
        // and gradient fill the whole padded area.
        Column(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClickAction,
                )
                .background(Brush.horizontalGradient(backgroundColor), cornerRadius)
                .padding(
                    horizontal = AirlineDimens.mediumPadding,
                    vertical = AirlineDimens.smallMargin,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Gives the content row the full width of the button body.
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                FlightChangeButtonContent(
                    brandName,
                    brandSubText,
                    mainDifferenceValue,
                    alternativeDifferenceValue,
                    showClickIndicator,
                    unavailableFareReason
                )
            }
        }

        // The repeated null check lets Kotlin smart-cast footerContent to a non-null value, since
        // showFooter does not carry that information.
        if (showFooter && footerContent != null) {
            // The footer gradient comes from the original gradientColors with factor 0.9f, not
            // from backgroundColor, so it does not change while the body is pressed.
            FlightChangeButtonFooter(footerContent, applyOpacityToColors(gradientColors, 0.9f))
        }
    }
}

/**
 * Shows a blue-to-cyan enabled button with a price and alternative price; no unavailable reason is
 * given, so the footer with BrandPriceHeader is drawn.
 */
@Composable
fun BrandPriceButtonPreview() {
    PageView(
        model = TopAppBarConfig("FlightChange Button", showBackButton = true)
    ) {
        BrandPriceButton(
            brandName = "Premium Select",
            brandSubText = "Best, easiest travel experience",
            mainDifferenceValue = "+\$1,166.00",
            alternativeDifferenceValue = "+80.00",
            gradientColors = listOf(Color.Blue, Color.Cyan),
            enabled = true,
            footerContent = {
                BrandPriceHeader(
                    "Recommended",
                    "https://icons.example/recommended.svg",
                    "15% Discount Applied."
                )
            },
            onClickAction = {},
        )
    }
}

/**
 * Row with an icon, a status text and a right-aligned fare detail.
 */
@Composable
private fun BrandPriceHeader(status: String, iconUrl: String, fareDetail: String = "") {
    // The icon takes its own width, and the two texts each have weight 1f, so they split the
    // remaining width equally.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val iconItem = IconItem(url = iconUrl, contentDescription = status)
        PrimaryIcon(iconItem = iconItem, modifier = Modifier.padding(end = AirlineDimens.smallMargin), tint = AirlineDimens.colors.content)

        Text(
            text = status,
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.secondaryTextColor,
            style = AirlineDimens.fonts.labelStyle,
        )

        // The default empty fareDetail still takes its half of the row, keeping the status text to
        // the left half.
        Text(
            text = fareDetail,
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.secondaryTextColor,
            style = AirlineDimens.fonts.valueStyle,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Content of the flight change button.
 * @param brandName The brand name.
 * @param brandSubText The brand sub text.
 * @param mainDifferenceValue The difference value.
 * @param alternativeDifferenceValue The alternative difference value.
 * @param showClickIndicator Whether to show the indicator on the button.
 * @param unavailableFareReason The reason for unavailability.
 */
@Composable
private fun FlightChangeButtonContent(
    brandName: String,
    brandSubText: String,
    mainDifferenceValue: String,
    alternativeDifferenceValue: String?,
    showClickIndicator: Boolean,
    unavailableFareReason: String?,
) {
    // The price column is measured at its intrinsic width and the optional indicator at its fixed
    // size. The name column, the only weighted child, takes whatever width is left, so its weight
    // value has no effect on its own.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(3f),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = brandName,
                color = AirlineDimens.colors.textColor,
                style = AirlineDimens.fonts.headingStyle,
            )
            // When a non-blank unavailable reason exists, the subtext is hidden and only the brand
            // name remains on the left.
            if (unavailableFareReason.isNullOrBlank()) {
                Text(
                    text = brandSubText,
                    color = AirlineDimens.colors.textColor,
                    style = AirlineDimens.fonts.bodyStyle,
                )
            }
        }

        // IntrinsicSize.Max makes the column as wide as its widest text, so the main and
        // alternative values align at the end.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.End,
        ) {
            // A non-blank unavailable reason replaces the price. For example, a reason of "Sold
            // out" shows "Sold out" instead of mainDifferenceValue.
            Text(
                text = if (unavailableFareReason.isNullOrBlank().not()) unavailableFareReason.orEmpty() else mainDifferenceValue,
                color = AirlineDimens.colors.textColor,
                style = AirlineDimens.fonts.boldStyle,
            )
            // The alternative value is shown only when there is no unavailable reason and a value
            // was passed; an empty string still draws an empty Text.
            if (unavailableFareReason.isNullOrBlank() && alternativeDifferenceValue != null) {
                Text(
                    text = alternativeDifferenceValue,
                    color = AirlineDimens.colors.textColor,
                    style = AirlineDimens.fonts.smallStyle,
                )
            }
        }

        // The indicator is the last child of the row, so it sits at the far end after the price
        // column.
        if (showClickIndicator) {
            Icon(
                imageVector = arrowIcon,
                contentDescription = "Click Indicator",
                modifier = Modifier.size(indicatorSize),
                tint = AirlineDimens.colors.textColor,
            )
        }
    }
}

/**
 * The footer content for the button.
 * @param content Composable content for the footer.
 * @param backgroundColorSet The background colors for the button gradient.
 */
@Composable
private fun FlightChangeButtonFooter(content: @Composable () -> Unit, backgroundColorSet: List<Color>) {
    // Only the bottom corners are rounded, so the footer closes the card under a body whose bottom
    // corners are square when a footer is shown.
    val cornerRadius = RoundedCornerShape(
        bottomEnd = smallSpacing,
        bottomStart = smallSpacing,
    )

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.horizontalGradient(backgroundColorSet), cornerRadius)
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.smallMargin,
            ),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}
