package app.toggles

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs
import com.cynorix.mobile.android.basemodule.network.models.Cacheable
import com.cynorix.mobile.android.serversidetoggles.services.RemoteToggleSource
import com.cynorix.mobile.android.serversidetoggles.services.ShimTogglesService
import com.cynorix.mobile.android.serversidetoggles.services.ToggleListener
import io.reactivex.Observable
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import togglesapi.ShimTogglesApi

/** Server-side toggles: a fresh answer of the toggles service is applied (ANDed with the environment's), a cached one is not; with percentage toggles the remote config's answer wins. */
@RunWith(RobolectricTestRunner::class)
class ServerSideTogglesLoaderTest {

    private val app = DeltaApplication.getInstance()
    private val manager = ToggleManager(app, ConfigStore.Builder()
        .withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{"both_on":true,"local_off":false}}}]}""")
        .withEnvironment("stg")
        .build())
    private var answer: Cacheable<ResponseBody>? = null
    private var remoteAnswer: JSONObject? = null
    private val shim = ShimTogglesService(ShimTogglesApi { Observable.just(answer!!) })
    private val remote = object : RemoteToggleSource {
        override fun fetchToggles(listener: ToggleListener) = listener.onSuccess(remoteAnswer!!)
    }
    private val loader = ServerSideTogglesLoader(app, manager, ActivityJobs(app), shim, remote)

    private fun toggles(json: String) = """{"featureToggles":$json}"""

    private fun states() = listOf("both_on", "local_off", "server_only").map(manager::isToggleOn)

    @Test
    fun freshAnswersAreAppliedAndRemoteConfigWinsWithPercentageToggles() {
        manager.loadToggles(false)
        answer = Cacheable(toggles("""{"both_on":true,"local_off":true,"server_only":true}""").toResponseBody(), false)
        loader.fetchToggles(null)
        assertEquals(listOf(true, false, true), states())

        answer = Cacheable(toggles("""{"both_on":false,"server_only":false}""").toResponseBody(), true)
        loader.fetchToggles(null)
        assertEquals(listOf(true, false, true), states())

        DeltaApplication.getEnvironmentsManager().setToggle("percentage_toggles", true)
        remoteAnswer = JSONObject(toggles("""{"both_on":true,"local_off":true,"server_only":false}"""))
        loader.fetchToggles(null)
        assertEquals(listOf(true, true, false), states())
    }
}
