/*
 * Base for receipt details made of several coupons. It fills the shared amount fields from the
 * receipt total, takes the coupons of the passenger's first EMD, and lets the subclass wrap each
 * coupon in a view model of type T. Its getters for amount text, currency code and total blank or
 * reformat the values when the currency is miles, as CouponViewModel does. Subclasses set title
 * after this constructor returns.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Coupon;
import com.cynorix.mobile.android.receipts.model.MultiCouponReceiptDetails;
import com.cynorix.mobile.android.receipts.model.Passenger;

import java.util.List;
import java.util.Locale;

import formatting.CurrencyFormatter;

public abstract class MultiCouponBaseViewModel<T extends CouponViewModel> extends AmountViewModel {

    private final String header;
    protected String title;
    private List<T> couponViewModels;
    private final String href;

    public MultiCouponBaseViewModel(MultiCouponReceiptDetails details) {
        Passenger passenger = details.getPassenger();
        Amount amount = details.getTotalAmount();
        currencyCode = amount.getCurrencyCode();
        amountText = amount.getCurrencySymbol();
        tertiaryText = amount.format();

        List<Coupon> coupons = getFirstEmdCoupons(passenger);
        // createCouponViewModels runs while the superclass is still being constructed, so an
        // override must not read its own subclass's fields, which are not yet set.
        couponViewModels = createCouponViewModels(coupons);
        primaryText = DateFormatter.formatMediumDate(details.getPurchasedOn());
        header = passenger.getName() + " " + passenger.getSkyMilesNumber();
        secondaryText = passenger.getFirstEmdNumber();
        this.href = details.getLink().getHref();
    }

    private List<Coupon> getFirstEmdCoupons(Passenger passenger) {
        // Requires at least one EMD, since an empty list throws IndexOutOfBoundsException; only
        // the first EMD's coupons are used.
        return passenger.getEmds().get(0).getCoupons();
    }

    @Override
    public String getAmountText() {
        // A symbol equal to "miles" in any case is shown as empty text.
        return !"miles".equalsIgnoreCase(amountText) ? amountText : "";
    }

    @Override
    public String getCurrencyCode() {
        return "miles".equalsIgnoreCase(currencyCode) ? currencyCode.toLowerCase(Locale.ROOT) : currencyCode;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public String getTertiaryText() {
        if ("miles".equalsIgnoreCase(currencyCode)) {
            // For miles receipts the stored total text must parse as a double, such as "25000";
            // otherwise this throws NumberFormatException.
            return CurrencyFormatter.formatAmount(Double.valueOf(tertiaryText));
        }

        return tertiaryText;
    }

    public String getTitle() {
        return title;
    }

        public String getHref3() {
                return this.href;
        }

    public List<T> getCouponViewModels() {
        return couponViewModels;
    }

    abstract List<T> createCouponViewModels(List<Coupon> coupons);

}
