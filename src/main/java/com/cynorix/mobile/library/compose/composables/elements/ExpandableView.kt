package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.peekingcarousel.PeekingCarousel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Used by every public overload when no type is given; PAGE picks the regular title font and an
 * inset indicator.
 */
private val defaultExpandableType = ExpandableViewType.PAGE
/**
 * Gap between the leading icon and the title in the default text header.
 */
private val headerSpacing = 12.dp
/**
 * Leading icons in the default text header get this fixed square size.
 */
private val iconSize = 24.dp

/**
 * An expandable view implementation with a customizable header that displays/hides an expandable view
 * based on user interaction with the header.
 *
 * @param isBordered The flag to decide if the view should have a border.
 * @param isExpanded The state of whether the view is expanded or not.
 * @param expandableViewType this class is used to define the styling based on an expandable view instance. By default it is [ExpandableViewType.PAGE].
 * @param bodyContent The Composable content of the expandable view body.
 * @param headerContent The Composable content of the expandable view header.
 * @param onStateChanged An optional listener for callbacks based on expanded state of the expandable view. It
 * provides a call back that can be used to determine the expanded state of the view.
 * @param roundedHeaderCorners The state to flip to determine if the header section corners should be rounded.
 * @param headerBackgroundGradientColors The optional ArrayList(s) of Color(s) used to create a linear gradient
 * for the header background
 * @param bodyBackgroundColor to set background color of the expandable body.
 * @param indicatorColor Color to tint the header expand and collapse indicator
 */
@ExperimentalAnimationApi
@Composable
fun ExpandableView(
    isBordered: Boolean = false,
    isExpanded: MutableState<Boolean> = remember { mutableStateOf(false) },
    expandableViewType: ExpandableViewType = defaultExpandableType,
    bodyContent: @Composable ExpandableViewScope.() -> Unit,
    headerContent: @Composable () -> Unit,
    onStateChanged: ((Boolean) -> Unit)? = null,
    roundedHeaderCorners: MutableState<Boolean> = mutableStateOf(false),
    noRoundedTopCorners: Boolean? = false,
    headerBackgroundGradientColors: List<Color>? = null,
    bodyBackgroundColor: Color? = null,
    indicatorColor: Color = AirlineDimens.getColors().iconColor
) {
    // noRoundedTopCorners is forwarded as given; the shared implementation compares it with true,
    // so null acts like false.
    ExpandableViewShared(
        isBordered = isBordered,
        isExpanded = isExpanded,
        type = expandableViewType,
        headerContent = headerContent,
        roundedHeaderCorners = roundedHeaderCorners,
        noRoundedTopCorners = noRoundedTopCorners,
        headerBackgroundGradientColors = headerBackgroundGradientColors,
        bodyContent = bodyContent,
        onStateChanged = onStateChanged,
        indicatorColor = indicatorColor,
        bodyBackgroundColor = bodyBackgroundColor
    )
}

/**
 * An expandable view with a customizable header, nested inside another expandable view.
 * Nested views get a start padding for the header and the body.
 */
@ExperimentalAnimationApi
@Composable
fun ExpandableViewScope.ExpandableView(
    isBordered: Boolean,
    isExpanded: MutableState<Boolean> = mutableStateOf(false),
    expandableViewType: ExpandableViewType = defaultExpandableType,
    bodyContent: @Composable ExpandableViewScope.() -> Unit,
    headerContent: @Composable () -> Unit,
    onStateChanged: ((Boolean) -> Unit)? = null,
    roundedHeaderCorners: MutableState<Boolean> = mutableStateOf(false),
    noRoundedTopCorners: Boolean? = false,
    headerBackgroundGradientColors: List<Color>? = null,
    indicatorColor: Color = AirlineDimens.getColors().iconColor
) {
    // Nested views add start padding and never set a body background, since this overload takes no
    // bodyBackgroundColor.
    ExpandableViewShared(
        isBordered = isBordered,
        isNestedExpandableView = true,
        isExpanded = isExpanded,
        type = expandableViewType,
        headerContent = headerContent,
        roundedHeaderCorners = roundedHeaderCorners,
        noRoundedTopCorners = noRoundedTopCorners == true,
        headerBackgroundGradientColors = headerBackgroundGradientColors,
        bodyContent = bodyContent,
        onStateChanged = onStateChanged,
        indicatorColor = indicatorColor
    )
}

