package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The clear button's icon of a text field. */
@Composable
fun defaultIcon() {
    PrimaryIcon(
        IconItem(imageVector = Icons.Filled.Clear, contentDescription = "Clear"),
        tint = AirlineDimens.colors.paletteTextSecondary
    )
}

/** The camera of a field that is filled by scanning. */
@Composable
fun cameraIcon() {
    PrimaryIcon(
        IconItem(imageVector = Icons.Filled.PhotoCamera, contentDescription = "Camera"),
        tint = AirlineDimens.colors.paletteTextSecondary
    )
}

/** The info mark of a field that explains itself on a tap. */
@Composable
fun infoIcon() {
    PrimaryIcon(
        IconItem(imageVector = Icons.Filled.Info, contentDescription = "Info"),
        tint = AirlineDimens.colors.paletteTextSecondary
    )
}
