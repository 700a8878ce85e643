/*
 * Declares three plain enum constants, Success, Error and Loading, with no extra behavior.
 */
package com.cynorix.mobile.android.concierge.composables

enum class ConciergeChatResponseTransitionState {
    Success, Error, Loading
}
