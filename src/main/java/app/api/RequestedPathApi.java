/*
 * Posts a caller-built body with mapped headers, or runs a GET with a caller-given session-check
 * header, on any path under the base URL.
 */
package app.api;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface RequestedPathApi {

    @POST("{requestedPath}")
    Observable<ResponseBody> postRequestedPath(@Path(value = "requestedPath") String requestedPath, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);

    /**
     * encoded = true keeps slashes as given, whereas the POST sends them as %2F.
     */
    @GET("{requestedPath}")
    Observable<ResponseBody> getRequestedPath(@Header("RequiresSessionCheck") String requiresSessionCheck,
                                              @Path(value = "requestedPath", encoded = true) String requestedPath);
}
