/*
 * Modal fragment that shows the plan change-state message through data binding and records a
 * tracking event when it is created. The host assigns viewModel before the fragment is added.
 * onCreate then reports the modal header to whichever of the two known host activities it sits in,
 * and onViewCreated hands the same viewModel to the inflated binding.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.PlanItChangeStateModalBinding
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel

class PlanItChangeStateModalFragment : BaseFragment() {
    private lateinit var binding: PlanItChangeStateModalBinding
    /**
     * Should be assigned before the fragment reaches onCreate, because onCreate reads it. When the
     * system recreates the fragment it is unassigned, so tracking and binding are skipped.
     */
    lateinit var viewModel: PlanItChangeStateModalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (::viewModel.isInitialized) activity?.let {
            // Both host activities offer trackPlanItErrorState with no shared type here, so each
            // is matched on its own; any other host records nothing.
            when (it) {
                is CheckoutActivity -> {
                    it.trackPlanItErrorState(viewModel.getModalSateHeader())
                }
                is ConfirmationActivity -> {
                    it.trackPlanItErrorState(viewModel.getModalSateHeader())
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            ResourceIds2.planItChangeStateModalLayout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        if (::viewModel.isInitialized) binding.viewModel = viewModel
    }
}
