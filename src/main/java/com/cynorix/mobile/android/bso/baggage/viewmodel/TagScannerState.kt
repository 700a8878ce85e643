/*
 * Four named stages of the tag scanner flow, with no behavior attached.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

enum class TagScannerState {
    Inactive,
    AppCheck,
    DownloadPrompt,
    Scanning,
}
