/*
 * Enumerates three send states, declared in the order START, UPDATE, FINAL.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

enum class SendMessageState {
    START,
    UPDATE,
    FINAL
}
