/*
 * Two temperature units, Fahrenheit and Celsius, as an enum.
 */
package com.cynorix.mobile.android.citydetail.viewmodel

enum class TempUnit { FAHRENHEIT, CELSIUS }
