/*
 * Keeps a session cookie that only this object may assign and offers static hooks for
 * interceptors, cookie setting, initialization and event tracking, whose bodies here change
 * nothing.
 */
package app.insights

import android.app.Application

import okhttp3.Interceptor

object CustomerInsights {
    var sessionCookie : String? = null
        private set

    @JvmStatic
    fun createInterceptor() : Interceptor? {
        return null
    }// end createInterceptor

    @JvmStatic
    fun setSessionCookie(sessionCookie: String) {

    }// end setSessionCookie

    fun initialize(application : Application, subscriptionName : String?, uId : String?, shouldEnableTestMode: Boolean, listener : SessionCookieChangeListener) {

    }// end initialize

    fun trackEvent(eventId : Int, value : String) {

    }// end trackEvent
}
