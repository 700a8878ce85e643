package server

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.oauth.view.LoginActivity
import login.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * What the tests of the stand-in's areas do as a member of the app: sign in on the sign-in screen, reach home, let the
 * screens run, find and tap what they show. The stand-in (StandIn) runs around the test class.
 */
object Member {

    val app get() = RuntimeEnvironment.getApplication()

    /** Signs in on the sign-in screen with the account (the README's by default) and opens home as the member. */
    fun signIn(number: String = "9900112233", password: String = "Analytic1"): BottomNavigationBarActivity {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Screens built on SpiceActivity bind the app's request service.
        val service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            service.onBind(Intent(app, DeltaSpiceService::class.java)))
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fields = nodes(composeRoot(signIn.window.decorView)!!).filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString(number))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        run()
        assertTrue(click(signIn.window.decorView, signIn.getString(StringIds.logIn)))
        var home: Intent? = null
        until {
            // A device with biometrics first offers biometric sign-in; the member declines.
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .forEach { click(it.window!!.decorView, signIn.getString(StringIds.biometricDialogDismiss)) }
            home = shadowOf(signIn).nextStartedActivity
            home != null
        }
        assertEquals(BottomNavigationBarActivity::class.java.name, home!!.component?.className)
        return open(home!!) as BottomNavigationBarActivity
    }

    /** Opens the screen of the intent and lets it settle. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(it) }
    }

    /** Runs the main looper for a while (screens that draw never let it go idle). */
    fun run(millis: Long = 300) = repeat((millis / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** Runs the looper and draws the screen a few times: Robolectric draws no frames by itself. */
    fun settle(activity: Activity) {
        val root = activity.window.decorView
        repeat(3) {
            run()
            if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    /** Runs the looper until the check holds (the services answer on other threads), for at most 20 s. */
    fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the screen did not get there")
            run(100)
            Thread.sleep(20)
        }
    }

    /** Taps the element that shows this text (or carries it as its test tag): a Compose node or a view. */
    fun click(view: View, text: String): Boolean {
        val node = composeRoots(view).flatMap { nodes(it) }.lastOrNull {
            SemanticsActions.OnClick in it.config && (text in composeText(it) || it.config.getOrNull(SemanticsProperties.TestTag) == text)
        }
        if (node != null) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        val shown = views(view).lastOrNull { it is TextView && it.text.toString() == text && it.isShown } ?: return false
        var clickable: View? = shown
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        return (clickable ?: shown).performClick()
    }

    /** The text that the view shows, Compose and views alike. */
    fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // A Compose screen's text, then the views it hosts (a fragment in a Compose destination).
        view is ViewRootForTest -> composeText(view.semanticsOwner.unmergedRootSemanticsNode) +
            (view as ViewGroup).let { group -> (0 until group.childCount).flatMap { shownText(group.getChildAt(it)) } }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun composeRoot(view: View): SemanticsNode? = composeRoots(view).firstOrNull()

    /** The Compose screens inside the view, each as its merged semantics tree. */
    fun composeRoots(view: View): List<SemanticsNode> =
        views(view).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }.map { it.semanticsOwner.rootSemanticsNode }

    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { composeText(it) }
}
