/*
 * Accepts 6 to 32 letters or digits that are not all digits: "abc123" passes, "123456" fails, and
 * a null name throws NullPointerException.
 */
package com.cynorix.mobile.android.profile;

import org.apache.commons.lang3.StringUtils;

public class UsernameValidator {
    public boolean isValidUsername(String username) {
        if (username.length() < 6 || username.length() > 32) {
            return false;
        }

        if (!StringUtils.isAlphanumeric(username)) {
            return false;
        }

        return !StringUtils.isNumeric(username);
    }
}
