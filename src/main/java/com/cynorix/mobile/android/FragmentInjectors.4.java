package com.cynorix.mobile.android;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.ServiceModule;
import app.di.TravelPolicyDataSourceFactory;
import com.cynorix.form.builder.viewModel.FeedMessagesViewModel;
import com.cynorix.form.builder.viewModel.WizardViewModel;
import com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel;
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel;
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel;
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel;
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel;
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
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel;
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository;
import com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel;
import com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel;
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel;
import com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel;
import com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel;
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
import com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel;
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel;
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel;
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel;
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel;
import com.google.common.collect.ImmutableMap;
import lifecycle.ViewModelLifecycleHandle;
import provider.Provider;
import peltania.PeltaNiaDensityService;
import support.ViewModelDependency;

import java.util.Map;

/**
 * Holder for the view model scope component below; it is final and exposes nothing of its own.
 */
public final class FragmentInjectors {
    /**
     * One instance serves one view model scope. It keeps a provider for each view model class it
     * can build and hands them out keyed by fully qualified class name. The three references set
     * in the constructor must be in place before any provider is used, because the create helpers
     * read componentImpl.
     */
    private static final class ViewModelCImpl extends ViewModelC {
        private Provider<EmailListViewModel> emailListViewModelProvider;

        private Provider<ExploreViewModel> exploreViewModelProvider;

        private Provider<FeedMessagesViewModel> feedMessagesViewModel;

        private Provider<FlightBoardingStatusViewModel> flightBoardingStatusViewModel;

        private Provider<FlightBookingBaseViewModel> flightBookingBaseViewModel;

        private Provider<FlightBookingViewModel> flightBookingViewModelProvider;

        private Provider<FlightDetailsPagerViewModel> flightDetailsPagerViewModelProvider;

        private Provider<FlightSchedulesViewModel> flightSchedulesViewModel;

        private Provider<FlightSearchResultsViewModel> flightSearchResultsViewModelProvider;

        private Provider<GoogleWalletViewModel> googleWalletViewModelProvider;

        private Provider<InternalReferenceNumberViewModel> internalReferenceNumberViewModelProvider;

        private Provider<LoginViewModel> loginViewModelProvider;

        /**
         * Same simple name as LoginViewModel above but a different class in the oauth package, so
         * it needs its own field and its own map key.
         */
        private Provider<com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel> oauthLoginViewModelProvider;

        private Provider<LoyaltyDashboardViewModel> loyaltyDashboardViewModel;

        private Provider<MFAEnrollmentViewModel> mfaEnrollmentViewModel;

        private Provider<MfaProfileViewModel> mfaProfileViewModelProvider;

        private Provider<MfaViewModel> mfaViewModelProvider;

        private Provider<MpcExperienceViewModel> mpcExperienceViewModelProvider;

        private Provider<MyTripsFragmentViewModel> myTripsFragmentViewModelProvider;

        private Provider<NextGenSkyMilesStatusTrackerViewModel> nextGenSkyMilesStatusTrackerViewModelProvider;

        private Provider<NextGenWelcomeBannerViewModel> nextGenWelcomeBannerViewModelProvider;

        private Provider<PerformanceStatViewModel> performanceStatViewModelProvider;

        /**
         * The booking.v6 PerformanceStatViewModel, distinct from the flightdetails one above. The
         * "2" only avoids a field name clash; the map key keeps them apart by package.
         */
        private Provider<com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel> performanceStatViewModelProvider2;

        private Provider<PolicyDetailsViewModel> policyDetailsViewModelProvider;

        private Provider<PredictiveSearchViewModel> predictiveSearchViewModelProvider;

        private Provider<ProductExperienceViewModel> productExperienceViewModelProvider;

        private Provider<ProfileViewModel> profileViewModelProvider;

        private Provider<PurchaseConfirmationViewModel> purchaseConfirmationViewModelProvider;

        private Provider<SPATravelPolicyViewModel> sPATravelPolicyViewModelProvider;

        private Provider<SSRViewModel> sSRViewModel;

        private Provider<SearchSharedViewModel> searchSharedViewModelProvider;

        private Provider<PeltaNiaDensityResultsViewModel> peltaNiaDensityResultsViewModelProvider;

        private Provider<PeltaNiaExperienceViewModel> peltaNiaExperienceViewModelProvider;

        private Provider<PeltaNiaTrackerViewModelV2> peltaNiaTrackerViewModelV2Provider;

        private Provider<PeltaNiaTrackerViewModel> peltaNiaTrackerViewModelProvider;

        private Provider<PeltaNiaViewModel> peltaNiaViewModelProvider;

        private Provider<SkyMilesCreditCardViewModel> skyMilesCreditCardViewModelProvider;

        private Provider<SkyMilesHeaderViewModel> skyMilesHeaderViewModelProvider;

        private Provider<TravelPolicyViewModel> travelPolicyViewModelProvider;

        private Provider<TripDetailsViewModel> tripDetailsViewModelProvider;

        private Provider<TripRequirementsBannerViewModel> tripRequirementsBannerViewModelProvider;

