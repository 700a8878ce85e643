/*
 * Creates a new JSONObject holding the same top-level keys and values, collected into a map first.
 */
package com.cynorix.mobile.android.basemodule.commons.util

import org.json.JSONObject

object JsonUtils {
    /**
     * Attempts to manually copy a flattened top-level [JSONObject].
     */
    @JvmStatic
    fun copyJsonObject(jsonObject: JSONObject): JSONObject {
        val keys: Set<String> = jsonObject.keys().asSequence().toSet()
        val keyValues: MutableMap<String, Any> = mutableMapOf()
        keys.forEach { keyValues[it] = jsonObject.get(it) }

        return JSONObject(keyValues)
    }
}
