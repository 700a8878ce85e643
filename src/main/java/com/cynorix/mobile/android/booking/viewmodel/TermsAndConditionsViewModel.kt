package com.cynorix.mobile.android.booking.viewmodel

/**
 * The terms and conditions section at the end of checkout: a title and its body text.
 */
data class TermsAndConditionsViewModel(
    val termsTitle: String,
    val termsBody: String,
)
