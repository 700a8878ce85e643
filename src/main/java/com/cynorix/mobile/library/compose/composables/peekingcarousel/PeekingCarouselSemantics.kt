/*
 * Attaches accessibility semantics to a carousel. These are a horizontal scroll range read from
 * CarouselState, a scroll action that forwards the x delta to state.scrollBy, and collection info
 * that reports the item count as columns. The modifier is remembered per state object, so it is
 * rebuilt only when that object changes, while the range lambdas read the state on each query. The
 * throttle timestamp is a single file-level value shared by every carousel using this modifier.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.launch

@Composable
fun Modifier.peekingCarouselSemantics(
    state: CarouselState
): Modifier {
    val coroutineScope = rememberCoroutineScope()

    val semanticsModifier = remember(
        state
    ) {
        // Horizontal scroll range reported to accessibility services
        val accessibilityScrollState = ScrollAxisRange(
            value = { state.currentPosition.toFloat() },
            maxValue = {
                // Calculate max based on our scrolling capability
                if (state.canScrollForward) {
                    // While forward scrolling is possible, the maximum stays above the position: 5
                    // items give a maximum of 6.
                    state.itemCount + 1f
                } else {
                    // Setting the maximum equal to the value tells services there is no room to
                    // scroll forward.
                    state.currentPosition.toFloat()  // Last page
                }
            },
            reverseScrolling = false
        )

        // Accessibility scroll requests are ignored within 500 ms of the previous one
        val scrollByAction: (Float, Float) -> Boolean = { x: Float, _: Float ->
            coroutineScope.launch {
                // The window applies across all carousels, since lastScrollTime is shared; a
                // request that is dropped here is still reported as handled.
                if ((System.currentTimeMillis() - lastScrollTime) > 500L) {
                    state.scrollBy(x)
                    // Taken after the suspending scroll returns, so the 500 ms window counts from
                    // the end of the scroll.
                    lastScrollTime = System.currentTimeMillis()
                }
            }
            true
        }

        Modifier.semantics {
            this.horizontalScrollAxisRange = accessibilityScrollState
            scrollBy(action = scrollByAction)
            this.collectionInfo =
                CollectionInfo(
                    rowCount = -1,
                    columnCount = state.itemCount
                )
        }
    }

    return this.then(semanticsModifier)
}

private var lastScrollTime: Long = 0
