/*
 * Recommendation states are loading, success with a list of Recommendation, or error.
 */
package chat.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.response.Recommendation

sealed class RecommendationsResult {
    object RecommendationsLoading : RecommendationsResult()
    data class Success(val text: List<Recommendation>) : RecommendationsResult()
    /**
     * The error defaults to null, so Error() can be built without a NetworkError.
     */
    data class Error(val error: NetworkError? = null) : RecommendationsResult()
}
