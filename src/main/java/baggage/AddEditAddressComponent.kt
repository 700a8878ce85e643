package baggage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.checkin.viewmodel.CheckInTrackingViewModel

/**
 * Factory of the check-in tracking view model, which reports its steps through the given analytics.
 * modelClass is ignored, as in the other factories of the bag and check-in screens.
 */
class AddEditAddressComponent(
    private val analyticsFacade: AnalyticsFacade?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CheckInTrackingViewModel(analyticsFacade) as T
}
