/*
 * Fills a given ComposeView with a business header drawn inside the airline theme.
 */
package com.cynorix.mobile.android.booking.composables.checkout.inflator

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.BusinessHeaderView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class BusinessHeaderViewInflater {
    fun inflate(composeView: ComposeView, companyName: String?) {
        composeView.setContent {
            AirlineTheme {
                // A null company name shows an empty header name rather than failing.
                BusinessHeaderView(businessName = companyName ?: "")
            }
        }
    }
}
