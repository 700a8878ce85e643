package com.cynorix.mobile.android;
import com.cynorix.mobile.android.baggage.SelectBaggageActivity;
import com.cynorix.mobile.android.baggage.SelectBaggageActivityMembersInjector;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity_MembersInjector;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity_MembersInjector;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity_MembersInjector;
import com.cynorix.mobile.android.checkin.CheckInPassportActivity;
import com.cynorix.mobile.android.checkin.CheckInPassportActivity_MembersInjector;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.checkin.CheckInPolaris_MembersInjector;
import com.cynorix.mobile.android.checkin.legacy.CheckinIntercept;
import com.cynorix.mobile.android.checkin.legacy.CheckinInterceptMembersInjector;
import com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivity;
import com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivity_MembersInjector;
import com.cynorix.mobile.android.citydetail.CityWeather;
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter;
import com.cynorix.mobile.android.cybedex.DorveVexActivity;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTripsMembersInjector;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryBaseActivityMembersInjector;
import com.cynorix.mobile.android.legacycsm.SeatMapActivity;
import com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector;
import com.cynorix.mobile.android.login.legacy.ReshopVerifyAccountActivity;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivity;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivityMembersInjector;
import com.cynorix.mobile.android.payment.CheckInPurchaseSummaryActivity;
import com.cynorix.mobile.android.payment.CheckInPurchaseSummaryMembersInjector;
import com.cynorix.mobile.android.payment.legacy.CheckinPurchaseSummaryActivity;
import com.cynorix.mobile.android.payment.legacy.PurchaseSummaryActivity;
import com.cynorix.mobile.android.payment.legacy.PurchaseSummaryMembersInjector;
import com.cynorix.mobile.android.profile.ProfilePhoneNumberActivity;
import com.cynorix.mobile.android.profile.ProfilePhoneNumberMembersInjector;
import com.cynorix.mobile.android.profile.ProfilePreferencesActivity;
import com.cynorix.mobile.android.profile.ProfilePreferencesActivityMembersInjector;
import com.cynorix.mobile.android.profile.RetrieveProfileActivity;
import com.cynorix.mobile.android.profile.RetrieveProfileActivityMembersInjector;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivity;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivityMembersInjector;
import com.cynorix.mobile.android.ssrs.SSRActivity;
import com.cynorix.mobile.android.mirivik.views.ConnectedCabinActivity;
import com.cynorix.mobile.android.mirivik.views.ConnectedCabinActivity_MembersInjector;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import app.di.AuthLoginProvider;
import di.UikitFactory_ProvideUikitFactory;
import login.LoginRepositoryFactory_ProvideLoginRepositoryFactory;
import login.LoginViewFactory_ProvideLoginViewFactory;
import mirivik.MiriVikAnalyticsFactory_CreateMiriVikAnalyticsFactory;

/**
 * Holds the private activity component. This outer class declares nothing else.
 */
public final class FragmentInjectors {
    // Activity-scoped component: fills the injected members of each activity.
    private static final class ActivityCImpl extends ActivityC {
        /**
         * Every binding set in the methods below is either read through this reference or built by
         * this component itself.
         */
        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * This is separate from applicationComponentImpl.authLoginProvider, which is the one the
         * reshop login members are built from.
         */
        private final AuthLoginProvider authLoginProvider;

        private wn.a_2<InAppReviewPrompter> inAppReviewPrompterProvider;

        /**
         * Every method below sets members on the instance it is given and returns that same
         * instance, so a caller can inject and use the result in one expression. None of them
         * creates an activity.
         */
        private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
            // The three base activity members are always set first, so anything the activity's own
            // injector writes is applied last. The same order holds in every method here.
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The Duero tracker and latency tracker come from method calls on the application
            // component. The user session manager comes from a provider get().
            SplashScreenActivityInjector.injectDueroTracker(instance, applicationComponentImpl.dueroTracker());
            SplashScreenActivityInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            SplashScreenActivityInjector.injectLatencyTracker(instance, applicationComponentImpl.provideLatencyTracker());
            return instance;
        }

