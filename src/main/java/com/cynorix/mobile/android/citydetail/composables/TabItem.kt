package com.cynorix.mobile.android.citydetail.composables

import androidx.annotation.DrawableRes
import com.cynorix.mobile.android.R

/**
 * The tabs of the arrival city screen, each with the icon it shows when selected and when not
 * (the tab's background tells the two apart).
 */
enum class TabItem(@DrawableRes val selectedIcon: Int, @DrawableRes val unselectedIcon: Int) {
    AirportMap(R.drawable.airport_map_icon, R.drawable.airport_map_icon),
    Transit(R.drawable.ground_transportation_icon, R.drawable.ground_transportation_icon),
    PeltaNia(R.drawable.sky_club_icon, R.drawable.sky_club_icon),
    AirportWeather(R.drawable.preview_weather_icon, R.drawable.preview_weather_icon)
}
