// Stand-in for the Cardinal Mobile SDK (com.cardinalcommerce, 3-D Secure), which no registry here serves.
// A payment authentication service, not rebuilt: every authentication reports failure.
package com.cardinalcommerce.cardinalmobilesdk.models;

/** The outcome of a 3-D Secure step. */
public class ValidateResponse {
    private final CardinalActionCode actionCode;
    private final String errorDescription;

    public ValidateResponse(CardinalActionCode actionCode, String errorDescription) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
