package com.cynorix.mobile.android.asl.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.cynorix.mobile.android.asl.viewmodel.WaitingPassengerViewModel;
import java.util.List;

/**
 * Waiting passengers: place on the list and name. One two-line row per item (the platform's simple_list_item_2).
 */
public class WaitingPassengerRowAdapter extends BaseAdapter {

    private final List<WaitingPassengerViewModel> items;

    public WaitingPassengerRowAdapter(List<WaitingPassengerViewModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WaitingPassengerViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        WaitingPassengerViewModel item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getPositionText() + "  " + item.getPassengerName());
        ((TextView) row.findViewById(android.R.id.text2)).setText("");
        return row;
    }
}
