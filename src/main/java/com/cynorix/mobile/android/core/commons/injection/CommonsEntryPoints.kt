/*
 * Declares one accessor through which callers obtain the Biometric implementation.
 */
package com.cynorix.mobile.android.core.commons.injection

import com.cynorix.mobile.android.core.commons.biometric.Biometric

interface CommonsEntryPoints {
    fun biometric(): Biometric
}
