package com.cynorix.bridge.nativeflow

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.skyMilesEnrollment.booking.SkyMilesEnrollmentBookingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The booking scripts' SkyMiles enrollment flow opens the enrollment form with the booking's data. */
@RunWith(RobolectricTestRunner::class)
class SkyMilesBookingEnrollmentFlowTest {

    @Test
    fun opensEnrollmentFormWithBookingData() {
        val app = RuntimeEnvironment.getApplication()
        val service: Service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java), service.onBind(Intent(app, DeltaSpiceService::class.java)))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        SkyMilesBookingEnrollmentFlow().start(host, "token",
            """{"prefillData":{"firstName":"Alex","billingCountryCode":"US"},"requestData":{"recordLocator":"ABC123"}}""")

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SkyMilesEnrollmentBookingActivity::class.java.name, intent.component!!.className)
        val form = Robolectric.buildActivity(SkyMilesEnrollmentBookingActivity::class.java, intent).setup().get()
        assertEquals("ABC123", form.defaultRequestParam["recordLocator"])
        assertEquals("Alex", form.prefillValueMappings["firstName"]!!.controlValue)
        assertEquals("true", form.prefillValueMappings["newsAndSpecialOffers"]!!.controlValue)
    }
}
