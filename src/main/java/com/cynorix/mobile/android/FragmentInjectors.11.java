package com.cynorix.mobile.android;
import com.cynorix.mobile.android.appupdate.view.AppUpdateFragment;
import com.cynorix.mobile.android.baggage.BaggagePassengerSelectionFragment;
import com.cynorix.mobile.android.baggage.BaggageTrackerFragment;
import com.cynorix.mobile.android.baggage.BaggageTrackingFragment;
import com.cynorix.mobile.android.baggage.BagsSearchFragment;
import com.cynorix.mobile.android.baggage.BagsSearchFragmentMembersInjector;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.PurchaseConfirmationFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.UpgradeCertificateRequestFragment;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment_MembersInjector;
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.UpgradeCertificateFragment;
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment;
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment_MembersInjector;
import com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment;
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment;
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragmentMembersInjector;
import com.cynorix.mobile.android.chat.ChatInitiationFragment;
import com.cynorix.mobile.android.chat.ChatInitiationFragmentMembersInjector;
import com.cynorix.mobile.android.checkin.MilaNixFragment;
import com.cynorix.mobile.android.checkin.valdator.ValdaTorFragment;
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsLandingPageFragment;
import com.cynorix.mobile.android.concierge.AssistFragment;
import com.cynorix.mobile.android.concierge.AssistFragment_MembersInjector;
import com.cynorix.mobile.android.concierge.ConciergeFragment;
import com.cynorix.mobile.android.concierge.ConciergeFragment_MembersInjector;
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragment;
import com.cynorix.mobile.android.feeds.fragments.watching.legacy.WatchingFragment;
import com.cynorix.mobile.android.more.MoreFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFilterFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragment;
import com.cynorix.mobile.android.mydelta.profile.ProfileFragment;
import com.cynorix.mobile.android.mydelta.profile.ProfileFragment_MembersInjector;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragment;
import com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragment_MembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragment;
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragment;
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragmentMembersInjector;
import com.cynorix.mobile.android.profile.AddEditEmailFragment;
import com.cynorix.mobile.android.profile.AddEditEmailFragment_MembersInjector;
import com.cynorix.mobile.android.profile.fragment.PassportInfoBaseFragment;
import com.cynorix.mobile.android.profile.fragment.PassportInfoBaseFragment_MembersInjector;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment_MembersInjector;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusFragment;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusFragment_MembersInjector;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment_MembersInjector;
import com.cynorix.mobile.android.traveling.AirportsPeltaNiaFragment;
import com.cynorix.mobile.android.traveling.DeltaPeltaNiaFragment;
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragment;
import com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragment;
import com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragment_MembersInjector;
import app.mirivik.di.MiriVikAnalyticsFactory;
import app.mirivik.di.MiriVikHistoryFactory;
import app.mirivik.di.MiriVikLocationFactory;

/**
 * Application-wide graph. Every helper below reads its providers and factory methods from here at
 * the moment the helper runs.
 */
