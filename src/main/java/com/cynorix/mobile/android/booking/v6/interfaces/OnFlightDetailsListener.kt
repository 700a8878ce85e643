package com.cynorix.mobile.android.booking.v6.interfaces

import android.os.Bundle

/**
 * Interface for handling actions from the flight details screen.
 */
interface OnFlightDetailsListener {
    fun onTimePerformanceClick()
    fun onSelectThisFlightClick(resultBundle: Bundle)
}
