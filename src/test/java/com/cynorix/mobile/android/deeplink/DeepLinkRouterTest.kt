package com.cynorix.mobile.android.deeplink

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Opening the app from a link: the splash screen routes it; a signed-out member is asked to sign in first, the link kept for after. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    @Test
    fun aProfileLinkAsksASignedOutMemberToSignInAndKeepsTheLink() {
        val login = open("myProfile")
        assertEquals("com.cynorix.mobile.android.oauth.view.LoginActivity", login.component?.className)
        assertEquals(ResourceIds3.accountLoginMessage, login.getIntExtra("TOAST_MESSAGE", 0))
        assertEquals(DeepLinkType.MY_PROFILE, DeltaApplication.getInstance().deepLinkData.deepLinkType)
    }

    @Test
    fun aBagTrackerLinkOpensHomeWithTheLinkForTheBagTracker() {
        val home = open("bagTracker")
        assertEquals("com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity", home.component?.className)
        assertEquals(DeepLinkType.BAG_TRACKER, DeltaApplication.getInstance().deepLinkData.deepLinkType)
    }

    /** Starts the splash screen with the link as the system does and returns the intent of the screen it starts. */
    private fun open(type: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service: Service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DeltaSpiceService::class.java), service.onBind(Intent(app, DeltaSpiceService::class.java)))
        val scheme = app.getString(com.cynorix.mobile.android.R.string.trip_overview_scheme)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$type"), app, SplashScreenActivity::class.java)
        val activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        return shadowOf(activity).nextStartedActivity
    }
}
