/*
 * Retrofit interface with one POST to getMembershipStatusInfo. The caller's cache key travels in
 * the Cache-Config header, a RequiresSessionCheck header is added, and each emission is a
 * Cacheable around the response wrapper.
 */
package app.daldara;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.mydelta.services.models.MembershipStatusInfoResponseWrapper;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MembershipStatusApi {

  @Headers("RequiresSessionCheck: true")
  @POST("getMembershipStatusInfo")
  Observable<Cacheable<MembershipStatusInfoResponseWrapper>> requestMembershipStatusInfo(
      @Header("Cache-Config") String cacheKey);
}
