package com.cynorix.mobile.android.profile.composables

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.referencedata.AddressTypes
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberFormViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey

/** The profile's phone form: on save, an empty number is required, a short or long one told its limit, one with other characters refused; a good one shows no message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PhoneNumberFormValidationTest {

    /** Saves the form with this number; returns the phone messages shown. */
    private fun save(number: String): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val sessionManager = UserSessionManagerImpl(CoreDataModule.getLoginSharedPrefManager(activity), DefaultCdpManager(),
            DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(activity)), activity)
        val viewModel = PhoneNumberFormViewModel(listOf("Mobile"), listOf("Home"), listOf("United States (1)"), null, false,
            countryRegionJson = null, locationJson = AddressTypes(activity, false), sessionManager = sessionManager)
        viewModel.phoneNumber.value = number
        activity.setContent { AddEditPhoneNumberView(viewModel) }
        ShadowLooper.idleMainLooper()
        val save = activity.getString(ResourceIds.save_button_text)
        assertTrue(Journey.click(activity, save))
        val messages = listOf(ResourceIds.phone_number_required, ResourceIds.phone_number_minimum_validation,
            ResourceIds.phone_number_max_chars, ResourceIds.phone_number_validation).map(activity::getString)
        return Journey.shown(activity).filter { it in messages }
    }

    @Test
    fun eachWrongNumberGetsItsMessage() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        assertEquals(listOf(context.getString(ResourceIds.phone_number_required)), save(""))
        assertEquals(listOf(context.getString(ResourceIds.phone_number_minimum_validation)), save("404555"))
        assertEquals(listOf(context.getString(ResourceIds.phone_number_max_chars)), save("404555012345678"))
        assertEquals(listOf(context.getString(ResourceIds.phone_number_validation)), save("555-1234"))
        assertEquals(emptyList<String>(), save("4045550123"))
    }
}
