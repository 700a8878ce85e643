package carts;

import component.AppComponentProvider;

import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.RequestFactory;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;

/**
 * Pays for a check-in cart: the bags (PROCESS_BAGGAGE) or the eUpgrade (PURCHASE_EUPGRADE).
 * Like the other ServiceRunnables: onProgress, the call, then (after the runnable is reported
 * finished) onJSONComplete with the parsed answer, or with a default error when the call failed
 * (onError is told first). The answer is a check-in (OCI) response, which the check-in's cart
 * listener reads (its processed bags). The service path is a reading of the service's name: review.
 */
public class CartRunnable extends ServiceRunnable {

    private static final String TAG = CartRunnable.class.getSimpleName();
    private final CartDTO dto;

    public CartRunnable(int method, CartDTO dto, SSRResponseCallback requester) {
        setMethod(method);
        setRequester(requester);
        this.dto = dto;
        setInterfaceUri("/manageCart");
    }

    @Override
    public void runPrivate() {
        getRequester().onProgress();
        String responseString = null;
        try {
            responseString = ServiceRequestClient.fetchUrl(getInterfaceUri(), RequestFactory.createCartRequest(getMethod(), dto), "",
                    getConnectionTimeout(), getSocketTimeout());
            Thread.sleep(LOOP_INTERVAL);
        } catch (IOException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError(IO_EXCEPTION);
        } catch (InterruptedException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError(INTERRUPTED_EXCEPTION);
        }

        AppComponentProvider.getInstance().onRunnableFinished(this);

        BaseResponse response = responseString != null ? JSONResponseFactory.parseOCIResponse(responseString) : null;
        if (response == null) {
            response = new OCIResponse();
            response.setDefaultError();
        }
        getRequester().onJSONComplete(response);
    }
}
