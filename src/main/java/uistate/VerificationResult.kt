package uistate

import com.cynorix.form.builder.model.LoyaltyError
import com.cynorix.form.builder.model.LoyaltyResponse

/** Outcome of checking whether a user name is already taken: one answer per reference sent. */
sealed class VerificationResult {
    data class Success(val data: List<LoyaltyResponse>?) : VerificationResult()
    data class Error(val error: LoyaltyError?) : VerificationResult()
}
