package requestlogmodels

import org.json.JSONObject

/** One network request as the developer menu's request log keeps it. */
class LoggedRequest private constructor(
    val url: String?,
    val environment: String?,
    val method: String?,
    val responseBody: String?,
    val statusCode: Int,
    val errorMessage: String?,
    val timestamp: Long
) {
    fun toJson(): JSONObject = JSONObject()
        .put("url", url)
        .put("environment", environment)
        .put("method", method)
        .put("responseBody", responseBody)
        .put("statusCode", statusCode)
        .put("errorMessage", errorMessage)
        .put("timestamp", timestamp)

    class Builder {
        private var url: String? = null
        private var environment: String? = null
        private var method: String? = null
        private var responseBody: String? = null
        private var statusCode: Int = 0
        private var errorMessage: String? = null

        fun url(url: String?) = apply { this.url = url }
        fun environment(environment: String?) = apply { this.environment = environment }
        fun method(method: String?) = apply { this.method = method }
        fun responseBody(responseBody: String?) = apply { this.responseBody = responseBody }
        fun statusCode(statusCode: Int) = apply { this.statusCode = statusCode }
        fun errorMessage(errorMessage: String?) = apply { this.errorMessage = errorMessage }

        fun build() = LoggedRequest(
            url, environment, method, responseBody, statusCode, errorMessage, System.currentTimeMillis()
        )
    }
}
