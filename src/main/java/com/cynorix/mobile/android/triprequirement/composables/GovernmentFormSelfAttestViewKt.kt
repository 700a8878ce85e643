/*
 * Renders a two-step screen for one passenger: first open a government form elsewhere, then
 * confirm it was completed. GovernmentFormSelfAttestView builds the page shell, top bar and back
 * handling, then hands the body to GovernmentFormContent, which stacks a passenger heading above
 * two numbered cards. CompleteFormSection and ConfirmFormSection each pick a phone or tablet
 * arrangement from isTablet. Every user action logs a TripRequirementsTracker event first and then
 * calls the matching caller-supplied lambda, so navigation and form state stay with the caller.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.DrawableResources
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.BooleanResources

import unnamed.customBackHandler

/**
 * Stateless body of the screen that draws whatever it is given. Because isTablet arrives as a
 * parameter rather than from resources, the two previews can force the phone and tablet layouts
 * directly.
 */
@Composable
internal fun GovernmentFormContent(
    passengerName: String,
    formName: String,
    completeFormButtonClick: () -> Unit,
    confirmButtonClick: () -> Unit,
    isTablet: Boolean
) {
    Column(
        modifier =
            Modifier.padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            // The heading shows the passenger's name and no description; the form name appears
            // instead in the top bar title and in the step-one card title.
            FormTitleAndDescriptionView(
                title = passengerName,
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
            ) {
                // Step order on screen comes from this call order, but the badges "1" and "2" are
                // literals inside each section, so reordering the cards also means swapping those
                // literals.
                CompleteFormSection(formName, completeFormButtonClick, isTablet)
                ConfirmFormSection(confirmButtonClick, isTablet)
            }
        }
    }
}

/**
 * Public entry point. formName is used twice: as the top bar title and, through
 * GovernmentFormContent, inside the step-one card title.
 */
@Composable
fun GovernmentFormSelfAttestView(
    passengerName: String,
    formName: String,
    completeButtonClick: () -> Unit,
    closeButtonClick: () -> Unit,
    confirmButtonClick: () -> Unit,
    backButtonClick: () -> Unit,
) {
    val context = LocalContext.current
    // The delegate is a plain local, not remembered, so each composition makes a new lazy holder.
    // The tracker and its TrackingContext are only constructed when a handler first reads
    // omniture, which means rendering alone creates none.
    val omniture by lazy {
        TripRequirementsTracker(
            TrackingContext(context)
        )
    }

    // The back event is logged before backButtonClick runs, so it is recorded even if the callback
    // immediately leaves the screen.
    customBackHandler {
        omniture.trackGovFormBackTap()
        backButtonClick.invoke()
    }

    // The top bar's navigation icon is wired to the exit event and closeButtonClick, which is
    // separate from the back handler's backButtonClick. Callers may therefore treat close and back
    // differently.
    PageView(
        model = TopAppBarConfig(
            isVerticalScrollLocked = mutableStateOf(false),
            topAppBarState = createTopAppBarState(
                context,
                formName,
                actionServiceBarItem = TopBarActionUtils.buildCloseButton(context),
                onNavigationIconClick = {
                    omniture.trackGovFormExitTap()
                    closeButtonClick.invoke()
                }
            )
        )
    ) {
        // The tablet flag is read here from a boolean resource, so the device configuration, not
        // the caller, decides which card layout is shown.
        GovernmentFormContent(
            passengerName,
            formName,
            completeButtonClick,
            confirmButtonClick,
            booleanResource(BooleanResources.isTablet)
        )
    }
}

/**
 * Preview of the phone layout (isTablet false) on a dark top bar, with sample text and no-op
 * callbacks.
 */
@Composable
private fun GovernmentFormViewPreview() {
    PageView(TopAppBarConfig(darkEnabled = true, isVerticalScrollLocked = mutableStateOf(false))) {
        GovernmentFormContent("Jordan Sample", "South Korea", {}, {}, false)
    }
}

/**
 * Same preview as above with isTablet true, showing the half-width action column.
 */
@Composable
private fun GovernmentFormViewTabletPreview() {
    PageView(TopAppBarConfig(darkEnabled = true, isVerticalScrollLocked = mutableStateOf(false))) {
        GovernmentFormContent("Jordan Sample", "South Korea", {}, {}, true)
    }
}

/**
 * Step-one card: a numbered title that includes formName, a description, then the external-form
 * button with a note beneath it. The card's test tag comes from a string resource, giving UI tests
 * a stable handle; the step-two card has no tag.
 */
