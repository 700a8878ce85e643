package com.cynorix.mobile.android.profile.composables

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.referencedata.AddressTypes
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberFormViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The profile's phone form: on save, an empty number is required, a short or long one told its limit, one with other characters refused; a good one shows no message. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberFormValidationTest {

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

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
        nodes(activity.window.decorView).first { save in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        val messages = listOf(ResourceIds.phone_number_required, ResourceIds.phone_number_minimum_validation,
            ResourceIds.phone_number_max_chars, ResourceIds.phone_number_validation).map(activity::getString)
        return nodes(activity.window.decorView).flatMap(::texts).filter { it in messages }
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