        private Provider<TripRequirementsHubViewModel> tripRequirementsHubViewModelProvider;

        private Provider<TripSupportLandingPageViewModel> tripSupportLandingPageViewModelProvider;

        private Provider<TripsDetailsDataViewModel> tripsDetailsDataViewModelProvider;

        private Provider<TripsSeatMapCheckoutViewModel> tripsSeatMapCheckoutViewModelProvider;

        private Provider<TripsSeatMapPurchaseConfirmationViewModel> tripsSeatMapPurchaseConfirmationViewModelProvider;

        private Provider<UpgradeCertificateRequestViewModel> upgradeCertificateRequestViewModelProvider;

        private Provider<WeatherInfoViewModel> weatherInfoViewModelProvider;

        private Provider<WizardViewModel> wizardViewModel;

        private Provider<AccountActivityViewModel> accountActivityViewModelProvider;

        private Provider<AcknowledgeModalViewModel> acknowledgeModalViewModelProvider;

        private Provider<AddPassengerScreenViewModel> addPassengerScreenViewModelProvider;

        private Provider<AddSpecialServicesViewModel> addSpecialServicesViewModelProvider;

        private Provider<AirLoyaltyViewModel> airLoyaltyViewModelProvider;

        private Provider<AirportStandbyListViewModel> airportStandbyListViewModelProvider;

        private Provider<AppUpdateViewModel> appUpdateViewModelProvider;

        private Provider<ArrivalCityDetailsViewModel> arrivalCityDetailsViewModelProvider;

        private Provider<ValdaTorViewModel> valdaTorViewModelProvider;

        private Provider<BottomNavigationBarViewModel> bottomNavigationBarViewModelProvider;

        private Provider<ChatViewModel> chatViewModelProvider;

        private Provider<CheckInPolarisViewModel> checkInPolarisViewModelProvider;

        private Provider<CheckoutViewModel> checkoutViewModelProvider;

        private Provider<ChoiceBenefitsLandingPageViewModel> choiceBenefitsLandingPageViewModelProvider;

        private Provider<CityPeltaNiaViewModel> cityPeltaNiaViewModelProvider;

        private Provider<CityTransitDetailsViewModel> cityTransitDetailsViewModelProvider;

        private Provider<CompareExperienceViewModel> compareExperienceViewModelProvider;

        private Provider<ConciergeViewModel> conciergeViewModelProvider;

        private Provider<DorveVexViewmodel> dorveVexViewmodelProvider;

        private Provider<EDocSearchViewModel> eDocSearchViewModelProvider;

        private Provider<EmailActionViewModel> emailActionViewModelProvider;

        /**
         * Self reference that can be passed into SwitchingProvider, so a provider can reach the
         * create helpers of the component that made it.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        private final ApplicationComponentImpl componentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final SavedStateHandle savedStateHandle;

        /**
         * Builds a new ViewModelDependency on every call; nothing here caches it.
         */
        private ViewModelDependency createViewModelDependency() {
            return new ViewModelDependency(ApplicationComponentImpl.getViewModelDependencySource(componentImpl));
        }

        /**
         * Each call makes a new repository but gets the service through the application provider.
         * The cast is needed because the provider getter is not typed.
         */
        private PeltaNiaDensityRepository createPeltaNiaDensityRepository() {
            return new PeltaNiaDensityRepository(
                    (PeltaNiaDensityService) ApplicationComponentImpl.getPeltaNiaDensityServiceProvider(componentImpl).get());
        }

        /**
         * Same data source factory and service module as createTravelPolicyRepository. Only the
         * repository type differs, and each call asks the factory again.
         */
        private SpaTravelPolicyRepository createSpaTravelPolicyRepository() {
            return new SpaTravelPolicyRepository(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(
                    ApplicationComponentImpl.getServiceModule(componentImpl)));
        }

        private TravelPolicyRepository createTravelPolicyRepository() {
            return new TravelPolicyRepository(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(
                    ApplicationComponentImpl.getServiceModule(componentImpl)));
        }

        /**
         * Both dependencies come from application scope providers and are cast from their untyped
         * getters. The repository itself is new on every call.
         */
        private TripSelectRepository createTripSelectRepository() {
            return new TripSelectRepository(
                    (TripSelectBFFDataSource) ApplicationComponentImpl.getTripSelectBFFDataSourceProvider(componentImpl).get(),
                    (UserSessionManager) ApplicationComponentImpl.getUserSessionManagerProvider(componentImpl).get());
        }

