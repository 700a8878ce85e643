package com.cynorix.mobile.dorlefen.utility

/** Content type of a request body, with the Content-Type header it stands for. */
enum class ContentType(private val header: String) {
    JSON("application/json; charset=UTF-8"),
    PNG("image/png"),
    JPEG("image/jpeg"),
    PDF("application/pdf"),
    XML("application/xml"),
    FORM_URL_ENCODED("application/x-www-form-urlencoded"),
    GRAPHQL("application/json; charset=UTF-8"),
    TEXT("text/plain");

    fun headerValue(): String = header
}
