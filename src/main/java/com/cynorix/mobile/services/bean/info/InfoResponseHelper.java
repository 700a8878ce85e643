package com.cynorix.mobile.services.bean.info;

import org.codehaus.jackson.JsonNode;

/** Reads the entries of an info answer. */
public final class InfoResponseHelper {

    private InfoResponseHelper() {
    }

    /**
     * The entry the node describes: its "name", its "infoValue" (a text value as is, structured
     * data as its JSON text, null when absent) and "expireMillisecondsTimeStamp" (0 when absent).
     */
    public static Info parseInfoNode(JsonNode node) {
        Info info = new Info();
        JsonNode name = node.get("name");
        info.setName(name == null || name.isNull() ? null : name.asText());
        JsonNode value = node.get("infoValue");
        if (value != null && !value.isNull()) {
            info.setInfoValue(value.isValueNode() ? value.asText() : value.toString());
        }
        JsonNode expires = node.get("expireMillisecondsTimeStamp");
        info.setExpireMillisecondsTimeStamp(expires == null ? 0L : expires.asLong());
        return info;
    }
}
