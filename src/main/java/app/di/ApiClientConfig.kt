/*
 * Builds the table of named network domains that the app hands to DorleFen at startup, pairing
 * each configured base URL with headers, a user agent, listeners and an ordered list of OkHttp
 * interceptors. ToggleManager supplies the URLs, the session value and one feature toggle.
 * initialize calls buildEndpoints, which picks one of several chain builders for each domain.
 * Every chain builder delegates to buildInterceptors, whose three flags decide which injected
 * session interceptors join the common chain; the wrappers only place extra interceptors around
 * that chain. The injected AWSTokenInterceptor and SessionCookieInterceptor are single instances
 * reused by every chain, while the other interceptors are created fresh on each call.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.VisibleForTesting
import appinfo.AppInfo2
import startup.AppInitializer2
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.network.interceptor.AcceptLanguageInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.CommonHeaderInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.ConnectivityInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.CookieInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.ErrorResponseInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.FailureReportingInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.Loyalty2DummyHeaderInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.LoyaltyDummyHeaderInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.ManageProfileErrorInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.PassengerInfoErrorInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.RedirectInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.RedirectInterceptor2
import com.cynorix.mobile.android.basemodule.network.interceptor.RegionHeaderInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.ResponseValidationInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.ServerErrorInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.TrackingInterceptor
import com.cynorix.mobile.android.core.domain.customerror.CustomErrorDataSource
import com.cynorix.mobile.android.core.domain.customerror.CustomErrorInterceptor
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor
import com.cynorix.mobile.android.core.domain.interceptors.GraphQLApiClientInterceptor
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.oauth.interceptor.AWSTokenInterceptor
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor
import com.cynorix.mobile.android.core.domain.utils.AppInfo
import com.cynorix.mobile.android.core.domain.utils.DeviceInfo
import com.cynorix.mobile.android.util.EnvironmentAwareListener
import networkerror.PopupPinger
import passthrough.ResponsePassthroughInterceptor
import app.assets.UserAgentFactory
import app.insights.CustomerInsights
import listeners.RequestListener
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

// Registers each AirlineLogger under its DorleFen domain key, each with its own interceptor chain.
// Optional domains are only registered when their configured endpoint is non-empty.
class ApiClientConfig(
    private val context: Context,
    private val environmentsManager: ToggleManager,
    private val sessionManager: UserSessionManager,
    private val awsTokenInterceptor: AWSTokenInterceptor,
    private val sessionCookieInterceptor: SessionCookieInterceptor
) : AppInitializer2 {

    /**
     * Returns buildInterceptors with all defaults: session-dependent and not on-prem, with no
     * session cookie. So awsTokenInterceptor is included and sessionCookieInterceptor is not. It
     * has no AWSAuthorisationHeaderInterceptor, which is what sets it apart from awsInterceptors.
     */
    @VisibleForTesting
    fun baseInterceptors(context: Context): List<Interceptor> {
        return buildInterceptors(context)
    }

    /**
     * Puts an AWSAuthorisationHeaderInterceptor built on the shared sessionManager in front of the
     * default chain. The resulting list has the same makeup as awsInterceptors.
     */
    @VisibleForTesting
    fun authorizedInterceptors(context: Context): List<Interceptor> {
        return listOf<Interceptor>(AWSAuthorisationHeaderInterceptor(sessionManager)) + buildInterceptors(context)
    }

    /**
     * Assembles the common chain in a fixed order. Callers place their own interceptors in front
     * of this list, or behind it for the deep-link domains, so where a new interceptor goes here
     * decides its place in every domain. If isSessionDependent is false, no session interceptor is
     * added. If it is true and isOnPrem is true, only sessionCookieInterceptor is added and
     * isSessionCookieRequired is ignored. If it is true without isOnPrem, awsTokenInterceptor is
     * added, followed by sessionCookieInterceptor when isSessionCookieRequired is true.
     */
    @VisibleForTesting
    fun buildInterceptors(context: Context, isSessionDependent: Boolean = true, isOnPrem: Boolean = false, isSessionCookieRequired: Boolean = false): List<Interceptor> =
        mutableListOf<Interceptor>().apply {
            add(AcceptLanguageInterceptor())
            // The region interceptor is added only when the session value is non-null and
            // StringUtils2.isCheckedNullText returns false for it. Otherwise the chain is one
            // interceptor shorter and every later position moves up by one.
            environmentsManager.getSessionValue()?.let {
                if (!StringUtils2.isCheckedNullText(it)) RegionHeaderInterceptor(it).also(::add)
            }
            // A new UserAgentFactory is created, and the connectivity service is looked up again,
            // on every call, once for each chain built.
            add(
                TrackingInterceptor(
                    UserAgentFactory(AppInfo2(context), DeviceInfoProvider(), context.resources, false),
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            )
            // Example: buildInterceptors(context, true, false, true), as used for web_server and
            // payment, yields awsTokenInterceptor then sessionCookieInterceptor.
            // buildInterceptors(context, true, true), as used for v2, v3, v4, acl, shopbook and
            // cdn, yields sessionCookieInterceptor alone.
            if (isSessionDependent){
                if(isOnPrem){
                    add(sessionCookieInterceptor)
                } else {
                     // When both are added, awsTokenInterceptor comes before
                     // sessionCookieInterceptor in the list.
                     if (isSessionCookieRequired) {
                         add(awsTokenInterceptor)
                         add(sessionCookieInterceptor)
                     } else {
                         add(awsTokenInterceptor)
                     }
                }
            }
            add(CookieInterceptor())
            add(CommonHeaderInterceptor())
            add(ConnectivityInterceptor())
            add(ResponsePassthroughInterceptor())
            // The toggle is read each time a chain is built, so only chains built while
            // "quantum_metric_enabled" is on include the insights interceptor. A null result from
            // createInterceptor adds nothing.
            if (environmentsManager.isToggleOn("quantum_metric_enabled")) {
                CustomerInsights.createInterceptor()?.let(::add)
            }
            // At HttpLoggingInterceptor.Level.NONE the logging interceptor sits in every chain but
            // writes no log output.
            add(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            // FailureReportingInterceptor, with a new PopupPinger, and
            // ResponseValidationInterceptor close every chain built here. Anything appended after
            // the returned list, as the deep-link domains do, therefore comes after them.
            add(FailureReportingInterceptor(PopupPinger()))
            add(ResponseValidationInterceptor())
        }

    /**
     * GraphQLApiClientInterceptor and ServerErrorInterceptor go ahead of the default chain, which
     * still includes awsTokenInterceptor. content, profile, assist and assist_realtime use this
     * chain directly, and both loyalty chains build on it.
     */
    @VisibleForTesting
    fun graphQlInterceptors(context: Context): List<Interceptor> {
        return listOf<Interceptor>(
            GraphQLApiClientInterceptor(sessionManager),
            ServerErrorInterceptor()
        ) + buildInterceptors(context)
    }

    /**
     * Passes isSessionDependent = false, so neither awsTokenInterceptor nor
     * sessionCookieInterceptor is included. The leading AWSAuthorisationHeaderInterceptor is then
     * the only session-based interceptor. Used for aws_mobile_login and peltania_tracker.
     */
    @VisibleForTesting
    fun sessionAuthorizedInterceptors(context: Context): List<Interceptor> {
        return listOf<Interceptor>(AWSAuthorisationHeaderInterceptor(sessionManager)) + buildInterceptors(
            context, false
        )
    }

    /**
     * A fresh Loyalty2DummyHeaderInterceptor goes in front of the whole GraphQL chain. The order
     * is Loyalty2DummyHeaderInterceptor, GraphQLApiClientInterceptor, ServerErrorInterceptor, then
     * the default chain.
     */
    @VisibleForTesting
    fun loyaltyV2Interceptors(context: Context): List<Interceptor> =
        listOf<Interceptor>(Loyalty2DummyHeaderInterceptor()) + graphQlInterceptors(context)

    /**
     * Same layout as loyaltyV2Interceptors, but led by LoyaltyDummyHeaderInterceptor. Used only
     * for loyaltyApi.
     */
    @VisibleForTesting
    fun loyaltyInterceptors(context: Context): List<Interceptor> =
        listOf<Interceptor>(LoyaltyDummyHeaderInterceptor()) + graphQlInterceptors(context)

    /**
     * RedirectInterceptor comes first, followed by a chain holding both awsTokenInterceptor and
     * sessionCookieInterceptor. Unlike awsCookieInterceptors, it has no
     * AWSAuthorisationHeaderInterceptor.
     */
    fun paymentInterceptors(context: Context): List<Interceptor> {
        return listOf<Interceptor>(RedirectInterceptor()) + buildInterceptors(context, true, false, true)
    }

    /**
     * The authorisation header interceptor plus the default chain with awsTokenInterceptor. Shared
     * by aws_web_server_private, aws_mobile_private, aws_travel_policy, inflight_wifi and
     * purchase_calculator.
     */
    @VisibleForTesting
    fun awsInterceptors(context: Context): List<Interceptor> =
        listOf<Interceptor>(AWSAuthorisationHeaderInterceptor(sessionManager)) + buildInterceptors(context)

    /**
     * The named argument leaves isSessionDependent true and isOnPrem false. The chain therefore
     * gets the authorisation header interceptor, awsTokenInterceptor and sessionCookieInterceptor.
     */
    @VisibleForTesting
    fun awsCookieInterceptors(context: Context): List<Interceptor> =
        listOf<Interceptor>(AWSAuthorisationHeaderInterceptor(sessionManager)) + buildInterceptors(context, isSessionCookieRequired = true)

    /**
     * The two error interceptors lead an on-prem chain, so sessionCookieInterceptor is the only
     * session interceptor. Used only for the v2 domain.
     */
    @VisibleForTesting
    fun v2Interceptors(context: Context): List<Interceptor> {
        return listOf<Interceptor>(
            PassengerInfoErrorInterceptor(),
            ManageProfileErrorInterceptor()
        ) + buildInterceptors(context, true, true)
    }

    /**
     * All configuration is read during this call, and the finished map is passed to
     * DorleFen.setDomains in a single step. The map reflects the config values as they stood while
     * it was built.
     */
    override fun initialize() {
        DorleFen.setDomains(buildEndpoints())
    }

    /**
     * The build number and application version headers carry the same getBuildVersionName value.
     * For example, a version name of 5.2.0 gives both "X-Build-Number" and "X-Application-Version"
     * the value 5.2.0. Used for v3 and v3_sign_in.
     */
    @VisibleForTesting
    fun defaultHeaders(appInfo: AppInfo2, deviceInfo: DeviceInfoProvider): Map<String, String> {
        val versionName: String = appInfo.getBuildVersionName()
        return mapOf(
            "Accept" to "application/json",
            "response-json" to "true",
            "X-Device-Name" to "Android",
            "X-OS-Version" to deviceInfo.getOsVersion(),
            "X-Build-Number" to versionName,
            "X-Application-Version" to versionName,
        )
    }

    /**
     * Returns a map with exactly the same keys and values as defaultHeaders. Only the v4 domain
     * uses it.
     */
    @VisibleForTesting
    fun defaultHeadersV4(appInfo: AppInfo2, deviceInfo: DeviceInfoProvider): Map<String, String> {
        val versionName: String = appInfo.getBuildVersionName()
        return mapOf(
            "Accept" to "application/json",
            "response-json" to "true",
            "X-Device-Name" to "Android",
            "X-OS-Version" to deviceInfo.getOsVersion(),
            "X-Build-Number" to versionName,
            "X-Application-Version" to versionName,
        )
    }

    /**
     * Returns a HashMap keyed by domain name. Eight domains (v2, v3, v3_sign_in, v4, acl,
     * shopbook, cdn, signin) are registered whatever their config value; the rest only when their
     * value is non-null and non-empty. Each entry gets its own interceptor list and listener list;
     * only the two injected session interceptors are shared between them.
     */
    fun buildEndpoints(): Map<String, AirlineLogger> {
        val domains = HashMap<String, AirlineLogger>()
        // The user agent is computed once from AppInfo and DeviceInfo, and the same string is
        // given to every domain.
        val userAgent = with(AppInfo) {
            UserAgentFactory.createUserAgent(appName, appVersionName, DeviceInfo.androidOsVersion, DeviceInfo.deviceType)
        }

        // v2 passes an empty header map, unlike v3, v3_sign_in and v4, which get the default
        // headers.
        domains["v2"] = AirlineLogger(
            url = environmentsManager.getConfigValue("v2"),
            headers = HashMap(),
            interceptors = v2Interceptors(context),
            listeners = defaultListeners(),
            userAgent = userAgent,
        )
        domains["v3"] = AirlineLogger(
            url = environmentsManager.getConfigValue("v3"),
            headers = defaultHeaders(AppInfo2(context), DeviceInfoProvider()),
            interceptors = buildInterceptors(context, true, true),
            listeners = defaultListeners(),
            userAgent = userAgent,
        )
        // v3_sign_in uses the same "v3" URL as v3 but a chain with no session interceptors. Its
        // requests go through neither the token interceptor nor the cookie interceptor.
        domains["v3_sign_in"] = AirlineLogger(
            url = environmentsManager.getConfigValue("v3"),
            headers = defaultHeaders(AppInfo2(context), DeviceInfoProvider()),
            interceptors = buildInterceptors(context, false, false),
            listeners = defaultListeners(),
            userAgent = userAgent,
        )
        // v4 is the only domain given ErrorResponseInterceptor as an error interceptor.
        domains["v4"] = AirlineLogger(
            url = environmentsManager.getConfigValue("v4"),
            headers = defaultHeadersV4(AppInfo2(context), DeviceInfoProvider()),
            interceptors = buildInterceptors(context, true, true),
            errorInterceptors = listOf(ErrorResponseInterceptor()),
            listeners = defaultListeners(),
            userAgent = userAgent
        )

        // acl, shopbook and cdn use the same on-prem chain as v3, with sessionCookieInterceptor as
        // the only session interceptor, but pass empty headers.
        domains["acl"] = AirlineLogger(
            url = environmentsManager.getConfigValue("acl"),
            headers = HashMap(),
            interceptors = buildInterceptors(context, true, true),
            listeners = defaultListeners(),
            userAgent = userAgent,
        )
        domains["shopbook"] = AirlineLogger(
            url = environmentsManager.getConfigValue("shopbook"),
            headers = HashMap(),
            interceptors = buildInterceptors(context, true, true),
            listeners = defaultListeners(),
            userAgent = userAgent,
        )

        domains["cdn"] = AirlineLogger(
            url = environmentsManager.getConfigValue("cdn"),
            headers = HashMap(),
            interceptors = buildInterceptors(context, true, true),
            listeners = defaultListeners(),
            userAgent = userAgent,
        )

        // Read once for the emptiness check; the two constructors below read the same key again.
        val webServerUrl = environmentsManager.getConfigValue("web_server")

        if (!webServerUrl.isNullOrEmpty()) {
            // web_server gets the token and session cookie interceptors without the authorisation
            // header interceptor. aws_web_server_private, on the same URL, gets the header
            // interceptor and the token interceptor but no cookie interceptor.
            domains["web_server"] = AirlineLogger(
                url = environmentsManager.getConfigValue("web_server"),
                headers = HashMap(),
                interceptors = buildInterceptors(context, true, false, true),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
            domains["aws_web_server_private"] = AirlineLogger(
                url = environmentsManager.getConfigValue("web_server"),
                headers = HashMap(),
                interceptors = awsInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // signin is registered whatever its config value, with no session interceptors and a
        // CustomErrorInterceptor as its error interceptor.
        domains["signin"] = AirlineLogger(
            url = environmentsManager.getConfigValue("signin"),
            headers = HashMap(),
            interceptors = buildInterceptors(context, false, false),
            errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
            listeners = defaultListeners(),
            userAgent = userAgent
        )

        // The four aws_mobile domains share one URL and error interceptor setup and differ only in
        // their chain. public has no session interceptors. private adds the authorisation header
        // and token interceptors. private_with_cookies adds the session cookie interceptor on top
        // of those. login has the authorisation header interceptor without token or cookie.
        if (!environmentsManager.getConfigValue("aws_mobile").isNullOrEmpty()) {
            domains["aws_mobile_public"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_mobile"),
                headers = HashMap(),
                interceptors = buildInterceptors(context, false, false),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
            domains["aws_mobile_private"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_mobile"),
                headers = HashMap(),
                interceptors = awsInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
            domains["aws_mobile_private_with_cookies"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_mobile"),
                headers = HashMap(),
                interceptors = awsCookieInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
            domains["aws_mobile_login"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_mobile"),
                headers = HashMap(),
                interceptors = sessionAuthorizedInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("aws_travel_policy").isNullOrEmpty()) {
            domains["aws_travel_policy"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_travel_policy"),
                headers = HashMap(),
                interceptors = awsInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // aws_travel_policy_aem, aws_performance_stats and catalog_api use the default chain,
        // which has awsTokenInterceptor but no authorisation header interceptor.
        if (!environmentsManager.getConfigValue("aws_travel_policy_aem").isNullOrEmpty()) {
            domains["aws_travel_policy_aem"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_travel_policy_aem"),
                headers = HashMap(),
                interceptors = baseInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("aws_performance_stats").isNullOrEmpty()) {
            domains["aws_performance_stats"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_performance_stats"),
                headers = HashMap(),
                interceptors = baseInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("catalog_api").isNullOrEmpty()) {
            domains["catalog_api"] = AirlineLogger(
                url = environmentsManager.getConfigValue("catalog_api"),
                headers = HashMap(),
                interceptors = baseInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // content and profile take the GraphQL chain with empty headers and no error interceptors.
        if (!environmentsManager.getConfigValue("content").isNullOrEmpty()) {
            domains["content"] = AirlineLogger(
                url = environmentsManager.getConfigValue("content"),
                headers = HashMap(),
                interceptors = graphQlInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("profile").isNullOrEmpty()) {
            domains["profile"] = AirlineLogger(
                url = environmentsManager.getConfigValue("profile"),
                headers = HashMap(),
                interceptors = graphQlInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("loyaltyApi").isNullOrEmpty()) {
            domains["loyaltyApi"] = AirlineLogger(
                url = environmentsManager.getConfigValue("loyaltyApi"),
                headers = HashMap(),
                interceptors = loyaltyInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // No headers argument is passed here, so whatever default AirlineLogger declares applies.
        // The same holds for encrypt_decrypt, assist, assist_realtime, peltania_tracker and both
        // deep-link domains.
        if (!environmentsManager.getConfigValue("loyaltyApi2").isNullOrEmpty()) {
            domains["loyaltyApi2"] = AirlineLogger(
                url = environmentsManager.getConfigValue("loyaltyApi2"),
                interceptors = loyaltyV2Interceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("aws_error_mapping").isNullOrEmpty()) {
            // No interceptors argument is passed, so this domain gets AirlineLogger's default
            // rather than any chain built in this class.
            domains["aws_error_mapping"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_error_mapping"),
                headers = HashMap(),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("inflight_wifi").isNullOrEmpty()) {
            domains["inflight_wifi"] = AirlineLogger(
                url = environmentsManager.getConfigValue("inflight_wifi"),
                headers = HashMap(),
                interceptors = awsInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // aws_payment is the only domain that uses paymentInterceptors.
        if (!environmentsManager.getConfigValue("aws_payment").isNullOrEmpty()) {
            domains["aws_payment"] = AirlineLogger(
                url = environmentsManager.getConfigValue("aws_payment"),
                headers = HashMap(),
                interceptors = paymentInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // The named argument keeps all flag defaults, so this chain has the same makeup as
        // baseInterceptors.
        if (!environmentsManager.getConfigValue("encrypt_decrypt").isNullOrEmpty()) {
            domains["encrypt_decrypt"] = AirlineLogger(
                url = environmentsManager.getConfigValue("encrypt_decrypt"),
                interceptors = buildInterceptors(
                    context = context,
                ),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // assist and assist_realtime each get their own GraphQL chain with no error interceptors.
        if (!environmentsManager.getConfigValue("assist").isNullOrEmpty()) {
            domains["assist"] = AirlineLogger(
                url = environmentsManager.getConfigValue("assist"),
                interceptors = graphQlInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("assist_realtime").isNullOrEmpty()) {
            domains["assist_realtime"] = AirlineLogger(
                url = environmentsManager.getConfigValue("assist_realtime"),
                interceptors = graphQlInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("purchase_calculator").isNullOrEmpty()) {
            domains["purchase_calculator"] = AirlineLogger(
                url = environmentsManager.getConfigValue("purchase_calculator"),
                headers = HashMap(),
                interceptors = awsInterceptors(context),
                errorInterceptors = listOf(CustomErrorInterceptor(CustomErrorDataSource())),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // peltania_tracker relies on the authorisation header interceptor alone, with no token or
        // cookie interceptor.
        if (!environmentsManager.getConfigValue("peltania_tracker").isNullOrEmpty()) {
            domains["peltania_tracker"] = AirlineLogger(
                url = environmentsManager.getConfigValue("peltania_tracker"),
                interceptors = sessionAuthorizedInterceptors(context),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // RedirectInterceptor2 is appended after ResponseValidationInterceptor, at the end of the
        // list, whereas paymentInterceptors puts RedirectInterceptor at the front.
        // wrapped_deeplink_t below is built the same way.
        if (!environmentsManager.getConfigValue("wrapped_deeplink_o").isNullOrEmpty()) {
            domains["wrapped_deeplink_o"] = AirlineLogger(
                url = environmentsManager.getConfigValue("wrapped_deeplink_o"),
                interceptors = buildInterceptors(context) + RedirectInterceptor2(),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        if (!environmentsManager.getConfigValue("wrapped_deeplink_t").isNullOrEmpty()) {
            domains["wrapped_deeplink_t"] = AirlineLogger(
                url = environmentsManager.getConfigValue("wrapped_deeplink_t"),
                interceptors = buildInterceptors(context) + RedirectInterceptor2(),
                listeners = defaultListeners(),
                userAgent = userAgent
            )
        }

        // createChoiceBenefitsEndpoint reads the config key again to obtain the URL.
        if (!environmentsManager.getConfigValue("choiceBenefitContent").isNullOrEmpty()) {
            domains["choiceBenefitContent"] = createChoiceBenefitsEndpoint(userAgent)
        }

        return domains
    }

    /**
     * Uses authorizedInterceptors, so this domain gets the authorisation header interceptor plus
     * the default chain with awsTokenInterceptor.
     */
    private fun createChoiceBenefitsEndpoint(userAgent: String) = AirlineLogger(
        url = environmentsManager.getConfigValue("choiceBenefitContent"),
        headers = HashMap(),
        interceptors = authorizedInterceptors(context),
        listeners = defaultListeners(),
        userAgent = userAgent
    )

    /**
     * Returns a new list on each call, holding one EnvironmentAwareListener over the shared
     * environmentsManager. No two domains share a listener list, so changing one list leaves the
     * others unchanged.
     */
    private fun defaultListeners(): MutableList<RequestListener> = mutableListOf(EnvironmentAwareListener(environmentsManager))
}
