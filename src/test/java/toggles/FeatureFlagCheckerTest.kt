package toggles

import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Feature toggles: the environment's own toggles, merged with the toggles stored for it. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagCheckerTest {

    private fun toggleManager(): ToggleManager {
        // The environment's services point at this machine (a closed port), so nothing leaves it.
        val config = ConfigStore.Builder()
            .withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9",
                "toggles":{"both_on":true,"local_off":false,"local_only":true}}}]}""")
            .withEnvironment("stg")
            .build()
        return ToggleManager(RuntimeEnvironment.getApplication(), config)
    }

    @Test
    fun storedTogglesAreAndedWithTheEnvironmentsUnlessForced() {
        val manager = toggleManager()
        manager.storeToggles("""{"featureToggles":{"both_on":true,"local_off":true,"stored_only":true}}""")
        val checker = FeatureFlagChecker(manager)

        manager.loadToggles(false)
        assertEquals(
            listOf(true, false, true, true, false),
            listOf("both_on", "local_off", "local_only", "stored_only", "unknown").map(checker::isFeatureEnabled),
        )

        manager.loadToggles(true)
        assertEquals(true, checker.isFeatureEnabled("local_off"))
    }

    @Test
    fun persistentTogglesKeepAChangedToggleAcrossAReload() {
        val manager = toggleManager()
        manager.loadToggles(false)
        manager.setPersistentToggle(true)
        manager.setToggle("local_only", false)

        manager.loadToggles(false)

        assertEquals(false, FeatureFlagChecker(manager).isFeatureEnabled("local_only"))
    }
}
