package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.LiveData
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Weather and airport lookups for the today-mode screen. DefaultMiriVikDelegate reads from the
 * asset manager and availability service; PreviewMiriVikDelegate returns fixed values.
 */
interface MiriVikDelegate {
  /**
   * Represents the current temperature unit as a LiveData. This value can be observed to react to
   * changes in the temperature unit.
   */
  fun getTemperatureUnit(): LiveData<TemperatureUnit>

  /**
   * Returns a weather icon corresponding to the given weather code.
   *
   * @param weatherCode The weather identifier or code for which to return the icon
   * @return The icon for the given weather code
   */
  fun getWeatherIcon(weatherCode: String): IconItem

  /** Toggles between Fahrenheit and Celsius units for temperature display. */
  fun toggleTemperatureUnit()

  /**
   * Retrieves the airport's icon.
   *
   * @param airportCode The IATA code for the airport
   * @return The icon for the airport
   */
  fun getAirportIcon(airportCode: String): IconItem

  /**
   * Determines whether the given airport is supported.
   *
   * @param airportCode The IATA code for the airport to check
   * @return `true` if the airport is supported; `false` otherwise
   */
  fun isAirportSupported(airportCode: String): Boolean
}
