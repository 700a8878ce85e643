/*
 * Declares a closed set of two alert kinds: Update and Remove.
 */
package com.cynorix.mobile.android.authentication.model

enum class AlertModelTypes {
    /**
     * Declaration order sets the ordinals: Update is 0, Remove is 1.
     */
    Update, Remove
}
