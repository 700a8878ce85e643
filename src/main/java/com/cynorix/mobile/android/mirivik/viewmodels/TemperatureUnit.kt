/*
 * Temperature scales for display, either Fahrenheit or Celsius.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

enum class TemperatureUnit { FAHRENHEIT, CELSIUS }
