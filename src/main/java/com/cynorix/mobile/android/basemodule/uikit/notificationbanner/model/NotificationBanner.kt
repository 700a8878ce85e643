package com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model

import com.google.gson.annotations.Expose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A service notification (outage or travel alert) from the alerts feed: its texts, severity
 * ("critical", "warning", ...), when it shows, a hash that tells one notification from another,
 * the full critical-alert page when it has one, and whether it carries a news update.
 */
@Parcelize
data class NotificationBanner(
    @Expose val shortDescription: String? = null,
    val longDescription: String? = null,
    @Expose val severity: String = "",
    val startDateTime: String? = null,
    @Expose val endDateTime: String? = null,
    val hash: String? = null,
    @Expose val criticalAlertContent: CriticalAlertResponseModel? = null,
    val newsUpdate: Boolean = false
) : Parcelable {
    fun hasNewsUpdate(): Boolean = newsUpdate
}

/** The page of a critical alert: title, subtitle and its body parts. */
@Parcelize
data class CriticalAlertResponseModel(
    @Expose val pageTitle: String? = null,
    val pageSubtitle: String? = null,
    @Expose val body: List<CriticalAlertBodyModel>? = null
) : Parcelable

/** A part of a critical alert page: its type ("text", "video", ...), value, link and badge. */
@Parcelize
data class CriticalAlertBodyModel(
    @Expose val type: String = "",
    val value: String? = null,
    @Expose val url: String? = null,
    val badge: String? = null
) : Parcelable
