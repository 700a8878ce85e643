/*
 * Runs a startup routine each time the observed lifecycle owner reaches the started state. Each
 * onStart logs, refreshes the session, and starts an info fetch whose callback hands off to a
 * companion helper that calls PingOne.getInfo. It then checks TOTP: if the shared state's TOTP
 * flag is off and the stored secret fails validation, it initializes TOTP.
 */
package com.teltatec.pingidsdkv2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.teltatec.pingonemfa.PageViewScaffoldState
import com.teltatec.pingonemfa.SecretUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PingOneLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {

    private val logger: Logger = LoggerFactory.getLogger(this::class.java)

    init {
        logger.info("flow=[ROOT] message=\"lifecycle observer registered\"")
        logger.info("PingOne Version 1.10.1(9228)")
    }
    override fun onStart(owner: LifecycleOwner) {
        logger.info("flow=[ROOT] message=\"lifecycle observer triggered\"")
        // Refresh the session
        PingOneSessionManager().refresh(context, false)
        // Fetch the latest PingOne info
        PingOneSessionManager.fetchInfo(context) { e->
            fetchPingOneInfo(context, e)
        }

        // Set up TOTP when it is off and no valid secret is stored
        if (!PageViewScaffoldState.getInstance().isTotpOn) {
            // The secret comes from the private "pingidsdkv2.prefs" file under "totp_secret", and
            // a missing entry reaches isValid as null.
            if (!SecretUtils.isValid(context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE).getString("totp_secret", null))) {
                PingOneSessionManager.initTotp(context)
            }
        }
    }

    companion object {
        /**
         * Invoked from inside the fetchInfo callback, and its getInfo callback ignores both of its
         * results.
         */
        private fun fetchPingOneInfo(context: Context, e: PingOneSDKError?) {
            PingOne.getInfo(context) { _, _ ->
            }
        }
    }
}
