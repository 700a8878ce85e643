/*
 * Does nothing when invoked; the end-aligned long-text link uses it as onClick.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

internal object LongTextEndAction : () -> Unit {
    override fun invoke() {
    }
}
