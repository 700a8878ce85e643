/*
 * The three cart operations that ManageCartRequestFactory turns into request objects.
 */
package com.cynorix.mobile.android.extras.client;

public enum ManageCartRequestType {
    ADD_TO_CART,
    DELETE_FROM_CART,
    FULFILL_CART,
}
