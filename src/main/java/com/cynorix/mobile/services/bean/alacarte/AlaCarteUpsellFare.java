package com.cynorix.mobile.services.bean.alacarte;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * An à-la-carte upsell (paid upgrade) offer of a trip: the cabin it leads to (class of service,
 * description, brands, amenities, promo text, image and banner gradient), its price (total fare in
 * the base currency, or loyalty points) and how it is paid, and the segments it covers.
 */
public class AlaCarteUpsellFare implements Serializable {

    /** The fare brand ids of the offered cabin. */
    public static class BrandIds implements Serializable {
        @Expose
        private List<String> brandId;

        public List<String> getBrandId() {
            return brandId;
        }
    }

    @Expose
    private String classOfServiceCode;
    @Expose
    private String fareClassDescription;
    @Expose
    private String totalFare;
    @Expose
    private String baseCurrencyCode;
    @Expose
    private LoyaltyUpsellPrice loyaltyUpsellPrice;
    @Expose
    private String upsellPaymentMode;
    @Expose
    private String upsellPaymentOption;
    @Expose
    private UpsoldRoutes upsoldRoutes;
    @Expose
    private boolean hasOfferForAllSegments;
    @Expose
    private BrandIds brandIds;
    @Expose
    private List<AlaCarteUpsellFareAmenity> amenities;
    @Expose
    private String introText;
    @Expose
    private String promoDescription;
    @Expose
    private String promoImage;
    @Expose
    private String gradientStartColor;
    @Expose
    private String gradientEndColor;
    @Expose
    private boolean wUpsell;

    public String getClassOfServiceCode() {
        return classOfServiceCode;
    }

    public String getFareClassDescription() {
        return fareClassDescription;
    }

    public void setFareClassDescription(String fareClassDescription) {
        this.fareClassDescription = fareClassDescription;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public LoyaltyUpsellPrice getLoyaltyUpsellPrice() {
        return loyaltyUpsellPrice;
    }

    public void setLoyaltyUpsellPrice(LoyaltyUpsellPrice loyaltyUpsellPrice) {
        this.loyaltyUpsellPrice = loyaltyUpsellPrice;
    }

    /** "money" or "miles". */
    public String getUpsellPaymentMode() {
        return upsellPaymentMode;
    }

    public String getUpsellPaymentOption() {
        return upsellPaymentOption;
    }

    public UpsoldRoutes getUpsoldRoutes() {
        return upsoldRoutes;
    }

    public void setUpsoldRoutes(UpsoldRoutes upsoldRoutes) {
        this.upsoldRoutes = upsoldRoutes;
    }

    /** The first segment the offer covers; absent when it lists none. */
    public Optional<UpsoldRoute> getFirstUpsoldRoute() {
        if (upsoldRoutes == null || upsoldRoutes.getUpsoldRouteList() == null
                || upsoldRoutes.getUpsoldRouteList().isEmpty()) {
            return Optional.absent();
        }
        return Optional.fromNullable(upsoldRoutes.getUpsoldRouteList().get(0));
    }

    public boolean getHasOfferForAllSegments() {
        return hasOfferForAllSegments;
    }

    public void setHasOfferForAllSegments(boolean hasOfferForAllSegments) {
        this.hasOfferForAllSegments = hasOfferForAllSegments;
    }

    public BrandIds getBrandIds() {
        return brandIds;
    }

    public List<AlaCarteUpsellFareAmenity> getAmenities() {
        return amenities;
    }

    public String getIntroText() {
        return introText;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public void setPromoImage(String promoImage) {
        this.promoImage = promoImage;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    /** A W-fare (upgrade into a "W" inventory) offer, which opens its own seat map channel. */
    public boolean isWUpsell() {
        return wUpsell;
    }
}
