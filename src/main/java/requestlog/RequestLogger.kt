package requestlog

import android.content.Context
import requestlogmodels.LoggedRequest
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * The developer menu's network log: each recorded request is appended as one JSON line to a file
 * in the app's private files directory.
 */
class RequestLogger private constructor(context: Context) {
    private val logFile = File(context.filesDir, LOG_FILE_NAME)

    @Synchronized
    @Throws(IOException::class)
    fun record(request: LoggedRequest) {
        FileWriter(logFile, true).use { writer ->
            writer.write(request.toJson().toString())
            writer.write("\n")
        }
    }

    @Synchronized
    fun clear() {
        logFile.delete()
    }

    companion object {
        private const val LOG_FILE_NAME = "request_log.jsonl"

        @Volatile
        private var instance: RequestLogger? = null

        @JvmStatic
        fun getInstance(context: Context): RequestLogger =
            instance ?: synchronized(this) {
                instance ?: RequestLogger(context.applicationContext).also { instance = it }
            }
    }
}
