package com.cynorix.mobile.android.booking.tracking

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import java.util.Locale

/**
 * Sends the flight change purchase confirmation events: one action per way the change was settled
 * (money or miles collected, refunded to eCredit or to the card, even exchange), with the amounts,
 * the card type and the currency code. The event and key names are this file's own: no other file
 * names them (guess, review).
 */
class ConfirmationOmniture(
    val tracker: TrackingContext,
    private val bookingFlow: BookingFlow,
    private val channelName: String,
) {

    fun trackStandByRequestSubmitted() = track(STANDBY_REQUEST_SUBMITTED)

    fun trackAmexTakeOffDiscount(milesCount: String) =
        track(AMEX_TAKE_OFF_DISCOUNT, MILES_KEY to milesCount)

    fun trackRevenueRefundToeCredit(amount: String, cardTypeName: String?, code: String) =
        track(REVENUE_REFUND_TO_ECREDIT, cardTypeName, code, AMOUNT_KEY to amount)

    fun trackRevenueRefundToOriginalFormOfPayment(amount: String, cardTypeName: String?, code: String) =
        track(REVENUE_REFUND_TO_ORIGINAL_FOP, cardTypeName, code, AMOUNT_KEY to amount)

    fun trackRevenueCollectedAmountPaid(amount: String, cardTypeName: String?, code: String) =
        track(REVENUE_COLLECTED, cardTypeName, code, AMOUNT_KEY to amount)

    fun trackRevenueEvenExchange(cardTypeName: String?, code: String) =
        track(REVENUE_EVEN_EXCHANGE, cardTypeName, code)

    fun trackAwardRefundOfBothMilesAndMoney(amount: String, miles: String, cardTypeName: String?, code: String) =
        track(AWARD_REFUND_MILES_AND_MONEY, cardTypeName, code, AMOUNT_KEY to amount, MILES_KEY to miles)

    fun trackAwardRefundOfMoneyAndNoMilesRefunded(amount: String, cardTypeName: String?, code: String) =
        track(AWARD_REFUND_MONEY, cardTypeName, code, AMOUNT_KEY to amount)

    fun trackAwardRefundedMilesAndNoMoneyRefunded(miles: String, cardTypeName: String?, code: String) =
        track(AWARD_REFUND_MILES, cardTypeName, code, MILES_KEY to miles)

    fun trackAwardCollectedMilesAndMoneyRefunded(amount: String, miles: String, cardTypeName: String?, code: String) =
        track(AWARD_COLLECTED_MILES_REFUNDED_MONEY, cardTypeName, code, AMOUNT_KEY to amount, MILES_KEY to miles)

    fun trackAwardCollectedMoneyAndMilesRefunded(amount: String, miles: String, cardTypeName: String?, code: String) =
        track(AWARD_COLLECTED_MONEY_REFUNDED_MILES, cardTypeName, code, AMOUNT_KEY to amount, MILES_KEY to miles)

    fun trackAwardCollectedWithPaymentOfMilesAndMoney(amount: String, miles: String, cardTypeName: String?, code: String) =
        track(AWARD_COLLECTED_MILES_AND_MONEY, cardTypeName, code, AMOUNT_KEY to amount, MILES_KEY to miles)

    fun trackAwardEvenExchange(cardTypeName: String?, code: String) =
        track(AWARD_EVEN_EXCHANGE, cardTypeName, code)

    fun trackAwardCollectedMilesAndNoPayment(miles: String, cardTypeName: String?, code: String) =
        track(AWARD_COLLECTED_MILES, cardTypeName, code, MILES_KEY to miles)

    fun trackAwardCollectedMoneyAndNoMilesCollected(amount: String, cardTypeName: String?, code: String) =
        track(AWARD_COLLECTED_MONEY, cardTypeName, code, AMOUNT_KEY to amount)

    private fun track(action: String, vararg values: Pair<String, String>) =
        track(action, null, null, *values)

    /**
     * The card type goes lowercased as "cc:visa", like the checkout's purchase tap; a missing card
     * type or currency code leaves its key out.
     */
    private fun track(action: String, cardTypeName: String?, code: String?, vararg values: Pair<String, String>) {
        val channelData = mutableMapOf(
            CUSTOM_LINK_LINK_NAME_KEY to "$REISSUE_PURCHASE_CONFIRMATION:$action",
            FLOW_KEY to bookingFlow.name.lowercase(Locale.US),
        )
        cardTypeName?.takeIf { it.isNotEmpty() }?.let { channelData[FOP_TYPE_KEY] = "cc:${it.lowercase(Locale.US)}" }
        code?.takeIf { it.isNotEmpty() }?.let { channelData[CURRENCY_KEY] = it }
        channelData.putAll(values)
        tracker.setChannel(channelName, channelData)
        tracker.doTrackAction("$REISSUE_PURCHASE_CONFIRMATION:$action", channelData)
    }

    companion object {
        const val REISSUE_PURCHASE_CONFIRMATION = "reissue purchase confirmation"
        private const val CUSTOM_LINK_LINK_NAME_KEY = "customlink.linkname"
        private const val FLOW_KEY = "reissue.flow"
        private const val FOP_TYPE_KEY = "paymentinfo.foptype"
        private const val CURRENCY_KEY = "reissue.currencycode"
        private const val AMOUNT_KEY = "reissue.amount"
        private const val MILES_KEY = "reissue.miles"
        private const val STANDBY_REQUEST_SUBMITTED = "standby request submitted"
        private const val AMEX_TAKE_OFF_DISCOUNT = "amex take off discount"
        private const val REVENUE_REFUND_TO_ECREDIT = "revenue refund to ecredit"
        private const val REVENUE_REFUND_TO_ORIGINAL_FOP = "revenue refund to original form of payment"
        private const val REVENUE_COLLECTED = "revenue collected"
        private const val REVENUE_EVEN_EXCHANGE = "revenue even exchange"
        private const val AWARD_REFUND_MILES_AND_MONEY = "award refund miles and money"
        private const val AWARD_REFUND_MONEY = "award refund money"
        private const val AWARD_REFUND_MILES = "award refund miles"
        private const val AWARD_COLLECTED_MILES_REFUNDED_MONEY = "award collected miles refunded money"
        private const val AWARD_COLLECTED_MONEY_REFUNDED_MILES = "award collected money refunded miles"
        private const val AWARD_COLLECTED_MILES_AND_MONEY = "award collected miles and money"
        private const val AWARD_EVEN_EXCHANGE = "award even exchange"
        private const val AWARD_COLLECTED_MILES = "award collected miles"
        private const val AWARD_COLLECTED_MONEY = "award collected money"
    }
}
