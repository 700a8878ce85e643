/*
 * Gson deserializer for QueryResponse that picks a concrete subtype by the JSON object's
 * "__typename" field. "FragmentText" is delegated to AppSyncFragmentText, and "FragmentCTA" is
 * delegated to AppSyncFragmentButton. Any non-object JSON, or any other typename, gives null. For
 * example, {"__typename":"FragmentCTA"} becomes an AppSyncFragmentButton.
 */
package com.cynorix.mobile.android.concierge

import com.cynorix.mobile.android.core.domain.concierge.response.QueryResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ConciergeResponseDeserializer : JsonDeserializer<QueryResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): QueryResponse? {
        return when {
            json.isJsonObject && json.asJsonObject.get("__typename").asString == "FragmentText" ->
                context.deserialize(json, QueryResponse.AppSyncFragmentText::class.java)
            json.isJsonObject && json.asJsonObject.get("__typename").asString == "FragmentCTA" ->
                context.deserialize(json, QueryResponse.AppSyncFragmentButton::class.java)
            else -> null
        }
    }
}
