package com.cynorix.mobile.services.bean.managecart;

import java.io.Serializable;

/** One fulfilled product of a cart purchase and the outcome of its fulfilment. */
public class FulfillmentPrd implements Serializable {
    private ProductDO product;
    private FaultDO faultDO;

    public ProductDO getProduct() {
        return product;
    }

    public void setProduct(ProductDO product) {
        this.product = product;
    }

    public FaultDO getFaultDO() {
        return faultDO;
    }

    public void setFaultDO(FaultDO faultDO) {
        this.faultDO = faultDO;
    }
}
