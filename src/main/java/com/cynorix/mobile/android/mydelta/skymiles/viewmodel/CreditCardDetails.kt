/*
 * Holds the optional description and links for one credit card offer, plus a flag that marks Amex
 * cards.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

data class CreditCardDetails(
        val creditCardDescription: String? = null,
        val creditCardUrl: String? = null,
        val applyNowUrl: String? = null,
        val isAmexCard:Boolean = false
)
