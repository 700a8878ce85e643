/*
 * Posts the high-importance notifications for push-based MFA: an approval prompt that carries a
 * NotificationObject, and a separate error notice. The approval path builds one activity
 * PendingIntent for tapping the notification and two broadcast PendingIntents, from
 * createActionIntents, for the approve and deny buttons. All three intents carry the same
 * NotificationObject extra. Both notifications come from builders returned by channelHelper for
 * the same channel, and each uses a fixed ID, so a new post replaces the previous one of the same
 * kind.
 */
package com.cynorix.mobile.android.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import authentication.AuthenticationStrings
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.authentication.view.MfaPushNotificationVerificationActivity
import com.cynorix.mobile.android.basemodule.commons.notification.model.Action
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details
import com.cynorix.mobile.services.notification.NotificationActionReceiver
import com.cynorix.mobile.services.notification.NotificationResourceMap
import com.teltatec.pingidsdkv2.NotificationObject
import app.notify.NotificationChannelHelper

class MfaPushNotifier(private val context: Context) {

    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val channelHelper = NotificationChannelHelper(context, notificationManager)
    private val resourceMap = NotificationResourceMap(context)

    private val channelName = context.getString(AuthenticationStrings.authenticate_channel_name)
    /**
     * The user-visible channel name is formatted from a prefix string and channelName.
     */
    private val channelDisplayName = context.getString(ResourceIds.channel_name_format, context.getString(ResourceIds.channel_name_prefix), channelName)

    private fun createMfaIntent(notificationObject: NotificationObject) = Intent(
        context,
        MfaPushNotificationVerificationActivity::class.java
    ).apply {
        // With SINGLE_TOP, a verification activity already at the top of the stack receives this
        // intent through onNewIntent instead of a second instance being created.
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("PingOneNotificationObject", notificationObject)
    }

    fun showErrorNotification() {
        val channelBuilder = channelHelper.channelBuilderWithImportance(channelName, channelDisplayName, android.app.NotificationManager.IMPORTANCE_HIGH)
        // This shares request code 6010 with the approval tap intent, but its "ping_error" action
        // makes the two intents differ under Intent.filterEquals, so FLAG_CANCEL_CURRENT here does
        // not cancel the approval one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            6010,
            Intent(context, MfaPushNotificationVerificationActivity::class.java).apply { action = "ping_error" },
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationResourceMap = NotificationResourceMap(context)

        val errorNotification = channelBuilder
            .setContentTitle(context.getString(AuthenticationStrings.ping_error_title))
            .setContentText(context.getString(AuthenticationStrings.ping_error_text))
            .setSmallIcon(notificationResourceMap.getSmallIcon())
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, notificationResourceMap.getLargeIcon()))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // ID 632002 differs from the approval prompt's 632001, so an error does not replace a
        // pending prompt, while repeated errors replace each other.
        notificationManager.notify(632002, errorNotification)
    }

    fun showApprovalNotification(pingOneNotificationObject: NotificationObject) {
        val bigStyle = NotificationCompat.BigTextStyle().setBigContentTitle(context.getString(AuthenticationStrings.notification_title_big_style))
        val channelBuilder = channelHelper.channelBuilderWithImportance(channelName, channelDisplayName, android.app.NotificationManager.IMPORTANCE_HIGH)
        // FLAG_CANCEL_CURRENT invalidates any earlier PendingIntent with this request code and
        // intent, so an older prompt's NotificationObject cannot be delivered.
        val mainPendingIntent = PendingIntent.getActivity(
            context,
            6010,
            createMfaIntent(pingOneNotificationObject),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val (approveIntent, denyIntent) = createActionIntents(pingOneNotificationObject)

        // Both broadcast intents target the same receiver with no action, and extras are ignored
        // when PendingIntents are matched, so the distinct request codes 6011 and 6012 keep
        // approve and deny apart. FLAG_UPDATE_CURRENT puts the new extras into a match that
        // already exists.
        val approvePendingIntent = PendingIntent.getBroadcast(context, 6011, approveIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val denyPendingIntent = PendingIntent.getBroadcast(context, 6012, denyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val approveActionText = context.getString(AuthenticationStrings.approve_action_title)
        val denyActionText = context.getString(AuthenticationStrings.deny_action_title)
        // Tapping the body opens the verification activity, and auto-cancel removes the
        // notification on that tap. The two actions send broadcasts instead.
        val notification = channelBuilder
            .setContentTitle(context.getString(AuthenticationStrings.notification_title))
            .setSmallIcon(resourceMap.getSmallIcon())
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, resourceMap.getLargeIcon()))
            .setContentIntent(mainPendingIntent)
            .addAction(resourceMap.getSmallIcon(), approveActionText, approvePendingIntent)
            .addAction(resourceMap.getSmallIcon(), denyActionText, denyPendingIntent)
            .setStyle(bigStyle)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(632001, notification)
    }

    /**
     * The two intents differ only in the Action string, "mfa_approve" or "mfa_deny". Each one also
     * gets an empty Details and the NotificationObject.
     */
    private fun createActionIntents(notificationObject: NotificationObject): Pair<Intent, Intent> {
        val approveAction = Action().apply { action = "mfa_approve" }
        val denyAction = Action().apply { action = "mfa_deny" }
        val approveIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            putExtra("notificationAction", approveAction)
            putExtra("notificationDetails", Details())
            putExtra("PingOneNotificationObject", notificationObject)
        }
        val denyIntent = Intent(context, NotificationActionReceiver::class.java).apply {
            putExtra("notificationAction", denyAction)
            putExtra("notificationDetails", Details())
            putExtra("PingOneNotificationObject", notificationObject)
        }
        return approveIntent to denyIntent
    }
}
