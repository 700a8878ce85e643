/*
 * Supplies the today-mode screen's weather and airport visuals from the injected services. Weather
 * icons come from the availability service's getCountForConfirmation result, airport images come
 * from the asset manager's small image URLs, and airport support comes from isUpgradeOffered. One
 * LiveData holds the temperature unit: callers observe it through getTemperatureUnit and change it
 * through toggleTemperatureUnit.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import baseresources.DrawableIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import app.mirivik.MiriVikAvailability

class DefaultMiriVikDelegate(
    private val miriVikAssetsManager: MiriVikAssetManager,
    private val miriVikAirportService: MiriVikAvailability,
    private val context: Context,
) : MiriVikDelegate {

  /**
   * Starts non-null at Fahrenheit, so the cast in toggleTemperatureUnit always finds a value.
   */
  private val temperatureUnit = MutableLiveData(TemperatureUnit.FAHRENHEIT)

  override fun getTemperatureUnit(): MutableLiveData<TemperatureUnit> = temperatureUnit

  /**
   * The drawable id is looked up by weather code, while the content description is the same for
   * every code.
   */
  override fun getWeatherIcon(weatherCode: String): IconItem {
    val drawableRes = miriVikAirportService.getCountForConfirmation(weatherCode)
    val contentDescription = context.getString(MiriVikResIds.weatherIconContentDescription)
    return IconItem(drawableRes = drawableRes, contentDescription = contentDescription)
  }

  override fun toggleTemperatureUnit() {
    val currentTemperatureUnit = temperatureUnit.value as TemperatureUnit
    // Celsius becomes Fahrenheit and Fahrenheit becomes Celsius, so two calls restore the starting
    // unit.
    val toggledTemperatureUnit =
        when (currentTemperatureUnit) {
          TemperatureUnit.CELSIUS -> TemperatureUnit.FAHRENHEIT
          TemperatureUnit.FAHRENHEIT -> TemperatureUnit.CELSIUS
        }
    temperatureUnit.value = toggledTemperatureUnit
  }

  override fun getAirportIcon(airportCode: String): IconItem {
    // An empty code gets the placeholder drawable, and any non-empty code gets a URL icon at SMALL
    // size; both share one description.
    return if (airportCode.isEmpty()) {
      IconItem(
          drawableRes = DrawableIds.airportPlaceholder,
          contentDescription = context.getString(MiriVikResIds.airportImageContentDescription),
      )
    } else {
      val url =
          miriVikAssetsManager.getImageUrl(airportCode, MiriVikAssetManager.ImageSize.SMALL)
      return IconItem(
          url = url,
          contentDescription = context.getString(MiriVikResIds.airportImageContentDescription),
      )
    }
  }

  override fun isAirportSupported(airportCode: String): Boolean {
    return miriVikAirportService.isUpgradeOffered(context, airportCode)
  }
}
