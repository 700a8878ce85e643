// Stand-in for the Cardinal Mobile SDK (com.cardinalcommerce, 3-D Secure), which no registry here serves.
// A payment authentication service, not rebuilt: every authentication reports failure.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public class Cardinal {
    private static Cardinal instance;

    private Cardinal() {
    }

    public static synchronized Cardinal getInstance() {
        if (instance == null) {
            instance = new Cardinal();
        }
        return instance;
    }

    private static ValidateResponse notAvailable() {
        return new ValidateResponse(CardinalActionCode.FAILURE, "3-D Secure authentication is not available");
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
    }

    /** Starts a session with the server's JWT; it fails here. */
    public void init(String jwt, CardinalInitService service) {
        service.onValidated(notAvailable(), null);
    }

    /** Starts a session with the server's JWT and a device data reference; it fails here. */
    public void init(String jwt, String referenceId, CardinalInitService service) {
        service.onValidated(notAvailable(), null);
    }

    /** Runs the challenge for a transaction; it fails here. */
    public void cca_continue(String transactionId, String payload, Activity activity, CardinalValidateReceiver receiver) {
        receiver.onValidated(activity, notAvailable(), null);
    }
}
