/*
 * Holds the header, title and body text for Plan It terms.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import androidx.lifecycle.ViewModel

class PlanItTermsAndConditionsViewModel(val header: String, val title: String, val body: String) : ViewModel()
