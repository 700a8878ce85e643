/*
 * Draws the trip-requirement and check-in status banners as rounded, shadowed cards built with
 * Jetpack Compose. Each public variant calls the private TripRequirementBanner with fixed resource
 * strings, icons, colors and flags. That card stacks an optional colored header, a body, a divider
 * and an optional clickable footer. The body is laid out one of two ways, stacked for phones or in
 * a single row for tablets, chosen from a boolean resource. The primary button and the footer take
 * separate callbacks, so a variant can send the two taps to different places.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DrawableResourceIds
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.StringResourceIds
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import ColorResources.BooleanResourceIds

/**
 * Builds the shared card. The header slot is filled only when headerText is non-null, and the
 * footer only when footerText is non-null. The body and the divider are always drawn. Every other
 * argument passes through to Header, Body or Footer unchanged. The default colors are read from
 * AirlineDimens when a caller leaves them out. Because onPrimaryButtonClick and navigateToHub both
 * default to no-ops, a variant that omits one gets a control that does nothing when tapped.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Suppress("LongParameterList", "LongMethod")
private fun TripRequirementBanner(
    headerText: String? = null,
    headerColor: Color = AirlineDimens.getColors().headerTextColor(),
    iconResource: Int? = null,
    iconTintColor: Color = AirlineDimens.getColors().defaultIconTint(),
    title: String? = null,
    description: String? = null,
    buttonText: String,
    footerText: String? = null,
    headerLockIconVisible: Boolean = false,
    requiredPillVisible: Boolean = false,
    primaryButtonEnabled: Boolean = true,
    onPrimaryButtonClick: () -> Unit = {},
    navigateToHub: () -> Unit = {}
) {
    // One shape is used for both the shadow and the clip, so the shadow outline follows the same
    // rounded corners the card content is cut to.
    val bannerShape = RoundedCornerShape(AirlineDimens.getSmallMargin())
    // Not remembered and never collapsed: the card always shows its body
    val isExpanded = mutableStateOf(true)
    primaryCard(
        modifier = Modifier
            .shadow(
                AirlineDimens.getXSmallPadding(),
                bannerShape
            )
            .clip(bannerShape),
        customHeader = {
            headerText?.let {
                // A null headerText leaves the header slot empty, so the card starts directly with
                // the body.
                Header(
                    text = it,
                    headerColor = headerColor,
                    headerLockIconVisible = headerLockIconVisible,
                )
            }
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Body picks between the phone and tablet layouts. All of its inputs are forwarded
                // as they were received here.
                Body(
                    iconResource = iconResource,
                    iconTintColor = iconTintColor,
                    title = title,
                    description = description,
                    buttonText = buttonText,
                    requiredPillVisible = requiredPillVisible,
                    primaryButtonEnabled = primaryButtonEnabled,
                    onPrimaryButtonClick = onPrimaryButtonClick
                )
                // The divider is not tied to the footer, so it still appears under the body when
                // footerText is null.
                PrimaryDivider()
                footerText?.let {
                    // Tapping the footer calls navigateToHub, which is separate from the primary
                    // button's callback.
                    Footer(text = it, navigateToHub = navigateToHub)
                }
            }
        }
    )
}

/**
 * Stacked layout: the icon sits beside a column holding the title row and the description, and the
 * primary button goes below all of it. The spacedBy gap of the outer column separates that text
 * block from the button. Padding covers the start, end and bottom only, so the top edge sits
 * directly against the header or the card's top.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun BannerBodyPhoneView(
    iconResource: Int? = null,
    iconTintColor: Color,
    title: String? = null,
    description: String?,
    buttonText: String,
    requiredPillVisible: Boolean,
    primaryButtonEnabled: Boolean,
    onPrimaryButtonClick: () -> Unit,
) {
    val colors = AirlineDimens.getColors()
    Column(
        modifier = Modifier.padding(
            start = AirlineDimens.getMediumLargeSpacing(),
            end = AirlineDimens.getMediumLargeSpacing(),
            bottom = AirlineDimens.getMediumPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getXSmallMargin())
        ) {
            // A small-icon-size dimension is used here as the horizontal gap between the icon and
            // the text column.
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AirlineDimens.getSmallIconSize()
                ),
                verticalAlignment = Alignment.Top
            ) {
                // Inside run, this is the Int drawable id. When iconResource is null, no icon is
                // drawn and the text column starts at the row's start edge.
                iconResource?.run {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = this,
                            contentDescription = stringResource(id = StringResourceIds.bannerIconDescription)
                        ),
                        modifier = Modifier.size(AirlineDimens.getLargePadding()),
                        tint = iconTintColor
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize())
                ) {
                    // The row fills the available width. Compose measures the unweighted pill
                    // before the weighted title, so the title only gets the width left over.
                    // Because fill = false, the title can also be narrower than that. A short
                    // title keeps the pill right next to it, and a long title is confined instead
                    // of pushing the pill out of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            AirlineDimens.getSmallIconSize()
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        title?.let {
                            Text(
                                modifier = Modifier.weight(1f, fill = false),
                                text = it,
                                color = colors.titleTextColor(),
                                overflow = TextOverflow.Ellipsis,
                                style = AirlineDimens.getFonts().titleStyle()
                            )
                        }
                        // The required pill has a fixed label and takes its colors from the theme.
                        // It appears only when the caller asks for it.
                        if (requiredPillVisible) {
                            PillView(
                                model = PillViewModel(
                                    text = stringResource(id = StringResourceIds.requiredPillText),
                                    contentColor = colors.pillContentColor(),
                                    backgroundColor = colors.pillBackgroundColor()
                                )
                            )
                        }
                    }
                    // The description goes under the title and pill row. It is skipped when null.
                    description?.let {
                        Text(
                            text = it,
                            color = colors.descriptionTextColor(),
                            style = AirlineDimens.getFonts().descriptionStyle(),
                        )
                    }
                }
            }
        }
        // The enabled flag comes straight from the caller. With primaryButtonEnabled false, the
        // button is disabled whatever callback it holds.
        PrimaryButton(
            text = buttonText,
            enabled = primaryButtonEnabled,
            onClick = onPrimaryButtonClick
        )
    }
}

/**
 * Single-row layout: the text area takes weight 2 and the button area weight 1. Together they
 * split the width left after padding and the gap in a 2:1 ratio. For example, 600 dp left over
 * gives 400 dp to the text area and 200 dp to the button. Padding matches the phone layout: start,
 * end and bottom only.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun BannerBodyTabletView(
    iconResource: Int? = null,
    iconTintColor: Color,
    title: String? = null,
    description: String?,
    buttonText: String,
    requiredPillVisible: Boolean,
    primaryButtonEnabled: Boolean,
    onPrimaryButtonClick: () -> Unit,
) {
    val colors = AirlineDimens.getColors()
    Row(
        modifier = Modifier.padding(
            start = AirlineDimens.getMediumLargeSpacing(),
            end = AirlineDimens.getMediumLargeSpacing(),
            bottom = AirlineDimens.getMediumPadding()
        ),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()),
        verticalAlignment = Alignment.Top
    ) {
        // The icon and title group, the pill and the description all sit on one line here,
        // centered vertically against each other. In the phone layout, by contrast, the
        // description goes under the title.
        Row(
            modifier = Modifier.weight(2f),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and title are top-aligned inside their own group. The rest of the row is
            // vertically centered.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
                verticalAlignment = Alignment.Top
            ) {
                iconResource?.run {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = this,
                            contentDescription = stringResource(id = StringResourceIds.bannerIconDescription)
                        ),
                        modifier = Modifier.size(AirlineDimens.getLargePadding()),
                        tint = iconTintColor
                    )
                }
                // The title is capped at 200 dp wide, so a long title wraps rather than taking the
                // space the pill and description need.
                title?.let {
                    Text(
                        modifier = Modifier.widthIn(min = 0.dp, max = 200.dp),
                        text = it,
                        color = colors.titleTextColor(),
                        style = AirlineDimens.getFonts().titleStyle()
                    )
                }
            }
            // In this layout the pill sits between the title group and the description, not on the
            // title's line.
            if (requiredPillVisible) {
                PillView(
                    model = PillViewModel(
                        text = stringResource(id = StringResourceIds.requiredPillText),
                        contentColor = colors.pillContentColor(),
                        backgroundColor = colors.pillBackgroundColor()
                    )
                )
            }
            // The description comes last in the weight-2 area. It is skipped when null.
            description?.let {
                Text(
                    text = it,
                    color = colors.descriptionTextColor(),
                    style = AirlineDimens.getFonts().descriptionStyle()
                )
            }
        }
        // Top alignment puts the button level with the top of the body row, even when the text
        // area beside it is taller.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryButton(
                text = buttonText,
                enabled = primaryButtonEnabled,
                onClick = onPrimaryButtonClick
            )
        }
    }
}

/**
 * Reads a boolean resource and composes exactly one of the two body layouts with the same
 * arguments. The resource is resolved for the current configuration, so the layout follows the
 * device's resource qualifiers, not the screen's measured width.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
private fun Body(
    iconResource: Int? = null,
    iconTintColor: Color,
    title: String? = null,
    description: String?,
    buttonText: String,
    requiredPillVisible: Boolean,
    primaryButtonEnabled: Boolean,
    onPrimaryButtonClick: () -> Unit
) {
    val isTablet = booleanResource(id = BooleanResourceIds.isTablet)
    if (isTablet) {
        BannerBodyTabletView(
            iconResource = iconResource,
            iconTintColor = iconTintColor,
            title = title, description = description,
            buttonText = buttonText, requiredPillVisible = requiredPillVisible,
            primaryButtonEnabled = primaryButtonEnabled,
            onPrimaryButtonClick = onPrimaryButtonClick
        )
    } else {
        BannerBodyPhoneView(
            iconResource = iconResource,
            iconTintColor = iconTintColor,
            title = title, description = description,
            buttonText = buttonText, requiredPillVisible = requiredPillVisible,
            primaryButtonEnabled = primaryButtonEnabled,
            onPrimaryButtonClick = onPrimaryButtonClick
        )
    }
}

/**
 * Shows the action header with a lock icon, the requirement icon, and a check-in title,
 * description and button. The button calls navigateToHub, and there is no footer.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun CheckInAllPassengersToCompleteView(navigateToHub: () -> Unit) {
    TripRequirementBanner(
        headerText = stringResource(id = StringResourceIds.checkInAllPassengersHeader),
        headerColor = AirlineDimens.getColors().actionHeaderColor(),
        iconResource = DrawableResourceIds.requirementIcon,
        title = stringResource(id = StringResourceIds.checkInTitle),
        description = stringResource(id = StringResourceIds.requirementsDescription),
        buttonText = stringResource(id = StringResourceIds.checkInButtonText),
        headerLockIconVisible = true,
        onPrimaryButtonClick = navigateToHub
    )
}

/**
 * Has no header and no description, so the card holds only the icon, title and button plus the
 * divider. The count selects the plural form of both strings, but only the button text also
 * receives the count as a format argument. Passing 2, for example, picks the form for 2 in the
 * current locale and inserts 2 into the button label.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun CheckInCompleteView(numberOfPassengers: Int = 1, navigateToHub: () -> Unit) {
    TripRequirementBanner(
        iconResource = DrawableResourceIds.checkInCompleteIcon,
        title = pluralStringResource(
            id = IntegerResourceIds.checkInCompleteTitle,
            count = numberOfPassengers
        ),
        buttonText = pluralStringResource(
            id = IntegerResourceIds.checkInCompleteButtonText,
            count = numberOfPassengers,
            numberOfPassengers
        ),
        onPrimaryButtonClick = navigateToHub
    )
}

/**
 * Same body as the all-passengers variant. The header is a plural string whose form and inserted
 * number both come from numberOfPassengersCheckedIn, and it is drawn in the check-in header color.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun CheckInOneOrMoreCheckedInView(numberOfPassengersCheckedIn: Int, navigateToHub: () -> Unit) {
    TripRequirementBanner(
        headerText = pluralStringResource(
            id = IntegerResourceIds.checkedInHeader,
            count = numberOfPassengersCheckedIn,
            numberOfPassengersCheckedIn
        ),
        headerColor = AirlineDimens.getColors().checkInHeaderColor(),
        iconResource = DrawableResourceIds.requirementIcon,
        title = stringResource(id = StringResourceIds.checkInTitle),
        description = stringResource(id = StringResourceIds.requirementsDescription),
        buttonText = stringResource(id = StringResourceIds.checkInButtonText),
        headerLockIconVisible = true,
        onPrimaryButtonClick = navigateToHub
    )
}

/**
 * Same as the checked-in variant except for the header's plural resource. That header receives
 * numberOfCheckInReadyPax both as the count and as the format argument.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun CheckInOneOrMoreReadyToCheckInView(
    numberOfCheckInReadyPax: Int,
    navigateToHub: () -> Unit
) {
    TripRequirementBanner(
        headerText = pluralStringResource(
            id = IntegerResourceIds.readyToCheckInHeader,
            count = numberOfCheckInReadyPax,
            numberOfCheckInReadyPax
        ),
        headerColor = AirlineDimens.getColors().checkInHeaderColor(),
        iconResource = DrawableResourceIds.requirementIcon,
        title = stringResource(id = StringResourceIds.checkInTitle),
        description = stringResource(id = StringResourceIds.requirementsDescription),
        buttonText = stringResource(id = StringResourceIds.checkInButtonText),
        headerLockIconVisible = true,
        onPrimaryButtonClick = navigateToHub
    )
}

/**
 * Renders the all-passengers banner in the dark theme with a no-op callback.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun CheckInRequirementsAllPassengersToCompleteViewPreview() {
    AirlineTheme(darkEnabled = true) {
        CheckInAllPassengersToCompleteView {}
    }
}

/**
 * Passing 2 exercises the multi-passenger plural forms of the title and button text.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun CheckInRequirementsCompleteMultiPax() {
    AirlineTheme(darkEnabled = true) {
        CheckInCompleteView(2) {}
    }
}

/**
 * Relies on the default count of 1 for the single-passenger plural forms.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun CheckInRequirementsCompleteSinglePax() {
    AirlineTheme(darkEnabled = true) {
        CheckInCompleteView {}
    }
}

/**
 * With 3 passengers, the header's plural string gets 3 as both the count and the inserted number.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun CheckInRequirementsOneOrMoreCheckedInViewPreview() {
    AirlineTheme(darkEnabled = true) {
        CheckInOneOrMoreCheckedInView(3) {}
    }
}

/**
 * With 2 passengers, the ready-to-check-in header's plural string gets 2 as both the count and the
 * inserted number.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun CheckInRequirementsOneOrMoreReadyToCheckInPreview() {
    AirlineTheme(darkEnabled = true) {
        CheckInOneOrMoreReadyToCheckInView(2) {}
    }
}

/**
 * The padding comes before clickable in the modifier chain, so the touch area is the padded
 * interior of the row, not the whole footer band. With a single child, SpaceBetween places the
 * text at the start.
 */
