package com.cynorix.mobile.android.dralavik

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.SplashScreenActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey
import server.StandIn
import java.util.concurrent.TimeUnit

/**
 * The eCredit look-up link, opened by a member: a certificate's number looked up is known to the services (an unknown
 * one is refused), and the screen goes on to ask for its holder's name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CreditsStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /** Opens the link and each screen that it leads to (home handing itself a new intent) until the credits screen. */
    private fun openLink(link: String): DralavikMainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java)
        var current: ActivityController<out Activity> = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        repeat(6) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val next = shadowOf(current.get()).nextStartedActivity ?: return@repeat
            if (next.component?.className == current.get().javaClass.name) {
                current.newIntent(next)
            } else {
                @Suppress("UNCHECKED_CAST")
                current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
            }
            if (current.get() is DralavikMainActivity) return current.get() as DralavikMainActivity
        }
        throw AssertionError("the link did not open the credits screen")
    }

    @Test
    fun aCertificateNumberFindsItsDocument() {
        Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val credits = openLink("flyapp://dralavik-look-up")
        val lookup = Journey.until("the look-up form") {
            credits.supportFragmentManager.fragments.firstOrNull { it is DralaVikLookupFragment && it.view != null }
        }.requireView()
        lookup.findViewById<EditTextControl>(R.id.dralavik_lookup_document_number_edittext)!!.setText("CERT48213305")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        lookup.findViewById<android.view.View>(R.id.dralavik_lookup_menu_lookup_button)!!.performClick()
        // The services know the number: the screen asks for its holder's name before listing the document.
        val firstName = lookup.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_first_name_edittext)!!
        Journey.until("the holder's name") { firstName.takeIf { it.isShown } }
    }
}
