package com.cynorix.mobile.services.bean.managecart;

import com.cynorix.mobile.services.bean.BaseResponse;

import java.util.ArrayList;

/** The cart as the retrieve-cart call returns it: its products. */
public class RetrieveCartResponse extends BaseResponse {
    private ArrayList<ProductDO> productDOList;

    public ArrayList<ProductDO> getProductDOList() {
        return productDOList;
    }

    public void setProductDOList(ArrayList<ProductDO> productDOList) {
        this.productDOList = productDOList;
    }
}
