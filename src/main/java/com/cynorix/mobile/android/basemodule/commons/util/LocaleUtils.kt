/*
 * Both static accessors return the same fixed language tag; getLocaleTag delegates to getLocale.
 */
package com.cynorix.mobile.android.basemodule.commons.util

class LocaleUtils {

    companion object {
        @JvmStatic
        fun getLocaleTag(): String = getLocale()

        @JvmStatic
        fun getLocale(): String {
            return "en-US"
        }
    }
}
