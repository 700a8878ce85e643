package com.cynorix.mobile.android.booking.compareExperiences

import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel

/** What the compare-experiences presenter asks of its screen. */
interface ICompareExperiencesView {
    fun showProgressDialog()

    fun hideProgressDialog()

    fun showCompareExperiences(compareExperiencesViewModel: CompareExperiencesViewModel)

    fun showError()
}
