// Stand-in for the Cardinal Mobile SDK (com.cardinalcommerce, 3-D Secure), which no registry here serves.
// A payment authentication service, not rebuilt: every authentication reports failure.
package com.cardinalcommerce.cardinalmobilesdk.services;

import android.content.Context;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

/** Answers a challenge. */
public interface CardinalValidateReceiver {
    void onValidated(Context context, ValidateResponse validateResponse, String serverJwt);
}
