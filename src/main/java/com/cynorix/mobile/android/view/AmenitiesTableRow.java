package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.util.ResourceLookup;

import java.util.Map;

/**
 * The amenities row of a flight's details: beside its description (a child view of the layout)
 * it shows one icon per amenity, in the order given.
 */
public class AmenitiesTableRow extends TableRow {

    private LinearLayout icons;

    public AmenitiesTableRow(Context context) {
        super(context);
    }

    public AmenitiesTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the icons: one per entry, keyed by the amenity's icon code. The image comes from
     * the entry's URL; the app's drawable named by the icon code shows while it loads, or alone
     * when there is no URL.
     */
    public void populate(Map<String, Optional<String>> amenities) {
        if (icons == null) {
            icons = new LinearLayout(getContext());
            icons.setOrientation(LinearLayout.HORIZONTAL);
            icons.setGravity(Gravity.CENTER_VERTICAL);
            addView(icons);
        }
        icons.removeAllViews();
        for (Map.Entry<String, Optional<String>> amenity : amenities.entrySet()) {
            ImageFetcherView icon = new ImageFetcherView(getContext());
            icon.setPadding(5, 5, 5, 5);
            int defaultIcon = amenity.getKey() == null ? 0 : ResourceLookup.resolveResourceId(amenity.getKey()).or(0);
            icon.setDefaultResourceId(defaultIcon);
            if (amenity.getValue().isPresent()) {
                icon.setUrl(amenity.getValue().get());
            }
            icons.addView(icon);
        }
    }

    /** What a tap on the amenities row does (FlightDetailsPresenter.onAmenityClicked). */
    public interface AmenityInfo {
        void onAmenitiesClick();
    }

    /** The data-binding setters of the row (flight leg details layout). */
    public static class Bindings {

        public static void setAmenities(View row, Map<String, Optional<String>> amenities) {
            if (row instanceof AmenitiesTableRow && amenities != null) {
                ((AmenitiesTableRow) row).populate(amenities);
            }
        }

        public static void setAmenityClickListener(View row, AmenityInfo amenityInfo) {
            row.setOnClickListener(amenityInfo == null ? null : view -> amenityInfo.onAmenitiesClick());
        }
    }
}
