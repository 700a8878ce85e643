package bags

import app.analytics.AnalyticsFacade
import com.cynorix.mobile.services.bean.checkin.CartDTO
import formatting.CurrencyFormatter

/**
 * Builds the bags purchase confirmation's view model from the carts just paid for (read from
 * CartHelper), and on load lists the passengers who bought bags and tracks the confirmation page.
 */
class BagsPurchaseConfirmationViewModelFactory(
    private val carts: List<CartDTO?>?,
    confirmationNumber: String,
    origin: String,
    destination: String,
    flightNumbers: List<String>?,
    private val analyticsFacade: AnalyticsFacade,
) {

    private val viewModel = BagsPurchaseConfirmationViewModel(confirmationNumber, origin, destination, flightNumbers.orEmpty())

    /** Always the same instance, so the screen shows what load() fills in. */
    fun createViewModel(): BagsPurchaseConfirmationViewModel = viewModel

    /**
     * A passenger stands in several carts (one per request), so each is listed once, with the bags
     * of the last cart that holds them, as the purchase summary counts them.
     */
    fun load() {
        val passengers = carts.orEmpty().filterNotNull().flatMap { it.passengers.orEmpty() }
            .filter { it.isHasBagsToPurchase && it.bagInfo != null }
            .associateBy { it.passengerNumber }
            .values
        viewModel.showPurchasedBags(passengers.map { passenger ->
            val bagInfo = passenger.bagInfo
            val price = CurrencyFormatter.format(
                passenger.purchaseCurrency ?: bagInfo.currency,
                passenger.totalCostOfPurchases,
            )
            BagsPurchaseConfirmationViewModel.PurchasedBags(
                passenger.firstName.orEmpty(),
                passenger.lastName.orEmpty(),
                bagInfo.numberOfBagsSelected.orEmpty(),
                price,
            )
        })
        analyticsFacade.trackCheckInPurchaseConfirmation()
    }
}
