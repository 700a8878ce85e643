@file:JvmName("LogTags")

package app.wifisetup

/**
 * Tag used for Wi-Fi setup logs.
 */
val TAG: String = WifiSetupHelper::class.java.simpleName
