/*
 * Renders one cabin fare cell. The constructor looks up its text and icon views once. render then
 * fills them from a CabinFareViewModel on every rebind. Because holders are reused across cells,
 * each conditional sets both the shown and hidden state, so a previous fare's state cannot leak
 * into the next.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.CabinFareViewModel;
import com.cynorix.mobile.android.view.scrollgroup.ScrollGroupViewHolder;

import org.apache.commons.lang3.text.WordUtils;

class FarePriceViewHolder extends ScrollGroupViewHolder {

    private final ItineraryClickHandler itineraryClickHandler;
    private final TextView priceTextView;
    private final TextView fareValueTextView;
    private final TextView fareValueStrikeThroughTextView;
    private final TextView cabinClassTextView;
    private final TextView attributesTextView;
    private final View infoIconView;

    public FarePriceViewHolder(View itemView, ItineraryClickHandler itineraryClickHandler) {
        super(itemView);
        this.itineraryClickHandler = itineraryClickHandler;
        priceTextView = itemView.findViewById(ViewIds.price_text);
        fareValueTextView = itemView.findViewById(ViewIds.fare_value);
        fareValueStrikeThroughTextView = itemView.findViewById(ViewIds.fare_value_strike_through);
        cabinClassTextView = itemView.findViewById(ViewIds.cabin_class);
        attributesTextView = itemView.findViewById(ViewIds.attributes_text);
        infoIconView = itemView.findViewById(ViewIds.info_icon);
    }

    public void render(CabinFareViewModel cabinFareViewModel) {
        priceTextView.setText(cabinFareViewModel.priceLabel());
        fareValueTextView.setText(cabinFareViewModel.fareValue());
        if(cabinFareViewModel.getStrikeThroughPriceVisibility()){
            fareValueStrikeThroughTextView.setVisibility(View.VISIBLE);
            fareValueStrikeThroughTextView.setText(cabinFareViewModel.strikeThroughFareValue());
            // OR-ing keeps the existing paint flags and adds strike-through; the else branch hides
            // the view but leaves the flag set.
            fareValueStrikeThroughTextView.setPaintFlags(fareValueStrikeThroughTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            fareValueStrikeThroughTextView.setVisibility(View.GONE);
        }
        // capitalizeFully lowercases the text and capitalizes after each '/' or space, so "MAIN
        // CABIN/FIRST" becomes "Main Cabin/First".
        cabinClassTextView.setText(WordUtils.capitalizeFully(cabinFareViewModel.cabinName(), '/', ' '));

        String attributesTextViewText = cabinFareViewModel.attributesText(getView().getContext());
        // Any visibility other than VISIBLE, including INVISIBLE, collapses the view to GONE.
        attributesTextView.setVisibility(cabinFareViewModel.visibilityForAttributeText() == View.VISIBLE ? View.VISIBLE : View.GONE);
        attributesTextView.setText(attributesTextViewText);
        // The info icon appears only when all three conditions hold.
        if(cabinFareViewModel.isBasicEconomy() && cabinFareViewModel.isOutbound() && cabinFareViewModel.isAvailableForSale()) {
            infoIconView.setVisibility(View.VISIBLE);
            infoIconView.setClickable(true);
            // The cell's tag is copied onto the icon so the listener can read it at click time;
            // the cast requires that tag to be an Integer.
            infoIconView.setTag(getView().getTag());
            infoIconView.setOnClickListener(
                view -> itineraryClickHandler.onInfoIconClicked((Integer) view.getTag())
            );
        } else {
            infoIconView.setVisibility(View.GONE);
            // The click listener stays attached, but setting clickable to false stops it from
            // responding.
            infoIconView.setClickable(false);
        }
    }
}
