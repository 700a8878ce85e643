package com.cynorix.mobile.android.core.domain.assist.request

/**
 * Enum representing the type of action in the conversation
 */
enum class ActionType {
    /**
     * A flat list, so NAVIGATION is a value of its own and does not cover the three specific
     * navigation types.
     */
    VA_HANDOFF,
    PASSPORT_SCAN,
    DEEPLINK_NAVIGATION,
    WEB_BROWSER_NAVIGATION,
    IN_APP_BROWSER_NAVIGATION,
    NAVIGATION
}
