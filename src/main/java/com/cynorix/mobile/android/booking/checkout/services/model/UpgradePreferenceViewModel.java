package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutStaticContentModel;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The customer's complimentary upgrade choice at checkout: whether an upgrade can be requested,
 * the cabin preferences and whether to save them to the profile. It travels between the checkout
 * and the upgrade preference screens as JSON, and the purchase request reads it.
 */
public class UpgradePreferenceViewModel implements ProguardJsonMappable
{
    @Expose
    private boolean saveToProfile;

    @Expose
    private boolean isUpgradeEligible;

    @Expose
    private List<CabinPreference> cabinPreferences;

    @Expose
    private CheckoutStaticContentModel checkoutStaticContentModel;

    public UpgradePreferenceViewModel(boolean saveToProfile, boolean isUpgradeEligible, List<CabinPreference> cabinPreferences)
    {
        this(saveToProfile, isUpgradeEligible, cabinPreferences, null);
    }

    public UpgradePreferenceViewModel(boolean saveToProfile, boolean isUpgradeEligible, List<CabinPreference> cabinPreferences,
                                      CheckoutStaticContentModel checkoutStaticContentModel)
    {
        this.saveToProfile = saveToProfile;
        this.isUpgradeEligible = isUpgradeEligible;
        this.cabinPreferences = cabinPreferences;
        this.checkoutStaticContentModel = checkoutStaticContentModel;
    }

    public boolean saveToProfile()
    {
        return saveToProfile;
    }

    public void setSaveToProfile(boolean saveToProfile)
    {
        this.saveToProfile = saveToProfile;
    }

    public boolean isUpgradeEligible()
    {
        return isUpgradeEligible;
    }

    public List<CabinPreference> getCabinPreferences()
    {
        return cabinPreferences;
    }

    public CheckoutStaticContentModel getCheckoutStaticContentModel()
    {
        return checkoutStaticContentModel;
    }
}
