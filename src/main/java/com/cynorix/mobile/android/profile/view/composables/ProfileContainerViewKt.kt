package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.profile.ProfileStrings
import com.cynorix.mobile.android.profile.model.BusinessTravelProgramType
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewScope
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.Drawables

/**
 * The Compose implementation of the Profile page.
 */
@Composable
fun ProfileContainerView(
    profileViewModel: ProfileViewModel,
    isEmailOnHoldForMfa: Boolean = false,
    onBiometricCheckedChange: (Boolean) -> Unit,
    communicationPreferenceClick: (() -> Unit)? = null
) {
    // The sections are drawn top to bottom in this order; each expandable card starts collapsed.
    PageView {
        PersonalDetailsSectionView(
            profileViewModel = profileViewModel,
            isBasicInfoViewExpanded = remember { mutableStateOf(false) },
            isContactInfoViewExpanded = remember { mutableStateOf(false) }
        )
        PreferencesSectionView(
            profileViewModel = profileViewModel,
            isTravelPreferenceViewExpanded = remember { mutableStateOf(false) },
            communicationPreferenceClick = communicationPreferenceClick
        )
        OtherLoyaltyProgramsView(
            profileViewModel = profileViewModel
        )
        // The view model calls are wrapped in lambdas, so they run only when the section invokes
        // them and not while this page is composed. The biometrics toggle shows showAccountRecovery
        // (the biometric sign-in setting).
        PasswordAndSecuritySettingsSectionView(
            profileViewModel = profileViewModel,
            onUsernameEditClick = { profileViewModel.navigateToEditName(it) },
            onPasswordEditClick = { profileViewModel.navigateToSkyMilesEdit(it) },
            isLoginInfoViewExpanded = remember { mutableStateOf(false) },
            isBiometricsToggleEnabled = profileViewModel.showAccountRecovery,
            onBiometricCheckedChange = onBiometricCheckedChange,
            isPrimaryEmailOnHold = isEmailOnHoldForMfa
        )
        OtherFooterSectionView(
            onClick = { profileViewModel.navigateToSkyMiles() },
        )
    }
}

/**
 * Generates a composable of Text items, pipe-delimited in a row (geared towards the text presented
 * in the collapsed state of a profile section accordion).
 *
 * @param items Provides a list of text items to create pipe-delimited text from
 * @param rowScope the row scope the items are placed in
 */
@Composable
fun ProfilePipeDelimitedTextList(items: List<String>, rowScope: RowScope) {
    // An empty list composes nothing.
    if (items.isEmpty()) return
    // IntrinsicSize.Max sizes each Row to its tallest child's intrinsic height, giving the
    // vertical divider a bounded height next to the text.
    items.forEachIndexed { index, item ->
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
            Text(
                text = item,
                modifier = Modifier.padding(end = AirlineDimens.getSmallMargin()),
                style = AirlineDimens.getFonts().getDetailStyle()
            )
            // The pipe goes only between items, never after the last one: ["A", "B", "C"] shows as
            // A | B | C. Each item and its pipe share one Row, so the FlowRow wraps them together
            // and no line starts with a pipe.
            if (index < items.size - 1) {
                PrimaryDivider(isHorizontal = false)
            }
        }
    }
}

/**
 * The Compose implementation of a page section container.
 * @see PageSectionViewKt
 *
 * @param profileSectionTitle The title to show on the header of the section.
 * @param profileSectionContent The content of the section.
 */
@Composable
fun ProfileSectionContainerView(
    profileSectionTitle: String,
    profileSectionContent: @Composable () -> Unit
) {
    PageSectionView(profileSectionTitle) {
        profileSectionContent()
    }
}

/**
 *Creates a section entry that consists of an image, text next to it and a button.
 *
 * @param imageModel The model of the image in the entry view.
 * @param imageTint the color used as tint Mask for the image, defaults to the theme's icon tint.
 * @param bodyText of the entry.
 * @param buttonText Is the text to associate with [onButtonClicked].
 * @param testTag is an optional tag to identify the entry view
 * @param businessTravelProgramType the business travel program the entry shows
 * @param onButtonClicked the action button
 * @param accessibilityId is an optional string resource used as the button's accessibility text
 */
