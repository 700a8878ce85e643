/*
 * Configures the PingOne SDK for the North America region at most once per process. Any
 * configuration error is sent to ErrorLogger under the caller's tag.
 */
package app.auth

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.teltatec.pingidsdkv2.PingOne
import com.teltatec.pingidsdkv2.PingOneGeo
import com.teltatec.pingidsdkv2.PingOneSDKError

object PingOneConfigurator {
    private var configured = false

    fun configure(applicationContext: Context, tag: String) {
        if (configured) return
        PingOne.configure(
            applicationContext,
            PingOneGeo.NORTH_AMERICA,
        ) { pingOneSDKError -> logConfigError(tag, pingOneSDKError) }
        // This flag is set as soon as the call is made, without waiting for the error callback, so
        // later calls return early even if configuration failed.
        configured = true
    }

    private fun logConfigError(
        tag: String,
        pingOneSDKError: PingOneSDKError?,
    ) {
        if (pingOneSDKError != null) {
            ErrorLogger.log(tag, Throwable(pingOneSDKError.message))
        } else {
            ErrorLogger.log(tag, Throwable("PingOne configuration failed"))
        }
    }
}
