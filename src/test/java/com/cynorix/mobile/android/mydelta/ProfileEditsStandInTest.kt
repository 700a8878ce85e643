package com.cynorix.mobile.android.mydelta

import android.widget.Spinner
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivity
import com.cynorix.mobile.android.profile.SecureFlightInfoActivity
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn
import java.time.Year

/**
 * A member's changes to her profile, kept by the services and shown back from them: her phone number (the form's
 * location and country picked already, as the number has them), a number that she adds (its location and country
 * picked from the form's lists, the countries from the bundled list), her passport, the offers that she gets by e-mail,
 * the street of her address on file, and the Secure Flight data that her known traveler entry shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProfileEditsStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aChangedPhoneNumberIsSavedAndShownBack() {
        val home = Journey.profile(R.string.contactInfoTitle)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.secondaryEntryDescription)))
        val phones = Journey.follow(Journey.until("the phone list") { shadowOf(home).nextStartedActivity })
        Journey.until("her number") { Journey.settle(phones); Journey.shown(phones).firstOrNull { "0100" in it } }
        assertTrue(Journey.click(phones, "0100"))
        val form = Journey.follow(Journey.until("the phone form") { shadowOf(phones).nextStartedActivity })
        assertEquals(AddEditPhoneNumberActivity::class.java, form.javaClass)

        Journey.type(form, "4045550199")
        assertTrue(Journey.click(form, form.getString(R.string.save_button_text)))
        Journey.until("the form closed") { form.takeIf { it.isFinishing } }
        val list = Journey.result(form)
        Journey.until("the new number", 40) { Journey.settle(list); Journey.shown(list).firstOrNull { "0199" in it } }
    }

    @Test
    fun anAddedPhoneNumberIsSavedAndListed() {
        val home = Journey.profile(R.string.contactInfoTitle)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.secondaryEntryDescription)))
        val phones = Journey.follow(Journey.until("the phone list") { shadowOf(home).nextStartedActivity })
        val add = phones.getString(R.string.add_phone_number_button)
        Journey.until("her numbers") { Journey.settle(phones); Journey.shown(phones).takeIf { add in it } }
        assertTrue(Journey.click(phones, add))
        val form = Journey.follow(Journey.until("the phone form") { shadowOf(phones).nextStartedActivity })

        // The countries are the bundled list's, each with its calling code.
        Journey.pick(form, form.getString(R.string.phone_location_field_label), "Mobile")
        Journey.pick(form, form.getString(R.string.phone_country_region_code_item_label), "United Kingdom (+44)")
        Journey.type(form, "7700900456")
        assertTrue(Journey.click(form, form.getString(R.string.save_button_text)))
        Journey.until("the form closed") { form.takeIf { it.isFinishing } }
        val list = Journey.result(form)
        Journey.until("the added number") { Journey.settle(list); Journey.shown(list).firstOrNull { it == "7700900456" } }
    }

    @Test
    fun aPassportEnteredIsSavedAndShownInHerBasicInfo() {
        val home = Journey.profile(R.string.basicInfoTitle)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.missingEntryAction)))
        val form = Journey.follow(Journey.until("the passport form") { shadowOf(home).nextStartedActivity })

        // Her names and number typed, her birth and expiry dates picked, her gender and countries picked from the lists.
        val fields = Journey.views(form).filterIsInstance<EditTextControl>()
        listOf("Ada", "", "Lovelace", "P12345678").forEachIndexed { i, text -> if (text.isNotEmpty()) Journey.type(fields[i], text) }
        // Each list (day, month and year of each date, gender, countries) opens its options, and one is tapped.
        val dates = Journey.views(form).filterIsInstance<DatePickerWithInlineErrorView>()
        for ((date, day) in dates.zip(listOf(listOf("10", "12", "1985"), listOf("15", "01", "${Year.now().value + 5}")))) {
            Journey.views(date).filterIsInstance<Spinner>().zip(day).forEach { (list, option) -> Journey.pick(form, list, option) }
        }
        val dateLists = dates.flatMap { Journey.views(it) }
        for (list in Journey.views(form).filterIsInstance<Spinner>().filter { it !in dateLists }) {
            val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            Journey.pick(form, list, items.first { it == "United States" || it == form.getString(R.string.female_full_string) })
        }
        assertTrue(Journey.click(form, form.getString(R.string.save)))
        Journey.until("the form closed", 40) { form.takeIf { it.isFinishing } }
        val profile = Journey.result(form)
        Journey.until("her passport", 40) { Journey.settle(profile); Journey.shown(profile).firstOrNull { "5678" in it } }
    }

    @Test
    fun herSecureFlightDataIsShownFromHerKnownTravelerEntry() {
        val home = Journey.profile(R.string.basicInfoTitle)
        val root = home.window.decorView
        // The entry opens the screen once the services have answered her Secure Flight data (until then it opens nothing).
        val entry = home.getString(R.string.secondaryEntryDescription)
        val info = Journey.follow(Journey.until("her Secure Flight data", 40) { Journey.settle(home); Journey.click(root, entry); shadowOf(home).nextStartedActivity })
        assertEquals(SecureFlightInfoActivity::class.java, info.javaClass)
        // Her names, birth date and gender, as her account holds them.
        val female = info.getString(R.string.female_full_string)
        Journey.until("her name, birth date and gender") { Journey.settle(info); Journey.shown(info).takeIf { it.containsAll(listOf("Lovelace", "Dec 10, 1815", female)) } }
    }

    @Test
    fun offersOptedInToAreKeptAndShownTicked() {
        val home = Journey.profile()
        val root = home.window.decorView
        val partners = home.getString(R.string.partners)
        fun offers(): android.app.Activity {
            assertTrue(Journey.click(root, home.getString(R.string.communicationPreferencesCta)))
            val offers = Journey.follow(Journey.until("the offers") { shadowOf(home).nextStartedActivity })
            Journey.until("the offers' boxes") { Journey.settle(offers); Journey.shown(offers).takeIf { partners in it } }
            return offers
        }
        fun ticked(screen: android.app.Activity): Boolean {
            fun texts(node: SemanticsNode): List<String> =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
            return Journey.nodes(screen.window.decorView).any { it.config.getOrNull(SemanticsProperties.Selected) == true && partners in texts(it) }
        }

        val first = offers()
        assertTrue(!ticked(first))
        assertTrue(Journey.click(first, partners))
        assertTrue(Journey.click(first, first.getString(R.string.submitLabel)))
        // Saved, the screen reads her profile again from the services and closes.
        Journey.until("the offers saved") { first.takeIf { it.isFinishing } }
        assertTrue(ticked(offers()))
    }

    @Test
    fun aChangedAddressIsSavedAndListed() {
        // Grace Hopper's address on file: 221B Baker Street, London.
        val home = Journey.profile(R.string.contactInfoTitle, "9900445566", "Compiler59")
        val root = home.window.decorView
        Journey.until("her address") { Journey.settle(home); Journey.shown(root).firstOrNull { "221B Baker Street" in it } }
        // The address row's action is the section's last.
        assertTrue(Journey.click(root, home.getString(R.string.existingEntryAction)))
        val addresses = Journey.follow(Journey.until("her addresses") { shadowOf(home).nextStartedActivity })
        val edit = addresses.getString(R.string.address_profile_edit)
        Journey.until("her address listed") { Journey.settle(addresses); Journey.shown(addresses).takeIf { edit in it } }
        assertTrue(Journey.click(addresses, edit))
        val form = Journey.follow(Journey.until("the address form") { shadowOf(addresses).nextStartedActivity })
        Journey.until("the form's lines") { Journey.settle(form); Journey.shown(form).firstOrNull { "221B Baker Street" in it } }

        // The form's fields: alias, first and second line, city, postcode.
        Journey.type(form, "", "10 Downing Street")
        assertTrue(Journey.click(form, form.getString(R.string.save)))
        Journey.until("the form closed") { form.takeIf { it.isFinishing } }
        val list = Journey.result(form)
        Journey.until("the changed address") { Journey.settle(list); Journey.shown(list).firstOrNull { "10 Downing Street" in it } }
    }
}
