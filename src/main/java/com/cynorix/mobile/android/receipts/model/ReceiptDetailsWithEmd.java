/*
 * Adds two things to receipt details that have passengers: a Gson-filled title, and a way to reach
 * the total of the passenger's first EMD. getEmdTotal goes from passenger to first EMD to that
 * EMD's total. It returns null as soon as the passenger or the EMD is missing, so callers must
 * check the result before using it.
 */
package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;

public abstract class ReceiptDetailsWithEmd extends ReceiptDetailsWithPassengers
{
    /**
     * The receipt's title, which names the program the EMD was bought for.
     */
    @Expose
    private String title;

    public String getTitle()
    {
        return title;
    }

    public Total getEmdTotal()
    {
        Passenger passenger = getPassenger();
        if (passenger != null)
        {
            Emd emd = passenger.getFirstEmd();
            if (emd != null)
            {
                return emd.getTotal();
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }
}
