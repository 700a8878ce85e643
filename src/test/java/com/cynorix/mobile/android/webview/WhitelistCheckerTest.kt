package com.cynorix.mobile.android.webview

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The embedded web's whitelist (the app's whitelist.json) matches where a link goes, not its text. */
@RunWith(RobolectricTestRunner::class)
class WhitelistCheckerTest {

    private fun whitelisted(url: String) = WhitelistChecker.Builder()
        .withContext(RuntimeEnvironment.getApplication())
        .withUrl(url)
        .build().isUrlWhitelisted()

    @Test
    fun outsideLinkNamingAWhitelistedHostInItsQueryIsNotWhitelisted() {
        assertTrue(whitelisted("http://127.0.0.1:18765/checkin"))
        assertFalse(whitelisted("https://example.org/login?next=localhost"))
    }
}
