/*
 * Declares the callbacks a check-in screen offers the code that drives it. They show dialogs,
 * advisories, loading and errors, navigate to bags or home, and report a check-in result or an I/O
 * failure. They also start the upgrade flow and show the attestation and DorveVex screens.
 */
package com.cynorix.mobile.android.checkin.view;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

public interface CheckInPolarisView {

    void showCheckinAdvisoryMultiMessages(String title, String message);

    void setUpMainUI();

    void showBagsScreen();

    void showNetworkError(NetworkError networkError, int resultCode);

    void navigateToBagsSelection();

    void navigateToHome();

    void onSuccess(OCIResponse ociResponse);

    void onFailureSetHasIOException(boolean hasIOException);

    /**
     * One of two boolean queries in this interface; every other member returns void.
     */
    boolean isEFirst();

    void showConfirmationOrBaggageDisclaimer(ProcessBagOfferResponse response);

    boolean isAmexBannerVisible();

    void startUpgradeFlow(GetPNRResponse getPNRResponse);

    void doUpgradeFlow();

    void showLoadingDialog();

    /**
     * The button text is passed as an int here, while the title and message are strings.
     */
    void showErrorDialog(String title, String message, int buttonText);

    void showErrorDialog(NetworkError networkError);

    void showCheckinAdvisory(String title, String message);

    void dismissDialog();

    void showAttestationForm(AttestationResponseModel attestationResponseModel);

    void showDorveVexScreen(DorveVexResponseModel dorveVexResponseModel);
}
