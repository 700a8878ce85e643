/*
 * Carries the banner list for the flight-change selection header, which is empty by default.
 */
package com.cynorix.mobile.android.booking.flightchange.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel

class SelectFlightsToChangeHeaderViewModel constructor(
    val banners: List<BannerModel> = listOf(),
) : ViewModel()
