/*
 * Builds a Compose visa form screen for one passenger and one destination country. The screen is a
 * page with a top app bar, a title and description, a numbered apply card and a numbered confirm
 * card. VisaFormView owns the back handler, the close action and a focus requester, and passes the
 * caller's click callbacks and link availability flags down through VisaFormContent into
 * ApplySection and ConfirmSection. Both cards read isTablet, which is taken once from a boolean
 * resource, to choose a side-by-side layout or a stacked one. Every tap handler first records an
 * event on a TripRequirementsTracker built lazily from the local context, then calls the matching
 * callback.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.cynorix.mobile.android.DrawableResourceIds
import com.cynorix.mobile.android.StringResourceIds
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
import resources.BooleanResourceIds
import unnamed.customBackHandler

/**
 * Entry point of the form. formName becomes the app bar title, and passengerName and countryName
 * fill the texts below it. The two flags control which apply buttons appear. backButtonClick
 * returns a Boolean and its value is handed back to customBackHandler, while the other callbacks
 * return nothing.
 */
@Composable
fun VisaFormView(
    passengerName: String,
    countryName: String,
    confirmButtonClick: () -> Unit,
    governmentVisaButtonClick: () -> Unit,
    sherpaButtonClick: () -> Unit,
    closeButtonClick: () -> Unit,
    backButtonClick: () -> Boolean,
    sherpaLinkAvailable: Boolean,
    governmentLinkAvailable: Boolean,
    formName: String,
) {

    val context = LocalContext.current
    // The tracker is only constructed when a handler first reads omniture.value, so composing the
    // screen alone never builds a TripRequirementsTracker or TrackingContext.
    val omniture = lazy { TripRequirementsTracker(TrackingContext(context)) }

    // The back tap is tracked before backButtonClick runs. Because backButtonClick() is the last
    // expression, its Boolean result is the lambda's value.
    customBackHandler {
        omniture.value.trackVisaBackTap()
        backButtonClick()
    }
    // remember keeps one FocusRequester across recompositions, so the requester passed to the
    // Column's modifier is the same one the effect below asks for focus.
    val focusRequester: FocusRequester = remember { FocusRequester() }
    // Move focus to the form once it is first shown
    LaunchedEffect(key1 = Unit) {
        // With Unit as key, the effect runs once when the view enters composition and is not
        // restarted on recomposition. It runs after the composition that attached focusRequester
        // to the Column, so the requester is already bound when requestFocus is called.
        focusRequester.requestFocus()
    }


    // The close action is the only top bar action; formName is used as the title text.
    PageView(
        model = TopAppBarConfig(
            showTopAppBar = true,
            topAppBarState = createTopAppBarState(
                context,
                title = formName,
                actionServiceBarItem = TopBarActionUtils.buildCloseButton(context),
                {
                    // As with back, the exit event is tracked first and closeButtonClick runs
                    // second.
                    omniture.value.trackVisaExitTap()
                    closeButtonClick()
                }
            )
        )
    ) {
        // isTablet is resolved here from the boolean resource and passed down, so both cards use
        // the same value in any single composition.
        VisaFormContent(
            passengerName, countryName,
            sherpaButtonClick, confirmButtonClick,
            governmentVisaButtonClick,
            booleanResource(id = BooleanResourceIds.isTablet),
            focusRequester,
            sherpaLinkAvailable, governmentLinkAvailable
        )
    }
}


/**
 * Lays out the focusable outer column that holds the title and description, then the apply card
 * above the confirm card.
 */
@Composable
private fun VisaFormContent(
    passengerName: String,
    countryName: String,
    sherpaButtonClick: () -> Unit,
    confirmButtonClick: () -> Unit,
    governmentVisaButtonClick: () -> Unit,
    isTablet: Boolean,
    focusRequester: FocusRequester,
    sherpaLinkAvailable: Boolean,
    governmentLinkAvailable: Boolean
) {

    // focusRequester comes before focusable in the chain so the requester targets this column's
    // focus node; without focusable the column could not take the focus the effect requests.
    Column(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable()
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(
            AirlineDimens.largePadding
        ),
        horizontalAlignment = Alignment.Start

    ) {
        // The inner columns use different spacings: mediumMargin between the title block and the
        // cards, and smallIconSize between the two cards.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.mediumMargin
            ),
            horizontalAlignment = Alignment.Start

        ) {
            // The description string is formatted with countryName as its argument.
            FormTitleAndDescriptionView(
                title = passengerName,
                description = stringResource(
                    id = StringResourceIds.visaFormDescription,
                    countryName
                )
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                horizontalAlignment = Alignment.Start

            ) {
                // ApplySection and ConfirmSection share countryName and isTablet, but only
                // ApplySection receives the two availability flags.
                ApplySection(
                    countryName,
                    sherpaButtonClick,
                    governmentVisaButtonClick,
                    isTablet,
                    sherpaLinkAvailable,
                    governmentLinkAvailable
                )
                ConfirmSection(countryName, confirmButtonClick, isTablet)
            }
        }
    }
}


