package com.cynorix.mobile.android

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.mydelta.MyDeltaFragment
import dagger.hilt.android.EntryPointAccessors
import login.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.StandIn
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user does (README, "Starting the app"), against the stand-in services (stubs/server):
 * DeltaApplication, then the launcher activity that the manifest names, then each activity that the current one starts,
 * until one stays. Prints each screen and the text shown on the last one, saves a picture of the sign-in screen to
 * target/start.png, and signs in there with the README's account.
 */
@RunWith(RobolectricTestRunner::class)
// Real drawing, on a phone-sized screen that the whole sign-in screen fits.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun firstLaunchShowsWhatsNewThenSignInWhichOpensHome() {
        assertEquals("com.cynorix.mobile.android.whatsnew.WhatsNewActivity", start().javaClass.name)
        // What's New is shown once: the next start of a signed-out user goes to sign-in.
        val signIn = start()
        assertEquals("com.cynorix.mobile.android.oauth.view.LoginActivity", signIn.javaClass.name)
        // PixelCopy draws the window with the hardware renderer, as the device's screen shows it.
        val root = signIn.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(signIn.window, picture, {}, Handler(Looper.getMainLooper()))
        ShadowLooper.idleMainLooper()
        File("target").mkdirs()
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The member signs in on the sign-in screen and reaches home, which opens as theirs.
        val home = signIn.signIn("9900112233", "Analytic1")
        // The app keeps the account that the services answered, and the Account tab opens it.
        val member = EntryPointAccessors.fromApplication(home, DomainEntryPoints::class.java).userSessionManager().userSession!!
        assertEquals(listOf("Ada", "Lovelace", "9900112233"), listOf(member.firstName, member.lastName, member.smNumber))
        assertEquals(MyDeltaFragment::class.java, home.tab(R.string.BOTTOM_NAV_ACCOUNT_TAB).javaClass)
    }

    @Test
    fun aWrongPasswordShowsTheServicesError() {
        start()
        val signIn = start()
        signIn.type("9900112233", "Analytic2")
        assertEquals(null, next(signIn))
        val error = shownText(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        assertTrue(error.toString(), "The username or password you entered does not match our records." in error)
    }

    @Test
    fun aMemberLogsOutFromMoreAndTheStartOpensSignIn() {
        start()
        val home = start().signIn("9900445566", "Compiler59")
        assertEquals("Grace", standIn.server.data.member?.get("firstName")?.asString)
        home.tab(R.string.BOTTOM_NAV_MORE_TAB)
        assertTrue(click(home.window.decorView, home.getString(AppStrings.LOG_OUT)))
        // The services sign the member out, and the app starts again from the splash screen, at sign-in.
        assertEquals("com.cynorix.mobile.android.oauth.view.LoginActivity", follow(next(home)!!).javaClass.name)
        assertEquals(null, standIn.server.data.member)
    }

    /** Signs in with this account and opens home, the screen that the sign-in screen starts. */
    private fun Activity.signIn(username: String, password: String): FragmentActivity {
        type(username, password)
        val home = follow(next(this)!!)
        assertEquals("com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity", home.javaClass.name)
        return home as FragmentActivity
    }

    /** Types the username and password into the sign-in screen's fields and presses its button. */
    private fun Activity.type(username: String, password: String) {
        val fields = composeRoots(window.decorView).flatMap { nodes(it) }.filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString(username))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        ShadowLooper.idleMainLooper()
        assertTrue(click(window.decorView, getString(StringIds.logIn)))
    }

    /** Taps the tab of home's bar that carries this test tag; returns the screen shown. */
    private fun FragmentActivity.tab(tag: Int): Fragment {
        assertTrue(click(window.decorView, getString(tag)))
        // Robolectric draws no frames by itself: drawing lets Compose lay out the screen that the tab hosts.
        val root = window.decorView
        repeat(3) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
        return supportFragmentManager.fragments.single { it.isVisible }
    }

    /**
     * Waits (bounded) for the services' answer: the screen that this one starts, or null when it shows an error. A
     * device with biometrics first offers biometric sign-in; the member declines.
     */
    private fun next(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            if (ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true) return null
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .forEach { click(it.window!!.decorView, activity.getString(StringIds.biometricDialogDismiss)) }
            Thread.sleep(20)
        }
        throw AssertionError("no answer from the stand-in services")
    }

    /** Clicks the Compose element that shows this text or carries it as its test tag, if the view shows one. */
    private fun click(view: View, text: String): Boolean {
        val node = composeRoots(view).flatMap { nodes(it) }.lastOrNull {
            SemanticsActions.OnClick in it.config && (text in composeText(it) || it.config.getOrNull(SemanticsProperties.TestTag) == text)
        }
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        return node != null
    }

    /** The Compose screens that the view shows (merged semantics), those that they host included. */
    private fun composeRoots(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) listOf(view.semanticsOwner.rootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The splash screen waits for the notification permission on API 33+ before it moves on.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Screens built on SpiceActivity bind the app's request service.
        val service: Service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        val name = ComponentName(app, DeltaSpiceService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(Intent(app, DeltaSpiceService::class.java)))
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Opens the screen of the intent, then each screen that the current one starts, until one stays. */
    private fun follow(first: Intent): Activity {
        var intent = first
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            println("screen: ${type.name}")
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: break
        }
        val root = activity.window.decorView
        println("text shown:")
        shownText(root).forEach { println("  $it") }
        return activity
    }

    private fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> composeText(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { composeText(it) }
}
