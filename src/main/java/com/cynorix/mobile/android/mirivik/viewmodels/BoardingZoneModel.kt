/*
 * Wraps a BoardingZone with mutable status flags; only boardingZone is required and every flag
 * defaults to false.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import com.cynorix.mobile.android.core.domain.boarding.response.BoardingZone

data class BoardingZoneModel(
    var isMyZone: Boolean = false,
    val boardingZone: BoardingZone,
    var isBoardingNext: Boolean = false,
    var isBoardingClosed: Boolean = false,
    var isContinueBoarding: Boolean = false
)
