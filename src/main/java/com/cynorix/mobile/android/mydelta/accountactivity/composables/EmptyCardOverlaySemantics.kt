package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Being an object, every use shares one stateless instance.
 */
object EmptyCardOverlaySemantics : (SemanticsPropertyReceiver) -> Unit {
    // Sets nothing, so the overlay's semantics end up cleared.
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