@Composable
private fun Footer(text: String, navigateToHub: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = AirlineDimens.getMediumLargeSpacing(),
                vertical = AirlineDimens.getMediumPadding()
            )
            .fillMaxWidth()
            .clickable { navigateToHub.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = AirlineDimens.getColors().footerTextColor(),
            style = AirlineDimens.getFonts().titleStyle(),
        )
    }
}

/**
 * Renders the verification error banner with a literal description in the dark theme.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun FormVerificationErrorPreview() {
    AirlineTheme(darkEnabled = true) {
        FormVerificationErrorView(description = "Your form could not be verified.")
    }
}

/**
 * This is the same call as the preview above. Whether the tablet body appears depends on the
 * isTablet resource of the configuration it is rendered in.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun FormVerificationErrorTabletPreview() {
    AirlineTheme(darkEnabled = true) {
        FormVerificationErrorView(description = "Your form could not be verified.")
    }
}

/**
 * Passes no icon and no title, so the body shows only the description and the button beneath the
 * error-colored, locked header. The button calls navigateToHub, which defaults to a no-op. Because
 * that parameter comes first, callers that rely on the default must pass description by name.
 */
@Composable
fun FormVerificationErrorView(
    navigateToHub: () -> Unit = {},
    description: String
) {
    TripRequirementBanner(
        headerText = stringResource(id = StringResourceIds.formVerificationErrorHeader),
        headerColor = AirlineDimens.getColors().errorHeaderColor(),
        description = description,
        buttonText = stringResource(id = StringResourceIds.formVerificationErrorButtonText),
        headerLockIconVisible = true,
        onPrimaryButtonClick = navigateToHub
    )
}

