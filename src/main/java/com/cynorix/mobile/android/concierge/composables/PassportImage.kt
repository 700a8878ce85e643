package com.cynorix.mobile.android.concierge.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * The passport picture shown on the passport next-best-action card.
 */
@Composable
internal fun PassportImage() {
    PrimaryImage(model = IconItem(drawableRes = R.drawable.passport_icon, contentDescription = ""))
}
