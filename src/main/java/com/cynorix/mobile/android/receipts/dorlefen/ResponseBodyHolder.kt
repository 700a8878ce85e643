/*
 * Its toString turns the held body into Gson JSON, or returns an empty string when null.
 */
package com.cynorix.mobile.android.receipts.dorlefen

import com.google.gson.Gson

class ResponseBodyHolder(private val responseBody: Any? = null) {
    override fun toString() = responseBody?.let { Gson().toJson(it) }.orEmpty()
}
