package com.cynorix.mobile.android.extras.collections.sequence;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * The collection helpers over a JSON node that the legacy parsers use. The services send a list
 * with one element as that element alone, so an array node gives its elements, any other node is
 * one element, and null (or a missing node) gives none.
 */
public final class JsonCollectionUtilities {

    private JsonCollectionUtilities() {
    }

    private static List<JsonNode> elements(JsonNode node) {
        if (node == null || node.isMissingNode() || node.isNull()) {
            return Collections.emptyList();
        }
        if (!node.isArray()) {
            return Collections.singletonList(node);
        }
        List<JsonNode> elements = new ArrayList<>(node.size());
        for (JsonNode element : node) {
            elements.add(element);
        }
        return elements;
    }

    public static void each(Action2<JsonNode> action, JsonNode node) {
        for (JsonNode element : elements(node)) {
            action.apply(element);
        }
    }

    public static <R> List<R> map(Mapper<JsonNode, R> mapper, JsonNode node) {
        List<R> results = new ArrayList<>();
        for (JsonNode element : elements(node)) {
            results.add(mapper.transform(element));
        }
        return results;
    }

    public static List<JsonNode> filter(Matcher2<JsonNode> matcher, JsonNode node) {
        List<JsonNode> results = new ArrayList<>();
        for (JsonNode element : elements(node)) {
            if (matcher.match(element)) {
                results.add(element);
            }
        }
        return results;
    }
}
