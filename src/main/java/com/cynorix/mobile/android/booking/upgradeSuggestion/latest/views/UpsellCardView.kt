/*
 * Renders one fare upsell card in Compose. The card shows a title parsed from HTML or a plain
 * brand name, an optional subtitle, a column of property bullets, an optional accept-restrictions
 * checkbox, an optional badge header and a gradient select button. UpsellCardView owns two
 * remembered states, the checkbox value and its ControlState, and passes both to
 * AcceptRestrictionsView, to the button's onClick and to the button text's modifier. If the user
 * selects while restrictions are required and unchecked, the control switches to ERROR and
 * trackAcceptRestriction runs instead of onButtonClickListener. The title's HTML goes through
 * HtmlCompat and then Spanned.toAnnotatedString, which restyles the platform spans with headline
 * font settings.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.PropertyBulletViewModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellCardViewModel
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.GradientButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Size of the badge icon in BrandPriceHeader.
 */
val ICON_SIZE = 12.dp

/**
 * Corner radii for BrandPriceHeader's background: the top corners round at 4dp and the bottom
 * corners stay square.
 */
val DEFAULT_BUTTON_RADIUS = 4.dp
val NO_BUTTON_RADIUS = 0.dp

/**
 * Shows the restrictions checkbox bound to the caller's two states, so a check made here is seen
 * by UpsellCardView's select button on its next click.
 */
