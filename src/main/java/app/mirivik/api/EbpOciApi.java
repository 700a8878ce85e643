package app.mirivik.api;

import com.cynorix.mobile.android.mirivik.services.models.GetEbpOciRequest;
import com.cynorix.mobile.android.mirivik.services.models.RetrieveUpdatedEbpOciRequest;

import io.reactivex.Observable;

import http.Body;
import http.Endpoint;

import okhttp3.ResponseBody;

public interface EbpOciApi {
    @Endpoint(value = "retrieveEBP") Observable<ResponseBody> retrieveEbp(@Body GetEbpOciRequest request);

    @Endpoint(value = "retrieveUpdatedEBP") Observable<ResponseBody> retrieveUpdatedEbp(@Body RetrieveUpdatedEbpOciRequest request);
}
