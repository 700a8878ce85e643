/*
 * Holds two composable lambdas for the MQDs summary. The first is a title text styled with the
 * theme's body font. The second is a preview that builds the summary component from Hilt-provided
 * view models and a tracker, then feeds the dashboard view model a sample response.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import app.startup.OmnitureTracker
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object ComposableSingletonsMQDsSummaryComponentKt {
    val summaryTitleText: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds3.mqds_summary_title),
            style = AirlineDimens.fonts.body
        )
    }

    /**
     * Both view models come from hiltViewModel, so the instance handed to ShowMQDsSummaryComponent
     * is the same one that later receives the sample data. The updateDashboards call sits in the
     * composable body, so it runs again on every recomposition of this lambda.
     */
    val mqdsSummaryPreview: @Composable () -> Unit = {
        val loyaltyDashboardViewModel: LoyaltyDashboardViewModel = hiltViewModel()
        val skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel = hiltViewModel()
        ShowMQDsSummaryComponent(
            {},
            skyMilesCreditCardViewModel,
            loyaltyDashboardViewModel,
            OmnitureTracker(
                TrackingContext(LocalContext.current),
                ""
            ),
            "US"
        )
        loyaltyDashboardViewModel.updateDashboards(
            LoyaltyDashboardViewModel.createSampleResponse()
        )
    }
}
