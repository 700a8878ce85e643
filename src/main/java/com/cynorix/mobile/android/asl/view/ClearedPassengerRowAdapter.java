package com.cynorix.mobile.android.asl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.cynorix.mobile.android.asl.viewmodel.ClearedPassengerViewModel;
import java.util.List;

/**
 * Cleared passengers: name, then cabin and seat. One two-line row per item (the platform's simple_list_item_2).
 */
public class ClearedPassengerRowAdapter extends BaseAdapter {

    private final List<ClearedPassengerViewModel> items;

    public ClearedPassengerRowAdapter(List<ClearedPassengerViewModel> items, Context context) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ClearedPassengerViewModel getItem(int position) {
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
        ClearedPassengerViewModel item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getPassengerName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getDisplayClassOfService() + "  " + item.getSeat());
        return row;
    }
}
