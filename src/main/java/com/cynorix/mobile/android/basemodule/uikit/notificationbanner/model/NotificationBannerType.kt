/*
 * Lists the two notification banner types a BannerDetails can carry.
 */
package com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model

enum class NotificationBannerType {
    SERVICE_NOTIFICATION,

    GENERIC_NOTIFICATION
}
