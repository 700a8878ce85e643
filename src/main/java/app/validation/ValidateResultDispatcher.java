/*
 * Passes a ValidateResponse from the Cardinal mobile SDK, with its validation JWT, on to a handler
 * along with a Context.
 */
package app.validation;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface ValidateResultDispatcher {
    void dispatch(Context context, ValidateResponse response, String validationJWT);
}
