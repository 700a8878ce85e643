package com.cynorix.mobile.android;
import com.cynorix.mobile.android.asl.AirportStandbyListActivity;
import com.cynorix.mobile.android.asl.AirportStandbyListActivityMembersInjector;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivityMembersInjector;
import com.cynorix.mobile.android.authentication.view.MfaProfileActivity;
import com.cynorix.mobile.android.authentication.view.MfaProfileActivityMembersInjector;
import com.cynorix.mobile.android.authentication.view.MfaPushNotificationVerificationActivity;
import com.cynorix.mobile.android.baggage.BaggageDisclaimerActivity;
import com.cynorix.mobile.android.baggage.BaggageDisclaimerActivity_MembersInjector;
import com.cynorix.mobile.android.baggage.BaggageSelectionActivity;
import com.cynorix.mobile.android.baggage.BaggageSelectionActivityMembersInjector;
import com.cynorix.mobile.android.baggage.legacy.BaggageDisclaimer;
import com.cynorix.mobile.android.baggage.legacy.BaggageDisclaimerMembersInjector;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentConfig;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.booking.flightsearch.AddPassengerActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity_MembersInjector;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity_MembersInjector;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity_MembersInjector;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity_MembersInjector;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivity;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivityMembersInjector;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryBaseActivityMembersInjector;
import com.cynorix.mobile.android.mydelta.MyReceipts;
import com.cynorix.mobile.android.mydelta.MyReceiptsMembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivity;
import com.cynorix.mobile.android.oauth.view.LoginActivity;
import com.cynorix.mobile.android.oauth.view.LoginActivity_MembersInjector;
import com.cynorix.mobile.android.profile.AddEditAddressActivity;
import com.cynorix.mobile.android.profile.AddEditAddressMembersInjector;
import com.cynorix.mobile.android.profile.AddEditLoyaltyActivity;
import com.cynorix.mobile.android.profile.AddEditLoyaltyMembersInjector;
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivity;
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivityMembersInjector;
import com.cynorix.mobile.android.profile.AirLoyaltyActivity;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivity;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivityMembersInjector;
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivity;
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivityMembersInjector;
import com.cynorix.mobile.android.profile.PassportInfoActivity;
import com.cynorix.mobile.android.profile.PasswordActivity;
import com.cynorix.mobile.android.profile.PasswordActivityMembersInjector;
import com.cynorix.mobile.android.profile.ProfileAddressActivity;
import com.cynorix.mobile.android.profile.ProfileAddressMembersInjector;
import com.cynorix.mobile.android.profile.RetrieveProfileActivityMembersInjector;
import com.cynorix.mobile.android.ssrs.AddSpecialServicesActivity;
import com.cynorix.mobile.android.mirivik.ValdaTorFeature;
import app.di.AuthLoginProvider;
import di.ServiceProviderFactory;
import di.UikitProviderFactory;
import toggles.FeatureFlagChecker;

// Wires injected dependencies into activities from the application component.
public final class FragmentInjectors {

  /**
   * Injects the members of activities created in the ActivityC scope. Each method takes an
   * activity that has already been constructed, sets its fields in place and returns the same
   * reference, so a caller can inject and keep using the activity in one expression. Nothing here
   * creates an activity.
   */
  private static final class ActivityCImpl extends ActivityC {
    /**
     * Every lookup below goes through this component when injection runs, so it must be set before
     * any inject method is called; a null component fails on the first activityDependency() call.
     */
    private final ApplicationComponentImpl component;

    private final AuthLoginProvider activityModule;

