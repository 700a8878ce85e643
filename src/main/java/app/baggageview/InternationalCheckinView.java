package app.baggageview;

import android.content.res.Resources;

/**
 * The baggage disclaimer screen shown before check-in, as InternationalCheckinPresenter drives it:
 * the acknowledgement, the auto check-in's error and advisory dialogs, and the screen's result.
 */
public interface InternationalCheckinView {

    void acknowledgeAndContinue();

    void showError(String errorMessage, String errorTitle);

    void showNetworkError();

    void finishWithResult();

    void showCustomerAdvisory(String customerAdvisory);

    Resources getResources();
}
