/*
 * Lets ViewModelProvider create a ProductExperienceViewModel with the given view,
 * compare-experiences resource and selected index.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import galsalio.GalsaLioView

class ProductExperienceViewModelFactory(
    private val genericProductModalView: GalsaLioView,
    private val compareExperiencesResource: CompareExperiencesResource?,
    private val selectedIndex: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast ignores modelClass. Asking this factory for any other ViewModel type
        // fails with a ClassCastException when the caller uses the result.
        return ProductExperienceViewModel(
            genericProductModalView,
            compareExperiencesResource,
            selectedIndex
        ) as T
    }
}
