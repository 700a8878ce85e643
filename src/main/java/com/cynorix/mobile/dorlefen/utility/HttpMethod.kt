package com.cynorix.mobile.dorlefen.utility

/** HTTP method of a request. */
enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
}
