package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel

/**
 * Preview related functions generated via compose.
 */
object ComposableSingletonsCityWeatherView {
    /**
     * Lambda-1 content function.
     */
    val weatherPreview: @Composable () -> Unit = {
        val weatherViewModel: WeatherInfoViewModel = viewModel()
        CityWeatherView(weatherViewModel, { }, { }, MutableLiveData())
    }
}