@Composable
fun ProfileSectionEntryView(
    imageModel: IconItem,
    imageTint: Color = AirlineDimens.getColors().getIconTint(),
    bodyText: String,
    buttonText: String,
    testTag: String?,
    businessTravelProgramType: BusinessTravelProgramType = BusinessTravelProgramType.UNKNOWN,
    onButtonClicked: () -> Unit,
    accessibilityId: Int? = null
) {
    primaryCard {
        // The test tag is added only when one is given, and the row fills the width either way.
        val modifier = testTag?.let { Modifier.testTag(it).fillMaxWidth() } ?: Modifier.fillMaxWidth()
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f lets the icon and text fill the width the NavigationLink leaves, so the
            // link keeps its size at the end of the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(sectionSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SAP_CONCUR adds the logo and its label under the body text, and
                // EXCLUSIVE_BUSINESS_PROGRAM adds only a label. Every other type, including the
                // default UNKNOWN, shows just the icon and body text.
                when (businessTravelProgramType) {
                    BusinessTravelProgramType.SAP_CONCUR -> {
                        PrimaryIcon(
                            iconItem = imageModel, tint = imageTint
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = bodyText,
                                style = AirlineDimens.getFonts().getBodyStyle(),
                            )
                            // The logo's content description is the same string as the label shown
                            // under it.
                            PrimaryImage(
                                model = IconItem(
                                    drawableRes = Drawables.sapConcurLogo,
                                    contentDescription = stringResource(ProfileStrings.sapConcurLabel)
                                )
                            )
                            Text(
                                text = stringResource(ProfileStrings.sapConcurLabel),
                                style = AirlineDimens.getFonts().getDetailStyle(),
                            )
                        }
                    }

                    BusinessTravelProgramType.EXCLUSIVE_BUSINESS_PROGRAM -> {
                        PrimaryIcon(
                            iconItem = imageModel, tint = imageTint
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = bodyText,
                                style = AirlineDimens.getFonts().getBodyStyle(),
                            )
                            Text(
                                text = stringResource(ProfileStrings.exclusiveBusinessProgramLabel),
                                style = AirlineDimens.getFonts().getDetailStyle(),
                            )
                        }
                    }

                    else -> {
                        PrimaryIcon(
                            iconItem = imageModel, tint = imageTint
                        )
                        Text(
                            text = bodyText,
                            style = AirlineDimens.getFonts().getBodyStyle(),
                        )
                    }
                }
            }
            // The link takes at most the half of the row that the body leaves it, so a long word can't squeeze the body.
            Box(modifier = Modifier.weight(1f, fill = false)) {
                NavigationLink(
                    buttonText = buttonText, style = AirlineDimens.getFonts().getHeaderStyle(),
                    accessibilityId = accessibilityId?.let { stringResource(it) },
                    onClick = { onButtonClicked() }
                )
            }
        }
    }
}

// Various styling tokens
internal val sectionSpacing = 12.dp
/**
 * Start indent for the collapsed summary text under the header.
 */
private val collapsedIndent = 36.dp

/**
 * Creates the collapsed state
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProfileSectionExpandableHeaderCollapsedView(headerCollapsedTextList: List<String>) {
    // No spacing is set between items here because each Text already carries its own end padding
    // before the pipe.
    FlowRow(
        modifier = Modifier.padding(
            start = collapsedIndent,
            top = sectionSpacing
        ),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getNoPadding()),
        content = {
            ProfilePipeDelimitedTextList(items = headerCollapsedTextList, rowScope = this)
        }
    )
}

/**
 * Creates the header section view for collapsable views
 * @param isExpanded is the state for the expanded/collapsed
 * @param headerImageModel the model of the image displayed on the header
 * @param headerImageTint the tint of the image displayed on the header
 * @param headerText is the header text of the header side of the expandable view
 * @param headerCollapsedTextList is the view to present when collapsed.
 */
