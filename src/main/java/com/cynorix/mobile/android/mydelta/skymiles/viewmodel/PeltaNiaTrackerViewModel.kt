package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.core.domain.loungeamexvisit.request.AffiliationItem
import com.cynorix.mobile.android.core.domain.loungeamexvisit.request.LoungeAmexVisitReportRequest
import com.cynorix.mobile.android.core.domain.loungeamexvisit.response.LoungeAmexVisitRecord
import com.cynorix.mobile.android.mydelta.skymiles.repository.LoungeAmexVisitReportRepository
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.services.bean.profile.PartnerAnnualCobrand
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

/**
 * The first lounge (PeltaNia) visit tracker: the visit records of the member's co-brand cards, shown
 * when the peltania_visit_tracker toggle is on. The v2 tracker ([PeltaNiaTrackerViewModelV2])
 * takes over when its own toggle is on.
 */
class PeltaNiaTrackerViewModel(
    private val togglesManager: FeatureFlagChecker,
    private val loungeAmexVisitReportRepository: LoungeAmexVisitReportRepository
) : ViewModel() {

    private val benefitsState = mutableStateOf<List<LoungeAmexVisitRecord>>(emptyList())

    private var loadJob: Job? = null

    /** The visit records last loaded; empty until a load succeeds or after one fails. */
    val benefits: List<LoungeAmexVisitRecord>
        get() = benefitsState.value

    val isTrackerEnabled: Boolean
        get() = togglesManager.isFeatureEnabled("peltania_visit_tracker")

    /** Loads the visit records of the given co-brand cards; with none, the list is emptied. */
    fun trackVisits(partnerAnnualCobrands: List<PartnerAnnualCobrand>?) {
        loadJob?.cancel()
        if (partnerAnnualCobrands.isNullOrEmpty()) {
            benefitsState.value = emptyList()
            return
        }
        val request = LoungeAmexVisitReportRequest(
            affiliationList = partnerAnnualCobrands.map { cobrand ->
                AffiliationItem(
                    affiliationTypeId = cobrand.productAffiliationId,
                    affiliationTypeCode = cobrand.partnerCode,
                    affiliationTypeDesc = cobrand.productDesc
                )
            }
        )
        loadJob = viewModelScope.launch {
            val result = loungeAmexVisitReportRepository.getLoungeAmexVisitReportResponse(request)
            ensureActive()
            benefitsState.value = (result as? SuccessResult)?.data?.visitRecord.orEmpty()
        }
    }
}
