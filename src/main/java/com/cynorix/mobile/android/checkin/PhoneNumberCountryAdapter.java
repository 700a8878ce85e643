/*
 * Feeds a country spinner from a list of country codes, with a prompt in front of the list.
 * Position 0 is the prompt and position n maps to countryCodes.get(n - 1), so the count, the items
 * and both views shift by one.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.StringResources;

import java.util.List;

public class PhoneNumberCountryAdapter extends BaseAdapter {
    private final List<CountryCode> countryCodes;
    private final Context context;

    public PhoneNumberCountryAdapter(List<CountryCode> countryCodes, Context context) {
        this.countryCodes = countryCodes;
        this.context = context;
    }

    /**
     * Reuses convertView as a TextView when one is given; otherwise it inflates the layout without
     * attaching it to the parent. The font is applied on every bind, including reused views.
     */
    private TextView getTextView(View convertView, ViewGroup parent, int resource, String text, int position) {
        TextView textView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            textView = (TextView) inflater.inflate(resource, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(text);
        FontHelper.applyFont(textView);
        return textView;
    }

    @Override
    public int getCount() {
        // One extra row holds the prompt, so an empty list still gives a count of 1.
        return countryCodes.size() + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list shows only the country name, while getView shows formatCountryInfo for the
        // selected row.
        String text = (position == 0) ? context.getString(StringResources.country_prompt) : countryCodes.get(position - 1).getCountryName();
        return getTextView(convertView, parent, android.R.layout.simple_spinner_dropdown_item, text, position);
    }

    @Override
    public Object getItem(int position) {
        // The prompt has no item, so callers get null at position 0; for example, position 3
        // returns countryCodes.get(2).
        return (position == 0) ? null : countryCodes.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text = (position == 0) ? context.getString(StringResources.country_prompt) : countryCodes.get(position - 1).formatCountryInfo();
        return getTextView(convertView, parent, android.R.layout.simple_spinner_item, text, position);
    }
}
