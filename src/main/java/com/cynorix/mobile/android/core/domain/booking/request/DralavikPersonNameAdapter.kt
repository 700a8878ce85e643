/*
 * Converts EdocPersonName to and from JSON for Gson. Reading takes firstName and lastName from
 * either a bare object or the first element of an array. Writing always emits one flat object with
 * those two keys, so the output never takes the array shape.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DralavikPersonNameAdapter : TypeAdapter<EdocPersonName>() {
    companion object {
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
    }

    // Accepts either a single name object or an array whose first element is the name object
    private fun parsePersonName(reader: JsonReader): EdocPersonName {
        // The whole value is parsed into a tree first, so its shape can be tested before any field
        // is read.
        val jsonElement: JsonElement = JsonParser.parseReader(reader)
        return if (jsonElement.isJsonArray) {
            val jsonArray = jsonElement.asJsonArray
            // Only element 0 is used, and an empty array throws instead of returning a name.
            val firstName: String = jsonArray[0].asJsonObject[FIRST_NAME].asString
            val lastName: String = jsonArray[0].asJsonObject[LAST_NAME].asString
            EdocPersonName(firstName, lastName)
        } else {
            val jsonObject = jsonElement.asJsonObject
            val firstName = jsonObject[FIRST_NAME].asString
            val lastName = jsonObject[LAST_NAME].asString
            EdocPersonName(firstName, lastName)
        }
    }

    override fun read(`in`: JsonReader): EdocPersonName {
        return parsePersonName(`in`)
    }

    override fun write(out: JsonWriter, value: EdocPersonName) {
        out.beginObject()
        out.name(FIRST_NAME).value(value.firstName)
        out.name(LAST_NAME).value(value.lastName)
        out.endObject()
    }
}
