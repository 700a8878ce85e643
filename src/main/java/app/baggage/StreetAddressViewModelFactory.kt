package app.baggage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.checkin.USAddressStates
import com.cynorix.mobile.android.checkin.viewmodel.USStreetAddressViewModel

/**
 * Builds the US street address model from the address kept over a configuration change (null on
 * a first launch, which starts empty).
 */
class StreetAddressViewModelFactory(
    private val cachedAddress: USAddressStates?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        USStreetAddressViewModel(cachedAddress) as T
}
