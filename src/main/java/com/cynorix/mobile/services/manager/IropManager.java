/*
 * Sends flight-disruption actions and PNR lookups. create builds two ACL API clients, the
 * itinerary and IROP data sources, and reads two feature flags once. The instance then keeps those
 * flag values for its whole life, so toggling either flag later does not change an existing
 * manager. useIropDataSource picks the data source or the ACL API for the four disruption calls,
 * and useConfirmationLookup picks the path for getPnr.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import apiclient.ApiClientFactory;

import app.api.IropApi;
import app.di.AppDependencies;
import app.itinerary.PnrRequestBuilder;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.core.domain.aclirop.IropApiDatasource;
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;

import io.reactivex.Single;

import itinerary.api.PnrApi;

import schedulers.AppSchedulers;

import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

/**
 * This class will allow for a more natural flow of calling the services.
 */
public class IropManager {

    private final IropApi aclApi;
    private final PnrApi pnrApi;
    private final IropApiDatasource iropDataSource;
    private final ItineraryDataSource itineraryDataSource;
    /**
     * Read once at creation. When true, the disruption calls go through iropDataSource; when
     * false, they go through aclApi.
     */
    private final boolean useIropDataSource;
    /**
     * Read once at creation and consulted only by getPnr.
     */
    private final boolean useConfirmationLookup;


    public IropManager(IropApi aclApi, PnrApi pnrApi, IropApiDatasource iropDataSource,
                       ItineraryDataSource itineraryDataSource,
                       boolean useIropDataSource, boolean useConfirmationLookup) {

        this.aclApi = aclApi;
        this.pnrApi = pnrApi;
        this.itineraryDataSource = itineraryDataSource;
        this.iropDataSource = iropDataSource;
        this.useIropDataSource = useIropDataSource;
        this.useConfirmationLookup = useConfirmationLookup;
    }

    public static IropManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        NetworkEntryPoint networkEntryPoint = EntryPointAccessor.get(context, NetworkEntryPoint.class);
        ApiClientFactory aclApiClient = ApiClientFactory.build(context, RequestType.ACL,
                entryPoint.provideInterceptors());
        // The PNR client uses the same ACL request type as aclApiClient but is built with the
        // extra argument 40, so it is a separate client.
        ApiClientFactory pnrApiClient = ApiClientFactory.build(context, RequestType.ACL, entryPoint.provideInterceptors(),
                40);

        return new IropManager(
                aclApiClient.create(IropApi.class),
                pnrApiClient.create(PnrApi.class),
                //From Core Domain - AclIrop
                new IropApiDatasource(networkEntryPoint.getTogglesManager(), AppSchedulers.mainThread()),
                new ItineraryDataSource(networkEntryPoint.getTogglesManager()),
                networkEntryPoint.getTogglesManager().isFeatureEnabled("zulu_acl_irop"),
                //Confirmation lookup used only for GET PNR
                networkEntryPoint.getTogglesManager().isFeatureEnabled("zulu_mytrips_getpnr"));

    }

    /**
     * On the API path this maps to aclApi.acceptProtection. On the data-source path, singleOrError
     * fails the Single unless exactly one item is emitted.
     */
    public Single<ResponseBody> acceptFlight(IropRequestBody acceptFlightRequest) {
        return useIropDataSource ? iropDataSource.acceptFlight(acceptFlightRequest).singleOrError()
            : aclApi.acceptProtection(acceptFlightRequest);
    }

    /**
     * On the API path this maps to aclApi.acceptProtectionAlt, not acceptProtection.
     */
    public Single<ResponseBody> acceptProtection(IropRequestBody alternativeFlightsRequestBody) {
        return useIropDataSource ? iropDataSource.acceptProtection(alternativeFlightsRequestBody).singleOrError()
            : aclApi.acceptProtectionAlt(alternativeFlightsRequestBody);
    }

    /**
     * With the flag off, the DTO, request info and hash pin go to pnrApi as a GetPnrRequest. With
     * it on, PnrRequestBuilder turns the same three into a confirmation request for the itinerary
     * data source, whose result must be exactly one item.
     */
    public Single<ResponseBody> getPnr(@NonNull GetPNRRequestDTO getPNRRequestDTO, RequestInfo requestInfo,
                                       String hashPin) {
        if (!useConfirmationLookup) {
            GetPnrRequest getPnrRequest = new GetPnrRequest(getPNRRequestDTO, requestInfo, hashPin);
            return pnrApi.getPnr(getPnrRequest);
        } else {
            GetPnrByConfirmationRequest confirmationRequest = new PnrRequestBuilder()
                .buildPnrRequest(getPNRRequestDTO, requestInfo, hashPin);
            return itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(confirmationRequest).singleOrError();
        }
    }

    /**
     * Maps to aclApi.keepOriginal when the data source is not in use.
     */
    public Single<ResponseBody> keepOriginalFlight(IropRequestBody keepOriginalFlightRequest) {
        return useIropDataSource ? iropDataSource.keepOriginalFlight(keepOriginalFlightRequest).singleOrError()
            : aclApi.keepOriginal(keepOriginalFlightRequest);
    }

    public Single<ResponseBody> selectItinerary(IropRequestBody alternateFlightsRequest) {
        // The data source receives only the body's select-alternate-flight payload, while the ACL
        // API receives the whole request body.
        return useIropDataSource ? iropDataSource.selectItinerary(alternateFlightsRequest
            .getSelectAlternateFlightPayload()).singleOrError()
            : aclApi.selectAlternateItinerary(alternateFlightsRequest);
    }
}