public final class FragmentInjectors {

// Members injection for fragments: each helper fills the injected fields of the given instance and returns it.
private static final class FragmentCImpl extends FragmentC {

private final ApplicationComponentImpl singletonCImpl;

/**
 * Activity-level graph. Among the helpers shown, only the compose-based today-mode screen draws
 * from it (the in-app review prompter), so that helper depends on the activity this component was
 * built for.
 */
private final ActivityCImpl activityCImpl;

/**
 * Fields declared on the shared base view are set first, then the ones declared on the fragment
 * itself. The same order is kept in every helper below.
 */
private AddEditEmailFragment injectAddEditEmailFragment2(AddEditEmailFragment instance) {
    // Each helper calls get() on the provider every time it runs. Injecting the same instance
    // twice replaces the field with whatever the provider returns on the second call.
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    AddEditEmailFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

/**
 * This fragment type uses its own members injector instead of BaseViewInjector. It receives a
 * feature flag checker and a name validator but no activity navigator.
 */
private PassportInfoBaseFragment injectPassportInfoBaseFragment(PassportInfoBaseFragment instance) {
    PassportInfoBaseFragment_MembersInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    PassportInfoBaseFragment_MembersInjector.injectNameValidator(instance, singletonCImpl.nameValidatorProvider.get());
    return instance;
  }

/**
 * The payment data source and sfHelper also appear in injectStoredPaymentMethodsFragment2. Changes
 * to how either is obtained affect both payment screens.
 */
private AddEditPaymentFragment injectAddEditPaymentFragment2(AddEditPaymentFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    AddEditPaymentFragment_MembersInjector.injectSfHelper(instance, singletonCImpl.sFHelper());
    AddEditPaymentFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    AddEditPaymentFragment_MembersInjector.injectPaymentDataSource(instance, singletonCImpl.getPaymentDataSource());
    AddEditPaymentFragment_MembersInjector.injectNameValidator(instance, singletonCImpl.nameValidatorProvider.get());
    return instance;
  }

/**
 * Repeats both of the base fragment's setters before adding its own toggle manager. A field added
 * to injectPassportInfoBaseFragment has to be added here too, or the editable subclass is left
 * without it.
 */
private PassportInfoEditableFragment injectPassportInfoEditableFragment(
      PassportInfoEditableFragment instance) {
    PassportInfoBaseFragment_MembersInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    PassportInfoBaseFragment_MembersInjector.injectNameValidator(instance, singletonCImpl.nameValidatorProvider.get());
    PassportInfoEditableFragment_MembersInjector.injectToggleManager(instance, singletonCImpl.toggleManagerProvider.get());
    return instance;
  }

private AirportsPeltaNiaFragment injectAirportsPeltaNiaFragment2(AirportsPeltaNiaFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private PredictiveSearchFragment injectPredictiveSearchFragment2(PredictiveSearchFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    PredictiveSearchFragment_MembersInjector.injectCustomerSettingsRepository(instance, singletonCImpl.customerSettingsRepositoryProvider.get());
    return instance;
  }

private AppUpdateFragment injectAppUpdateFragment(AppUpdateFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * Receives a profile component provider object rather than a resolved component. The fragment
 * decides when to obtain the component from it.
 */
private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    ProfileFragment_MembersInjector.injectProfileComponentProvider(instance, singletonCImpl.profileComponentProvider());
    ProfileFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    ProfileFragment_MembersInjector.injectProfileHelper(instance, singletonCImpl.profileHelper());
    return instance;
  }

/**
 * The settings object comes from a singletonCImpl method, not from a provider field. How often it
 * is created depends on that method.
 */
private AssistFragment injectAssistFragment2(AssistFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    AssistFragment_MembersInjector.injectCustomerSettingsActivity(instance, singletonCImpl.customerSettingsActivity());
    return instance;
  }

private PurchaseConfirmationFragment injectPurchaseConfirmationFragment2(
      PurchaseConfirmationFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private ValdaTorFragment injectValdaTorFragment(ValdaTorFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * Goes through neither BaseViewInjector setter, so the feature flag checker and activity navigator
 * are never set by this helper. The fragment gets only its session manager and seat map analytics.
 */
private SeatMapDialogFragment injectSeatMapDialogFragment2(SeatMapDialogFragment instance) {
    SeatMapDialogFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    SeatMapDialogFragment_MembersInjector.injectSeatMapAnalytics(instance, singletonCImpl.getSeatMapAnalytics());
    return instance;
  }

private BaggagePassengerSelectionFragment injectBaggagePassengerSelectionFragment2(
      BaggagePassengerSelectionFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private SkyMilesAccountComposeFragment injectSkyMilesAccountComposeFragment2(
      SkyMilesAccountComposeFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    SkyMilesAccountComposeFragmentMembersInjector.injectToggleManager(instance, singletonCImpl.toggleManagerProvider.get());
    SkyMilesAccountComposeFragmentMembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

private BaggageServiceFragment injectBaggageServiceFragment2(BaggageServiceFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    BaggageServiceFragmentMembersInjector.injectToggleManager(instance, singletonCImpl.toggleManagerProvider.get());
    return instance;
  }

private SkymilesCardFragment injectSkymilesCardFragment2(SkymilesCardFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    SkymilesCardFragmentMembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

private BaggageTrackerFragment injectBaggageTrackerFragment(BaggageTrackerFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private StoredPaymentMethodsFragment injectStoredPaymentMethodsFragment2(
      StoredPaymentMethodsFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    StoredPaymentMethodsFragmentMembersInjector.injectSfHelper(instance, singletonCImpl.sFHelper());
    StoredPaymentMethodsFragmentMembersInjector.injectPaymentDataSource(instance, singletonCImpl.getPaymentDataSource());
    return instance;
  }

private BaggageTrackingFragment injectBaggageTrackingFragment(BaggageTrackingFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * This screen takes the most dependencies. Several come from factory calls
 * (MiriVikHistoryFactory, MiriVikLocationFactory, MiriVikAnalyticsFactory) rather than from
 * fields of singletonCImpl. One comes from activityCImpl rather than the application graph. Adding
 * or reordering a setter here affects only this screen.
 */
private MiriVikComposeFragment injectMiriVikComposeFragment2(MiriVikComposeFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    MiriVikComposeFragment_MembersInjector.injectMiriVikToggleManager(instance, singletonCImpl.miriVikToggleManager());
    MiriVikComposeFragment_MembersInjector.injectMiriVikConfig(instance, singletonCImpl.getMiriVikConfig());
    MiriVikComposeFragment_MembersInjector.injectToggleManager(instance, singletonCImpl.toggleManagerProvider.get());
    MiriVikComposeFragment_MembersInjector.injectFeatureFlagCheckerOlt(instance, singletonCImpl.featureFlagCheckerOlt());
    // The history object is built from the churn-message data source at injection time, so that
    // data source must already be resolvable when the fragment is injected.
    MiriVikComposeFragment_MembersInjector.injectMiriVikHistory(instance, MiriVikHistoryFactory.provide(singletonCImpl.appChurnMessageDataSource()));
    MiriVikComposeFragment_MembersInjector.injectMiriVikLocation(instance, MiriVikLocationFactory.provide());
    MiriVikComposeFragment_MembersInjector.injectMiriVikSettings(instance, singletonCImpl.getMiriVikSettings());
    MiriVikComposeFragment_MembersInjector.injectMiriVikLocaleUtil(instance, singletonCImpl.miriVikLocaleUtil());
    MiriVikComposeFragment_MembersInjector.injectMiriVikAnalytics(instance, MiriVikAnalyticsFactory.provide());
    MiriVikComposeFragment_MembersInjector.injectMiriVikInstantSearchEmitter(instance, singletonCImpl.miriVikInstantSearchEmitter());
    MiriVikComposeFragment_MembersInjector.injectMiriVikService(instance, singletonCImpl.getMiriVikService());
    MiriVikComposeFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    MiriVikComposeFragment_MembersInjector.injectMiriVikActiveActivityPeriod(instance, singletonCImpl.miriVikActiveActivityPeriod());
    // Comes from the activity graph. Injecting this fragment through a component tied to a
    // different activity hands it that activity's prompter.
    MiriVikComposeFragment_MembersInjector.injectInAppReviewPrompter(instance, activityCImpl.inAppReviewPrompterProvider.get());
    return instance;
  }

private BagsSearchFragment injectBagsSearchFragment2(BagsSearchFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    BagsSearchFragmentMembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

private TravelPolicyDetailsFragment injectTravelPolicyDetailsFragment2(
      TravelPolicyDetailsFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * Sets just the two fields every BaseViewInjector-based screen shares. A fragment routed here gets
 * nothing beyond the feature flag checker and activity navigator.
 */
private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private TripRequirementsHubFragment injectTripRequirementsHubFragment2(
      TripRequirementsHubFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * Shares miriVikLocaleUtil with the compose-based today-mode screen. A change to that accessor
 * affects both.
 */
private BoardingStatusFragment injectBoardingStatusFragment2(BoardingStatusFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    BoardingStatusFragment_MembersInjector.injectProfileComponentIdpProvider(instance, singletonCImpl.profileComponentIdpProvider());
    BoardingStatusFragment_MembersInjector.injectToggleManager(instance, singletonCImpl.toggleManagerProvider.get());
    BoardingStatusFragment_MembersInjector.injectMiriVikLocaleUtil(instance, singletonCImpl.miriVikLocaleUtil());
    return instance;
  }

private TripSupportLandingPageFragment injectTripSupportLandingPageFragment2(
      TripSupportLandingPageFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    TripSupportLandingPageFragment_MembersInjector.injectDirectionsLinkHelper(instance, singletonCImpl.directionsLinkHelper());
    TripSupportLandingPageFragment_MembersInjector.injectTripSupportHelper(instance, singletonCImpl.tripSupportHelper());
    return instance;
  }

private ChatInitiationFragment injectChatInitiationFragment2(ChatInitiationFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    ChatInitiationFragmentMembersInjector.injectUserSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

/**
 * Seat map analytics is obtained the same way for the seat map dialog, checkout and
 * purchase-confirmation fragments. All three follow any change to getSeatMapAnalytics().
 */
private TripsSeatMapCheckoutFragment injectTripsSeatMapCheckoutFragment2(
      TripsSeatMapCheckoutFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    TripsSeatMapCheckoutFragment_MembersInjector.injectSeatMapAnalytics(instance, singletonCImpl.getSeatMapAnalytics());
    return instance;
  }

private CheckoutFragment injectCheckoutFragment2(CheckoutFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private TripsSeatMapPurchaseConfirmationFragment injectTripsSeatMapPurchaseConfirmationFragment2(
      TripsSeatMapPurchaseConfirmationFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    TripsSeatMapPurchaseConfirmationFragment_MembersInjector.injectSeatMapAnalytics(instance, singletonCImpl.getSeatMapAnalytics());
    return instance;
  }

private ChoiceBenefitsLandingPageFragment injectChoiceBenefitsLandingPageFragment2(
      ChoiceBenefitsLandingPageFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

private UpgradeCertificateFragment injectUpgradeCertificateFragment2(
      UpgradeCertificateFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * Sets only the concierge component provider. No BaseViewInjector setter is called for this
 * fragment type.
 */
private ConciergeFragment injectConciergeFragment2(ConciergeFragment instance) {
    ConciergeFragment_MembersInjector.injectConciergeComponentProvider(instance, singletonCImpl.conciergeComponentProviderProvider.get());
    return instance;
  }

private UpgradeCertificateRequestFragment injectUpgradeCertificateRequestFragment2(
      UpgradeCertificateRequestFragment instance) {
    BaseViewInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectActivityNavigator(instance, singletonCImpl.getActivityNavigator());
    return instance;
  }

/**
 * The public methods below implement FragmentC. Each one only hands the instance to the matching
 * private helper and discards the returned reference. The public names must keep matching
 * FragmentC even where they differ from the helper names, for example a trailing "2" or "Members".
 */
@Override
  public void injectDaldaRaFragment(DaldaRaFragment daldaRaFragment) {
    injectDaldaRaFragment2(daldaRaFragment);
  }

@Override
  public void injectWatchingFragment(WatchingFragment watchingFragment) {
    injectWatchingFragment2(watchingFragment);
  }

/**
 * Forwards to the helper without the "Members" suffix, which sets only the two BaseViewInjector
 * fields.
 */
@Override
  public void injectBaggageTrackingFragmentMembers(BaggageTrackingFragment baggageTrackingFragment) {
    injectBaggageTrackingFragment(baggageTrackingFragment);
  }

/**
 * The base passport fragment has no BaseViewInjector fields set. See
 * injectPassportInfoBaseFragment.
 */
@Override
  public void injectPassportInfoBaseFragmentMembers(
      PassportInfoBaseFragment passportInfoBaseFragment) {
    injectPassportInfoBaseFragment(passportInfoBaseFragment);
  }

@Override
  public void injectAccountActivityFilterFragment(
      AccountActivityFilterFragment accountActivityFilterFragment) {
    injectAccountActivityFilterFragment2(accountActivityFilterFragment);
  }

@Override
  public void injectCustomerParkingFragment2(CustomerParkingFragment customerParkingFragment) {
    injectCustomerParkingFragment(customerParkingFragment);
  }

@Override
  public void injectValdaTorFragmentMembers(ValdaTorFragment valdaTorFragment) {
    injectValdaTorFragment(valdaTorFragment);
  }

@Override
  public void injectCustomerSettingsFragment2(CustomerSettingsFragment customerSettingsFragment) {
    injectCustomerSettingsFragment(customerSettingsFragment);
  }

@Override
  public void injectAccountActivityFragment(AccountActivityFragment accountActivityFragment) {
    injectAccountActivityFragment3(accountActivityFragment);
  }

@Override
  public void injectDralavikListFragment2(DralavikListFragment dralavikListFragment) {
    injectDralavikListFragment(dralavikListFragment);
  }

@Override
  public void injectProfileFragmentMembers(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

@Override
  public void injectMyWalletFragment(MyWalletFragment myWalletFragment) {
    injectMyWalletFragment2(myWalletFragment);
  }

/**
 * The entry point for fragments that need only the shared base-view fields.
 */
@Override
  public void injectBaseFragmentMembers(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

@Override
  public void injectDeltaPeltaNiaFragment2(DeltaPeltaNiaFragment deltaPeltaNiaFragment) {
    injectDeltaPeltaNiaFragment(deltaPeltaNiaFragment);
  }

@Override
  public void injectBaggageTrackerFragmentMembers(BaggageTrackerFragment baggageTrackerFragment) {
    injectBaggageTrackerFragment(baggageTrackerFragment);
  }

/**
 * The method body is empty, so no field of the passed fragment is set here.
 */
@Override
  public void injectMilaNixFragment(MilaNixFragment milaNixFragment) {
  }

@Override
  public void injectMoreFragment(MoreFragment moreFragment) {
    injectMoreFragment2(moreFragment);
  }

@Override
  public void injectAppUpdateFragmentMembers(AppUpdateFragment appUpdateFragment) {
    injectAppUpdateFragment(appUpdateFragment);
  }
}
}
