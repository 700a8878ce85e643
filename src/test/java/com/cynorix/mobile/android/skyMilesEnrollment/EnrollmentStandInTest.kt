package com.cynorix.mobile.android.skyMilesEnrollment

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.cynorix.mobile.android.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/**
 * Joining SkyMiles from its link: the enrolment form comes from the services, the answers typed into it make a new
 * account there, and the confirmation screen signs the new member in with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnrollmentStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun joiningMakesAnAccountThatSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("flyapp://open/join_skymiles"), app, SplashScreenActivity::class.java)
        val enrolment = Journey.follow(link, SkyMilesEnrollmentActivity::class.java) as SkyMilesEnrollmentActivity
        Journey.until("the form") { enrolment.currentFormFragment }
        // The answers typed into the form's fields (found by the hint each shows), then its Continue.
        val fields = Journey.views(enrolment).filterIsInstance<EditText>().associateBy { "${it.hint}" }
        mapOf("First name" to "Annie", "Last name" to "Easley", "Username" to "annieeasley", "Password" to "Wind1tunnel")
            .forEach { (hint, text) -> Journey.type(fields.getValue(hint), text) }
        // An e-mail left empty, then a malformed one, shows the form's failure message and sends nothing; a right one goes.
        mapOf("" to "Enter your e-mail.", "annie@" to "Enter an e-mail address such as name@example.com.",
            "annie.easley@example.com" to null).forEach { (email, message) ->
            Journey.type(fields.getValue("E-mail"), email)
            assertTrue(Journey.click(enrolment, "Continue"))
            if (message != null) {
                Journey.until(message) { message.takeIf { it in Journey.shown(enrolment) } }
                assertNull(standIn.server.data.account("annieeasley"))
            }
        }
        val confirmation = Journey.until("the confirmation") { shadowOf(enrolment).nextStartedActivity }
        assertEquals(EnrollmentConfirmationActivity::class.java.name, confirmation.component?.className)
        val number = confirmation.getStringExtra("skymilesNumber")
        assertNotNull(number)
        Journey.follow(confirmation, EnrollmentConfirmationActivity::class.java)
        // The confirmation screen signs in with the new account: the services know it as the member now.
        Journey.until("the new member signed in") { standIn.server.data.member?.get("loyaltyNumber")?.asString?.takeIf { it == number } }
        assertEquals("annieeasley", standIn.server.data.account(number)!!.get("username").asString)
    }
}
