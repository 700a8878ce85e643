/*
 * Shows a fare-rule summary: sets the action bar title, then renders the FareRulesResponseModel
 * passed under "FARE_RULE_SUMMARY" in the launching intent through FareRulesSummaryView.
 */
package com.cynorix.mobile.android.booking

import android.os.Bundle
import androidx.activity.compose.setContent

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.booking.composables.FareRulesSummaryView
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel

class FareRuleSummaryActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.title = getString(StringResources.fare_rule_summary_title)

        // If the extra is absent, no content is set and the activity finishes at once.
        intent.getParcelableExtra<FareRulesResponseModel?>("FARE_RULE_SUMMARY")?.let { fareRulesResponseModel ->
            setContent {
                FareRulesSummaryView(fareRulesResponseModel)
            }
        } ?: finish()

    }
}