        /**
         * Keys must equal the fully qualified class name of the requested view model exactly. A
         * typo or a simple name means that class is never found. Simple names would also collide
         * for the two LoginViewModel and the two PerformanceStatViewModel classes. Guava's
         * ImmutableMap builder rejects null keys and values, so every provider field must be
         * assigned before this runs, or building the map fails. The 70 is the number of provider
         * fields and entries here; it only sizes the builder, so a wrong count does not change the
         * result. The raw Map cast lets the per class Provider types stand in for
         * Provider<ViewModel>. That is unchecked, so a provider stored under the wrong key would
         * only fail when its result is used as that class.
         */
        @Override
        public Map<String, Provider<ViewModel>> viewModelProviderMap() {
            return (Map) ImmutableMap.builderWithExpectedSize(70).put("com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel",accountActivityViewModelProvider)
                    .put("com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel",acknowledgeModalViewModelProvider).put("com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel",addPassengerScreenViewModelProvider).put("com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel",addSpecialServicesViewModelProvider).put("com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel",airLoyaltyViewModelProvider).put("com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel",airportStandbyListViewModelProvider).put("com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel",appUpdateViewModelProvider).put("com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel",arrivalCityDetailsViewModelProvider).put("com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel",valdaTorViewModelProvider).put("com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel",bottomNavigationBarViewModelProvider).put("com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel",chatViewModelProvider).put("com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel",checkInPolarisViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel",checkoutViewModelProvider).put("com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel",choiceBenefitsLandingPageViewModelProvider).put("com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel",cityPeltaNiaViewModelProvider).put("com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel",cityTransitDetailsViewModelProvider).put("com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel",compareExperienceViewModelProvider).put("com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel",conciergeViewModelProvider).put("com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel",dorveVexViewmodelProvider).put("com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel",eDocSearchViewModelProvider).put("com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel",emailActionViewModelProvider).put("com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel",emailListViewModelProvider).put("com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel",exploreViewModelProvider).put("com.cynorix.form.builder.viewModel.FeedMessagesViewModel",feedMessagesViewModel).put("com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel",flightBoardingStatusViewModel).put("com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel",flightBookingBaseViewModel).put("com.cynorix.mobile.android.booking.v6.FlightBookingViewModel",flightBookingViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel",flightDetailsPagerViewModelProvider).put("com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel",flightSchedulesViewModel).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel",flightSearchResultsViewModelProvider).put("com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel",googleWalletViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel",internalReferenceNumberViewModelProvider).put("com.cynorix.mobile.android.login.viewmodel.LoginViewModel",loginViewModelProvider).put("com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel",oauthLoginViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel",loyaltyDashboardViewModel).put("com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel",mfaEnrollmentViewModel).put("com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel",mfaProfileViewModelProvider).put("com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel",mfaViewModelProvider).put("com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel",mpcExperienceViewModelProvider).put("com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel",myTripsFragmentViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel",nextGenSkyMilesStatusTrackerViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel",nextGenWelcomeBannerViewModelProvider).put("com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel",performanceStatViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel",performanceStatViewModelProvider2).put("com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel",policyDetailsViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel",predictiveSearchViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel",productExperienceViewModelProvider).put("com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel",profileViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel",purchaseConfirmationViewModelProvider).put("com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel",sPATravelPolicyViewModelProvider).put("com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel",sSRViewModel).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel",searchSharedViewModelProvider).put("com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel",peltaNiaDensityResultsViewModelProvider).put("com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel",peltaNiaExperienceViewModelProvider).put("com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2",peltaNiaTrackerViewModelV2Provider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel",peltaNiaTrackerViewModelProvider).put("com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel",peltaNiaViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel",skyMilesCreditCardViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel",skyMilesHeaderViewModelProvider).put("com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel",travelPolicyViewModelProvider).put("com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel",tripDetailsViewModelProvider).put("com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel",tripRequirementsBannerViewModelProvider).put("com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel",tripRequirementsHubViewModelProvider).put("com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel",tripSupportLandingPageViewModelProvider).put("com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel",tripsDetailsDataViewModelProvider).put("com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel",tripsSeatMapCheckoutViewModelProvider).put("com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel",tripsSeatMapPurchaseConfirmationViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel",upgradeCertificateRequestViewModelProvider).put("com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel",weatherInfoViewModelProvider).put("com.cynorix.form.builder.viewModel.WizardViewModel",wizardViewModel).a();
        }

        /**
         * No extras are bound in this scope. The returned map is an immutable empty one, so
         * callers cannot add to it.
         */
        @Override
        public Map<String, Object> emptyExtrasMap() {
            return ImmutableMap.of();
        }

        /**
         * The lifecycle handle is only passed on to initialization and not kept as a field. The
         * saved state handle is both kept and passed on.
         */
        private ViewModelCImpl(ApplicationComponentImpl componentImpl,
                               ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycleHandle viewModelLifecycleParam) {
            // These three assignments must come before initializeViewModels. Providers made there
            // may call the create helpers, which read componentImpl, and a provider used before
            // these are set would see null.
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;
            // Runs last so that every reference the providers close over is already assigned.
            initializeViewModels(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * One provider class covers many bindings, and id picks which object a given instance
         * builds. It holds the application, activity retained and view model components, so it can
         * reach a dependency at any of those scopes. Two instances with the same id serve the same
         * binding.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl componentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            /**
             * Fixed at construction and never changed, so an instance always builds the same
             * binding.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl componentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.componentImpl = componentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }
        }
    }
}
