package bags

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * The bags bought during check-in, as the bags purchase confirmation shows them: the booking, its
 * route and flights, and one line per passenger who bought bags. The passengers are filled in by
 * BagsPurchaseConfirmationViewModelFactory.load.
 */
class BagsPurchaseConfirmationViewModel(
    val confirmationNumber: String,
    val origin: String,
    val destination: String,
    val flightNumbers: List<String>,
) {

    /** One passenger's purchase: the number of bags and what they cost. */
    data class PurchasedBags(
        val firstName: String,
        val lastName: String,
        val numberOfBags: String,
        val price: String,
    )

    private val purchasedBagsState = mutableStateOf<List<PurchasedBags>>(emptyList())
    val purchasedBags: State<List<PurchasedBags>> = purchasedBagsState

    internal fun showPurchasedBags(purchasedBags: List<PurchasedBags>) {
        purchasedBagsState.value = purchasedBags
    }
}
