/*
 * Sends a PNR and a code through PnrRequestService and turns the asynchronous outcome into calls
 * on PinActivityCallbacks. submitRequest returns at once. The anonymous callback then sends
 * network failures to a popup, service errors to an inline message, and success to a caller
 * refresh.
 */
package app.belvovel;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.umnr.PinActivityCallbacks;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.belvovel.service.PnrRequestService;

public class PnrActionController {

    private PnrRequestService pnrRequestService;

    public PnrActionController(PnrRequestService pnrRequestService) {
        this.pnrRequestService = pnrRequestService;
    }


    public void submitRequest(final PinActivityCallbacks callbacks, String pnr, String code) {

        pnrRequestService.sendRequest(pnr, code, new StringResponseCallback() {

            @Override
            public boolean isCustomNetworkFailureCallbackEnabled() {
                return true;
            }

            @Override
            public void onNetworkFailure(ErrorResponse errorResponse) {

                callbacks.showErrorPopup(errorResponse);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                // For UMNRPIN701 the PNR is refreshed first and the message is shown after. Any
                // other code only shows the message, so both branches display errorMessage.
                String errorType = errorResponse.getErrorCode();
                String errorMessage = errorResponse.getErrorMessage();
                // this error code also requires the PNR to be reloaded
                if (errorType.equals("UMNRPIN701")) {
                    callbacks.refreshPNR();
                    callbacks.showErrorMessage(errorMessage);
                } else {
                    callbacks.showErrorMessage(errorMessage);
                }
            }

            @Override
            public void onSuccess(String value) {
                // The returned string is ignored; success only triggers refreshCaller.
                callbacks.refreshCaller();
            }
        });
    }

}
