/*
 * Supplies account-activity and membership-status data by building request objects and calling two
 * Retrofit clients. create() resolves app and domain dependencies from the Context and builds both
 * clients, while the package-private constructor takes the collaborators directly. Activity calls
 * pass from fetchRecentAccountActivity, which only supplies a date window, to fetchAccountActivity
 * and then to AccountActivityApi. Membership calls pass from getMembershipStatus to
 * fetchMembershipStatusWrapper, which derives a per-member cache key from the current session;
 * each Cacheable that comes back is then unwrapped into the status info.
 */
package app.daldara;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.di.AppDependencies;
import entrypoint.EntryPointAccessor;
import apiclient.ApiClientFactory;
import app.networkcache.CacheKey;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.services.models.MembershipStatusInfoResponseWrapper;
import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.daldara.AccountActivityRequest;
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse;
import com.cynorix.mobile.services.bean.daldara.AccountActivitySearchDO;
import com.cynorix.mobile.services.bean.daldara.GetAccountActivityRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** This repository is responsible for handling the data handling for the My SkyMiles service. */
public class DaldaRaRepository {

  /**
   * These four collaborators are assigned only in the constructor and are read by the fetch
   * methods and cacheKey.
   */
  private AccountActivityApi accountActivityApi;
  private MembershipStatusApi membershipApi;
  private String deviceType;
  private UserSessionManager sessionManager;

  DaldaRaRepository(
      AccountActivityApi accountActivityApi,
      MembershipStatusApi membershipApi,
      String deviceType,
      UserSessionManager sessionManager) {
    this.accountActivityApi = accountActivityApi;
    this.membershipApi = membershipApi;
    this.deviceType = deviceType;
    this.sessionManager = sessionManager;
  }

  public static DaldaRaRepository create(Context context) {
    AppDependencies dependencies = EntryPointAccessor.get(context, AppDependencies.class);
    DomainEntryPoints domainEntryPoints =
        EntryPointAccessor.get(context, DomainEntryPoints.class);

    // Both clients use the same V2 request type and interceptor list and differ only in the final
    // integer argument passed to ApiClientFactory.build.
    RequestType requestType = RequestType.V2;
    AccountActivityApi activityApi =
        ApiClientFactory.build(
                context,
                requestType,
                dependencies.provideInterceptors(),
                10)
            .create(AccountActivityApi.class);
    // Membership apis
    MembershipStatusApi membershipStatusApi =
        ApiClientFactory.build(
                context,
                requestType,
                dependencies.provideInterceptors(),
                5)
            .create(MembershipStatusApi.class);
    return new DaldaRaRepository(
        activityApi,
        membershipStatusApi,
        DeltaAndroidUIUtils.getDeviceType(context),
        domainEntryPoints.userSessionManager());
  }

  /**
   * The cast assumes the Cacheable holds a MembershipStatusInfoResponseWrapper; any other content
   * fails with a ClassCastException.
   */
  private static DaldaRaMembershipStatusInfo unwrapMembershipStatus(Cacheable cacheable)
      throws Exception {
    MembershipStatusInfoResponseWrapper responseWrapper =
        (MembershipStatusInfoResponseWrapper) cacheable.get();
    return responseWrapper.getMembershipStatusInfoResponse();
  }

  /**
   * Running the unwrap inside fromCallable delivers an exception from get() or the cast to the
   * subscriber as onError instead of throwing it.
   */
  private static ObservableSource toMembershipStatus(Cacheable cacheable) throws Exception {
    return Observable.fromCallable(() -> unwrapMembershipStatus(cacheable));
  }

  @VisibleForTesting
  CacheKey cacheKey(boolean forceRefresh) {
    // With no active session the member number is null, and String.format renders it as "null".
    // All logged-out calls therefore share the key "membership_status_info_null", while member 123
    // gets "membership_status_info_123".
    String smNumber =
        sessionManager.isUserSessionAvailable()
            ? sessionManager.getUserSession().getSmNumber()
            : null;
    String key = String.format(Locale.US, "membership_status_info_%s", smNumber);
    // Without forceRefresh the key carries a one-hour lifetime, which is 3,600,000 ms.
    return forceRefresh ? CacheKey.forceRefresh(key) : CacheKey.create(key, TimeUnit.HOURS.toMillis(1));
  }

  /**
   * Initiate the request to the Service layer for fetching the recent account activity, from
   * {@link DateUtil#nineMonthsAgo()} until today.
   */
  public Observable<AccountActivityResponse> fetchRecentAccountActivity(
      @NonNull String smNumber, @NonNull String activityType) {
    // The end bound is the current clock time, and the start bound comes from
    // DateUtil.nineMonthsAgo(); both are formatted as yyyy-MM-dd before the call is delegated.
    Date todaysDateTime = new Date(System.currentTimeMillis());

    String startDate =
        DateFormatter.formatDatePattern(
            DateUtil.nineMonthsAgo(), "yyyy-MM-dd");
    String endDate = DateFormatter.formatDatePattern(todaysDateTime, "yyyy-MM-dd");

    return fetchAccountActivity(smNumber, activityType, startDate, endDate);
  }

  /**
   * Initiate the request to the Service layer for fetching the account activity within the given
   * date range.
   */
  public Observable<AccountActivityResponse> fetchAccountActivity(
      @NonNull String smNumber,
      @NonNull String activityType,
      @NonNull String startDate,
      @NonNull String endDate) {
    // Each call builds a new RequestInfo and stamps it with the device type captured in create().
    RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
    requestInfo.setDeviceType(deviceType);

    // Search criteria for request
    AccountActivitySearchDO searchCriteria =
        new AccountActivitySearchDO(activityType, startDate, endDate);
    // Container object for Search criteria
    GetAccountActivityRequest getAccountActivityRequest =
        new GetAccountActivityRequest(searchCriteria);
    // Complete request
    AccountActivityRequest accountActivityRequest =
        new AccountActivityRequest(requestInfo, smNumber, getAccountActivityRequest);

    return accountActivityApi.getAccountActivity(accountActivityRequest);
  }

  @VisibleForTesting
  Observable<Cacheable<MembershipStatusInfoResponseWrapper>> fetchMembershipStatusWrapper(
      boolean forceRefresh) {
    // The text of the CacheKey's toString() is sent as the Cache-Config header value, so its
    // format must be one that the network layer reading that header understands.
    return membershipApi.requestMembershipStatusInfo(cacheKey(forceRefresh).toString());
  }

  /**
   * The flatMap turns each emitted Cacheable into its DaldaRaMembershipStatusInfo. Upstream errors
   * pass through unchanged.
   */
  public Observable<DaldaRaMembershipStatusInfo> getMembershipStatus(boolean forceRefresh) {
    return fetchMembershipStatusWrapper(forceRefresh)
        .flatMap(DaldaRaRepository::toMembershipStatus);
  }
}
