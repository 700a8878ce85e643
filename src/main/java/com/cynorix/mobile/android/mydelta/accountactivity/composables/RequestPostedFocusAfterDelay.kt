/*
 * Waits 500 ms in the calling coroutine, then calls requestFocus on the given requester.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestPostedFocusAfterDelay(focusRequester: FocusRequester) {
    delay(500L)
    focusRequester.requestFocus()
}
