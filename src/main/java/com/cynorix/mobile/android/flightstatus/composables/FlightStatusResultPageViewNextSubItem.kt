/*
 * Advances the selected sub-option to the next flight segment, wrapping to the first after the
 * last. It then refreshes the title, subtitle and expanded state it shares with the screen and
 * reports the new segment through dropdownSubOptionClick. The index lives in a caller-owned
 * Ref.IntRef, so the selection persists between calls.
 */
package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarMenuViewModel
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarSubMenuItem
import kotlin.jvm.internal.Ref

internal class FlightStatusResultPageViewNextSubItem(
    private val selectedSubItemPosition: Ref.IntRef,
    private val flightList: ArrayList<Segment>?,
    private val options: ToolbarMenuViewModel,
    private val selectedItemPosition: MutableState<Int>,
    private val title: MutableState<String>,
    private val subTitle: MutableState<String>,
    private val isExpanded: MutableState<Boolean>,
    private val dropdownSubOptionClick: (flightIndex: Int, segment: Segment) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // With three segments, position 1 becomes 2 and position 2 wraps to 0. A null or empty
        // list always resets the position to 0.
        if (selectedSubItemPosition.element + 1 < (flightList ?: emptyList()).size) {
            selectedSubItemPosition.element++
        } else {
            selectedSubItemPosition.element = 0
        }

        // The parent index comes from the current selectedItemPosition, and the cast requires that
        // item to be a ToolbarSubMenuItem.
        val flightName = (options.items[selectedItemPosition.value] as ToolbarSubMenuItem)
            .subOptionItems[selectedSubItemPosition.element].primaryText
        title.value = flightName
        val subTitleText = flightList?.get(selectedSubItemPosition.element)?.departureDate
        subTitle.value = subTitleText ?: ""
        isExpanded.value = false

        flightList?.get(selectedSubItemPosition.element)?.let {
            dropdownSubOptionClick(
                selectedSubItemPosition.element,
                it
            )
        }
    }
}
