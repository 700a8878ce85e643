package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of the receipts list, read from JSON by Gson, with the link to the next page.
 */
public class Receipts implements ProguardJsonMappable
{
    @Expose
    private List<Receipt> receipts;

    @Expose
    private Link next;

    /** Read from JSON by Gson. */
    private Receipts()
    {
    }

    /**
     * A page made in the app from receipts already at hand (one passenger's, of a group receipt);
     * the first of links, if any, leads to the next page.
     */
    public Receipts(List<Receipt> receipts, List<Link> links)
    {
        this.receipts = receipts;
        this.next = links.isEmpty() ? null : links.get(0);
    }

    public List<Receipt> getReceipts()
    {
        return receipts;
    }

    /** The link to the next page; absent on the last page. */
    public Optional<Link> getNextLink()
    {
        return Optional.fromNullable(next);
    }
}
