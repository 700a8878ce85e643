package com.cynorix.mobile.android;

import android.app.Activity;

import com.cynorix.bridge.WebViewActivity;
import com.cynorix.bridge.WebViewActivity_MembersInjector;
import com.cynorix.form.builder.WizardActivity;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.booking.FlightSearchActivity;
import com.cynorix.mobile.android.booking.FlightSearchActivity_MembersInjector;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity;
import com.cynorix.mobile.android.booking.legacy.flightsearch.FlightSearchResultsActivity;
import com.cynorix.mobile.android.booking.legacy.flightsearch.FlightSearchResultsActivity_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity_MembersInjector;
import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface;
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultActivity;
import com.cynorix.mobile.android.cybedex.CybeDexActivity;
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivity;
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivityInjector;
import com.cynorix.mobile.android.itinerarieslegacy.FlightDetailsPolaris;
import com.cynorix.mobile.android.itinerarieslegacy.FlightDetailsPolarisInjector;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryActivityInjector;
import com.cynorix.mobile.android.login.LoginActivity;
import com.cynorix.mobile.android.login.LoginActivityInjector;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.legacy.ForceLoginActivity;
import com.cynorix.mobile.android.login.legacy.LegacyLoginActivityInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivity;
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetails;
import com.cynorix.mobile.android.mydelta.wallet.VoucherListActivity;
import com.cynorix.mobile.android.mydelta.wallet.VoucherListActivityInjector;
import com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivity;
import com.cynorix.mobile.android.profile.UsernameActivity;
import com.cynorix.mobile.android.profile.UsernameActivityInjector;
import com.cynorix.mobile.android.mirivik.GoogleWalletActivity;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivity;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivityInjector;
import com.cynorix.mobile.android.whatsnew.WhatsNewActivity;
import com.cynorix.mobile.android.whatsnew.WhatsNewActivityInjector;
import com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivity;
import com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivityInjector;
import com.cynorix.mobile.trips.irop.view.IropAlternateItineraryDetailActivity;
import com.cynorix.mobile.trips.irop.view.IropAlternateItineraryDetailActivityInjector;
import di.ActivityScopedModule;
import app.di.AuthenticationInterfaceFactory;
import app.di.LoginNavigationFactory;
import app.di.UikitFactory;
import app.login.LoginRepositoryFactory;
import app.login.LoginViewFactory;
import app.mirivik.di.MiriVikAnalyticsFactory;
import app.mirivik.di.MiriVikRecorderFactory;
import toggles.FeatureFlagChecker;

// Generated dependency-injection component. The activity-scoped component below fills
// activities with their navigators, feature flags, environment and session data.
public final class FragmentInjectors {
  /**
   * Activity-level component: each inject method first fills the three base-activity fields
   * (helper, feature flag checker, environment manager) and then that activity's own fields.
   * Application-wide objects come from the component through static accessors on
   * ApplicationComponentImpl.
   */
  private static final class ActivityCImpl extends ActivityC {

    private wn.a_2<InAppReviewPrompter> inAppReviewPrompterProvider;

    /**
     * Alias of this, handed to providers created in initialize so they can reach this component.
     */
    private final ActivityCImpl selfInstance = this;

    /**
     * Application-wide component; every app-level binding used below is read through it.
     */
    private final ApplicationComponentImpl component;

    /**
     * Held only to be passed to the prompter provider in initialize.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept with the activity for the create methods below, which need both on every call.
     */
    private final ActivityScopedModule activityScopedModule;

    /**
     * Held for the life of this component, which keeps the Activity reachable as long as the
     * component is.
     */
    private final Activity activity;

    private FlightSearchResultsActivity injectFlightSearchResults(
        FlightSearchResultsActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      // The cast fixes the static type of the provider's result. A binding of another type would
      // fail with ClassCastException here, during injection, not later.
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      FlightSearchResultsActivity_MembersInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      // Returns the same object it received, so a caller can inject and use the result in one
      // expression.
      return instance;
    }

    private WebViewActivity injectWebView(WebViewActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      WebViewActivity_MembersInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      return instance;
    }

    private FlightSearchActivity injectFlightSearch(FlightSearchActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      FlightSearchActivity_MembersInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      return instance;
    }

    private VoucherListActivity injectVoucherList(VoucherListActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      VoucherListActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      return instance;
    }

    private FlightDetailsPolaris injectFlightDetailsPolaris(FlightDetailsPolaris instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // The session manager goes through ItineraryActivityInjector. Only the flight-details helper
      // below uses FlightDetailsPolarisInjector.
      ItineraryActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      FlightDetailsPolarisInjector.injectFlightDetailsHelper(instance,
          ApplicationComponentImpl.flightDetailsHelper(component));
      return instance;
    }