@Composable
private fun CompleteFormSection(
    formName: String,
    completeFormButtonClick: () -> Unit,
    isTablet: Boolean
) {

    primaryCard(
        modifier = Modifier.testTag(stringResource(StringResources.completeFormSectionTestTag))
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularTextView(text = "1")
                // completeFormTitle is a format string and receives formName as its single
                // argument, so its placeholder must stay in the resource.
                Text(
                    text = stringResource(StringResources.completeFormTitle, formName),
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.subtitle
                )
            }
            Text(
                text = stringResource(StringResources.completeFormDescription),
                color = AirlineDimens.colors.textSecondary,
                style = AirlineDimens.fonts.body
            )

            // On tablets the actions only take the left half of the card
            if (isTablet) {
                // The content column and the Spacer both use weight 1f, so the row's width is
                // split equally. For example, on a 600dp-wide row each gets 300dp and the button
                // fills only the left 300dp.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                    ) {
                        // The tracker is declared separately in each branch. Any change to what
                        // this button logs has to be made in both the tablet and phone branches.
                        val context = LocalContext.current
                        val omniture by lazy {
                            TripRequirementsTracker(
                                TrackingContext(
                                    context
                                )
                            )
                        }
                        // The tap is tracked as an external link before completeFormButtonClick
                        // runs, keeping the log ahead of whatever the callback opens.
                        SecondaryButton(
                            text = stringResource(StringResources.completeFormButton),
                            onClick = {
                                omniture.trackGovFormExternalLinkTap()
                                completeFormButtonClick.invoke()
                            }
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(
                                AirlineDimens.smallIconSize
                            ),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The note icon's size is taken from the mediumMargin dimension, so
                            // changing that margin also resizes this icon.
                            PrimaryIcon(
                                iconItem = IconItem(
                                    drawableRes = DrawableResources.noteIcon,
                                    contentDescription = stringResource(StringResources.noteIconDescription)
                                ),
                                modifier = Modifier.size(AirlineDimens.mediumMargin)
                            )
                            Text(
                                text = stringResource(StringResources.completeFormNote),
                                color = AirlineDimens.colors.textPrimary,
                                style = AirlineDimens.fonts.caption
                            )
                        }
                    }
                    Spacer(Modifier.weight(1f))
                }
            } else {
                // Phone branch: the same button, tracking and note as the tablet branch, but laid
                // out directly in the card at full width. Keep the two branches in step when
                // editing either one.
                val context = LocalContext.current
                val omniture by lazy {
                    TripRequirementsTracker(
                        TrackingContext(
                            context
                        )
                    )
                }
                SecondaryButton(
                    text = stringResource(StringResources.completeFormButton),
                    onClick = {
                        omniture.trackGovFormExternalLinkTap()
                        completeFormButtonClick.invoke()
                    }
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    verticalAlignment = Alignment.Top
                ) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = DrawableResources.noteIcon,
                            contentDescription = stringResource(StringResources.noteIconDescription)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumMargin)
                    )
                    Text(
                        text = stringResource(StringResources.completeFormNote),
                        color = AirlineDimens.colors.textPrimary,
                        style = AirlineDimens.fonts.caption
                    )
                }
            }
        }
    }

}

/**
 * Step-two card, built on the same structure as step one: a numbered title, a description and one
 * action whose width depends on isTablet. It shows no note and has no test tag.
 */
@Composable
private fun ConfirmFormSection(confirmButtonClick: () -> Unit, isTablet: Boolean) {
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularTextView(text = "2")
                Text(
                    text = stringResource(StringResources.confirmFormTitle),
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.subtitle
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                Text(
                    text = stringResource(StringResources.confirmFormDescription),
                    color = AirlineDimens.colors.textSecondary,
                    style = AirlineDimens.fonts.body
                )
            }
            // Uses the same equal-weight split as step one, so on tablets the confirm button lines
            // up with the step-one button in the left half.
            if (isTablet) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                    ) {
                        val context = LocalContext.current
                        val omniture by lazy {
                            TripRequirementsTracker(
                                TrackingContext(
                                    context
                                )
                            )
                        }
                        // Logs the confirm tap and then calls confirmButtonClick; this button is
                        // the only way the screen reports that the form was completed.
                        PrimaryButton(
                            text = stringResource(StringResources.confirmButtonText),
                            onClick = {
                                omniture.trackGovFormConfirmTap()
                                confirmButtonClick.invoke()
                            }
                        )
                    }
                    Spacer(Modifier.weight(1f))
                }
            } else {
                val context = LocalContext.current
                val omniture by lazy {
                    TripRequirementsTracker(
                        TrackingContext(
                            context
                        )
                    )
                }
                // Phone branch duplicating the tablet button and its tracking at full card width;
                // edits to either branch must be mirrored in the other.
                PrimaryButton(
                    text = stringResource(StringResources.confirmButtonText),
                    onClick = {
                        omniture.trackGovFormConfirmTap()
                        confirmButtonClick.invoke()
                    }
                )
            }
        }
    }
}
