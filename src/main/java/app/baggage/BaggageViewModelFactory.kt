/*
 * Builds a BaggageSelectionViewModel for ViewModelProvider from the baggage data, confirmation
 * number, optional selection callbacks and miles-offer flag captured at construction.
 */
package app.baggage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.baggage.BaggageInfo
import com.cynorix.mobile.android.baggage.SelectBaggageCallbacks
import com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel

class BaggageViewModelFactory(
    private val baggageDataProvider: BaggageInfo,
    private val confirmationNumber: String,
    private val baggageSelectionHandler: SelectBaggageCallbacks?,
    private val showMilesOfferInfo: Boolean
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: each call returns a new BaggageSelectionViewModel under an
     * unchecked cast to T, so this factory is only meant for that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BaggageSelectionViewModel(
            baggageDataProvider,
            confirmationNumber,
            baggageSelectionHandler,
            showMilesOfferInfo
        ) as T
    }
}
