package com.cynorix.mobile.android;
import com.cynorix.mobile.android.airportmaps.LocusLabMapFragment;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment_MembersInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.InternalReferenceNumberFragment;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsFragment;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsFragment_MembersInjector;
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.UpsellSuggestionFragment;
import com.cynorix.mobile.android.booking.v6.FlightDetailsPagerFragment;
import com.cynorix.mobile.android.booking.v6.MerchTermsConditionFragment;
import com.cynorix.mobile.android.booking.v6.OnTimePerformanceFragment;
import com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment_MembersInjector;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragment;
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragmentMembersInjector;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragment;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragmentMembersInjector;
import com.cynorix.mobile.android.explore.view.ExploreFragment;
import com.cynorix.mobile.android.explore.view.ExploreFragmentMembersInjector;
import com.cynorix.mobile.android.feeds.fragments.NewsFragment;
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragment;
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragmentMembersInjector;
import com.cynorix.mobile.android.feeds.fragments.watching.legacy.WatchingFragment;
import com.cynorix.mobile.android.flightstatus.FlightStatusFragment;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultFragment;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsFragment;
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragment;
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragmentMembersInjector;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerTripsContainer;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerTripsContainerMembersInjector;
import com.cynorix.mobile.android.more.MoreFragment;
import com.cynorix.mobile.android.more.MoreFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.MyDeltaFragment;
import com.cynorix.mobile.android.mydelta.MyDeltaFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFilterFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetailsFragment;
import com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragmentMembersInjector;
import com.cynorix.mobile.android.profile.EmailFragment;
import com.cynorix.mobile.android.profile.EmailFragmentMembersInjector;
import com.cynorix.mobile.android.profile.MyProfileFragment;
import com.cynorix.mobile.android.profile.MyProfileFragmentMembersInjector;
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment;
import com.cynorix.mobile.android.mirivik.views.WhatToExpectOnBoardFragment;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneFragment;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneFragmentMembersInjector;
import com.cynorix.mobile.android.traveling.DeltaPeltaNiaFragment;
import app.di.ApiClientConfig;
import preferences.SharedPreferenceStore;
import app.mirivik.di.MiriVikRecorderFactory;
import toggles.FeatureFlagChecker;

/**
 * Holds the member-injection code for fragments. It keeps no state of its own; everything lives in
 * the nested component class.
 */
public final class FragmentInjectors {

