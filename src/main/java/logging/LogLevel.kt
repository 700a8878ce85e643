package logging

import android.util.Log

/**
 * Severity of a message sent to a domain logger. [priority] is the matching android.util.Log
 * priority. The classes of one severity under several names are the same severity.
 */
abstract class LogLevel(val priority: Int) {
    class Debug : LogLevel(Log.DEBUG)
    class Info : LogLevel(Log.INFO)
    class InfoLevel : LogLevel(Log.INFO)
    class INFO : LogLevel(Log.INFO)
    class Error : LogLevel(Log.ERROR)
    class ErrorLevel : LogLevel(Log.ERROR)
    class ERROR : LogLevel(Log.ERROR)

    val isError: Boolean get() = priority >= Log.ERROR

    override fun toString(): String = when {
        priority >= Log.ERROR -> "ERROR"
        priority >= Log.INFO -> "INFO"
        else -> "DEBUG"
    }
}

/** The severities under another name; see [LogLevel]. */
abstract class LogLevel2(priority: Int) : LogLevel(priority) {
    class Info : LogLevel2(Log.INFO)
    class InfoLevel : LogLevel2(Log.INFO)
    class Error : LogLevel2(Log.ERROR)
    class ErrorLevel : LogLevel2(Log.ERROR)
}

/** The severities under another name; see [LogLevel]. */
abstract class LogLevelFoundation(priority: Int) : LogLevel(priority) {
    class InfoLevel : LogLevelFoundation(Log.INFO)
    class ErrorLevel : LogLevelFoundation(Log.ERROR)
}

/** The severities under another name; see [LogLevel]. */
abstract class LogType(priority: Int) : LogLevel(priority) {
    class Info : LogType(Log.INFO)
    class InfoLevel : LogType(Log.INFO)
    class Error : LogType(Log.ERROR)
}

/** The severities under another name; see [LogLevel]. */
abstract class AirlineLogLevel(priority: Int) : LogLevel(priority) {
    class Info : AirlineLogLevel(Log.INFO)
    class Error : AirlineLogLevel(Log.ERROR)
}

/** The severities under another name; see [LogLevel]. */
abstract class LogMarker(priority: Int) : LogLevel(priority) {
    class DebugLogMarker : LogMarker(Log.DEBUG)
    class InfoLogMarker : LogMarker(Log.INFO)
    class ErrorLogMarker : LogMarker(Log.ERROR)
}
