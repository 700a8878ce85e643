/*
 * Declares the concierge screen events a caller can report, one no-argument method per event.
 */
package com.cynorix.mobile.android.core.analytics.oauth

interface ConciergeAnalytics {
    fun trackMessageUs()
    fun trackExternalLink()
    fun trackScanPassport()
    fun trackConfirmPassport()
    fun trackRetryPassportScan()
    fun trackDeltaConcierge()
    fun tryAgain()
    fun showErrorBanner()
}
