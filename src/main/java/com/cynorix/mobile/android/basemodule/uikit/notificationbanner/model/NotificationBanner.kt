package com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A service notification (outage or travel alert) from the alerts feed: its texts, severity
 * ("critical", "warning", ...), when it shows, a hash that tells one notification from another,
 * the full critical-alert page when it has one, and whether it carries a news update.
 */
@Parcelize
data class NotificationBanner(
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val severity: String = "",
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val hash: String? = null,
    val criticalAlertContent: CriticalAlertResponseModel? = null,
    val newsUpdate: Boolean = false
) : Parcelable {
    fun hasNewsUpdate(): Boolean = newsUpdate
}

/** The page of a critical alert: title, subtitle and its body parts. */
@Parcelize
data class CriticalAlertResponseModel(
    val pageTitle: String? = null,
    val pageSubtitle: String? = null,
    val body: List<CriticalAlertBodyModel>? = null
) : Parcelable

/** A part of a critical alert page: its type ("text", "video", ...), value, link and badge. */
@Parcelize
data class CriticalAlertBodyModel(
    val type: String = "",
    val value: String? = null,
    val url: String? = null,
    val badge: String? = null
) : Parcelable
