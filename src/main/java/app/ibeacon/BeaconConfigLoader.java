/*
 * Fetches beacon configuration from the info service and decides, for one airport, whether to
 * start beacon monitoring or have the job worker restrain it. fetchConfig builds the request from
 * the stored request info, and onInfoRetrieved receives the response body through the observable
 * chain. A body that lists the airport starts a BeaconMonitor built from the stored worker,
 * repository and job parameters plus the session id. The throwable lambda passes the error message
 * to logError.
 */
package app.ibeacon;

import android.app.job.JobParameters;

import app.logger.Logger2;

import com.cynorix.apiclient.Response;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.ibeacon.BeaconMonitor;
import com.cynorix.mobile.android.ibeacon.DeltaBeaconJobWorker;
import com.cynorix.mobile.android.ibeacon.model.BeaconConfigRequest;
import com.cynorix.mobile.android.ibeacon.model.BeaconConfigResponse;
import com.cynorix.mobile.android.ibeacon.model.RetrieveInfoRequest;
import com.cynorix.mobile.services.manager.BaggageRepository2;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class BeaconConfigLoader {
    private static final String TAG = "d";

    private RetrieveInfoApi api;
    private RequestInfo requestInfo;
    private BaggageRepository2 services;
    private JobParameters jobParameters;
    private DeltaBeaconJobWorker worker;

    public BeaconConfigLoader(RetrieveInfoApi api,RequestInfo requestInfo,BaggageRepository2 services, JobParameters jobParameters,
                       DeltaBeaconJobWorker worker) {
        this.api = api;
        this.requestInfo = requestInfo;
        this.services = services;
        this.jobParameters = jobParameters;
        this.worker = worker;
    }

    /**
     * Each call builds a fresh request naming the "iBeacon" configuration; the airport code and
     * sid are captured by the lambda until the body arrives.
     */
    public Observable<ResponseBody> fetchConfig(final String airportCode, final String sid) {
        return api.retrieveInfo(
                new RetrieveInfoRequest(requestInfo, new BeaconConfigRequest("iBeacon")))
                .n(responseBody -> onInfoRetrieved(airportCode, sid, responseBody))
                .l(throwable -> logError(throwable));
    }

    private void onInfoRetrieved(final String airportCode, final String sid,
                                 ResponseBody responseBody)
            throws Exception {
        String configString = responseBody.string();
        // An empty body does nothing: no monitor starts and monitoring is not restrained either.
        if (!StringUtils2.isEmpty(configString)) {
            BeaconConfigResponse configResponse = new BeaconConfigResponse(
                    Response.fromString(configString));
            // Only an airport listed in the parsed config starts a monitor; for any other airport
            // the worker restrains monitoring for this job.
            if (configResponse.hasAirportCode(airportCode)) {
                new BeaconMonitor(worker, services, sid, airportCode, jobParameters).start();
            } else {
                worker.restrainBeaconMonitoring(jobParameters);
            }
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        Logger2.log(TAG, throwable.getMessage());
    }

}
