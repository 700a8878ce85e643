package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One amenity icon of a brand's seat experience: its description, whether it shows by default
 * ("y") and its mobile icons.
 */
public class UpsellIcons implements ProguardJsonMappable
{
    @Expose
    private String description;

    @Expose
    private String displayDefault;

    @Expose
    private List<MobileIcon> mobileIcons;

    public String getDescription()
    {
        return description;
    }

    public String getDisplayDefault()
    {
        return displayDefault;
    }

    public List<MobileIcon> getMobileIcons()
    {
        return mobileIcons;
    }

    public static class MobileIcon implements ProguardJsonMappable
    {
        @Expose
        private String iconURL;

        public String getIconURL()
        {
            return iconURL;
        }
    }
}
