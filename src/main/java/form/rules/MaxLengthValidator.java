/*
 * Checks a string's length against a Validation's max-length limit and returns the failure text
 * when the check fails.
 */
package form.rules;

import com.cynorix.form.builder.model.validation.Validation;

public class MaxLengthValidator {
    private Validation validation;

    private String message;

    public MaxLengthValidator(Validation validation) {
        this.validation = validation;
    }
    public String getValidationMessage(String value) {
        message = "";
        if(isWithinMaxLength(value)){
            return message;
        }
        return validation.getMaxLengthCheck().getFailureMessage();
    }

    public boolean isWithinMaxLength(String value) {
        // Null passes, and the bound is inclusive: a limit of 10 accepts ten characters and
        // rejects eleven.
        return value == null || value.length() <= validation.getMaxLengthCheck().getValue();
    }
}
