package com.cynorix.mobile.android.booking.flightsearch

import android.widget.TextView
import com.cynorix.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The on-time performance screen binds its layout through the app's data-binding mapper and shows the on-time data text. */
@RunWith(RobolectricTestRunner::class)
class OnTimePerformanceActivityTest {

    @Test
    fun showsTheOnTimePerformanceData() {
        val activity = Robolectric.buildActivity(OnTimePerformanceActivity::class.java).create().get()

        val data = activity.findViewById<TextView>(R.id.on_time_performance_data)!!
        assertEquals(activity.getString(R.string.on_time_performance_data), data.text.toString())
    }
}
