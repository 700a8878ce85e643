/*
 * Applies a control's Validation rules locally and, for server checks, sends the value to the
 * configured API. isValidInput decides pass or fail, and getErrorMessage, called after a failure,
 * checks mandatory, then length, then regex, returning the message of the first rule that fails. A
 * null Validation accepts every value.
 */
package com.cynorix.form.builder.viewModel;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.ApiRequest;
import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.form.builder.model.Api;
import com.cynorix.form.builder.model.FormControlRegex;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.network.RequestBuilder;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Validates the value entered by the user in edit text fields and provides the matching error messages.
 */
public class ValueValidator {

    private final Validation validation;
    private final RequestExecutor apiClient;

    public ValueValidator(Validation validation, RequestExecutor apiClient) {
        this.validation = validation;
        this.apiClient = apiClient;
    }

    private boolean isLengthValid(String enteredValue) {
        return (isMinLengthOk(enteredValue) && isMaxLengthOk(enteredValue));
    }

    private boolean isMinLengthOk(String enteredValue) {
        // A missing minimum or maximum check passes that side of the length test.
        return (validation.getMinLengthCheck() == null
                || (validation.getMinLengthCheck().getValue() <= enteredValue.length()));
    }

    private boolean isMaxLengthOk(String enteredValue) {
        return (validation.getMaxLengthCheck() == null
                || (validation.getMaxLengthCheck().getValue() >= enteredValue.length()));
    }


    private boolean matchesRegex(String enteredValue) {

        if (validation.getRegex() == null) {
            return true;
        }

        // Every regex must match; the first one that does not ends the loop with false.
        for (FormControlRegex regex : validation.getRegex()) {
            if (!regex.matches(enteredValue)) {
                return false;
            }
        }

        return true;
    }

    private boolean isMandatory() {
        return validation.getMandatoryCheck() != null && validation.getMandatoryCheck().getValue();
    }

    private boolean isMissingMandatory(String enteredValue) {
        return isMandatory() && StringUtils.isEmpty(enteredValue);
    }

    private boolean isValid(String enteredValue) {
        return !isMissingMandatory(enteredValue) && isLengthValid(enteredValue) && matchesRegex(enteredValue);
    }

    /**
     * Checks whether a Value is valid
     *
     * @param enteredValue value entered by the user
     * @return true <b>if</b> entered value is OK.
     */
    public boolean isValidInput(String enteredValue) {
        // An optional field left empty passes without length or regex checks, so a minimum length
        // does not apply to it; a null value stops here or at the mandatory check and never
        // reaches length().
        return validation == null || (!isMandatory() && StringUtils.isEmpty(enteredValue)) || isValid(enteredValue);
    }

    /**
     * Give error message according to the failing constraint of the mandatory, length or regex check
     *
     * @param enteredValue Entered value by the user
     * @param alias        name of the alias
     * @return error message to show to the user
     */
    public String getErrorMessage(String enteredValue, String alias) {
        if (isMissingMandatory(enteredValue)) {
            return validation.getMandatoryCheck().getFailureMessage();
        }

        if (!isLengthValid(enteredValue)) {
            return getLengthErrorMessage(enteredValue);
        }

        if (!matchesRegex(enteredValue)) {
            return findFailingRegex(enteredValue).getFailureMessage();
        }

        // It should not get to this point.
        return null;
    }

    @NonNull
    private String getLengthErrorMessage(String enteredValue) {
        // When the minimum holds the maximum must be the failing side; with min 3, max 5 and
        // "abcdef" the max message is returned, and with "ab" the min message.
        return isMinLengthOk(enteredValue)
                ? validation.getMaxLengthCheck().getFailureMessage()
                : validation.getMinLengthCheck().getFailureMessage();
    }

    private FormControlRegex findFailingRegex(String enteredValue) {
        // Returns the first regex that fails to match; the Optional's get relies on matchesRegex
        // having already returned false.
        return CollectionUtil.findOptional(regex -> doesNotMatch(enteredValue, regex), validation.getRegex()).get();
    }

    private static boolean doesNotMatch(String enteredValue, FormControlRegex regex) {
        return !regex.matches(enteredValue);
    }

    public void executeValidationRequest(String newText, GsonModelCallback callback) {
        Api api = validation.getApi();

        // The body is built from a single entry pairing the API's key with the text, which setBody
        // turns into JSON; build yields a request only for the SHIM facade, otherwise null is
        // passed on.
        ApiRequest apiRequest = new RequestBuilder(api.getFacadeIdentifier(), api.getMethod(), api.getUrl())
                .setBody(CollectionUtil.toMap(CollectionUtil.entry(api.getKey(), newText)))
                .build();

        // The callback receives the executor's outcome; EditTextViewModel reads it as a
        // ValidateApiResponse.
        apiClient.executeRequest(
                apiRequest,
                callback
        );
    }
}
