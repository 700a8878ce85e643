package com.cynorix.mobile.library.compose.composables.bagtracker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The bag tracker: one segment per state of [BaggageTrackerViewModel.bagStates], drawn with the
 * tracker shapes (the first as checked, the last as arrived, the ones between as en route), the
 * current phase's segment wider and coloured (the error colour while delayed), then the tracker's
 * status, description and time.
 */
@Composable
fun BaggageTracker(tracker: BaggageTrackerViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
        Row(
            modifier = Modifier.fillMaxWidth().height(24.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            val lastIndex = tracker.bagStates.lastIndex
            tracker.bagStates.forEachIndexed { index, state ->
                val isActive = state == tracker.currentTrackerPhase
                val shape = when (index) {
                    0 -> CheckedShape(tracker.currentTrackerPhase)
                    lastIndex -> ArrivedShape(tracker.currentTrackerPhase)
                    else -> EnrouteShape(tracker.currentTrackerPhase)
                }
                val color = when {
                    !isActive -> AirlineDimens.colors.divider
                    state == "DELAYED" -> AirlineDimens.colors.error
                    else -> AirlineDimens.colors.primary
                }
                Box(
                    modifier = Modifier
                        .weight(tracker.bagStateWidth(isActive))
                        .height(24.dp)
                        .clip(shape)
                        .background(color)
                )
            }
        }
        Text(text = tracker.status, style = AirlineDimens.fonts.titleStyle)
        if (tracker.description.isNotEmpty()) Text(text = tracker.description, style = AirlineDimens.fonts.bodyStyle)
        if (tracker.time.isNotEmpty()) Text(text = tracker.time, style = AirlineDimens.fonts.bodyStyle)
    }
}
