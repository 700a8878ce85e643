/*
 * Reports the start and the success of payment card scanning as tracking actions, using helpers
 * inherited from TrackingContext with fixed page, channel and action strings.
 */
package app.payment.tracking

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import java.util.HashMap

class PaymentCardScanTracker(private val context: Context) : TrackingContext(context) {

    private val channelName = "AddorEdit Payments"
    private val pageName = "AddorEdit Payments: payment info"
    private val flagKey = "AddorEdit.paymentinfo"
    private val cardScanStartAction = "AddorEdit Payments: scan credit card start"
    private val cardScanCompleteAction = "AddorEdit Payments: scan credit card success"
    private val flagValue = "1"

    /**
     * Each call builds a fresh map, passes it to setPageName and setChannel, sets flagKey to "1",
     * then hands it to doTrackAction. The completion method differs only in its action string.
     */
    fun trackCardStartCardScan() {
        val contextData: MutableMap<String, String> = HashMap()
        setPageName(pageName, contextData)
        setChannel(channelName, contextData)
        contextData[flagKey] = flagValue
        doTrackAction(cardScanStartAction, contextData)
    }

    fun trackCardCompleteCardScan() {
        val contextData: MutableMap<String, String> = HashMap()
        setPageName(pageName, contextData)
        setChannel(channelName, contextData)
        contextData[flagKey] = flagValue
        doTrackAction(cardScanCompleteAction, contextData)
    }
}
