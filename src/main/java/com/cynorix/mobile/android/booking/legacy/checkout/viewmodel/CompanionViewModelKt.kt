/*
 * Holds the shift from one-based months to zero-based Calendar months.
 */
@file:JvmName("CompanionViewModelKt")

package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

const val CALENDAR_MONTH_INDEX_OFFSET = 1
