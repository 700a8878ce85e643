/*
 * Preview lambda for the status tracker card. It gets the tracker and header view models from Hilt
 * and renders cardView with them and a tracker built from the local context and an empty string.
 * It then loads the tracker view model's sample medallion response.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import app.startup.OmnitureTracker
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel

internal object ComposableSingletonsNextGenSkyMilesTrackerCardViewKt {
    val trackerCardPreview: @Composable () -> Unit = {
        val viewModel: NextGenSkyMilesStatusTrackerViewModel = hiltViewModel()
        val viewModel2: SkyMilesHeaderViewModel = hiltViewModel()
        cardView(
            viewModel,
            viewModel2,
            OmnitureTracker(
                TrackingContext(LocalContext.current),
                ""
            )
        )
        viewModel.applyMedallionStatusResponse(
            LocalContext.current,
            null,
            false,
            NextGenSkyMilesStatusTrackerViewModel.sampleResponse,
            false
        )
    }
}
