package quavino

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import logging.Logger2

/**
 * Marshal the received data, and retrieve it if needed.
 */
object DataMarshaller {

    /**
     * Query keys stripped from the intent's deep link. The "deeplink" entry in the returned map
     * still holds them.
     */
    private val reservedKeys = arrayListOf("a.deeplink.id", "at_preview_token", "at_preview_endpoint")

    /**
     * Rebuilds the URI without reserved query keys. Opaque URIs are returned unchanged.
     */
    private fun removeReservedParams(uri: Uri): Uri {
        if (!uri.isHierarchical) {
            return uri
        }

        try {
            val paramKeys: Set<String> = uri.queryParameterNames ?: return uri

            if (paramKeys.isEmpty()) {
                return uri
            }

            val builder = uri.buildUpon()
            // The query is cleared and rebuilt. Every value of a repeated non-reserved key is
            // kept, e.g. "?x=1&x=2" stays as two entries.
            builder.clearQuery()

            paramKeys.forEach { key ->
                // Skip parameters which are in the reserved keys list
                if (!reservedKeys.contains(key)) {
                    // Add back all parameters that are not reserved parameters to the builder
                    uri.getQueryParameters(key)?.forEach { value ->
                        builder.appendQueryParameter(key, value)
                    }
                }
            }

            return builder.build()
        } catch (e: UnsupportedOperationException) {
            return uri
        }
    }

    private fun hasReservedParams(uri: Uri): Boolean {
        if (!uri.isHierarchical) {
            return false
        }

        val paramKeys:Set<String>? = uri.queryParameterNames ?: return false

        // True when at least one reserved key is in the query. Opaque URIs and URIs with no query
        // give false.
        return !reservedKeys.isEmpty() && reservedKeys.any { paramKeys?.contains(it) == true }
    }

    /**
     * Collects the extras and the deep link of the activity's intent into a map.
     *
     * @param activity - `Activity` whose intent will be parsed.
     */
    @JvmStatic
    fun marshalActivity(activity: Activity?): Map<String, Any>? {
        if (activity == null) {
            return null
        }

        val intent: Intent? = activity.intent ?: return null

        val marshalledData = linkedMapOf<String, Any>()

        // Extras go in first. An extra named "deeplink" is then overwritten by the URI, keeping
        // its first position in the linked map.
        marshalExtras(intent!!, marshalledData)

        marshalDeeplink(intent, marshalledData)

        return marshalledData
    }

    private fun marshalDeeplink(intent: Intent, marshalledData: MutableMap<String, Any>) {
        val uri = intent.data ?: return

        if (uri.toString().isEmpty()) {
            return
        }

        Logger2.debug("MobileCore", "DataMarshaller", "Receiving the Activity Uri $uri")

        // Stored before the reserved keys are stripped, so the map keeps the full URI.
        marshalledData["deeplink"] = uri.toString() // Get the deep link data from the intent

        // If this uri has reserved params, set the uri without them back on the intent
        if (hasReservedParams(uri)) {
            intent.data = removeReservedParams(uri)
        }

    }

    private fun marshalExtras(intent: Intent, marshalledData: MutableMap<String, Any>) {
        val extras: Bundle = intent.extras ?: return

        // Two push keys are renamed in the map. Every other key is copied as is.
        extras.keySet()?.forEach { key ->
            val marshalledDataKey:String =
                when (key) {
                    "adb_m_id" -> "pushmessageid"
                    "NOTIFICATION_IDENTIFIER" -> "notificationid"
                    else -> key
                }

            try {
                val value = extras.get(key)
                // Null values, and values whose string form is empty, are left out of the map.
                if(value?.toString()!=null && value.toString().length>0) {
                    marshalledData[marshalledDataKey] = value!!
                }
            } catch (e: Exception) {
                // A failing key is logged and skipped, and the rest are still collected.
                Logger2.error("MobileCore", "DataMarshaller", "Failed to retrieve data (key = $key) from Activity, error is: ${e.message}")
            }
        }

        extras.remove("adb_m_id")
        extras.remove("NOTIFICATION_IDENTIFIER")

    }
}
