package com.cynorix.mobile.android.choicebenefits

import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MessageContent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The selection header's text, by how many choices the member has left. */
class ChoiceBenefitsModelBuilderTest {

    @Test
    fun theHeaderSaysAllTakenOneLeftOrSomeLeft() {
        val title = MessageContent(one = "One choice left", some = "Choices left", all = "All chosen")
        assertEquals(
            listOf("All chosen", "One choice left", "Choices left"),
            listOf(0, 1, 3).map { ChoiceBenefitsModelBuilder("").selectMessage(it, title) },
        )
    }
}
