/*
 * Renders the terms-of-use page as a titled top bar, the terms text and a links block. It also
 * defines a Context extension that starts the embedded web activity with a link id attached as an
 * Intent extra.
 */
package com.cynorix.mobile.android.checkin.composables

import android.content.Context
import android.content.Intent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

/**
 * The started activity can find the link id only under this exact extra key.
 */
private const val DEFAULT_URL_KEY = "loadUrl_Type"

@Composable
fun CheckInTermsView() {
    PageView(
        model = TopAppBarConfig(title = stringResource(id = com.cynorix.mobile.android.R.string.TERMS_OF_USE))
    ) {
        Text(text = stringResource(id = com.cynorix.mobile.android.R.string.terms_of_use_text))
        CheckInTermsLinks()
    }
}

@Composable
private fun CheckInTermsViewPreview() = CheckInTermsView()

// Opens the embedded web screen for the given link type
internal fun Context.openEmbeddedWeb(linkId: Int) {
    val intent = Intent(this, DeltaEmbeddedWeb::class.java)
    // The id is stored as an Int extra, so it has to be read back as an Int.
    intent.putExtra(DEFAULT_URL_KEY, linkId)
    startActivity(intent)
}
