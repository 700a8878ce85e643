package com.cynorix.mobile.android.checkin.composables

import android.content.Context
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb

/** Page types the check-in composables open in the embedded web screen. */
internal object Constants {
    /** The advisories page that the check-in advisory's Continue opens. */
    const val ADVISORY_PAGE_LOAD_TYPE = DeltaEmbeddedWeb.WEB_VIEW_TYPE_ADVISORIES_INFO
}

/** Opens the embedded web screen on the page of type [urlToLoad]. */
internal fun Context.onClickDeltaEmbeddedWeb(urlToLoad: Int) = openEmbeddedWeb(urlToLoad)
