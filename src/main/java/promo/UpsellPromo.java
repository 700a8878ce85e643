package promo;

import android.content.Context;
import android.content.res.Resources;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.LoyaltyUpsellPrice;

import formatting.CurrencyFormatter;

/**
 * A cabin upsell offered for a trip (one per passenger fare, or one for the generic banner): the
 * fare, and its price as the carousel and the banners show it. The fare carries one price per
 * passenger, in money (totalFare in baseCurrencyCode) and, where miles are accepted, in miles
 * (loyaltyUpsellPrice).
 */
public class UpsellPromo implements ListItemModel {

    private final AlaCarteUpsellFare upsellFare;
    private final boolean genericBanner;
    private final Resources resources;

    public UpsellPromo(AlaCarteUpsellFare upsellFare, boolean genericBanner, Resources resources) {
        this.upsellFare = upsellFare;
        this.genericBanner = genericBanner;
        this.resources = resources;
    }

    @Override
    public int getViewId() {
        return AppResourceIds.PROMO_VIEW;
    }

    @Override
    public AlaCarteUpsellFare getUpsellFare() {
        return upsellFare;
    }

    /** The money price per passenger with its currency symbol, or null without one. */
    public String formattedPassengerFare() {
        if (upsellFare == null || upsellFare.getTotalFare() == null || upsellFare.getBaseCurrencyCode() == null) {
            return null;
        }
        return CurrencyFormatter.format(upsellFare.getBaseCurrencyCode(), upsellFare.getTotalFare());
    }

    /** The miles price per passenger with the miles label, or null when the fare has none. */
    public String formattedMilesFare(Context context) {
        LoyaltyUpsellPrice loyaltyPrice = upsellFare == null ? null : upsellFare.getLoyaltyUpsellPrice();
        if (loyaltyPrice == null || loyaltyPrice.getLoyaltyProgramPoint() == null) {
            return null;
        }
        return context.getString(R.string.miles_label, CurrencyFormatter.formatMiles(loyaltyPrice.getLoyaltyProgramPoint()));
    }

    /** The price in the fare's payment mode: miles for a miles fare, else money. */
    public String getPrice(Context context) {
        if (upsellFare != null && PaymentMode.MILES.equals(upsellFare.getUpsellPaymentMode())) {
            return formattedMilesFare(context);
        }
        return formattedPassengerFare();
    }

    /** What the price is paid in: miles or cash. */
    public String getPaymentDescription(Context context) {
        if (upsellFare != null && PaymentMode.MILES.equals(upsellFare.getUpsellPaymentMode())) {
            return context.getString(R.string.upsell_option_miles);
        }
        return context.getString(R.string.upsell_option_cash);
    }

    /** The price asked now, in the fare's payment mode. */
    @Override
    public String formattedSalePrice(Context context) {
        return getPrice(context);
    }

    /** The same price with its currency code spelled out (money fares). */
    @Override
    public String formattedFullPrice(Context context) {
        if (upsellFare != null && PaymentMode.MILES.equals(upsellFare.getUpsellPaymentMode())) {
            return formattedMilesFare(context);
        }
        if (upsellFare == null || upsellFare.getTotalFare() == null || upsellFare.getBaseCurrencyCode() == null) {
            return null;
        }
        return CurrencyFormatter.formatAmountWithCode(upsellFare.getBaseCurrencyCode(), upsellFare.getTotalFare());
    }
}
