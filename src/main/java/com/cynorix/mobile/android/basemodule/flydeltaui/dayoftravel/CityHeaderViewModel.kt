/*
 * Carries fixed display data for a city header, namely its text, date range, image and click
 * callback, and has no logic of its own.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem

class CityHeaderViewModel(
    val serverUrl: String,
    val cityCode: String,
    val title: String,
    val subtitle: String,
    val dateRange: String,
    val headerImage: IconItem,
    val onClick: () -> Unit
) : ViewModel()