/**
 * Draws a full-width band in headerColor, with the text centered and an optional lock icon after
 * it. The background is applied before the padding, so the color also fills the padded area. The
 * lock icon reuses the header text as its content description.
 */
@Composable
private fun Header(
    text: String,
    headerColor: Color,
    headerLockIconVisible: Boolean,
) {
    val colors = AirlineDimens.getColors()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(headerColor)
            .padding(
                horizontal = AirlineDimens.getMediumPadding(),
                vertical = AirlineDimens.getXSmallMargin()
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = colors.headerTextColor(),
            style = AirlineDimens.getFonts().headerStyle(),
        )
        if (headerLockIconVisible) {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = DrawableResourceIds.lockIcon,
                    contentDescription = text
                ),
                modifier = Modifier.padding(start = AirlineDimens.getXSmallMargin()),
                tint = colors.lockIconTint()
            )
        }
    }
}

/**
 * Renders the all-completed banner with a literal label in the dark theme.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun PreCheckInAllCompletePreview() {
    AirlineTheme(darkEnabled = true) {
        PreCheckInAllCompletedView("Pre Check-In 2 days from now") {}
    }
}

/**
 * Passes no headerText, so no header bar is drawn. The headerText argument becomes the label of
 * the primary button, which is disabled and given no click callback. The only active control is
 * the footer, which calls navigateToHub. The icon uses the completed tint instead of the default.
 */
