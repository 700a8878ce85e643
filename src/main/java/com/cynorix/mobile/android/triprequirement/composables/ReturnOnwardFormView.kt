/*
 * Builds the screen on which a passenger's return or onward date is entered, or marked as unknown,
 * with an extra apply-to-all-passengers checkbox on multi-passenger trips. The caller owns all
 * form state as MutableState values and DatePickerModel, which are passed down to the content and
 * the footer so that both read and write the same instances. Back and close both go through
 * confirmation dialogs and are tracked. The submit button records which combination of checkboxes
 * is set and then hands control to the caller's submit callback.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils
import com.cynorix.mobile.library.compose.composables.elements.DatePickerTextField
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.customBackHandler

@Composable
fun ReturnOnwardFormView(
    passengerName: String,
    isApplyAllChecked: MutableState<Boolean>,
    isReturnOnwardDateUnknown: MutableState<Boolean>,
    datePickerModel: DatePickerModel,
    backButtonClick: () -> Unit,
    closeButtonClick: () -> Unit,
    submitButtonClick: () -> Unit,
    isMultiPaxTrip: Boolean
) {
    // The cast throws if the context does not resolve to a ComponentActivity, so the screen must
    // be hosted inside one.
    val activityContext = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    val backNavigationAlertDialog =
        navigationDialog(action = backButtonClick, pageName = "return onward form")
    val closeNavigationAlertDialog =
        navigationDialog(action = closeButtonClick, pageName = "return onward form")
    // The tracker is remembered per activity, so recomposition reuses it and it is rebuilt only if
    // the activity instance changes.
    val omniture = remember(activityContext) { TripRequirementsTracker(TrackingContext(activityContext)) }
    // Keyed on Unit, this runs once when the screen enters composition, so the screen view is not
    // tracked again on recomposition.
    LaunchedEffect(Unit) {
        omniture.trackReturnDateScreen()
    }
    // The system back press does not leave directly; it tracks the tap, shows the dialog whose
    // action is backButtonClick, then tracks that the popup was shown.
    customBackHandler {
        omniture.trackReturnDateBackTap()
        backNavigationAlertDialog.show()
        omniture.trackExitPopupDisplayed("return onward form")
    }
    val requester = remember {
        FocusRequester()
    }
    // This runs after the first composition, when the content Column already carries this
    // requester, so focus lands on that Column on first display.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    // The close icon follows the same pattern as system back, but records an exit tap and shows
    // the dialog that runs closeButtonClick.
    val baseTopAppBarState = createTopAppBarState(
        activityContext,
        stringResource(id = ResourceIds3.return_onward_form_title),
        TopBarActionUtils.buildCloseButton(activityContext),
        onNavigationIconClick = {
            omniture.trackReturnDateExitTap()
            closeNavigationAlertDialog.show()
            omniture.trackExitPopupDisplayed("return onward form")
        }
    )

    // The footer and the content receive the same MutableState objects, so a checkbox toggled in
    // the content is what the submit button reads.
    PageView(
        TopAppBarConfig(
            overridePadding = true, topAppBarState = baseTopAppBarState
        ), footerContent = {
            ButtonSectionViews(
                submitButtonClick,
                isReturnOnwardDateUnknown,
                isApplyAllChecked,
                omniture
            )
        },
        content = {
            ReturnOnwardFormContent(
                passengerName,
                isApplyAllChecked,
                isReturnOnwardDateUnknown,
                datePickerModel,
                requester,
                isMultiPaxTrip
            )
        }
    )
}


@Composable
private fun ReturnOnwardFormContent(
    passengerName: String,
    isApplyAllChecked: MutableState<Boolean>,
    isReturnOnwardDateUnknown: MutableState<Boolean>,
    datePickerModel: DatePickerModel,
    requester: FocusRequester,
    isMultiPaxTrip: Boolean
) {
    // focusRequester comes before focusable so that the requester targets this focusable node,
    // which is the one focused when the screen opens.
    Column(
        modifier = Modifier
            .focusRequester(requester)
            .focusable()
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
            horizontalAlignment = Alignment.Start,
        ) {
            FormTitleAndDescriptionView(passengerName, stringResource(ResourceIds3.return_onward_form_description))
            primaryCard {
                DateLayout(
                    isApplyAllChecked,
                    isReturnOnwardDateUnknown,
                    datePickerModel,
                    isMultiPaxTrip
                )
            }
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun DateLayout(
    isApplyAllChecked: MutableState<Boolean>,
    isReturnOnwardDateUnknown: MutableState<Boolean>,
    datePickerModel: DatePickerModel,
    isMultiPaxTrip: Boolean
) {
    // The test tag is read from a string resource, so tests find this layout by that same resource
    // value.
    Column(
        modifier = Modifier.testTag(stringResource(id = ResourceIds3.date_layout_test_tag)),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
    ) {
        DatePickerTextField(datePickerModel)
        // Checking "date unknown" clears the picked date through resetDateFields; unchecking
        // leaves the date field empty rather than restoring the earlier date.
        primaryCheckbox(
            isChecked = isReturnOnwardDateUnknown,
            text = stringResource(id = ResourceIds3.return_onward_date_unknown),
            onCheckedChange = {
                resetDateFields(it, datePickerModel)
            }
        )

        // When isMultiPaxTrip is false this checkbox is not shown, but isApplyAllChecked keeps the
        // caller's value and still selects the tracking branch on submit.
        if (isMultiPaxTrip) {
            primaryCheckbox(
                isChecked = isApplyAllChecked,
                text = stringResource(id = ResourceIds3.apply_to_all_passengers)
            )

        }
    }

}

@Composable
private fun ReturnOnwardFormViewPreview() {
    val isReturnOnwardDateUnknown = remember { mutableStateOf(false) }
    val isApplyAllChecked = remember { mutableStateOf(false) }
    val sampleDate = stringResource(ResourceIds3.sample_return_onward_date)
    // The sample date is parsed with the same "MMM dd, yyyy" pattern the picker uses to format it,
    // so the field shows a date on first render.
    val datePickerModel = DatePickerModel(
        instructionalMessage = "",
        selectedDate = remember { mutableStateOf(DeltaAndroidDateTimeUtils.getDateFromFormattedDate(sampleDate, "MMM dd, yyyy")) },
        hint = stringResource(ResourceIds3.return_onward_date_placeholder),
        dateFormatString = "MMM dd, yyyy",
    )
    PageView(
        TopAppBarConfig(
            overridePadding = true,
            darkEnabled = true,
        ),
        footerContent = {
            ButtonSectionViews(
                {
                    (!isReturnOnwardDateUnknown.value && (datePickerModel.selectedDate.value == null)).let { hasError ->
                        if (hasError) {
                            datePickerModel.state.value = ControlState.ERROR
                        }
                    }
                },
                isReturnOnwardDateUnknown,
                isApplyAllChecked,
                null
            )
        },
        content = {
            ReturnOnwardFormContent(
                "Taylor Sample",
                isApplyAllChecked,
                isReturnOnwardDateUnknown,
                datePickerModel,
                FocusRequester(),
                false
            )
        })
}

// Clears the chosen date once the return date is marked as unknown.
private fun resetDateFields(isReturnOnwardDateUnknown: Boolean, datePickerModel: DatePickerModel) {
    // Only the checked case acts; unchecking leaves the date and its state as they are.
    if (isReturnOnwardDateUnknown) {
        datePickerModel.selectedDate.value = null
        // Setting NORMAL also clears an ERROR left by an earlier failed submit, because an unknown
        // date no longer needs a value.
        datePickerModel.state.value = ControlState.NORMAL
    }
}

@Composable
private fun ButtonSectionViews(
    submitButtonClick: () -> Unit,
    isReturnOnwardDateUnknown: MutableState<Boolean>,
    isApplyAllChecked: MutableState<Boolean>,
    omniture: TripRequirementsTracker?
) {
    ButtonSection {
        PrimaryButton(
            text = stringResource(id = ResourceIds3.return_onward_submit_button),
        ) {
            // Tracking runs before submitButtonClick, so it records the checkbox values as they
            // were at the tap; when omniture is null, tracking is skipped but submit still runs.
            omniture?.run {
                val dateUnknown = isReturnOnwardDateUnknown.value
                val applyAll = isApplyAllChecked.value

                // Branch order matters: both flags true must be tested first. For example, unknown
                // true with apply-all false falls to the apply-one unknown event, and both false
                // reach the known apply-one event.
                when {
                    dateUnknown && applyAll -> trackReturnDateUnknownApplyAllTap()
                    dateUnknown -> trackReturnDateUnknownApplyOneTap()
                    applyAll -> trackReturnDateApplyAllKnownTap()
                    else -> trackReturnDateApplyOneKnownTap()
                }
            }
            submitButtonClick()
        }
    }
}
