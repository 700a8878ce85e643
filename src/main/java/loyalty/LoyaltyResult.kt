package loyalty

import com.cynorix.form.builder.model.EnrollmentResponse
import com.cynorix.form.builder.model.LoyaltyError

/** Outcome of a SkyMiles enrollment sent from the form wizard. */
sealed class LoyaltyResult {
    data class Success(val data: EnrollmentResponse?) : LoyaltyResult()
    data class Failure(val error: LoyaltyError?) : LoyaltyResult()
}
