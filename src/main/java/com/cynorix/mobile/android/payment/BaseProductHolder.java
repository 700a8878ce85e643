/*
 * Base for classes that derive display values from one cart product, kept in a protected field for
 * subclasses to read.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.managecart.ProductDO;

public abstract class BaseProductHolder {
    protected ProductDO product;

    public BaseProductHolder(ProductDO product) {
        this.product = product;
    }
}
