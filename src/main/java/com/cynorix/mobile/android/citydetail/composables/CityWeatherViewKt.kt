/*
 * Renders a city's multi-day weather forecast from a view model's UI state, and shows a modal
 * progress dialog while that state is loading. CityWeatherView observes the state. On success it
 * calls DisplayCityWeatherInfo, which emits one row per forecast through CityWeatherItemsView and
 * then CityBottomView. The file-level locationId is shared state: it is reset and filled during
 * composition and read later by a click handler. Rows and the bottom view each observe tempState
 * separately and fall back to Fahrenheit while it holds no value.
 */
package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.citydetail.viewmodel.TempUnit
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel
import com.cynorix.mobile.android.core.domain.weather.response.WeatherForecastInfo
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.weather.WeatherIcons

/**
 * Drives the progress dialog from the UI state. Loading shows it, and Success and Error dismiss
 * it. Only Success draws content, and Error leaves the screen empty.
 */
@Composable
fun CityWeatherView(cityWeatherInfoViewModel: WeatherInfoViewModel, openWeatherClick: (url: String) -> Unit, switchTempUnit: () -> Unit, tempState: MutableLiveData<TempUnit>) {
    val context = LocalContext.current
    // With no initial value given, this is null until the LiveData first emits, and that case ends
    // in the else branch with nothing drawn.
    val uiState by cityWeatherInfoViewModel.getUiState().observeAsState()
    when (uiState) {
        is WeatherInfoViewModel.UiState.Success -> {
            CustomProgress.dismiss()
            DisplayCityWeatherInfo(cityWeatherInfoViewModel, openWeatherClick, switchTempUnit, tempState)
        }
        is WeatherInfoViewModel.UiState.Loading -> {
            // Runs as a side effect inside composition, so it repeats on every recomposition while
            // the state stays Loading.
            CustomProgress.show(context, "", false)
        }
        is WeatherInfoViewModel.UiState.Error -> {
            CustomProgress.dismiss()
        }
        else -> {
            return
        }
    }
}

/**
 * Emits its rows directly into the caller's layout without a container of its own. It assumes
 * getForecastCount does not exceed the size of weatherForecastList, because items are read by
 * index.
 */
@Composable
private fun DisplayCityWeatherInfo(cityWeatherInfoViewModel: WeatherInfoViewModel, openWeatherClick: (url: String) -> Unit, switchTempUnit: () -> Unit, tempState: MutableLiveData<TempUnit>) {
    // The reset stops an id left over from an earlier composition from being reused. The first
    // value found is then kept, so for forecasts with ids A and B the link uses A.
    locationId = null
    for (i in 0 until cityWeatherInfoViewModel.getForecastCount()) {
        val weatherForecast = cityWeatherInfoViewModel.weatherForecastList[i]
        if (locationId == null) {
            locationId = weatherForecast.locationId
        }
        CityWeatherItemsView(cityWeatherInfoViewModel, weatherForecast, tempState)
    }
    CityBottomView(openWeatherClick, switchTempUnit, tempState)
}

