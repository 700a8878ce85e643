/*
 * Chooses the request class for a cart operation; add, delete and fulfill each wrap the same
 * ManageCartDTO in their own request type.
 */
package com.cynorix.mobile.android.extras.client;

import com.cynorix.mobile.services.bean.managecart.AddToCartRequest;
import com.cynorix.mobile.services.bean.managecart.DeleteFromCartRequest;
import com.cynorix.mobile.services.bean.managecart.FulfillCartRequest;
import com.cynorix.mobile.services.bean.managecart.ManageCartDTO;
import com.cynorix.mobile.services.bean.managecart.ManageCartRequest;

public class ManageCartRequestFactory {

    public ManageCartRequest createRequest(ManageCartRequestType manageCartRequestType, ManageCartDTO manageCartDTO) {
        ManageCartRequest manageCartRequest = null;
        // Returning early avoids the NullPointerException that a switch on a null enum throws.
        if (manageCartRequestType == null) {
            return manageCartRequest;
        }

        // A constant with no case here would leave the result null.
        switch (manageCartRequestType) {
            case ADD_TO_CART:
                manageCartRequest = new AddToCartRequest(manageCartDTO);
                break;
            case DELETE_FROM_CART:
                manageCartRequest = new DeleteFromCartRequest(manageCartDTO);
                break;
            case FULFILL_CART:
                manageCartRequest = new FulfillCartRequest(manageCartDTO);
                break;
        }

        return manageCartRequest;
    }
}
