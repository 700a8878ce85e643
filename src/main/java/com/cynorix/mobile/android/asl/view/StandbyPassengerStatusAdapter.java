package com.cynorix.mobile.android.asl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.cynorix.mobile.android.asl.viewmodel.StandbyStatusViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import java.util.List;

/**
 * The booking's passengers with their standby status. One two-line row per item (the platform's simple_list_item_2).
 */
public class StandbyPassengerStatusAdapter extends BaseAdapter {

    private final List<StandbyStatusViewModel> items;

    public StandbyPassengerStatusAdapter(List<StandbyStatusViewModel> items, Context context) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StandbyStatusViewModel getItem(int position) {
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
        StandbyStatusViewModel item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getPassengerName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.describeStatus(new ResourceHelper(parent.getContext())));
        return row;
    }
}
