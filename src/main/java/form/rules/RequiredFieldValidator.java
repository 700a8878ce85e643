/*
 * Enforces a Validation's mandatory check: a value fails only when the check exists, is switched
 * on and the value is null or empty.
 */
package form.rules;

import com.cynorix.form.builder.model.validation.Validation;

import org.apache.commons.lang3.StringUtils;

public class RequiredFieldValidator {
    private Validation validation;

    public RequiredFieldValidator(Validation validation) {
        this.validation = validation;
    }

    private boolean isNotRequiredEmpty(String value) {
        return !isRequiredEmpty(value);
    }

    private boolean isRequiredEnabled() {
        // A missing mandatory check means the field is optional.
        return validation.getMandatoryCheck() != null && validation.getMandatoryCheck().getValue();
    }

    private boolean isRequiredEmpty(String value) {
        // StringUtils.isEmpty is true for null and "" but false for whitespace, so "  " passes.
        return isRequiredEnabled() && StringUtils.isEmpty(value);
    }


    public String getRequiredMessage(String value) {
        // Stays null, not an empty string, when the value passes.
        String requiredMessage = null;
        if (isRequiredEmpty(value)) {
            return validation.getMandatoryCheck().getFailureMessage();
        }
        return requiredMessage;
    }

    public boolean isValid(String value) {
        // With no Validation at all, every value is valid.
        return validation == null || isNotRequiredEmpty(value);
    }
}