/**
 * Step one card: a numbered heading, a description whose wording depends on whether the government
 * link exists, then the buttons laid out for tablet or phone.
 */
@Composable
private fun ApplySection(
    countryName: String,
    sherpaButtonClick: () -> Unit,
    governmentVisaButtonClick: () -> Unit,
    isTablet: Boolean,
    sherpaLinkAvailable: Boolean,
    governmentLinkAvailable: Boolean
) {
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.mediumMargin
            ),
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge text "1" pairs with "2" in ConfirmSection, so the two cards read as
                // ordered steps.
                CircularTextView(text = "1")
                Text(
                    text = stringResource(
                        id = StringResourceIds.visaApplyTitle
                    ),
                    modifier = Modifier.testTag(stringResource(id = StringResourceIds.visaApplyTitleTestTag)),
                    color = AirlineDimens.colors.primaryTextColor(),
                    style = AirlineDimens.fonts.titleStyle()

                )
            }
            // If governmentLinkAvailable is false, the variant without the government link is
            // used. Either way countryName is passed as the format argument.
            Text(
                text = stringResource(
                    id = if (governmentLinkAvailable) StringResourceIds.visaApplyDescription else StringResourceIds.visaApplyDescriptionWithoutGovernmentLink,
                    countryName
                ),
                color = AirlineDimens.colors.secondaryTextColor(),
                style = AirlineDimens.fonts.bodyStyle()
            )
            // Both layouts receive the same five arguments and differ only in how they place the
            // two button groups.
            if (isTablet) {
                ApplySectionTabletLayout(
                    sherpaButtonClick,
                    governmentVisaButtonClick,
                    countryName,
                    sherpaLinkAvailable,
                    governmentLinkAvailable
                )
            } else {
                ApplySectionPhoneLayout(
                    sherpaButtonClick,
                    governmentVisaButtonClick,
                    countryName,
                    sherpaLinkAvailable,
                    governmentLinkAvailable
                )
            }
        }
    }
}

/**
 * Stacks the sherpa group above the government group. Each group is a button followed by an icon
 * and a note. Each group is drawn only when its flag is true, so with both flags false nothing
 * follows the description.
 */
@Composable
fun ApplySectionPhoneLayout(
    sherpaButtonClick: () -> Unit,
    governmentVisaButtonClick: () -> Unit,
    countryName: String,
    sherpaLinkAvailable: Boolean,
    governmentLinkAvailable: Boolean
) {
    val context = LocalContext.current
    // The tracker is created lazily here as well, so it is only built if one of this layout's
    // buttons is tapped.
    val omniture = lazy { TripRequirementsTracker(TrackingContext(context)) }

    if (sherpaLinkAvailable) {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.smallIconSize
            ),
            horizontalAlignment = Alignment.Start
        ) {
            SecondaryButton(
                text = stringResource(id = StringResourceIds.visaSherpaButton)
            ) {
                // The tap event is recorded before sherpaButtonClick runs.
                omniture.value.trackVisaSherpaTap()
                sherpaButtonClick()
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                verticalAlignment = Alignment.Top
                ) {
                // The icon's content description uses the same string as the note text beside it,
                // so screen readers announce the note.
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableResourceIds.visaNoteIcon,
                        contentDescription = stringResource(id = StringResourceIds.visaSherpaNote)
                    ),
                    modifier = Modifier.size(AirlineDimens.mediumMargin)
                )
                Text(
                    text = stringResource(
                        id = StringResourceIds.visaSherpaNote
                    ),
                    color = AirlineDimens.colors.primaryTextColor(),
                    style = AirlineDimens.fonts.noteStyle()
                )
            }
        }

    }
    if (governmentLinkAvailable) {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.smallIconSize
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The government button text includes countryName, and a long name is cut with an
            // ellipsis instead of wrapping.
            SecondaryButton(
                text = stringResource(id = StringResourceIds.visaGovernmentButton, countryName),
                textOverflow = TextOverflow.Ellipsis
            ) {
                // The country apply event is tracked before governmentVisaButtonClick is called.
                omniture.value.trackVisaCountryApplyTap()
                governmentVisaButtonClick()
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                verticalAlignment = Alignment.Top
            ) {
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableResourceIds.visaNoteIcon,
                        contentDescription = stringResource(id = StringResourceIds.visaGovernmentNote)
                    ),
                    modifier = Modifier.size(AirlineDimens.mediumMargin)
                )
                Text(
                    text = stringResource(
                        id = StringResourceIds.visaGovernmentNote
                    ),
                    color = AirlineDimens.colors.primaryTextColor(),
                    style = AirlineDimens.fonts.noteStyle()
                )
            }
        }
    }

}

/**
 * Places the sherpa and government groups side by side in one row, each drawn only when its flag
 * is true. The button and note content matches the phone layout.
 */
