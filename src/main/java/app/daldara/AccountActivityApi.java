/*
 * Retrofit interface with one POST to getAcctActivity that sends an AccountActivityRequest as the
 * body, adds a RequiresSessionCheck header and emits the AccountActivityResponse through an RxJava
 * Observable.
 */
package app.daldara;

import com.cynorix.mobile.services.bean.daldara.AccountActivityRequest;
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** API client for getting the activity of an account. */
public interface AccountActivityApi {

  @Headers("RequiresSessionCheck: true")
  @POST("getAcctActivity")
  Observable<AccountActivityResponse> getAccountActivity(@Body AccountActivityRequest request);
}
