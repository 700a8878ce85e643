/*
 * Callable save action for the passport info section, built with the passport form field models,
 * the emergency contact field models and two shared MutableState flags. Each invoke runs three
 * steps in a fixed order. First the passport fields and the passport info view model go to
 * copyFormToPassportInfo. Next the emergency contact fields, the check-in passport view model and
 * both flags go to syncEmergencyContact. Only after both does the optional presenter receive
 * onViewReady.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.runtime.MutableState
import app.checkin.flow.CheckInTravelDocsPresenter
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel

/**
 * Footer action of the passport info section: copies the form fields into the view models
 * and then notifies the presenter, if there is one.
 */
class PassportInfoFooterSectionSave(
    private val passportInfoViewModel: PassportInfoViewModel,
    private val firstNameTextFieldViewModel: TextFieldViewModel,
    private val lastNameTextFieldViewModel: TextFieldViewModel,
    private val genderTextFieldViewModel: TextFieldViewModel,
    private val scanPassportTextFieldViewModel: TextFieldViewModel,
    private val dateOfBirthMonthYearDayViewModel: MonthYearDatePickerModel,
    private val expirationDateMonthYearDayViewModel: MonthYearDatePickerModel,
    private val residenceCountryTextFieldViewModel: TextFieldViewModel,
    private val nationalityTextFieldViewModel: TextFieldViewModel,
    private val issuanceCountryTextFieldViewModel: TextFieldViewModel,
    private val checkInPassportViewModel: DefaultPassportViewModel,
    private val isEmergencyContactVisible: MutableState<Boolean>,
    private val useContactForAllPassengers: MutableState<Boolean>,
    private val emergencyContactFirstNameTextFieldViewModel: TextFieldViewModel,
    private val emergencyContactLastNameTextFieldViewModel: TextFieldViewModel,
    private val emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    private val emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
    private val checkInPassportPresenter: CheckInTravelDocsPresenter?
) : () -> Unit {
    override fun invoke() {
        // The nine field models follow the target view model by position: names, gender, scan, two
        // date pickers, then the residence, nationality and issuance countries. Most share the
        // TextFieldViewModel type, so a swapped argument still compiles and silently mixes up
        // fields.
        copyFormToPassportInfo(
            passportInfoViewModel,
            firstNameTextFieldViewModel,
            lastNameTextFieldViewModel,
            genderTextFieldViewModel,
            scanPassportTextFieldViewModel,
            dateOfBirthMonthYearDayViewModel,
            expirationDateMonthYearDayViewModel,
            residenceCountryTextFieldViewModel,
            nationalityTextFieldViewModel,
            issuanceCountryTextFieldViewModel
        )
        // The two flags are passed as state holders rather than snapshots, so whatever values they
        // hold when the button is pressed reach syncEmergencyContact.
        syncEmergencyContact(
            checkInPassportViewModel,
            isEmergencyContactVisible,
            useContactForAllPassengers,
            emergencyContactFirstNameTextFieldViewModel,
            emergencyContactLastNameTextFieldViewModel,
            emergencyContactCountryTextFieldViewModel,
            emergencyContactPhoneTextFieldViewModel
        )
        // A null presenter skips only this call, while the copy and sync above still run. A
        // non-null presenter is called only after both earlier steps return.
        checkInPassportPresenter?.onViewReady()
    }
}
