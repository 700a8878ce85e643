package com.cynorix.mobile.library.compose.util

class Validators {

    /**
     * Because the companion is named, callers can write either Validators.isNotEmpty or
     * Validators.StringValidator.isNotEmpty.
     */
    companion object StringValidator {
        /**
         * Returns `true` if *input* is neither `null` nor an empty string.
         */
        fun isNotEmpty(input: String?): Boolean = input != null && input != ""

        /** The text fields' check for text worth clearing: it passes when the input isn't empty. */
        val VALIDATOR: Validator = Validator { isNotEmpty(it) }
    }

    /** One rule that a field's text passes or fails. */
    fun interface Validator {
        fun isValid(input: String?): Boolean
    }
}
