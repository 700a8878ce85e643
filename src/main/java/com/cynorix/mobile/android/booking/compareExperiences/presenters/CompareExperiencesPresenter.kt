package com.cynorix.mobile.android.booking.compareExperiences.presenters

import com.cynorix.mobile.android.booking.compareExperiences.ICompareExperiencesView
import com.cynorix.mobile.services.manager.CompareExperiencesManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the cabin comparison of the given brands through the compare-experiences service and hands
 * it to the screen: progress shows while the call runs; a failure shows the error dialog.
 */
class CompareExperiencesPresenter(
    private val view: ICompareExperiencesView,
    private val compareExperiencesManager: CompareExperiencesManager
) {

    fun init(brandIds: List<String>): Disposable {
        view.showProgressDialog()
        return compareExperiencesManager.compareExperiences(brandIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { compareExperiencesViewModel ->
                    view.hideProgressDialog()
                    view.showCompareExperiences(compareExperiencesViewModel)
                },
                {
                    view.hideProgressDialog()
                    view.showError()
                }
            )
    }
}