        private DeltaEmbeddedWeb injectDeltaEmbeddedWeb2(DeltaEmbeddedWeb instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // DeltaEmbeddedWeb, SeatMapActivity, ConfirmationActivity, CheckoutActivity and the
            // upsell PurchaseSummaryActivity share LoginSessionActivityInjector2. Each gets a
            // session cookie interceptor from sessionCookieInterceptor() and a user session
            // manager from its provider.
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, applicationComponentImpl.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private CustomerFindTrips injectCustomerFindTrips2(CustomerFindTrips instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The user session manager is set through the itinerary base injector, before this
            // activity's own name validator.
            ItineraryBaseActivityMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            CustomerFindTripsMembersInjector.injectNameValidator(instance, applicationComponentImpl.nameValidatorProvider.get());
            return instance;
        }

        private SelectBaggageActivity injectSelectBaggageActivity2(SelectBaggageActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The feature flag checker is set twice: first through the base injector, then through
            // this activity's own injector. Each call takes a separate get() from the same
            // provider.
            SelectBaggageActivityMembersInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            SelectBaggageActivityMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private CreditCardEntryActivity injectCreditCardEntryActivity2(CreditCardEntryActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The authorisation header interceptor comes from this component's
            // createAwsAuthorisationHeaderInterceptor(), not from the application component. It is
            // called once per injection.
            CreditCardEntryActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
            return instance;
        }

        private SecureFlightInfoActivity injectSecureFlightInfoActivity2(SecureFlightInfoActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            SecureFlightInfoActivityMembersInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            return instance;
        }

        /**
         * DorveVexActivity receives only the three base members. A member added to this
         * activity stays unset unless a matching call is added here. The same holds for
         * ScannerActivity, SSRActivity and CityWeather.
         */
        private DorveVexActivity injectDorveVexActivity2(DorveVexActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            return instance;
        }

        private SeatMapActivity injectSeatMapActivity2(SeatMapActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, applicationComponentImpl.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private ConnectedCabinActivity injectConnectedCabinActivity2(ConnectedCabinActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The toggle manager is set through the base injector and then again through this
            // activity's injector, each with its own get().
            ConnectedCabinActivity_MembersInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // Today-mode analytics come from a static factory call with no arguments. No
            // application component state is passed into it.
            ConnectedCabinActivity_MembersInjector.injectMiriVikAnalytics(instance, MiriVikAnalyticsFactory_CreateMiriVikAnalyticsFactory.createMiriVikAnalytics());
            // The today-mode service comes from a method on the application component, while the
            // user session manager and name validator come from provider get() calls.
            ConnectedCabinActivity_MembersInjector.injectMiriVikService(instance, applicationComponentImpl.provideMiriVikService());
            ConnectedCabinActivity_MembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            ConnectedCabinActivity_MembersInjector.injectNameValidator(instance, applicationComponentImpl.nameValidatorProvider.get());
            return instance;
        }

        private ScannerActivity injectScannerActivity2(ScannerActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            return instance;
        }

        private ConfirmationActivity injectConfirmationActivity2(ConfirmationActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, applicationComponentImpl.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            // ConfirmationActivity gets both the session cookie interceptor and the user session
            // manager through the login-session injector. The authorisation header interceptor is
            // set after them.
            ConfirmationActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
            return instance;
        }

        private SSRActivity injectSSRActivity2(SSRActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            return instance;
        }

        private CityWeather injectCityWeather2(CityWeather instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            return instance;
        }

        private RetrieveProfileActivity injectRetrieveProfileActivity2(RetrieveProfileActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            RetrieveProfileActivityMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private CityDetailPeltaNiaActivity injectCityDetailPeltaNiaActivity2(CityDetailPeltaNiaActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            CityDetailPeltaNiaActivity_MembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private ReshopVerifyAccountActivity injectReshopVerifyAccountActivity2(ReshopVerifyAccountActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The login repository and login view are both built from the application component's
            // authLoginProvider, not from the authLoginProvider field held by this component.
            LoginActivityMembersInjector.injectLoginRepository(instance, LoginRepositoryFactory_ProvideLoginRepositoryFactory.provideLoginRepository(applicationComponentImpl.authLoginProvider));
            LoginActivityMembersInjector.injectLoginView(instance, LoginViewFactory_ProvideLoginViewFactory.provideLoginView(applicationComponentImpl.authLoginProvider));
            // Toggle evaluation and the login handler come from method calls on the application
            // component on each injection, not from provider get() calls.
            LoginActivityMembersInjector.injectToggleEvaluation(instance, applicationComponentImpl.toggleEvaluation());
            // provideUikit is handed the uikitProvider itself rather than a value taken from it.
            LoginActivityMembersInjector.injectUikit(instance, UikitFactory_ProvideUikitFactory.provideUikit(applicationComponentImpl.uikitProvider));
            LoginActivityMembersInjector.injectLoginHandler(instance, applicationComponentImpl.createLoginHandler());
            LoginActivityMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            LoginActivityMembersInjector.injectDueroTracker(instance, applicationComponentImpl.dueroTracker());
            return instance;
        }

        private CheckoutActivity injectCheckoutActivity2(CheckoutActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, applicationComponentImpl.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            // As with ConfirmationActivity, the authorisation header interceptor is set after the
            // two login-session members.
            CheckoutActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
            return instance;
        }

        private ReceiptDetailsActivity injectReceiptDetailsActivity2(ReceiptDetailsActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            ReceiptDetailsActivityMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        /**
         * This is CheckinPurchaseSummaryActivity from payment.legacy, a different class from
         * CheckInPurchaseSummaryActivity further down. The names differ only in the case of "In".
         * It takes its user session manager through PurchaseSummaryMembersInjector, the same way
         * PurchaseSummaryActivity does, so keep the two methods apart when renaming.
         */
        private CheckinPurchaseSummaryActivity injectCheckinPurchaseSummaryActivity2(CheckinPurchaseSummaryActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            PurchaseSummaryMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private PurchaseSummaryActivity injectPurchaseSummaryActivity2(PurchaseSummaryActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            PurchaseSummaryMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private CheckinIntercept injectCheckinIntercept2(CheckinIntercept instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            CheckinInterceptMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        /**
         * This is CheckInPurchaseSummaryActivity from the payment package, with its own injector.
         * That injector sets a toggle manager again after the base one, using a separate get() on
         * the same provider.
         */
        private CheckInPurchaseSummaryActivity injectCheckInPurchaseSummaryActivity2(CheckInPurchaseSummaryActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            CheckInPurchaseSummaryMembersInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            CheckInPurchaseSummaryMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private CheckInPolaris injectCheckInPolaris2(CheckInPolaris instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            CheckInPolaris_MembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private ProfilePhoneNumberActivity injectProfilePhoneNumberActivity2(ProfilePhoneNumberActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            ProfilePhoneNumberMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private ProfilePreferencesActivity injectProfilePreferencesActivity2(ProfilePreferencesActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            ProfilePreferencesActivityMembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        private CheckInPassportActivity injectCheckInPassportActivity2(CheckInPassportActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            // The feature flag checker and toggle manager are set again by this activity's
            // injector after the base ones, each from a fresh get().
            CheckInPassportActivity_MembersInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            CheckInPassportActivity_MembersInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            CheckInPassportActivity_MembersInjector.injectNameValidator(instance, applicationComponentImpl.nameValidatorProvider.get());
            CheckInPassportActivity_MembersInjector.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }

        /**
         * The upsell PurchaseSummaryActivity is written with its full package because the simple
         * name PurchaseSummaryActivity is imported from payment.legacy and already names the
         * method above. Dropping the qualifier would make this method take the legacy class. Its
         * members come through LoginSessionActivityInjector2, not PurchaseSummaryMembersInjector.
         */
        private com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity injectUpsellPurchaseSummaryActivity2(com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity instance) {
            BaseActivityInjector.injectActivityNavigator(instance, applicationComponentImpl.getActivityNavigator());
            BaseActivityInjector.injectFeatureFlagChecker(instance, applicationComponentImpl.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectToggleManager(instance, applicationComponentImpl.toggleManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, applicationComponentImpl.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectUserSessionManager(instance, applicationComponentImpl.userSessionManagerProvider.get());
            return instance;
        }
    }
}
