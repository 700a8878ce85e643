/*
 * Converts an object into type T by a JSON round trip through one shared Gson, returning null when
 * either step throws.
 */
package com.cynorix.mobile.android.core.commons.util

import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.google.gson.Gson

object JsonUtil {
    val gson: Gson = GsonFactory.createGson()

    inline fun <reified T> convertResponse(response: Any): T? {
        return try {
            val jsonString = gson.toJson(response)
            // Only T's class reaches Gson, so a generic target such as List loses its element
            // type.
            gson.fromJson(jsonString, T::class.java)
        } catch (exception: Exception) {
            null
        }
    }
}
