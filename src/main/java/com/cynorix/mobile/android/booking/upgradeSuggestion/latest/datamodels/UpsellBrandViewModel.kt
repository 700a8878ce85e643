/*
 * Declares an empty class with no fields, arguments or behavior.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

class UpsellBrandViewModel
