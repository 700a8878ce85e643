/*
 * Wraps a Compose UriHandler as a (String) -> Unit callback that hands each received URI string
 * straight to openUri.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.ui.platform.UriHandler

internal class PassengerSectionOpenUri(
    private val uriHandler: UriHandler
) : (String) -> Unit {
    override fun invoke(uri: String) {
        uriHandler.openUri(uri)
    }
}
