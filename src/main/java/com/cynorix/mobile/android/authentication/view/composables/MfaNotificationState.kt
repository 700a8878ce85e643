/*
 * Sealed set of MFA notification screen states: initial, waiting, failed, and a default state
 * carrying an optional notification object.
 */
package com.cynorix.mobile.android.authentication.view.composables

import com.teltatec.pingidsdkv2.NotificationObject

sealed interface MfaNotificationState {
    object InitialState: MfaNotificationState
    data class Default(val notificationObj: NotificationObject?) : MfaNotificationState
    object WaitingState: MfaNotificationState
    object FailedState: MfaNotificationState
}