@Composable
fun AcceptRestrictionsView(
    acceptRestrictionState: MutableState<Boolean>,
    acceptRestrictionControlState: MutableState<ControlState>
) {
    Column(
        modifier = Modifier
            .padding(bottom = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        primaryCheckbox(
            isChecked = acceptRestrictionState,
            text = stringResource(id = ResourceIds3.acceptRestrictionsText),
            controlState = acceptRestrictionControlState
        )
    }

    // This state write happens during composition, so checking the box clears an ERROR left by an
    // earlier blocked select on the following recomposition. Unchecking again does not bring ERROR
    // back; only another blocked select sets it.
    if (acceptRestrictionState.value) {
        acceptRestrictionControlState.value = ControlState.NORMAL
    }
}


/**
 * Builds the modifier for the select button's text. It is clickable only while restrictions are
 * shown for this card and not yet accepted; in every other case it returns a plain Modifier.
 * onClickLabel gives accessibility services a spoken name for the action.
 */
@Composable
internal fun AcceptRestrictionsVoiceOverModifier(
    viewModel: UpsellCardViewModel,
    showAcceptRestrictionForBasicEconomy: Boolean,
    onButtonClickListener: (brandId: String, selectionLink: SelectionLink) -> Unit,
    trackAcceptRestriction: () -> Unit,
    acceptRestrictionState: MutableState<Boolean>,
    acceptRestrictionControlState: MutableState<ControlState>
): Modifier {
    var clickableModifier: Modifier = Modifier
    // All three conditions must hold. Once the box is checked, the next recomposition returns a
    // plain Modifier again, so the text loses its click handler.
    if (showAcceptRestrictionForBasicEconomy && viewModel.showAcceptRestriction && !acceptRestrictionState.value) {

        clickableModifier = Modifier.clickable(
            onClick = {
                if (acceptRestrictionState.value) {
                    // The state is read when the click happens, not when the modifier was built. A
                    // null selectionLink means nothing is called.
                    viewModel.selectionLink?.let { onButtonClickListener(viewModel.brandId, it) }
                } else {
                    acceptRestrictionControlState.value = ControlState.ERROR
                    trackAcceptRestriction()
                }
            },
            onClickLabel = stringResource(id = ResourceIds3.acceptRestrictionsClickLabel)
        )

    }
    return clickableModifier
}

/**
 * Badge strip shown under the bullets, with a brand-colored background and the icon and text laid
 * out in one row.
 */
@Composable
private fun BrandPriceHeader(status: String, iconUrl: String) {
    Row(
        modifier = Modifier
            .background(
                color = AirlineDimens.colors.brandBackground,
                shape = RoundedCornerShape(
                    topStart = DEFAULT_BUTTON_RADIUS,
                    topEnd = DEFAULT_BUTTON_RADIUS,
                    bottomEnd = NO_BUTTON_RADIUS,
                    bottomStart = NO_BUTTON_RADIUS
                )
            )
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.xSmallMargin
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon URL passes through ListUtils.resolveUrl before loading, and the status text
        // doubles as the icon's content description.
        PrimaryIcon(
            iconItem = IconItem(
                url = ListUtils.resolveUrl(iconUrl),
                contentDescription = status
            ),
            modifier = Modifier
                .padding(end = AirlineDimens.xSmallMargin)
                .size(ICON_SIZE)
        )

        // weight(1f) gives the text all width left after the icon, so long badge text wraps
        // instead of pushing the icon out.
        Text(
            modifier = Modifier.weight(1f),
            text = status,
            color = AirlineDimens.colors.textPrimary,
            style = AirlineDimens.fonts.caption
        )
    }
}

/**
 * One bullet row: an icon, either gradient-tinted or plain, followed by the bullet text with an
 * optional superscript index.
 */
@Composable
fun PropertyBulletView(viewModel: PropertyBulletViewModel) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize)
    ) {
        if (viewModel.showColors) {
            Icon(
                // Draws in an offscreen layer so the gradient only tints the icon's pixels
                modifier = Modifier
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        onDrawWithContent {
                            drawContent()
                            // The content is drawn first so that the SrcAtop rect can blend over
                            // the icon pixels already in the layer.
                            drawRect(
                                brush = Brush.horizontalGradient(viewModel.brandColors),
                                blendMode = BlendMode.SrcAtop
                            )
                        }
                    },
                imageVector = viewModel.icon,
                contentDescription = stringResource(id = viewModel.contentDescription)
            )
        } else {
            Icon(
                imageVector = viewModel.icon,
                contentDescription = stringResource(id = viewModel.contentDescription),
                tint = AirlineDimens.colors.textPrimary
            )
        }

        // Only whether footer is null is checked; its contents are not shown here. When it is
        // non-null, indexInTerms is appended in 12sp superscript as a footnote mark, so text "Free
        // bag" with index 2 renders as "Free bag" followed by a raised 2.
        if (viewModel.footer != null) {
            val styleSpan = SpanStyle(
                fontSize = 12.sp,
                baselineShift = BaselineShift.Superscript
            )
            val annotatedString = buildAnnotatedString {
                append(viewModel.text)
                withStyle(styleSpan) {
                    append("${viewModel.indexInTerms}")
                }
            }
            Text(
                text = annotatedString,
                color = AirlineDimens.colors.textSecondary,
                style = AirlineDimens.fonts.body
            )
        } else {
            Text(
                text = viewModel.text,
                color = AirlineDimens.colors.textSecondary,
                style = AirlineDimens.fonts.body
            )
        }
    }
}

/**
 * Top-level card composable. The callbacks decide what selection does, and
 * showAcceptRestrictionForBasicEconomy together with viewModel.showAcceptRestriction decides
 * whether selection is gated by the checkbox.
 */
