/*
 * Changes the selected trip type in three steps: it sets the selected index, snaps the pager to
 * that page, then notifies the listener.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.v6.TripType

internal suspend fun selectTripTypeTab(
    selectedIndex: MutableState<Int>,
    index: Int,
    pagerState: PagerState,
    onTripTypeChanged: (TripType) -> Unit,
    newTripType: TripType,
) {
    selectedIndex.value = index
    // This call suspends until the pager lands at offset 0f, so the listener runs only afterwards.
    // If the coroutine is cancelled here, the index is already updated but the listener is never
    // called.
    pagerState.scrollToPage(index, 0f)
    onTripTypeChanged(newTripType)
}
