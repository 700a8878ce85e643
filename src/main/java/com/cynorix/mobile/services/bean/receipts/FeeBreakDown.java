/*
 * Reuses the TaxBreakDown parsing for fee entries. fromFareNode reads the fareFaxTable under
 * "feeBreakDownList", and toFeeBreakDown maps each entry's amountType and amount into a
 * FeeBreakDown.
 */
package com.cynorix.mobile.services.bean.receipts;

import android.util.Pair;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;

import org.codehaus.jackson.JsonNode;

public class FeeBreakDown extends TaxBreakDown {

	public FeeBreakDown(String taxType, String taxValue) {
		super(taxType, taxValue);
	}

	public static JsonNode fromFareNode(JsonNode fareNode) {
		return fromFareNode(fareNode, "feeBreakDownList");
	}
	
	public static Mapper<JsonNode, FeeBreakDown> 
		toFeeBreakDown() {
		return jsonNode -> {
			Pair<String, String> taxTypeAndValue = getTaxTypeAndValue(jsonNode);
			return new FeeBreakDown(taxTypeAndValue.first, taxTypeAndValue.second);
		};
	}
	
}