    /**
     * Base members are set first, then the login-specific ones. Biometric and login analytics are
     * passed as providers rather than values, so the activity does the lookup only when it calls
     * get(). Navigation and the theme manager are built again on every call to this method.
     */
    private LoginActivity injectLoginActivity2(final LoginActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      // The provider result is cast without a compile-time check. If the provider yields another
      // type, the cast throws ClassCastException and later members stay unset, leaving the
      // activity half injected.
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      LoginActivity_MembersInjector.injectBiometric(instance, ApplicationComponentImpl.getBiometricProvider(component));
      LoginActivity_MembersInjector.injectLoginAnalytics(instance, ApplicationComponentImpl.getLoginAnalyticsProvider(component));
      LoginActivity_MembersInjector.injectLoginNavigation(instance, provideLoginNavigation());
      LoginActivity_MembersInjector.injectAppThemeManager(instance, UikitProviderFactory.provideUikit(ApplicationComponentImpl.getAppModule(component)));
      // getRecentSearchProvider is the only source of UserSessionManager in this class, so
      // changing what it yields changes the session manager of every activity injected here.
      LoginActivity_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * Base members plus the session manager. The same shape is used for the loyalty, phone number,
     * receipts, news, password, baggage selection, business loyalty and profile address
     * activities.
     */
    private AddEditAddressActivity injectAddEditAddressActivity2(
        final AddEditAddressActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      AddEditAddressMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * Besides the session manager, this activity gets the component's session cookie interceptor.
     * PaymentInfoForPurchaserActivity receives the same two members through
     * LoginSessionActivityInjector2, so a member added here probably belongs there too.
     */
    private LoginSessionActivity injectLoginSessionActivity2(
        final LoginSessionActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
      LoginSessionActivityInjector2.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    private AddEditLoyaltyActivity injectAddEditLoyaltyActivity2(
        final AddEditLoyaltyActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      AddEditLoyaltyMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * The MFA activities get an authentication interface instead of a session manager.
     * provideAuthenticationInterface runs once for each injection, so each activity gets its own
     * result.
     */
    private MFAEnrollmentActivity injectMFAEnrollmentActivity2(
        final MFAEnrollmentActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      MFAEnrollmentActivityMembersInjector.injectAuthenticationInterface(instance, provideAuthenticationInterface());
      return instance;
    }

    private AddEditPhoneNumberActivity injectAddEditPhoneNumberActivity2(
        final AddEditPhoneNumberActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      AddEditPhoneNumberActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    private MfaProfileActivity injectMfaProfileActivity2(
        final MfaProfileActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      MfaProfileActivityMembersInjector.injectAuthenticationInterface(instance, provideAuthenticationInterface());
      return instance;
    }

    /**
     * Only the three base members are set. Nothing else is injected into this activity, so any
     * other member it declares stays unset.
     */
    private AddPassengerActivity injectAddPassengerActivity2(
        final AddPassengerActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      return instance;
    }

    /**
     * Only the base members are set, even though this is an MFA activity; it gets no
     * authentication interface, unlike the enrollment and profile activities.
     */
    private MfaPushNotificationVerificationActivity injectMfaPushNotificationVerificationActivity2(
        final MfaPushNotificationVerificationActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      return instance;
    }

    private AddSpecialServicesActivity injectAddSpecialServicesActivity2(
        final AddSpecialServicesActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      return instance;
    }

    private MyReceipts injectMyReceipts2(final MyReceipts instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      MyReceiptsMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    private AirLoyaltyActivity injectAirLoyaltyActivity2(final AirLoyaltyActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      return instance;
    }

    /**
     * The session manager goes through ItineraryBaseActivityMembersInjector rather than an
     * injector specific to this activity. A change there affects every activity that uses it.
     */
    private MyTripsDetailsActivity injectMyTripsDetailsActivity2(
        final MyTripsDetailsActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      ItineraryBaseActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * Analytics is passed as a provider, so the activity resolves it when needed and not at
     * injection time.
     */
    private AirportStandbyListActivity injectAirportStandbyListActivity2(
        final AirportStandbyListActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      AirportStandbyListActivityMembersInjector.injectAnalytics(instance, ApplicationComponentImpl.getAnalyticsProvider(component));
      return instance;
    }

    /**
     * The session manager goes through RetrieveProfileActivityMembersInjector, which is named for
     * a different activity. Keep the two in step when changing either one.
     */
    private MyWalletActivity injectMyWalletActivity2(final MyWalletActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      RetrieveProfileActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * ValdaTorFeature comes from getMiriVikProvider. BaggageDisclaimerActivity gets the same
     * member the same way through its own injector.
     */
    private BaggageDisclaimer injectBaggageDisclaimer2(final BaggageDisclaimer instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      BaggageDisclaimerMembersInjector.injectValdaTorFeature(instance, (ValdaTorFeature) ApplicationComponentImpl.getMiriVikProvider(component).get());
      return instance;
    }

    private NewsAndSpecialOffersActivity injectNewsAndSpecialOffersActivity2(
        final NewsAndSpecialOffersActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      NewsAndSpecialOffersActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    private BaggageDisclaimerActivity injectBaggageDisclaimerActivity2(
        final BaggageDisclaimerActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      BaggageDisclaimerActivity_MembersInjector.injectValdaTorFeature(instance, (ValdaTorFeature) ApplicationComponentImpl.getMiriVikProvider(component).get());
      return instance;
    }

    private NonRevenueCheckInActivity injectNonRevenueCheckInActivity2(
        final NonRevenueCheckInActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      NonRevenueCheckInActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    private BaggageSelectionActivity injectBaggageSelectionActivity2(
        final BaggageSelectionActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      BaggageSelectionActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * Two extra members: the session manager and a NameValidator, whose value is cast from
     * getCommonsUtilProvider. A wrong type there fails injection only after the session manager is
     * already set.
     */
    private PassengerInformationActivity injectPassengerInformationActivity2(
        final PassengerInformationActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      PassengerInformationActivity_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      PassengerInformationActivity_MembersInjector.injectNameFieldValidator(instance, (NameValidator) ApplicationComponentImpl.getCommonsUtilProvider(component).get());
      return instance;
    }

    /**
     * Injects only the members every BaseActivity-based screen shares. The methods above repeat
     * these three calls first and then add their own members.
     */
    private BaseActivity injectBaseActivity2(final BaseActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      return instance;
    }

    private PassportInfoActivity injectPassportInfoActivity2(final PassportInfoActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      return instance;
    }

    /**
     * This method never calls BaseActivityInjector, so no activity dependency or environment
     * config is set here. The feature flag checker is set through this activity's own injector.
     * Login analytics and the today-mode component are passed as providers, so they are resolved
     * later.
     */
    private BottomNavigationBarActivity injectBottomNavigationBarActivity2(
        final BottomNavigationBarActivity instance) {
      BottomNavigationBarActivity_MembersInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BottomNavigationBarActivity_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      BottomNavigationBarActivity_MembersInjector.injectLoginAnalytics(instance, ApplicationComponentImpl.getLoginAnalyticsProvider(component));
      BottomNavigationBarActivity_MembersInjector.injectMiriVikComponent(instance, ApplicationComponentImpl.getMiriVikComponentProvider(component));
      // The service is built from the app module on each injection rather than taken from a
      // component provider.
      BottomNavigationBarActivity_MembersInjector.injectService(instance, ServiceProviderFactory.provideService(ApplicationComponentImpl.getAppModule(component)));
      // ConciergeService is cast from getConfigProvider. If that provider yields any other type,
      // injection stops here with ClassCastException.
      BottomNavigationBarActivity_MembersInjector.injectConciergeService(instance, (ConciergeService) ApplicationComponentImpl.getConfigProvider(component).get());
      return instance;
    }

    private PasswordActivity injectPasswordActivity2(final PasswordActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      PasswordActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * Like the bottom navigation activity, this one skips the base injector. It gets only a
     * feature flag checker and a session manager, and no activity dependency or environment
     * config.
     */
    private BottomSheetContainerActivity injectBottomSheetContainerActivity2(
        final BottomSheetContainerActivity instance) {
      BottomSheetContainerActivity_MembersInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BottomSheetContainerActivity_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    /**
     * The order is base members, then the login-session pair, then the authorisation header
     * interceptor. createAwsAuthorisationHeaderInterceptor runs on every injection, so each
     * activity gets the result of its own call.
     */
    private PaymentInfoForPurchaserActivity injectPaymentInfoForPurchaserActivity2(
        final PaymentInfoForPurchaserActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
      LoginSessionActivityInjector2.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      PaymentInfoForPurchaserActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
      return instance;
    }

    private BusinessLoyaltyProgramsActivity injectBusinessLoyaltyProgramsActivity2(
        final BusinessLoyaltyProgramsActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      BusinessLoyaltyProgramsActivityMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }

    private ProfileAddressActivity injectProfileAddressActivity2(
        final ProfileAddressActivity instance) {
      BaseActivityInjector.injectActivityDependency(instance, component.activityDependency());
      BaseActivityInjector.injectFeatureFlagChecker(instance, (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentConfig(instance, (EnvironmentConfig) ApplicationComponentImpl.getEnvironmentFProvider(component).get());
      ProfileAddressMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(component).get());
      return instance;
    }
  }
}
