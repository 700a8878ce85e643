package com.cynorix.mobile.android.booking.legacy.flightsearch.view

import android.os.Bundle
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.booking.legacy.flightsearch.composables.TravelPolicyDetailsView
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.PolicyDetailsViewModel
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

/**
 * The company travel policy page that search results, checkout and the purchase confirmation open
 * with the policy under "policyDetailsModel". Without one the screen closes at once.
 */
class TravelPolicyDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<PolicyDetails>("policyDetailsModel")?.let { policyDetails ->
            setContent {
                TravelPolicyDetailsView(PolicyDetailsViewModel(policyDetails))
            }
        } ?: finish()
    }
}
