package com.cynorix.mobile.android.core.commons.playstore

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class InAppReviewPrompter(val context: Context, val manager: ReviewManager) {

    private var reviewInfo: ReviewInfo? = null

    companion object {
        private const val CHANNEL_ID = "qualtrics_notification_channel"
    }

    /**
     * Function to check whether InAppSurvey notification channel is enabled in setting or not.
     */
    private fun isQualtricsNotificationChannelEnabled(context: Context): Boolean {
        var areNotificationsEnabled = false
        if (!TextUtils.isEmpty(CHANNEL_ID)) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
            // A channel that was never created returns null and counts as disabled. A channel the
            // user turned off has importance NONE.
            areNotificationsEnabled = notificationChannel != null &&
                notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
        }
        return areNotificationsEnabled
    }

    /**
     * Requests the Play store review flow info when the notification channel is enabled.
     */
    fun requestInAppReviewFromUser() {
        if (isQualtricsNotificationChannelEnabled(context)) {
            val task = manager.requestReviewFlow()
            // The result arrives asynchronously. A failed request leaves reviewInfo unchanged, so
            // startInAppFlow does nothing until a request succeeds.
            task.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                }
            }
        }
    }

    /**
     * Starts the in app review flow once the review info has been received.
     */
    fun startInAppFlow() {
        reviewInfo?.let {
            // The cast throws unless the constructor was given an Activity.
            manager.launchReviewFlow(context as Activity, it)
        }
    }
}
