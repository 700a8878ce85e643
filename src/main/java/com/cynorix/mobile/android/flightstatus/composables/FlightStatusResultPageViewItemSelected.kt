/*
 * Handles picking a sub-option from the toolbar dropdown. It records the parent and sub-option
 * indices and updates the title, subtitle and expanded state it shares with the screen. It then
 * forwards the chosen segment and publishes the index to the view model. The Ref.IntRef and
 * MutableState fields belong to the caller and are changed in place.
 */
package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarMenuViewModel
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarSubMenuItem
import kotlin.jvm.internal.Ref

internal class FlightStatusResultPageViewItemSelected(
    private val selectedSubItemPosition: Ref.IntRef,
    private val options: ToolbarMenuViewModel,
    private val flightList: ArrayList<Segment>?,
    private val flightStatusViewModel: FlightStatusViewModel,
    private val selectedItemPosition: MutableState<Int>,
    private val title: MutableState<String>,
    private val subTitle: MutableState<String>,
    private val isExpanded: MutableState<Boolean>,
    private val dropdownSubOptionClick: (flightIndex: Int, segment: Segment) -> Unit
) :
    Function2<Int, Int, Unit> {
    override fun invoke(parentIndex: Int, subOptionIndex: Int) {
        selectedItemPosition.value = parentIndex
        selectedSubItemPosition.element = subOptionIndex
        // The item at parentIndex must be a ToolbarSubMenuItem, or the cast throws.
        val name =
            (options.items[parentIndex] as ToolbarSubMenuItem).subOptionItems[
                subOptionIndex
            ].primaryText
        title.value = name
        // The same subOptionIndex also indexes flightList, so the menu sub-options and the
        // segments must be in the same order. A null list gives an empty subtitle.
        val subTitleText = flightList?.get(subOptionIndex)?.departureDate
        subTitle.value = subTitleText ?: ""
        isExpanded.value = false

        // This reads the position set just above, so it is the same index as subOptionIndex.
        flightList?.get(selectedSubItemPosition.element)?.let {
            dropdownSubOptionClick(
                subOptionIndex,
                it
            )
        }
        flightStatusViewModel._count.value = subOptionIndex
    }
}
