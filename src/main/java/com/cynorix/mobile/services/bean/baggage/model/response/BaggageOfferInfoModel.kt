package com.cynorix.mobile.services.bean.baggage.model.response

import android.content.Context
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.baggage.BaggageInfo
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding
import com.cynorix.mobile.android.checkin.BagOfferHelper
import com.cynorix.mobile.services.bean.itineraries.Passenger
import formatting.CurrencyFormatter
import sharedresources.StringIds

private const val VALUE_ZERO = 0

/**
 * Computes bag-selection prices and labels for the given passengers from one bag offer response,
 * which is looked up per passenger through getPassengerOffer. changeBagCountForPassenger writes
 * the chosen price onto the Passenger, and bagsGrandTotalText then sums those stored prices.
 */
class BaggageOfferInfoModel(private val passengersList: List<Passenger>,
                            private val bagOfferInfo: RetrieveBagOfferInfo?,
                            private val showMilesOfferInfo: Boolean) : BaggageInfo {

    /**
     * Only bagsGrandTotalText assigns this, so bagsGrandTotal() and buttonNextActionText reflect
     * its last call and see 0.0 before any call.
     */
    private var bagsGrandTotal: Double = 0.0

    /**
     * checkInFreeBagsCountForPassenger replaces this with the context it is given, and later calls
     * use that context.
     */
    private var appContext: Context = DeltaApplication.getAppContext()

    private fun getBaggageOfferForPassenger(passenger: Passenger): BagPassengerResponse? {
        val passengerNumber = passenger.passengerNumber
        return getPassengerOffer(passengerNumber)
    }

    /**
     * Defaults to the usd string resource; when several EXCESS offers exist, the last one's
     * currency wins.
     */
    private fun getCurrency(passenger: Passenger): String {
        var currency = appContext.getString(StringResources.usd)
        getBaggageOfferForPassenger(passenger)?.let { bagOffers ->
            bagOffers.offers.forEach {
                if (it.bagType.equals("EXCESS", true)) currency = it.currency }
        }
        return currency
    }

    /**
     * The miles part is appended only when the constructor's showMilesOfferInfo is true, for
     * example a price followed by a miles_price_format suffix.
     */
    private fun getFormattedPrice(currencyString: String, grandTotal: Double, grandMilesTotal:Double): String {
        val price = StringBuilder().apply {
            append(appContext.getString(StringResources.price_format,
                CurrencyFormatter.formatCurrency(currencyString, grandTotal)))
            if (showMilesOfferInfo) {
                append(appContext.getString(StringResources.miles_price_format,
                    CurrencyFormatter.formatMiles(grandMilesTotal)))
            }
        }.toString()
        return price
    }

    /**
     * Matches bagType against FREE ignoring case, so two FREE offers and one EXCESS offer give 2.
     */
    private fun getFreeBagsCount(bagOffers: List<BagOfferResponse>) =
        bagOffers.count { it.bagType.equals("FREE", true) }

    // The last matching passenger entry is used.
    private fun getPassengerOffer(passengerNumber: String) =
        bagOfferInfo?.passengers?.lastOrNull { passengerNumber.equals(BagOfferHelper.passengerKey(it), true) }

    private fun hasSpecialOrMilitaryBags(passenger: Passenger) = passenger.isHasMilitaryBags || passenger.isSpecialItem

    /**
     * Returns true for an empty list; otherwise any passenger with neither the military nor the
     * special flag makes it false.
     */
    private fun isPassengerBagsSpecialOrMilitary(): Boolean {
        var isPassengerSpecialOrMilitary = true
        if (passengersList.isNotEmpty()) {
            passengersList.forEach {
                if (!hasSpecialOrMilitaryBags(it)) {
                    isPassengerSpecialOrMilitary = false
                    return@forEach
                }
            }
        }
        return isPassengerSpecialOrMilitary
    }

    /**
     * Returns the number of offers, or VALUE_ZERO when no entry matches the passenger or it has no
     * offers.
     */
    override fun bagDetailsVisibilityForPassenger(passenger: Passenger): Int =
        getBaggageOfferForPassenger(passenger)?.getOffers()?.size ?: VALUE_ZERO

    override fun bagsGrandTotal(): Double = bagsGrandTotal

    /**
     * Sums the baggagePrice values stored by changeBagCountForPassenger; for example, stored
     * prices of 30.0 and 0.0 give 30.0. The currency comes from the first passenger, and a
     * passenger with both the special and military flags is left out of the sums.
     */
    override fun bagsGrandTotalText(showMilesOfferInfo: Boolean): String {
        var milesTotal = 0.0
        var total = 0.0
        val price: String

        // When every passenger has special or military bags, the bag-drop label is shown and the
        // stored total is reset to 0.0.
        if (isPassengerBagsSpecialOrMilitary()) {
            price = appContext.getString(StringResources.bag_drop_title_case)
        } else {
            var currency = ""
            passengersList.forEach {
                if (currency.isEmpty()) currency = this.getCurrency(it)
                if (!(it.isSpecialItem && it.isHasMilitaryBags)) {
                    total += it.baggagePrice
                    if (showMilesOfferInfo) {
                        milesTotal += it.baggagePriceInMiles
                    }
                }
            }
            price = getFormattedPrice(currency, total, milesTotal)
        }
        bagsGrandTotal = total
        return price
    }

    /**
     * One less than the offer count, so 4 offers allow at most 3 bags; no offers gives 0.
     */
    override fun bagsMaxLimitForPassenger(passenger: Passenger) =
        getBaggageOfferForPassenger(passenger)?.getOffers()?.run { if (size > 0) size - 1 else 0 } ?: 0

    /**
     * Chooses purchase text only when the last computed grand total is positive.
     */
    override fun buttonNextActionText(): String = if (isPassengerBagsSpecialOrMilitary()) {
        appContext.getString(StringIds.continue_text)
    } else {
        if (bagsGrandTotal > 0.0) {
            appContext.getString(StringResources.purchase_text)
        } else {
            appContext.getString(StringIds.continue_text)
        }
    }

    /**
     * Prices one passenger's selection and stores the result on that passenger, even when the
     * bag-drop label is returned instead of a price.
     */
    override fun changeBagCountForPassenger(passenger: Passenger,
                                            bagCount: Int,
                                            pendingAndCheckedInBagsCount: Int): String {
        val price: String
        var total = 0.0
        var milesTotal = 0.0
        if (hasSpecialOrMilitaryBags(passenger)) {
            price = appContext.getString(StringResources.bag_drop_title_case)
        } else {
            // Offers are matched by comparing their bagCount string with the requested count, so a
            // count of 2 needs an offer whose bagCount is "2"; with no match, the total stays 0.0.
            getBaggageOfferForPassenger(passenger)?.getOffers()?.firstOrNull {
                it.bagCount.equals(bagCount.toString())
            }?.let {
                // An offer whose bagType is "0" is priced at zero; otherwise the amount is rounded
                // to the offer's decimal precision.
                total = if (!"0".equals(it.bagType, true)) {
                    if (showMilesOfferInfo) {
                        milesTotal = it.miles.toDouble()
                    }
                    MoneyRounding.applyPrecision(it.amount, it.decimalPrecisionCount)
                } else 0.0
            }
            price = getFormattedPrice(getCurrency(passenger), total, milesTotal)
        }
        // These fields feed bagsGrandTotalText, and hasBagsToPurchase is true only when the stored
        // total is positive.
        passenger.apply {
            baggagePrice = total
            baggagePriceInMiles = milesTotal
            currentBagCounter = bagCount
            hasBagsToPurchase = total > 0.0
            isCheckingBags = bagCount > 0
            setPendingAndCheckedInBagCount(pendingAndCheckedInBagsCount)
        }
        return price
    }

    override fun checkInFreeBagsCountForPassenger(passenger: Passenger, context: Context): String {
        if (context != null) this.appContext = context
        var text = ""
        getBaggageOfferForPassenger(passenger)?.let {
            val freeBagsCount = getFreeBagsCount(it.offers)
            // One free bag uses the singular label and more than one uses the plural; with none,
            // the method returns an empty string.
            if (freeBagsCount > 0) {
                val bagsLabelForUiText = if (freeBagsCount == 1) appContext.getString(StringResources.bag_free_title_case) else appContext.getString(
                    StringResources.bags_free_title_case)
                val freeBagsText: String =
                    appContext.getString(StringResources.free_bags_count_format, freeBagsCount, bagsLabelForUiText)
                text = freeBagsText
            }
        }
        return text
    }

    override fun checkedInBagsCountForPassenger(passenger: Passenger): Int {
        getBaggageOfferForPassenger(passenger)?.getBaggageStatus()?.getNumberOfBagsChecked()
            ?.let {
            return it.toInt()
        }
        return 0
    }

    override fun militaryLinkVisibility(): Boolean {
        // True when some passenger with offers has an excess-bag count of exactly the string "0".
        var canAddBags = false
        passengersList.forEach {
            val offer = getBaggageOfferForPassenger(it)
            // The check is not short-circuited, so any single qualifying passenger makes the
            // result true.
            if (offer != null && offer.offers.isNotEmpty() && offer.baggageStatus.numberOfExcessBags.equals("0")) canAddBags = true
        }
        return canAddBags
    }

    override fun passengerList(): ArrayList<Passenger> {
        // The list is cast, not copied, so callers get the same instance this model reads.
        return passengersList as ArrayList<Passenger>
    }

    override fun pendingBagsCountForPassenger(passenger: Passenger): Int {
        getBaggageOfferForPassenger(passenger)?.getBaggageStatus()?.getNumberOfPendingBags()?.let {
            return it.toInt()
        }
        return 0
    }

    /**
     * Returns false when there is no matching offer or no baggage status.
     */
    override fun previousSpecialItemStateForPassenger(passenger: Passenger) =
        getBaggageOfferForPassenger(passenger)?.getBaggageStatus()?.hasPreviousSpecialItemStatus()
            ?: false

    companion object {
        private const val INITIAL = 1
    }
}
