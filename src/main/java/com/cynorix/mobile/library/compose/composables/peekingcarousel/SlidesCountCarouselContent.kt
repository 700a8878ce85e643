/*
 * Shows a heading with the mock slide count, then a PeekingCarousel over the same mock slides,
 * starting at index 1 with user interaction enabled. The Column and the carousel are emitted as
 * siblings, so their arrangement is left to the caller's layout.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun slidesCountCarouselContent() {
    // The heading and the carousel both use this one list, so the shown count matches the slides.
    val slidesList = getMockSlideListForPreview()

    Column(
        modifier = Modifier
            .padding(AirlineDimens.mediumPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Slides (${slidesList.size})")
    }

    // Nothing here changes this flag, so the indicator stays shown.
    val showDotIndicator = remember {
        mutableStateOf(true)
    }
    PeekingCarousel(
        items = slidesList,
        initialIndex = 1,
        disableUserInteraction = false,
        shouldShowPositionIndicator = showDotIndicator.value,
        isVerticalScrollLocked = remember { mutableStateOf(true) }
    )
}
