package peltania.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import java.util.Date

/**
 * Loading, error and success states of the Sky Club summary.
 */
open class PeltaNiaState {
    /**
     * isLoading is private; callers can only compare Loading instances by equality.
     */
    data class Loading(private val isLoading: Boolean) : PeltaNiaState()

    data class Error(val error: NetworkError?) : PeltaNiaState()

    data class Success(val response: List<PeltaNia>, val lastUpdatedDate: Date?) : PeltaNiaState()
}
