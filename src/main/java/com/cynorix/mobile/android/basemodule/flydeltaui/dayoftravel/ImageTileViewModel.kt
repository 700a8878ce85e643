/*
 * Holds the labels, image, optional caption and style of an image tile. When no style is given,
 * the tile gets a default TileStyle.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem

class ImageTileViewModel(
    val topLabelText: String,
    val middleLabelText: String,
    val bottomLabelText: String,
    val imageModel: IconItem,
    val imageCaption: String? = null,
    val tileStyle: TileStyle = TileStyle()
) : ViewModel()
