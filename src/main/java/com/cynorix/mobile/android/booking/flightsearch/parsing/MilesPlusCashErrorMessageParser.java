/*
 * Reads a JSON string into a Jackson tree and copies two optional text fields into a
 * MilesPlusCashError. The JSON is held from construction, and each parse() call reads it again
 * from the start. An IOException while reading, which includes malformed JSON, is logged and makes
 * parse() return null rather than throw.
 */
package com.cynorix.mobile.android.booking.flightsearch.parsing;

import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.booking.flightsearch.model.MilesPlusCashError;

import java.io.IOException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;

public class MilesPlusCashErrorMessageParser {
    private static final String TAG = "MilesPlusCashErrorMessageParser";
    private static final String MILES_PLUS_CASH_ERROR_MSG = "milesPlusCashErrorMsg";
    private static final String SHOP_TYPE = "shopType";

    private String json;

    public MilesPlusCashErrorMessageParser(String json) {
        this.json = json;
    }

    public MilesPlusCashError parse() {
        MilesPlusCashError milesPlusCashError = null;
        try {
            JsonFactory jsonFactory = new MappingJsonFactory();
            JsonParser jp = jsonFactory.createJsonParser(json);
            JsonNode jrootNode = jp.readValueAsTree();

            String milesPlusCashErrorMsg = getTextValue(jrootNode, MILES_PLUS_CASH_ERROR_MSG, null);
            String shopType = getTextValue(jrootNode, SHOP_TYPE, null);

            milesPlusCashError = new MilesPlusCashError(milesPlusCashErrorMsg, shopType);
        } catch (IOException e) {
            DLog.log(TAG, e, Log.ERROR);
        }
        return milesPlusCashError;
    }

    private String getTextValue(JsonNode jrootNode, String node, String defaultValue) {
        // Looks the key up twice. A missing key yields defaultValue, which is null at both call
        // sites. In Jackson 1.x, getTextValue returns null for a node that is present but not
        // textual.
        return jrootNode.get(node) != null ? jrootNode.get(node).getTextValue() : defaultValue;
    }
}
