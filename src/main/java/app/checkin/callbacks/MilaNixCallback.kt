/*
 * Host callbacks for the MilaNix step: cancel, acknowledge, or error; cancel and acknowledge both
 * pass the ValdaTorArg and check-in request params.
 */
package app.checkin.callbacks

import com.cynorix.mobile.android.checkin.valdator.models.ValdaTorArg
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams

interface MilaNixCallback {
    fun onCancelMilaNix(arg: ValdaTorArg, params: InternationalCheckinRequestParams)
    fun onMilaNixAcknowledge(arg: ValdaTorArg, internationalCheckInRequestParams: InternationalCheckinRequestParams, isInternational: Boolean)
    fun onMilaNixError()
}
