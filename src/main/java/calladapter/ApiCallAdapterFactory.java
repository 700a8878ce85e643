package calladapter;

import androidx.annotation.Nullable;

import app.networkcache.CacheKey;
import app.networkcache.NetworkCache;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The first call adapter of the app's Retrofit clients: service methods that return RxJava 2 types
 * run their calls on the I/O scheduler and answer on the main thread, so a screen that subscribes on
 * the main thread never blocks on the network. Other return types are declined (left to the next factory). The app's
 * network cache is handed in with it: a service method that returns {@code Observable<Cacheable<T>>}
 * names its cache entry in the "Cache-Config" header (a {@link CacheKey}); a fresh stored answer is
 * emitted as a cache hit, otherwise the call runs and its answer is stored.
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
        if (getRawType(returnType) == Observable.class && returnType instanceof ParameterizedType) {
            Type emitted = getParameterUpperBound(0, (ParameterizedType) returnType);
            if (getRawType(emitted) == Cacheable.class && emitted instanceof ParameterizedType) {
                return new CachingCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) emitted), networkCache);
            }
        }
        CallAdapter<?, ?> adapter = rxFactory.get(returnType, annotations, retrofit);
        return adapter == null ? null : new MainThreadCallAdapter<>(adapter);
    }

    /**
     * Hands the answer to the subscriber on the main thread: the screens' presenters (the eCredit look-up's, for one)
     * subscribe with no scheduler of their own and show the answer at once.
     */
    private static final class MainThreadCallAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> delegate;

        @SuppressWarnings("unchecked")
        MainThreadCallAdapter(CallAdapter<?, ?> delegate) {
            this.delegate = (CallAdapter<R, ?>) delegate;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = delegate.adapt(call);
            if (adapted instanceof Single) {
                return ((Single<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Observable) {
                return ((Observable<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Maybe) {
                return ((Maybe<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Completable) {
                return ((Completable) adapted).observeOn(AndroidSchedulers.mainThread());
            } else if (adapted instanceof Flowable) {
                return ((Flowable<?>) adapted).observeOn(AndroidSchedulers.mainThread());
            }
            return adapted;
        }
    }

    private static final class CachingCallAdapter<T> implements CallAdapter<T, Observable<Cacheable<T>>> {
        private final Type responseType;
        private final NetworkCache networkCache;

        CachingCallAdapter(Type responseType, NetworkCache networkCache) {
            this.responseType = responseType;
            this.networkCache = networkCache;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<Cacheable<T>> adapt(Call<T> call) {
            return Observable.fromCallable(() -> load(call.clone())).subscribeOn(Schedulers.io());
        }

        private Cacheable<T> load(Call<T> call) throws Exception {
            CacheKey cacheKey = CacheKey.parse(call.request().header("Cache-Config"));
            String entry = cacheKey == null ? null : entryName(cacheKey.getKey());
            boolean rawBody = responseType == ResponseBody.class;
            if (entry != null && cacheKey.getTtlMillis() > 0 && networkCache.isFresh(entry, cacheKey.getTtlMillis())) {
                Optional<T> cached = networkCache.getCached(entry, rawBody ? String.class : responseType);
                if (cached.isPresent()) {
                    return new Cacheable<>(rawBody ? rawBody((String) cached.get(), null) : cached.get(), true);
                }
            }
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            T body = response.body();
            if (rawBody && body != null) {
                // A response body can be read once: keep its text, store that, hand on a copy.
                ResponseBody networkBody = (ResponseBody) body;
                String text = networkBody.string();
                body = rawBody(text, networkBody.contentType());
                if (entry != null) {
                    networkCache.put(entry, text);
                }
            } else if (entry != null && body != null) {
                networkCache.put(entry, body);
            }
            return new Cacheable<>(body, false);
        }

        @SuppressWarnings("unchecked")
        private T rawBody(String text, @Nullable MediaType contentType) {
            return (T) ResponseBody.create(text, contentType);
        }

        /** The disk cache takes only [a-z0-9_-]{1,120} as entry names. */
        private static String entryName(String key) {
            String name = key.toLowerCase(Locale.US).replaceAll("[^a-z0-9_-]", "_");
            return name.length() > 120 ? name.substring(0, 120) : name;
        }
    }
}