@ExperimentalTextApi
@Composable
fun UpsellCardView(
    viewModel: UpsellCardViewModel,
    onButtonClickListener: (brandId: String, selectionLink: SelectionLink) -> Unit,
    trackAcceptRestriction: () -> Unit = {},
    showAcceptRestrictionForBasicEconomy: Boolean
) {

    // remember has no key here, so both states survive recomposition even if a different viewModel
    // is passed to the same call site.
    val acceptRestrictionState = remember { mutableStateOf(false) }
    val acceptRestrictionControlState = remember { mutableStateOf(ControlState.NORMAL) }

    primaryCard {

        // A non-empty highlight is treated as HTML and styled by getFareOptionTitle; otherwise the
        // brand name is shown in headline style. brandColors.first() throws on an empty list.
        if (!viewModel.shortFareOptionHighlight.isNullOrEmpty()){
            Text(
                text = getFareOptionTitle(viewModel.shortFareOptionHighlight),
                color = viewModel.brandColors.first(),
                style = AirlineDimens.fonts.title
            )
        }else{
            Text(
                text = viewModel.shortBrandPrimaryName,
                color = viewModel.brandColors.first(),
                style = AirlineDimens.fonts.headline
            )
        }

        // The subtitle row is omitted for both null and empty strings.
        if (!viewModel.shortFareOptionSubTitle.isNullOrEmpty()){
            Text(
                text = viewModel.shortFareOptionSubTitle,
                modifier = Modifier
                    .padding(top = AirlineDimens.smallMargin),
                color = AirlineDimens.colors.textTertiary,
                style = AirlineDimens.fonts.subtitle
            )
        }

        Column(
            modifier = Modifier.padding(vertical = AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize)
        ) {
            // The lambda parameter shadows the card's viewModel; inside it, viewModel is each
            // PropertyBulletViewModel.
            viewModel.properties.forEach { viewModel ->
                PropertyBulletView(viewModel)
            }
        }

        // The checkbox appears only when the screen-level flag and the card's own flag are both
        // true.
        if (showAcceptRestrictionForBasicEconomy) {
            if (viewModel.showAcceptRestriction) {
                AcceptRestrictionsView(
                    acceptRestrictionState,
                    acceptRestrictionControlState
                )
            }
        }

        // The header is drawn only when policyBadges is non-null. A missing badge text or icon URL
        // is passed on as an empty string.
        viewModel.policyBadges?.let {
            BrandPriceHeader(
                status = it.badgeText?.text ?: "",
                iconUrl = it.mobileBadgeIcon?.url ?: ""
            )
        }

        // The button text carries its own modifier from AcceptRestrictionsVoiceOverModifier, which
        // gives accessibility a clickable target while acceptance is pending.
        GradientButton(
            content = {
                Text(
                    text = viewModel.selectButtonText,
                    modifier = AcceptRestrictionsVoiceOverModifier(
                        viewModel,
                        showAcceptRestrictionForBasicEconomy,
                        onButtonClickListener,
                        trackAcceptRestriction,
                        acceptRestrictionState,
                        acceptRestrictionControlState
                    ),
                    style = AirlineDimens.fonts.button.copy(color = Color.White)
                )
            },
            gradientColors = viewModel.brandColors,
            onClick = {
                if (showAcceptRestrictionForBasicEconomy) {
                    // Decision table: flag true, restriction shown and box unchecked leads to
                    // ERROR plus tracking; flag true, restriction shown and box checked leads to
                    // the listener; every other combination leads to the listener directly. In all
                    // listener paths a null selectionLink makes the click do nothing.
                    if (viewModel.showAcceptRestriction) {
                        if (acceptRestrictionState.value) {
                            viewModel.selectionLink?.let { onButtonClickListener(viewModel.brandId, it) }
                        } else {
                            acceptRestrictionControlState.value = ControlState.ERROR
                            trackAcceptRestriction()
                        }
                    } else {
                        viewModel.selectionLink?.let { onButtonClickListener(viewModel.brandId, it) }
                    }
                } else {
                    viewModel.selectionLink?.let { onButtonClickListener(viewModel.brandId, it) }
                }
            }
        )
    }
}

/**
 * Preview with both flags true, so the checkbox is shown and select stays gated until it is
 * checked.
 */
@ExperimentalTextApi
@Composable
fun UpsellCardViewBasicPreview() {
    PageView {
        UpsellCardView(
            viewModel = UpsellCardViewModel(
                brandId = "BE",
                subtitle = "Basic",
                rawColorStrings = PreviewData.brandColors2,
                selectButtonText = "Accept Restrictions of Basic",
                properties = PreviewData.basicProperties,
                shortFareOptionHighlight = "Save with Basic Economy, but please remember refunds and changes are not available and seats are assigned after check-in.",
                policyBadges = PreviewData.policyBadge,
                showAcceptRestriction = true,
                shortBrandPrimaryName = "Main Basic",
                shortFareOptionSubTitle = "Most Restrictive"
            ),
            onButtonClickListener = { _, _ ->

            },
            showAcceptRestrictionForBasicEconomy = true
        )
    }
}

