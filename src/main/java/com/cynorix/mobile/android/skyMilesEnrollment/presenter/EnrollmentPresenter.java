/*
 * Drives the enrollment confirmation screen: logs in through LoginRepository and records the
 * outcome in a LoginSession and on the view, decides where continuing leads, and forwards link,
 * tab and trip navigation to the view. enrollmentViewModel is assigned only in login, so in the
 * booking flow continueEnrollment needs a prior login call.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.presenter;

import session.LoginSession;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.skyMilesEnrollment.model.EnrollmentDetails;

import com.cynorix.mobile.android.PnrFetchListener;
import com.cynorix.mobile.android.PnrFetcher;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.LoginResult;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.skyMilesEnrollment.booking.BookingDetails;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.trips.domain.TripInfo;

import tracking.AnalyticsTracker;
import tracking.AnalyticsTracker2;

import contract.EnrollmentView;

import analytics.EnrollmentAnalytics;

import app.secrets.SecretValue;

public class EnrollmentPresenter{

    private LoginRepository loginRepository;
    private PnrFetcher tripRepository;
    private EnrollmentAnalytics analytics;
    private EnrollmentView view;
    private int enrollmentSource;
    private UserSessionManager userSessionManager;
    /**
     * Set only by login and read only by continueEnrollment, and only after the booking flow check
     * passes.
     */
    private EnrollmentDetails enrollmentViewModel;

    public EnrollmentPresenter(EnrollmentView view, LoginRepository loginRepository, PnrFetcher tripRepository, EnrollmentAnalytics analytics,
                               int enrollmentSource, UserSessionManager userSessionManager) {
        this.view = view;
        this.loginRepository = loginRepository;
        this.tripRepository = tripRepository;
        this.analytics = analytics;
        this.enrollmentSource = enrollmentSource;
        this.userSessionManager = userSessionManager;
    }

    /**
     * Builds a PNR lookup from the view's current confirmation number and passenger names; the
     * result arrives through the given listener rather than as a return value.
     */
    private void fetchBookingPnr(PnrFetchListener pnrFetchListener) {
        BookingDetails bookingDetails = view.getBookingDetails();
        GetPNRRequestDTO getPnrRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(
                bookingDetails.getConfirmationNumber(), bookingDetails.getFirstName(), bookingDetails.getLastName());
        tripRepository.fetchPnr(getPnrRequestDTO, pnrFetchListener);
    }

    /**
     * On success the view is told before the session flag flips to logged in; on error only the
     * loader is hidden and the flag cleared, with no message shown here.
     */
    @NonNull
    private ResponseObserver<LoginResult> loginCallback(LoginSession loginSession) {
        return new ResponseObserver<LoginResult>() {
            @Override
            public void onNext(LoginResult loginResult) {
                view.hideLoader();
                view.onLoginSuccess();
                loginSession.setLoggedIn(true);
            }

            @Override
            public void onError(Throwable e) {
                resetLoginState(loginSession);
            }

        };
    }

    private void resetLoginState(LoginSession loginSession) {
        view.hideLoader();
        loginSession.setLoggedIn(false);
    }

    // enrollment source 2 marks an enrollment started from booking
    private boolean isBookingFlow() {
        return enrollmentSource == 2;
    }

    private boolean isSessionAvailable() {
        return userSessionManager.isUserSessionAvailable();
    }

    public void continueEnrollment(final PnrFetchListener pnrFetchListener) {
        // Short-circuit order keeps enrollmentViewModel untouched outside the booking flow.
        // Booking flow, eligible and no session fetches the PNR; any available session opens the
        // SkyMiles tab; everything else, such as booking flow but ineligible with no session, goes
        // to login.
        if (isBookingFlow() && enrollmentViewModel.isEligible() && !isSessionAvailable()) {
            fetchBookingPnr(pnrFetchListener);
        } else if (isSessionAvailable()) {
            view.openMyDeltaTab(MyDeltaTabs.SKYMILES_TAB);
        } else {
            view.navigateToLogin();
        }
    }

    public void openTermsLink() {
        view.openExitLink(70);
    }

    public void openPrivacyLink() {
        view.openExitLink(71);
    }

    /**
     * Stores the details for continueEnrollment, then shows the loader and records analytics
     * before subscribing, so the loader is up before any result can hide it.
     */
    public void login(String userName, SecretValue password, LoginSession loginSession, EnrollmentDetails enrollmentViewModel) {
        this.enrollmentViewModel = enrollmentViewModel;
        view.showLoader(StringResources.TITLE_LOGGING_IN);
        analytics.trackLogin(userName);
        AnalyticsTracker2.trackState("Login");
        AnalyticsTracker.trackAction("Manual Login");
        loginRepository
                .loginObservable(userName, "", password, true)
                .subscribe(loginCallback(loginSession));
    }

    public void openProfileTab() {
        view.openMyDeltaTab(MyDeltaTabs.PROFILE_TAB);
    }

    public void openFindMyTrip() {
        view.navigateToFindMyTrip();
    }

    public void openTripOverview(TripInfo tripInfo) {
        // The trip opens on its own overview (not the all-trips list), found by its identifier.
        view.navigateToTripOverview(tripInfo.getIdentifier(), false, tripInfo.getTripIdentifier());
    }

    public void retryFetchBookingPnr(PnrFetchListener pnrFetchListener) {
        // Refetches from the view's booking details directly, skipping the eligibility and session
        // checks of continueEnrollment.
        fetchBookingPnr(pnrFetchListener);
    }
}
