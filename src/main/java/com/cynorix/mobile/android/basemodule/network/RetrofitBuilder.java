/*
 * Gathers settings through chained setters (base URL, content type, interceptors, a legacy
 * interceptor set, a service ticket) and turns them into a Retrofit instance in build2. build2
 * looks up the network entry point from the context, stops with an exception when no service
 * ticket is set, builds an OkHttp client through createClient, and wraps that client in a
 * ServiceCallFactory together with the ticket and environment objects. createClient adds caller
 * interceptors first, then the legacy ones, then a fixed chain of tracking, header, validation,
 * logging and failure-reporting interceptors. The setters only change instance fields, so they
 * take effect only when called before build2.
 */
package com.cynorix.mobile.android.basemodule.network;

import adapters.DefaultCallAdapterFactory;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import calladapter.ApiCallAdapterFactory;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.interceptor.AcceptLanguageInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.CommonHeaderInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.CookieInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.FailureReportingInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.OfflineCheckInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.RegionHeaderInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.ResponseValidationInterceptor;
import com.cynorix.mobile.android.basemodule.network.interceptor.TrackingInterceptor;

import entrypoint.EntryPointAccessor;

import httpclient.ServiceCallFactory;
import app.assets.UserAgentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jsonconverter.JsonConverterFactory;

import logging.Logger2;

import networkerror.PopupPinger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import passthrough.ResponsePassthroughInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ticket.RequestInfo2;

import app.xmlconverter.SimpleXmlConverterFactory;

/**
 * Builds configured Retrofit instances.
 */
public class RetrofitBuilder {

    /**
     * Log tag for HttpLogger output; the simple class name.
     */
    private static final String TAG = RetrofitBuilder.class.getSimpleName();

    static String getTag() { return TAG; }

    /**
     * Interceptors from addInterceptors; repeated calls keep appending, and duplicates are kept.
     */
    private List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Passed straight to Retrofit.Builder.baseUrl in build2, so it must be set before building.
     */
    private String baseUrl;

    /**
     * Defaults to XML, so without setContentType responses go through SimpleXmlConverterFactory.
     */
    private ContentType contentType = ContentType.XML;


    /**
     * Required: build2 throws IllegalStateException while this is null.
     */
    private RequestInfo2 serviceTicket;


   /**
    * Optional extra interceptors; a null set is skipped in createClient, and their order follows
    * the set's own iteration order.
    */
   Set<Interceptor> legacyInterceptors;


    /**
     * Sends OkHttp's HTTP log lines to Logger2 under this class's tag.
     */
    private class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Logger2.log(getTag(), message);
        }
    }


    /**
     * ContentType which specifies which types of content should be parsed to return as response.
     * For JSON a JSON converter is applied and for XML a simple xml converter is applied.
     */
    public enum ContentType {
        JSON, XML
    }

    /**
     * Only JSON picks the JSON converter; XML, and also a null contentType, fall through to the
     * XML converter.
     */
    private Converter.Factory createConverterFactory() {

        if (contentType == ContentType.JSON) {
            return JsonConverterFactory.create();
        }
        return new SimpleXmlConverterFactory();

    }


    public Retrofit build2(@NonNull Context context, int connectTimeOutInSeconds) {

        NetworkEntryPoint networkEntryPoint = EntryPointAccessor.get(context, NetworkEntryPoint.class);

        OkHttpClient okHttpClient = null;

        // The ticket is checked before any client is built, so a missing ticket creates no OkHttp
        // client and reaches the caller as IllegalStateException.
        if (serviceTicket != null) {
            okHttpClient = createClient(context, networkEntryPoint.getEnvironmentManager(), connectTimeOutInSeconds);
        } else {
            throw new IllegalStateException("Service ticket is mandatory for Retrofit instance");
        }

        // Retrofit asks call adapter factories in the order they were added, so
        // ApiCallAdapterFactory gets the first chance and DefaultCallAdapterFactory handles the
        // return types it declines; the custom call factory routes every request through
        // ServiceCallFactory with the ticket and environment.
        return new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(new ApiCallAdapterFactory(networkEntryPoint.getApiClient()))
                .addCallAdapterFactory(DefaultCallAdapterFactory.create()).callFactory(new ServiceCallFactory(okHttpClient, networkEntryPoint.getEnvironment(), serviceTicket, networkEntryPoint.getEnvironmentManager()))
                .addConverterFactory(createConverterFactory()).build();
    }


    /**
     * Each call builds a new client with new interceptor instances; toggleManager may be null,
     * which only drops the region header.
     */
    @NonNull
    @VisibleForTesting
    OkHttpClient createClient(Context context, ToggleManager toggleManager, int connectTimeOutInSeconds) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // Full bodies are logged only when the application info carries the debuggable flag;
        // otherwise logging is off.
        httpLoggingInterceptor.setLevel(isDebuggable(context)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Logger2.log("INJECTED_OLD_INTERCEPTORS", " Interceptor values are " + legacyInterceptors );

        // Works on a copy so that adding the legacy set does not grow the interceptors field,
        // which would repeat them on every later build.
        List<Interceptor> allInterceptors = new ArrayList<>(interceptors);
        if (legacyInterceptors !=null) {
            allInterceptors.addAll(legacyInterceptors);
        }

        // Caller and legacy interceptors go in before the built-in ones, so OkHttp runs them first
        // on the request and last on the response.
        allInterceptors.forEach(builder::addInterceptor);
        UserAgentFactory useragent = new UserAgentFactory(new AppInfo2(context), new DeviceInfoProvider(),
                context.getResources(), true);
        builder.addInterceptor(new TrackingInterceptor(useragent, (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)));

        // The region header is added only when a toggle manager exists and its session value is
        // non-empty.
        if (toggleManager != null && !StringUtils2.isEmpty(toggleManager.getSessionValue())) {
            builder.addInterceptor(new RegionHeaderInterceptor(toggleManager.getSessionValue()));
        }

        // Interceptors are applied in the order of their declarations

        builder.addInterceptor(new AcceptLanguageInterceptor())
                .addInterceptor(new CookieInterceptor())
                .addInterceptor(new CommonHeaderInterceptor())
                .addInterceptor(new ResponseValidationInterceptor())
                .addInterceptor(new OfflineCheckInterceptor())
                .addInterceptor(new ResponsePassthroughInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new FailureReportingInterceptor(new PopupPinger()));

        // The whole call is capped at 180 s and each read at 90 s; only the connect timeout comes
        // from the caller, so build2(context, 30) gives 30 s to connect but still 180 s overall.
        return builder.callTimeout(180, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(connectTimeOutInSeconds, TimeUnit.SECONDS)
                .build();
    }

    /**
     * A null application info counts as not debuggable.
     */
    private static boolean isDebuggable(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Replaces any earlier set rather than merging it; passing null removes the legacy
     * interceptors.
     */
    public RetrofitBuilder setLegacyInterceptors(Set<Interceptor> interceptors) {
        this.legacyInterceptors = interceptors;
        return this;
    }

    public RetrofitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitBuilder setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * Appends to the existing list; a null list makes addAll throw NullPointerException.
     */
    public RetrofitBuilder addInterceptors(List<Interceptor> interceptors) {
        this.interceptors.addAll(interceptors);
        return this;
    }

    public RetrofitBuilder setServiceTicket(RequestInfo2 serviceTicket) {
        this.serviceTicket = serviceTicket;
        return this;
    }

}
