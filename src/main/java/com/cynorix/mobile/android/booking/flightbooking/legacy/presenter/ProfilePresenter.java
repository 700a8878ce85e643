/*
 * Loads the traveller's profile and passes its corporate agreement data to a JavaScript runtime
 * and to a company spinner. retrieveProfileInfo shows progress and requests the profile with the
 * shop token. Results arrive on the Android main thread to an observer built for each call. On
 * success, the agreement info becomes escaped JSON passed as the single argument of a JS function,
 * then the spinner is filled and progress hidden. On error, a network error dialog is shown.
 * companySpinnerView must be set before a successful response arrives, because onNext uses it.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.presenter;

import androidx.annotation.NonNull;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.CompanySpinnerView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingView;
import com.cynorix.mobile.services.ProfileAgreementUtils;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.manager.ProfileManager;

import networkerror.NetworkErrorResolver;

import org.apache.commons.lang3.StringEscapeUtils;

import json.GsonProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter {
    private static final String SET_CORPORATE_AGREEMENT_FUNCTION_JS = "delta.setCorporateAgreementInfo";
    private FlightBookingView flightBookingView;
    private CompanySpinnerView companySpinnerView;
    private ProfileManager profileManager;
    private RhinoService rhinoService;

    public ProfilePresenter(@NonNull FlightBookingView flightBookingView, @NonNull ProfileManager profileManager, @NonNull RhinoService rhinoService) {
        this.flightBookingView = flightBookingView;
        this.profileManager = profileManager;
        this.rhinoService = rhinoService;
    }

    private ResponseObserver<RetrieveProfileResponse> getProfileObserver() {
        return new ResponseObserver<RetrieveProfileResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                // When the throwable cannot be resolved, an empty NetworkError is used, so the
                // dialog still gets an error object.
                NetworkError error = networkError.isPresent() ? networkError.get() : new NetworkError();
                flightBookingView.showErrorDialog(error);
                flightBookingView.hideProgress();
            }

            @Override
            public void onNext(RetrieveProfileResponse retrieveProfileResponse) {
                super.onNext(retrieveProfileResponse);
                // Escaping for ECMAScript keeps quotes and backslashes in the JSON from breaking
                // out of the JS string argument.
                String escapedJsonString = StringEscapeUtils.escapeEcmaScript(GsonProvider.getGson()
                        .toJson(ProfileAgreementUtils.getAgreementInfo(retrieveProfileResponse)));
                // The JS function runs before the spinner is populated and before progress is
                // hidden.
                rhinoService.callJsFunction(SET_CORPORATE_AGREEMENT_FUNCTION_JS, new String[]{escapedJsonString});
                companySpinnerView.populateCompanyList(retrieveProfileResponse);
                flightBookingView.hideProgress();
            }
        };
    }

    public void setCompanySpinnerView(CompanySpinnerView companySpinnerView) {
        this.companySpinnerView = companySpinnerView;
    }

    public void retrieveProfileInfo(String shopToken) {
        flightBookingView.showProgress();
        profileManager.getProfile(false, shopToken).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getProfileObserver());
    }
}
