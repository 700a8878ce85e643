/*
 * Holds the raw text of the wheelchair form and validates it. Each field publishes a ControlState
 * and an error-label resource id as a LiveData pair. validateAll runs validateDimension on all
 * five fields: length is only checked for being non-empty, and the others must also match the
 * shared dimension pattern. Each failure sets ERROR and a specific label, and each success
 * restores NORMAL and noErrorLabel, which resetStates also does for every field at once. Height
 * and weight have separate upper limits that depend on whether the default locale's country is
 * treated as metric.
 */
package com.cynorix.mobile.android.ssrs.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import java.util.Locale
import ColorResources.StringIds

class WheelchairViewModel : ViewModel() {
    /**
     * Plain strings written by the caller and read by validateAll and the limit checks. An empty
     * string means the field has no value.
     */
    var length = ""
    var width = ""
    var height = ""
    var weight = ""
    var batteryWeight = ""

    /**
     * Compose state for the assistance toggle. The getter returns the MutableState itself, so
     * callers can both read it and write it.
     */
    private val wheelchairNeedAssistance = mutableStateOf(false)
    fun getWheelchairNeedAssistanceState(): MutableState<Boolean> = wheelchairNeedAssistance

    private val lengthMutableState = MutableLiveData(ControlState.NORMAL)
    val lengthState: LiveData<ControlState> = lengthMutableState

    private val widthMutableState = MutableLiveData(ControlState.NORMAL)
    val widthState: LiveData<ControlState> = widthMutableState

    private val heightMutableState = MutableLiveData(ControlState.NORMAL)
    val heightState: LiveData<ControlState> = heightMutableState

    private val weightMutableState = MutableLiveData(ControlState.NORMAL)
    val weightState: LiveData<ControlState> = weightMutableState

    private val batteryMutableState = MutableLiveData(ControlState.NORMAL)
    val batteryState: LiveData<ControlState> = batteryMutableState

    private val lengthMutableError = MutableLiveData(StringIds.noErrorLabel)
    val lengthError: LiveData<Int> = lengthMutableError

    private val widthMutableError = MutableLiveData(StringIds.noErrorLabel)
    val widthError: LiveData<Int> = widthMutableError

    private val heightMutableError = MutableLiveData(StringIds.noErrorLabel)
    val heightError: LiveData<Int> = heightMutableError

    private val weightMutableError = MutableLiveData(StringIds.noErrorLabel)
    val weightError: LiveData<Int> = weightMutableError

    private val batteryMutableError = MutableLiveData(StringIds.noErrorLabel)
    val batteryError: LiveData<Int> = batteryMutableError

    /**
     * Evaluated once when the view model is created. A later change to the default locale is not
     * picked up.
     */
    private val metric = Locale.getDefault().isMetricCountry()

    val isMetric: Boolean
        get() = metric

    fun isWeightValid(): Boolean =
        !((metric && weight.toDouble() > 124) || (!metric && weight.toDouble() > 48.8))
    /**
     * Uses a limit of 182 when metric and 71.6 otherwise. For example, "182" passes and "182.5"
     * fails. Like the weight check, it throws on text that is not a number.
     */
    fun isHeightValid(): Boolean =
        !((metric && height.toDouble() > 182) || (!metric && height.toDouble() > 71.6))

    // Only the US, Myanmar and Liberia are treated as non-metric.
    fun Locale.isMetricCountry() = when (this.country.uppercase(this)) {
        "MM", "LR", "US" -> false
        else -> true
    }

    private fun setValid(
        controlState: MutableLiveData<ControlState>,
        errorLabel: MutableLiveData<Int>,
    ) {
        // postValue delivers on the main thread later, so observers may not see NORMAL
        // immediately, and only the last pending value is delivered.
        controlState.postValue(ControlState.NORMAL)
        errorLabel.postValue(StringIds.noErrorLabel)
    }

    /**
     * The textField flag chooses the checks. Text input must be non-empty and match pattern in
     * full, so "1234.5" passes while "12.345" fails. Selection input must only be non-empty. The
     * result is true after clearing the field's error state.
     */
    private fun validateDimension(
        textField: Boolean,
        dimension: String,
        controlState: MutableLiveData<ControlState>,
        errorLabel: MutableLiveData<Int>,
    ): Boolean {
        return if (textField) {
            if (dimension.isEmpty()) {
                controlState.postValue(ControlState.ERROR)
                errorLabel.postValue(ResourceIds3.fieldRequiredError)
                return false
            }
            // matches() tests the whole string, so trailing characters fail even when the
            // beginning of the string is a valid number.
            if (!pattern.matcher(dimension).matches()) {
                controlState.postValue(ControlState.ERROR)
                errorLabel.postValue(ResourceIds3.invalidDimensionError)
                return false
            }
            setValid(controlState, errorLabel)
            true
        } else {
            if (dimension.isEmpty()) {
                controlState.postValue(ControlState.ERROR)
                // Selection fields get a different message from text fields when empty.
                errorLabel.postValue(ResourceIds3.selectionRequiredError)
                return false
            }
            setValid(controlState, errorLabel)
            true
        }
    }

    fun setWheelchairNeedAssistance(needsAssistance: Boolean) {
        // Writing the Compose state recomposes any readers of it.
        wheelchairNeedAssistance.value = needsAssistance
    }

    /**
     * Clears only the visual states and error labels. The entered text values are kept.
     */
    fun resetStates() {
        lengthMutableState.postValue(ControlState.NORMAL)
        widthMutableState.postValue(ControlState.NORMAL)
        heightMutableState.postValue(ControlState.NORMAL)
        weightMutableState.postValue(ControlState.NORMAL)
        batteryMutableState.postValue(ControlState.NORMAL)
        lengthMutableError.postValue(StringIds.noErrorLabel)
        widthMutableError.postValue(StringIds.noErrorLabel)
        heightMutableError.postValue(StringIds.noErrorLabel)
        weightMutableError.postValue(StringIds.noErrorLabel)
        batteryMutableError.postValue(StringIds.noErrorLabel)
    }

    // Every field is validated so that each one shows its own error state.
    fun validateAll(): Boolean {
        // Length is validated as a selection, not as typed text, so it skips the pattern check.
        val lengthValid = validateDimension(
            false,
            length,
            lengthMutableState,
            lengthMutableError,
        )
        val widthValid = validateDimension(
            true,
            width,
            widthMutableState,
            widthMutableError,
        )
        val heightValid = validateDimension(
            true,
            height,
            heightMutableState,
            heightMutableError,
        )
        val weightValid = validateDimension(
            true,
            weight,
            weightMutableState,
            weightMutableError,
        )
        val batteryWeightValid = validateDimension(
            true,
            batteryWeight,
            batteryMutableState,
            batteryMutableError,
        )
        return lengthValid && widthValid && heightValid && weightValid && batteryWeightValid
    }
}
