/*
 * Shows a screen where the user picks how their baggage is handled, using the choose-delivery form
 * that BaggageFormViewModel provides. BaggageDeliveryOptionView takes the form and seeds the
 * selected row from the view model's saved form state. DeliveryOptionPickerView draws the form's
 * static text and a radio group for each section of the form's "collection" control, and passes
 * every pick back to the view model. The continue button either moves on to the delivery-address
 * step or shows an error when no row is selected. The preview builds a view model and gives it a
 * hand-built wizard response with one form.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.annotation.SuppressLint
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalData
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalRequestData
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import com.cynorix.mobile.android.core.domain.formwizard.response.Attributes
import com.cynorix.mobile.android.core.domain.formwizard.response.BagTypeData
import com.cynorix.mobile.android.core.domain.formwizard.response.Form
import com.cynorix.mobile.android.core.domain.formwizard.response.FormControl
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTracking
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Info
import com.cynorix.mobile.android.core.domain.formwizard.response.LinkUrls
import com.cynorix.mobile.android.core.domain.formwizard.response.Method
import com.cynorix.mobile.android.core.domain.formwizard.response.OriginatorControl
import com.cynorix.mobile.android.core.domain.formwizard.response.ReviewReport
import com.cynorix.mobile.android.core.domain.formwizard.response.Row
import com.cynorix.mobile.android.core.domain.formwizard.response.RowData
import com.cynorix.mobile.android.core.domain.formwizard.response.RowSectionValidationRule
import com.cynorix.mobile.android.core.domain.formwizard.response.Section
import com.cynorix.mobile.android.core.domain.formwizard.response.SelectionCheckInCollectionView
import com.cynorix.mobile.android.core.domain.formwizard.response.SubmitAction
import com.cynorix.mobile.android.core.domain.formwizard.response.Tracking
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.TransitionInfo
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations
import com.cynorix.mobile.android.core.domain.formwizard.response.WizardDismissAlert
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun BaggageDeliveryOptionView(
    viewModel: BaggageFormViewModel,
    onNavigateToBaggageDeliveryAddress: () -> Unit
) {
    val chooseBaggageDeliveryForm : Form = viewModel.getChooseDeliveryForm()
    // remember has no keys here, so the initial selection is read from getFormState2() only on
    // first composition; later changes in the view model do not reset this local state.
    val deliveryTypeSelected = remember { mutableStateOf(viewModel.getFormState2().selectedRow) }
    val topAppBarConfig = TopAppBarConfig(
        title = chooseBaggageDeliveryForm.title,
        subtitle = chooseBaggageDeliveryForm.subTitle
    )
    PageView(
        model = topAppBarConfig,
        content = {
            DeliveryOptionPickerView(
                chooseBaggageDeliveryForm,
                deliveryTypeSelected,
                onNavigateToBaggageDeliveryAddress,
                changeDeliveryType = {
                    deliveryTypeSelected.value?.let {
                        viewModel.setDeliveryOption(it)
                    }
                })
        }
    )
}


/**
 * Builds a real BaggageFormViewModel from fresh data sources and a SavedStateHandle holding sample
 * navigation arguments. It then replaces the view model's wizard response with a single form that
 * has one "collection" control holding two rows, so the picker has options to render.
 */
