/*
 * A screen is idle, loading, showing an activity header list, or failed with a possibly null
 * network error.
 */
package viewstate

import app.miles.ActivityHeaderList
import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class ScreenState {
    object Idle : ScreenState()
    data class Loading(val isLoading: Boolean) : ScreenState()
    data class Success(val activityViewHeaderList: ActivityHeaderList) : ScreenState()
    data class Error(val error: NetworkError?) : ScreenState()
}
