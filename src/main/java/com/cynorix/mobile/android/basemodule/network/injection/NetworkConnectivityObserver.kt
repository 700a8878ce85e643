package com.cynorix.mobile.android.basemodule.network.injection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * java doesn't understand Flow kotlin so converting to callbacks.
 */
fun ComponentActivity.observeNetworkStatus(callbackToJava: (ConnectivityObserver.Status) -> Unit): Job {
    // lifecycleScope is cancelled when the activity is destroyed, which stops collection. The
    // returned Job lets Java callers stop it earlier.
    return lifecycleScope.launch {
        NetworkConnectivityObserver.statusFlow().collect {
            callbackToJava(it)
        }
    }
}

/**
 * Follows the device's default network and tells whether it is online, as a StateFlow of
 * ConnectivityObserver.Status; forced offline mode overrides what the network says.
 */
class NetworkConnectivityObserver private constructor() {
    companion object {
        @JvmField
        val INSTANCE = this

        val instance: Companion get() = this

        private val status = MutableStateFlow(ConnectivityObserver.Status.Available)
        private var connectivityManager: ConnectivityManager? = null
        @Volatile
        private var networkAvailable = true
        @Volatile
        private var forcedOffline = false

        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkAvailable = true
                publish()
            }

            override fun onLost(network: Network) {
                networkAvailable = false
                publish()
            }
        }

        @Synchronized
        private fun publish() {
            status.value = when {
                forcedOffline -> ConnectivityObserver.Status.ForcedOffline
                networkAvailable -> ConnectivityObserver.Status.Available
                else -> ConnectivityObserver.Status.UnAvailable
            }
        }

        /** Starts following the default network of the device. */
        fun register(context: Context) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            connectivityManager = manager
            networkAvailable = manager.activeNetwork != null
            publish()
            runCatching { manager.registerDefaultNetworkCallback(callback) }
        }

        fun unregister(context: Context) {
            runCatching { connectivityManager?.unregisterNetworkCallback(callback) }
            connectivityManager = null
        }

        fun statusFlow(): StateFlow<ConnectivityObserver.Status> = status

        fun status(): StateFlow<ConnectivityObserver.Status> = status

        fun observe(): StateFlow<ConnectivityObserver.Status> = status

        fun observeStatus(): StateFlow<ConnectivityObserver.Status> = status

        fun isConnected(): Boolean = status.value == ConnectivityObserver.Status.Available

        fun isConnectedToWifi(): Boolean {
            val manager = connectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        /** Requests don't go out while offline. */
        fun isMandatoryBypassEnabled(): Boolean = false

        /** Requests that carry the one-click-bypass header go out even while offline. */
        fun isDuplicateBypassEnabled(): Boolean = true

        /** Forced offline mode reports ForcedOffline whatever the network does, until turned off. */
        fun setForcedOfflineMode(enabled: Boolean) {
            forcedOffline = enabled
            publish()
        }
    }
}
