/*
 * Posts a caller-built body to any path under the base URL, adding the headers from the map.
 */
package app.api;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface GenericPathApi {

    /**
     * Without encoded = true, a slash in requestedPath is sent as %2F.
     */
    @POST("{requestedPath}")
    Observable<ResponseBody> postGenericPath(@Path(value = "requestedPath") String requestedPath, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);
}
