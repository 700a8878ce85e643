/*
 * Renders the phone part of a check-in purchase summary, choosing between a picker of saved phones
 * and a form for entering a new number, based on the view model's phone control state. The
 * top-level composable observes that state and the saved phone list as LiveData. An idle state
 * with saved phones shows the saved-phone picker, while an idle state with none, the state set by
 * the "add new phone" link, and the reset state all show the entry form. Both sections push their
 * current selection into the view model during composition, so the view model holds the phone
 * chosen or typed here. buildPhoneLabel formats a phone as display text for picker options and for
 * matching a picked option back to its phone.
 */
package com.cynorix.mobile.android.payment.composables

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.CountryReference
import com.cynorix.mobile.services.bean.profile.Phone
import app.payment.state.ConfirmFlowState
import app.payment.state.AddressIdle
import app.payment.state.ConfirmDone
import app.payment.state.ConfirmReset
import kotlin.text.substringBefore

@Composable
fun PurchaseSummaryPhoneSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {

    // Returning early while the LiveData has no value renders nothing; observeAsState triggers a
    // recomposition once a value arrives.
    val currentControlState: ConfirmFlowState = checkInPurchaseSummaryViewModel
        .getPhoneControlStateLive().observeAsState().value ?: return

    // Any other ConfirmFlowState falls into the empty else branch and draws nothing for this
    // section.
    when (currentControlState) {
        is AddressIdle -> {

            // The saved phone list is observed only in the idle state, and a null value renders
            // nothing until it is set.
            val retrievedPhones = checkInPurchaseSummaryViewModel.getPhones().observeAsState().value ?: return

            if (retrievedPhones.isNotEmpty()) {
                // The isNotEmpty check is what makes phones.first() inside the logged-in section
                // safe from an empty list.
                PurchaseSummaryLoggedInPhoneSection(checkInPurchaseSummaryViewModel, retrievedPhones)
            } else {
                // With no saved phones the form opens without the header error, unlike the
                // ConfirmDone path.
                PurchaseSummaryUnknownNewPhoneSection(unknownFlag = false, checkInPurchaseSummaryViewModel)
            }

        }

        is ConfirmDone -> {
            // ConfirmDone is reached from "add new phone", and unknownFlag is passed to the header
            // as showError.
            PurchaseSummaryUnknownNewPhoneSection(unknownFlag = true, checkInPurchaseSummaryViewModel)
        }

        is ConfirmReset -> {
            // A reset returns to the entry form with the header error cleared.
            PurchaseSummaryUnknownNewPhoneSection(unknownFlag = false, checkInPurchaseSummaryViewModel)
        }

        else -> {}
    }

}

@Composable
private fun PurchaseSummaryLoggedInPhoneSection(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    phones: List<Phone>
) {

    val context = LocalContext.current
    // remember has no key, so the first saved phone becomes the initial choice and survives
    // recompositions even if a different list is passed later.
    val selectedPhone = remember { mutableStateOf(phones.first()) }
    // This runs on every recomposition, not only on selection, so the view model always holds the
    // phone currently shown.
    checkInPurchaseSummaryViewModel.setPrimaryPhone(selectedPhone.value)
    // The pre-filled flag is raised only when the shown phone has a number; otherwise it is left
    // as it was.
    if(selectedPhone.value.phoneNumber != null){
        checkInPurchaseSummaryViewModel.setPreFilledState(true)
    }
    // The field model is rebuilt on each recomposition. Its value uses the same rule as
    // pickerOptions (locationName, else the built label), so the shown text equals one of the
    // option titles.
    val emailTypePickerTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = pickerOptions(phones, checkInPurchaseSummaryViewModel),
        value = selectedPhone.value.locationName ?: buildPhoneLabel(
            selectedPhone.value, context, checkInPurchaseSummaryViewModel
        ),
        title = stringResource(id = ResourceIds3.savedPhoneHeadline),
        onOptionSelected = { selectedOption ->
            selectedPhone.value = phones.firstOrNull { phone ->
                val name = phone.locationName ?: buildPhoneLabel(phone, context, checkInPurchaseSummaryViewModel)
                // Options are matched by display text, so if two phones share a name the first one
                // in the list wins, and an unmatched title keeps the previous selection.
                name == selectedOption
            } ?: selectedPhone.value



            checkInPurchaseSummaryViewModel.setPrimaryPhone(selectedPhone.value)
            checkInPurchaseSummaryViewModel.setPreFilledState(true)
        }
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {

        // The saved-phone header never shows its error state.
        purchaseSummaryHeader(
            showError = false,
            imageTitle = stringResource(id = ResourceIds3.phoneSectionHeader),
            imageResId = 51,
            errorTitle = stringResource(id = ResourceIds3.phoneSectionHeaderDescription),
            purchaseSummaryViewModel = checkInPurchaseSummaryViewModel
        )

        primaryTextField(
            textFieldViewModel = emailTypePickerTextFieldViewModel,
        )

        SizedNavigationLink(
            text = stringResource(id = ResourceIds3.addNewPhoneLink),
            size = NavigationLinkSize.SMALL
        ) {
            // The link clears the area code and primary phone with empty Phone objects, then
            // switches the state to ConfirmDone so PurchaseSummaryPhoneSection recomposes into the
            // entry form, and clears the pre-filled flag.
            checkInPurchaseSummaryViewModel.setAreaCodePhone(Phone())
            checkInPurchaseSummaryViewModel.setPrimaryPhone(Phone())
            checkInPurchaseSummaryViewModel.setPhoneControlState(ConfirmDone)
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        }

    }

}