@Composable
fun ApplySectionTabletLayout(
    sherpaButtonClick: () -> Unit,
    governmentVisaButtonClick: () -> Unit,
    countryName: String,
    sherpaLinkAvailable: Boolean,
    governmentLinkAvailable: Boolean
) {
    // fillMaxWidth gives the row the card's full width, so the weights below divide a known width
    // rather than wrapping their content.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            AirlineDimens.smallIconSize
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The context and lazy tracker are read inside the Row content lambda and are shared by
        // both groups' click handlers.
        val context = LocalContext.current
        val omniture = lazy { TripRequirementsTracker(TrackingContext(context)) }

        if (sherpaLinkAvailable) {
            // weight(1f) splits the row between the groups shown: with both flags true each group
            // gets half the width minus the spacing; with only one true, that group takes the
            // whole row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                horizontalAlignment = Alignment.Start
            ) {
                SecondaryButton(
                    text = stringResource(id = StringResourceIds.visaSherpaButton)
                ) {
                    omniture.value.trackVisaSherpaTap()
                    sherpaButtonClick()
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        AirlineDimens.smallIconSize
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = DrawableResourceIds.visaNoteIcon,
                            contentDescription = stringResource(id = StringResourceIds.visaSherpaNote)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumMargin)
                    )
                    Text(
                        text = stringResource(
                            id = StringResourceIds.visaSherpaNote
                        ),
                        color = AirlineDimens.colors.primaryTextColor(),
                        style = AirlineDimens.fonts.noteStyle()
                    )
                }
            }
        }
        if (governmentLinkAvailable) {
            // Same weight as the sherpa column, so the two groups are always equal in width when
            // both are present.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                horizontalAlignment = Alignment.Start
            ) {
                SecondaryButton(
                    text = stringResource(id = StringResourceIds.visaGovernmentButton, countryName),
                    textOverflow = TextOverflow.Ellipsis
                ) {
                    omniture.value.trackVisaCountryApplyTap()
                    governmentVisaButtonClick()
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        AirlineDimens.smallIconSize
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = DrawableResourceIds.visaNoteIcon,
                            contentDescription = stringResource(id = StringResourceIds.visaGovernmentNote)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumMargin)
                    )
                    Text(
                        text = stringResource(
                            id = StringResourceIds.visaGovernmentNote
                        ),
                        color = AirlineDimens.colors.primaryTextColor(),
                        style = AirlineDimens.fonts.noteStyle()
                    )
                }
            }
        }
    }
}

/**
 * Step two card: a numbered heading, a description formatted with countryName, and a confirm
 * button. On tablets the button is limited in width.
 */
@Composable
private fun ConfirmSection(
    countryName: String,
    confirmButtonClick: () -> Unit,
    isTablet: Boolean,
) {
    primaryCard {
        // The tracker is created inside the card content, and only the two confirm buttons below
        // use it.
        val context = LocalContext.current
        val omniture = lazy { TripRequirementsTracker(TrackingContext(context)) }

        Column(
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.mediumMargin
            ),
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Badge "2" follows the "1" badge in ApplySection.
                CircularTextView(text = "2")
                Text(
                    text = stringResource(
                        id = StringResourceIds.visaConfirmTitle
                    ),
                    color = AirlineDimens.colors.primaryTextColor(),
                    style = AirlineDimens.fonts.titleStyle()

                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(
                        id = StringResourceIds.visaConfirmDescription,
                        countryName
                    ),
                    color = AirlineDimens.colors.secondaryTextColor(),
                    style = AirlineDimens.fonts.bodyStyle()
                )
            }

            // Only the layout around the button depends on isTablet. The label and click handler
            // are the same in both branches.
            if (isTablet) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The button's column and the Spacer each have weight 1f, so the button gets
                    // half of the row's width and the empty half sits on the right.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PrimaryButton(
                            text = stringResource(id = StringResourceIds.visaConfirmButton)
                        ) {
                            // trackVisaConfirmTap fires before confirmButtonClick, so the event
                            // is logged before the callback runs.
                            omniture.value.trackVisaConfirmTap()
                            confirmButtonClick()
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            } else {
                // On phones the button is placed straight in the card's column without a
                // half-width row around it.
                PrimaryButton(
                    text = stringResource(id = StringResourceIds.visaConfirmButton)
                ) {
                    // Same order as the tablet branch: the event is tracked, then
                    // confirmButtonClick runs.
                    omniture.value.trackVisaConfirmTap()
                    confirmButtonClick()
                }
            }
        }
    }
}


/**
 * Renders only a PageView with the top bar shown and an empty content block, without any of the
 * form's sections.
 */
@Suppress("unused")
@Composable
private fun VisaFormViewPreview() {
    PageView(
        model = TopAppBarConfig(
            showTopAppBar = true
        )
    ) {
    }
}

@Suppress("unused")
@Composable
private fun VisaFormViewTabletPreview() {
    // Same body as VisaFormViewPreview: a PageView with the top bar shown and nothing else.
    PageView(
        model = TopAppBarConfig(
            showTopAppBar = true
        )
    ) {
    }
}
