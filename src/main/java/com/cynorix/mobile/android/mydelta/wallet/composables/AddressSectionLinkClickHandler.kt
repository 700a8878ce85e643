/*
 * Opens the embedded web page through launchEmbeddedWeb on every click, whatever link text was
 * clicked.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import android.content.Context

internal class AddressSectionLinkClickHandler(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(linkText: String) {
        launchEmbeddedWeb(context)
    }
}
