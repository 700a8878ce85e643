package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toggles.FeatureFlagChecker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The profile's passport form: names, number, gender, the three countries and a birth date before today must all be given before it is saved. */
@RunWith(RobolectricTestRunner::class)
class PassportFormValidationTest {

    private fun date(yearsFromNow: Int): String = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.YEAR, yearsFromNow) }.time)

    private fun form(change: PassportInfoViewModel.() -> Unit = {}): PassportInfoViewModel =
        PassportInfoViewModel(RuntimeEnvironment.getApplication().resources,
            NameValidator(FeatureFlagChecker(DeltaApplication.getEnvironmentsManager()))).apply {
            firstName = "Ada"
            middleName = "King"
            lastName = "Lovelace"
            passportNumber = "548219937"
            genderFullString = "Female"
            issuingCountry = "United Kingdom"
            secondaryCountry = "United Kingdom"
            nationality = "United Kingdom"
            dateOfBirthForDatePicker = date(-30)
            expirationDate = date(5)
            change()
        }

    @Test
    fun eachMissingOrWrongFieldStopsTheSave() {
        assertEquals(true, form().hasValidationErrors())
        val broken = mapOf<String, PassportInfoViewModel.() -> Unit>(
            "no first name" to { firstName = " " },
            "one-letter last name" to { lastName = "L" },
            "middle name with digits" to { middleName = "K1ng" },
            "no passport number" to { passportNumber = "" },
            "gender not picked" to { genderFullString = "Select Gender" },
            "issuing country not picked" to { issuingCountry = "Select Country/Region" },
            "residence not picked" to { secondaryCountry = "" },
            "nationality not picked" to { nationality = "select country/region" },
            "born in the future" to { dateOfBirthForDatePicker = date(1) },
            "no birth date" to { dateOfBirthForDatePicker = "" },
        )
        assertEquals(broken.keys.toList(), broken.filter { !form(it.value).hasValidationErrors() }.keys.toList())

        // The failing field is marked (state 2 is an error for names and the passport number).
        assertEquals(2, form { passportNumber = "" }.also { it.hasValidationErrors() }.passportNumberState)
        assertEquals(2, form { lastName = "L" }.also { it.hasValidationErrors() }.lastNameState)
    }
}