/**
 * An expandable view implementation with a customizable header that displays/hides an expandable view
 * based on user interaction with the header.
 *
 * @param title The title of the expandable content
 * @param isBordered The flag to decide if the view should have a border.
 * @param isExpanded The state of whether the view is expanded or not.
 * @param expandableViewType this class is used to define the styling based on an expandable view instance. By default it is [ExpandableViewType.PAGE].
 * @param indicatorColor Color to tint the header expand and collapse indicator
 * @param leadingIcon optional leading icon asset for the text header
 */
@ExperimentalAnimationApi
@Composable
fun ExpandableView(
    title: String,
    isBordered: Boolean = false,
    isExpanded: MutableState<Boolean> = mutableStateOf(false),
    expandableViewType: ExpandableViewType = defaultExpandableType,
    indicatorColor: Color = AirlineDimens.getColors().iconColor,
    leadingIcon: IconItem? = null,
    roundedHeaderCorners: MutableState<Boolean> = mutableStateOf(false),
    noRoundedTopCorners: Boolean? = false,
    onStateChanged: ((Boolean) -> Unit)? = null,
    bodyContent: @Composable ExpandableViewScope.() -> Unit = {}
) {
    // The text overloads always pass null gradient colors, so their header takes the clip branch
    // and roundedHeaderCorners decides its shape.
    ExpandableViewShared(
        isBordered = isBordered,
        isExpanded = isExpanded,
        type = expandableViewType,
        headerContent = {
            ExpandableViewDefaultTextHeader(
                title = title,
                type = expandableViewType,
                leadingIcon = leadingIcon
            )
        },
        roundedHeaderCorners = roundedHeaderCorners,
        noRoundedTopCorners = noRoundedTopCorners == true,
        headerBackgroundGradientColors = null,
        onStateChanged = onStateChanged,
        bodyContent = bodyContent,
        indicatorColor = indicatorColor
    )
}

/**
 * An expandable view with a text header, nested inside another expandable view.
 * Nested views get a start padding for the header and the body.
 */
@ExperimentalAnimationApi
@Composable
fun ExpandableViewScope.ExpandableView(
    title: String,
    isBordered: Boolean = false,
    isExpanded: MutableState<Boolean> = mutableStateOf(false),
    expandableViewType: ExpandableViewType = defaultExpandableType,
    indicatorColor: Color = AirlineDimens.getColors().iconColor,
    leadingIcon: IconItem? = null,
    roundedHeaderCorners: MutableState<Boolean> = mutableStateOf(false),
    noRoundedTopCorners: Boolean = false,
    onStateChanged: ((Boolean) -> Unit)? = null,
    bodyContent: @Composable ExpandableViewScope.() -> Unit
) {
    // Same as the text overload above, plus the nested start padding.
    ExpandableViewShared(
        isBordered = isBordered,
        isNestedExpandableView = true,
        isExpanded = isExpanded,
        type = expandableViewType,
        headerContent = {
            ExpandableViewDefaultTextHeader(
                title = title,
                type = expandableViewType,
                leadingIcon = leadingIcon
            )
        },
        roundedHeaderCorners = roundedHeaderCorners,
        noRoundedTopCorners = noRoundedTopCorners,
        headerBackgroundGradientColors = null,
        bodyContent = bodyContent,
        onStateChanged = onStateChanged,
        indicatorColor = indicatorColor
    )
}

/**
 * Shared implementation of the [ExpandableView] overloads: a clickable header with an expand/collapse
 * indicator, and a body that fades in and out with [isExpanded].
 *
 * @param isNestedExpandableView Whether the view is nested in another expandable view; nested views get a
 * start padding for the header and the body.
 * @param headerBackgroundGradientColors The optional colors of a horizontal gradient for the header background;
 * used only when there are at least two.
 * @param noRoundedTopCorners Selects the header shape used with the gradient background.
 * @param roundedHeaderCorners The state to flip to determine if the header section corners should be rounded.
 * @param onStateChanged An optional listener called with the new expanded state after each header click.
 */
