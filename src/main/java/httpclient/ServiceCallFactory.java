package httpclient;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import ticket.RequestInfo2;

/**
 * Makes the calls of one Retrofit client: each request carries the client's service ticket as its
 * tag (the interceptors and the error parser read the request type from it) and goes out through
 * the configured OkHttp client.
 */
public class ServiceCallFactory implements Call.Factory {

    private final OkHttpClient client;
    private final ConfigStore environment;
    private final RequestInfo2 serviceTicket;
    private final ToggleManager environmentManager;

    public ServiceCallFactory(OkHttpClient client, ConfigStore environment, RequestInfo2 serviceTicket,
                              ToggleManager environmentManager) {
        this.client = client;
        this.environment = environment;
        this.serviceTicket = serviceTicket;
        this.environmentManager = environmentManager;
    }

    @NonNull
    @Override
    public Call newCall(@NonNull Request request) {
        return client.newCall(request.newBuilder().tag(serviceTicket).build());
    }

    public RequestInfo2 getServiceTicket() {
        return serviceTicket;
    }

    public ConfigStore getEnvironment() {
        return environment;
    }

    public ToggleManager getEnvironmentManager() {
        return environmentManager;
    }
}
