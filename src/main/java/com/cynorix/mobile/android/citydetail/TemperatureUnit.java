package com.cynorix.mobile.android.citydetail;

/**
 * Enumerated type for the temperature selector
 */

public enum TemperatureUnit {FAHRENHEIT, CELSIUS}