@ExperimentalAnimationApi
@Composable
private fun ExpandableViewShared(
    isBordered: Boolean,
    isNestedExpandableView: Boolean = false,
    isExpanded: MutableState<Boolean>,
    type: ExpandableViewType,
    headerContent: @Composable () -> Unit,
    roundedHeaderCorners: MutableState<Boolean>,
    noRoundedTopCorners: Boolean? = false,
    headerBackgroundGradientColors: List<Color>? = null,
    bodyContent: @Composable ExpandableViewScope.() -> Unit,
    onStateChanged: ((Boolean) -> Unit)? = null,
    bodyBackgroundColor: Color? = null,
    indicatorColor: Color = AirlineDimens.getColors().iconColor
) {

    // Applied as start padding to both the header and the body, so nested content is indented by
    // the same amount; top-level views use no margin.
    val padding = if (isNestedExpandableView) AirlineDimens.getMediumPadding() else AirlineDimens.getNoMargin()
    // Border and inner padding come together: a bordered view gets a 1.dp border with medium
    // padding inside it, an unbordered one gets neither.
    val borderWeight = if (isBordered) 1.dp else 0.dp
    val borderColor = if (isBordered) AirlineDimens.getColors().d0() else Color.Transparent
    val paddingInt = if (isBordered) AirlineDimens.getMediumPadding() else 0.dp

    // Order matters: the background fills the full bounds, the border is drawn over it, and the
    // padding applies inside the border, so content never sits on the border line.
    Column(modifier = (if (bodyBackgroundColor != null) Modifier.background(bodyBackgroundColor) else Modifier)
        .border(borderWeight, borderColor, RectangleShape)
        .padding(paddingInt),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
        horizontalAlignment = Alignment.Start) {

        // The gradient needs at least two colors; null, empty or single-color lists fall back to
        // the clipped header below.
        val headerClickableModifier =
            if (!headerBackgroundGradientColors.isNullOrEmpty() && headerBackgroundGradientColors.size >= 2) {
                Modifier.background(
                    brush = Brush.horizontalGradient(headerBackgroundGradientColors),
                    shape = if (noRoundedTopCorners == true) {
                        // With the flag set, the top corners are square and the bottom corners use
                        // the small corner radius.
                        RoundedCornerShape(
                            topStart = AirlineDimens.getNoMargin(),
                            topEnd = AirlineDimens.getNoMargin(),
                            bottomStart = AirlineDimens.getSmallCornerRadius(),
                            bottomEnd = AirlineDimens.getSmallCornerRadius()
                        )
                    } else {
                        headerShape
                    }
                )
            } else {
                // Reading roundedHeaderCorners.value here means flipping that state recomposes the
                // header with the other clip shape.
                Modifier.clip(if (roundedHeaderCorners.value) headerShape else RectangleShape)
            }
        // The start padding comes before clickable, so the indented strip shows the header
        // background but does not react to taps.
        ConstraintLayout(modifier = headerClickableModifier
            .fillMaxWidth()
            .padding(start = padding)
            .clickable {
                // The state is flipped before the listener runs, so onStateChanged receives the
                // new value, e.g. true right after expanding.
                isExpanded.value = !isExpanded.value
                onStateChanged?.invoke(isExpanded.value)
            }) {
            val (dropDownHeading, dropDownImage) = createRefs()

            val headerContentModifier = Modifier.constrainAs(dropDownHeading) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // Ending the heading at the indicator's start with fillToConstraints limits the
                // header content to the remaining width, so it never runs under the indicator.
                end.linkTo(dropDownImage.start)
                width = Dimension.fillToConstraints
            }
            // The padding comes before constrainAs, so it insets the indicator from the parent's
            // end by an amount that depends on the view type.
            val expandIndicatorModifier = Modifier
                .padding(end = expandIndicatorEndPadding(type))
                .constrainAs(dropDownImage) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }

            Column(modifier = headerContentModifier) {
                headerContent()
            }

            // The icon follows the current state: ExpandLess while expanded, ExpandMore while
            // collapsed.
            PrimaryIcon(
                modifier = expandIndicatorModifier,
                iconItem = IconItem(
                    imageVector = if (isExpanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = ""
                ),
                tint = indicatorColor
            )
        }
        // Only fades are used, 250 ms each way, so the body's height is not animated; once the
        // exit fade ends the body leaves the composition.
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 250)),
            exit = fadeOut(animationSpec = tween(durationMillis = 250)),
            modifier = Modifier.padding(start = padding)
        ) {
            // The scope receiver lets the body call the ExpandableViewScope overloads, which is
            // how nested views get their start padding.
            bodyContent(DefaultElementScope.Instance)
        }
    }
}

