/*
 * Reports a flag that is never on: isEnabled returns false unconditionally.
 */
package com.cynorix.mobile.android.checkin.viewmodel

class FeatureFlagStub {
    fun isEnabled(): Boolean {
        return false
    }
}
