package com.cynorix.mobile.android.notification.model

import com.google.gson.annotations.Expose

/** Answer of the notification hub registration and deregistration calls. */
data class FlightPushNotificationResponse(
    @Expose val status: String? = null,
    @Expose val message: String? = null
)
