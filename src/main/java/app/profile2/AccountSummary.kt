/*
 * Declares read-only first name, smBalance and eligibility values plus a refresh call.
 */
package app.profile2

interface AccountSummary {
    val firstName: String?
    val smBalance: String?
    val isEligible: Boolean

    fun refresh()
}
