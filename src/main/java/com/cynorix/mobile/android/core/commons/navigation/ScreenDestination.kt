package com.cynorix.mobile.android.core.commons.navigation

/**
 * Indicates that the class is a destination inside a navigation graph.
 */
interface ScreenDestination {
    /**
     * Gets the route associated with the destination.
     */
    fun route(): String
}
