package apiclient;

/**
 * A client of one service family (a {@link com.cynorix.mobile.android.basemodule.network.apiclient.RequestType}):
 * it makes the Retrofit implementation of a service interface.
 */
public interface ApiClient {

    <T> T create(Class<T> service);
}
