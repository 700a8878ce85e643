/*
 * Describes the future activities call on the loyaltyApi domain as an AirlineRequest. It pairs the
 * given body with a transaction-id interceptor, an hour-long fixed cache policy and a timeout, and
 * it sets no headers. All values are set at construction, and only the cache behavior follows the
 * caller's skipCacheIfExists flag.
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
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenFutureActivitiesRequest
import okhttp3.Interceptor

internal class NextGenFutureActivitiesAirlineRequest(nextGenFutureActivitiesRequest: NextGenFutureActivitiesRequest, context: Context, skipCacheIfExists: Boolean): AirlineRequest {
    override val domainIdentifier = DomainIdentifier("loyaltyApi")

    override val endpoint: String = "loyaltyProgram/v2/statusTracker/futureActivities"

    override val body: NextGenFutureActivitiesRequest = nextGenFutureActivitiesRequest
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())

    /**
     * 3600 seconds gives cached responses a fixed one-hour lifetime.
     */
    override val cachePolicy: CachePolicy2 = CachePolicy2.Fixed(CacheDuration.Seconds(3600))

    /**
     * Because the key uses only the class's simple name, all instances share one key even when
     * their bodies differ.
     */
    override val cacheKeyType: CacheKeyType =
        CacheKeyType.RawCacheKeyType(NextGenFutureActivitiesAirlineRequest::class.java.simpleName)

    /**
     * The flag picks one of two fixed behaviors: true gives SkipIfExists and false gives Default.
     */
    override val cacheBehavior = if (skipCacheIfExists) {
        CacheBehavior.CacheBehaviorSkipIfExists
    } else {
        CacheBehavior.CacheBehaviorDefault
    }

    /**
     * This always returns 10000, although the nullable type would allow null.
     */
    override val timeout: Long? = 10000

    companion object

}
