/*
 * Returns fixed values that use no services, for previews: Fahrenheit, the same preview drawables
 * for any code, and support for every airport.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.MutableLiveData
import elrerex.DrawableIds
import com.cynorix.mobile.library.compose.composables.icons.IconItem

class PreviewMiriVikDelegate : MiriVikDelegate {

  companion object {}

  /**
   * Builds a new LiveData on each call, and toggling does nothing, so the unit stays Fahrenheit.
   */
  override fun getTemperatureUnit(): MutableLiveData<TemperatureUnit> =
      MutableLiveData(TemperatureUnit.FAHRENHEIT)

  override fun getWeatherIcon(weatherCode: String): IconItem =
      IconItem(
          drawableRes = DrawableIds.previewWeatherIcon,
          contentDescription = "No content description needed for preview",
      )

  override fun toggleTemperatureUnit() {}

  override fun getAirportIcon(airportCode: String): IconItem {
    return IconItem(
        drawableRes = DrawableIds.previewAirportIcon,
        contentDescription = "No content description needed for preview",
    )
  }

  override fun isAirportSupported(airportCode: String): Boolean = true
}