@Composable
fun PreCheckInAllCompletedView(headerText: String, navigateToHub: () -> Unit) {
    TripRequirementBanner(
        iconResource = DrawableResourceIds.allCompletedIcon,
        iconTintColor = AirlineDimens.getColors().completedIconTint(),
        title = stringResource(id = StringResourceIds.allCompletedTitle),
        buttonText = headerText,
        footerText = stringResource(id = StringResourceIds.allCompletedFooterText),
        primaryButtonEnabled = false,
        navigateToHub = navigateToHub
    )
}

/**
 * Renders the multi-passenger not-completed banner with a literal header in the dark theme.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun PreCheckInMultiPaxNotCompletedPreview() {
    AirlineTheme(darkEnabled = true) {
        PreCheckInMultiPaxNotCompletedView("Pre Check-In 2 days from now") {}
    }
}

/**
 * Shows the action header with a lock, the requirement icon, and a title, description and button.
 * The button calls navigateToHub, and there is no footer or required pill.
 */
@Composable
fun PreCheckInMultiPaxNotCompletedView(
    headerText: String,
    navigateToHub: () -> Unit
) {
    TripRequirementBanner(
        headerText = headerText,
        headerColor = AirlineDimens.getColors().actionHeaderColor(),
        iconResource = DrawableResourceIds.requirementIcon,
        title = stringResource(id = StringResourceIds.multiPaxNotCompletedTitle),
        description = stringResource(id = StringResourceIds.requirementsDescription),
        buttonText = stringResource(id = StringResourceIds.multiPaxNotCompletedButtonText),
        headerLockIconVisible = true,
        onPrimaryButtonClick = navigateToHub
    )
}

