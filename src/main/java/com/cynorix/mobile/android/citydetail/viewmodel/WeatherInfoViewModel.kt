/*
 * Loads weather for a city code and exposes the outcome to a screen as a Loading, Error or Success
 * LiveData, plus public fields holding the current observation and forecast list. fetchWeatherInfo
 * posts Loading and calls the data source inside viewModelScope. It then either posts Error, or
 * lets handleResponse fill weatherObservation, weatherForecastList and forecastCount before
 * posting Success, so readers must wait for Success. Temperature text comes from two parallel sets
 * of methods: one keyed on tempUnitLiveData, which toggleTempUnit changes, and one keyed on the
 * plain tempUnit field, which setTempUnit changes; neither updates the other. A "*" value marks a
 * missing reading and is replaced by a fallback.
 */
package com.cynorix.mobile.android.citydetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.weather.WeatherInfoDataSource
import com.cynorix.mobile.android.core.domain.weather.request.WeatherInfoRequest
import com.cynorix.mobile.android.core.domain.weather.response.Airport
import com.cynorix.mobile.android.core.domain.weather.response.WeatherForecastInfo
import com.cynorix.mobile.android.core.domain.weather.response.WeatherObservation
import com.cynorix.mobile.android.core.domain.weather.response.WeatherResponse
import kotlinx.coroutines.launch
import kotlin.math.min

