/*
 * Loads feature toggles from the server and applies them to the ToggleManager. When
 * percentage_toggles is on, fetchToggles asks RemoteToggleSource, which calls back into onSuccess
 * or onError. Otherwise it fetches through ShimTogglesService, whose side effects apply a fresh
 * response or reload the stored toggles on failure. Applying means storing the JSON, reloading the
 * toggles and refreshing the application's bridge environment. When outage_banner is on, it also
 * schedules the notification banner job.
 */
package app.toggles;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.notificationbanner.NotificationBannerJobConfig;
import com.cynorix.mobile.android.serversidetoggles.services.RemoteToggleSource;
import com.cynorix.mobile.android.serversidetoggles.services.ShimTogglesService;
import com.cynorix.mobile.android.serversidetoggles.services.ToggleListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;

import logging.Logger2;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.HttpStatus;

import devmenu.DevMenuHelper;
import requestlog.RequestLogger;
import requestlogmodels.LoggedRequest;

public class ServerSideTogglesLoader implements ToggleListener {

    private static final String TAG = "";
    private DeltaApplication application;
    private ToggleManager environment;
    /**
     * Replaced by a new ActivityJobs whenever the outage banner job is scheduled.
     */
    private ActivityJobs jobScheduler;
    private ShimTogglesService toggleService;
    private final RemoteToggleSource toggleStore;

    public ServerSideTogglesLoader(DeltaApplication application, ToggleManager environment, ActivityJobs jobScheduler, ShimTogglesService toggleService, RemoteToggleSource remoteToggleSource) {
        this.application = application;
        this.environment = environment;
        this.jobScheduler = jobScheduler;
        this.toggleService = toggleService;
        this.toggleStore = remoteToggleSource;
    }

    /**
     * Toggles are stored before loadToggles reads them, and the bridge is updated after loading so
     * it sees the new values. Any exception is logged, not thrown.
     */
    private void applyToggles(String togglesAsJson) {
        try {
            environment.storeToggles(togglesAsJson);
            environment.loadToggles(DeltaApplication.getEnvironmentsManager().isToggleOn("percentage_toggles"));
            application.updateBridgeEnvironment();
            if(environment.isToggleOn("outage_banner") == Boolean.TRUE) {
                jobScheduler = new ActivityJobs(application);
                jobScheduler.scheduleJob(new NotificationBannerJobConfig(application), null,true);
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
        }
    }

    /**
     * Nothing is fetched until subscription. The side effects run before the subscriber sees the
     * item or the error.
     */
    private Observable<Cacheable<ResponseBody>> createFetchObservable() {
        return toggleService.fetchToggles()
                .doOnNext(this::applyResponse)
                .doOnError(this::onFetchFailure);
    }

    /**
     * Used when fetchToggles gets no observer. Items are already applied in doOnNext, so only
     * errors need handling.
     */
    private static void ignoreResult(Cacheable response) throws Exception {}

    private static void logFetchError(Throwable error) throws Exception {
        ErrorLogger.log(TAG, error);
    }

    private void applyResponse(Cacheable<ResponseBody> response) throws Exception {
        // Only a present, non-cached body is applied. string() reads the whole body and may throw
        // IOException, which turns the stream into an error and so also triggers onFetchFailure.
        if(response.isPresent() && !response.isCacheHit()) {
            String toggles = response.get().string();
            applyToggles(toggles);
        }
    }

    /**
     * Reloads the toggles already stored so values stay loaded after a failed fetch. The error
     * still propagates to the subscriber.
     */
    private void onFetchFailure(Throwable error) throws Exception {
        try {
            Logger2.logError(TAG, error);
            environment.loadToggles(DeltaApplication.getEnvironmentsManager().isToggleOn("percentage_toggles"));
            application.updateBridgeEnvironment();
        } catch (Exception e) {
            ErrorLogger.log(TAG, e);
        }
    }

    private static void reportToFirebase(String environment, String status, int statusCode, String message) {
        // Records nothing unless the developer menu is enabled.
        if (!new DevMenuHelper().isEnabled()) {
            return;
        }

        String remoteConfigUrl = "https://console.firebase.google.com/u/0/project/example-project/config";
        // Builds a GET entry for the remote config console so the result shows in the request log.
        // A failure to record is only logged.
        RequestLogger firebasePerfMonitor = RequestLogger.Companion.getInstance(DeltaApplication.getInstance());
        LoggedRequest networkRequestMetric = new LoggedRequest.Builder()
                .url(remoteConfigUrl)
                .environment(environment)
                .method("GET")
                .responseBody(status)
                .statusCode(statusCode)
                .errorMessage(message)
                .build();
        try {
            firebasePerfMonitor.record(networkRequestMetric);
        } catch (IOException e) {
            Logger2.logError(TAG, e);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            applyToggles(response.toString());
            // toString(4) pretty-prints with four-space indentation. The JSONException it may
            // throw is caught after the toggles have already been applied.
            reportToFirebase(environment.getEnvironment(), response.toString(4), HttpStatus.OK.value(), "");
        } catch (JSONException e) {
            ErrorLogger.log(TAG, e);
        }
    }

    @Override
    public void onError(Exception error) {
        String message = error.getMessage();
        // Every failure is recorded as status 500, with the exception message as the body.
        reportToFirebase(environment.getEnvironment(), message,
                HttpStatus.INTERNAL_SERVER_ERROR.value(), "Fetch Failed");
        ErrorLogger.log(TAG, error);
    }

    public void fetchToggles(Observer<Cacheable<ResponseBody>> observer){
        // The flag is read from the global environments manager, not the injected one. When it is
        // on, the observer is ignored and never notified.
        if(DeltaApplication.getEnvironmentsManager().isToggleOn("percentage_toggles")) {
            toggleStore.fetchToggles(this);
        }
        else if (observer != null) {
            createFetchObservable().subscribe(observer);
        } else {
            // Without an observer, a default subscription still runs the fetch and logs any error.
            createFetchObservable().subscribe(ServerSideTogglesLoader::ignoreResult, ServerSideTogglesLoader::logFetchError);
        }
    }
}
