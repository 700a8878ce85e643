/*
 * Checks a new password: null or empty gives INVALID_EMPTY, a length outside 8 to 20 or a missing
 * character class gives INVALID_INCORRECT, and anything else gives VALID. passwordsMatch compares
 * two passwords exactly.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;

import java.util.regex.Pattern;

public class ProfilePasswordValidator {

    enum ValidationResult {
        INVALID_EMPTY,
        INVALID_INCORRECT,
        VALID
    }

    public ValidationResult validate(String newPassword) {
        ValidationResult validationResult;
        if(StringUtil.isNullOrEmpty(newPassword)) {
            validationResult = ValidationResult.INVALID_EMPTY;
        } else if ((newPassword.length() < 8 || newPassword.length() > 20)
                || !hasLetterAndDigit(newPassword)){
            validationResult = ValidationResult.INVALID_INCORRECT;
        } else {
            validationResult = ValidationResult.VALID;
        }
        return validationResult;
    }

    private boolean hasLetterAndDigit(String str){
        // The lookaheads require at least one lowercase letter, one uppercase letter and one digit
        // anywhere in the string: "abcdefg1" fails because it has no uppercase letter, while
        // "Abcdefg1" passes.
        String digitRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).+$";
        return Pattern.matches(digitRegex, str);
    }

    public boolean passwordsMatch(String newPassword, String confirmNewPassword) {
        // The comparison is exact and case-sensitive, and it throws NullPointerException if
        // newPassword is null, so callers run validate first.
        return newPassword.equals(confirmNewPassword);
    }
}