// Card views keep the indicator flush with the end; other types inset it.
private fun expandIndicatorEndPadding(type: ExpandableViewType): Dp =
    when (type) {
        ExpandableViewType.CARD -> AirlineDimens.getNoMargin()
        else -> AirlineDimens.getMediumPadding()
    }

/**
 * Default header: a row with an optional leading icon and the title; PAGE views use font n, every
 * other type font b.
 */
@Composable
fun ExpandableViewDefaultTextHeader(title: String, type: ExpandableViewType, leadingIcon: IconItem? = null) {
    // The absolute arrangement keeps left-to-right order even in right-to-left layouts.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Absolute.spacedBy(
        headerSpacing
    ), verticalAlignment = Alignment.Top) {
        // Without an icon the title starts at the row's start with no gap, since spacedBy only
        // adds space between items.
        if (leadingIcon != null) {
            PrimaryIcon(
                iconItem = leadingIcon,
                modifier = Modifier.size(iconSize)
            )
        }
        Text(
            text = title, style = when (type) {
                ExpandableViewType.PAGE -> {
                    AirlineDimens.getFonts().expandablePageTitle()
                }
                else -> {
                    AirlineDimens.getFonts().boldBody()
                }
            })
    }
}

@ExperimentalAnimationApi
@Composable
private fun ExamplePageExpandableViewWithDefaultHeader() {
    // Uses the isExpanded default, so this sample starts collapsed.
    ExpandableView(title = "In Page Expandable View", bodyContent = { ExampleBodyContent() })
}

@ExperimentalAnimationApi
@Composable
private fun ExamplePageExpandableViewWithCustomHeader() {
    // Two gradient colors select the gradient header branch; noRoundedTopCorners = true selects
    // the shape with square top corners.
    ExpandableView(
        headerContent = { ExampleCustomHeader() },
        bodyContent = { ExampleBodyContent() },
        headerBackgroundGradientColors = listOf(
            AirlineDimens.getColors().gradientStart(),
            AirlineDimens.getColors().gradientEnd()
        ),
        noRoundedTopCorners = true
    )
}

@ExperimentalAnimationApi
@Composable
private fun ExamplePageDoubleNestedExpandableView() {
    // Remembered so the expanded state survives recomposition; true starts the outer view open so
    // the nested one is visible.
    val isExpanded = remember { mutableStateOf(true) }
    val expandableType = ExpandableViewType.PAGE
    // The inner call sits in bodyContent, so it resolves to the nested overload and is indented by
    // the medium padding.
    ExpandableView(
        title = "Nested Page ExpandableView",
        isExpanded = isExpanded,
        expandableViewType = expandableType,
        bodyContent = {
            ExpandableView(
                title = "Card Expandable View",
                expandableViewType = expandableType,
                bodyContent = { ExampleBodyContent() }
            )
        }
    )
}

@ExperimentalAnimationApi
@Composable
private fun ExampleCardExpandableViewWithDefaultHeader() {
    // Bordered card: 1.dp border, medium inner padding, and an indicator flush with the end.
    ExpandableView(
        title = "Card Expandable View",
        expandableViewType = ExpandableViewType.CARD,
        bodyContent = { ExampleBodyContent() },
        isBordered = true)
}

