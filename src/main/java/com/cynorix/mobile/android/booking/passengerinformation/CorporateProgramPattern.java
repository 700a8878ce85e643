/*
 * Maps each corporate program type to a regular-expression string that a program number must
 * match; callers get the string through getValidPattern and do the matching themselves.
 */
package com.cynorix.mobile.android.booking.passengerinformation;

public enum CorporateProgramPattern {
    CRAM(ValidCorporateProgramPatterns.PATTERN_CRAM),
    BBIZ(ValidCorporateProgramPatterns.PATTERN_BBIZ),
    SKYB(ValidCorporateProgramPatterns.PATTERN_SKYB);


    private final String validPattern;

    CorporateProgramPattern(String pattern) {

        this.validPattern = pattern;
    }

    public String getValidPattern() {
        return validPattern;
    }

    public static class ValidCorporateProgramPatterns {
        private static final String PATTERN_CRAM = "^[0-9]{9}$";
        /**
         * "us12345" matches because (?i) makes the prefix case-insensitive; "US1234" does not.
         */
        private static final String PATTERN_BBIZ = "^(?i)(US|CA|MX|FR)[0-9]{5}$";
        /**
         * Matching any one alternative is enough; for example, "AB1234567" passes as two letters
         * plus seven digits.
         */
        private static final String PATTERN_SKYB = "^[A-Za-z]{2}[0-9]{9}$|^[A-Za-z]{2}[0-9]{7}$|^[A-Za-z]{4}[A-Za-z0-9]{3,7}$|^[A-Za-z]{3}[0-9]{5}$" +
                                                    "|^[A-Za-z]{3}[A-Za-z0-9]{3,7}$|^[A-Za-z]{2}[A-Za-z0-9]{3,7}$|^[A-Za-z]{2}[A-Za-z0-9]{3}$";
    }
}
