/*
 * Issues flight-status lookups, either one at a time or as a batch built from a queue held on the
 * instance. addRequest stamps each body with request info and the device type, then appends it to
 * pendingRequests. buildRequests turns every queued body into its own by-leg call. clearRequests
 * empties the queue; building does not, so calling build twice without clearing covers the same
 * bodies again. fetchFlightStatus and submitRequest bypass the queue.
 */
package com.cynorix.mobile.services.manager;

import apiclient.ApiClientFactory;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.FlightStatusApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusDetailsRequest;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusLegacyRequest;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

public class FlightStatusManager {
    private FlightStatusApi flightStatusApi;
    private String deviceType;
    /**
     * Queue shared by addRequest, getRequests, buildRequests and clearRequests. It persists
     * between calls until cleared.
     */
    private List<FlightStatusByLegRequestBody> pendingRequests = new ArrayList<>();

    FlightStatusManager(FlightStatusApi flightStatusApi, String deviceType) {
        this.flightStatusApi = flightStatusApi;
        this.deviceType = deviceType;
    }

    public static FlightStatusManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        ApiClientFactory apiClient = ApiClientFactory.build(context, RequestType.V2, entryPoint.provideInterceptors());

        return new FlightStatusManager(
                apiClient.create(FlightStatusApi.class),
                DeltaAndroidUIUtils.getDeviceType(context));
    }

    /**
     * The caller's body is changed in place: its request info is replaced before it is queued.
     */
    public void addRequest(@NonNull FlightStatusByLegRequestBody requestBody) {
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);
        requestBody.setRequestInfo(requestInfo);
        pendingRequests.add(requestBody);
    }

    public void clearRequests() {
        pendingRequests.clear();
    }

    public Single<ResponseBody> fetchFlightStatus(@NonNull String flightNumber, @NonNull Date date) {
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);

        // The first date is today's date and the second is the requested date, both formatted as
        // yyyy-MM-dd. The carrier code, empty string and four true options are fixed.
        FlightStatusDetailsRequest flightStatusDetailsRequest = new FlightStatusDetailsRequest(
                "VS",
                flightNumber,
                DateFormatter.formatDatePattern(new Date(), "yyyy-MM-dd"),
                DateFormatter.formatDatePattern(date, "yyyy-MM-dd"),
                "",
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE);

        FlightStatusLegacyRequest requestBody = new FlightStatusLegacyRequest(requestInfo, flightStatusDetailsRequest);
        return flightStatusApi.getFlightStatus(requestBody);
    }

    /**
     * Returns the live queue, not a copy, so changes made by the caller alter what buildRequests
     * will use.
     */
    public List<FlightStatusByLegRequestBody> getRequests() {
        return pendingRequests;
    }

    private void addBodyToList(List<Single<ResponseBody>> list, FlightStatusByLegRequestBody body) {
        list.add(flightStatusApi.getFlightStatusByLeg(body));
    }

    /**
     * Produces one Single per queued body and leaves the queue unchanged. An empty queue gives an
     * empty list.
     */
    public List<Single<ResponseBody>> buildRequests() {
        List<Single<ResponseBody>> requests = new ArrayList<>();
        CollectionUtils2.forEachInList(res -> addBodyToList(requests, res), pendingRequests);
        return requests;
    }

    /**
     * Stamps and sends a single body straight away without adding it to the queue.
     */
    public Single<ResponseBody> submitRequest(@NonNull FlightStatusByLegRequestBody requestBody) {
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);
        requestBody.setRequestInfo(requestInfo);
        return flightStatusApi.getFlightStatusByLeg(requestBody);
    }
}