@Preview
@Composable
private fun BaggageDeliveryOptionViewPreview() {
    val context = LocalContext.current
    val addressFieldsDataSource = AddressFieldsDataSource()
    val formWizardDataSource = FormWizardDataSource()
    val countryData = CountryData(context)
    val savedStateHandle = SavedStateHandle(
        mapOf(
            "bagId" to "8006064009",
            "lastName" to "ToLGA",
            "isSearchByTagNumber" to false
        )
    )
    val baggageFormViewModel = BaggageFormViewModel(
        addressFieldsDataSource,
        formWizardDataSource,
        MyProfileDataSource(),
        countryData,
        savedStateHandle
    )
    val info = Info("","")
    val originator = OriginatorControl("","")
    val linkUrls = listOf<LinkUrls>()
    val sectionValidationRule = RowSectionValidationRule(0,"")
    val selectionCheckInCollectionView = SelectionCheckInCollectionView(
        sectionValidationRule,sectionValidationRule,sectionValidationRule)
    val validations = Validations(selectionCheckInCollectionView)
    val attributes = Attributes("", emptyList(), "")
    val bagTypeData = BagTypeData(emptyList())
    val list = listOf(
        Row("","","Deliver my Bags"),
        Row("","","Hold at Baggage Service Office")
    )
    val rowData = RowData(list)
    val sections  = listOf(
        Section("",rowData,
            AdditionalRequestData("","")
        )
    )
    // The "collection" text is the alias DeliveryOptionPickerView searches for, so the two rows
    // above only appear if this control carries it.
    val formControl = FormControl("","","","","","collection",info,originator,"",linkUrls,validations,sections,
        attributes,bagTypeData,"")
    // The form's title and subtitle feed the top app bar, its static-content list is shown as body
    // text, and the transition info's "Continue" becomes the button label.
    val form = Form("choose_delivery",
        AdditionalData("","","",""),"",
        "Choose Delivery or Pickup","","Please choose your preferred option.",
        listOf("We can deliver your bags or hold them at the Baggage Service Office at your destination."),
        listOf(""),
        "",
        listOf(formControl),
        emptyList(),
        FormTracking("", FormTrackingAction("",""), FormTrackingState("")),
        "",transitionInfo = TransitionInfo(
            "Continue"
        ),""
    )
    val method = Method.POST
    val api = Api("","",
        "",method,"")
    val submitAction = SubmitAction(api)
    val formWizardResponse = FormWizardResponse(
        listOf(form), submitAction, WizardDismissAlert("","","",""),
        ReviewReport(TransitionInfo("",), "", emptyList(),"", Tracking(
            "", TrackingState(""), TrackingAction("","")
        ))
    )
    // This is assigned before the view is called, so the view model has this response in place
    // when the view asks it for the choose-delivery form.
    baggageFormViewModel.wizardResponse = formWizardResponse
    BaggageDeliveryOptionView(baggageFormViewModel){  }
}

/**
 * Renders the picker body and owns a local controlState that starts as NORMAL; in this code only
 * the button click changes it, and only to ERROR. The selection state is passed in from outside,
 * so the radio groups and the button check read and write the same value that the parent hands to
 * the view model.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun DeliveryOptionPickerView(
    chooseBaggageDeliveryForm: Form,
    deliveryTypeSelected: MutableState<Row?>,
    onNavigateToBaggageDeliveryAddress: () -> Unit,
    changeDeliveryType : () -> Unit
) {
    // If no control has this alias, the result is null and the safe calls below draw no radio
    // groups; the static text and the button are still shown.
    val collection = chooseBaggageDeliveryForm.controls.firstOrNull { it.alias == "collection" }
    val controlState = remember { mutableStateOf(ControlState.NORMAL) }
    chooseBaggageDeliveryForm.staticContent.forEach { staticContent ->
        Text(
            text = staticContent,
            style = AirlineDimens.fonts.body
        )
    }
    // Each section gets its own radio group, but all groups share deliveryTypeSelected, so
    // choosing a row in any group replaces the one shared selection.
    collection?.sections?.forEach { it ->
        PrimaryRadioGroup(
            items = it.rowData.rows,
            selectedOption = deliveryTypeSelected,
            isEnabled = controlState.value != ControlState.DISABLED,
            onSelection = { changeDeliveryType() }
        ) { row -> Text(text = row.value, style = AirlineDimens.fonts.body) }
    }
    // The error string is looked up only in the ERROR state, because stringResource has to be
    // called during composition.
    var totalAlertString = ""
    if  (controlState.value == ControlState.ERROR) {
        totalAlertString = stringResource(id = StringResources.deliveryOptionErrorMessage)
        Text(
            text = totalAlertString,
            color = AirlineDimens.colors.error,
            style = AirlineDimens.fonts.body
        )
    }
    ButtonSection {
        // The button stays enabled even with no selection, so that a click can run the check below
        // and show the error instead of leaving the button inert.
        PrimaryButton(
            text = chooseBaggageDeliveryForm.transitionInfo.buttonText,
            enabled = true,
            contentDescription = chooseBaggageDeliveryForm.transitionInfo.buttonText,
            onClick = remember(deliveryTypeSelected, controlState, onNavigateToBaggageDeliveryAddress) { {
                // Example: with nothing chosen, a tap sets ERROR and recomposition shows the error
                // message; after "Deliver my Bags" is picked, the next tap calls the navigation
                // callback.
                if (deliveryTypeSelected.value == null) {
                    controlState.value = ControlState.ERROR
                }
                else {
                    onNavigateToBaggageDeliveryAddress()
                }
            }}
        )
    }
}
