package promo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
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
    /** The payment mode of the price choice: the fare's own until the customer picks the other. */
    private String selectedPaymentMode;

    public UpsellPromo(AlaCarteUpsellFare upsellFare, boolean genericBanner, Resources resources) {
        this.upsellFare = upsellFare;
        this.genericBanner = genericBanner;
        this.resources = resources;
        this.selectedPaymentMode = upsellFare != null && PaymentMode.MILES.equals(upsellFare.getUpsellPaymentMode())
                ? PaymentMode.MILES : PaymentMode.MONEY;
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

    /** The price in the chosen payment mode (the fare's own unless the customer picked the other). */
    public String getPrice(Context context) {
        if (PaymentMode.MILES.equals(selectedPaymentMode)) {
            return formattedMilesFare(context);
        }
        return formattedPassengerFare();
    }

    /** What the price is paid in: miles or cash. */
    public String getPaymentDescription(Context context) {
        if (PaymentMode.MILES.equals(selectedPaymentMode)) {
            return context.getString(R.string.upsell_option_miles);
        }
        return context.getString(R.string.upsell_option_cash);
    }

    /** The price asked now, in the chosen payment mode. */
    @Override
    public String formattedSalePrice(Context context) {
        return getPrice(context);
    }

    /** The same price with its currency code spelled out (money fares). */
    @Override
    public String formattedFullPrice(Context context) {
        if (PaymentMode.MILES.equals(selectedPaymentMode)) {
            return formattedMilesFare(context);
        }
        if (upsellFare == null || upsellFare.getTotalFare() == null || upsellFare.getBaseCurrencyCode() == null) {
            return null;
        }
        return CurrencyFormatter.formatAmountWithCode(upsellFare.getBaseCurrencyCode(), upsellFare.getTotalFare());
    }

    private static int visibleIf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    private static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    /** Both a money and a miles price are offered, so the customer chooses one. */
    private boolean offersChoice() {
        LoyaltyUpsellPrice loyaltyPrice = upsellFare == null ? null : upsellFare.getLoyaltyUpsellPrice();
        return formattedPassengerFare() != null && loyaltyPrice != null && loyaltyPrice.getLoyaltyProgramPoint() != null;
    }

    @Override
    public String getSectionHeaderText() {
        return upsellFare == null ? null : upsellFare.getIntroText();
    }

    @Override
    public int getSectionHeaderVisibility() {
        return visibleIf(hasText(getSectionHeaderText()));
    }

    @Override
    public String getTopSectionHeaderText(Context context) {
        return upsellFare == null ? null : upsellFare.getFareClassDescription();
    }

    @Override
    public String getPricingOptionText() {
        return formattedPassengerFare();
    }

    @Override
    public boolean isPricingOptionChecked() {
        return !PaymentMode.MILES.equals(selectedPaymentMode);
    }

    @Override
    public String getTopPricingText(Context context) {
        return formattedMilesFare(context);
    }

    @Override
    public boolean isTopPricingOptionChecked() {
        return PaymentMode.MILES.equals(selectedPaymentMode);
    }

    @Override
    public int getCheckedOptionId() {
        return isTopPricingOptionChecked() ? R.id.upsell_top_pricing_option : R.id.upsell_pricing_option;
    }

    @Override
    public int getOptionGroupVisibility() {
        return visibleIf(offersChoice());
    }

    @Override
    public int getPricingTitleVisibility() {
        return visibleIf(!offersChoice());
    }

    @Override
    public void onOptionChecked(RadioGroup group, int checkedId) {
        selectedPaymentMode = checkedId == R.id.upsell_top_pricing_option ? PaymentMode.MILES : PaymentMode.MONEY;
    }

    @Override
    public String getTopiaPriceText(Context context) {
        return upsellFare == null ? null : upsellFare.getPromoDescription();
    }

    @Override
    public int getTopiaPriceVisibility() {
        return visibleIf(hasText(getTopiaPriceText(null)));
    }

    /** The generic banner's promo line shows only on the generic banner. */
    @Override
    public int getTopiaPromoTextVisibility() {
        return visibleIf(genericBanner);
    }

    @Override
    public String getTotalPriceText(Context context) {
        return getPrice(context);
    }

    @Override
    public String getUpsellButtonText(Context context) {
        return context.getString(R.string.upsell_promo_action);
    }

    @Override
    public String getPromoIcon() {
        return upsellFare == null ? null : upsellFare.getPromoImage();
    }

    @Override
    public CardResource getCardResource() {
        return new CardResource(ResourceIds4.KEY_ACTIVE_FETCH_PLACEHOLDER);
    }
}
