/*
 * Lets the user choose upgrade-request options in a multi-choice group and tick a checkbox, and
 * reports both back to the caller through orderItemsRequest. The option list comes straight from
 * the model. The selection and the checkbox flag live in remembered Compose state. On every
 * composition the callback receives each option copied with optIn set to whether it is in the
 * selection, plus the checkbox's state object. The mock builder supplies three sample options for
 * the preview.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.viewmodel.UpgradeRequestModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Preview
@Composable
private fun UpgradeRequestViewPreview() {
    PageView {
        UpgradeRequestView(getUpgradeRequestViewModel())
    }
}

@Composable
fun UpgradeRequestView(upgradeRequestModel: UpgradeRequestModel, orderItemsRequest: (List<UpgradePreferenceModel>?,MutableState<Boolean>) -> Unit ={_,_->}) {

    // Not remembered, so it is read again from the model on each composition.
    var options = upgradeRequestModel.options
    // Starts unchecked and survives recomposition. The same object goes to the callback and the
    // checkbox, so the caller reads or writes the live value.
    var requestErecognitionState = remember{ mutableStateOf(false) }
    // Seeded only on first composition. remember has no key, so later changes to
    // upgradeRequestModel.selectedOptions are not picked up.
    var selectedOptionsList =remember{ mutableStateListOf<UpgradePreferenceModel>().apply { addAll(upgradeRequestModel.selectedOptions) } }

    // Runs during composition, so the callback fires again on each recomposition, not only on user
    // changes. Example: if the selection holds just the "F" option, the caller gets W optIn false,
    // F true, P false.
    orderItemsRequest(options.map { it.copy(optIn = it in selectedOptionsList) },requestErecognitionState)

    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)){
        Text(
            text = stringResource(ResourceIds.upgradeRequestTitle),
            style = AirlineDimens.typography.subHeading,
            textAlign = TextAlign.Start
        )

        // The selection list handed to the group is the same list the callback's optIn flags are
        // computed from. An option with a null title is shown as empty text.
        PrimaryRadioGroup(
            items = options,
            title = stringResource(ResourceIds.upgradeRequestOptionsLabel),
            multiChoiceSelections = selectedOptionsList
        ) { option ->
            Text(text = option.title.orEmpty())
        }
        PrimaryCheckbox(isChecked = requestErecognitionState, text = stringResource(ResourceIds.upgradeRequestCheckboxLabel))
    }
}

// Mock data
fun getUpgradeRequestViewModel(): UpgradeRequestModel = UpgradeRequestModel(
   listOf(UpgradePreferenceModel("W",true,"Request For First Class"),
       UpgradePreferenceModel("F",false,"Request For Delta Comfort+"),
       UpgradePreferenceModel("P",false,"Request For Delta Premium"))
)
