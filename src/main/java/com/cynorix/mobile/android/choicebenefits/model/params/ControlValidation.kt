/*
 * Converts form-builder controls into Validation2 rules, building the mandatory, minimum-length
 * and regex checks even when the control leaves them out.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import com.cynorix.form.builder.model.DropDownControl
import com.cynorix.form.builder.model.EditTextControl
import com.cynorix.form.builder.model.FormControl
import com.cynorix.mobile.android.choicebenefits.model.MandatoryCheck2
import com.cynorix.mobile.android.choicebenefits.model.MinLengthCheck
import com.cynorix.mobile.android.choicebenefits.model.RegexCheck
import com.cynorix.mobile.android.choicebenefits.model.Validation2

/**
 * Dispatches on the runtime control type: edit texts and drop-downs map their own validations, and
 * any other control gets Validation2 built from its default arguments.
 */
fun FormControl.toConfig(): Validation2 {
    return when (this) {
        is EditTextControl -> {
            this.editTextToConfig()
        }

        is DropDownControl -> {
            this.dropDownToConfig()
        }

        else -> {
            Validation2()
        }
    }
}

/**
 * A missing minLengthCheck becomes length 0 with an empty message, and a null mandatory failure
 * message becomes an empty string.
 */
fun DropDownControl.dropDownToConfig() = Validation2(
    mandatoryCheck = MandatoryCheck2(
        value = this.validations.mandatoryCheck.value,
        failureMessage = this.validations.mandatoryCheck.failureMessage ?: ""
    ),
    minLengthCheck = MinLengthCheck(
        value = this.validations.minLengthCheck?.value ?: 0,
        failureMessage = this.validations.minLengthCheck?.failureMessage ?: ""
    ),
    regex = RegexCheck(
        pattern = this.validations.regex?.firstOrNull()?.pattern ?: "",
        failureMessage = this.validations.regex?.firstOrNull()?.failureMessage ?: ""
    )
)

/**
 * Same mapping as the drop-down version. Only the first regex in the list is used, so with two
 * patterns the second is ignored, and a null or empty list yields an empty pattern.
 */
fun EditTextControl.editTextToConfig() = Validation2(
    mandatoryCheck = MandatoryCheck2(
        value = this.validations.mandatoryCheck.value,
        failureMessage = this.validations.mandatoryCheck.failureMessage ?: ""
    ),
    minLengthCheck = MinLengthCheck(
        value = this.validations.minLengthCheck?.value ?: 0,
        failureMessage = this.validations.minLengthCheck?.failureMessage ?: ""
    ),
    regex = RegexCheck(
        pattern = this.validations.regex?.firstOrNull()?.pattern ?: "",
        failureMessage = this.validations.regex?.firstOrNull()?.failureMessage ?: ""
    )
)