  // Injects the members of the fragments from the singleton and activity components.
  private static final class FragmentCImpl extends FragmentC {
    /**
     * Application-wide component. Every dependency injected below comes from it, except the login
     * navigation given to ExploreFragment. It is final, so one FragmentCImpl stays tied to a
     * single application component.
     */
    private final ApplicationComponentImpl singletonCImpl;
    /**
     * Activity-level component. Only injectExploreFragment reads from it, so ExploreFragment is
     * the one fragment here whose injected members depend on the hosting activity.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Sets the two members every BaseViewInjector fragment receives: the feature-flag checker and
     * the activity navigator. Every method in this class works the same way: it fills fields on
     * the fragment it is given and returns that same instance. It never creates a fragment.
     */
    private UpsellSuggestionFragment injectUpsellSuggestionFragment2(
        UpsellSuggestionFragment instance) {
      // The provider result is cast to FeatureFlagChecker. If the provider ever yields another
      // type, this throws ClassCastException during injection, before the fragment can read the
      // field.
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * Receives only the base pair of members; nothing specific to parking.
     */
    private CustomerParkingFragment injectCustomerParkingFragment(
        CustomerParkingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private WatchingFragment injectWatchingFragment2(WatchingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * Settings takes five members on top of the base pair. Several getter names do not match what
     * they supply. The cast on each line, together with the injector method, decides what is
     * handed over, so go by those when rewiring, not by the getter name.
     */
    private CustomerSettingsFragment injectCustomerSettingsFragment(
        CustomerSettingsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      CustomerSettingsFragmentInjector2.injectEnvironmentsManager(instance, (ToggleManager) ApplicationComponentImpl.getEnvironmentsManagerProvider(singletonCImpl).get());
      // getBiometric returns the value itself rather than a provider, so there is no get() or cast
      // here. MyProfileFragment receives it the same way.
      CustomerSettingsFragmentInjector2.injectBiometric(instance, ApplicationComponentImpl.getBiometric(singletonCImpl));
      // injectDomainInitializer receives the ApiClientConfig that getConciergeProviderRef
      // supplies.
      CustomerSettingsFragmentInjector2.injectDomainInitializer(instance, (ApiClientConfig) ApplicationComponentImpl.getConciergeProviderRef(singletonCImpl).get());
      // getRecentSearchProvider supplies the UserSessionManager here and in every other
      // session-manager injection in this class. Changing what that provider yields changes all of
      // them at once.
      CustomerSettingsFragmentInjector2.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      CustomerSettingsFragmentInjector2.injectSharedPref(instance, (SharedPreferenceStore) ApplicationComponentImpl.getSharedPreferenceStoreProvider(singletonCImpl).get());
      return instance;
    }

    private WhatToExpectOnBoardFragment injectWhatToExpectOnBoardFragment(
        WhatToExpectOnBoardFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * The legacy trips container receives the base pair plus a name validator and the session
     * manager.
     */
    private CustomerTripsContainer injectCustomerTripsContainer(CustomerTripsContainer instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      // The NameValidator comes from getCommonsUtilProvider. MyTripsFragment takes its validator
      // from the same provider.
      CustomerTripsContainerMembersInjector.injectNameFieldValidator(instance, (NameValidator) ApplicationComponentImpl.getCommonsUtilProvider(singletonCImpl).get());
      CustomerTripsContainerMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Gets a today-mode recorder and the environments manager in addition to the base pair.
     */
    private WhereIsMyPlaneFragment injectWhereIsMyPlaneFragment(
        WhereIsMyPlaneFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      // The recorder does not come from a provider. The factory is called on every injection with
      // the today-mode initializer, so each WhereIsMyPlaneFragment instance gets the result of its
      // own factory call.
      WhereIsMyPlaneFragmentMembersInjector.injectMiriVikRecorder(instance, MiriVikRecorderFactory.createMiriVikRecorder(ApplicationComponentImpl.getMiriVikInitializer(singletonCImpl)));
      // The ToggleManager comes from getEnvironmentsManagerProvider, the same source used for
      // settings, MyDelta, SkyMiles and trips.
      WhereIsMyPlaneFragmentMembersInjector.injectEnvironmentsManager(instance, (ToggleManager) ApplicationComponentImpl.getEnvironmentsManagerProvider(singletonCImpl).get());
      return instance;
    }

    private DeltaPeltaNiaFragment injectDeltaPeltaNiaFragment(DeltaPeltaNiaFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * Lookup needs the session manager and the profile data source; the list fragment below needs
     * only the session manager.
     */
    private DralaVikLookupFragment injectDralaVikLookupFragment(DralaVikLookupFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      DralaVikLookupFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      // The profile data source is passed directly without a provider, the same way
      // MyProfileFragment gets it.
      DralaVikLookupFragmentMembersInjector.injectProfileDataSource(instance, ApplicationComponentImpl.getProfileDataSource(singletonCImpl));
      return instance;
    }

    private DralavikListFragment injectDralavikListFragment(DralavikListFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      DralavikListFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private EmailFragment injectEmailFragment(EmailFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      EmailFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      // injectExploreSessionInfo receives the value of getHttpApi directly, with no provider or
      // cast.
      ExploreFragmentMembersInjector.injectExploreSessionInfo(instance, ApplicationComponentImpl.getHttpApi(singletonCImpl));
      // This is the only dependency in this class taken from the activity component rather than
      // the application component.
      ExploreFragmentMembersInjector.injectLoginNavigation(instance, ActivityCImpl.getLoginNavigation(activityCImpl));
      return instance;
    }

    /**
     * This is the pre-v6 FlightBookingFragment from the import. It gets the session manager, which
     * the v6 variant below does not.
     */
    private FlightBookingFragment injectFlightBookingFragment2(FlightBookingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      FlightBookingFragment_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Named in full because the v6 FlightBookingFragment shares its simple name with the imported
     * one. The same applies to the v6 FlightDetailsFragment, the booking.view
     * FlightSearchResultsFragment and the legacy AccountActivityFragment. Any change to the
     * imports must keep each pair distinct.
     */
    private com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment injectV6FlightBookingFragment(
        com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * Unlike every other method here, this one uses the fragment's own
     * FlightDetailsFragment_MembersInjector for the toggles and does not go through
     * BaseViewInjector. No activity navigator is set on this fragment.
     */
    private FlightDetailsFragment injectFlightDetailsFragment2(FlightDetailsFragment instance) {
      FlightDetailsFragment_MembersInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      return instance;
    }

    private com.cynorix.mobile.android.booking.v6.FlightDetailsFragment injectV6FlightDetailsFragment(
        com.cynorix.mobile.android.booking.v6.FlightDetailsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private FlightDetailsPagerFragment injectFlightDetailsPagerFragment2(
        FlightDetailsPagerFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private FlightSchedulesFragment injectFlightSchedulesFragment(FlightSchedulesFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * The imported FlightSearchResultsFragment is the v6 one and receives only the base pair.
     */
    private FlightSearchResultsFragment injectFlightSearchResultsFragment2(
        FlightSearchResultsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * The booking.view FlightSearchResultsFragment also receives the session manager. It uses the
     * FlightSearchResultsFragment_MembersInjector imported from booking.view.
     */
    private com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment injectViewFlightSearchResultsFragment(
        com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      FlightSearchResultsFragment_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private FlightStatusFragment injectFlightStatusFragment(FlightStatusFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private FlightStatusResultFragment injectFlightStatusResultFragment(
        FlightStatusResultFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private GenericProductModalFragment injectGenericProductModalFragment2(
        GenericProductModalFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private InternalReferenceNumberFragment injectInternalReferenceNumberFragment2(
        InternalReferenceNumberFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private LocusLabMapFragment injectLocusLabMapFragment(LocusLabMapFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private MerchTermsConditionFragment injectMerchTermsConditionFragment2(
        MerchTermsConditionFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private MoreFragment injectMoreFragment2(MoreFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      MoreFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private MyAccountSignedOutStateFragment injectMyAccountSignedOutStateFragment(
        MyAccountSignedOutStateFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * MyDelta receives the environments manager before the session manager. DaldaRaFragment
     * follows the same order.
     */
    private MyDeltaFragment injectMyDeltaFragment(MyDeltaFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      MyDeltaFragmentMembersInjector.injectEnvironmentsManager(instance, (ToggleManager) ApplicationComponentImpl.getEnvironmentsManagerProvider(singletonCImpl).get());
      MyDeltaFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The profile fragment takes biometric and profile data source values directly from the
     * application component; neither passes through a provider.
     */
    private MyProfileFragment injectMyProfileFragment2(MyProfileFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      MyProfileFragmentMembersInjector.injectBiometric(instance, ApplicationComponentImpl.getBiometric(singletonCImpl));
      MyProfileFragmentMembersInjector.injectProfileDataSource(instance, ApplicationComponentImpl.getProfileDataSource(singletonCImpl));
      return instance;
    }

    private DaldaRaFragment injectDaldaRaFragment2(DaldaRaFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      DaldaRaFragmentMembersInjector.injectEnvironmentsManager(instance, (ToggleManager) ApplicationComponentImpl.getEnvironmentsManagerProvider(singletonCImpl).get());
      DaldaRaFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private MyTripsDetailsFragment injectMyTripsDetailsFragment(MyTripsDetailsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * MyTripsFragment takes the most dependencies in this class: five on top of the base pair.
     */
    private MyTripsFragment injectMyTripsFragment(MyTripsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      MyTripsFragmentMembersInjector.injectEnvironmentsManager(instance, (ToggleManager) ApplicationComponentImpl.getEnvironmentsManagerProvider(singletonCImpl).get());
      MyTripsFragmentMembersInjector.injectNameFieldValidator(instance, (NameValidator) ApplicationComponentImpl.getCommonsUtilProvider(singletonCImpl).get());
      // The UD service is passed as returned by getUdService, with no provider or cast.
      MyTripsFragmentMembersInjector.injectUdService(instance, ApplicationComponentImpl.getUdService(singletonCImpl));
      MyTripsFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      // The ConciergeService comes from getConfigProvider. getConciergeProviderRef is a different
      // source; it supplies the ApiClientConfig used by settings.
      MyTripsFragmentMembersInjector.injectConciergeService(instance, (ConciergeService) ApplicationComponentImpl.getConfigProvider(singletonCImpl).get());
      return instance;
    }

    private MyWalletFragment injectMyWalletFragment2(MyWalletFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      MyWalletFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private AccountActivityFilterFragment injectAccountActivityFilterFragment2(
        AccountActivityFilterFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    /**
     * This is the current AccountActivityFragment from the import. The legacy class with the same
     * simple name is handled further down.
     */
    private AccountActivityFragment injectAccountActivityFragment3(AccountActivityFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      // The injector is named in full. The legacy fragment uses a separate
      // AccountActivityFragment_MembersInjector from the legacy package, so the two must not be
      // swapped.
      com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private NextGenSkyMilesComposeFragment injectNextGenSkyMilesComposeFragment2(
        NextGenSkyMilesComposeFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      NextGenSkyMilesComposeFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Legacy AccountActivityFragment. It receives the same members as the current one, through its
     * own injector.
     */
    private com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment injectLegacyAccountActivityFragment(
        com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment_MembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Notifications receives the session manager in addition to the base pair.
     */
    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      NotificationsFragmentMembersInjector.injectSessionManager(instance, (UserSessionManager) ApplicationComponentImpl.getRecentSearchProvider(singletonCImpl).get());
      return instance;
    }

    private ActivityDetailsFragment injectActivityDetailsFragment(ActivityDetailsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }

    private OnTimePerformanceFragment injectOnTimePerformanceFragment2(
        OnTimePerformanceFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagChecker(singletonCImpl).get());
      BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
      return instance;
    }
  }

}
