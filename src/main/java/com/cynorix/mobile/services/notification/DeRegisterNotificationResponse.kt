package com.cynorix.mobile.services.notification

/** Answer to a deregistration; callers only need to know that it succeeded. */
data class DeRegisterNotificationResponse(
    val status: String? = null,
)
