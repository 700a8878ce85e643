/*
 * Turns one passenger's fare and form of payment into display strings for a data-bound fare
 * section. The constructor copies ticket, payment and shop-type values, then loadFare formats
 * amounts and mileage and resolvePaymentLabel picks the payment wording. After construction the
 * getters only read these fields. The getters branch on shop type: MILES shows total miles,
 * MILES_PLUS_CASH shows non-cash miles with cash, and any other type shows currency amounts. Every
 * currency string uses the base amount's symbol and code.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Fare;
import com.cynorix.mobile.android.receipts.model.FormOfPayment;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.util.ResourceHelper;

public class AirFareViewModel extends BaseObservable {
    private final ResourceHelper resources;
    private final String ticketNumber;
    private final String paymentType;
    private final String paymentCode;
    private final boolean milesPayment;
    private String baseAmountText;
    private String taxAmountText;
    private String totalAmountText;
    private String currencySymbol;
    private String currencyCode;
    private String paymentLabel;
    private String shopType;
    private String totalMiles;
    private String nonCashMiles;
    private String coPayMiles;
    private String coPayAmountText;

    /**
     * Payment and passenger must be non-null. The passenger's fare must carry base, tax and total
     * amounts, because loadFare formats each of them without checking.
     */
    public AirFareViewModel(FormOfPayment payment, Passenger passenger, ResourceHelper resources) {
        this.resources = resources;
        ticketNumber = passenger.getTicketNumber();
        paymentType = payment.getPaymentType();
        paymentCode = payment.getPaymentCode();
        milesPayment = payment.isMilesPayment();
        shopType = passenger.getShopType();
        loadFare(passenger);
        resolvePaymentLabel();
    }

    @NonNull
    private String formatWithCurrency(String amount) {
        // Example: symbol "$", amount "12.00" and code "USD" give "$12.00 USD".
        return currencySymbol + amount + " " + currencyCode;
    }

    @NonNull
    private String formatMiles(String miles) {
        // The suffix is fixed English text. Example: "25000" becomes "25000 MILES".
        return miles + " MILES";
    }

    /**
     * An absent count becomes "", so formatting that value with formatMiles gives " MILES".
     */
    private String formatOptionalMiles(Optional<Integer> miles) {
        if (miles.isPresent()) {
            return miles.get().toString();
        }
        return "";
    }

    /**
     * A miles payment wins over any payment type. When no branch matches, such as a non-cash
     * payment with a null type or code, paymentLabel stays null.
     */
    private void resolvePaymentLabel() {
        if (milesPayment) {
            paymentLabel = resources.getString(R.string.label_miles_payment);
        } else if ("CASH".equalsIgnoreCase(paymentType)) {
            paymentLabel = resources.getString(R.string.label_cash_payment);
        } else if (paymentType != null && paymentCode != null) {
            paymentLabel = resources.getFormattedString(R.string.label_unknown_format_payment, paymentType, paymentCode);
        }
    }

    private void loadFare(Passenger passenger) {
        Fare fare = passenger.getFare();
        Amount baseAmount = fare.getBaseAmount();
        Amount taxAmount = fare.getTotalTax();
        Amount totalAmount = fare.getTotalAmount();

        baseAmountText = baseAmount.format();
        taxAmountText = taxAmount.format();
        totalAmountText = totalAmount.format();

        // The symbol and code come only from the base amount, so the tax, total and co-pay strings
        // are all shown in the base amount's currency.
        currencySymbol = baseAmount.getCurrencySymbol();
        currencyCode = baseAmount.getCurrencyCode();

        totalMiles = formatOptionalMiles(fare.getTotalMileage());
        nonCashMiles = formatOptionalMiles(fare.getNonCashMilesCount());
        coPayMiles = formatOptionalMiles(fare.getCoPayMileageEquivalent());


        // coPayAmountText is set only when a co-pay fare is present; otherwise it keeps its
        // default of null.
        if (fare.getCoPayFare().isPresent()) {
            coPayAmountText = fare.getCoPayFare().get().format();
        }
    }

    public String getCoPayFareText() {
        return currencySymbol + coPayAmountText + " " + currencyCode;
    }

    /**
     * shopType must equal a ShopType name exactly, or valueOf throws. Only MILES_PLUS_CASH shows
     * the cash row.
     */
    public int getCashRowVisibility() {
        return ShopType.valueOf(shopType).equals(ShopType.MILES_PLUS_CASH) ? View.VISIBLE : View.GONE;
    }

    /**
     * Example: MILES with totalMiles "30000" gives "30000 MILES". CASH gives the base fare with
     * currency, such as "$120.00 USD".
     */
    public String getFare() {
        switch (ShopType.valueOf(shopType)) {
            case MILES:
                return formatMiles(totalMiles);
            case MILES_PLUS_CASH:
                return formatMiles(nonCashMiles);
            default:
                return formatWithCurrency(baseAmountText);
        }
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * Example: co-pay "50.00", symbol "$", code "USD" and co-pay miles "5000" give "*$50.00 USD =
     * 5000 MILES".
     */
    public String getCoPayEquation() {
        String coPayFare = "*" + formatWithCurrency(coPayAmountText);
        String miles = coPayMiles + " MILES";
        return coPayFare + " = " + miles;
    }

    public String getPaymentLabel() {
        return paymentLabel;
    }

    public String getShopType() {
        return shopType;
    }

    /**
     * Both miles shop types use the same miles label; every other type gets the base-fare label.
     */
    public String getFareLabel() {
        switch (ShopType.valueOf(shopType)) {
            case MILES:
                return resources.getString(R.string.fare_shop_type_miles);
            case MILES_PLUS_CASH:
                return resources.getString(R.string.fare_shop_type_miles);
            default:
                return resources.getString(R.string.base_fare);
        }
    }

    public String getTaxText() {
        return formatWithCurrency(taxAmountText);
    }

    /**
     * Example: MILES with miles "30000" and tax "5.60" gives "30000 MILES + $5.60 USD".
     * MILES_PLUS_CASH adds the full total amount, not the tax, after its non-cash miles.
     */
    public String getTotalText() {
        switch (ShopType.valueOf(shopType)) {
            case MILES:
                return formatMiles(totalMiles) + " + " + formatWithCurrency(taxAmountText);
            case MILES_PLUS_CASH:
                return formatMiles(nonCashMiles) + " + " + formatWithCurrency(totalAmountText);
            default:
                return formatWithCurrency(totalAmountText);
        }
    }

    /**
     * These constant names must match the shopType strings exactly, letter case included, because
     * every getter converts with valueOf.
     */
    enum ShopType {
        MILES, MILES_PLUS_CASH, CASH
    }
}
