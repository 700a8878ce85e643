/*
 * Declares seven no-argument event methods that an analytics implementation reports, covering
 * assistant taps, passport scanning and an error banner.
 */
package com.cynorix.mobile.android.core.analytics.oauth

interface AssistAnalytics {
    fun trackDeltaConcierge()
    fun trackMessageUs()
    fun tryAgain()
    fun trackScanPassport()
    fun trackRetryPassportScan()
    fun trackConfirmPassport()
    fun showErrorBanner()
}
