package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One shared instance; the block itself adds nothing to the merged node.
 */
object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    // Sets no properties; only used together with mergeDescendants.
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
