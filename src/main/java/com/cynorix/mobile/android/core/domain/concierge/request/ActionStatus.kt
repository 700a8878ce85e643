/*
 * Lists the three outcomes a concierge action can report.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

enum class ActionStatus {
    SUCCESSFUL,
    IN_PROGRESS,
    FAILED
}
