/*
 * Gson adapter for document total amounts that reads only at JSON paths containing
 * documentTotalAmt or docValue and returns null anywhere else. At those paths an object is parsed
 * by the shared Gson into DralavikDocumentTotalAmount. A bare string is parsed as a number and
 * wrapped with an empty currency code, and any other token raises IllegalStateException. Writing
 * emits a nested currencyEquivalentPriceAmt object holding the amount and code for
 * DralavikDocumentTotalAmount values, and writes nothing for any other value.
 */
package com.cynorix.mobile.android.dralavik.adapter;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikCurrencyEquivalentPriceAmount;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikDocumentTotalAmount;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import json.GsonProvider;

public class DocumentTotalAmountTypeAdapter extends TypeAdapter<Object> {

    public static final String DOCUMENT_DOC_VALUE = "docValue";
    public static final String DOCUMENT_TOTAL_AMOUNT = "documentTotalAmt";

    private static final String CURRENCY_EQUIVALENT_PRICE_AMOUNT_KEY = "currencyEquivalentPriceAmt";
    private static final String CURRENCY_AMOUNT_KEY = "currencyAmt";
    private static final String CURRENCY_CODE_KEY = "currencyCode";

    /**
     * The reader must be positioned at the value. peek does not consume the token, so the error
     * message can name the unexpected one.
     */
    private Object parseDocumentTotalAmount(JsonReader in, Gson gson) throws IOException {
        switch (in.peek()) {
            case BEGIN_OBJECT:
                return gson.fromJson(in, DralavikDocumentTotalAmount.class);
            case STRING:
                // Example: "12.50" gives an amount of 12.5. The currency code is left empty here, and
                // a non-numeric string throws NumberFormatException.
                DralavikCurrencyEquivalentPriceAmount currencyEquivalentPriceAmount =
                        new DralavikCurrencyEquivalentPriceAmount(Double.parseDouble(in.nextString()), "");
                return new DralavikDocumentTotalAmount(currencyEquivalentPriceAmount);
            default:
                throw new IllegalStateException(
                        "Expected BEGIN_OBJECT or STRING, not " + in.peek());
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Gson gson = GsonProvider.getGson();

        // getPath gives the current location, such as $.documents[0].documentTotalAmt, so the
        // check matches either field name anywhere in the path.
        String path = in.getPath();
        if (!path.contains(DOCUMENT_TOTAL_AMOUNT) && !path.contains(DOCUMENT_DOC_VALUE)) {
            return null;
        }

        return parseDocumentTotalAmount(in, gson);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // The currency equivalent amount must be non-null here, since its amount and code are read
        // to fill the nested object.
        if(value instanceof DralavikDocumentTotalAmount) {
            DralavikCurrencyEquivalentPriceAmount currencyEquivalentPriceAmount = ((DralavikDocumentTotalAmount) value).getCurrencyEquivalentPriceAmount();

            out.beginObject().name(CURRENCY_EQUIVALENT_PRICE_AMOUNT_KEY).beginObject();
            out.name(CURRENCY_AMOUNT_KEY).value(currencyEquivalentPriceAmount.getCurrencyAmount());
            out.name(CURRENCY_CODE_KEY).value(currencyEquivalentPriceAmount.getCurrencyCode()).endObject();
            out.endObject();
        }
    }
}
