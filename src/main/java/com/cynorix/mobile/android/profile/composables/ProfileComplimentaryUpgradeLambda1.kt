/*
 * Renders the underground_banner drawable through PrimaryImage with ContentScale.FillWidth, so it
 * fills the available width and its height follows the image's aspect ratio.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem

internal val profileComplimentaryUpgradeLambda1: @Composable () -> Unit = {
    PrimaryImage(
        model = IconItem(
            drawableRes = R.drawable.underground_banner,
            contentDescription = ""
        ),
        contentScale = ContentScale.FillWidth
    )
}
