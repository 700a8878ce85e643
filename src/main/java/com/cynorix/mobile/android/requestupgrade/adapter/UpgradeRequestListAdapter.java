package com.cynorix.mobile.android.requestupgrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import app.upgrade.view.UpgradeFlightItem;
import app.upgrade.view.UpgradeListViewModel;

/**
 * The flight dropdown of the upgrade request screen: one row per flight of the list model, shown as
 * its flight label and route ("DL123: ATL - LAX"). Empty until the presenter hands it the model.
 */
public class UpgradeRequestListAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {

    private final LayoutInflater inflater;
    private UpgradeListViewModel upgradeRequestViewModel;

    public UpgradeRequestListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setUpgradeRequestViewModel(UpgradeListViewModel upgradeRequestViewModel) {
        this.upgradeRequestViewModel = upgradeRequestViewModel;
        notifyDataSetChanged();
    }

    private List<UpgradeFlightItem> items() {
        return upgradeRequestViewModel == null ? Collections.emptyList() : upgradeRequestViewModel.getItems();
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public UpgradeFlightItem getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View row(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) inflater.inflate(layout, parent, false);
        UpgradeFlightItem item = getItem(position);
        view.setText(item.getFlightLabel() + " " + item.getOriginCode() + " - " + item.getDestinationCode());
        return view;
    }

    /** The dropdown's choice becomes the list model's selected flight, and the screen rebinds to it. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (upgradeRequestViewModel != null && upgradeRequestViewModel.getSelectedIndex() != position) {
            upgradeRequestViewModel.setSelectedIndex(position);
            upgradeRequestViewModel.notifyChange();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
