/*
 * Renders one cabin fare cell from a CabinFareViewModel: price label, fare value, cabin name and
 * optional attribute text. An info icon is shown for some fares, and clicking it reports the row's
 * tag to the ItineraryClickHandler. Views are looked up once in the constructor and reused on
 * every render call, so each render must reset every view it may have changed.
 */
package com.cynorix.mobile.android.booking.flightsearch.adapter;

import android.view.View;
import android.widget.TextView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.CabinFareViewModel;
import com.cynorix.mobile.android.view.scrollgroup.SimpleViewHolder;

import org.apache.commons.lang3.text.WordUtils;

class FarePriceViewHolder extends SimpleViewHolder {

    private final TextView priceTextView;
    private final TextView fareValueTextView;
    private final TextView cabinClassTextView;
    private final TextView attributesTextView;
    private final View infoIconView;

    private final ItineraryClickHandler itineraryClickHandler;

    public FarePriceViewHolder(View itemView, ItineraryClickHandler itineraryClickHandler) {
        super(itemView);
        this.itineraryClickHandler = itineraryClickHandler;
        priceTextView = (TextView) itemView.findViewById(R.id.price_label);
        fareValueTextView = (TextView) itemView.findViewById(R.id.fare_value);
        cabinClassTextView = (TextView) itemView.findViewById(R.id.cabin_class);
        attributesTextView = (TextView) itemView.findViewById(R.id.attribute_text);
        infoIconView = itemView.findViewById(R.id.info_icon);
    }

    public void render(final CabinFareViewModel cabinFareViewModel) {
        priceTextView.setText(cabinFareViewModel.priceLabel());
        fareValueTextView.setText(cabinFareViewModel.fareValue());
        // Each word is capitalized, with '/' and space treated as word breaks. For example, "MAIN
        // CABIN/COMFORT" becomes "Main Cabin/Comfort".
        cabinClassTextView.setText(WordUtils.capitalizeFully(cabinFareViewModel.cabinName(), '/', ' '));

        String attributesText = cabinFareViewModel.attributesText(getView().getContext());
        // The text is shown only when the model returns 0. Any other value hides it without taking
        // layout space.
        attributesTextView.setVisibility(cabinFareViewModel.visibilityForAttributeText() == 0 ? View.VISIBLE : View.GONE);
        attributesTextView.setText(attributesText);

        // The icon appears only when all three conditions hold. Otherwise it is hidden and its
        // listener cleared, so a recycled view never keeps a click from an earlier row.
        if(cabinFareViewModel.isBasicEconomy() && cabinFareViewModel.isOutbound() && cabinFareViewModel.isAvailableForSale()) {
            infoIconView.setVisibility(View.VISIBLE);
            infoIconView.setClickable(true);
            // The item view's tag is copied onto the icon so the listener can read it. That tag
            // must be an Integer, because onClick casts it.
            infoIconView.setTag(getView().getTag());
            infoIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itineraryClickHandler.onInfoIconClicked((Integer) v.getTag());
                }
            });
        } else {
            infoIconView.setVisibility(View.GONE);
            infoIconView.setOnClickListener(null);
            infoIconView.setClickable(false);
        }
    }
}
