/*
 * Builds the eCredit row shown after a reshop purchase, from either EMD residual details or
 * purchase refund details. It keeps display fields plus a passenger-name map for the bound layout.
 * Each constructor loops over passengers and overwrites the same scalar fields, so those fields
 * end with the last passenger's or coupon's values, while the list and map carry the per-passenger
 * data. The EMD constructor also rewrites the passed-in passenger objects, replacing each coupon
 * list with new coupons that hold formatted amounts and refundable text. Getters that take a
 * Context format through string resources, but getRefundableText uses the context stored by the
 * EMD constructor.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.expresscheckout.model.CouponResidualValue;
import com.cynorix.mobile.android.booking.expresscheckout.model.CurrencyEquivalentPrice;
import com.cynorix.mobile.android.booking.expresscheckout.model.EmdResidualDetails;
import com.cynorix.mobile.android.booking.expresscheckout.model.PassengersResidualDetail;
import com.cynorix.mobile.android.booking.expresscheckout.model.ResidualCoupon;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopContent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopRefundDetail;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import formatting.CurrencyFormatter;

import resources.CommonStrings;

public class ReshopEcreditViewModel extends BaseObservable implements RecyclerComponent {

    private String passengerName;
    private String skymilesNumber;
    private String eCreditNumber;
    private String refundBalance;
    private String expirationDate;
    private boolean refundable;
    private String creditType;
    private String refundMessage;
    private String currencyCode;
    /**
     * Assigned only in the EMD constructor; getFormattedValue and getRefundableText read it.
     */
    Context context;
    private List<PassengersResidualDetail> passengersResidualDetail;
    private List<ResidualCoupon> residualCouponList = new ArrayList<>();
    /**
     * Keyed by passenger name, with each value a list of residual details; an entry with the same
     * name replaces the earlier one.
     */
    private HashMap<String, List<PassengersResidualDetail>> reshopEcreditModelHashMap = new HashMap<>();

    public ReshopEcreditViewModel(EmdResidualDetails emdResidualDetails, Context context) {
        this.context = context;
        passengersResidualDetail = emdResidualDetails.getPassengers();
        // A null or empty passenger list leaves every field at its default and the map empty.
        if (passengersResidualDetail != null && !CollectionUtils.isEmpty(passengersResidualDetail)) {
            passengersResidualDetail.forEach(passengersResidual -> {
                // Reassigned for each passenger, so after the loop it holds the last passenger's
                // full name.
                passengerName = context.getString(MiriVikResIds.passengerFullName, passengersResidual.getFirstName(), passengersResidual.getLastName());
                if (passengersResidual.getResidualCouponList() != null) {
                    // A fresh list per passenger keeps one passenger's coupons out of another's
                    // list.
                    residualCouponList = new ArrayList<>();
                    passengersResidual.getResidualCouponList()
                            .forEach(coupon -> {
                                ResidualCoupon couponObj = new ResidualCoupon();
                                CouponResidualValue couponResidualValue = new CouponResidualValue();
                                CurrencyEquivalentPrice currencyEquivalentPrice = new CurrencyEquivalentPrice();
                                CouponResidualValue residualValue = coupon.getCouponResidualValue();
                                // currencyCode and refundBalance change only when the coupon has a
                                // currency-equivalent price; otherwise they keep the values from
                                // an earlier coupon.
                                if (residualValue != null && residualValue.getCurrencyEquivalentPrice() != null) {
                                    currencyCode = residualValue.getCurrencyEquivalentPrice().getCurrencyCode();
                                    refundBalance = getFormattedValue(currencyCode, residualValue.getCurrencyEquivalentPrice().getCurrencyAmt());
                                }
                                eCreditNumber = coupon.getEmdDocumentNum();
                                skymilesNumber = passengersResidual.getSkyMilesNumber();
                                // Must be set before the next line, since getRefundableText reads
                                // refundable to pick its text.
                                refundable = emdResidualDetails.isRefundable();
                                creditType = getRefundableText();
                                // Writes the formatted full name back onto the source passenger
                                // object.
                                passengersResidual.setPassengerName(passengerName);
                                couponObj.setRefundable(creditType);
                                currencyEquivalentPrice.setRefundFormattedAmt(refundBalance);
                                currencyEquivalentPrice.setCountryCode(currencyCode);
                                couponResidualValue.setCurrencyEquivalentPrice(currencyEquivalentPrice);
                                couponObj.setCouponResidualValue(couponResidualValue);
                                couponObj.setEmdDocumentNum(eCreditNumber);
                                residualCouponList.add(couponObj);
                            });
                    // Replaces the passenger's original coupons with the rebuilt ones, so the
                    // objects inside emdResidualDetails are changed in place.
                    passengersResidual.setResidualCouponList(residualCouponList);
                }
            });
            // Runs once after the loop, so the map gets a single entry keyed by the last
            // passenger's name that holds the whole passenger list.
            reshopEcreditModelHashMap.put(passengerName, passengersResidualDetail);
        }
    }

    public List<PassengersResidualDetail> getPassengersResidualDetail() {
        return passengersResidualDetail;
    }

    public HashMap<String, List<PassengersResidualDetail>> getReshopEcreditModelHashMap() {
        return reshopEcreditModelHashMap;
    }

    /**
     * Formats the amount with CurrencyFormatter for the given currency, then wraps it in a
     * resource string using the stored context.
     */
    private String getFormattedValue(String currencyCode, Double amount) {
        return context.getString(StringResources.resFormattedValue, CurrencyFormatter.format(currencyCode, amount));
    }

    /**
     * Turns each refund detail into a residual detail with one passenger and one coupon, using
     * values the response has already formatted. The list field is recreated per detail, so each
     * map entry holds a one-element list and the field ends as the last detail's list. If two
     * details share a passenger name, the later one replaces the earlier one in the map.
     */
    ReshopEcreditViewModel(List<PurchaseAllReshopRefundDetail> purchaseAllReshopRefundDetails, PurchaseAllReshopContent purchaseAllReshopContent) {
        purchaseAllReshopRefundDetails.forEach(purchaseAllReshopRefundDetail -> {
            this.passengerName = purchaseAllReshopRefundDetail.getPassengerName();
            this.skymilesNumber = purchaseAllReshopRefundDetail.getSkyMilesNumber();
            this.eCreditNumber = purchaseAllReshopRefundDetail.geteCreditNumber();
            this.expirationDate = purchaseAllReshopRefundDetail.getExpirationDate();
            this.refundBalance = purchaseAllReshopRefundDetail.getBalance();
            this.creditType = purchaseAllReshopRefundDetail.getCreditType();
            // Comes from the shared content object, so it is the same for every detail.
            this.refundMessage = purchaseAllReshopContent.geteCreditRefund();
            passengersResidualDetail = new ArrayList<>();
            PassengersResidualDetail passengersResidualDetail = new PassengersResidualDetail();
            CouponResidualValue residualValue = new CouponResidualValue();
            CurrencyEquivalentPrice currencyEquivalentPrice = new CurrencyEquivalentPrice();
            ResidualCoupon residualCoupon = new ResidualCoupon();
            passengersResidualDetail.setPassengerName(this.passengerName);
            passengersResidualDetail.setSkyMilesNumber(this.skymilesNumber);
            residualCoupon.setEmdDocumentNum(this.eCreditNumber);
            residualCoupon.setExpirationDate(expirationDate);
            residualCoupon.setRefundable(creditType);
            currencyEquivalentPrice.setRefundFormattedAmt(this.refundBalance);
            residualValue.setCurrencyEquivalentPrice(currencyEquivalentPrice);
            residualCoupon.setCouponResidualValue(residualValue);
            // Collections.singletonList gives a fixed one-element list holding just this coupon.
            passengersResidualDetail.setResidualCouponList(Collections.singletonList(residualCoupon));
            this.passengersResidualDetail.add(passengersResidualDetail);
            // Runs inside the loop, unlike the EMD constructor, so each distinct passenger name
            // gets its own entry.
            reshopEcreditModelHashMap.put(this.passengerName, this.passengersResidualDetail);
        });
    }

    @Override
    public int dataBindingVariable() {
        return 151;
    }

    @Override
    public int layoutResId() {
        return LayoutResources.reshopEcreditItem;
    }

    /**
     * Inserts the stored SkyMiles number into a resource format string.
     */
    public String getSkymilesNumber(Context context) {
        return context.getString(StringResources.resSkymilesNumber, skymilesNumber);
    }

    public String getECreditNumber() {
        return eCreditNumber;
    }

    public String getRefundBalance() {
        return refundBalance;
    }

    /**
     * Chooses between the refundable and non-refundable resource strings based on the refundable
     * field. It resolves them through the context field, not a parameter.
     */
    public String getRefundableText() {
        return refundable ? context.getString(StringResources.resRefundable) : context.getString(StringResources.resNonRefundable);
    }

    /**
     * Places the stored expiration date string into the common expiration format.
     */
    public String getExpirationDate(Context context) {
        return context.getString(CommonStrings.expirationDateFormat, expirationDate);
    }

    public String getCreditType() {
        return creditType;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getRefundMessage() {
        return refundMessage;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isRefundable() {
        return refundable;
    }
}
