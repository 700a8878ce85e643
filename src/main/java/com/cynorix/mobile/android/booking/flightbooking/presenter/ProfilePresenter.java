/*
 * Fetches the user's profile, passes its corporate agreement info as JSON to a JavaScript function
 * through RhinoService, and fills the company spinner from the same response. Progress is shown
 * before the request and hidden on both success and error. A failure becomes a NetworkError
 * dialog. companySpinnerView must be set before the profile arrives.
 */
package com.cynorix.mobile.android.booking.flightbooking.presenter;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.network.errors.NetworkErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.CompanySpinnerView;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FlightBookingView;
import com.cynorix.mobile.services.ProfileAgreementUtils;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.manager.ProfileManager;

import org.apache.commons.lang3.StringEscapeUtils;

public class ProfilePresenter {
    private ProfileManager profileManager;
    private RhinoService rhinoService;
    private CompanySpinnerView companySpinnerView;
    private FlightBookingView flightBookingView;

    /**
     * Name of the script function that receives the agreement JSON.
     */
    private static final String SET_CORPORATE_AGREEMENT_FUNCTION_JS = "delta.setCorporateAgreementInfo";

    public ProfilePresenter(FlightBookingView flightBookingView, ProfileManager profileManager, RhinoService rhinoService) {
        this.flightBookingView = flightBookingView;
        this.profileManager = profileManager;
        this.rhinoService = rhinoService;
    }

    public void setCompanySpinnerView(CompanySpinnerView companySpinnerView) {
        this.companySpinnerView = companySpinnerView;
    }

    public void retrieveProfileInfo(String contextType) {
        // Progress is shown before subscribing; each observer path below hides it again.
        flightBookingView.showProgress();
        profileManager.getProfile(false, contextType).subscribe(getProfileObserver());
    }

    private SimpleObserver<RetrieveProfileResponse> getProfileObserver() {
        return new SimpleObserver<RetrieveProfileResponse>() {
            public void onNext(RetrieveProfileResponse retrieveProfileResponse) {
                // The agreement info is turned into JSON with Gson, then escaped as an ECMAScript
                // string so quotes and backslashes can sit inside a script string literal.
                String retrieveProfileResponseForEval = StringEscapeUtils.escapeEcmaScript(GsonFactory.create().toJson(ProfileAgreementUtils
                        .getAgreementInfo(retrieveProfileResponse)));
                // The escaped JSON is the only argument, passed as a one-element array.
                rhinoService.callJsFunction(SET_CORPORATE_AGREEMENT_FUNCTION_JS, new String[]{retrieveProfileResponseForEval});
                companySpinnerView.populateCompanyList(retrieveProfileResponse);
                flightBookingView.hideProgress();
            }

            // Calls the base handling first, then converts the throwable. When it cannot be
            // converted, an empty NetworkError is used, so a dialog is shown on every failure.
            public void onError(Throwable e) {
                super.onError(e);
                NetworkError networkError;
                Optional<NetworkError> optError = NetworkErrorConverter.getNetworkError(e);
                if (optError.isPresent()) {
                    networkError = optError.get();
                } else {
                    networkError = new NetworkError();
                }
                flightBookingView.showErrorDialog(networkError);
                // Progress is hidden after the dialog is requested, the same as on the success
                // path.
                flightBookingView.hideProgress();
            }
        };
    }
}
