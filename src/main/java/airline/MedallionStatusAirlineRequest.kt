/*
 * Describes one medallion status call as an AirlineRequest. It holds the domain, endpoint path,
 * request body, one fixed header, a transaction-id interceptor and caching settings. It does no
 * I/O itself, and every property is fixed when the object is built; only the cache behavior
 * depends on a constructor argument.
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
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusRequest
import okhttp3.Interceptor

/**
 * Retrieves medallion status.
 */
internal class MedallionStatusAirlineRequest(medallionStatusRequest: MedallionStatusRequest, context: Context, skipCacheIfExists: Boolean) :
    AirlineRequest {

    override val domainIdentifier = DomainIdentifier("v3")

    override val endpoint: String = "proxy/statustrackersvc/statusTracker/medallionStatus"

    override val body: MedallionStatusRequest = medallionStatusRequest

    override val headers: Map<String, String> = mapOf(Pair("ChannelId", "ZLYLOY"))

    /**
     * A fresh TransactionIdInterceptor is built for each request object and is its only request
     * interceptor.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())

    /**
     * Cached entries last a fixed 3600 seconds, which is one hour, whatever the skip flag says.
     */
    override val cachePolicy: CachePolicy2 = CachePolicy2.Fixed(CacheDuration.Seconds(3600))

    /**
     * The key is the class's simple name alone, so it stays the same for every request body.
     */
    override val cacheKeyType: CacheKeyType =
        CacheKeyType.RawCacheKeyType(MedallionStatusAirlineRequest::class.java.simpleName)

    /**
     * true selects CacheBehaviorSkipIfExists and false selects CacheBehaviorDefault; the choice
     * cannot change after construction.
     */
    override val cacheBehavior = if (skipCacheIfExists) {
        CacheBehavior.CacheBehaviorSkipIfExists
    } else {
        CacheBehavior.CacheBehaviorDefault
    }

    companion object
}
