/*
 * Event-bus payload carrying a product list and five cart state flags. Only confirmed has a
 * getter. The other flags and the products have only setters, although the package-private flags
 * can still be read directly by classes in this package.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.services.bean.managecart.ProductDO;

import java.util.ArrayList;

/**
 * Event payload carrying cart products and state flags.
 *
 */
public class CartState extends TypedPayload {
    boolean shipped;
    boolean active;
    boolean confirmed;
    boolean refundable;
    boolean cancelled;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through this payload.
     */
    private ArrayList<ProductDO> products;

    public CartState(String type) {
        super(type);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setProducts(ArrayList<ProductDO> products) {
        this.products = products;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

}
