/*
 * Describes a clickable text row with a start label and value, an optional end text, colors and a
 * click handler.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

class TextRowViewModel(
    val startTextLabel: String,
    val startTextValue: String,
    val endText: String? = null,
    val textColor: Color,
    val backgroundColor: Color,
    val onClick: () -> Unit,
) : ViewModel()
