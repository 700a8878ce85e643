package adapters;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The call adapters that the app's Retrofit clients fall back on: RxJava 2 types (Observable,
 * Single, Completable, ...), executed on the thread that subscribes.
 */
public final class DefaultCallAdapterFactory {

    private DefaultCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return RxJava2CallAdapterFactory.create();
    }
}
