package calladapter;

import androidx.annotation.Nullable;

import app.networkcache.NetworkCache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.schedulers.Schedulers;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The first call adapter of the app's Retrofit clients: service methods that return RxJava 2 types
 * run their calls on the I/O scheduler, so a screen that subscribes on the main thread never
 * blocks on the network. Other return types are declined (left to the next factory). The app's
 * network cache is handed in with it.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

    private final NetworkCache networkCache;
    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    public ApiCallAdapterFactory(NetworkCache networkCache) {
        this.networkCache = networkCache;
    }

    public NetworkCache getNetworkCache() {
        return networkCache;
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return rxFactory.get(returnType, annotations, retrofit);
    }
}
