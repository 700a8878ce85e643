package com.cynorix.mobile.android.assist

import com.cynorix.mobile.android.core.domain.assist.response.QueryResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Picks the QueryResponse subtype of an Assist message fragment from its "__typename":
 * "FragmentText" is text, "FragmentCTA" a button; anything else is dropped (null).
 */
internal class QueryResponseAdapter : JsonDeserializer<QueryResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): QueryResponse? {
        val typeName = if (json.isJsonObject) json.asJsonObject.get("__typename")?.asString else null
        return when (typeName) {
            "FragmentText" -> context.deserialize(json, QueryResponse.AppSyncFragmentText::class.java)
            "FragmentCTA" -> context.deserialize(json, QueryResponse.AppSyncFragmentButton::class.java)
            else -> null
        }
    }
}
