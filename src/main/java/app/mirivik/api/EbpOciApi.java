/*
 * Declares two Retrofit POST endpoints, relative to the client's base URL, that send an EBP
 * request body and emit the raw response body through an RxJava Observable for the caller to
 * parse.
 */
package app.mirivik.api;

import com.cynorix.mobile.android.mirivik.services.models.GetEbpOciRequest;
import com.cynorix.mobile.android.mirivik.services.models.RetrieveUpdatedEbpOciRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface EbpOciApi {
    @POST(value = "retrieveEBP") Observable<ResponseBody> retrieveEbp(@Body GetEbpOciRequest request);

    @POST(value = "retrieveUpdatedEBP") Observable<ResponseBody> retrieveUpdatedEbp(@Body RetrieveUpdatedEbpOciRequest request);
}
