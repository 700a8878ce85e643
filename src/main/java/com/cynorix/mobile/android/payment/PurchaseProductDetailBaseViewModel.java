/*
 * Base for purchase view models that wrap a product and let subclasses derive a seat type label
 * from it.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.managecart.ProductDO;

public abstract class PurchaseProductDetailBaseViewModel
{
    protected ProductDO productDO;

    public PurchaseProductDetailBaseViewModel(ProductDO productDO)
    {
        this.productDO = productDO;
    }

    public abstract String  getSeatType();


}
