/*
 * Represents one tax line, an amount type with its amount string, read from the fareFaxTable
 * entries of a fare node. toTaxBreakDown supplies the mapper that turns each entry into an
 * instance, and FeeBreakDown reuses the same parsing for fees.
 */
package com.cynorix.mobile.services.bean.receipts;

import android.util.Pair;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.services.bean.JSONResponseFactory;

import java.math.BigDecimal;

import org.codehaus.jackson.JsonNode;

public class TaxBreakDown {
	private final String taxType;
	private final String taxValue;

	public TaxBreakDown(String taxType, String taxValue) {
		this.taxType = taxType;
		this.taxValue = taxValue;
	}

	public static JsonNode fromFareNode(JsonNode fareNode) {
		return fromFareNode(fareNode, "taxBreakDownList");
	}

	protected static Pair<String, String> getTaxTypeAndValue(JsonNode jsonNode) {
		return Pair.create(JSONResponseFactory.getTextValue(jsonNode, "amountType", null),
			JSONResponseFactory.getTextValue(jsonNode, "amount", null));
	}

	public static Mapper<JsonNode, TaxBreakDown> toTaxBreakDown() {
		return jsonNode -> {
			Pair<String, String> taxTypeAndValue = getTaxTypeAndValue(jsonNode);
			return new TaxBreakDown(taxTypeAndValue.first, taxTypeAndValue.second);
		};
	}
	
	public String getTaxType() {
		return taxType;
	}

	/**
	 * Parses on each call, so a null or non-numeric amount throws here, while getTaxValueString
	 * returns the same string unchanged.
	 */
	public BigDecimal getTaxValue() {
		return new BigDecimal(taxValue);
	}

	public String getTaxValueString() {
		return taxValue;
	}

	/**
	 * Goes two steps down: first fareNode's child named metaNode, then that child's
	 * "fareFaxTable". The result is null when the first child is absent, and fareNode itself must
	 * not be null.
	 */
	protected static JsonNode fromFareNode(JsonNode fareNode, String metaNode) {
		JsonNode breakDownNode = fareNode.get(metaNode);
		if (breakDownNode != null) {
			return breakDownNode.get("fareFaxTable");
		}
		return null;
	}
}
