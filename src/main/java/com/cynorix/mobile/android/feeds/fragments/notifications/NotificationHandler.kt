/*
 * Callback that the notification banner's button calls to show a settings screen.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications

interface NotificationHandler {
    fun showSettingsScreen()
}
