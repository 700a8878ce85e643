/*
 * Extends the PNR retrieve handling with validate-PNR errors, supplying ValidatePnrErrorFactory as
 * the error parser so failures can arrive as ValidatePNRErrorResponse. Such an error with
 * deep-link data is stored through notifySuccess and shown as a deep-link error. One with a
 * required travel alert shows a check-in advisory. Anything else falls through to the parent's
 * failure handling.
 */
package app.checkin.flow2;

import app.checkin.flow.CheckinFlowPresenter;
import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.deeplink.DeepLinkDataErrorModel;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.checkin.ValidatePNRErrorResponse;

public class ValidatePnrFailureHandler extends PnrRetrieveResponseHandler {
  /**
   * Held here with the narrower RetrievePnrCallback type, because the parent keeps its copies
   * private and typed as the general callback interface.
   */
  private final CheckinFlowPresenter presenter2;
  private final RetrievePnrCallback callback2;


  public ValidatePnrFailureHandler(CheckinFlowPresenter presenter,
                                   RetrievePnrCallback callback,
                                   boolean seamlessEnabled,
                                   boolean retrieveOnly) {
    super(presenter, callback, seamlessEnabled, retrieveOnly);
    presenter2 = presenter;
    callback2 = callback;
  }

  @Override
  public ErrorResponseResolver getErrorHandler() {
    return new ValidatePnrErrorFactory();
  }


  @Override
  public void onFailure(ErrorResponse error) {
    if (error instanceof ValidatePNRErrorResponse) {
      ValidatePNRErrorResponse validatePNRErrorResponse = (ValidatePNRErrorResponse) error;
      Optional<DeepLinkDataErrorModel> deepLinkData = validatePNRErrorResponse.getDeepLinkData();
      // Deep-link data wins over a travel alert when both are present.
      if (deepLinkData.isPresent()) {
        OCIResponse ociResponse = new OCIResponse();
        ociResponse.setErrorHeader(error.getErrorTitle());
        ociResponse.setErrorMessage(error.getErrorMessage());
        ociResponse.setErrorCode(error.getErrorCode());
        ociResponse.setStatus(error.getStatus());
        presenter2.notifySuccess(ociResponse);
        callback2.showDeepLinkError(deepLinkData.get());
        return;
      }

      // The advisory path calls neither notifySuccess nor the parent, so the presenter keeps
      // whatever response it held before.
      if (!StringUtils2.isNullOrEmpty(validatePNRErrorResponse.getRequiredTravelAlert())) {
        callback2.showCheckinAdvisory(validatePNRErrorResponse.getErrorTitle(),
                                      validatePNRErrorResponse.getRequiredTravelAlert());
        return;
      }
    }
    // Also reached by typed errors that carry neither deep-link data nor a travel alert.
    super.onFailure(error);
  }

}
