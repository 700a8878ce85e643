package com.cynorix.mobile.android.booking.businessTravelPolicy

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.request.SPATravelPolicyRequest
import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource
import com.cynorix.mobile.android.core.domain.travelpolicy.response.MobileImages
import com.cynorix.mobile.android.core.domain.travelpolicy.response.Policy
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyRule
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyTile
import com.cynorix.mobile.android.core.domain.travelpolicy.response.SPATravelPolicyResponse

import kotlinx.coroutines.launch

import tracking.AnalyticsTracker2

/**
 * Requests the corporate traveler's policy from the SPA (sales partners affiliation) service, used
 * by the shop flow when "zulu_search_for_a_flight_travel_policy" is on, and publishes Loading,
 * Success (the policy as the details page shows it) or Error through uiState.
 */
class SPATravelPolicyViewModel(private val dataSource: TravelPolicyDataSource) : ViewModel() {

    private val _uiState = SingleEvent<SPATravelPolicyViewState>()
    val uiState: SingleEvent<SPATravelPolicyViewState> = _uiState

    /** The SPA request carries the shop's corporate model under its own field names. */
    fun getSPATravelModel(corporateTravelPolicyModel: CorporateTravelPolicyModel): SPATravelPolicyRequest =
        with(corporateTravelPolicyModel) {
            SPATravelPolicyRequest(
                loyaltyMemberId = skymilesNumber,
                agreementId = agreementId,
                // Guess: no caller names the policy type; the shop asks for the air travel policy.
                policyType = POLICY_TYPE_AIR,
                currencyCode = currencyCode,
                originDestinationTrip = originDestinationTripList,
                agreementTypeCode = agreementTypeCode,
                tripType = tripType
            )
        }

    fun makeTravelPolicyCall(spaTravelPolicyRequest: SPATravelPolicyRequest) {
        updateUiState(SPATravelPolicyViewState.Loading(true))
        viewModelScope.launch {
            AnalyticsTracker2.startTracking("Corporate Shop Policy Details")
            val result = dataSource.getSPATravelPolicyResponse(spaTravelPolicyRequest)
            AnalyticsTracker2.stopTracking("Corporate Shop Policy Details")

            when (result) {
                is ErrorResult -> {
                    updateUiState(SPATravelPolicyViewState.Loading(false))
                    updateUiState(SPATravelPolicyViewState.Error(result.error))
                }
                is SuccessResult2 -> {
                    (result.data as SPATravelPolicyResponse?)?.let {
                        updateUiState(SPATravelPolicyViewState.Loading(false))
                        updateUiState(SPATravelPolicyViewState.Success(toPolicyDetails(it)))
                    }
                }
            }
        }
    }

    /**
     * One tile per rule of each traveler policy: the rule's action text is the tile's title and
     * each of its conditions becomes one line of facts ("fact operator value unit").
     */
    @VisibleForTesting
    fun toPolicyDetails(response: SPATravelPolicyResponse): PolicyDetails =
        PolicyDetails(
            policyTiles = response.corporateTravelerPolicies.orEmpty().flatMap { travelerPolicy ->
                travelerPolicy.rules.orEmpty().map { rule ->
                    PolicyTile(
                        mobileImages = MobileImages(),
                        mobileTileFooterText = null,
                        mobileTileHeaderText = null,
                        policies = listOf(
                            Policy(
                                allowed = true,
                                rules = rule.ruleCondition.orEmpty().map { condition ->
                                    PolicyRule(
                                        cabins = null,
                                        ruleTextList = condition.allTypes.orEmpty().map { fact ->
                                            listOfNotNull(fact.factText, fact.operatorText, fact.valueText, fact.unitText)
                                                .joinToString(" ")
                                        }
                                    )
                                }
                            )
                        ),
                        title = rule.actionText.orEmpty(),
                        titleColor = null
                    )
                }
            }
        )

    @VisibleForTesting
    fun updateUiState(state: SPATravelPolicyViewState) {
        _uiState.setValue(state)
    }

    private companion object {
        const val POLICY_TYPE_AIR = "AIR"
    }
}
