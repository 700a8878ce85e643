package apiclient;

/**
 * A client of one service family (a {@link com.cynorix.mobile.android.basemodule.network.apiclient.RequestType}):
 * it makes the Retrofit implementation of a service interface. The three names are the ones the
 * callers use ({@code get} also serves Kotlin's {@code client[Service::class.java]}).
 */
public interface ApiClient {

    <T> T create(Class<T> service);

    default <T> T createService(Class<T> service) {
        return create(service);
    }

    default <T> T service(Class<T> service) {
        return create(service);
    }

    default <T> T get(Class<T> service) {
        return create(service);
    }
}
