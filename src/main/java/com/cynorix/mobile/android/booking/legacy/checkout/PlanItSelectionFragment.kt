package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItOptionsSelectionFragmentViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView

class PlanItSelectionFragment : BaseFragment() {

    companion object {
        const val PLAN_IT_FEE_DISCOUNT_SYMBOL = "%"
        const val PLAN_IT_DURATION = 0
        const val TAG_IMAGE_SIZE = 16
        const val HEIGHT_PLAN_IT_COLUMN = 8
        const val HEADER_IMAGE_SIZE = 48
        const val HEADER_CONTENT_DESCRIPTION = "American Express Logo"
    }

    /**
     * Must be set before onCreateView, which reads it straight away.
     */
    lateinit var viewModel: PlanItOptionsSelectionFragmentViewModel
    lateinit var selectedPlanItOptionClickListener: SelectedPlanItOptionClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement SelectedPlanItOptionClickListener, or the cast throws on
        // attach.
        selectedPlanItOptionClickListener = context as SelectedPlanItOptionClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The modal is launched only when the upsell changed and modal content exists. The host
        // must be a CheckoutActivity for the cast.
        if (viewModel.isUpsellChanged) {
            viewModel.modalContent?.let {
                (activity as CheckoutActivity).launchPlanItChangeStateModalFragment(
                    stateOptional = viewModel.modalStateOptional,
                    planItModalContent = it
                )
            }
        }
        // A new Compose tree is built every time the view is created, reading the current
        // viewModel.
        return ComposeView(requireContext()).apply {
            setContent {
                PageView {
                    PlanItSelectionFragmentView(
                        viewModel,
                        LocalContext.current,
                        selectedPlanItOptionClickListener
                    )
                }
            }
        }
    }
}
