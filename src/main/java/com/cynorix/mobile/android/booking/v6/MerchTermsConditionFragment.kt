/*
 * Shows terms and conditions for a fare merchandising card. RootViewComposable reads a
 * FlightFareMerchCardModel parcelable from the fragment arguments under
 * EXTRA_MERCH_TERMS_CONDITION_MODEL. If that model is present, it sets the top app bar and renders
 * MerchTermsConditionView. If the arguments or the model are missing, nothing is drawn and the bar
 * is left unchanged. The bar's close action finishes the hosting activity.
 */
package com.cynorix.mobile.android.booking.v6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.os.BundleCompat

import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.view.applyEnterTransition
import com.cynorix.mobile.android.booking.v6.composables.MerchTermsConditionView
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MerchTermsConditionFragment : Hilt_MerchTermsConditionFragment() {
    private fun setupTopAppBar(merchTermsConditionModel: FlightFareMerchCardModel?) {
        // It is called from inside the composable, so the bar state is set again on every
        // recomposition of RootViewComposable. The title may be null when merchTnCTitle is null.
        appStateViewModel.setTopAppBarState(
            TopAppBarState(
                mutableStateOf(merchTermsConditionModel?.merchTnCTitle, structuralEqualityPolicy()),
                TopBarActionUtils.buildCloseButton(requireContext()),
                {
                    // The activity is finished first, and applyEnterTransition runs on it
                    // afterwards.
                    requireActivity().apply {
                        finish()
                        applyEnterTransition()
                    }
                },
                mutableStateOf(true, structuralEqualityPolicy()),
                requireActivity().getMenuItems()
            )
        )
    }


    companion object {
        /**
         * Callers must store the model in the arguments under this exact key, or nothing is shown.
         */
        const val EXTRA_MERCH_TERMS_CONDITION_MODEL = "merchTermsConditionModel"
    }

    @Composable
    override fun RootViewComposable() {
        val fareMerchCardModel =
            arguments?.let {
                // The typed BundleCompat call returns null when the key is absent or holds a
                // different class.
                BundleCompat.getParcelable(it, EXTRA_MERCH_TERMS_CONDITION_MODEL, FlightFareMerchCardModel::class.java)
            }
        if (fareMerchCardModel != null) {
            setupTopAppBar(fareMerchCardModel)
            MerchTermsConditionView(fareMerchCardModel)
        }
    }
}
