/*
 * Maps one brand entry from the upgrade and upsell responses, renaming several JSON keys: id
 * becomes brandsModelId, the three brandGradient keys become startColor, endColor and angle, and
 * mobileUpsellImage1 becomes mobileUpsellImage. Nested objects carry the primary and short brand
 * names, the upgrade preference section, the product modal and a flex promo. getUpsellHeaderImage
 * reads through to the image's URL.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bean Class to hold Data for upgrade and upsell services
 */
public class BrandsModel implements ProguardJsonMappable
{
    @Expose
    @SerializedName("id")
    private String brandsModelId;
    @Expose
    @SerializedName("brandGradientColorStart")
    private String startColor;
    @Expose
    @SerializedName("brandGradientColorEnd")
    private String endColor;
    /**
     * The gradient angle arrives as a string and is passed on unparsed.
     */
    @Expose
    @SerializedName("brandGradientAngle")
    private String angle;

    /**
     * Has no SerializedName, so the JSON key is shortBrandPrimaryName.
     */
    @Expose
    private ShortBrandPrimaryName shortBrandPrimaryName;

    @Expose
    @SerializedName("brandPrimaryName")
    private BrandPrimaryName brandPrimaryName;

    /**
     * The JSON key is upgradePreferencesSection, with a plural s, while the getter is named
     * getUpgradeSection.
     */
    @Expose
    private UpgradePreferenceSection upgradePreferencesSection;
    @Expose
    @SerializedName("productModal")
    private ProductModal productModal;

    @Expose
    private FlexPromo flexPromo;

    /**
     * Only the JSON key mobileUpsellImage1 is mapped, and the image has no setter.
     */
    @Expose @SerializedName("mobileUpsellImage1")
    private MobileUpsellImage mobileUpsellImage;

    public ShortBrandPrimaryName getShortBrandPrimaryName() {
        return shortBrandPrimaryName;
    }

    public MobileUpsellImage getMobileUpsellImage(){ return mobileUpsellImage; }

    /**
     * URL of the upsell banner's header image: the mobileUpsellImage1 URL, or null when that
     * image is missing.
     */
    public String getUpsellHeaderImage()
    {
        return mobileUpsellImage != null ? mobileUpsellImage.getUrl() : null;
    }

    public String getBrandsModelId()
    {
        return brandsModelId;
    }

    public String getStartColor()
    {
        return startColor;
    }

    public String getEndColor()
    {
        return endColor;
    }

    public String getAngle()
    {
        return angle;
    }

    public UpgradePreferenceSection getUpgradeSection()
    {
        return upgradePreferencesSection;
    }

    public ProductModal getProductModal()
    {
        return productModal;
    }

    public FlexPromo getFlexPromo()
    {
        return flexPromo;
    }

    /**
     * Only the id, the product modal and the primary name can be replaced after parsing; every
     * other field lacks a setter.
     */
    public void setBrandsModelId(String brandsModelId) {
        this.brandsModelId = brandsModelId;
    }

    public void setProductModal(ProductModal productModal) {
        this.productModal = productModal;
    }

    public BrandPrimaryName getBrandPrimaryName() {
        return brandPrimaryName;
    }

    public void setBrandPrimaryName(BrandPrimaryName brandPrimaryName) {
        this.brandPrimaryName = brandPrimaryName;
    }
}
