package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

/** Title and numbered terms of the upsell terms card. */
class UpsellTermsViewModel(val title: String, val termsList: List<String>)
