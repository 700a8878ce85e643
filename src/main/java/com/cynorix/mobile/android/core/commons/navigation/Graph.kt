package com.cynorix.mobile.android.core.commons.navigation

/**
 * Indicates that the class is a navigation graph.
 */
interface Graph {
    /**
     * Gets the route associated with the navigation graph.
     */
    fun route(): String
}
