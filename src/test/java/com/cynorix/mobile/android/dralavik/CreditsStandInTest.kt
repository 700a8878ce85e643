package com.cynorix.mobile.android.dralavik

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragment
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey
import server.StandIn
import java.util.concurrent.TimeUnit

/**
 * The eCredit look-up link, opened by a member: a certificate's number looked up is known to the services (an unknown
 * one is refused), the screen goes on to ask for its holder's name, and with hers the certificate shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CreditsStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aCertificateNumberFindsItsDocument() {
        Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val credits = Journey.openLink("flyapp://dralavik-look-up") as DralavikMainActivity
        val lookup = Journey.until("the look-up form") {
            credits.supportFragmentManager.fragments.firstOrNull { it is DralaVikLookupFragment && it.view != null }
        }.requireView()
        Journey.type(lookup.findViewById<EditTextControl>(R.id.dralavik_lookup_document_number_edittext)!!, "CERT48213305")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        Journey.tap(lookup.findViewById<android.view.View>(R.id.dralavik_lookup_menu_lookup_button)!!)
        // The services know the number: the screen asks for its holder's name before listing the document.
        val firstName = lookup.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_first_name_edittext)!!
        Journey.until("the holder's name") { firstName.takeIf { it.isShown } }
        Journey.type(firstName, "Ada")
        Journey.type(lookup.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext)!!, "Lovelace")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        Journey.tap(lookup.findViewById<android.view.View>(R.id.dralavik_lookup_menu_lookup_button)!!)
        // Her name matches: the certificate is found and shown.
        val list = Journey.until("the documents found") {
            Journey.settle(credits)
            credits.supportFragmentManager.fragments.firstOrNull { it is DralavikListFragment && it.view != null }
        }.requireView()
        assertTrue(Journey.shown(list).containsAll(listOf("CERT48213305", "Companion certificate")))
    }
}
