/*
 * Status view model that shows the banner and hides the details and the card, overriding the base
 * defaults in its constructor. Its status text is a fixed string resource.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.ResourceHelper;

public class SkyMilesStatusViewModel extends AbstractSkyMilesStatusViewModel {

    public SkyMilesStatusViewModel(ResourceHelper resourceProvider) {
        super(resourceProvider);
        bannerVisibility = View.VISIBLE;
        detailsState = View.GONE;
        cardVisibility = View.GONE;
    }

    @Override
    public String getStatusText() {
        return resourceProvider.getString(ResourceIds3.my_sky_miles_header_status);
    }
}
