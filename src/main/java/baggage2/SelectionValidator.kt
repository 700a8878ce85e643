/*
 * Turns the rows of a form section into RowSelection values and checks a list of selections
 * against rules for the minimum number of rows, the maximum number of rows and the maximum number
 * of sections. validate tries the rules in that fixed order and returns the failure message of the
 * first rule that fails. It returns Success only when all three rules pass.
 */
package baggage2

import com.cynorix.mobile.android.core.domain.formwizard.response.RowSectionValidationRule
import com.cynorix.mobile.android.core.domain.formwizard.response.Section
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations

object SelectionValidator {

    fun toSelections(section: Section): List<RowSelection> {
        // Arguments are positional: the row value becomes bagNumber, the section value becomes
        // fullName and the row key becomes bagId. So every row of one section shares the same
        // fullName.
        return section.rowData.rows.map {
            RowSelection(
                it.value,
                section.value,
                section.additionalRequestData.firstName,
                section.additionalRequestData.lastName,
                it.key
            )
        }
    }

    fun validate(multiChoiceSelections: List<RowSelection>, validations: Validations): ValidationResult {
        val rules = validations.selectionCheckInCollectionView

        // Only the first failing rule is reported. For example, with 3 selections, a minimum of 1
        // and a maximum of 2 rows, the result is the max-rows message even if the sections rule
        // would also fail.
        return when {
            !isAtLeastMinRows(multiChoiceSelections, rules.minNumberOfRows) ->
                ValidationResult.ValidationFailure(rules.minNumberOfRows.failureMessage)
            !isWithinMaxRows(multiChoiceSelections, rules.maxNumberOfRows) ->
                ValidationResult.ValidationFailure(rules.maxNumberOfRows.failureMessage)
            !isWithinMaxSections(multiChoiceSelections, rules.maxNumberOfSections) ->
                ValidationResult.ValidationFailure(rules.maxNumberOfSections.failureMessage)
            else -> ValidationResult.Success
        }
    }

    private fun isAtLeastMinRows(rows: List<RowSelection>, min: RowSectionValidationRule) = rows.size >= min.value

    private fun isWithinMaxRows(rows: List<RowSelection>, max: RowSectionValidationRule) = rows.size <= max.value

    /**
     * Sections are counted as distinct fullName values, and fullName comes from the section value
     * in toSelections.
     */
    private fun isWithinMaxSections(rows: List<RowSelection>, max: RowSectionValidationRule) = rows.countUniqueFullNames() <= max.value

    private fun List<RowSelection>.countUniqueFullNames(): Int {
        val seen = HashSet<String>()
        // HashSet.add returns true only the first time a name is seen, so the filter keeps one
        // entry per name. For example, the names A, A, B give 2.
        val filtered = this.filter {
            seen.add(it.fullName)
        }
        return filtered.size
    }

    sealed interface ValidationResult {
        object Success : ValidationResult
        data class ValidationFailure(val message: String) : ValidationResult
    }

    data class RowSelection(
        val bagNumber: String = "",
        val fullName: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val bagId: String = ""
    )
}
