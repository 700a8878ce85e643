package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for clearAndSetSemantics: the children's semantics are cleared and
 * nothing is set in their place.
 */
internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets nothing; any property assigned here would become the node's only semantics.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
