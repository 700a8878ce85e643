package com.cynorix.mobile.android.basemodule.commons.util

import java.util.regex.Matcher
import java.util.regex.Pattern
import toggles.FeatureFlagChecker

/**
 * Name validation helper for this app.
 *
 */
class NameValidator(private val togglesManager: FeatureFlagChecker) {

    /**
     * Character sets are ASCII letters only, so accented letters fail. \s also admits tabs and
     * newlines inside a name.
     */
    companion object {
        // 1 to 35 chars - english alphabet, white space, hyphen, apostrophe, ampersand
        private val nameUpTo35Pattern: Pattern = Pattern.compile(
            "^([a-zA-Z\\&\\-'\\s]{1,35})$"
        )

        // 1 or more chars - english alphabet, white space, hyphen, apostrophe, ampersand
        private val nameAtLeast1Pattern: Pattern = Pattern.compile(
            "^([a-zA-Z\\&\\-'\\s]{1,})$"
        )

        // optional chars - english alphabet, white space, hyphen, apostrophe, ampersand
        private val nameOptionalPattern: Pattern = Pattern.compile(
            "^([a-zA-Z\\&\\-'\\s]*)$"
        )

        // 2 to 35 chars - english alphabet, white space, hyphen, apostrophe, ampersand
        private val nameAtLeast2UpTo35Pattern: Pattern = Pattern.compile(
            "^([a-zA-Z\\&\\-'\\s]{2,35})$"
        )

        // 2 or more chars - english alphabet, white space, hyphen, apostrophe, ampersand
        private val nameAtLeast2Pattern: Pattern = Pattern.compile(
            "^([a-zA-Z\\&\\-'\\s]{2,})$"
        )
    }

    /**
     * Returns true if the input passed is a valid name.
     */
    fun isNameValid(name: String?): Boolean {
        // With the toggle on, the 35-character upper limit is dropped.
        return if (togglesManager.isFeatureEnabled("name_length_change")) {
            // Input is trimmed first, so outer whitespace doesn't count toward length. A null name
            // becomes empty and fails.
            val matcher: Matcher = nameAtLeast1Pattern.matcher((name ?: "").trim())
            matcher.matches()
        } else {
            val matcher: Matcher = nameUpTo35Pattern.matcher((name ?: "").trim())
            matcher.matches()
        }
    }

    /**
     * Returns true if the input passed is a valid name with a minimum of two chars.
     */
    fun isNameValidMinTwo(name: String?): Boolean {
        // "  Al  " trims to "Al", length 2, and passes. A single letter fails either way.
        return if (togglesManager.isFeatureEnabled("name_length_change")) {
            val matcher: Matcher = nameAtLeast2Pattern.matcher((name ?: "").trim())
            matcher.matches()
        } else {
            val matcher: Matcher = nameAtLeast2UpTo35Pattern.matcher((name ?: "").trim())
            matcher.matches()
        }
    }

    /**
     * Returns true if the input passed is a valid name.
     * Note that the name is optional and can be empty.
     */
    fun isOptionalNameValid(name: String?): Boolean {
        // Null, empty or all-whitespace input passes, since it trims to an empty string.
        val matcher: Matcher = nameOptionalPattern.matcher((name ?: "").trim())
        return matcher.matches()
    }
}
