package baggage2

import baggage2.SelectionValidator.RowSelection
import baggage2.SelectionValidator.ValidationResult
import com.cynorix.mobile.android.core.domain.formwizard.response.RowSectionValidationRule
import com.cynorix.mobile.android.core.domain.formwizard.response.SelectionCheckInCollectionView
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bag report wizard's rules for the bags picked: row bounds first, then passengers counted once each. */
class SelectionValidatorTest {

    private val validations = Validations(
        SelectionCheckInCollectionView(
            RowSectionValidationRule(1, "pick a bag"),
            RowSectionValidationRule(3, "too many bags"),
            RowSectionValidationRule(1, "one passenger only")
        )
    )

    private fun bags(vararg passengers: String) = passengers.map { RowSelection(fullName = it) }

    @Test
    fun firstFailingRuleGivesTheMessage() {
        assertEquals(ValidationResult.ValidationFailure("pick a bag"), SelectionValidator.validate(bags(), validations))
        assertEquals(ValidationResult.ValidationFailure("too many bags"), SelectionValidator.validate(bags("A", "A", "A", "A"), validations))
        assertEquals(ValidationResult.ValidationFailure("one passenger only"), SelectionValidator.validate(bags("A", "B"), validations))
    }

    @Test
    fun boundsAreInclusiveAndPassengersCountOnce() {
        assertEquals(ValidationResult.Success, SelectionValidator.validate(bags("A", "A", "A"), validations))
    }
}
