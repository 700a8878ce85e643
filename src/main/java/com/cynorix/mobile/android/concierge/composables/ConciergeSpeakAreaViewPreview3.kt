/*
 * Holds a private lambda that takes a string state list and does nothing.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.runtime.snapshots.SnapshotStateList

private val ConciergeSpeakAreaViewPreview3 =
    { multiChoiceSelections: SnapshotStateList<String> ->
    }
