package server

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.PredictiveCitySearch
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import login.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferenceStore
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A user's way through the app against the stand-in services, for the tests of the trip jobs: the app's start, the
 * sign-in screen, the screens that each screen opens, what they show and the taps on it.
 */
object Journey {

    /** Starts the app from its launcher as a returning user (one that has seen What's New): the sign-in screen. */
    fun start(whatsNewSeen: Boolean = true): Activity {
        screens.clear()
        val app = RuntimeEnvironment.getApplication()
        if (whatsNewSeen) SharedPreferenceStore.getInstance(app).putBoolean("KEY_FIRST_TIME_LAUNCH", false)
        // The splash screen waits for the notification permission on API 33+ before it moves on.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Screens built on SpiceActivity bind the app's request service.
        val service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            service.onBind(Intent(app, DeltaSpiceService::class.java)))
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** From the start, continues as a guest; answers home. */
    fun guest(): Activity {
        val signIn = start()
        assertTrue(click(signIn.window.decorView, signIn.getString(StringIds.continueAsGuest)))
        return follow(until("home") { shadowOf(signIn).nextStartedActivity })
    }

    /**
     * Signs in on the sign-in screen (from the start by default) with the account (the README's by default); answers
     * home, or the screen that home starts (a member with a flight today gets the Today sheet over home) unless [last]
     * is home.
     */
    fun signIn(username: String = "9900112233", password: String = "Analytic1", last: Class<out Activity>? = null,
               signIn: Activity = start()): Activity {
        type(signIn, username, password)
        assertTrue(click(signIn.window.decorView, signIn.getString(StringIds.logIn)))
        val home = until("home after sign-in") {
            // A device with biometrics first offers biometric sign-in; the member declines.
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .forEach { click(it.window!!.decorView, signIn.getString(StringIds.biometricDialogDismiss)) }
            shadowOf(signIn).nextStartedActivity
        }
        return follow(home, last)
    }

    /**
     * Signs in (the README's account by default) and opens the Account tab's profile, then its [section] if one is
     * named; answers home.
     */
    fun profile(section: Int? = null, username: String = "9900112233", password: String = "Analytic1"): Activity {
        val home = signIn(username, password, BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        settle(home)
        assertTrue(click(root, home.getString(R.string.myProfileTabTitle)))
        settle(home)
        section?.let { assertTrue(click(root, home.getString(it))); settle(home) }
        return home
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /**
     * Opens the screen of the intent, then each screen that the current one starts, until one stays (or [last] opens:
     * a screen on the way to it may start the next one only once the services answer, so that one is waited for);
     * prints each screen and the text shown on the last one. An intent for a screen that is open, with CLEAR_TOP or
     * SINGLE_TOP, goes to that screen (onNewIntent), as on a device.
     */
    fun follow(first: Intent, last: Class<out Activity>? = null): Activity {
        var intent = first
        while (true) {
            val open = screens.lastOrNull { it.get().javaClass.name == intent.component!!.className && !it.get().isDestroyed }
            val activity = if (open != null && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                open.newIntent(intent).get()
            } else {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            settle(activity)
            println("screen: ${activity.javaClass.name}")
            val started = shadowOf(activity).nextStartedActivity
            val next = when {
                activity.javaClass == last -> null
                last == null || started?.component != null -> started
                // On the way to [last]: passes over what opens no screen of the app (a permission request).
                else -> until("${last.simpleName} after ${activity.javaClass.simpleName}") {
                    settle(activity)
                    shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
                }
            }
            intent = next?.takeIf { it.component != null }
                ?: return activity.also { println("text shown:"); shown(it).forEach { text -> println("  $text") } }
        }
    }

    /** Lets the screen's work run and draws it, as frames do (Robolectric draws none by itself). */
    fun settle(activity: Activity) {
        repeat(3) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val root = activity.window.decorView
            if (root.width > 0 && root.height > 0) {
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            }
        }
    }

    /** Waits (bounded) until the condition gives a value, running the main looper meanwhile (the services answer on other threads). */
    fun <T> until(what: String, seconds: Int = 20, condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            condition()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("waited in vain for $what")
    }

    /** The text that the view shows, Compose's (fields included) and views' alike, the views that Compose hosts too. */
    fun shown(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> (if (view is ViewRootForTest) composeText(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } }.orEmpty()
    }

    /** The text that the screen shows: its window and its dialogs. */
    fun shown(activity: Activity): List<String> =
        shown(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).flatMap { shown(it.window!!.decorView) }

    /** The screen's window and its fragments' views (a dialog fragment's too). */
    private fun screen(activity: Activity): List<View> {
        fun all(manager: FragmentManager): List<Fragment> =
            manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + all(it.childFragmentManager) }
        val fragments = (activity as? FragmentActivity)?.let { all(it.supportFragmentManager) }.orEmpty()
        return listOf(activity.window.decorView) + fragments.mapNotNull { it.view }
    }

    /** Taps the element that shows this text on the screen (its window or its fragments). */
    fun click(activity: Activity, text: String): Boolean = click(screen(activity), text)

    /** Taps the element that the view holds that shows this text. */
    fun click(view: View, text: String): Boolean = click(listOf(view), text)

    /**
     * Taps the last Compose element that carries this test tag or shows this text (whole, else in part), else the
     * view that shows it, through its nearest clickable parent. A disabled element is not pressed, as a user can't.
     */
    private fun click(roots: List<View>, text: String): Boolean {
        val clickable = nodes(roots).filter { SemanticsActions.OnClick in it.config }
        val node = clickable.lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == text || text in composeText(it) }
            ?: clickable.lastOrNull { node -> composeText(node).any { text in it } }
        if (node != null) {
            if (SemanticsProperties.Disabled in node.config) return false
            // The finger goes on the text itself, which the element holds.
            tap(nodes(node).lastOrNull { text in own(it) } ?: nodes(node).lastOrNull { own(it).any { text in it } } ?: node)
            return true
        }
        val texts = roots.flatMap(::views).distinct().filterIsInstance<TextView>().filter { it.isShown }
        val shown = texts.lastOrNull { it.text.toString() == text } ?: texts.lastOrNull { text in it.text.toString() } ?: return false
        val target = generateSequence<View>(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.isClickable } ?: shown
        if (!target.isEnabled) return false
        tap(shown)
        return true
    }

