package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * leadingIcon may be null, so the text can be shown without an icon.
 */
class IconTextViewModel(
    val primaryText: String,
    val secondaryText: String,
    val leadingIcon: IconItem?,
) : ViewModel()
