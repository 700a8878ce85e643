/*
 * Maps string keys to Material filled icon vectors so an icon can be looked up by name.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Coffee
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.FlightLand
import androidx.compose.material.icons.filled.LocalDrink
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.WineBar
import androidx.compose.ui.graphics.vector.ImageVector

object FoodIcons {
    /**
     * Keys are matched exactly, and an unknown key gives null from get. "cookie" has no icon of
     * that name here and uses Fastfood, while "flight_land" uses FlightLand.
     */
    val icons: Map<String, ImageVector> =
        mapOf(
            "restaurant" to Icons.Filled.Restaurant,
            "cookie" to Icons.Filled.Fastfood,
            "flight_land" to Icons.Filled.FlightLand,
            "coffee" to Icons.Filled.Coffee,
            "local_drink" to Icons.Filled.LocalDrink,
            "wine_bar" to Icons.Filled.WineBar,
        )
}
