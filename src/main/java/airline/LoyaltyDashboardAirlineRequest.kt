/*
 * Describes the loyalty dashboard request, whose response the caching layer may reuse for an hour.
 * The constructor flag only picks how an existing cache entry is treated. The body is passed
 * through unchanged.
 */
package airline

import android.content.Context
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.LoyaltyDashboardRequest
import okhttp3.Interceptor

class LoyaltyDashboardAirlineRequest(loyaltyDashboardRequest: LoyaltyDashboardRequest, context: Context, skipCacheIfExists: Boolean) : AirlineRequest {

    internal companion object LoyaltyDashboardCompanion

    override val domainIdentifier = DomainIdentifier("loyaltyApi")

    override val endpoint = "loyaltyActivity/v2/accountActivity/dashboard"

    override val body = loyaltyDashboardRequest

    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())

    /**
     * 3600 seconds is one hour before the cached response expires.
     */
    override val cachePolicy: CachePolicy2 = CachePolicy2.Fixed(CacheDuration.Seconds(3600))

    /**
     * The key is the class name string, identical for every instance, so requests with different
     * bodies share one cache entry.
     */
    override val cacheKeyType: CacheKeyType = CacheKeyType.RawCacheKeyType(LoyaltyDashboardAirlineRequest::class.java.simpleName)

    /**
     * When true, the request uses the skip-if-exists behavior instead of the default cache
     * behavior.
     */
    override val cacheBehavior: CacheBehavior = when {
        skipCacheIfExists -> CacheBehavior.CacheBehaviorSkipIfExists
        else -> CacheBehavior.CacheBehaviorDefault
    }

    /**
     * Overrides the request timeout with a fixed 10000.
     */
    override val timeout: Long = 10000
}
