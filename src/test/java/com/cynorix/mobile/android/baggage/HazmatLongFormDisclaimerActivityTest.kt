package com.cynorix.mobile.android.baggage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Check-in's advice to passengers, opened as CheckInPolaris does: it shows the advice, and Acknowledge answers 40022. */
@RunWith(RobolectricTestRunner::class)
class HazmatLongFormDisclaimerActivityTest {

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun acknowledgingTheAdviceReturnsToCheckIn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HazmatLongFormDisclaimerActivity::class.java).putExtra("IS_INTERNATIONAL_CHECKIN", true)
        val activity = Robolectric.buildActivity(HazmatLongFormDisclaimerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val shown = nodes(activity.window.decorView)
        assertTrue(shown.any { activity.getString(R.string.hazmat_advice_international) in texts(it) })
        val acknowledge = activity.getString(R.string.acknowledge)
        shown.first { acknowledge in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(40022, shadowOf(activity).resultCode)
    }
}
