/*
 * Converts an OkHttp request's query string into a list of QueryItem values.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.dorlefen.models.QueryItem
import okhttp3.Request

fun Request.queryItems(): List<QueryItem> = buildQueryItems()

private fun Request.buildQueryItems(): List<QueryItem> = buildList {
    this@buildQueryItems.url.queryParameterNames.forEach {
        // A repeated name keeps only its first value, so ?a=1&a=2 gives a single item, a=1.
        val item = QueryItem(name = it, value = url.queryParameter(it))
        add(item)
    }
}
