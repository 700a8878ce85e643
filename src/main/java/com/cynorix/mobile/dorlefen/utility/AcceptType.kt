package com.cynorix.mobile.dorlefen.utility

/** Accepted response type of a request, with the Accept header it stands for. */
enum class AcceptType(private val header: String) {
    JSON("application/json");

    fun headerValue(): String = header
}
