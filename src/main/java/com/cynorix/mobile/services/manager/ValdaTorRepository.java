/*
 * Builds and sends validate and process check-in requests, both domestic and international,
 * through one stored ValdaTorApi field. Because that field can be replaced, the domestic methods
 * also go through whichever client is stored when they are called. The domestic requests each get
 * fresh request info carrying the device type captured at creation.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import apiclient.ApiClientFactory;

import app.api.ValdaTorApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.valdator.PassengerCheckinRequestData;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrInternationalValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrInternationalValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrInternationalValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrInternationalValdaTorResponse;

import io.reactivex.Observable;

import java.util.List;

import entrypoint.EntryPointAccessor;

public class ValdaTorRepository {

    /**
     * Not final: once validatePnrInternationalValdaTor runs on this instance, every later method
     * uses the V3 client it assigns, including the domestic ones.
     */
    private ValdaTorApi service;

    private String deviceType;

    /**
     * Used only to rebuild the client inside validatePnrInternationalValdaTor.
     */
    private Context context;

    /**
     * Takes the API directly, so a caller can supply its own client. It stays in use until
     * validatePnrInternationalValdaTor replaces it.
     */
    ValdaTorRepository(ValdaTorApi service, String deviceType, Context context) {
        this.service = service;
        this.deviceType = deviceType;
        this.context = context;
    }

    /**
     * Starts with a V2 client. validatePnrInternationalValdaTor later swaps in a V3 one.
     */
    public static ValdaTorRepository create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        return new ValdaTorRepository(
                ApiClientFactory.build(context, RequestType.V2, entryPoint.provideInterceptors())
                        .create(ValdaTorApi.class),
                DeltaAndroidUIUtils.getDeviceType(context),
                context
        );
    }

    public Observable<ProcessPnrValdaTorResponse> processPnrValdaTor(String confirmationNumber, String transactionId, String deviceId, String originAirportCode, List<PassengerCheckinRequestData> passengerCheckinRequestDataList) {
        ProcessPnrValdaTorRequest processPnrValdaTorRequest = new ProcessPnrValdaTorRequest();
        processPnrValdaTorRequest.setConfirmationNumber(confirmationNumber);
        processPnrValdaTorRequest.setTransactionId(transactionId);
        processPnrValdaTorRequest.setDeviceId(deviceId);
        processPnrValdaTorRequest.setOriginAirportCode(originAirportCode);
        processPnrValdaTorRequest.setPassengerCheckinRequestDataList(passengerCheckinRequestDataList);
        // A new request info is made per call, so the device type is set on this request's own
        // object. The passenger list is passed as given, with no null or empty check.
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);
        processPnrValdaTorRequest.setRequestInfo(requestInfo);

        return service.processValdaTor(processPnrValdaTorRequest);
    }

    /**
     * Goes through whichever client is stored at call time. That is V2 until
     * validatePnrInternationalValdaTor has run on this instance, and V3 afterwards, so call
     * order decides the version.
     */
    public Observable<ProcessPnrInternationalValdaTorResponse> processPnrInternationalValdaTor(InternationalCheckinRequestParams checkinRequestParams) {
        // Five fields are copied from the params, and the request is sent with no request info set
        // here.
        ProcessPnrInternationalValdaTorRequest request = new ProcessPnrInternationalValdaTorRequest();
        request.setConnectionCarrier(checkinRequestParams.isConnectionCarrier());
        request.setHref(checkinRequestParams.getHref());
        request.setMandates(checkinRequestParams.getMandateList());
        request.setOriginFlightOperatedBy(checkinRequestParams.getOperatedByCarrierCode());
        request.setSelectedPassengers(checkinRequestParams.getSelectedPassengerList());

        return service.processInternationalCheckin(request);
    }

    public Observable<ValidatePnrValdaTorResponse> validatePnrValdaTor(String confirmationNumber, String originAirportCode) {
        ValidatePnrValdaTorRequest validatePnrValdaTorRequest = new ValidatePnrValdaTorRequest();
        validatePnrValdaTorRequest.setConfirmationNumber(confirmationNumber);
        validatePnrValdaTorRequest.setOriginAirportCode(originAirportCode);
        // Like the domestic process call, this gets a fresh request info stamped with the stored
        // device type.
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);
        validatePnrValdaTorRequest.setRequestInfo(requestInfo);
        return service.validateValdaTor(validatePnrValdaTorRequest);
    }

    public Observable<ValidatePnrInternationalValdaTorResponse> validatePnrInternationalValdaTor(InternationalCheckinRequestParams checkinRequestParams) {
        // Copies the confirmation number, origin code, connection-carrier flag and operating
        // carrier from the params.
        ValidatePnrInternationalValdaTorRequest request = new ValidatePnrInternationalValdaTorRequest();
        request.setConfirmationNumber(checkinRequestParams.getConfirmationNumber());
        request.setOriginAirportCode(checkinRequestParams.getOriginCode());
        request.setConnectionCarrier(checkinRequestParams.isConnectionCarrier());
        request.setOriginFlightOperatedBy(checkinRequestParams.getOperatedByCarrierCode());
        RequestFactoryHelper.requestInfo().setDeviceType(deviceType);

        // Replaces the stored service with a V3 client, which later calls also use
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        // A new client is built on every call, so repeated international validations each create
        // and store a fresh V3 client.
        this.service = ApiClientFactory.build(context, RequestType.V3, entryPoint.provideInterceptors()).create(ValdaTorApi.class);
        // Sent on the V3 client assigned just above.
        return service.validateInternationalCheckin(request);
    }
}
