package com.cynorix.mobile.services.bean.receipts;

/**
 * What a car or hotel part of a receipt has in common: the product type, the booking's
 * confirmation number and the vendor's name, address, phone and policy text.
 */
public class VendorBase {

    private String type;
    private String confirmationNumber;
    private String vendorName;
    private String vendorAddress;
    private String vendorPhone;
    private String vendorPolicy;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public void setVendorPhone(String vendorPhone) {
        this.vendorPhone = vendorPhone;
    }

    public String getVendorPolicy() {
        return vendorPolicy;
    }

    public void setVendorPolicy(String vendorPolicy) {
        this.vendorPolicy = vendorPolicy;
    }
}
