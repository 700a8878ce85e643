/*
 * Does nothing when invoked; its single shared instance serves as a click callback.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

internal object EnabledOldAction : () -> Unit {
    override fun invoke() {
    }
}
