/*
 * Receives the raw result of a PNR retrieve request and routes it to the presenter and a
 * LoadingDialogCallbacks. Successful bodies are parsed into an OCIResponse. When seamless mode and
 * retrieve-only are both set and the PNR is not a JV seamless transaction, the presenter's audit
 * call runs instead. Other successes, and failures that are neither I/O nor interruption, are
 * stored with notifySuccess and then handed to showLoadingDialog. I/O or interrupted failures go
 * to handleIoFailure and showErrorDialog.
 */
package app.checkin.flow2;

import app.checkin.callbacks.LoadingDialogCallbacks;
import app.checkin.flow.CheckinFlowPresenter;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;

public class PnrRetrieveResponseHandler extends StringResponseCallback {
  private CheckinFlowPresenter presenter;
  private boolean seamlessEnabled;
  private boolean retrieveOnly;
  private final LoadingDialogCallbacks callback;

  public PnrRetrieveResponseHandler(CheckinFlowPresenter presenter,
                                    LoadingDialogCallbacks callback,
                                    boolean seamlessEnabled,
                                    boolean retrieveOnly) {
    this.presenter = presenter;
    this.callback = callback;
    this.seamlessEnabled = seamlessEnabled;
    this.retrieveOnly = retrieveOnly;
  }


  // Seamless flow applies only to retrieved PNRs that are not already a JV seamless transaction.
  private boolean shouldRunSeamless(OCIResponse ociResponse) {
    // Example: seamlessEnabled true, retrieveOnly true and a PNR response with
    // isJvSeamlessTransaction false gives true; a null retrieve PNR response gives false whatever
    // the flags.
    return (ociResponse.getRetrievePnrResponse() != null &&
            !ociResponse.getRetrievePnrResponse().isJvSeamlessTransaction()) &&
           seamlessEnabled && retrieveOnly;
  }

  @Override
  public void onFailure(ErrorResponse error) {
    // Server-side errors are copied into a fresh OCIResponse and take the same notifySuccess path
    // as a parsed body, so the callback reads the error from the stored response.
    if (!error.hasInterruptedException() && !error.hasIOException()) {
      OCIResponse ociResponse = new OCIResponse();
      ociResponse.setErrorMessage(error.getErrorMessage());
      ociResponse.setErrorHeader(error.getErrorTitle());
      ociResponse.setErrorCode(error.getErrorCode());
      ociResponse.setStatus(error.getStatus());
      presenter.notifySuccess(ociResponse);
      callback.showLoadingDialog();
    } else {
      presenter.handleIoFailure();
      callback.showErrorDialog(error.getErrorMessage(), error.getErrorTitle());
    }
  }

  @Override
  public void onSuccess(String raw) {
    OCIResponse ociResponse = JSONResponseFactory.parseOCIResponse(raw);
    // A body that fails to parse becomes a response with the default error set, so the presenter
    // and callback still run.
    if (ociResponse == null) {
      ociResponse = new OCIResponse();
      ociResponse.setDefaultError();
    }

    // The seamless path skips notifySuccess and the callback entirely: the screen runs the audit call.
    if (shouldRunSeamless(ociResponse)) {
      presenter.auditApiCall();
    } else {
      presenter.notifySuccess(ociResponse);
      callback.showLoadingDialog();
    }
  }
}
