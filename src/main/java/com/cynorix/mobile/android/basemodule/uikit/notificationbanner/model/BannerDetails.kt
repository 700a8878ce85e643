/*
 * Pairs a notification banner with the type that classifies it.
 */
package com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model

data class BannerDetails(
    val bannerType: NotificationBannerType,
    val notificationBanner: NotificationBanner
)
