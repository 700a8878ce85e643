package com.cynorix.mobile.android.deeplink

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.SplashScreenActivity
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.skyMilesEnrollment.SkyMilesEnrollmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Links whose route rests on a toggle are refused as invalid while it is off, as is one that lacks a field it needs; a link may name its kind in its path; joining SkyMiles needs no sign-in. */
@RunWith(RobolectricTestRunner::class)
class ToggledDeepLinksTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(link: String): Intent {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service: Service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DeltaSpiceService::class.java), service.onBind(Intent(app, DeltaSpiceService::class.java)))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, SplashScreenActivity::class.java)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun toggledLinksAreInvalidWhileOffAndAPathMayNameTheLink() {
        DeltaApplication.getEnvironmentsManager().setToggle("mfa_account_recovery", false)
        val setup = open("flyapp://mfa_setup")
        assertEquals(LoginActivity::class.java.name, setup.component?.className)
        assertEquals(ResourceIds3.invalidDeepLinkMessage, setup.getIntExtra("TOAST_MESSAGE", 0))
        assertEquals(app.getString(ResourceIds3.invalidDeepLinkMessage),
            DeltaApplication.getInstance().deepLinkData?.deepLinkDataErrorModel?.message)

        DeltaApplication.getEnvironmentsManager().setToggle("native_travel_docs", false)
        val requirements = open("flyapp://trip_requirements?confirmationNumber=ABC123&firstName=Ann&lastName=Lee")
        assertEquals(ResourceIds3.invalidDeepLinkMessage, requirements.getIntExtra("TOAST_MESSAGE", 0))
        DeltaApplication.getEnvironmentsManager().setToggle("native_travel_docs", true)
        val noLastName = open("flyapp://trip_requirements?confirmationNumber=ABC123&firstName=Ann")
        assertEquals(ResourceIds3.invalidDeepLinkMessage, noLastName.getIntExtra("TOAST_MESSAGE", 0))

        DeltaApplication.getEnvironmentsManager().setToggle("choice_benefits", true)
        val benefits = open("flyapp://Choice-Benefits")
        assertEquals(ResourceIds3.accountLoginMessage, benefits.getIntExtra("TOAST_MESSAGE", 0))
        assertEquals(DeepLinkType.CHOICE_BENEFITS, DeltaApplication.getInstance().deepLinkData?.deepLinkType)

        val join = open("flyapp://open/join_skymiles?originalApp=partner")
        assertEquals(SkyMilesEnrollmentActivity::class.java.name, join.component?.className)
        assertEquals("partner", join.getStringExtra("originalApp"))
    }
}
