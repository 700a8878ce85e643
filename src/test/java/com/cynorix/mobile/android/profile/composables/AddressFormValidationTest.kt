package com.cynorix.mobile.android.profile.composables

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.referencedata.CountryCodes
import app.referencedata.States
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey

/** The profile's address form: on save, the first address line and the city are required, must read as an address or a town, and hold at most 40 characters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AddressFormValidationTest {

    private val messageIds = listOf(StringResources.address_one_required_contact_info, StringResources.address_one_invalid,
        StringResources.address_one_max_chars, StringResources.city_required, StringResources.city_invalid, StringResources.city_max_chars)

    /** Saves the form with this first line and city; returns the messages of those two fields that show. */
    private fun save(line1: String, city: String): List<Int> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val sessionManager = UserSessionManagerImpl(CoreDataModule.getLoginSharedPrefManager(activity), DefaultCdpManager(),
            DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(activity)), activity)
        val viewModel = AddressFormViewModel(listOf("United Kingdom"), listOf("Home"), false, false, false, null, null, null,
            sessionManager = sessionManager)
        viewModel.addressLine1.value = line1
        viewModel.addressLine4.value = city
        activity.setContent {
            AddEditAddressView(activity, viewModel, CountryCodes(activity, false), States(activity, false), ProfileTracker(activity))
        }
        ShadowLooper.idleMainLooper()
        val save = activity.getString(StringResources.save)
        assertTrue(Journey.click(activity, save))
        val shown = Journey.shown(activity)
        return messageIds.filter { activity.getString(it) in shown }
    }

    @Test
    fun firstLineAndCityAreRequiredWellFormedAndShort() {
        assertEquals(listOf(StringResources.address_one_required_contact_info, StringResources.city_required), save("", ""))
        assertEquals(emptyList<Int>(), save("221 Baker Street", "London"))
        assertEquals(listOf(StringResources.address_one_max_chars, StringResources.city_max_chars),
            save("221 Baker Street, Marylebone, Westminster", "Llanfairpwllgwyngyllgogerychwyrndrobwllll"))
        assertEquals(listOf(StringResources.address_one_invalid), save("#221", "London"))
    }
}