    /** Taps each Compose text field of the screen in order and types the text into it, as a keyboard does. */
    fun type(activity: Activity, vararg texts: String) {
        val fields = nodes(screen(activity)).filter { SemanticsActions.SetText in it.config }
        texts.forEachIndexed { i, text ->
            tap(fields[i])
            keyboard(owner(fields[i]), fields[i].config.getOrNull(SemanticsProperties.EditableText)?.length ?: 0, text)
        }
    }

    /** Taps the view-based text field (or the one that it holds) and types the text into it, replacing what it held. */
    fun type(field: View, text: String) {
        val edit = views(field).filterIsInstance<EditText>().firstOrNull() ?: field as TextView
        tap(edit)
        keyboard(edit, edit.text.length, text)
    }

    /** Types the text as a keyboard does, through the focused field's input connection, over the [length] it held. */
    private fun keyboard(view: View, length: Int, text: String) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        val connection = view.onCreateInputConnection(EditorInfo()) ?: throw AssertionError("no keyboard opens on $view")
        connection.setSelection(0, length)
        connection.commitText(text, 1)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }

    /** Taps the Compose element that carries this test tag. */
    fun clickTag(view: View, tag: String): Boolean {
        tap(nodes(view).lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: return false)
        return true
    }

    /**
     * Touches the view where a user sees it: scrolls its scrolling parents to it, draws its window and touches the
     * centre of its visible area; fails where it has no size, lies off the window or under another element.
     */
    fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        draw(view.rootView)
        // A parent that pans its content with a drag (a seat map) is dragged until the view's middle shows in it.
        repeat(5) {
            val at = IntArray(2).also(view::getLocationInWindow).let { (x, y) -> Pair(x + view.width / 2, y + view.height / 2) }
            val pane = Rect()
            generateSequence(view.parent as? View) { it.parent as? View }
                .firstOrNull { it.getGlobalVisibleRect(pane) && !pane.contains(at.first, at.second) } ?: return@repeat
            val x = (at.first - pane.centerX()).coerceIn(1 - pane.width() / 2, pane.width() / 2 - 1)
            val y = (at.second - pane.centerY()).coerceIn(1 - pane.height() / 2, pane.height() / 2 - 1)
            val time = SystemClock.uptimeMillis()
            (0..10).forEach { step ->
                val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                event(view.rootView, time, action, pane.centerX() - x * step / 10f, pane.centerY() - y * step / 10f)
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            }
            draw(view.rootView)
        }
        val area = Rect()
        if (!view.getGlobalVisibleRect(area) || area.isEmpty) throw AssertionError("$view can't be seen: no size, or off the window")
        touch(view, area.exactCenterX(), area.exactCenterY(), "$view")
    }

    /** Touches the Compose element where a user sees it, as [tap] a view, its scrolling ancestors scrolled to it. */
    fun tap(node: SemanticsNode) {
        val owner = owner(node)
        // Each scrolling ancestor brings the element to the middle of what it shows, clear of what lies over its edges.
        generateSequence(node.parent) { it.parent }.filter { SemanticsActions.ScrollBy in it.config }.forEach { scroller ->
            val port = scroller.boundsInWindow
            val at = node.positionInWindow
            val x = if (SemanticsProperties.HorizontalScrollAxisRange in scroller.config) at.x + node.size.width / 2 - port.center.x else 0f
            val y = if (SemanticsProperties.VerticalScrollAxisRange in scroller.config) at.y + node.size.height / 2 - port.center.y else 0f
            if (abs(x) >= 1 || abs(y) >= 1) {
                scroller.config[SemanticsActions.ScrollBy].action!!(x, y)
                // Frame by frame, as held frames (see [pick]) wait for the clock: a scroll still running takes the touch to stop.
                repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
            }
        }
        val at = node.positionInRoot
        owner.requestRectangleOnScreen(Rect(at.x.toInt(), at.y.toInt(), at.x.toInt() + node.size.width, at.y.toInt() + node.size.height), true)
        draw(owner.rootView)
        val seen = Rect().takeIf { owner.getGlobalVisibleRect(it) }
        val area = node.boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }
        if (seen == null || !area.intersect(seen) || area.isEmpty) {
            throw AssertionError("${composeText(node).ifEmpty { listOf(node.config.toString()) }} can't be seen: no size, or off the window")
        }
        touch(owner, area.exactCenterX(), area.exactCenterY(), "${composeText(node)}")
    }

    /**
     * A finger's down and up at this point of the target's window (idled between, as Compose reads touches on the main
     * looper); fails when another element, not the target's own, takes the touch.
     */
    private fun touch(target: View, x: Float, y: Float, what: String) {
        val root = target.rootView
        val time = SystemClock.uptimeMillis()
        fun send(action: Int) = event(root, time, action, x, y)
        send(MotionEvent.ACTION_DOWN)
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        val took = generateSequence(root) { group ->
            (group as? ViewGroup)?.let(first::get)?.let { it.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(it) as View }
        }.last()
        fun holds(outer: View, inner: View) = generateSequence(inner) { it.parent as? View }.any { it === outer }
        val under = !holds(target, took) && !holds(took, target)
        ShadowLooper.idleMainLooper()
        send(MotionEvent.ACTION_UP)
        ShadowLooper.idleMainLooper()
        if (under) throw AssertionError("$what lies under $took, which took the touch")
    }

    /** Sends the finger's event at this point of the window: it holds the point on the screen too (its raw place, which Compose reads). */
    private fun event(root: View, down: Long, action: Int, x: Float, y: Float) {
        val window = IntArray(2).also(root::getLocationOnScreen)
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + window[0], y + window[1], 0)
        event.offsetLocation(-window[0].toFloat(), -window[1].toFloat())
        root.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Runs a frame and draws the window, as a device does before a user sees it. */
    private fun draw(root: View) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** The Compose screen (its view) that shows the element, among the windows open. */
    private fun owner(node: SemanticsNode): View {
        val root = generateSequence(node) { it.parent }.last().layoutInfo
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.map(windows::getRootView).flatMap(::views)
            .first { it is ViewRootForTest && it.semanticsOwner.unmergedRootSemanticsNode.layoutInfo === root }
    }

    /** The Compose elements that the view shows, those of the Compose screens that it hosts included. */
    fun nodes(view: View): List<SemanticsNode> = nodes(listOf(view))

    private fun nodes(roots: List<View>): List<SemanticsNode> = roots.flatMap(::views).distinct()
        .filter { it is ViewRootForTest && it.isShown }.flatMap { nodes((it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The view and all the views that it holds. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun composeText(node: SemanticsNode): List<String> = own(node) + node.children.flatMap { composeText(it) }

    /** The text that the element shows itself, not its children. */
    private fun own(node: SemanticsNode): List<String> = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).filter { it.isNotBlank() }

    /** Hands the closed screen's result to the open screen under it, which started it for that result, as on a device. */
    fun result(screen: Activity): Activity {
        val under = screens.map { it.get() }.last { it !== screen && !it.isFinishing && !it.isDestroyed }
        shadowOf(under).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle(under)
        return under
    }

    /** Runs the services that the app started, as the system does (Robolectric only records them); answers their count. */
    fun services(): Int {
        val app = RuntimeEnvironment.getApplication()
        var count = 0
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return count
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<android.app.Service>
            Robolectric.buildService(type, intent).create().startCommand(0, ++count)
        }
    }

    /** Presses the keyboard's action key (Done, Send, ...) of the screen's focused text field, else its last. */
    fun imeAction(activity: Activity) {
        val fields = nodes(screen(activity)).filter { SemanticsActions.OnImeAction in it.config }
        val field = fields.lastOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.last().also { tap(it) }
        val info = EditorInfo()
        val connection = owner(field).onCreateInputConnection(info) ?: throw AssertionError("no keyboard opens on ${composeText(field)}")
        connection.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Opens an app link from outside the app: the splash screen reads it and starts the link's screen with
     * CLEAR_TOP alone, which on a device makes that screen anew (standard launch mode) even when one is open;
     * then each screen that it leads to.
     */
    fun openLink(link: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val type = com.cynorix.mobile.android.SplashScreenActivity::class.java
        val splash = Robolectric.buildActivity(type, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link), app, type)).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val next = until("the link's screen") { shadowOf(splash).nextStartedActivity }
        if (next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) {
            screens.filter { it.get().javaClass.name == next.component!!.className && !it.get().isDestroyed }
                .forEach { it.pause().stop().destroy() }
        }
        return follow(next)
    }

    /** Taps an airport field, types the code into the airport search it opens, picks the airport and hands it back. */
    fun pickAirport(screen: Activity, field: View, code: String) {
        tap(field)
        val opened = shadowOf(screen).nextStartedActivityForResult
        // Robolectric records the search among the started screens too: taken off there, the next one started is the form's.
        shadowOf(screen).nextStartedActivity
        assertEquals(PredictiveCitySearch::class.java.name, opened.intent.component?.className)
        val search = Robolectric.buildActivity(PredictiveCitySearch::class.java, opened.intent).setup().get()
        type(search.requireViewById<EditTextControl>(R.id.citySearchText), code)
        val list = search.requireViewById<ListView>(R.id.cityList)
        tap(until("the airport $code") {
            settle(search)
            (0 until list.childCount).map(list::getChildAt).firstOrNull { (list.adapter.getItem(list.getPositionForView(it)) as? AirportsItem)?.code == code }
        })
        // The list runs a tapped row's click once its pressed state has shown: the search closes then.
        until("the airport $code picked") { search.takeIf { it.isFinishing } }
        shadowOf(screen).receiveResult(opened.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Every view of the screen's window, for those that show no text of their own (a row's check box, a seat). */
    fun views(activity: Activity): List<View> = views(activity.window.decorView)

    /** From the start, a guest finds a trip by its number and a passenger's name on the Trips tab: its details. */
    fun findTrip(confirmation: String, firstName: String, lastName: String): Activity {
        val home = guest()
        clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        settle(home)
        type(home, confirmation, firstName, lastName)
        assertTrue(click(home, home.getString(com.cynorix.mobile.android.ResourceIds3.my_trips_find_it_label)))
        val details = follow(until("the trip found") { shadowOf(home).nextStartedActivity })
        until("the trip's details") { settle(details); shown(details).takeIf { shown -> shown.any { confirmation in it } } }
        return details
    }

    /**
     * Opens the picker that shows this label (or tells it, an icon's description) and taps the option in the list that
     * it drops down (a window of its own).
     * While the list is open it asks for frame after frame (Compose's Popup watches where its anchor lies on the screen);
     * frames wait for the clock meanwhile (as on a device) rather than moving it on themselves, so that the looper comes
     * to rest.
     */
    fun pick(activity: Activity, label: String, option: String) {
        fun node(root: View, text: String) = nodes(root).lastOrNull {
            SemanticsActions.OnClick in it.config && (text in composeText(it) || text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        try {
            val windows = WindowManagerGlobal.getInstance()
            val open = windows.viewRootNames.size
            tap(node(activity.window.decorView, label) ?: throw AssertionError("no picker shows $label"))
            tap(until("the option $option") {
                windows.viewRootNames.map(windows::getRootView).filter { it !== activity.window.decorView }.firstNotNullOfOrNull { node(it, option) }
            })
            until("the list of $label closed") { Unit.takeIf { windows.viewRootNames.size <= open } }
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        }
        settle(activity)
    }

    /**
     * Opens the view-based list (a Spinner) and taps its option that shows this text in the list that it drops down (a
     * window of its own), scrolled to the option first.
     */
    fun pick(activity: Activity, list: Spinner, option: String) {
        tap(list)
        val windows = WindowManagerGlobal.getInstance()
        val options = until("the options of $list") {
            windows.viewRootNames.map(windows::getRootView).filter { it !== activity.window.decorView }.flatMap(::views).filterIsInstance<ListView>().lastOrNull { it.isShown }
        }
        options.setSelection((0 until options.adapter.count).first { options.adapter.getItem(it)?.toString() == option })
        settle(activity)
        tap(views(options).filterIsInstance<TextView>().first { it.text.toString() == option })
        settle(activity)
    }

    /**
     * Picks the day in the date dialog's calendar: taps its month arrow (back for an earlier day) until the month of the
     * day shows, then touches the day, which the month draws itself: the element that its accessibility provider tells
     * by the day's description ("dd MMMM yyyy"), at its bounds.
     */
    fun pick(dialog: DatePickerDialog, day: LocalDate) {
        val root = dialog.window!!.decorView
        val set = dialog.datePicker.run { LocalDate.of(year, month + 1, dayOfMonth) }
        val arrow = Resources.getSystem().getIdentifier(if (day < set) "prev" else "next", "id", "android")
        val description = day.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        repeat(24) {
            draw(root)
            for (month in views(root).filter { it.isShown && it.accessibilityNodeProvider != null }) {
                val provider = month.accessibilityNodeProvider
                val host = provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID) ?: continue
                val node = (0 until host.childCount).mapNotNull { provider.createAccessibilityNodeInfo(AccessibilityNodeInfo.getVirtualDescendantId(host.getChildId(it))) }
                    .firstOrNull { it.contentDescription?.toString() == description } ?: continue
                val at = IntArray(2).also(month::getLocationInWindow)
                val area = Rect().also(node::getBoundsInParent).apply { offset(at[0], at[1]) }
                val seen = Rect()
                if (!month.getGlobalVisibleRect(seen) || !area.intersect(seen) || area.isEmpty) continue
                touch(month, area.exactCenterX(), area.exactCenterY(), description)
                return
            }
            tap(root.requireViewById<View>(arrow))
            repeat(2) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); draw(root) }
        }
        throw AssertionError("$description can't be seen in the calendar")
    }

    /** On a trip's details, waits for Check in, taps it and follows check-in (its audit) to the upgrade offers. */
    fun checkIn(details: Activity): Activity {
        until("the check-in button") { settle(details); shown(details).takeIf { "Check in" in it } }
        assertTrue(click(details, "Check in"))
        return follow(shadowOf(details).nextStartedActivity, com.cynorix.mobile.android.checkin.UpgradeOfferActivity::class.java)
    }
}
