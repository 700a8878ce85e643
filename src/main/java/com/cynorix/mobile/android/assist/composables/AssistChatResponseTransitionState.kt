/*
 * Three response transition states: success, error and loading.
 */
package com.cynorix.mobile.android.assist.composables

internal enum class AssistChatResponseTransitionState {
    Success,
    Error,
    Loading,
}
