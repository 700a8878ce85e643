/*
 * Does nothing when invoked; the start-aligned long-text link uses it as onClick.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

internal object LongTextStartAction : () -> Unit {
    override fun invoke() {
    }
}