@Composable
private fun ProfileSectionExpandableHeaderView(
    isExpanded: MutableState<Boolean>,
    headerImageModel: IconItem,
    headerImageTint: Color,
    headerText: String,
    headerCollapsedTextList: List<String>? = null
) {
    // Always display the header elements first (icon and header text)
    val headerView: (@Composable () -> Unit) = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(sectionSpacing)
        ) {
            PrimaryIcon(iconItem = headerImageModel, tint = headerImageTint)
            Text(
                text = headerText,
                style = AirlineDimens.getFonts().getBodyStyle()
            )
        }
    }
    val headerViewList = mutableListOf(headerView)

    // Append the collapsed state header elements in only if needed
    if (headerCollapsedTextList != null && !isExpanded.value) {
        headerViewList += {
            ProfileSectionExpandableHeaderCollapsedView(
                headerCollapsedTextList = headerCollapsedTextList
            )
        }
    }
    // The header row always renders first and the collapsed summary, if added, renders below it.
    headerViewList.forEach { it() }
}

/**
 * Generic view for expandable decorated view.
 * @param isExpanded is the state for the expanded/collapsed
 * @param headerImageModel the model of the image displayed on the header
 * @param headerImageTint the tint of the image displayed on the header
 * @param headerText is the header text of the header side of the expandable view
 * @param headerCollapsedTextList is the view to present when collapsed.
 * @param bodyContent is the View to present when expanded (Lambda receiver)
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ProfileSectionExpandableView(
    isExpanded: MutableState<Boolean>,
    headerImageModel: IconItem,
    headerImageTint: Color = AirlineDimens.getColors().getIconTint(),
    headerText: String,
    headerCollapsedTextList: List<String>? = null,
    bodyContent: @Composable ExpandableViewScope.() -> Unit
) {
    primaryCard {
        // The same MutableState drives both the expansion and the header, so the collapsed summary
        // is shown only while the card is collapsed.
        ExpandableView(
            headerContent = {
                ProfileSectionExpandableHeaderView(
                    isExpanded = isExpanded,
                    headerImageModel = headerImageModel,
                    headerImageTint = headerImageTint,
                    headerText = headerText,
                    headerCollapsedTextList = headerCollapsedTextList
                )
            },
            bodyContent = bodyContent,
            isExpanded = isExpanded,
            expandableViewType = ExpandableViewType.CARD
        )
    }
}

/**
 * Creates an expanded section entry that can consists of multiple lines, text next to it and a button.
 * @param headerText is the header text of the expandable view
 * @param buttonText is a text to associate with the button.
 * @param onButtonClicked is the action or onClick for the button
 * @param testTag is an optional tag to identify the header row of the entry
 * @param bodyText1 of the entry.
 * @param bodyText2 of the entry.
 * @param bodyText3 of the entry.
 * @param accessibilityId is an optional accessibility text for the button
 */
@Composable
fun ProfileSectionExpandedEntryView(
    headerText: String,
    buttonText: String,
    testTag: String?,
    bodyText1: String,
    bodyText2: String? = null,
    bodyText3: String? = null,
    onButtonClicked: () -> Unit,
    accessibilityId: String? = null
) {
    // The test tag is applied only to the header row, not to the whole entry.
    val modifier = testTag?.let { Modifier.testTag(it) } ?: Modifier

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())
    )
    {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = headerText,
                modifier = Modifier.weight(1f),
                style = AirlineDimens.getFonts().getHeaderStyle()
            )
            // The header text has weight 1f and this spacer 0.2f, so the width left after the link
            // is split 1 : 0.2. For example, 240dp left gives the text 200dp and the spacer 40dp,
            // which always keeps a gap before the link.
            Spacer(modifier = Modifier.weight(0.2f))
            NavigationLink(
                buttonText = buttonText, style = AirlineDimens.getFonts().getHeaderStyle(),
                accessibilityId = accessibilityId,
                onClick = { onButtonClicked() }
            )
        }

        // Body lines stack with no spacing, while the outer column puts small spacing between the
        // header row and the body.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getNoPadding())
        ) {
            // An empty first line is skipped, so no blank Text takes up a line.
            if (bodyText1.isNotEmpty()) {
                Text(
                    text = bodyText1,
                    style = AirlineDimens.getFonts().getDetailStyle(),
                )
            }
            // A null or empty second line is skipped.
            if (!bodyText2.isNullOrEmpty()) {
                Text(
                    text = bodyText2,
                    style = AirlineDimens.getFonts().getDetailStyle(),
                )
            }
            // A null or empty third line is skipped.
            if (!bodyText3.isNullOrEmpty()) {
                Text(
                    text = bodyText3,
                    style = AirlineDimens.getFonts().getDetailStyle(),
                )
            }
        }
    }
}
