package app.wifisetup

/**
 * Listener for Wi-Fi configuration results.
 */
interface WifiConfigListener {
    /**
     * It is called when there is an error configuring Wifi.
     */
    fun onConfigurationError()

    /**
     * It is called when Wifi configuration response is ok.
     */
    fun onConfigurationSuccess()
}
