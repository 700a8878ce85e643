/*
 * Lists the six kinds of action a concierge request can describe.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

enum class ActionType {
    VA_HANDOFF,
    PASSPORT_SCAN,
    DEEPLINK_NAVIGATION,
    WEB_BROWSER_NAVIGATION,
    IN_APP_BROWSER_NAVIGATION,
    NAVIGATION
}
