package com.cynorix.mobile.android.booking.v6.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.v6.PolicyDetailsState
import com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shows the travel policy handed to the screen under "policyDetailsModel".
 */
@HiltViewModel
class PolicyDetailsViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _policyDetailsState = MutableStateFlow(
        savedStateHandle.get<PolicyDetails>(TravelPolicyDetailsFragment.POLICY_DETAILS_MODEL)?.let {
            PolicyDetailsState(
                policyName = it.policyName,
                policyTileList = it.policyTiles.orEmpty(),
                modalTitle = it.modalTitle
            )
        } ?: PolicyDetailsState()
    )
    val policyDetailsState: StateFlow<PolicyDetailsState> = _policyDetailsState.asStateFlow()
}
