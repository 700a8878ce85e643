package uistate

import com.cynorix.form.builder.model.LoyaltyError
import com.cynorix.form.builder.model.SecurityQuestionItem

/** Security questions offered for a new account, or the error that loading them gave. */
sealed class SecurityQuestionsState {
    data class Success(val questions: List<SecurityQuestionItem>?) : SecurityQuestionsState()
    data class Error(val error: LoyaltyError?) : SecurityQuestionsState()
}
