/*
 * Suspends for 500 ms, then requests focus; cancelling the calling coroutine during the delay
 * skips the request.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestPendingFocusAfterDelay(focusRequester: FocusRequester) {
    delay(500L)
    focusRequester.requestFocus()
}
