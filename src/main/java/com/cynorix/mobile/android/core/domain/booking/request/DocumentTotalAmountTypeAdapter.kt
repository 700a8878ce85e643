/*
 * Gson adapter for a document total amount that arrives either as a bare numeric string or as an
 * object, and is always written back in object form. read parses only when the reader's current
 * path contains documentTotalAmt or docValue. A string is wrapped into DralavikDocumentTotalAmount
 * with a fixed currency code. An object is passed to the shared Gson from GsonProvider.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import json.GsonProvider

class DocumentTotalAmountTypeAdapter : TypeAdapter<Any?>() {

    companion object {
        const val DOCUMENT_TOTAL_AMOUNT = "documentTotalAmt"
        const val DOCUMENT_DOC_VALUE = "docValue"
        private const val CURRENCY_EQUIVALENT_PRICE_AMOUNT_KEY = "currencyEquivalentPriceAmt"
        private const val CURRENCY_AMOUNT_KEY = "currencyAmt"
        private const val CURRENCY_CODE_KEY = "currencyCode"
    }

    private fun JsonReader.parseDocumentTotalAmount(gson: Gson): Any {
        return when (peek()) {
            JsonToken.STRING -> {
                val docValue = nextString().toDouble()
                val amount = DralavikCurrencyEquivalentPriceAmount(docValue, "GBP")
                DralavikDocumentTotalAmount(amount)
            }
            // Object form is deserialized as DralavikDocumentTotalAmount by the shared Gson instance.
            JsonToken.BEGIN_OBJECT -> gson.fromJson<Any>(this, DralavikDocumentTotalAmount::class.java)
            else -> throw IllegalStateException("Expected BEGIN_OBJECT or STRING, not ${peek()}")
        }
    }

    override fun read(jsonReader: JsonReader): Any? {
        val gson = GsonProvider.getGson()

        // For a path containing neither key, read returns null and does not parse the value.
        val requiredJsonReader = jsonReader.path.let {
            when {
            (it.contains(DOCUMENT_TOTAL_AMOUNT) || it.contains(DOCUMENT_DOC_VALUE)) ->  jsonReader.parseDocumentTotalAmount(gson)
            else -> null
            }
        }

        return requiredJsonReader
    }

    /**
     * Emits {"currencyEquivalentPriceAmt":{"currencyAmt":amount,"currencyCode":code}} for a
     * DralavikDocumentTotalAmount and writes nothing for any other value.
     */
    override fun write(out: JsonWriter, value: Any?) {
        when (value) {
            is DralavikDocumentTotalAmount -> out.run {
                val currenceEquivalentPriceAmount = value.currencyEquivalentPriceAmount
                beginObject()
                    .name(CURRENCY_EQUIVALENT_PRICE_AMOUNT_KEY)
                    .beginObject()
                    .name(CURRENCY_AMOUNT_KEY)
                    .value(currenceEquivalentPriceAmount.currencyAmount)
                    .name(CURRENCY_CODE_KEY)
                    .value(currenceEquivalentPriceAmount.currencyCode)
                    .endObject()
                endObject()
            }
            else -> Unit
        }
    }
}
