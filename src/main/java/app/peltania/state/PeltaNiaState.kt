/*
 * Models a PeltaNia load as loading, as failed with an optional cause and message, or as succeeded
 * with the list.
 */
package app.peltania.state

import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia

sealed class PeltaNiaState {
    object Loading : PeltaNiaState()
    data class Error(val error: Any? = null, val message: String = "") : PeltaNiaState()
    data class Success(val response: List<PeltaNia>) : PeltaNiaState()
}