/**
 * Renders the single-passenger not-started banner with two no-op callbacks in the dark theme.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun PreCheckInSinglePaxNotStartedPreview() {
    AirlineTheme(darkEnabled = true) {
        PreCheckInSinglePaxNotStartedView("Pre Check-In 2 days from now", {}, {})
    }
}

/**
 * Same call as the preview above. The body layout still follows the isTablet resource.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun PreCheckInSinglePaxNotStartedTabletPreview() {
    AirlineTheme(darkEnabled = true) {
        PreCheckInSinglePaxNotStartedView("Pre Check-In 2 days from now", {}, {})
    }
}

/**
 * Shows the required pill and a footer. The primary button and the footer have separate callbacks,
 * onPrimaryButtonClick and navigateToHub, so a form action and hub navigation can be handled
 * apart.
 */
@Composable
fun PreCheckInSinglePaxNotStartedView(
    headerText: String,
    onPrimaryButtonClick: () -> Unit,
    navigateToHub: () -> Unit
) {
    TripRequirementBanner(
        headerText = headerText,
        headerColor = AirlineDimens.getColors().actionHeaderColor(),
        iconResource = DrawableResourceIds.requirementIcon,
        title = stringResource(id = StringResourceIds.singlePaxNotStartedTitle),
        description = stringResource(id = StringResourceIds.singlePaxNotStartedDescription),
        buttonText = stringResource(id = StringResourceIds.singlePaxNotStartedButtonText),
        footerText = stringResource(id = StringResourceIds.preCheckInFooterText),
        headerLockIconVisible = true,
        requiredPillVisible = true,
        onPrimaryButtonClick = onPrimaryButtonClick,
        navigateToHub = navigateToHub
    )
}

