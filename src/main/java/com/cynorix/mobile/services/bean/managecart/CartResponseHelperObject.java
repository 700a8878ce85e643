package com.cynorix.mobile.services.bean.managecart;

import json.GsonProvider;

import org.codehaus.jackson.JsonNode;

/** Reads the products of the cart answers. */
public final class CartResponseHelperObject {

    private CartResponseHelperObject() {
    }

    /** The product the node describes, read by its JSON names; an empty product for a missing node. */
    public static ProductDO parseProductDO(JsonNode node) {
        return node == null ? new ProductDO() : GsonProvider.getGson().fromJson(node.toString(), ProductDO.class);
    }
}
