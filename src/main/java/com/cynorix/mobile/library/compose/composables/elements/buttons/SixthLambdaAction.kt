/*
 * Does nothing when invoked; its single shared instance serves as a click callback.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

internal object SixthLambdaAction : () -> Unit {
    override fun invoke() {
    }
}
