/*
 * Offers the Wi-Fi networks listed in the SSID repository to the system as network suggestions on
 * Android 11 and later. A caller checks isAutoConfigureAvailable, then calls startConfiguration
 * with an activity result launcher and later passes the result code to onActivityResult. Results
 * reach the listener given to setListener, so it should be set before starting; with none set,
 * they are only logged or dropped. Shared preferences hold a save-button flag and an optional
 * custom SSID and password.
 */
package app.wifisetup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Parcelable
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.wifihelper.model.Ssid
import logging.Logger2
import preferences.SharedPreferenceStore
import ssid.SsidRepository

class WifiSetupHelper(
    private val context: Context,
    private val ssidRepository: SsidRepository,
    private val sharedPreference: SharedPreferenceStore
) {
    private var listener: WifiConfigListener? = null

    /**
     * Read once at construction, so later changes to the repository are not seen here.
     */
    private val ssids = ssidRepository.ssidFromJsonFile.ssids.toList()

    @RequiresApi(VERSION_CODES.R)
    private fun launchAddNetworks(launcher: ActivityResultLauncher<Intent>, ssidList: List<Ssid>) {
        val suggestions = buildSuggestions(ssidList)
        launcher.launch(
            Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
                .putParcelableArrayListExtra(
                    Settings.EXTRA_WIFI_NETWORK_LIST,
                    suggestions as ArrayList<out Parcelable?>
                )
        )
    }

    /**
     * Needs every listed name in the scan; with an empty list this is true.
     */
    private fun allSsidsScanned(scannedWifiSuggestionSet: Set<String>) =
        ssids.all { scannedWifiSuggestionSet.contains(it.ssidName) }

    @RequiresApi(VERSION_CODES.R)
    private fun buildSuggestions(ssidList: List<Ssid>): List<WifiNetworkSuggestion> {
        val suggestions = mutableListOf<WifiNetworkSuggestion>()
        ssidList.forEach {
            // When a custom SSID is stored, it and its stored password replace each entry's own
            // name and password.
            val customSsid = sharedPreference.getString("KEY_WIFI_CONFIG_SSID", "")
            val ssid = if (customSsid == "") it.ssidName else customSsid

            // A stored custom SSID comes with its stored password
            val customPassword =
                if (customSsid == "") it.password else sharedPreference.getString(
                    "KEY_WIFI_CONFIG_PASSWORD",
                    ""
                )
            val builder = WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setPriority(0)
                .setIsInitialAutojoinEnabled(true)

            // A network with no password gets no passphrase.
            if (!customPassword.isNullOrEmpty()) {
                builder.setWpa2Passphrase(customPassword)
            }
            suggestions.add(builder.build())
        }
        return suggestions
    }

    private fun isWifiAvailable(): Boolean {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return false
        return allSsidsScanned(scanSsids(wifiManager))
    }

    @SuppressLint("MissingPermission")
    private fun scanSsids(wifiManager: WifiManager): Set<String> {
        // Without permission or with Wi-Fi off the set is empty, so availability is false unless
        // the SSID list is empty.
        if (hasLocationPermission() && wifiManager.isWifiEnabled) {
            val scanResults = wifiManager.scanResults
            return scanResults.toList().mapTo(HashSet()) {
                it.getScanResultSsid()
            }
        }
        return setOf()
    }

    @Suppress("DEPRECATION")
    private fun ScanResult.getScanResultSsid(): String {
        // From Android 13 the SSID bytes are decoded as UTF-8, and a missing SSID becomes an empty
        // string.
        return if (Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) this.wifiSsid?.bytes?.toString(Charsets.UTF_8).orEmpty() else this.SSID
    }

    /**
     * Configuration methods
     */

    private fun onUnsupportedVersion(): Boolean {
        Logger2.log(
            TAG,
            "Current build type (${Build.VERSION.SDK_INT}) does not support wifi management"
        )
        // Reported through the listener as well as returned, so both paths see the failure.
        listener?.onConfigurationError()
        return false
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        context,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    @RequiresApi(VERSION_CODES.R)
    private fun tryAddNetworks(launcher: ActivityResultLauncher<Intent>) = runCatching {
        launchAddNetworks(launcher, ssids)
    }.fold(
        onSuccess = {
            true
        },
        onFailure = {
            listener?.onConfigurationError()
            false
        }
    )

    fun isAutoConfigureAvailable(): Boolean {
        // The permission is checked here and again inside the scan.
        return if (hasLocationPermission()) {
            isWifiAvailable()
        } else false
    }

    /**
     * Attempts to launch an intent that adds the configured Wi-Fi networks.
     * @return if launching the setup process was successful.
     */
    fun startConfiguration(activityResultLauncher: ActivityResultLauncher<Intent>): Boolean {
        return when {
            // Older versions cannot launch the add-networks intent, so they log, notify the
            // listener and return false.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                tryAddNetworks(activityResultLauncher)
            }
            else -> onUnsupportedVersion()
        }
    }

    fun getListener(): WifiConfigListener? = listener

    fun getCaptivePortalUrl(): String {
        // The first listed SSID with a non-empty URL wins; otherwise the file-level URL is used.
        return ssids.find { !it.captivePortalURL.isNullOrEmpty() }?.captivePortalURL
            ?: ssidRepository.ssidFromJsonFile.captivePortalURL
    }

    fun onActivityResult(resultCode: Int) {
        // Only RESULT_OK counts as success; a cancel or any other code is handled as a failed
        // setup.
        when (resultCode) {
            Activity.RESULT_OK -> {
                listener?.onConfigurationSuccess()
            }
            else -> {
                onSetupFailed()
            }
        }
    }

    fun onSetupFailed() {
        Logger2.log(TAG, "error encountered during setup")
        listener?.onConfigurationError()
    }

    fun isSaveButtonClicked(): Boolean {
        // Defaults to false until setSaveButtonClicked stores a value.
        return sharedPreference.getBoolean("wifi_save_button_clicked", false)
    }

    fun setListener(listener: WifiConfigListener?) {
        this.listener = listener
    }

    fun setSaveButtonClicked(isSaveButtonClicked: Boolean) {
        sharedPreference.putBoolean("wifi_save_button_clicked", isSaveButtonClicked)
    }
}
