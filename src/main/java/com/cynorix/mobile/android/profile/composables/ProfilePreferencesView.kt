/*
 * Renders the profile preferences screen with two fields: a home-airport field that passes taps to
 * the caller's openAirportPicker callback, and a seat-type dropdown built from the view model's
 * seatTypes. Both fields take their values from ProfilePreferenceViewModel state when they are
 * composed. Choosing a seat writes the choice back to seatTypeState and marks the model as edited.
 * SaveDeleteButtonSection sits below the fields and forwards Save to the view model. Cancel
 * finishes the hosting Activity, and Delete appears only when canDelete() allows it, with a dialog
 * to confirm.
 */
package com.cynorix.mobile.android.profile.composables

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.profile.viewmodel.ProfilePreferenceViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Preview(showBackground = true)
@Composable
private fun ProfilePreferencesPreview() {
    PageView {
        // Each preview composition builds a fresh view model, and the picker callback does
        // nothing.
        val viewModel = ProfilePreferenceViewModel()
        ProfilePreferencesView(viewModel) {}
    }
}

@Composable
fun ProfilePreferencesView(viewModel: ProfilePreferenceViewModel, openAirportPicker: () -> Unit) {
    PageView {
        // A null home airport shows as empty text, because the field value cannot be null.
        val airportPickerModel = TextFieldViewModel(
            type = TextFieldType.EXTERNAL_PICKER,
            title = stringResource(id = ResourceIds3.SelectYourHomeAirport),
            value = viewModel.homeAirportState.value ?: "",
            onPickerClicked = openAirportPicker,
        )
        val seatTypeTextField = TextFieldViewModel(
            type = TextFieldType.PICKER,
            title = stringResource(id = ResourceIds3.SelectYourSeatPreferenceDropDown),
            value = viewModel.seatTypeState.value,
            options = viewModel.seatTypes.map {
                ImageTitle(title = it)
            }.toMutableList(),
            onValueChange = {
                viewModel.isEdited = true
                viewModel.seatTypeState.value = it
            },
        )

        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            // The comparison is against false, so the caption stays hidden while loading is true
            // and also while the LiveData has emitted nothing yet (null).
            if (viewModel.isLoading.observeAsState().value == false) {
                Text(
                    text = stringResource(id = ResourceIds3.AirportForWeatherAndNotifications),
                    color = AirlineDimens.colors.primary,
                    style = AirlineDimens.fonts.default
                )
            }
            primaryTextField(airportPickerModel)
            primaryTextField(seatTypeTextField)
        }
        SaveDeleteButtonSection(viewModel)
    }
}

@Composable
private fun SaveDeleteButtonSection(viewModel: ProfilePreferenceViewModel) {
    // The context is captured during composition, because stringResource cannot be called inside
    // the click lambdas below.
    val context = LocalContext.current
    ButtonSection {
        PrimaryButton(text = stringResource(id = ResourceIds3.Save)) {
            viewModel.save()
        }

        // If the context is not an Activity, the safe cast yields null and Cancel does nothing.
        SecondaryButton(stringResource(id = ResourceIds3.Cancel), onClick = { (context as? Activity)?.finish() })

        // canDelete() is checked on each recomposition to decide whether the Delete button is
        // shown at all.
        if (viewModel.canDelete()) {
            SecondaryButton(stringResource(id = ResourceIds3.Delete)) {
                // The strings are loaded through context.getString at click time, because
                // composable resource lookups are not allowed in a non-composable onClick.
                val title = context.getString(ResourceIds3.DeleteProfilePreferencesTitle)
                val message = context.getString(ResourceIds3.DeleteProfilePreferencesMessage)
                val positiveText = context.getString(ResourceIds3.DeleteProfilePreferencesOk)
                val negativeText = context.getString(ResourceIds3.DeleteProfilePreferencesCancel)

                // Tapping Delete never deletes directly; viewModel.delete() runs only from the
                // dialog's callback, and the other callback is null.
                DialogHelper.createActionDialog(
                    context,
                    title,
                    message,
                    positiveText,
                    negativeText,
                    true,
                    { viewModel.delete() },
                    null
                )
                    .show()
            }
        }
    }
}
