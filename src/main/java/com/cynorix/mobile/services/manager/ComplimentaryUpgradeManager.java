/*
 * Sends a complimentary-upgrade request for a booking. The factory builds a V2 API client with the
 * app's interceptors and reads the device type once. Each call creates a request envelope stamped
 * with that device type. ComplimentaryUpgradeMapper turns the booking and the upgrade list view
 * state into passenger, locator and flight data, which is copied into request beans and posted.
 * The service's Observable is returned as is.
 */
package com.cynorix.mobile.services.manager;

import apiclient.ApiClientFactory;

import android.content.Context;

import app.api.ComplimentaryUpgradeApi;
import app.di.AppDependencies;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeFlightList;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeRequest;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeRequestFlight;
import com.cynorix.mobile.services.bean.managecomplimentaryupgrade.ManageComplimentaryUpgradeResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import upgrade.ComplimentaryUpgradeMapper;
import upgrade.UpgradeFlightData;
import upgrade.UpgradeRequestData;
import app.upgrade.view.UpgradeListViewModel;

public class ComplimentaryUpgradeManager {

    private ComplimentaryUpgradeApi upgradeApi;
    /**
     * Read once when the manager is created and written onto the RequestInfo of every request this
     * instance sends.
     */
    private String deviceType;

    ComplimentaryUpgradeManager(ComplimentaryUpgradeApi upgradeApi, String deviceType) {
        this.upgradeApi = upgradeApi;
        this.deviceType = deviceType;
    }

    public static ComplimentaryUpgradeManager create(Context context) {
        AppDependencies appDependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppDependencies.class);

        return new ComplimentaryUpgradeManager(
                ApiClientFactory
                        .build(context, RequestType.V2, appDependencies.provideInterceptors())
                        .create(ComplimentaryUpgradeApi.class),
                DeltaAndroidUIUtils.getDeviceType(context));
    }

    public Observable<ManageComplimentaryUpgradeResponse> requestComplimentaryUpgrade(GetPNRResponse getPNRResponse,
                                                                               UpgradeListViewModel upgradeListViewModel) {
        ManageComplimentaryUpgradeRequest complimentaryUpgradeRequest = new ManageComplimentaryUpgradeRequest();
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);

        complimentaryUpgradeRequest.setRequestInfo(requestInfo);

        // The mapper decides the passenger name, PNR locator, apply-to-all flag and flights from
        // the booking and the view model's selections; this method only copies its result. Mapping
        // runs eagerly, so a mapper exception is thrown from this call before any Observable
        // exists.
        UpgradeRequestData upgradeRequestData = new ComplimentaryUpgradeMapper().map(getPNRResponse, upgradeListViewModel);
        complimentaryUpgradeRequest.setPaxFName(upgradeRequestData.getFirstName());
        complimentaryUpgradeRequest.setPaxLName(upgradeRequestData.getLastName());
        complimentaryUpgradeRequest.setPnrLocator(upgradeRequestData.getPnrLocator());

        ManageComplimentaryUpgradeFlightList complimentaryUpgradeFlightList = new ManageComplimentaryUpgradeFlightList();
        // The apply-to-all choice is carried once on the flight list, not on each flight.
        complimentaryUpgradeFlightList.setApplyToAll(upgradeRequestData.isApplyToAll());

        // Each mapped flight becomes one request flight in the same order, so an empty mapped list
        // still sends an empty, non-null flight list.
        ArrayList<ManageComplimentaryUpgradeRequestFlight> upgradeFlights = new ArrayList<>();
        for (UpgradeFlightData flightData : upgradeRequestData.getFlights()) {
            upgradeFlights.add(new ManageComplimentaryUpgradeRequestFlight(flightData));
        }
        complimentaryUpgradeFlightList.setFlights(upgradeFlights);
        complimentaryUpgradeRequest.setFlightList(complimentaryUpgradeFlightList);

        return upgradeApi.manageComplimentaryUpgrade(complimentaryUpgradeRequest);
    }
}
