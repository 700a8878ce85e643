/*
 * Builds a ReceiptMessages with an empty note list and passes null for both header and footer.
 */
package com.cynorix.mobile.android.receipts.model;

import java.util.ArrayList;

public class EmptyReceiptMessages extends ReceiptMessages
{
    public EmptyReceiptMessages()
    {
        super(new ArrayList<String>(), null, null);
    }
}
