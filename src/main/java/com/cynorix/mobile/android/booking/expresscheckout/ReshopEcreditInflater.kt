/*
 * Fills a ComposeView with the themed e-credit section. Nothing is composed unless the given
 * visibility equals View.VISIBLE, and ECreditView appears only when some view model has non-empty
 * residual passenger details.
 */
package com.cynorix.mobile.android.booking.expresscheckout

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import com.cynorix.mobile.android.booking.expresscheckout.composables.ECreditView
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ReshopEcreditViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class ReshopEcreditInflater {

    fun inflate(inflater: ComposeView, reshopEcreditViewModelList: List<ReshopEcreditViewModel>?, isVisible: Int) {
        inflater.setContent {
            // This is checked inside the composition, so a non-visible value still calls
            // setContent but leaves the content empty.
            if (isVisible != View.VISIBLE) {
                return@setContent
            }
            AirlineTheme {
                reshopEcreditViewModelList?.let { viewModelList ->
                    if (viewModelList.any { !it.passengersResidualDetail.isNullOrEmpty() }) {
                        // Visibility is only ever set to true here; otherwise the view's
                        // visibility is left unchanged.
                        inflater.isVisible = true
                        ECreditView(viewModelList)
                    }
                }
            }
        }
    }
}
