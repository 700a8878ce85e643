package com.cynorix.mobile.android.notification

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.PersistableBundle
import com.cynorix.mobile.services.fcm.PushHandlerProvider
import com.cynorix.mobile.services.notification.IropNotificationJobWorker
import com.cynorix.mobile.services.notification.VirtualQueueNotificationJobWorker
import entrypoint.EntryPointAccessor
import com.cynorix.mobile.services.notification.action.IropFlightService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A disrupted-flight push message: it becomes a background job, which posts a notification with the trip's choices as buttons. */
@RunWith(RobolectricTestRunner::class)
class PushMessageHandlerTest {

    private val details = """{"subCategory":"irop","paragraphs":["Your flight DL42 is cancelled.","We moved you to DL7."],
        "trackAction":"irop cancel","defaultAction":{"action":"viewItinerary"},
        "actions":[{"action":"keepOriginalFlight","title":"Keep my flight"},{"action":"acceptFlight","title":"Accept DL7"}],
        "entities":{"pnr":{"confirmationNumber":"GX7Q2K","firstName":"Ada","lastName":"Lovelace",
          "flightLeg":{"protectedSegmentId":"2","content":{"bannerStartColor":"#C01933"}}},
          "flightStatus":{"departureAirport":"ATL","arrivalAirport":"LAX"}}}"""

    @Test
    fun aDisruptionMessageIsShownWithTheTripsChoices() {
        val app = RuntimeEnvironment.getApplication()
        // What FCMIntentService.onMessageReceived does with a message (the service itself needs Play services'
        // cloud-messaging classes, which this class path lacks).
        EntryPointAccessor.get(app, PushHandlerProvider::class.java).getPushHandler()
            .handle(RemoteMessage.Builder("app@fcm").setData(mapOf("details" to details)).build().data)

        // The job the message scheduled, run as JobScheduler runs it.
        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(IropNotificationJobWorker::class.java.name, job.service.className)
        Robolectric.buildService(IropNotificationJobWorker::class.java).create().get().onStartJob(parameters(job.extras))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your flight DL42 is cancelled.\n\nWe moved you to DL7.", shadowOf(notification).contentText.toString())
        assertEquals(listOf("Keep my flight", "Accept DL7"), notification.actions.map { it.title.toString() })
        val keep = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals(listOf(IropFlightService::class.java.name, "GX7Q2K", "2"),
            listOf(keep.component?.className, keep.getStringExtra(IropFlightService.EXTRA_RECORD_LOCATOR), keep.getStringExtra(IropFlightService.EXTRA_SELECTED_INDEX)))
    }

    /** The virtual-queue job posts its notification while it runs, so it reports itself finished. */
    @Test
    fun aVirtualQueueJobIsFinishedWhenItReturns() {
        val extras = PersistableBundle().apply { putString("details", details) }
        val worker = Robolectric.buildService(VirtualQueueNotificationJobWorker::class.java).create().get()
        assertFalse(worker.onStartJob(parameters(extras)))
    }

    /** JobParameters has no public constructor: the framework's own, with the job's extras and defaults elsewhere. */
    private fun parameters(extras: PersistableBundle): JobParameters {
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                PersistableBundle::class.java -> extras
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        return constructor.apply { isAccessible = true }.newInstance(*args.toTypedArray()) as JobParameters
    }
}
