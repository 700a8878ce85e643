package com.cynorix.mobile.android.basemodule.network.injection

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * java doesn't understand Flow kotlin so converting to callbacks.
 */
fun ComponentActivity.observeNetworkStatusForJava(callbackToJava: (ConnectivityObserver.Status) -> Unit): Job {
    // lifecycleScope is cancelled when the activity is destroyed, which stops collection. The
    // returned Job lets Java callers stop it earlier.
    return lifecycleScope.launch {
        NetworkConnectivityObserver.statusFlow().collect {
            callbackToJava(it)
        }
    }
}