    private UsernameActivity injectUsername(UsernameActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // The feature flag checker is also set above for the base class. Each field gets its own
      // get() result, so changing one injection does not change the other.
      UsernameActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      UsernameActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * Only the base-activity fields; this activity takes nothing else from the component.
     */
    private FlightDetailsActivity injectFlightDetails(FlightDetailsActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private WizardActivity injectWizard(WizardActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private GoogleWalletActivity injectGoogleWallet(GoogleWalletActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private FlightStatusResultActivity injectFlightStatusResult(
        FlightStatusResultActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private WhatsNewActivity injectWhatsNew(WhatsNewActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      WhatsNewActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * Fully qualified because the newer FlightStatusResultActivity is imported under the same
     * simple name. Swapping the two would inject the wrong class.
     */
    private com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity injectLegacyFlightStatusResult(
        com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    /**
     * Same sequence as injectLegacyLogin, through LegacyLoginActivityInjector. A change to one
     * list of legacy login fields usually needs the same change in the other.
     */
    private ForceLoginActivity injectForceLogin(ForceLoginActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // Repository and view are both built from the same loginModule, once per injection.
      LegacyLoginActivityInjector.injectLoginRepository(instance,
          LoginRepositoryFactory.provide(ApplicationComponentImpl.loginModule(component)));
      LegacyLoginActivityInjector.injectLoginView(instance,
          LoginViewFactory.provide(ApplicationComponentImpl.loginModule(component)));
      LegacyLoginActivityInjector.injectLoginManager(instance,
          ApplicationComponentImpl.loginManager(component));
      LegacyLoginActivityInjector.injectUikit(instance,
          UikitFactory.provide(ApplicationComponentImpl.uikitModule(component)));
      // Login preferences come from an instance method on the component, not a static accessor.
      LegacyLoginActivityInjector.injectLoginPreferences(instance, component.loginPreferences());
      LegacyLoginActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      LegacyLoginActivityInjector.injectLoginConfig(instance,
          ApplicationComponentImpl.loginConfig(component));
      return instance;
    }

    private CybeDexActivity injectCybeDex(CybeDexActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private WhereIsMyPlaneActivity injectWhereIsMyPlane(WhereIsMyPlaneActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // Analytics comes from a no-argument factory. The recorder below instead wraps the
      // component's recorder.
      WhereIsMyPlaneActivityInjector.injectAnalytics(instance, MiriVikAnalyticsFactory.provide());
      WhereIsMyPlaneActivityInjector.injectMiriVikNavigator(instance,
          ApplicationComponentImpl.miriVikNavigator(component));
      WhereIsMyPlaneActivityInjector.injectRecorder(instance,
          MiriVikRecorderFactory.provide(ApplicationComponentImpl.getRecorder(component)));
      // EnvironmentManager is set twice, on the base class above and again here, through separate
      // get() calls. The two fields hold the same object only if that provider hands out a shared
      // instance.
      WhereIsMyPlaneActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private InFlightMenuActivity injectInFlightMenu(InFlightMenuActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // Second feature flag checker, separate from the base-class one above; both must stay set.
      InFlightMenuActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      return instance;
    }

    private IropAlternateItineraryDetailActivity injectIropAlternateItineraryDetail(
        IropAlternateItineraryDetailActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // Only the alternate itinerary helper is added beyond the base fields.
      IropAlternateItineraryDetailActivityInjector.injectAlternateItineraryHelper(instance,
          ApplicationComponentImpl.alternateItineraryHelper(component));
      return instance;
    }

    private LoginActivity injectLogin(LoginActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // Uikit is built through UikitFactory from the component's uikit module, as in the legacy
      // login injectors.
      LoginActivityInjector.injectUikit(instance,
          UikitFactory.provide(ApplicationComponentImpl.uikitModule(component)));
      LoginActivityInjector.injectLoginOmniture(instance,
          (LoginOmniture) ApplicationComponentImpl.loginOmnitureProvider(component).get());
      LoginActivityInjector.injectLoginConfig(instance, ApplicationComponentImpl.loginConfig(component));
      LoginActivityInjector.injectLoginRepository(instance,
          LoginRepositoryFactory.provide(ApplicationComponentImpl.loginModule(component)));
      // EnvironmentManager again, on LoginActivity's own field. The base-class copy above is a
      // separate assignment.
      LoginActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      LoginActivityInjector.injectLoginView(instance,
          LoginViewFactory.provide(ApplicationComponentImpl.loginModule(component)));
      return instance;
    }

    private LOPASupportingSeatMapActivity injectLOPASupportingSeatMap(
        LOPASupportingSeatMapActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // The seat map data source is the only field beyond the base three.
      LOPASupportingSeatMapActivity_MembersInjector.injectSeatMapDataSource(instance,
          ApplicationComponentImpl.seatMapDataSource(component));
      return instance;
    }

    private AccountActivity injectAccount(AccountActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    private ActivityDetails injectActivityDetails(ActivityDetails instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      return instance;
    }

    /**
     * Fully qualified: the imported LoginActivity is the non-legacy one.
     */
    private com.cynorix.mobile.android.login.legacy.LoginActivity injectLegacyLogin(
        com.cynorix.mobile.android.login.legacy.LoginActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      LegacyLoginActivityInjector.injectLoginRepository(instance,
          LoginRepositoryFactory.provide(ApplicationComponentImpl.loginModule(component)));
      LegacyLoginActivityInjector.injectLoginView(instance,
          LoginViewFactory.provide(ApplicationComponentImpl.loginModule(component)));
      LegacyLoginActivityInjector.injectLoginManager(instance,
          ApplicationComponentImpl.loginManager(component));
      LegacyLoginActivityInjector.injectUikit(instance,
          UikitFactory.provide(ApplicationComponentImpl.uikitModule(component)));
      LegacyLoginActivityInjector.injectLoginPreferences(instance, component.loginPreferences());
      LegacyLoginActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      LegacyLoginActivityInjector.injectLoginConfig(instance,
          ApplicationComponentImpl.loginConfig(component));
      return instance;
    }

    private GenericProductModalActivity injectGenericProductModal(
        GenericProductModalActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // The session cookie interceptor comes from an instance method on the component.
      GenericProductModalActivityInjector.injectSessionCookieInterceptor(instance,
          component.sessionCookieInterceptor());
      GenericProductModalActivityInjector.injectSessionManager(instance,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
      return instance;
    }

    private WiFiHelperActivity injectWiFiHelper(WiFiHelperActivity instance) {
      BaseActivityInjector.injectBaseActivityHelper(instance, component.baseActivityHelper());
      BaseActivityInjector.injectFeatureFlagChecker(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.featureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentManager(instance,
          (EnvironmentManager) ApplicationComponentImpl.environmentManagerProvider(component).get());
      // The tools navigator is the only activity-specific field.
      WiFiHelperActivityInjector.injectToolsNavigator(instance,
          ApplicationComponentImpl.toolsNavigator(component));
      return instance;
    }

    private void initialize(final ActivityScopedModule activityScopedModuleParam,
        final Activity activityParam) {
      // The only place the prompter provider is created, which is why that field is not final.
      // Built once per component, so every caller of getInAppReviewPrompterProvider gets this same
      // provider object. Before initialize runs, the field is null.
      this.inAppReviewPrompterProvider = dagger.internal.a_2.b(new InAppReviewPrompterProvider<InAppReviewPrompter>(component, activityRetainedCImpl, selfInstance, 0));
    }

    /**
     * The repository and view handed to the factory are produced fresh on each call from
     * loginModule.
     */
    private LoginNavigation createLoginNavigation() {
      return LoginNavigationFactory.provide(activityScopedModule, activity,
          LoginRepositoryFactory.provide(ApplicationComponentImpl.loginModule(component)),
          LoginViewFactory.provide(ApplicationComponentImpl.loginModule(component)));
    }

    /**
     * Each call builds a new interceptor wrapping the session manager that the provider returns at
     * that moment.
     */
    private AWSAuthorisationHeaderInterceptor createAwsAuthorisationHeaderInterceptor() {
      return new AWSAuthorisationHeaderInterceptor(
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
    }

    /**
     * Needs the held activity and module, so it can only come from this activity-level component.
     */
    private AuthenticationInterface createAuthenticationInterface() {
      return AuthenticationInterfaceFactory.provide(activityScopedModule, activity,
          (UserSessionManager) ApplicationComponentImpl.userSessionManagerProvider(component).get());
    }

    // Accessors used by the other component classes.
    static Activity getActivity(ActivityCImpl activityCImpl) {
      // Static so the other component classes can read the private activity field given an
      // instance.
      return activityCImpl.activity;
    }

    /**
     * Returns null if called before initialize has run, since the field is set nowhere else.
     */
    static wn.a_2 getInAppReviewPrompterProvider(ActivityCImpl activityCImpl) {
      return activityCImpl.inAppReviewPrompterProvider;
    }

    /**
     * Nothing is stored, so each call runs LoginNavigationFactory.provide again with the held
     * module and activity.
     */
    static LoginNavigation getLoginNavigation(ActivityCImpl activityCImpl) {
      return activityCImpl.createLoginNavigation();
    }
  }
}
