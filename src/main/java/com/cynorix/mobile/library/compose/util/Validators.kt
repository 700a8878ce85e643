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
    }
}
