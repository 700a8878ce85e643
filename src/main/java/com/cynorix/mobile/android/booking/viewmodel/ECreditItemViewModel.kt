/*
 * Holds the display values of one eCredit, several of which may be null.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.ViewModel

class ECreditItemViewModel(
    val customerName: String,
    val eCreditNumber: String,
    val eCreditReceived: String?,
    val skyMilesNumber: String?,
    val eCreditExpiryDate: String,
    val refundType: String?
) : ViewModel()
