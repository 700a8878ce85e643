package com.cynorix.mobile.dorlefen.models

/**
 * One query parameter (or form field) of a request; a null value is sent empty in a query and
 * left out of a form body.
 */
data class QueryItem(val name: String, val value: String?) {
    val key: String get() = name
}
