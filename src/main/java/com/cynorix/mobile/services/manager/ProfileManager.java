/*
 * Fetches the user's profile and chooses its source by feature flags checked on every call.
 * requestProfileWrapper either asks ProfileDataSource, when "zulu_retrieve_getprofile" is on, or
 * calls the V2 profile service with a cache key built from the elite and payments-reference
 * options. The resulting wrapper stream goes to PersonalDataManager.observeProfile when
 * "zulu_view_or_edit_profile" is on. Otherwise it is unwrapped here and given default corporate
 * pricing codes. The RequestInfo, with its device type, is built once in create and shared by
 * every request.
 */
package com.cynorix.mobile.services.manager;

import appinfo.AppInfo;
import appinfo.DeviceInfoProvider;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import apiclient.ApiClientFactory;
import app.networkcache.CacheKey;
import app.di.AppDependencies;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;
import com.cynorix.mobile.android.profile.ProfileTracker;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.ProfileAgreementUtils;
import com.cynorix.mobile.services.bean.profile.GetProfileRequest;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper;

import dagger.hilt.android.EntryPointAccessors;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

public class ProfileManager {

    /**
     * Lifetime for normal reads: 8 hours is 28,800,000 ms.
     */
    private static final long CACHE_TTL_MILLIS = TimeUnit.HOURS.toMillis(8);
    /**
     * Zero lifetime used in place of the 8-hour one whenever forceRefresh is set.
     */
    private static final long NO_CACHE_TTL_MILLIS = TimeUnit.HOURS.toMillis(0);

    private final com.cynorix.mobile.android.profile.apiclient.ProfileService profileApi;
    private final RequestInfo requestInfo;
    private final PersonalDataManager personalDataManager;
    private final ProfileDataSource profileDataSource;

    ProfileManager(com.cynorix.mobile.android.profile.apiclient.ProfileService profileApi, RequestInfo requestInfo, PersonalDataManager personalDataManager, ProfileDataSource profileDataSource) {
        this.profileApi = profileApi;
        this.requestInfo = requestInfo;
        this.personalDataManager = personalDataManager;
        this.profileDataSource = profileDataSource;
    }

    /**
     * Example: "Y" and "" give "profilerequest_y_", while "N" and "ABC" give
     * "profilerequest_n_ABC"; only the elite code is lowercased. Forced and normal reads share the
     * same key string and differ only in TTL.
     */
    private CacheKey buildCacheKey(String onlyElite, String showPaymentsReferenceInfo, boolean forceRefresh) {
        String cacheKey = String.format(Locale.US, "profilerequest_%s_%s", onlyElite.toLowerCase(), showPaymentsReferenceInfo);
        return CacheKey.create(cacheKey, forceRefresh ? NO_CACHE_TTL_MILLIS : CACHE_TTL_MILLIS);
    }

    /**
     * Wires the manager from the application's Hilt entry points: the profile parameter path comes
     * from a raw resource, and PersonalDataManager gets a profile data source, the main dispatcher
     * and a tracker.
     */
    public static ProfileManager create(Context context) {
        RequestInfo requestInfo = RequestInfo.create(AppInfo.get(context), DeviceInfoProvider.get());
        requestInfo.setDeviceType(DeltaAndroidUIUtils.getDeviceType(context));

        String parameterPath = RawResourceReader.readRawResourceText(context.getResources(),
                LayoutResourceIds.PROFILE_RAW);

        AppDependencies appDependencies = EntryPointAccessors.fromApplication(context, AppDependencies.class);
        DomainEntryPoints domainEntryPoints = EntryPointAccessors.fromApplication(context, DomainEntryPoints.class);

        // The session is checked before reading it, so without a session MyProfileDataSource
        // receives a null SM number instead of getUserSession being called.
        String smNumber = domainEntryPoints.userSessionManager().isUserSessionAvailable() ? domainEntryPoints.userSessionManager().getUserSession().getSmNumber() : null;

        return new ProfileManager(
                ApiClientFactory.build(context, RequestType.V2, appDependencies.provideInterceptors(),20)
                        .create(com.cynorix.mobile.android.profile.apiclient.ProfileService.class),
                requestInfo, new PersonalDataManager(
                new MyProfileDataSource(context, smNumber),
                 parameterPath,
                Dispatchers.getMain(),
                 new ProfileTracker(context)
                ),new ProfileDataSource(context));
    }

