/*
 * Shows a single Text holding the literal name UpsellBrandView.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun UpsellBrandView(){
    Text(text = "UpsellBrandView")
}
