package com.cynorix.mobile.android.core.domain.oauth

interface SessionExpiry {
    val isSessionExpired: Boolean
    fun setSessionForceRefreshed(sessionForceRefreshed: Boolean)
    val lastLoginTimeStamp: Long
    /**
     * When isUseNowTime is true, the refresh uses the current time.
     */
    fun setLastLoginTimeRefresh(isUseNowTime: Boolean)
}
