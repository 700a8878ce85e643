package com.cynorix.mobile.services.bean.managecart;

import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.profile.AddressProfile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a cart request works on: the cart and its vendor, the products, and for a purchase the
 * form of payment and the billing address.
 */
public class ManageCartDTO implements Serializable {
    private String cartId;
    private String vendorId;
    private ArrayList<ProductDO> products;
    private FormOfPayment formOfPayment;
    private AddressProfile address;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public ArrayList<ProductDO> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductDO> products) {
        this.products = products;
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public void setFormOfPayment(FormOfPayment formOfPayment) {
        this.formOfPayment = formOfPayment;
    }

    public AddressProfile getAddress() {
        return address;
    }

    public void setAddress(AddressProfile address) {
        this.address = address;
    }
}
