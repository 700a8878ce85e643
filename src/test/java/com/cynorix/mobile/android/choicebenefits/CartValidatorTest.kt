package com.cynorix.mobile.android.choicebenefits

import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitFormData
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.MinLengthCheck
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.Validation2
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gift form's cart check of a recipient's name against the configured minimum length. */
@RunWith(RobolectricTestRunner::class)
class CartValidatorTest {

    @Test
    fun aNameAsLongAsTheMinimumIsAccepted() {
        // A gift recipient's first name must be at least 3 characters; "Ann" has exactly 3.
        val firstName = TextFieldViewModel(value = "Ann")
        val recipient = FormDataRecipient(mutableMapOf("firstName" to Pair(firstName, Validation2(minLengthCheck = MinLengthCheck(3, "Too short")))))
        val cart = listOf(SelectedChoiceBenefit(formData = ChoiceBenefitFormData(recipients = listOf(recipient))))

        assertFalse(CartValidator().hasRequiredFieldErrors(cart))
        assertEquals(ControlState.NORMAL, firstName.controlState.value)
    }
}
