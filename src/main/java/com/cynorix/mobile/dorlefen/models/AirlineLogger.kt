package com.cynorix.mobile.dorlefen.models

import android.util.Log
import okhttp3.Interceptor

/**
 * A domain that DorleFen sends requests to (registered in DorleFen.domains under its key): its base
 * URL, the headers and OkHttp interceptors every request to it carries, its user agent and
 * timeout, and the log that requests to it write to.
 */
class AirlineLogger(
    val url: String? = null,
    val headers: Map<String, String> = HashMap(),
    val interceptors: List<Interceptor> = emptyList(),
    val errorInterceptors: List<Interceptor> = emptyList(),
    val networkInterceptors: List<Interceptor> = emptyList(),
    val listeners: List<Any> = emptyList(),
    val userAgent: String = "",
    val timeout: Long? = null,
) {
    val domain: String get() = url.orEmpty()

    /**
     * Writes a message at the level given: an android.util.Log priority, or any of the app's level
     * or marker types (names holding "Error" log as errors, "Debug" as debug, the rest as info).
     */
    fun log(message: String?, logLevel: Any? = null) {
        val levelName = logLevel?.javaClass?.simpleName.orEmpty()
        val priority = when {
            logLevel is Int -> logLevel
            levelName.contains("Error", ignoreCase = true) -> Log.ERROR
            levelName.contains("Debug", ignoreCase = true) -> Log.DEBUG
            else -> Log.INFO
        }
        Log.println(priority, TAG, message.orEmpty())
    }

    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
    }

    /** Logs a throwable with its stack, anything else as an error message. */
    fun logError(error: Any?) {
        if (error is Throwable) logException(error) else Log.e(TAG, error.toString())
    }

    companion object {
        private const val TAG = "DorleFen"
    }
}
