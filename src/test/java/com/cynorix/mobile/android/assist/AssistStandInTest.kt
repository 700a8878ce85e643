package com.cynorix.mobile.android.assist

import androidx.compose.ui.semantics.SemanticsProperties
import com.cynorix.mobile.android.concierge.ConciergeStrings
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/**
 * The assistant, opened by its link after sign-in: it opens a conversation with the services and subscribes to its
 * realtime channel; a question typed and sent with the keyboard's Done gets its answer back over that channel,
 * worked out from the member's account.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AssistStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aTypedQuestionGetsItsAnswerOverTheRealtimeChannel() {
        Journey.signIn("9900112233", "Analytic1")
        val assist = Journey.openLink("flyapp://assist")
        // First use: the member agrees to the assistant's terms (the box, then the button); the words beside the box are
        // the terms link's, which a tap does not tick it through.
        val agreement = assist.getString(ConciergeStrings.agreementPrefix)
        Journey.until("the assistant's terms") { Journey.settle(assist); Journey.shown(assist).any { agreement in it }.takeIf { it } }
        Journey.tap(Journey.nodes(assist.window.decorView).first { SemanticsProperties.ToggleableState in it.config })
        Journey.settle(assist)
        assertTrue(Journey.click(assist, assist.getString(ConciergeStrings.agreeButton)))
        // The conversation is open: the services' suggestions for the member show (her next flight leaves Atlanta).
        Journey.until("the suggestions") { Journey.settle(assist); Journey.shown(assist).any { "Which lounges are at ATL?" in it }.takeIf { it } }
        Journey.type(assist, "How many miles do I have?")
        Journey.imeAction(assist)
        Journey.until("the services' answer") {
            Journey.settle(assist)
            Journey.shown(assist).takeIf { shown -> shown.any { "Ada, you have 48,210 miles." in it } }
        }
    }
}
