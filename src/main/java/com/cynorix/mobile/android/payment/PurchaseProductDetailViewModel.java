/*
 * Turns a product's seat flags into a seat type label resolved through the injected string
 * resolver, or returns null when no rule matches.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.services.bean.managecart.ProductDO;

public class PurchaseProductDetailViewModel extends PurchaseProductDetailBaseViewModel
{
    private StringResolver stringResolver;

    public PurchaseProductDetailViewModel(ProductDO pdo,StringResolver stringResolver)
    {
        super(pdo);
        this.stringResolver = stringResolver;
    }

    @Override
    public String getSeatType()
    {
        // parseBoolean treats null or any text other than "true" (in any case) as false.
        boolean economyComfortSeatFlag = Boolean.parseBoolean(productDO.getSeatInfo().getEconomyComfortSeatFlag());
        boolean exitSeatFlag = Boolean.parseBoolean(productDO.getSeatInfo().getExitSeatOverrideFlag());
        boolean preferredSeatFlag = Boolean.parseBoolean(productDO.getSeatInfo().getPreferredOverrideFlag());
        String seatType = null;
        // Branches are tried in order: preferred without comfort gives economy, exit with comfort
        // gives exit, and comfort alone gives preferred. For example, preferred and comfort both
        // true with exit false skips the first two branches and returns the preferred string.
        if (preferredSeatFlag && !economyComfortSeatFlag)
        {
            seatType = stringResolver.getString(R.string.economy);
        }
        else if (exitSeatFlag && economyComfortSeatFlag)
        {
            seatType = stringResolver.getString(R.string.exit);
        }
        else if (economyComfortSeatFlag)
        {
            seatType = stringResolver.getString(R.string.preferred);
        }
        return seatType;

    }
}
