/*
 * Contract for hosted content that returns a copy with a given host.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

interface PlanItHostedContent {
    fun copySettingContentHost(host: String): PlanItHostedContent
}
