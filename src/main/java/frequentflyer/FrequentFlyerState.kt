/*
 * Models frequent flyer state as a single initial object or an error holding a possibly null error
 * response.
 */
package frequentflyer

import com.cynorix.mobile.android.core.domain.frequentflyer.response.FrequentFlyerErrorResponse

sealed class FrequentFlyerState {
    object InitialState : FrequentFlyerState()
    data class ErrorState(val error: FrequentFlyerErrorResponse?) : FrequentFlyerState()
}
