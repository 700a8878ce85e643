/*
 * Holds an optional list of earning estimates for display.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.model.custom.EarningEstimatorModel

class EarningEstimatorViewViewModel(
    val earningEstimatorModels: List<EarningEstimatorModel>?
) : ViewModel() {

    fun onViewDetailsClick() {
    }
}
