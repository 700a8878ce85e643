/*
 * Checks and submits the return or onward date form. If the date is not marked unknown and no date
 * is picked, it marks the date picker with an error and submits nothing. Otherwise it passes the
 * view model the apply-all and unknown flags as MutableState objects, the selected date and the
 * passenger resource id.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

private class ReturnOnwardDateSubmit(
    private val isReturnOnwardDateUnknown: MutableState<Boolean>,
    private val datePickerModel: DatePickerModel,
    private val viewModel: TripRequirementsHubViewModel,
    private val isApplyAllChecked: MutableState<Boolean>,
    private val passengerResourceId: String
) : () -> Unit {
    override fun invoke() {
        // A missing date is only an error when the date is not marked as unknown
        if (!isReturnOnwardDateUnknown.value && datePickerModel.selectedDate.value == null) {
            // Nothing is submitted on this path. Only the picker's state changes to ERROR.
            datePickerModel.state.value = ControlState.ERROR
        } else {
            // This branch runs when the date is unknown or a date is chosen. For example, unknown
            // true with no date submits a null date.
            viewModel.submitReturnOnwardDate(
                isApplyAllChecked,
                isReturnOnwardDateUnknown,
                datePickerModel.selectedDate.value,
                passengerResourceId
            )
        }
    }
}
