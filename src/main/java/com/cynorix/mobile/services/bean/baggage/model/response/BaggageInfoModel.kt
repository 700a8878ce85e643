/*
 * Answers baggage queries for the selected passengers by matching each passenger's number against
 * a list of baggage responses. Every per-passenger query goes through one lookup, and that lookup
 * also raises a shared flag that is never lowered. Changing a bag count writes the price, count
 * and flags onto the Passenger. The grand-total text later reads those counts back and caches the
 * sum. The bagsGrandTotal and next-button answers read that cache, so the total text must be built
 * first for them to be current.
 */
package com.cynorix.mobile.services.bean.baggage.model.response

import android.content.Context
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.BaggageInfo
import com.cynorix.mobile.services.bean.checkin.CheckinBaggage
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import formatting.CurrencyFormatter
import resources.StringIds

class BaggageInfoModel(
    private val selectedPassengersList : List<Passenger>,
    private val retrieveBaggageInfoList : List<RetrieveBaggageInfoResponse>
) : BaggageInfo {

    /**
     * Holds the cached sum that bagsGrandTotalText writes. It stays 0.0 until that method has run.
     */
    private var bagsGrandTotal : Double = 0.00
    /**
     * Set to true by the lookup and never reset, so once any matched passenger qualifies it stays
     * true for the life of this object.
     */
    private var isHasPassengersThatCanAddBags : Boolean = false
    /**
     * Every display string comes from this Context. checkInFreeBagsCountForPassenger swaps in the
     * Context it is given.
     */
    private var appContext : Context = DeltaApplication.getAppContext()

    /**
     * Scans the whole list without stopping, so when several usable responses carry the same
     * number the last one wins. Returns null when none match. As a side effect it raises the
     * can-add-bags flag when the match reports zero excess bags.
     */
    private fun getBaggageInfoObjectForPassenger(passenger : Passenger): RetrieveBaggageInfoResponse?{
        val passengerNumber = passenger.passengerNumber
        var baggageInfoResponse : RetrieveBaggageInfoResponse? = null
        retrieveBaggageInfoList.forEach { retrieveBaggageInfoResponse ->
            if(hasCheckInBaggage(retrieveBaggageInfoResponse)){
                if (passengerNumber == retrieveBaggageInfoResponse.passengerNumber){
                        if(retrieveBaggageInfoResponse.baggageStatus != null &&
                        retrieveBaggageInfoResponse.baggageStatus.numberExcessBags == 0){
                        isHasPassengersThatCanAddBags = true
                    }
                    baggageInfoResponse = retrieveBaggageInfoResponse
                }
            }
        }
        return baggageInfoResponse
    }

    /**
     * Counts FREE entries in any letter case, so the types FREE, PAID and free give a count of 2.
     */
    private fun getFreeBagsCount(checkInBags : List<CheckinBaggage>): Int{
        var freeBagsCount = 0
        for(checkinBagInfo in checkInBags){
            if (checkinBagInfo.type.equals("FREE", true)) {
                freeBagsCount++
            }
        }
        return freeBagsCount
    }

    /**
     * Special-item and military passengers cost 0.0. For other passengers, each entry's total is
     * parsed, a null or empty total counts as 0.0, and the first numberBagsSelected prices are
     * summed. For example, totals of 35.00, 45.00 and empty give 80.0 for two bags and also 80.0
     * for three.
     */
    private fun getTotalBaggagePrice(bagInfoResponse : RetrieveBaggageInfoResponse?, numberBagsSelected : Int, passenger: Passenger): Double {
        var totalBagPrice = 0.0
        if (!(passenger.isSpecialItem) && !(passenger.isHasMilitaryBags)) {
            val checkinBaggages = bagInfoResponse?.checkinBaggages ?: listOf()
            totalBagPrice = checkinBaggages.map { baggage ->
                baggage.baggagePrice?.total?.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0
            }.take(numberBagsSelected).sum()
        }
        return totalBagPrice
    }

    /**
     * The lookup skips any response that is null or has an empty passenger number.
     */
    private fun hasCheckInBaggage(retrieveBaggageInfoResponse: RetrieveBaggageInfoResponse?) : Boolean{
        if (retrieveBaggageInfoResponse != null) {
            if ((retrieveBaggageInfoResponse.passengerNumber.isNotEmpty())) {
                return true
            }
        }
        return  false
    }

    /**
     * True only when every selected passenger is a special-item or military passenger. An empty
     * list also gives true.
     */
    private fun isPassengerBagsSpecialOrMilitary() : Boolean{
        selectedPassengersList.forEach{ passenger ->
            if(!(passenger.isSpecialItem || passenger.isHasMilitaryBags)){
                return false
            }
        }
        return true
    }

    /**
     * Stores the price, count and flags on the passenger so that bagsGrandTotalText can sum them
     * later. It then returns the bag-drop label for special or military passengers, otherwise the
     * price formatted in the first entry's currency, or bare text such as 80.0 when there is no
     * currency.
     */
    private fun updateBagTotal(bagCount : Int, bagInfoResponse : RetrieveBaggageInfoResponse?, passenger : Passenger, pendingAndCheckedInBagsCount : Int) : String{
        val totalBaggagePrice = getTotalBaggagePrice(bagInfoResponse, bagCount, passenger)
        val currency = bagInfoResponse?.checkinBaggages?.firstOrNull()?.baggagePrice?.currency ?: ""
        passenger.baggagePrice = totalBaggagePrice
        passenger.currentBagCounter = bagCount
        passenger.setHasBagsToPurchase(totalBaggagePrice > 0)
        passenger.setCheckingBags(bagCount > 0)
        passenger.setPendingAndCheckedInBagCount(pendingAndCheckedInBagsCount)

        return if(passenger.isSpecialItem || passenger.isHasMilitaryBags){
            appContext.getString(ResourceIds3.bag_drop_title_case)
        }else{
            if (currency.isNotEmpty()) {
                CurrencyFormatter.format(currency, totalBaggagePrice)
            } else {
                totalBaggagePrice.toString()
            }
        }
    }

    override fun bagDetailsVisibilityForPassenger(passenger: Passenger): Int {
        return getBaggageInfoObjectForPassenger(passenger)?.baggageStatus?.numberExcessBags?: 0
    }

    override fun bagsGrandTotal(): Double {
        return bagsGrandTotal
    }

    /**
     * Each passenger's currentBagCounter is reused, so the totals follow the counts last set
     * through changeBagCountForPassenger. The local sum shadows the field and is copied into it
     * before the text is built.
     */
    override fun bagsGrandTotalText(showMilesOfferInfo: Boolean): String {
        var bagsGrandTotal = 0.00
        var grandTotalCurrency = ""
        selectedPassengersList.forEach { passenger ->
            if(!(passenger.isSpecialItem && passenger.isHasMilitaryBags)){
                val bagInfoResponse = getBaggageInfoObjectForPassenger(passenger)
                val bagCount = passenger.currentBagCounter
                // Keeps the previous passenger's currency when this one has no baggage list
                val checkinBaggages = bagInfoResponse?.checkinBaggages
                if (checkinBaggages != null) {
                    grandTotalCurrency = checkinBaggages.firstOrNull()?.baggagePrice?.currency ?: ""
                }
                val totalAmount = getTotalBaggagePrice(bagInfoResponse, bagCount, passenger)
                passenger.baggagePrice = totalAmount
                bagsGrandTotal += totalAmount
            }
        }
        this.bagsGrandTotal = bagsGrandTotal

        // With a known currency, the formatted total is followed by the miles-offer text when that
        // is requested. Without a currency, only the raw sum is returned and the miles flag has no
        // effect.
        return if(isPassengerBagsSpecialOrMilitary()){
            appContext.getString(ResourceIds3.bag_drop_title_case)
        }else{
            if (grandTotalCurrency.isNotEmpty()) {
                val total = appContext.getString(ResourceIds3.bags_grand_total_text,
                    CurrencyFormatter.format(grandTotalCurrency, bagsGrandTotal)
                )
                val milesOffer = if (showMilesOfferInfo) appContext.getString(ResourceIds3.miles_offer_text,
                    CurrencyFormatter.formatMiles(bagsGrandTotal)) else ""
                return total + milesOffer
            } else {
                bagsGrandTotal.toString()
            }
        }
    }

    override fun bagsMaxLimitForPassenger(passenger: Passenger): Int {
        val bagInfo = getBaggageInfoObjectForPassenger(passenger)
        return getBaggageMaxCount(bagInfo?.checkinBaggages);
    }

    override fun buttonNextActionText(): String {
        return if(isPassengerBagsSpecialOrMilitary()){
            appContext.getString(StringIds.continue_text)
        }else{
            // Says purchase only after bagsGrandTotalText has cached a positive sum.
            if(bagsGrandTotal > 0.0){
                appContext.getString(ResourceIds3.purchase_text)
            }else{
                appContext.getString(StringIds.continue_text)
            }
        }
    }

    override fun changeBagCountForPassenger(
        passenger: Passenger,
        bagCount: Int,
        pendingAndCheckedInBagCount : Int
    ): String {
        val bagInfoResponse = getBaggageInfoObjectForPassenger(passenger)
        return updateBagTotal(bagCount, bagInfoResponse, passenger, pendingAndCheckedInBagCount)
    }

    override fun checkInFreeBagsCountForPassenger(passenger: Passenger, context: Context): String {
        // The given context replaces the stored one, for this string lookup and for every later
        // one.
        if (context != null) {
            appContext = context
        }
        val bagInfoResponse = getBaggageInfoObjectForPassenger(passenger)
        val checkInBagList = bagInfoResponse?.checkinBaggages
        var checkinBagDescriptionText = ""
        if (checkInBagList != null) {
            val freeBagsCount = getFreeBagsCount(checkInBagList)
            // The text is empty when there is no match, no baggage list or no free entries. One
            // free entry uses the singular wording, and 2 free entries give the plural wording
            // with the count 2.
            if (freeBagsCount > 0) {
                val bagWording = if (freeBagsCount == 1) {
                    appContext.getString(ResourceIds3.bag_free_title_case)
                } else {
                    appContext.getString(ResourceIds3.bags_free_title_case)
                }
                checkinBagDescriptionText = appContext.getString(ResourceIds3.free_bags_count_text, freeBagsCount, bagWording)
            }
        }
        return checkinBagDescriptionText
    }

    override fun checkedInBagsCountForPassenger(passenger: Passenger): Int {
        return getBaggageInfoObjectForPassenger(passenger)?.baggageStatus?.numberOfBagsChecked?: 0
    }

    override fun militaryLinkVisibility(): Boolean {
        // Runs the lookup for every passenger only for its effect on the can-add-bags flag. The
        // returned responses are discarded.
        selectedPassengersList.forEach { passenger ->
            getBaggageInfoObjectForPassenger(passenger)
        }
        return isHasPassengersThatCanAddBags
    }

    override fun passengerList(): ArrayList<Passenger> {
        return selectedPassengersList as ArrayList<Passenger>
    }

    override fun pendingBagsCountForPassenger(passenger: Passenger): Int {
        return getBaggageInfoObjectForPassenger(passenger)?.baggageStatus?.numberOfPendingBags?: 0
    }

    override fun previousSpecialItemStateForPassenger(passenger: Passenger): Boolean {
        return getBaggageInfoObjectForPassenger(passenger)?.baggageStatus?.isHasPreviousSpecialItemStatus?: false
    }
}

private const val VALUE_ZERO = 0

/**
 * Returns zero when any entry has the type "NONE", otherwise the number of entries.
 */
internal fun getBaggageMaxCount(checkInBaggage: List<CheckinBaggage>?): Int {
    // A null list gives 0. A list of FREE, PAID, PAID gives 3, but adding any NONE entry makes the
    // result 0.
    val size = checkInBaggage?.size ?: VALUE_ZERO
    return checkInBaggage?.firstOrNull { it.type.equals("NONE", true) }?.let { VALUE_ZERO }
        ?: size
}