@Composable
private fun PurchaseSummaryUnknownNewPhoneSection(
    unknownFlag: Boolean,
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel
) {

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // The location codes "H", "B" and "O" are the same ones buildPhoneLabel checks when choosing a
    // location name.
    val homePhone = Phone().apply {
        location = "H"
        locationName = stringResource(id = ResourceIds3.homeLocationName)
    }
    val businessPhone = Phone().apply {
        location = "B"
        locationName = stringResource(id = ResourceIds3.businessLocationName)
    }
    val otherPhone = Phone().apply {
        location = "O"
        locationName = stringResource(id = ResourceIds3.otherLocationName)
    }
    val phoneLocationList = listOf(
        homePhone,
        businessPhone,
        otherPhone
    )
    // The remembered value is the home entry from the first composition; later recompositions
    // build new Phone objects, but the remembered one is kept.
    val selectedPhone = remember { mutableStateOf(phoneLocationList.first()) }
    // The selected location Phone carries only location and locationName and is pushed to the view
    // model on every recomposition.
    checkInPurchaseSummaryViewModel.setPrimaryPhone(selectedPhone.value)
    // Every entry here has a non-null locationName, so a picked title is matched against those
    // names and the buildPhoneLabel fallback is not reached.
    val phoneLocationPickerTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = pickerOptions(phoneLocationList, checkInPurchaseSummaryViewModel),
        title = stringResource(id = ResourceIds3.phoneLocationHeadline),
        value = selectedPhone.value.locationName,
        onOptionSelected = {
            selectedPhone.value =
                (phoneLocationList.stream().filter { phone: Phone ->
                    (phone.locationName ?: buildPhoneLabel(
                        phone,
                        context,
                        checkInPurchaseSummaryViewModel
                    )) == it
                }.findFirst()
                    .orElse(selectedPhone.value))

            checkInPurchaseSummaryViewModel.setPrimaryPhone(selectedPhone.value)
        }
    )

    // Country names come from the view model's references and drive both the initial label and the
    // option list.
    val retrievedCountries = CountryReference.getCountryNames(checkInPurchaseSummaryViewModel.getCountryReferences())

    // The label format is name plus "(+code)"; for a country titled "Country" with code "44" the
    // initial value is "Country(+44)".
    val selectedCountry = remember { mutableStateOf(
        retrievedCountries.firstOrNull() + "(+${checkInPurchaseSummaryViewModel.getPhoneCodeForCountry(context, retrievedCountries.firstOrNull() ?: "")})"
    )}
    val countryTypePickerTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = retrievedCountries.map { countryTitle ->
            val code = checkInPurchaseSummaryViewModel.getPhoneCodeForCountry(context, countryTitle)
            // Options use the same "name(+code)" format as the initial value, so the picker shows
            // a value that matches an option title.
            ImageTitle(title = "$countryTitle(+$code)")
        }.toMutableList(),
        value = selectedCountry.selectedCountry(),
        onOptionSelected = { selectedOptionTitle ->
            val countryName = selectedOptionTitle.substringBefore("(+")
            val countryCode = checkInPurchaseSummaryViewModel.getPhoneCodeForCountry(context, countryName)
            selectedCountry.updateSelectedCountry(
                "${countryName}(+$countryCode)"
            )

            val country= Phone()
            country.countryCode = countryCode

            checkInPurchaseSummaryViewModel.setCountryCodePhone(country)
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        },
    )

    // The error is read from the state's current value, and a non-null resource id switches the
    // field to ERROR and shows that string as its hint.
    val currentAreaCodeResIdError: Int? = checkInPurchaseSummaryViewModel.getAreaCodeErrorResIdState().value
    val areaCodeTextFieldViewModel = TextFieldViewModel(
        controlState = if (currentAreaCodeResIdError == null) ControlState.NORMAL else ControlState.ERROR,
        keyboardType = KeyboardType.Number,
        title = stringResource(id = ResourceIds3.areaCodeHeadline),
        hint = if (currentAreaCodeResIdError == null) {
            ""
        } else {
            // The id is resolved here because stringResource needs a composable context.
            stringResource(id = currentAreaCodeResIdError)
        },
        onValueChange = { areaCodeValue ->
            checkInPurchaseSummaryViewModel.setAreaCodePhone(Phone().apply { areaCode = areaCodeValue })
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        },
        value = checkInPurchaseSummaryViewModel.getAreaCodeState().value
    )

    val currentPhoneErrorResId: Int? = checkInPurchaseSummaryViewModel.getPhoneErrorResIdState().value
    // The number field ends input with Done, which drops focus from the field rather than moving
    // to another one.
    val phoneNumberTextFieldViewModel = TextFieldViewModel(
        controlState = if (currentPhoneErrorResId == null) ControlState.NORMAL else ControlState.ERROR,
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done,
        maxLines = 1,
        onImeActionDone = { focusManager.clearFocus() },
        title = stringResource(id = ResourceIds3.phoneNumberHeadline),
        hint = if (currentPhoneErrorResId == null) {
            ""
        } else {
            stringResource(id = currentPhoneErrorResId)
        },
        value = checkInPurchaseSummaryViewModel.getContactPhoneState().value,
        onValueChange = { newPhoneValue ->
            checkInPurchaseSummaryViewModel.setPrimaryPhone(Phone().apply { phoneNumber = newPhoneValue })
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        }
    )

    // Both field models are handed to the view model on every recomposition, so it always holds
    // the instances built in the latest composition.
    checkInPurchaseSummaryViewModel.setAreaCodeField(areaCodeTextFieldViewModel)
    checkInPurchaseSummaryViewModel.setPhoneNumberField(phoneNumberTextFieldViewModel)

    val phoneTypes = listOf(
        Phone().apply {
            type = "V"
            typeLongName = stringResource(id = ResourceIds3.phoneTypeVName)
        },
        Phone().apply {
            type = "T"
            typeLongName = stringResource(id = ResourceIds3.phoneTypeTName)
        },
        Phone().apply {
            type = "C"
            typeLongName = stringResource(id = ResourceIds3.phoneTypeCName)
        }
    )

    // The first phone type is the initial choice.
    val selectedTypeState = remember { mutableStateOf(phoneTypes.first()) }
    // This picker gets no onOptionSelected callback, so a pick is neither stored in
    // selectedTypeState nor sent to the view model.
    val phoneTypePickerTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = phoneTypes.map { phoneModel -> ImageTitle(title = phoneModel.typeLongName) }.toMutableList(),
        title = stringResource(id = ResourceIds3.phoneTypeHeadline),
        value = selectedTypeState.value.typeLongName
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {

        purchaseSummaryHeader(
            showError = unknownFlag,
            imageTitle = stringResource(id = ResourceIds3.phoneSectionHeader),
            imageResId = 51,
            errorTitle = stringResource(id = ResourceIds3.phoneSectionHeaderDescription),
            purchaseSummaryViewModel = checkInPurchaseSummaryViewModel
        )

        primaryTextField(
            textFieldViewModel = phoneLocationPickerTextFieldViewModel,
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(id = ResourceIds3.countryCodeTitle))
            // The cast requires LocalContext to be an Activity, because the dialog builder takes
            // an Activity.
            InfoButton(onClick = {
                TitleCaseAlertDialog.Builder(context as Activity)
                    .setTitle(ResourceIds3.countryCodeInfoTitle)
                    .setMessage(context.getString(ResourceIds3.countryCodeInfoMessage))
                    .setCancelable(true)
                    .setPositiveButton(ResourceIds3.dialogPositiveButton, null)
                    .show()
            })
        }

        primaryTextField(
            textFieldViewModel = countryTypePickerTextFieldViewModel
        )


        Row(
            horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            // The weights 0.43 and 0.57 add up to 1 and split the row width between the area code
            // and number fields.
            Column(
                modifier = Modifier.weight(0.43f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                primaryTextField(
                    textFieldViewModel = areaCodeTextFieldViewModel
                )
            }
            Column(
                modifier = Modifier.weight(0.57f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                primaryTextField(
                    textFieldViewModel = phoneNumberTextFieldViewModel
                )
            }

        }


        primaryTextField(
            textFieldViewModel = phoneTypePickerTextFieldViewModel
        )

    }

}

