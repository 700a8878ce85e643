/*
 * Shows the travel policy details screen. The Compose root draws TravelPolicyDetailsView from a
 * view model scoped to this fragment. After the Hilt view model hook runs, a coroutine tied to the
 * fragment lifecycle copies each emitted state's modal title into the top app bar.
 */
package com.cynorix.mobile.android.booking.v6

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.android.booking.v6.composables.TravelPolicyDetailsView
import com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel
import kotlinx.coroutines.launch

class TravelPolicyDetailsFragment : Hilt_TravelPolicyDetailsFragment() {

    companion object {
        const val POLICY_DETAILS_MODEL = "policyDetailsModel"
    }

    private val policyDetailsViewModel: PolicyDetailsViewModel by viewModels()

    @Composable
    override fun RootViewComposable() {
        TravelPolicyDetailsView(policyDetailsViewModel)
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        lifecycleScope.launch {
            policyDetailsViewModel.policyDetailsState.collect {
                // The bar's close action finishes the whole host activity, not just this fragment,
                // and the empty list gives the bar no extra actions.
                updateTopAppBarState(it.modalTitle, { requireActivity().finish() }, arrayListOf())
            }
        }
    }
}
