/*
 * Holds the texts, the infant-in-arms flag and the click handler that AccessibleServicesCard
 * reads; all are fixed at construction.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation

import androidx.lifecycle.ViewModel

class AccessibleServicesViewModel(val title: String,
                                  val body: String,
                                  val linkText: String,
                                  val isInfantInArmsEnabled: Boolean,
                                  val onClick: () -> Unit = {}) : ViewModel() {
}
