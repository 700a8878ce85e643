// Stand-in for the Cardinal Mobile SDK (com.cardinalcommerce, 3-D Secure), which no registry here serves.
// A payment authentication service, not rebuilt: every authentication reports failure.
package com.cardinalcommerce.cardinalmobilesdk.services;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

/** Answers a session set-up: the device data reference on success, else the failed validation. */
public interface CardinalInitService {
    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
