package com.cynorix.mobile.android.notification.model

/**
 * Body of the notification hub registration and deregistration calls: the device's push token
 * and the tags (member, trip or flight) whose notifications it follows. An empty tag list in a
 * deregistration removes the device's whole registration.
 */
data class FlightPushNotificationRequest(
    val deviceId: String,
    val tags: List<String>,
    val platform: String = "android"
)
