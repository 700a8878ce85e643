/*
 * Retrofit interface that POSTs a request to the relative path getInfo and returns the raw,
 * unparsed body.
 */
package app.ibeacon;

import com.cynorix.mobile.android.ibeacon.model.RetrieveInfoRequest;

import retrofit2.http.POST;
import retrofit2.http.Body;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RetrieveInfoApi {
    @POST("getInfo")
    Observable<ResponseBody> retrieveInfo(@Body RetrieveInfoRequest request);
}