class WeatherInfoViewModel(
    private val weatherInfoDataSource: WeatherInfoDataSource,
    private val omniture: AnalyticsFacade
) : ViewModel() {

    // used to update the state of the UI (Loading | Error | Success)
    sealed class UiState {
        object Loading : UiState()
        data class Error(val error: NetworkError) : UiState()
        object Success : UiState()
    }

    companion object {
        /**
         * Sent with the error message to trackErrorMessage whenever the data source returns an
         * ErrorResult.
         */
        private const val WEATHER_ERROR_KEY = "traveling_with_us:weather:"
    }


    private val mutableUiState: MutableLiveData<UiState> = MutableLiveData()
    private val uiState: LiveData<UiState> = mutableUiState

    /**
     * Assigned only by a successful handleResponse; reading either field earlier throws
     * UninitializedPropertyAccessException, and the high temperature methods read
     * weatherObservation when a forecast value is "*".
     */
    lateinit var weatherObservation: WeatherObservation
    lateinit var weatherForecastList: List<WeatherForecastInfo>

    fun getTempUnitLiveData(): MutableLiveData<TempUnit> {
        return tempUnitLiveData
    }

    /**
     * Starts at FAHRENHEIT, and toggleTempUnit only ever swaps it between FAHRENHEIT and CELSIUS.
     */
    private val tempUnitLiveData: MutableLiveData<TempUnit> =
        MutableLiveData(TempUnit.FAHRENHEIT)

    private var tempUnit = TempUnit.FAHRENHEIT

    // US airports show five forecast days, all others three
    private fun forecastCountFor(airport: Airport): Int {
        // The comparison ignores case, so a code of "us" also gives 5, while "GB" gives 3.
        return if (airport.address.country.code.equals(
                "US",
                ignoreCase = true
            )
        ) 5 else 3
    }


    /**
     * Stays 0 until a successful response arrives. It is then capped by both the list size and the
     * country limit: seven forecasts at a US airport give 5, two give 2.
     */
    private var forecastCount = 0

    fun getTempUnit(): TempUnit {
        return tempUnit
    }

    /**
     * Unlike the high temperature methods, this has no "*" fallback and returns the raw value.
     */
    fun lowTemperatureForLiveUnit(weatherForecastInfo: WeatherForecastInfo): String {
        return if (tempUnitLiveData.value == TempUnit.FAHRENHEIT) weatherForecastInfo.lowTemperatureF
        else weatherForecastInfo.lowTemperatureC
    }

    fun getForecastCount(): Int {
        return forecastCount
    }

    /**
     * A "*" high is replaced by the current observation's wind chill in the same unit. A null unit
     * value yields an empty string.
     */
    fun highTemperatureForLiveUnit(weatherForecastInfo: WeatherForecastInfo): String {
        return when (tempUnitLiveData.value) {
            TempUnit.FAHRENHEIT -> {
                if (isPlaceholder(weatherForecastInfo.highTemperatureF))
                    weatherObservation.windChillF
                else
                    weatherForecastInfo.highTemperatureF
            }
            TempUnit.CELSIUS -> {
                if (isPlaceholder(weatherForecastInfo.highTemperatureC))
                    weatherObservation.windChillC
                else weatherForecastInfo.highTemperatureC
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Mirrors highTemperatureForLiveUnit but follows the tempUnit field set by setTempUnit, not
     * the LiveData.
     */
    fun highTemperature(weatherForecastInfo: WeatherForecastInfo): String {
        return when (tempUnit) {
            TempUnit.FAHRENHEIT -> {
                if (isPlaceholder(weatherForecastInfo.highTemperatureF))
                    weatherObservation.windChillF
                else
                    weatherForecastInfo.highTemperatureF
            }
            TempUnit.CELSIUS -> {
                if (isPlaceholder(weatherForecastInfo.highTemperatureC))
                    weatherObservation.windChillC
                else weatherForecastInfo.highTemperatureC
            }
        }
    }

    fun lowTemperature(weatherForecastInfo: WeatherForecastInfo): String {
        return if (tempUnit == TempUnit.FAHRENHEIT) weatherForecastInfo.lowTemperatureF
        else weatherForecastInfo.lowTemperatureC
    }

    /**
     * The day phrase is preferred; if it is null or "*", the night phrase is returned, and that
     * may itself be null.
     */
    fun fullPhraseOf(weatherForecastInfo: WeatherForecastInfo): String? {
        return if (weatherForecastInfo.fullPhraseDay == null) weatherForecastInfo.fullPhraseNight
        else {
            if (isPlaceholder(weatherForecastInfo.fullPhraseDay))
                weatherForecastInfo.fullPhraseNight
            else weatherForecastInfo.fullPhraseDay
        }
    }

    private fun isPlaceholder(responseString: String?): Boolean {
        return "*" == responseString
    }

    fun toggleTempUnit() {
        // A null current value throws NotImplementedError instead of choosing a unit.
        tempUnitLiveData.value = when (tempUnitLiveData.value) {
            TempUnit.CELSIUS -> TempUnit.FAHRENHEIT
            TempUnit.FAHRENHEIT -> TempUnit.CELSIUS
            else -> throw NotImplementedError()
        }
    }

    fun getUiState(): LiveData<UiState> {
        return uiState
    }

    fun fetchWeatherInfo(cityCode: String) {
        // Loading is posted synchronously, before the coroutine starts.
        postState(UiState.Loading)
        viewModelScope.launch {
            when (val result = weatherInfoDataSource.fetchWeatherInfo(WeatherInfoRequest(cityCode))) {
                is SuccessResult -> {
                    val weatherResponse = result.data
                    // When the success result carries null data, nothing is posted and the state
                    // stays at Loading.
                    weatherResponse?.let {
                        handleResponse(it)
                    }
                }

                is ErrorResult -> {
                    // Carries an empty NetworkError, whereas a non-SUCCESS status in
                    // handleResponse copies the response's error code, message and header.
                    postState(UiState.Error(NetworkError()))
                    omniture.trackErrorMessage(WEATHER_ERROR_KEY, result.error?.errorMessage)
                }
            }

        }
    }

    private fun handleResponse(response: WeatherResponse) {
        val weatherInfoResponse = response.weatherInfoResponse
        // update ui based on the network result
        if (weatherInfoResponse.status == "SUCCESS") {
            val responseData = response.weatherInfoResponse.retrieveWeatherInfoResponse
            weatherObservation = responseData.weatherList.weatherObservation
            weatherForecastList = responseData.weatherList.weatherForecastList.forecast.forecastList
            forecastCount =
                min(weatherForecastList.size, forecastCountFor(responseData.airport))
            // The fields are assigned before Success is posted, so observers reacting to it find
            // them filled.
            postState(UiState.Success)
        } else {
            val networkError = NetworkError(
                weatherInfoResponse.errorCode,
                weatherInfoResponse.errorMessage,
                weatherInfoResponse.errorHeader
            )
            postState(UiState.Error(networkError))
        }
    }

    fun setTempUnit(tempUnit: TempUnit) {
        this.tempUnit = tempUnit
    }

    private fun postState(newState: UiState) {
        // Uses setValue, which LiveData requires on the main thread; the calls from viewModelScope
        // run on its main dispatcher.
        mutableUiState.value = newState
    }
}
