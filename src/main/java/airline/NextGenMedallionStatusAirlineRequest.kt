/*
 * Describes the loyaltyApi medallion status call as an AirlineRequest. It combines the given body
 * with its endpoint path, a transaction-id interceptor, caching settings and a timeout. Every
 * value is fixed at construction, and the skip flag only chooses between two cache behaviors.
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
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenMedallionStatusRequest
import okhttp3.Interceptor

class NextGenMedallionStatusAirlineRequest(nextGenMedallionStatusRequest: NextGenMedallionStatusRequest, context: Context, skipCacheIfExists: Boolean) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier("loyaltyApi")

    override val endpoint: String = "loyaltyProgram/v2/statusTracker/medallionStatus"

    override val body: NextGenMedallionStatusRequest = nextGenMedallionStatusRequest

    /**
     * Each request object gets its own new TransactionIdInterceptor.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())

    /**
     * The cache lifetime is fixed at 3600 seconds, one hour.
     */
    override val cachePolicy: CachePolicy2 = CachePolicy2.Fixed(CacheDuration.Seconds(3600))

    /**
     * The key is derived from the class name only, so it does not vary with the request body.
     */
    override val cacheKeyType: CacheKeyType =
        CacheKeyType.RawCacheKeyType(NextGenMedallionStatusAirlineRequest::class.java.simpleName)

    override val cacheBehavior = if (skipCacheIfExists) {
        CacheBehavior.CacheBehaviorSkipIfExists
    } else {
        CacheBehavior.CacheBehaviorDefault
    }

    /**
     * This is a constant 10000 for every instance; null is never returned here.
     */
    override val timeout: Long? = 10000

    companion object

}
