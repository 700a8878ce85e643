/*
 * Adapts a list of drop-down entries for a spinner, showing each entry's label both in the closed
 * spinner and in its open list.
 */
package com.cynorix.form.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.mobile.android.ResourceIds2;

import java.util.List;

import resources.CommonLayoutIds;

public class DropDownAdapter extends ArrayAdapter<DropDownData> {

    public DropDownAdapter(Context context, List<DropDownData> data) {
        super(context, ResourceIds2.spinnerItem, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the base adapter's view for the spinner item layout; the cast assumes that
        // layout's root is a TextView, whose text is replaced by the label.
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setText(getItem(position).getLabel());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and never uses convertView, so rows in the open list
        // are not recycled.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(CommonLayoutIds.dropDownItem, parent, false);
        TextView tv = view.findViewById(android.R.id.text1);
        tv.setText(getItem(position).getLabel());
        return view;
    }

}
