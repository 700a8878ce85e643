package com.cynorix.mobile.android;

import android.app.Service;
import androidx.lifecycle.SavedStateHandle;
import com.cynorix.form.builder.viewModel.FeedMessagesViewModel;
import com.cynorix.form.builder.viewModel.WizardViewModel;
import com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel;
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel;
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel;
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.FlightSearchResultsRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TravelPolicyRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel;
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel;
import com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel;
import com.cynorix.mobile.android.booking.v6.FlightBookingViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel;
import com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel;
import com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel;
import com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel;
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsRepository;
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel;
import com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository;
import com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel;
import com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel;
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel;
import com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel;
import com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel;
import com.cynorix.mobile.android.ibeacon.StopBeaconJobWorker;
import com.cynorix.mobile.android.ibeacon.StopBeaconJobWorker_MembersInjector;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel;
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel;
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2;
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel;
import com.cynorix.mobile.android.notification.AppNotificationJobWorker;
import com.cynorix.mobile.android.notification.display.CheckInNotificationJobWorker;
import com.cynorix.mobile.android.notificationbanner.NotificationBannerJobWorker;
import com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel;
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel;
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel;
import com.cynorix.mobile.android.mirivik.notification.PnrNotificationJobWorker;
import com.cynorix.mobile.android.mirivik.notification.PnrNotificationJobWorker_MembersInjector;
import com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel;
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel;
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker;
import com.cynorix.mobile.services.notification.EbpNotificationJobWorker;
import com.cynorix.mobile.services.notification.EbpNotificationJobWorker_MembersInjector;
import com.cynorix.mobile.services.notification.RichNotificationJobWorker;
import com.cynorix.mobile.services.notification.VirtualQueueNotificationJobWorker;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import data.DataRepository;
import app.di.AlternateFlightSearchResultsFactory;
import app.di.ChoiceBenefitsDataSourceFactory;
import app.di.FlightSearchResultsDataSourceFactory;
import toggles.FeatureFlagChecker;

// Generated dependency-injection wiring: service, retained-activity and view-model component
// implementations and their injection helpers.
public final class FragmentInjectors {
  /**
   * Retained-activity component: it holds the application component and a single provider, and
   * creates activity component builders on request.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedC {
    private final ApplicationComponentImpl singletonComponent;

    /**
     * This field initializer runs before the constructor body, so selfComponent is already
     * non-null when the constructor calls initialize and passes it to SwitchingProvider.
     */
    private final ActivityRetainedCImpl selfComponent = this;

