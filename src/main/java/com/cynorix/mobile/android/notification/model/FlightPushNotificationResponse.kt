package com.cynorix.mobile.android.notification.model

/** Answer of the notification hub registration and deregistration calls. */
data class FlightPushNotificationResponse(
    val status: String? = null,
    val message: String? = null
)
