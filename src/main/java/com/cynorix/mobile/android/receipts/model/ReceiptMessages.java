/*
 * Holds a receipt's notes plus an optional header and footer. The constructor wraps the raw header
 * and footer strings once with Optional.fromString. The notes list is kept as the same reference
 * it was given, so later changes to that list show through getNotes.
 */
package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.List;

public class ReceiptMessages
{
    private List<String> notes;
    private Optional<String> header;
    private Optional<String> footer;

    public ReceiptMessages(List<String> notes, String header, String footer)
    {
        this.notes = notes;
        this.header = Optional.fromString(header);
        this.footer = Optional.fromString(footer);
    }

    public List<String> getNotes()
    {
        return notes;
    }

    public Optional<String> getHeader()
    {
        return header;
    }

    public Optional<String> getFooter()
    {
        return footer;
    }
}