/**
 * Passes a literal form name that is inserted into the title and description strings.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun PreCheckInSinglePaxPartiallyStartedPreview() {
    AirlineTheme(darkEnabled = true) {
        PreCheckInSinglePaxPartiallyStartedView("Pre Check-In 2 days from now", "Vacation Questionnaire", {}, {})
    }
}

/**
 * Like the not-started variant, but with its own icon and strings. formName is passed as a format
 * argument to the title and description resources, while the button text takes no argument.
 */
@Composable
fun PreCheckInSinglePaxPartiallyStartedView(
    headerText: String, formName: String,
    onPrimaryButtonClick: () -> Unit,
    navigateToHub: () -> Unit
) {
    TripRequirementBanner(
        headerText = headerText,
        headerColor = AirlineDimens.getColors().actionHeaderColor(),
        iconResource = DrawableResourceIds.partiallyStartedIcon,
        title = stringResource(id = StringResourceIds.partiallyStartedTitle, formName),
        description = stringResource(id = StringResourceIds.partiallyStartedDescription, formName),
        buttonText = stringResource(id = StringResourceIds.partiallyStartedButtonText),
        footerText = stringResource(id = StringResourceIds.preCheckInFooterText),
        headerLockIconVisible = true,
        requiredPillVisible = true,
        onPrimaryButtonClick = onPrimaryButtonClick,
        navigateToHub = navigateToHub
    )
}
