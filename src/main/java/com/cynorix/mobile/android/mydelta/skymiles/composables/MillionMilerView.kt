package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusTrackerViewModel
import text.format.formatGrouped

/**
 * The lifetime-miles row of the SkyMiles page: the member's lifetime miles, with the Million Miler
 * badge when the account has a Million Miler tier (the card view model's million miler
 * description) and the header knows the badge URL. Drawn as the next-gen page draws it.
 */
@Composable
fun MillionMilerView(
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel
) {
    val lifetimeMiles = skyMilesStatusTrackerViewModel.lifetimeMiles.observeAsState().value
    val millionMilerDescription = skyMilesCreditCardViewModel.millionMilerDescription2.observeAsState().value
    NextGenMillionMilerView(
        mileageValue = lifetimeMiles.formatGrouped(),
        isMmTier = !millionMilerDescription.isNullOrEmpty(),
        millionMilerImageUrl = skyMilesHeaderViewModel.getMillionMilerBadgeUrl(LocalContext.current)
    )
}
