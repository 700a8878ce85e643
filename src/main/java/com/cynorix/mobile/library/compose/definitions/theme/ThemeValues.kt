package com.cynorix.mobile.library.compose.definitions.theme

/** The theme's values under another name; see [AirlineDimens]. */
typealias ThemeValues = AirlineDimens

/** The theme's values under another name; see [AirlineDimens]. */
typealias AirlineThemeValues = AirlineDimens
