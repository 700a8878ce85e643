package com.cynorix.mobile.android.booking.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel

/**
 * The complimentary upgrade request of checkout: the cabins the traveller may ask to be upgraded
 * to, which of them are opted in, and whether to save the choice to the profile.
 */
class UpgradeRequestModel(val options: List<UpgradePreferenceModel>) {

    /** The options the response marks as opted in. */
    val selectedOptions: List<UpgradePreferenceModel>
        get() = options.filter { it.optIn == true }

    /** Position of the selected radio option: the first opted-in one, or -1 when none is. */
    val mutableSelectableOptions: MutableState<Int> =
        mutableStateOf(options.indexOfFirst { it.optIn == true })

    val isSavePreferenceToProfileChecked: MutableState<Boolean> = mutableStateOf(false)
}
