/*
 * List item for a recycler of amenities. It pairs a description with an icon picked by icon name,
 * and names the layout and binding variable the recycler uses to bind it. The icon is looked up on
 * each getIcon call.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

public class ExpressCheckoutAmenityViewModel implements RecyclerComponent {

    private Resources resources;
    private String description;
    private String iconName;

    private static final String SEAT_RECLINED = "seat_reclined";
    private static final String SEAT = "seat";
    private static final String WINE = "wine";
    private static final String BRIEFCASE = "briefcase";
    private static final String TV = "tv";
    private static final String FOOD = "food";
    private static final String BED = "bed";
    private static final String SEAT_PLUS = "seat_plus";


    /**
     * Package-private, so only code in this view-model package creates items.
     */
    ExpressCheckoutAmenityViewModel(Resources resources, String description, String iconName) {
        this.resources = resources;
        this.description = description;
        this.iconName = iconName;
    }

    public String getDescription() {
        // A null description is shown as an empty string.
        return this.description == null ? "" : this.description;
    }

    public Drawable getIcon() {
        Drawable icon;
        // A switch on a String needs iconName to be non-null. Matching is exact and
        // case-sensitive, so "Seat" does not match "seat" and falls to the default wifi icon, as
        // does any unknown name.
        switch (iconName) {
            case SEAT_RECLINED:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_seat_reclined, null);
                break;
            case SEAT:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_seat, null);
                break;
            case WINE:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_wine, null);
                break;
            case BRIEFCASE:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_briefcase, null);
                break;
            case TV:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_tv, null);
                break;
            case FOOD:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_food, null);
                break;
            case BED:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_bed, null);
                break;
            case SEAT_PLUS:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_seat_plus, null);
                break;
            default:
                icon = ResourcesCompat.getDrawable(resources, ResourceIds4.ic_amenity_wifi, null);
                break;
        }
        return icon;
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 274;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.express_checkout_reservation_amenity_view_model;
    }
}
