package app.ibeacon;

import com.cynorix.mobile.android.ibeacon.model.RetrieveInfoRequest;

import http.PostEndpoint;
import http.RequestPayload;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Posts the request to the getInfo endpoint and hands back the raw response body.
 */
public interface RetrieveInfoApi {
    @PostEndpoint("getInfo")
    Observable<ResponseBody> retrieveInfo(@RequestPayload RetrieveInfoRequest request);
}
