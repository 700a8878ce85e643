/*
 * Groups the fare amounts of a reissued ticket with its tax and fee breakdowns, all built by
 * create from one fare node. Taxes are exposed as a list, while the fee list is used only to total
 * a service charge.
 */
package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.extras.collections.sequence.JsonCollectionUtilities;
import com.cynorix.mobile.android.util.ListUtils;

import java.math.BigDecimal;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class ReIssueFare {
    public static final String REISSUE_FARE_JSON_NODE = "reissueFare";
    private FareInfo fareInfo;
    private List<TaxBreakDown> taxBreakDownList;
    private List<FeeBreakDown> feeBreakDownList;

    public ReIssueFare(final FareInfo fareInfo, final List<TaxBreakDown> taxBreakDownList,
                       final List<FeeBreakDown> feeBreakDownList) {
        this.fareInfo = fareInfo;
        this.taxBreakDownList = taxBreakDownList;
        this.feeBreakDownList = feeBreakDownList;
    }

    /**
     * Each list is mapped entry by entry from the node's fareFaxTable under "taxBreakDownList" or
     * "feeBreakDownList". fareNode must not be null, because fromFareNode calls get on it.
     */
    public static ReIssueFare create(JsonNode fareNode) {
        return new ReIssueFare(FareInfo.create(fareNode), JsonCollectionUtilities.map(TaxBreakDown.toTaxBreakDown(),
                TaxBreakDown.fromFareNode(fareNode)), JsonCollectionUtilities.map(FeeBreakDown.toFeeBreakDown(),
                FeeBreakDown.fromFareNode(fareNode)));
    }

    public static boolean exists(JsonNode fareNode) {
        return FareInfo.exists(fareNode);
    }

    public FareInfo getFareInfo() {
        return fareInfo;
    }

    /**
     * Folds over the fee entries starting from zero, adding each entry's value as given by
     * ListUtils.valueOrDefault with zero as the fallback.
     */
    public BigDecimal getServiceCharge() {
        return CollectionUtilities.foldList((tb, acc) -> acc.add(
                ListUtils.valueOrDefault(tb.getTaxValueString(),
                BigDecimal.ZERO)), BigDecimal.ZERO, feeBreakDownList);
    }

    public List<TaxBreakDown> getTaxBreakDownList() {
        return taxBreakDownList;
    }
}