/**
 * Preview with both flags false, so no checkbox is drawn and select calls the listener directly.
 */
@ExperimentalTextApi
@Composable
fun UpsellCardViewMainUpsellPreview() {
    PageView {
        UpsellCardView(
            viewModel = UpsellCardViewModel(
                brandId = "MAIN",
                subtitle = "Main Cabin",
                rawColorStrings = PreviewData.brandColors,
                selectButtonText = "Move to Main for + $58",
                properties = PreviewData.upsellProperties,
                shortFareOptionHighlight = "More Control in Main Cabin",
                policyBadges = PreviewData.policyBadge,
                showAcceptRestriction = false,
                shortBrandPrimaryName = "Main",
                shortFareOptionSubTitle = "More Freedom and Flexibility"
            ),
            onButtonClickListener = { _, _ ->

            },
            showAcceptRestrictionForBasicEconomy = false
        )
    }
}

/**
 * Wrapping the title in SpannableStringBuilder and calling toString yields the same text, which
 * HtmlCompat then parses in compact mode. For example, "<b>Save</b> more" becomes "Save more" with
 * a bold StyleSpan over characters 0 to 4.
 */
@Composable
private fun getFareOptionTitle(fareOptionTitle: String): AnnotatedString {
    val span = SpannableStringBuilder(fareOptionTitle)
    val org = span.toString()
    val spanned = HtmlCompat.fromHtml(org, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return spanned.toAnnotatedString()
}

/**
 * Copies the plain text and then maps each platform span onto a Compose SpanStyle over the same
 * start and end.
 */
@Composable
private fun Spanned.toAnnotatedString() = buildAnnotatedString {
    append(toString())
    // Asking for Any over 0 to length returns every span attached anywhere in the text.
    val spans = getSpans(0, length, Any::class.java)

    if (!spans.isNullOrEmpty()) {
        for (span in spans) {
            val spanStyle: AnnotatedString.Range<Any> = AnnotatedString.Range(
                span,
                getSpanStart(span),
                getSpanEnd(span)
            )
            // Style 1 is Typeface.BOLD, so bold runs get the headline size, weight and family.
            // StyleSpans with any other style, such as italic, add no style at all.
            if (spanStyle.item is StyleSpan) {
                if ((spanStyle.item as StyleSpan).style == 1) {
                    addStyle(
                        SpanStyle(
                            fontSize = AirlineDimens.fonts.headline.fontSize,
                            fontWeight = AirlineDimens.fonts.headline.fontWeight,
                            fontFamily= AirlineDimens.fonts.headline.fontFamily
                        ), spanStyle.start, spanStyle.end
                    )
                }
            } else if (spanStyle.item is ForegroundColorSpan) {
                // Only the headline size is applied here; the span's color is not carried over, so
                // the Text's color parameter decides the color.
                addStyle(
                    SpanStyle(
                        fontSize = AirlineDimens.fonts.headline.fontSize,
                    ),
                    spanStyle.start,
                    spanStyle.end
                )
            } else {
                // Every other span type gets the headline size and weight but keeps the Text's
                // font family.
                addStyle(
                    SpanStyle(
                        fontSize = AirlineDimens.fonts.headline.fontSize,
                        fontWeight = AirlineDimens.fonts.headline.fontWeight
                    ), spanStyle.start, spanStyle.end
                )
            }
        }
    } else {
        // With no spans, such as when the title contains no tags, the whole string takes the
        // headline size, weight and family.
        addStyle(
            SpanStyle(
                fontSize = AirlineDimens.fonts.headline.fontSize,
                fontWeight = AirlineDimens.fonts.headline.fontWeight,
                fontFamily = AirlineDimens.fonts.headline.fontFamily
            ), 0, length
        )
    }
}
