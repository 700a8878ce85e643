package togglesapi;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The shim toggles service: the environment's toggles as JSON. The cache key goes in the
 * Cache-Config header. The service name is a guess from the class name; the environment's V3 base
 * URL is prepended.
 */
public interface ShimTogglesApi {

    @GET("toggles")
    Observable<Cacheable<ResponseBody>> getToggles(@Header("Cache-Config") String cacheKey);
}
