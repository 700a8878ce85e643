/*
 * Feeds a list of fare-type strings to a spinner, drawing the closed spinner and each drop-down
 * row from this adapter's own layouts and giving every text view the app's default font.
 */
package com.cynorix.mobile.android.booking.flightbooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

import java.util.List;

/**
 * Manages the spinner adapter for fareType.
 */

public class FareTypeAdapter extends ArrayAdapter<String> {

    public FareTypeAdapter(Context context,  List<String> fareType) {
        super(context, R.layout.fare_spinner_item, fareType);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The base adapter inflates or reuses the fare_spinner_item row and sets the item text,
        // and the cast assumes that layout's root is a TextView.
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView)view;
        FontHelper.applyDefaultFont(textView);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new wrapper row is inflated on every call because convertView is not reused, and the
        // item text goes on the row's android.R.id.text1 child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fare_spinner_item_wrapper, parent, false);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(getItem(position));
        FontHelper.applyDefaultFont(textView);
        return view;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        // Whatever resource a caller passes, the base adapter is always given the wrapper layout.
        super.setDropDownViewResource(R.layout.fare_spinner_item_wrapper);
    }
}
