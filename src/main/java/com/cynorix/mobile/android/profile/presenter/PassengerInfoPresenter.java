/*
 * Loads a loyalty member's passport and secure flight data and passes results and load states to a
 * ProfileView. loadPassport builds a passport request and subscribes passportCallback to one of
 * two sources: the data source's single, or the client's fetch with a cache policy.
 * loadSecureFlightInfo sends a passenger info request whose result goes to secureFlightCallback.
 * The anonymous observers reach the view through the static getView accessor.
 * onPassengerInfoLoaded, onPassengerInfoError and the passport error path return early when the
 * view reports it is not available.
 */
package com.cynorix.mobile.android.profile.presenter;

import androidx.annotation.NonNull;

import app.networkcache.CacheKey;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;
import com.cynorix.mobile.android.profile.PassportRequest;
import com.cynorix.mobile.android.profile.ProfileView;
import com.cynorix.mobile.android.profile.apiclient.PassengerInfoClient;
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoResponse;
import com.cynorix.mobile.android.profile.model.PassportInfoRequest;
import com.cynorix.mobile.android.profile.model.SecurePassengerInfoRequest;
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer;
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer;

import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class PassengerInfoPresenter
{
    /**
     * Eight hours in milliseconds (8 × 3,600,000 = 28,800,000); this is how long non-refresh
     * passport cache entries are kept.
     */
    private static final long cacheTimeMillis = TimeUnit.HOURS.toMillis(8);
    private final ProfileView view;

    /**
     * Returns a new observer on each call, so every subscription gets its own.
     */
    @NonNull
    private Observer<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>> passportCallback()
    {
        return new ResponseObserver<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>>()
        {
            @Override
            public void onNext(Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>> response)
            {
                ProfileView view = getView(PassengerInfoPresenter.this);
                // response.get() unwraps the cached value, and the nested getters then reach the
                // retrieve-passport part that the view receives.
                view.setPassportResponse(response.get()
                        .getPassengerInfoResponse()
                        .getRetrievePassportResponse());
            }

            @Override
            public void onComplete()
            {
                super.onComplete();
                getView(PassengerInfoPresenter.this).completedPassportApiCall();
            }

            @Override
            public void onError(@NonNull Throwable exception)
            {
                // An error that arrives after the view has become unavailable is dropped and does
                // not update the view.
                if (!getView(PassengerInfoPresenter.this).isAvailable())
                {
                    return;
                }

                getView(PassengerInfoPresenter.this).failedPassportResponse();
            }
        };
    }

    @NonNull
    private Observer<PassengerInfoResponse> secureFlightCallback()
    {
        return new ResponseObserver<PassengerInfoResponse>()
        {
            @Override
            public void onNext(PassengerInfoResponse response)
            {
                // Each level of the nested response is null-checked. A response missing any level
                // is ignored without telling the view, and onNext itself never reports a failure.
                if (response.getPassengerInfoModel() != null && response.getPassengerInfoModel().getRetrieveSecureFlightResponse() != null
                        && response.getPassengerInfoModel().getRetrieveSecureFlightResponse().getSecureFlightPassengerResponse() != null)
                {
                    getView(PassengerInfoPresenter.this).setSecurePassengerResponse(response.getPassengerInfoModel().getRetrieveSecureFlightResponse().getSecureFlightPassengerResponse());
                }
            }

            @Override
            public void onError(@NonNull Throwable exception)
            {
                getView(PassengerInfoPresenter.this).onSecureFlightInfoFail();
            }
        };

    }

    public PassengerInfoPresenter(ProfileView view) {
        this.view = view;
    }

    /**
     * Hides the loader and shows the profile, but does nothing once the view is no longer
     * available.
     */
    public void onPassengerInfoLoaded() {

        if (!view.isAvailable())
        {
            return;
        }

        view.hideLoader();
        view.displayProfile();
    }

    /**
     * Uses the same availability guard as onPassengerInfoLoaded, but replaces the loader with the
     * error layout.
     */
    public void onPassengerInfoError() {
        if (!view.isAvailable())
        {
            return;
        }
        view.hideLoader();
        view.showErrorLayout();
    }

    /**
     * A refresh builds a key that forces a new fetch for this loyalty number. Otherwise the entry
     * is keyed by loyalty number and kept for cacheTimeMillis. Example: isRefresh false gives
     * CacheKey.create(number, 28,800,000).
     */
    private CacheKey buildCachePolicy(boolean isRefresh, String loyaltyNumber)
    {
        return isRefresh ? CacheKey.forceRefresh(loyaltyNumber) : CacheKey.create(loyaltyNumber, cacheTimeMillis);
    }

    /**
     * The request is always built, but only the client path uses it and the cache policy. When
     * isDataSource is true, the data source is subscribed with just the refresh flag, and
     * passengerInfoClient, requestInfo and loyaltyNumber play no part.
     */
    public void loadPassport(PassengerInfoClient passengerInfoClient, RequestInfo requestInfo, String loyaltyNumber, boolean isRefresh, ProfileDataSource dataSource, boolean isDataSource)
    {
        PassportInfoRequest passportInfoRequest = new PassportInfoRequest.PassportInfoRequestBuilder().withAirlineCode("VS")
                .withLoyaltyAccountNumber(loyaltyNumber).withFlag(false).build();
        PassportRequest
                request = new PassportRequest.PassportRequestBuilder().withPassportInfoRequest(passportInfoRequest).withRequestInfo(requestInfo).build();

        if(isDataSource)
            dataSource.getRetrievePassportRXSingle(isRefresh).subscribe(passportCallback());
        else
        {
            passengerInfoClient.fetchPassport(buildCachePolicy(isRefresh, loyaltyNumber), request)
                    .subscribe(passportCallback());
        }
    }

    /**
     * Wraps a secure passenger request for the same fixed airline code and loyalty number inside a
     * passenger info request. Unlike loadPassport, this fetch is given no cache policy.
     */
    public void loadSecureFlightInfo(PassengerInfoClient passengerInfoClient, RequestInfo requestInfo, String loyaltyNumber)
    {
        PassengerInfoRequest request = new PassengerInfoRequest();
        request.setRequestInfo(requestInfo);
        SecurePassengerInfoRequest securePassengerInfoRequest = new SecurePassengerInfoRequest();
        securePassengerInfoRequest.setAirlineCode("VS");
        securePassengerInfoRequest.setLoyaltyAccountNumber(loyaltyNumber);
        request.setSecurePassengerInfoRequest(securePassengerInfoRequest);
        passengerInfoClient.fetchPassengerInfo(request)
                .subscribe(secureFlightCallback());
    }

    /**
     * Package-visible static accessor that the anonymous observers use to reach the view field.
     */
    static ProfileView getView(PassengerInfoPresenter passengerInfoPresenter) {
        return passengerInfoPresenter.view;
    }
}
