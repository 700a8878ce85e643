/*
 * Wraps one upsell fare amenity as a recycler item that binds to the amenity item layout, exposing
 * its description and an image URL.
 */
package com.cynorix.mobile.android.upsell.alacarte.viewmodels;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFareAmenity;

public class AlaCarteAmenityViewModel implements ViewModel{

    private static final String AMENITY_URL_PREFIX = "https:";

    private AlaCarteUpsellFareAmenity upsellFareAmenity;

    AlaCarteAmenityViewModel(AlaCarteUpsellFareAmenity upsellFareAmenity){
        this.upsellFareAmenity = upsellFareAmenity;
    }

    public String getDescription(){
        return upsellFareAmenity.getDescription();
    }

    public String getImageURL(){
        return StringUtils.isNullOrEmpty(upsellFareAmenity.getImageURL()) ? "" : AMENITY_URL_PREFIX + upsellFareAmenity.getImageURL();
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 27;
    }

    @Override
    public int layoutResId() {
        return R.layout.ala_carte_amenity_item;
    }
}
