package com.cynorix.mobile.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.database.common.CountryCode;

import java.util.List;
import java.util.function.Function;

import w2.CommonLayoutIds;

/**
 * Spinner of phone country codes: each row shows a country as the given formatter renders it, in
 * the app font, and the adapter finds the row of a stored phone code.
 */
public class CountryCodeSpinnerAdapter extends ArrayAdapter<CountryCode> {

    private final Function<CountryCode, String> formatter;

    public CountryCodeSpinnerAdapter(Context context, List<CountryCode> countryCodes, Function<CountryCode, String> formatter) {
        super(context, ResourceIds2.spinnerItem, countryCodes);
        this.formatter = formatter;
    }

    /** The position of the country whose phone code is the given one, or -1. */
    public int getCountryCodeItemPosition(String phoneCode) {
        for (int position = 0; position < getCount(); position++) {
            CountryCode item = getItem(position);
            if (item != null && phoneCode.equals(item.getPhoneCode())) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) super.getView(position, convertView, parent);
        text.setText(formatter.apply(getItem(position)));
        FontHelper.applyDefault(text);
        return text;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(CommonLayoutIds.dropDownItem, parent, false);
        TextView text = view.findViewById(android.R.id.text1);
        text.setText(formatter.apply(getItem(position)));
        FontHelper.applyDefault(text);
        return view;
    }
}
