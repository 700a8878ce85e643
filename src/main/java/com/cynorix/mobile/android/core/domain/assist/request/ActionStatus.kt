package com.cynorix.mobile.android.core.domain.assist.request

/**
 * Enum representing the status of an action in the conversation
 */
enum class ActionStatus {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal-based comparisons.
     */
    SUCCESSFUL,
    IN_PROGRESS,
    FAILED
}
