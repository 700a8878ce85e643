package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse.TemplateType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Global message banners: the banner type a Target answer asks for is kept when the screen allows it, else replaced. */
class ZaltaFenManagerTest {

    private val manager = ZaltaFenManager()

    private fun shownAs(received: String, approved: List<BannerType>?) =
        manager.parseTargetResponse("""{"templateType":"$received","header":"Gate change"}""", approved)?.templateType

    @Test
    fun bannerTypeIsKeptWhenAllowedOrFallsBackToAnAllowedOne() {
        assertEquals(TemplateType.TYPE_INFO_CARD_BANNER, shownAs("infoCard", null))
        assertEquals(TemplateType.TYPE_ALERT_BANNER, shownAs("alertbanner", listOf(BannerType.ALERT, BannerType.SLIM)))
        assertEquals(TemplateType.TYPE_ALERT_BANNER, shownAs("slimbanner", listOf(BannerType.ALERT)))
        assertEquals(TemplateType.TYPE_SLIM_BANNER, shownAs("infoCard", listOf(BannerType.ALERT, BannerType.SLIM)))
        assertEquals(TemplateType.TYPE_SLIM_BANNER, shownAs("affiliatebanner", emptyList()))
        assertNull(manager.parseTargetResponse(null, listOf(BannerType.ALERT)))
    }
}