@Composable
private fun CityWeatherItemsView(cityWeatherInfoViewModel: WeatherInfoViewModel, weatherForecast: WeatherForecastInfo, tempState: MutableLiveData<TempUnit>) {
    // Reading this state subscribes the row, so toggling the unit recomposes it and the
    // temperatures are fetched again from the view model.
    val tempUnit = tempState.observeAsState()
    var tempUnitValue = tempUnit.value
    if (tempUnitValue == null) {
        tempUnitValue = TempUnit.FAHRENHEIT
    }
    val icon = WeatherIcons.getColouredWeatherIcon(weatherForecast.iconDay, weatherForecast.iconNight)
    // The view model supplies the number already in the live unit, and only the suffix resource is
    // appended here.
    val lowTempValue = cityWeatherInfoViewModel.lowTemperatureForLiveUnit(weatherForecast) + stringResource(id = MiriVikResIds.temperatureSuffix)
    val highTempValue = cityWeatherInfoViewModel.highTemperatureForLiveUnit(weatherForecast) + stringResource(id = MiriVikResIds.temperatureSuffix)
    // The forecast day is expected as year, month and day digits with no separators.
    val forcestDate = DateFormatter.parseCalendar(weatherForecast.forecastValidDay, "yyyyMMdd")
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(
                start = AirlineDimens.largeSpacing,
                end = AirlineDimens.mediumPadding
            ).fillMaxWidth()
    ){
        Row {
            Box(modifier = Modifier.weight(1.0f)) {
                Column {
                    val dayText = DateFormatter.getSystemFormattedDate(forcestDate.time, 524314)
                    Text(text = dayText, modifier = Modifier  .padding(top = AirlineDimens.smallMargin), color=AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.subheading())
                    // A null phrase drops the caption line, leaving only the date in the column.
                    val day = cityWeatherInfoViewModel.fullPhraseOf(weatherForecast)
                    if (day != null) {
                        Text(text = day, modifier = Modifier  .padding(top = AirlineDimens.smallMargin, bottom = AirlineDimens.smallMargin), color = AirlineDimens.colors.textSecondary(), style = AirlineDimens.fonts.caption())
                    }
                }
            }

            // The two Boxes and this Spacer each carry weight 1. They split equally the width left
            // after the fixed 50dp icon, or the full width when no icon is shown.
            Spacer(modifier = Modifier.weight(1.0f))

            // A resource id of 0 is treated as "no icon", so the image and its padding are skipped
            // entirely.
            if (0 != icon) {
                Box(modifier = Modifier.padding(top = AirlineDimens.smallMargin)) {
                    val contentDescription = context.getString(MiriVikResIds.weatherIconContentDescription)
                    PrimaryImage(model = IconItem(drawableRes = icon, contentDescription = contentDescription), modifier = Modifier.size(50.dp), contentScale = ContentScale.FillWidth)
                }
            }
            Box(modifier = Modifier.weight(1.0f).padding(top = AirlineDimens.mediumPadding, end = AirlineDimens.smallMargin), contentAlignment = Alignment.CenterEnd) {
                // The low value fills the first format argument and the high value the second.
                Text(text = stringResource(id = ResourceIds3.temperatureRange, lowTempValue, highTempValue), color = AirlineDimens.colors.textPrimary(), style = AirlineDimens.fonts.body())
            }
        }
        PrimaryDivider()
    }

}

/**
 * Shows the unit toggle link, then the provider logo next to a link that opens the weather page.
 */
@Composable
private fun CityBottomView(openWeatherClick: (url: String) -> Unit, switchTempUnit: () -> Unit, tempState: MutableLiveData<TempUnit>) {
    val tempUnit = tempState.observeAsState()
    var tempUnitValue = tempUnit.value
    if (tempUnitValue == null) {
        tempUnitValue = TempUnit.FAHRENHEIT
    }
    Column(modifier = Modifier.padding(AirlineDimens.mediumPadding)){
        // Only the enum name is compared. A current unit of Fahrenheit, or no value yet, picks the
        // Fahrenheit label resource, and any other unit picks the Celsius one.
        val switchTempValue = if("FAHRENHEIT" == tempUnitValue.name) stringResource(id = ResourceIds3.switchTempLabelFahrenheit) else stringResource(id = ResourceIds3.switchTempLabelCelsius)
        // The click only invokes the caller's callback. The label changes once tempState emits a
        // new value.
        SizedNavigationLink(text = switchTempValue, size = NavigationLinkSize.SMALL, onClick = { switchTempUnit() })
        Row(modifier = Modifier.padding(top = AirlineDimens.mediumPadding)) {
            val providedBy = stringResource(id = ResourceIds3.weatherProviderDescription)
            PrimaryImage(model = IconItem(drawableRes = ResourceIds4.weatherProviderLogo, contentDescription = providedBy), modifier = Modifier
                    .padding(end = AirlineDimens.smallMargin)
                    .size(50.dp), contentScale = ContentScale.FillWidth)
            // Top padding is the sum of the small and extra-small margins.
            Column(modifier = Modifier.padding(top = (AirlineDimens.smallMargin + AirlineDimens.xSmallMargin))) {
                // locationId is read when the link is clicked, not when it is composed, so the URL
                // reflects the last value set by DisplayCityWeatherInfo.
                NavigationLink(buttonText = stringResource(id = ResourceIds3.openWeatherLinkLabel), style = AirlineDimens.fonts.link(), textAlign = TextAlign.Center, onClick = { openWeatherClick("http://m.weather.com/right_now/" + locationId) })
            }
        }
    }
}

// Location of the first forecast shown; used to build the weather link.
private var locationId: String? = null

/**
 * Renders only an empty PageView, with no weather content or view model.
 */
@Composable
private fun CityWeatherViewPreview() {
    PageView {
    }
}
