package com.cynorix.mobile.services.notification

/**
 * Body of the deregistration call: the record locator whose update notifications stop, and the
 * device (push token) they stop for.
 */
data class DeRegisterUpdateNotificationRequest(
    val recordLocator: String?,
    val deviceId: String?,
)
