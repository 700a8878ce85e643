package com.cynorix.mobile.services.bean.managecart;

import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.BaseResponse;

import java.util.ArrayList;

/**
 * The answer of a cart purchase ("manageCartResponse"): the fulfilled products and their outcome,
 * the form of payment charged, the outcome of the whole purchase and the cart and vendor ids.
 */
public class ManageCartResponse extends BaseResponse {
    private ArrayList<FulfillmentPrd> fulfillmentPrdList;
    private ArrayList<ProductDO> productDOList;
    private FormOfPayment fop;
    private FaultDO faultDO;
    private String vendorId;
    private String cartId;

    public ArrayList<FulfillmentPrd> getFulfillmentPrdList() {
        return fulfillmentPrdList;
    }

    public void setFulfillmentPrdList(ArrayList<FulfillmentPrd> fulfillmentPrdList) {
        this.fulfillmentPrdList = fulfillmentPrdList;
    }

    public ArrayList<ProductDO> getProductDOList() {
        return productDOList;
    }

    public void setProductDOList(ArrayList<ProductDO> productDOList) {
        this.productDOList = productDOList;
    }

    public FormOfPayment getFop() {
        return fop;
    }

    public void setFop(FormOfPayment fop) {
        this.fop = fop;
    }

    public FaultDO getFaultDO() {
        return faultDO;
    }

    public void setFaultDO(FaultDO faultDO) {
        this.faultDO = faultDO;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
