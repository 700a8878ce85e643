/*
 * Pairs optional text with the list of eCredit item rows.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.ViewModel

class ECreditsViewModel(
    val contentText: String?,
    val eCreditItemViewModels: List<ECreditItemViewModel>
) : ViewModel()
