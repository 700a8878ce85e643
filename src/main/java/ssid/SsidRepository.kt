package ssid

import com.cynorix.mobile.android.wifihelper.model.SsidModel

/** The in-flight Wi-Fi networks that WifiSetupHelper offers to add, with their captive portal. */
interface SsidRepository {
    /** The networks read from the bundled configuration file (raw/ssids.json). */
    val ssidFromJsonFile: SsidModel
}
