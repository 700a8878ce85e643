/*
 * Display values for a reissued fare. When a reissue fare is present, the constructor copies its
 * formatted amounts, currency, fare type and mileage difference. When it is absent, it only hides
 * the price by setting priceVisible to false. Labels and formatted totals are computed on each
 * call from the stored strings. The payment type switches text between cash and "MILES_PLUS_CASH"
 * forms, and the fare type switches between labels by comparing it with a resource string.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.ReissueFare;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ReissueFareViewModel extends BaseObservable {

    private final ResourceHelper resourceProvider;
    @Bindable
    private boolean priceVisible = true;
    private String currencyCode;
    private String currencySymbol;
    private String totalAmount;
    private String baseAmount;
    private String serviceCharge;
    private String taxesAmount;
    private String fareType;
    private String milesAmount;
    private final String paymentType;

    public ReissueFareViewModel(Optional<ReissueFare> reissueFare, String paymentType, ResourceHelper resourceHelper) {
        this.paymentType = paymentType;
        this.resourceProvider = resourceHelper;
        // When the fare is absent, every price field stays null. isPriceVisible is what tells the
        // view whether the formatted values carry data.
        if (reissueFare.isPresent()) {
            ReissueFare fare = reissueFare.get();
            Amount total = fare.getTotal();
            baseAmount = fare.formattedBaseAmount();
            taxesAmount = fare.formattedReissueTaxes();
            serviceCharge = fare.formattedServiceCharge();
            totalAmount = total.format();
            currencyCode = total.getCurrencyCode();
            currencySymbol = total.getCurrencySymbol();
            fareType = fare.getReissueFareType();
            milesAmount = formatMileage(fare.getMileageDifference());
        } else {
            setPriceVisible(false);
        }

    }

    private String formatMileage(Optional<BigDecimal> milesAmount) {
        if (milesAmount.isPresent()) {
            // Pattern "0.00" always gives two decimals and no grouping, for example 1234.5 becomes
            // "1234.50". DecimalFormat rounds half-even by default, so 2.345 becomes "2.34", and
            // it uses the default locale's decimal separator.
            final DecimalFormat format = new DecimalFormat("0.00");
            return format.format(milesAmount.get());
        }
        // Returns null when there is no mileage difference.
        return null;
    }

    private void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
        notifyPropertyChanged(572);
    }

    public String formatTotal() {
        // Example: symbol "$", total "120.00" and code "USD" give "$120.00 USD". With
        // "MILES_PLUS_CASH" and miles "5000.00" the result is "5000.00 MILES + $120.00 USD".
        final String value = currencySymbol + totalAmount + " " + currencyCode;
        // paymentType is dereferenced here and in the other mode checks, so it must be non-null.
        if (paymentType.equals("MILES_PLUS_CASH")) {
            return milesAmount + " MILES + " + value;
        }
        return value;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String formatBaseAmount() {
        // In "MILES_PLUS_CASH" mode the base line shows only the miles, with no cash part.
        if (paymentType.equals("MILES_PLUS_CASH")) {
            return milesAmount + " MILES";
        }
        return currencySymbol + baseAmount + " " + currencyCode;
    }

    public String getFareTypeLabel() {
        // fareType is compared with the current locale's text of a resource, so the label choice
        // depends on fareType matching that exact text. A null fareType takes the else branch.
        if (resourceProvider.getString(ResourceIds3.coupon_refund_change_fare).equals(fareType)) {
            return resourceProvider.getString(ResourceIds3.flight_receipt_additionalcollection);
        } else {
            return resourceProvider.getString(ResourceIds3.purchase_exchange_basefare);
        }
    }

    public String getFareTypeDetail() {
        if (resourceProvider.getString(ResourceIds3.coupon_refund_change_fare).equals(fareType)) {
            return resourceProvider.getString(ResourceIds3.flightReceiptAdditionalCollection);
        } else {
            return resourceProvider.getString(ResourceIds3.flightReceiptAdditionalFare);
        }
    }

    public String getTaxes() {
        return taxesAmount;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public int getServiceChargeVisibility() {
        // GONE when serviceCharge is null or empty, otherwise VISIBLE.
        return TextUtils.isEmpty(serviceCharge) || serviceCharge == null ? View.GONE : View.VISIBLE;
    }

    public int getServiceChargeVisibilityFlag() {
        // Gives the same result as getServiceChargeVisibility for the same serviceCharge.
        return TextUtils.isEmpty(serviceCharge) || serviceCharge == null ? View.GONE : View.VISIBLE;
    }

    public String getTotalLabel() {
        // Chooses the total caption by payment mode, matching the format formatTotal uses.
        if (paymentType.equals("MILES_PLUS_CASH")) {
            return resourceProvider.getString(ResourceIds3.miles_plus_cash_total);
        }
        return resourceProvider.getString(ResourceIds3.total_price);
    }

    public boolean isPriceVisible() {
        return priceVisible;
    }
}
