package app.mirivik.api;

import com.cynorix.mobile.android.mirivik.services.models.GetEbpOciRequest;
import com.cynorix.mobile.android.mirivik.services.models.RetrieveUpdatedEbpOciRequest;

import io.reactivex.p_2;

import http.Body;
import http.Endpoint;

import okhttp3.ResponseBody;

public interface EbpOciApi {
    @Endpoint(value = "retrieveEBP") p_2<ResponseBody> retrieveEbp(@Body GetEbpOciRequest request);

    @Endpoint(value = "retrieveUpdatedEBP") p_2<ResponseBody> retrieveUpdatedEbp(@Body RetrieveUpdatedEbpOciRequest request);
}
