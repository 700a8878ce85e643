/*
 * Shows up to eight amenity icons in a LinearLayout that the caller supplies. setAmenities clears
 * the container and then adds one inflated ImageFetcherView per amenity, in list order. Each icon
 * gets a drawable looked up from the amenity type, the amenity's image URL, shared sizing, and an
 * optional gray tint. The constructor used decides what a tap on the container does: it either
 * reports a plain container click or hands over the amenity list given at construction.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.seatmap.view.AmenitiesClickListener;
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity.ContainerClickListener;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.util.ResourceLookup;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.List;

import w2.DimensionIds;

public class AmenityIconBar {

    private final Context context;
    private final LinearLayout container;
    /**
     * Read when each icon is created, so it affects only icons added after it is set.
     */
    private boolean tinted;

    /**
     * The click handler is wired at once, so the listener must be ready before the bar is shown.
     */
    AmenityIconBar(final Context context, LinearLayout container, final ContainerClickListener listener, boolean tinted) {
        this.context = context;
        this.container = container;
        this.tinted = tinted;
        container.setOnClickListener(v -> onContainerClicked(listener, v));
    }

    /**
     * Icons are appended at the end, so they appear in the order addIconForType is called; the URL
     * passes through ListUtils.resolveUrl before it reaches the view.
     */
    private void addIcon(String imageUrl, @DrawableRes int resourceId) {
        ImageFetcherView image = createIconView();
        image.setDefaultResourceId(resourceId);
        image.setErrorResourceId(0);
        image.setUrl(ListUtils.resolveUrl(imageUrl));
        container.addView(image);
    }

    private void addIconForType(String imageUrl, String type) {
        Optional<Integer> resourceId = ResourceLookup.resolveAbsentResourceId(type);
        // Uses 0 as the default resource id when the type lookup holds no value.
        addIcon(imageUrl, resourceId.or(0));
    }

    /**
     * Height comes from a dimension resource and width wraps the image; the left margin applies to
     * every icon, including the first.
     */
    private LinearLayout.LayoutParams createIconLayoutParams() {
        LinearLayout.LayoutParams lpAmenity = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(DimensionIds.amenity_icon_height));
        lpAmenity.leftMargin = context.getResources().getDimensionPixelSize(DimensionIds.amenity_icon_margin_left);
        lpAmenity.gravity = Gravity.CENTER;

        return lpAmenity;
    }

    private ImageFetcherView createIconView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the container with attachToRoot false gives a view that is not yet a child;
        // addIcon attaches it later.
        ImageFetcherView image = (ImageFetcherView) inflater.inflate(
                LayoutIds.generic_image_view_layout, container, false);

        image.setLayoutParams(createIconLayoutParams());

        if (tinted) {
            // SRC_IN keeps the icon's shape (its alpha) and paints every visible pixel gray.
            image.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }

        return image;
    }

    public void setAmenities(List<Amenity> amenities) {
        // Clearing first makes repeated calls replace the icons instead of adding to them.
        container.removeAllViews();

        final int maxNumberOfAmenityIcons = 8;
        // For example, 10 amenities give icons for the first 8 only; subList is a view backed by
        // the caller's list.
        List<Amenity> displayList = amenities.size() > maxNumberOfAmenityIcons
                ? amenities.subList(0, maxNumberOfAmenityIcons)
                : amenities;

        for (Amenity amenity : displayList) {
            addIconForType(amenity.getImageURL(), amenity.getType());
        }
    }

    private static void onContainerClicked(ContainerClickListener listener, View v) {
        listener.onContainerClick();
    }

    private static void onAmenitiesClicked(AmenitiesClickListener listener, List amenities,  View v) {

        listener.onAmenitiesClicked(amenities);
    }

    /**
     * The click passes amenityList from construction, so later setAmenities calls do not change
     * what the listener receives.
     */
    public AmenityIconBar(Context context, LinearLayout amenities, AmenitiesClickListener listener, List<Amenity> amenityList, boolean shouldTintImages) {
        this.context = context;
        container = amenities;
        container.setOnClickListener(v -> onAmenitiesClicked(listener, amenityList, v));
        tinted = shouldTintImages;
    }
}
