/*
 * Load outcome for news-and-offers contact reasons: empty, a list, or a network error that may be
 * null.
 */
package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.profile.ReasonForContact

sealed class NewsAndOffersState {
    object Empty : NewsAndOffersState()
    /**
     * The list is nullable, so this case can hold null while still being distinct from Empty.
     */
    data class NewsAndSpecialOffersList(val profileNewsAndSpecialOffersList: List<ReasonForContact>?) : NewsAndOffersState()
    data class Error(val error: NetworkError?) : NewsAndOffersState()
}