    /**
     * Takes the profile out of the cached wrapper and applies default corporate pricing codes to
     * that same object in place before returning it.
     */
    private static RetrieveProfileResponse unwrapProfile(Cacheable<RetrieveProfileResponseWrapper> response) throws Exception {
        final RetrieveProfileResponse profile = response.get().getRetrieveProfileResponse();
        ProfileAgreementUtils.applyDefaultCorporatePricingCodes(profile);

        return profile;
    }

    /**
     * Deferring the unwrap into fromCallable runs it at subscription time, and any exception from
     * response.get() or the pricing step arrives as an onError on the stream.
     */
    private static ObservableSource<RetrieveProfileResponse> toProfileSingle(Cacheable<RetrieveProfileResponseWrapper> response) throws Exception {
        return Observable.fromCallable(() -> unwrapProfile(response));
    }

    /**
     * Uses the defaults of no forced refresh and collaborateToBeHidden false, so the service path
     * gets the 8-hour TTL.
     */
    public Observable<RetrieveProfileResponse> getProfile(boolean onlyElite, @Nullable String showPaymentsReferenceInfo) {
        return getProfileWithOptions(onlyElite, showPaymentsReferenceInfo, false, false);
    }

    public Observable<RetrieveProfileResponse> getProfileWithOptions(boolean onlyElite, @Nullable String showPaymentsReferenceInfo, boolean forceRefresh, boolean collaborateToBeHidden) {

        // In this branch PersonalDataManager receives the raw wrapper stream, so this class's
        // unwrapping and corporate-code defaults are not applied here.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_view_or_edit_profile"))
            return personalDataManager.observeProfile(requestProfileWrapper(onlyElite, showPaymentsReferenceInfo, forceRefresh, collaborateToBeHidden));

        return requestProfileWrapper(onlyElite, showPaymentsReferenceInfo, forceRefresh, collaborateToBeHidden)
                .flatMap(ProfileManager::toProfileSingle);
    }

    @VisibleForTesting()
    Observable<Cacheable<RetrieveProfileResponseWrapper>> requestProfileWrapper(boolean onlyElite, @Nullable String showPaymentsReferenceInfo, boolean forceRefresh, boolean collaborateToBeHidden) {
        // Flags become "Y" or "N", and a null or empty payments value becomes "", so the cache key
        // and the request body carry the same normalized values.
        String onlyEliteCode = (onlyElite) ? "Y" : "N";
        String showPaymentsReferenceInfoCode = StringUtils.isNullOrEmpty(showPaymentsReferenceInfo) ? "" : showPaymentsReferenceInfo;
        CacheKey cacheKey = buildCacheKey(onlyEliteCode, showPaymentsReferenceInfoCode, forceRefresh);
        GetProfileRequest profileRequest = new GetProfileRequest(requestInfo, onlyEliteCode, showPaymentsReferenceInfoCode);

        // This path gets the caller's original payments value and boolean flag rather than the
        // normalized codes, plus a third flag read from the environment on each call.
        if(DeltaApplication.environmentsManager.isFeatureEnabled("zulu_retrieve_getprofile"))
            return profileDataSource.getProfileRXSingle(showPaymentsReferenceInfo,
                    onlyElite,
                    forceRefresh,
                    DeltaApplication.environmentsManager.isFeatureEnabled("facade_rewrite_getProfile"),
                    collaborateToBeHidden);

        // The cache key travels to the service in its string form alongside the request body.
        return profileApi.getProfile(cacheKey.toString(), profileRequest);
    }
}