@ExperimentalAnimationApi
@Composable
private fun ExampleCardExpandableViewWithCustomHeader() {
    // With two colors and noRoundedTopCorners = false, the gradient background uses headerShape.
    ExpandableView(
        expandableViewType = ExpandableViewType.CARD,
        headerContent = { ExampleCustomHeader() },
        bodyContent = { ExampleBodyContent() },
        headerBackgroundGradientColors = listOf(
            AirlineDimens.getColors().gradientStart(),
            AirlineDimens.getColors().gradientEnd()
        ),
        noRoundedTopCorners = false
    )
}

@ExperimentalAnimationApi
@Composable
private fun ExampleCardExpandableViewWithBrandPriceButtonAndPeekingCarousel() {
    ExpandableView(
        expandableViewType = ExpandableViewType.CARD,
        headerContent = { ExampleCustomHeader() },
        bodyContent = { PeekingCarouselBodyContent() },
        headerBackgroundGradientColors = listOf(
            AirlineDimens.getColors().gradientStart(),
            AirlineDimens.getColors().gradientEnd()
        ),
        noRoundedTopCorners = false
    )
}

@ExperimentalAnimationApi
@Composable
private fun ExampleCardDoubleNestedExpandableView() {
    val isExpanded = remember { mutableStateOf(true) }
    val expandableType = ExpandableViewType.CARD
    // primaryCard wraps the whole nested sample, outer and inner views alike.
    primaryCard(content = {
        ExpandableView(
            title = "Nested Card ExpandableView",
            isExpanded = isExpanded,
            expandableViewType = expandableType,
            bodyContent = {
                ExpandableView(
                    title = "Card Expandable View",
                    isBordered = false,
                    expandableViewType = expandableType,
                    bodyContent = { ExampleBodyContent() }
                )
            }
        )
    })
}

@Composable
internal fun ExampleBodyContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(
            text = "This is some text",
            style = AirlineDimens.getFonts().boldBody()
        )
    }
}

@Composable
internal fun ExampleCustomHeader() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PrimaryIcon(
            iconItem = IconItem(
                imageVector = Icons.Filled.Person,
                contentDescription = "Dropdown Header Indicator"
            ),
            modifier = Modifier.padding(AirlineDimens.getSmallMargin()),
            tint = AirlineDimens.getColors().iconColor
        )
        Text(
            text = "Custom Header",
            color = AirlineDimens.getColors().n0(),
            style = AirlineDimens.getFonts().customHeaderText(),
        )
    }
}

@Composable
private fun PeekingCarouselBodyContent() {
    // The carousel's state is remembered on its own, separate from the expandable view's state,
    // and starts at false.
    PeekingCarousel(items = getMockSlideListForPreview(), isVerticalScrollLocked = remember { mutableStateOf(false) })
}

@Composable
private fun ExampleCardContent(index: Int) {
    Text(text = "Card $index", style = AirlineDimens.getFonts().boldBody())
}

@Composable
private fun getMockSlideListForPreview(): List<@Composable () -> Unit> {
    val slides = mutableListOf<@Composable () -> Unit>()
    // Five slides, numbered 1 through 5 inclusive.
    for (index in 1..5) {
        slides.add {
            // Each slide lambda captures its own index, so slide n shows ExampleCardContent(n).
            primaryCard(content = { ExampleCardContent(index) })
        }
    }
    return slides
}

@ExperimentalAnimationApi
@Composable
internal fun ExpandableViewPreview() {
    // Renders every sample in order inside one page.
    PageView(model = TopAppBarConfig(showBackButton = true), content = {
        ExamplePageExpandableViewWithDefaultHeader()
        ExamplePageExpandableViewWithCustomHeader()
        ExamplePageDoubleNestedExpandableView()
        ExampleCardExpandableViewWithDefaultHeader()
        ExampleCardExpandableViewWithCustomHeader()
        ExampleCardExpandableViewWithBrandPriceButtonAndPeekingCarousel()
        ExampleCardDoubleNestedExpandableView()
    })
}