/**
 * These helpers read and write the country label state used by the country picker.
 */
private fun MutableState<String>.selectedCountry(): String = value

private fun MutableState<String>.updateSelectedCountry(countryName: String) {
    value = countryName
}

/**
 * Each option is titled by locationName when it is set, else by the built label. buildPhoneLabel
 * still runs for every phone, so after this call the view model's area code is the last phone's
 * area code, or empty if that phone has none.
 */
@Composable
private fun pickerOptions(
    retrievedPhones: List<Phone>,
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel
): MutableList<ImageTitle> {
    val context = LocalContext.current
    return retrievedPhones.map {
        val phoneName = buildPhoneLabel(
            it, context, checkInPurchaseSummaryViewModel
        )
        ImageTitle(
            title = it.locationName ?: phoneName
        )
    }.toMutableList()
}

// Also hands the phone's area code to the view model as a side effect.
private fun buildPhoneLabel(
    it: Phone,
    context: Context,
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel
): String {
    // For location "H", country code "1", area code "555", number "1234567" and type "V", the
    // result is the home location name, then " | (+1)555-1234567 | ", then the type headline, ": "
    // and the V label.
    val stringBuilder = StringBuilder()
    // Matching ignores case, and any location other than "H" or "B", including null, gets the
    // other-location name.
    if ("H".equals(it.location, ignoreCase = true)) {
        stringBuilder.append(context.getString(ResourceIds3.homeLocationName))
    } else if ("B".equals(it.location, ignoreCase = true)) {
        stringBuilder.append(context.getString(ResourceIds3.businessLocationName))
    } else {
        stringBuilder.append(context.getString(ResourceIds3.otherLocationName))
    }
    // The " | " separator is always added, even when no code or number follows.
    stringBuilder.append(" ").append("|").append(" ")
    if (it.countryCode != null) {
        stringBuilder.append("(")
        stringBuilder.append("+")
        stringBuilder.append(it.countryCode)
        stringBuilder.append(")")
    }
    if (it.areaCode != null) {
        stringBuilder.append(it.areaCode)
        stringBuilder.append("-")
    }
    // This always runs, so formatting any phone overwrites the view model's area code, with an
    // empty string when the phone has none.
    checkInPurchaseSummaryViewModel.setAreaCodePhone(Phone().apply { areaCode = it.areaCode ?: "" })
    if (it.phoneNumber != null) stringBuilder.append(it.phoneNumber)
    // The type part is added for any non-null type, but only "V" and "C" append a label, so any
    // other type leaves just the headline and ": ".
    if (it.type != null) {
        stringBuilder.append(" ")
            .append("|").append(" ")
            .append(context.getString(ResourceIds3.phoneTypeHeadline)).append(": ")
        if ("V".equals(it.type, ignoreCase = true)) {
            stringBuilder.append(context.getString(ResourceIds3.phoneTypeVLabel))
        }
        if ("C".equals(it.type, ignoreCase = true)) {
            stringBuilder.append(context.getString(ResourceIds3.phoneTypeTName))
        }
    }
    return stringBuilder.toString()
}
