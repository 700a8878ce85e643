package com.cynorix.mobile.android.baggage

import android.content.Intent
import com.cynorix.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey

/** Check-in's advice to passengers, opened as CheckInPolaris does: it shows the advice, and Acknowledge answers 40022. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HazmatLongFormDisclaimerActivityTest {

    @Test
    fun acknowledgingTheAdviceReturnsToCheckIn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HazmatLongFormDisclaimerActivity::class.java).putExtra("IS_INTERNATIONAL_CHECKIN", true)
        val activity = Robolectric.buildActivity(HazmatLongFormDisclaimerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.getString(R.string.hazmat_advice_international) in Journey.shown(activity))
        assertTrue(Journey.click(activity, activity.getString(R.string.acknowledge)))
        assertTrue(activity.isFinishing)
        assertEquals(40022, shadowOf(activity).resultCode)
    }
}
