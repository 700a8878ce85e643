/*
 * Receives either a validated Cardinal SDK response with its JWT, or an error message.
 */
package app.validation;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface ValidateResultListener {
    void onValidated(ValidateResponse validateResponse, String jwt);
    void onError(String message);
}
