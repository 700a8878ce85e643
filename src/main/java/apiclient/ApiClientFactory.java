package apiclient;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.network.RetrofitBuilder;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;

import java.util.Set;

import entrypoint.EntryPointAccessor;
import okhttp3.Interceptor;
import retrofit2.Retrofit;
import ticket.RequestInfo2;

/**
 * Builds the {@link ApiClient} of a request type: a JSON Retrofit client on the base URL that the
 * current environment gives the request type's service, with the app's interceptors, tagged with
 * the request type so that the error handling can tell the services apart.
 *
 * <p>The build with a timeout sets the connect timeout in seconds.
 */
public class ApiClientFactory implements ApiClient {

    /** The connect timeout of a client built without one, in seconds. */
    static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 10;

    private final Retrofit retrofit;

    ApiClientFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static ApiClientFactory build(Context context, RequestType requestType, Set<Interceptor> interceptors,
                                         int connectTimeoutSeconds) {
        NetworkEntryPoint entryPoint = EntryPointAccessor.get(context, NetworkEntryPoint.class);
        String baseUrl = entryPoint.getEnvironmentManager().getServiceUrl(requestType.getValue());
        Retrofit retrofit = new RetrofitBuilder()
                .setBaseUrl(baseUrl)
                .setLegacyInterceptors(interceptors)
                .setContentType(RetrofitBuilder.ContentType.JSON)
                .setServiceTicket(new RequestInfo2(requestType))
                .build2(context, connectTimeoutSeconds);
        return new ApiClientFactory(retrofit);
    }

    public static ApiClientFactory build(Context context, RequestType requestType, Set<Interceptor> interceptors) {
        return build(context, requestType, interceptors, DEFAULT_CONNECT_TIMEOUT_SECONDS);
    }
}
