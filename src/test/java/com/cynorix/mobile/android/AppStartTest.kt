package com.cynorix.mobile.android

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.apiclient.DeltaSpiceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user does (README, "Starting the app"): DeltaApplication, then the launcher activity that the
 * manifest names, then each activity that the current one starts, until one stays. Prints each screen and the text
 * shown on the last one, and saves a picture of the sign-in screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
// Real drawing, on a phone-sized screen that the whole sign-in screen fits.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {

    @Test
    fun firstLaunchShowsWhatsNewThenSignIn() {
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
    }

    private fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The splash screen waits for the notification permission on API 33+ before it moves on.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Screens built on SpiceActivity bind the app's request service.
        val service: Service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        val name = ComponentName(app, DeltaSpiceService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(Intent(app, DeltaSpiceService::class.java)))
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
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