    private wn.a_2<qm.a_2> componentProvider;

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Built once, when the component is constructed. An id other than 0 would not fail here; it
      // fails later, on the first get(), with an AssertionError carrying that id.
      componentProvider = dagger.internal.a_2.b(new SwitchingProvider<>(singletonComponent, selfComponent, 0));
    }

    @Override
    public um.a_2 a() {
      // A new builder is created on each call. It carries both the application component and this
      // retained component into every activity component built from it.
      return new ActivityCBuilder(singletonComponent, selfComponent);
    }

    @Override
    public qm.a_2 b() {
      // componentProvider is set during construction, so b() never sees a null provider. It
      // returns whatever that provider supplies.
      return componentProvider.get();
    }

    private ActivityRetainedCImpl(ApplicationComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      // This must be assigned before initialize runs, because initialize passes singletonComponent
      // into the SwitchingProvider. Swapping these two lines would capture null.
      this.singletonComponent = singletonComponent;
      initialize(savedStateHandleHolderParam);
    }

    /**
     * The id is fixed at construction, and get() picks what to return from it. A provider built
     * with an id that get() does not handle fails only when it is first used.
     */
    private static final class SwitchingProvider<T> implements wn.a_2<T> {
      private final ApplicationComponentImpl singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl singletonC, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      // Only id 0 is bound in this component.
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        if (id == 0) {
          return (T) dagger.hilt.android.internal.managers.c.a();
        }
        // Reached for any id but 0. The error message is the offending id, which points straight
        // at the provider that was built with the wrong number.
        throw new AssertionError(id);
      }
    }
  }

  /**
   * View-model component: it holds one provider per view model, all assigned in
   * initializeViewModels, plus the SavedStateHandle it was created with.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl self = this;

    private final SavedStateHandle savedStateHandle;

    private wn.a_2<EmailListViewModel> emailListViewModelProvider;

    private wn.a_2<AcknowledgeModalViewModel> acknowledgeModalViewModelProvider;

    private wn.a_2<AddPassengerScreenViewModel> addPassengerScreenViewModelProvider;

    private wn.a_2<AddSpecialServicesViewModel> addSpecialServicesViewModelProvider;

    private wn.a_2<AirLoyaltyViewModel> airLoyaltyViewModelProvider;

    private wn.a_2<AirportStandbyListViewModel> airportStandbyListViewModelProvider;

    private wn.a_2<AppUpdateViewModel> appUpdateViewModel;

    private wn.a_2<ArrivalCityDetailsViewModel> arrivalCityDetailsViewModel;

    private wn.a_2<ValdaTorViewModel> valdaTorViewModel;

    private wn.a_2<BottomNavigationBarViewModel> bottomNavigationBarViewModel;

    private wn.a_2<ChatViewModel> chatViewModel;

    private wn.a_2<CheckInPolarisViewModel> checkInPolarisViewModel;

    private wn.a_2<CheckoutViewModel> checkoutViewModel;

    private wn.a_2<ChoiceBenefitsLandingPageViewModel> choiceBenefitsLandingPageViewModel;

    private wn.a_2<CityPeltaNiaViewModel> cityPeltaNiaViewModel;

    private wn.a_2<CityTransitDetailsViewModel> cityTransitDetailsViewModel;

    private wn.a_2<CompareExperienceViewModel> compareExperienceViewModel;

    private wn.a_2<ConciergeViewModel> conciergeViewModel;

    private wn.a_2<DorveVexViewmodel> dorveVexViewModelProvider;

    private wn.a_2<EDocSearchViewModel> eDocSearchViewModel;

    private wn.a_2<EmailActionViewModel> emailActionViewModel;

    private wn.a_2<AccountActivityViewModel> accountActivityViewModelProvider;

    private wn.a_2<ExploreViewModel> exploreViewModelProvider;

    private wn.a_2<FeedMessagesViewModel> feedMessagesViewModel;

    private wn.a_2<FlightBoardingStatusViewModel> flightBoardingStatusViewModel;

    private wn.a_2<FlightBookingBaseViewModel> flightBookingBaseViewModel;

    private wn.a_2<FlightBookingViewModel> flightBookingViewModelProvider;

    private wn.a_2<FlightDetailsPagerViewModel> flightDetailsPagerViewModelProvider;

    private wn.a_2<FlightSchedulesViewModel> flightSchedulesViewModel;

    private wn.a_2<FlightSearchResultsViewModel> flightSearchResultsViewModelProvider;

    private wn.a_2<GoogleWalletViewModel> googleWalletViewModelProvider;

    private wn.a_2<InternalReferenceNumberViewModel> internalReferenceNumberViewModelProvider;

    private wn.a_2<LoginViewModel> loginViewModelProvider;

    private wn.a_2<com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel> oauthLoginViewModelProvider;

    private wn.a_2<LoyaltyDashboardViewModel> loyaltyDashboardViewModel;

    private wn.a_2<MFAEnrollmentViewModel> mfaEnrollmentViewModel;

    private wn.a_2<MfaProfileViewModel> mfaProfileViewModelProvider;

    private wn.a_2<MfaViewModel> mfaViewModelProvider;

    private wn.a_2<MpcExperienceViewModel> mpcExperienceViewModelProvider;

    private wn.a_2<MyTripsFragmentViewModel> myTripsFragmentViewModelProvider;

    private wn.a_2<NextGenSkyMilesStatusTrackerViewModel> nextGenSkyMilesStatusTrackerViewModelProvider;

    private wn.a_2<NextGenWelcomeBannerViewModel> nextGenWelcomeBannerViewModelProvider;

    private wn.a_2<PerformanceStatViewModel> performanceStatViewModelProvider;

    private wn.a_2<com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel> bookingPerformanceStatViewModelProvider;

    private wn.a_2<PolicyDetailsViewModel> policyDetailsViewModelProvider;

    private wn.a_2<PredictiveSearchViewModel> predictiveSearchViewModelProvider;

    private wn.a_2<ProductExperienceViewModel> productExperienceViewModelProvider;

    private wn.a_2<ProfileViewModel> profileViewModelProvider;

    private wn.a_2<PurchaseConfirmationViewModel> purchaseConfirmationViewModelProvider;

    private wn.a_2<SPATravelPolicyViewModel> spaTravelPolicyViewModelProvider;

    private wn.a_2<SSRViewModel> ssrViewModel;

    private wn.a_2<SearchSharedViewModel> searchSharedViewModelProvider;

    private wn.a_2<PeltaNiaDensityResultsViewModel> peltaNiaDensityResultsViewModelProvider;

    private wn.a_2<PeltaNiaExperienceViewModel> peltaNiaExperienceViewModelProvider;

    private wn.a_2<PeltaNiaTrackerViewModelV2> peltaNiaTrackerViewModelV2;

    private wn.a_2<PeltaNiaTrackerViewModel> peltaNiaTrackerViewModelProvider;

    private wn.a_2<PeltaNiaViewModel> peltaNiaViewModel;

    private wn.a_2<SkyMilesCreditCardViewModel> skyMilesCreditCardViewModel;

    private wn.a_2<SkyMilesHeaderViewModel> skyMilesHeaderViewModel;

    private wn.a_2<TravelPolicyViewModel> travelPolicyViewModelProvider;

    private wn.a_2<TripDetailsViewModel> tripDetailsViewModelProvider;

    private wn.a_2<TripRequirementsBannerViewModel> tripRequirementsBannerViewModel;

    private wn.a_2<TripRequirementsHubViewModel> tripRequirementsHubViewModelProvider;

    private wn.a_2<TripSupportLandingPageViewModel> tripSupportLandingPageViewModelProvider;

    private wn.a_2<TripsDetailsDataViewModel> tripsDetailsDataViewModel;

    private wn.a_2<TripsSeatMapCheckoutViewModel> tripsSeatMapCheckoutViewModelProvider;

    private wn.a_2<TripsSeatMapPurchaseConfirmationViewModel> tripsSeatMapPurchaseConfirmationViewModelProvider;

    private wn.a_2<UpgradeCertificateRequestViewModel> upgradeCertificateRequestViewModelProvider;

    private wn.a_2<WeatherInfoViewModel> weatherInfoViewModel;

    private wn.a_2<WizardViewModel> wizardViewModel;

    // Accessors used by the view-model providers.
    static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
      // The handle is a final field, so every call on the same component returns the same
      // SavedStateHandle.
      return viewModelCImpl.savedStateHandle;
    }

    static ChoiceBenefitsRepository getChoiceBenefitsRepository(ViewModelCImpl viewModelCImpl) {
      // Each call yields a separate ChoiceBenefitsRepository, because choiceBenefitsRepository()
      // constructs one every time.
      return viewModelCImpl.choiceBenefitsRepository();
    }

    static FlightSearchResultsRepository getFlightSearchResultsRepository(ViewModelCImpl viewModelCImpl) {
      // Each call yields a separate FlightSearchResultsRepository, for the same reason.
      return viewModelCImpl.flightSearchResultsRepository();
    }

    static DataRepository getDataRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.dataRepository();
    }

    static PeltaNiaDensityRepository getPeltaNiaDensityRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.peltaNiaDensityRepository();
    }

    static SpaTravelPolicyRepository getSpaTravelPolicyRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.spaTravelPolicyRepository();
    }

    static TravelPolicyRepository getTravelPolicyRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.travelPolicyRepository();
    }

    static TripSelectRepository getTripSelectRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.tripSelectRepository();
    }

    /**
     * A new repository and a new data source are built on every call. Nothing is cached on this
     * component, so two callers never share an instance.
     */
    private ChoiceBenefitsRepository choiceBenefitsRepository() {
      return new ChoiceBenefitsRepository(
          ChoiceBenefitsDataSourceFactory.provide(ApplicationComponentImpl.getDataModule(componentImpl)));
    }

    /**
     * Builds a fresh repository on each call, as choiceBenefitsRepository does; no instance is
     * kept between calls.
     */
    private FlightSearchResultsRepository flightSearchResultsRepository() {
      // The data module is fetched twice, once for the main results source and once for the
      // alternate one. The feature-flag checker is read from its provider on every call. The cast
      // narrows that provider's result; a binding of any other type throws ClassCastException
      // here, when the repository is built.
      return new FlightSearchResultsRepository(
          FlightSearchResultsDataSourceFactory.provide(ApplicationComponentImpl.getDataModule(componentImpl)),
          AlternateFlightSearchResultsFactory.provide(ApplicationComponentImpl.getDataModule(componentImpl)),
          (FeatureFlagChecker) ApplicationComponentImpl.getFeatureFlagCheckerProvider(componentImpl).get());
    }

    /**
     * The number given to each provider must stay within the ids the provider's get() handles;
     * here they run from 0 to 69 with no gaps.
     */
    private void initializeViewModels(final SavedStateHandle savedStateHandleParam,
        final qm.e viewModelLifecycleParam) {
      // Every provider below gets the same three component arguments, so the trailing number alone
      // decides what each field hands out. Each field needs its own number; reusing one would make
      // two fields produce the same kind of object.
      this.emailListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 21);
      this.acknowledgeModalViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 1);
      this.addPassengerScreenViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 2);
      this.addSpecialServicesViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 3);
      this.airLoyaltyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 4);
      this.airportStandbyListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 5);
      this.appUpdateViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 6);
      this.arrivalCityDetailsViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 7);
      this.valdaTorViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 8);
      this.bottomNavigationBarViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 9);
      this.chatViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 10);
      this.checkInPolarisViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 11);
      this.checkoutViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 12);
      this.choiceBenefitsLandingPageViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 13);
      this.cityPeltaNiaViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 14);
      this.cityTransitDetailsViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 15);
      this.compareExperienceViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 16);
      this.conciergeViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 17);
      this.dorveVexViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 18);
      this.eDocSearchViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 19);
      this.emailActionViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 20);
      // The numbers do not follow field order. This field takes 0 and emailListViewModelProvider
      // takes 21, so match a field by its number, not by its position in the list.
      this.accountActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 0);
      this.exploreViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 22);
      this.feedMessagesViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 23);
      this.flightBoardingStatusViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 24);
      this.flightBookingBaseViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 25);
      this.flightBookingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 26);
      this.flightDetailsPagerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 27);
      this.flightSchedulesViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 28);
      this.flightSearchResultsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 29);
      this.googleWalletViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 30);
      this.internalReferenceNumberViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 31);
      this.loginViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 32);
      this.oauthLoginViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 33);
      this.loyaltyDashboardViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 34);
      this.mfaEnrollmentViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 35);
      this.mfaProfileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 36);
      this.mfaViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 37);
      this.mpcExperienceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 38);
      this.myTripsFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 39);
      this.nextGenSkyMilesStatusTrackerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 40);
      this.nextGenWelcomeBannerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 41);
      this.performanceStatViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 42);
      this.bookingPerformanceStatViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 43);
      this.policyDetailsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 44);
      this.predictiveSearchViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 45);
      this.productExperienceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 46);
      this.profileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 47);
      this.purchaseConfirmationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 48);
      this.spaTravelPolicyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 49);
      this.ssrViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 50);
      this.searchSharedViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 51);
      this.peltaNiaDensityResultsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 52);
      this.peltaNiaExperienceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 53);
      this.peltaNiaTrackerViewModelV2 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 54);
      this.peltaNiaTrackerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 55);
      this.peltaNiaViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 56);
      this.skyMilesCreditCardViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 57);
      this.skyMilesHeaderViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 58);
      this.travelPolicyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 59);
      this.tripDetailsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 60);
      this.tripRequirementsBannerViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 61);
      this.tripRequirementsHubViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 62);
      this.tripSupportLandingPageViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 63);
      this.tripsDetailsDataViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 64);
      this.tripsSeatMapCheckoutViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 65);
      this.tripsSeatMapPurchaseConfirmationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 66);
      this.upgradeCertificateRequestViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 67);
      this.weatherInfoViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 68);
      this.wizardViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 69);
    }

  }

  /**
   * The service component keeps only the application component; the Service argument is not
   * stored. Everything injected below therefore comes from application-level bindings.
   */
  private static final class ServiceCImpl extends ServiceC {
    private final ApplicationComponentImpl singletonCImpl;

    private final ServiceCImpl self = this;

    private ServiceCImpl(ApplicationComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectAppNotificationJob(AppNotificationJobWorker appNotificationJob) {
      // The worker is modified in place, so the helper's return value is not needed here.
      injectAppNotificationJobWorker(appNotificationJob);
    }

    /**
     * Empty body: this component sets no members on CheckInNotificationJobWorker, so the worker
     * must not depend on injected fields.
     */
    @Override
    public void injectCheckInNotificationJob(CheckInNotificationJobWorker checkInNotificationJob) {
    }

    /**
     * Empty body: no members are set on NotificationBannerJobWorker.
     */
    @Override
    public void injectNotificationBannerJob(NotificationBannerJobWorker notificationBannerJob) {
    }

    @Override
    public void injectPnrNotificationJob(PnrNotificationJobWorker pnrNotificationJob) {
      injectPnrNotificationJobWorker(pnrNotificationJob);
    }

    @Override
    public void injectStopBeaconJob(StopBeaconJobWorker stopBeaconJob) {
      injectStopBeaconMembers(stopBeaconJob);
    }

    @Override
    public void injectCustomAppNotificationJobWorker(
        CustomAppNotificationJobWorker customAppNotificationJobWorker) {
      injectCustomAppNotificationJobWorker2(customAppNotificationJobWorker);
    }

    @Override
    public void injectEbpNotificationJobWorker(EbpNotificationJobWorker ebpNotificationJobWorker) {
      injectEbpNotificationJobWorker2(ebpNotificationJobWorker);
    }

    /**
     * Empty body: no members are set on RichNotificationJobWorker.
     */
    @Override
    public void injectRichNotificationJobWorker(RichNotificationJobWorker richNotificationJobWorker) {
    }

    /**
     * Empty body: no members are set on VirtualQueueNotificationJobWorker.
     */
    @Override
    public void injectVirtualQueueNotificationJobWorker(
        VirtualQueueNotificationJobWorker virtualQueueNotificationJobWorker) {
    }

    /**
     * Sets six members on the worker, all taken from the application component. It returns the
     * same instance it received, so callers can chain on it or ignore the result.
     */
    private EbpNotificationJobWorker injectEbpNotificationJobWorker2(
        EbpNotificationJobWorker instance) {
      EbpNotificationJobWorker_MembersInjector.injectItineraryRepository(instance, ApplicationComponentImpl.getSfService(singletonCImpl));
      EbpNotificationJobWorker_MembersInjector.injectUpcomingItineraryManager(instance, ApplicationComponentImpl.getUdService(singletonCImpl));
      EbpNotificationJobWorker_MembersInjector.injectOmniture(instance, ApplicationComponentImpl.getAnalytics(singletonCImpl));
      EbpNotificationJobWorker_MembersInjector.injectMiriVikItineraryProvider(instance, singletonCImpl.getMiriVikTripRepository());
      EbpNotificationJobWorker_MembersInjector.injectEbpManager(instance, ApplicationComponentImpl.getMiriVikSync(singletonCImpl));
      // The cast narrows the provider result to EnvironmentsManager. A binding of another type
      // throws ClassCastException during injection, not later when the worker reads the field.
      EbpNotificationJobWorker_MembersInjector.injectEnvironmentsManager(instance,
          (EnvironmentsManager) ApplicationComponentImpl.getEnvironmentFProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Sets seven members. The trip repository comes from the same application-component method
     * that the EBP worker's today-mode itinerary provider uses.
     */
    private PnrNotificationJobWorker injectPnrNotificationJobWorker(
        PnrNotificationJobWorker instance) {
      PnrNotificationJobWorker_MembersInjector.injectMiriVikService(instance, singletonCImpl.getMiriVikService());
      PnrNotificationJobWorker_MembersInjector.injectW2Service(instance, ApplicationComponentImpl.getW2Service(singletonCImpl));
      PnrNotificationJobWorker_MembersInjector.injectMiriVikComponent(instance, ApplicationComponentImpl.getMiriVikComponent(singletonCImpl));
      PnrNotificationJobWorker_MembersInjector.injectMiriVikTripRepository(instance, singletonCImpl.getMiriVikTripRepository());
      PnrNotificationJobWorker_MembersInjector.injectNotificationService(instance, ApplicationComponentImpl.getNotificationService(singletonCImpl));
      PnrNotificationJobWorker_MembersInjector.injectN2Service(instance, ApplicationComponentImpl.getN2Service(singletonCImpl));
      PnrNotificationJobWorker_MembersInjector.injectMiriVikBoardingPassRepository(instance, singletonCImpl.getMiriVikBoardingPassRepository());
      return instance;
    }

    /**
     * The context is the only member injected into this worker.
     */
    private StopBeaconJobWorker injectStopBeaconMembers(StopBeaconJobWorker instance) {
      StopBeaconJobWorker_MembersInjector.injectContext(instance, ApplicationComponentImpl.getContext(singletonCImpl));
      return instance;
    }
  }
}
