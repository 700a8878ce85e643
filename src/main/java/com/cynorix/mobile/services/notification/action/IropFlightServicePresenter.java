/*
 * Carries out one IROP choice. sendIropApiCall picks accept or keep, IropManager sends that
 * choice, and once it succeeds the PNR for the same record locator and names is fetched and saved
 * to TripsStore. Each chain subscribes on the io scheduler and delivers to the view scheduler. An
 * error from either the choice call or the PNR fetch ends in view.onApiError. The view supplies
 * every context, and the toggle checker decides which client fetches the PNR.
 */
package com.cynorix.mobile.services.notification.action;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.manager.IropManager;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import java.io.IOException;

import apiclient.ApiClientFactory;
import device.AppInfo2;
import device.DeviceInfoProvider;
import app.di.AppDependencies;
import app.checkin.storage.GcmDeviceIdStore;
import app.itinerary.PnrRequestBuilder;
import logging.Logger2;
import itinerary.api.PnrApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import toggles.FeatureFlagChecker;
import app.trips.cache.TripsStore;

import okhttp3.ResponseBody;

public class IropFlightServicePresenter {

    private static final String TAG = "IropFlightServicePresenter";
    /**
     * Supplies the device id sent with every PNR request, in both getPnr branches.
     */
    private final GcmDeviceIdStore fcmRepository;
    private final ItineraryDataSource itineraryDataSource;
    private final PnrRequestBuilder itineraryRequestService;
    private AppDependencies appEntryPoints;
    private FeatureFlagChecker togglesManager;
    private IropFlightServiceView view;

    /**
     * Builds its own ItineraryDataSource and PnrRequestBuilder; the data source gets the same
     * toggle checker that getPnr consults.
     */
    public IropFlightServicePresenter(IropFlightServiceView view, GcmDeviceIdStore fcmRepository, AppDependencies appEntryPoints, FeatureFlagChecker togglesManager) {
        this.view = view;
        this.fcmRepository = fcmRepository;
        this.appEntryPoints = appEntryPoints;
        this.togglesManager = togglesManager;

        this.itineraryDataSource = new ItineraryDataSource(togglesManager);
        this.itineraryRequestService = new PnrRequestBuilder();
    }

    /**
     * The acceptFlight result is discarded; getPnr runs only after it succeeds, and nothing is
     * sent until subscribe.
     */
    private void acceptFlightProtection(IropRequestBody iropRequestBody, Scheduler viewScheduler) {
        final IropManager iropManager = IropManager.create(view.getViewContext());
        iropManager
                .acceptFlight(iropRequestBody)
                .flatMapObservable(ignore -> getPnr(iropRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(viewScheduler)
                .subscribe(getObserver());
    }

    /**
     * A new observer per chain; because of observeOn, onNext runs the PNR parse and database save
     * on the view scheduler, the main thread by default.
     */
    private Observer<ResponseBody> getObserver() {
        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                view.onApiError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                savePnrToDatabase(responseBody);
            }
        };
    }

    /**
     * Both branches send the same DTO and device id. With zulu_mytrips_getpnr on, the request goes
     * through ItineraryDataSource; otherwise a new V2 client is built for this single call.
     */
    private ObservableSource<? extends ResponseBody> getPnr(IropRequestBody requestBody) {
        final RequestInfo requestInfo = RequestInfo.create(AppInfo2.get(view.getAppContext()), DeviceInfoProvider.get());
        final GetPNRRequestDTO getPNRRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(requestBody.getRecordLocator(), requestBody.getFirstName(), requestBody.getLastName());

        if (togglesManager.isFeatureEnabled("zulu_mytrips_getpnr")) {
            return itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(
                    itineraryRequestService.buildPnrRequest(getPNRRequestDTO, requestInfo, fcmRepository.getGcmDeviceId()));
        } else {
            GetPnrRequest info = new GetPnrRequest(getPNRRequestDTO, requestInfo, fcmRepository.getGcmDeviceId());
            return ApiClientFactory
                    .build(view.getViewContext(), RequestType.V2, appEntryPoints.provideInterceptors(), 40)
                    .create(PnrApi.class)
                    .getPnr(info)
                    .toObservable();
        }
    }

    /**
     * Same chain as acceptFlightProtection with only the IropManager call swapped, so both choices
     * share getPnr, the observer and the error path.
     */
    private void keepOriginalFlight(IropRequestBody iropRequestBody, Scheduler viewScheduler) {
        final IropManager iropManager = IropManager.create(view.getViewContext());
        iropManager
                .keepOriginalFlight(iropRequestBody)
                .flatMapObservable(ignore -> getPnr(iropRequestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(viewScheduler)
                .subscribe(getObserver());
    }

    /**
     * An IOException while reading the body is logged and dropped; nothing is saved and onApiError
     * is not called.
     */
    private void savePnrToDatabase(ResponseBody responseBody) {
        try {
            GetPNRResponse getPNRResponse = PNRSerializer.deSerializePNR(responseBody.string());
            TripsStore.create(view.getViewContext()).saveResponse(getPNRResponse, true);
        } catch (IOException exception) {
            Logger2.error(TAG, exception);
        }
    }

    /**
     * Only the first scheduler argument is used, and it defaults to the Android main thread when
     * none is given.
     */
    public void sendIropApiCall(@IropFlightService.IropServiceType int iropServiceType, IropRequestBody requestBody, Scheduler... scheduler) {
        final Scheduler viewScheduler = scheduler != null
                && scheduler.length > 0 ? scheduler[0] : AndroidSchedulers.mainThread();

        // Any other type value matches no case, so no request is made and the view is never
        // called.
        switch (iropServiceType) {
            case IropFlightService.IropServiceType.ACCEPT_FLIGHT:
                acceptFlightProtection(requestBody, viewScheduler);
                break;
            case IropFlightService.IropServiceType.KEEP_ORIGINAL_FLIGHT:
                keepOriginalFlight(requestBody, viewScheduler);
                break;
        }
    }
}
