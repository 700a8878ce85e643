package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage

/**
 * Represents a calendar account
 */
class CalendarAccount(
    val calID: Long,
    private val displayName: String,
    private val owner: String,
    private val acountType: String,
    private val name: String,
    val isPrimary: Boolean,
)
