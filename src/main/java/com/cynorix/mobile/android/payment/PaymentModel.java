/*
 * Keeps the state of one payment flow in a single current instance shared across the process. That
 * state covers the selected products, cart and vendor ids, currency, cart response, segment and
 * leg, confirmation number, and flags for which screen started the flow. getInstance and
 * setInstance read and replace that instance through a nested holder, so every caller sees the
 * same object until setInstance swaps it. The accessors are plain getters and setters with no
 * synchronization or validation.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.managecart.ManageCartResponse;
import com.cynorix.mobile.services.bean.managecart.ProductDO;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentModel implements Serializable {
    private static final long serialVersionUID = -6196845241267953053L;
    /**
     * Evaluates to "PaymentModel", usable as a key when saving the instance in saved state.
     */
    public static final String INSTANCE_STATE_NAME = PaymentModel.class.getSimpleName();
    /**
     * Java serialization of this model succeeds only if the ProductDO and ManageCartResponse
     * objects it holds are Serializable too.
     */
    private ArrayList<ProductDO> selectedProducts;
    private String cartId;
    private String vendorId;
    private String currencyCode;
    private ManageCartResponse cartFulFillmentResponse;
    private String segmentId;
    private String legId;
    private boolean pointOfOriginFlightDetails = false;
    private boolean pointOfOriginListTrips = false;
    private boolean pointOfOriginTripOverview = false;
    private String confirmationNumber;
    private boolean shouldFinishAffinityToGoToPointOfOrigin = false;
    private boolean pointOfOriginCheckIn = false;

    /**
     * Returns the shared object itself, so changes made through it are seen by every later caller.
     * After setInstance(null) this returns null.
     */
    public static PaymentModel getInstance() {
        return CurrentModelHolder.getCurrent();
    }

    public static void setInstance(PaymentModel paymentModel) {
        // Replaces the shared instance for all callers; the previous object is dropped, not
        // merged.
        CurrentModelHolder.setCurrent(paymentModel);
    }

    static private class CurrentModelHolder {

        /**
         * Created when the holder class is first used, so callers get a blank model before any
         * setInstance call.
         */
        private static PaymentModel current = new PaymentModel();

        static PaymentModel getCurrent() {
            return current;
        }

        static void setCurrent(PaymentModel obj) {
            current = obj;
        }
    }

    /**
     * Private, so outside code gets instances only through getInstance. Java deserialization still
     * creates new instances without running this constructor.
     */
    private PaymentModel() {
    }

    public ManageCartResponse getCartFulFillmentResponse() {
        return cartFulFillmentResponse;
    }


    public String getCartId() {
        return cartId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public ArrayList<ProductDO> getSelectedProducts() {
        // Returns the stored list itself, so a caller's edits change the shared model's selection.
        return selectedProducts;
    }

    public String getVendorId() {
        return vendorId;
    }

    public boolean isPointOfOriginCheckIn() {
        return pointOfOriginCheckIn;
    }

    public boolean isPointOfOriginFlightDetails() {
        return pointOfOriginFlightDetails;
    }

    public boolean isPointOfOriginListTrips() {
        return pointOfOriginListTrips;
    }

    public boolean isPointOfOriginTripOverview() {
        return pointOfOriginTripOverview;
    }

    public boolean isShouldFinishAffinityToGoToPointOfOrigin() {
        return shouldFinishAffinityToGoToPointOfOrigin;
    }

    public void reSetPointOfOrigins(){
        // Clears the flight details, list trips and trip overview flags and the finish-affinity
        // flag; pointOfOriginCheckIn keeps its value.
        this.pointOfOriginFlightDetails = false;
        this.pointOfOriginListTrips = false;
        this.pointOfOriginTripOverview = false;
        this.shouldFinishAffinityToGoToPointOfOrigin = false;
    }

    public void setCartFulFillmentResponse(ManageCartResponse cartFulFillmentResponse) {
        this.cartFulFillmentResponse = cartFulFillmentResponse;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public void setPointOfOriginCheckIn(boolean pointOfOriginCheckIn) {
        this.pointOfOriginCheckIn = pointOfOriginCheckIn;
    }

    public void setPointOfOriginFlightDetails(boolean pointOfOriginFlightDetails) {
        this.pointOfOriginFlightDetails = pointOfOriginFlightDetails;
    }

    public void setPointOfOriginListTrips(boolean pointOfOriginListTrips) {
        this.pointOfOriginListTrips = pointOfOriginListTrips;
    }

    public void setPointOfOriginTripOverview(boolean pointOfOriginTripOverview) {
        this.pointOfOriginTripOverview = pointOfOriginTripOverview;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public void setSelectedProducts(ArrayList<ProductDO> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    public void setShouldFinishAffinityToGoToPointOfOrigin(boolean shouldFinishAffinityToGoToPointOfOrigin) {
        this.shouldFinishAffinityToGoToPointOfOrigin = shouldFinishAffinityToGoToPointOfOrigin;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
    
}
