package com.cynorix.mobile.android.asl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.cynorix.mobile.android.asl.viewmodel.UpgradePassengerStatusViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import java.util.List;

/**
 * The booking's passengers with their upgrade status in each cabin. One two-line row per item (the platform's simple_list_item_2).
 */
public class PassengerChicletAdapter extends BaseAdapter {

    private final List<UpgradePassengerStatusViewModel> items;

    public PassengerChicletAdapter(List<UpgradePassengerStatusViewModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UpgradePassengerStatusViewModel getItem(int position) {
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
        UpgradePassengerStatusViewModel item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getPassengerName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(describe(item, parent.getContext()));
        return row;
    }

    /** "cabin: status" for each cabin the passenger is listed for, one per line. */
    private static String describe(UpgradePassengerStatusViewModel passenger, Context context) {
        ResourceHelper resources = new ResourceHelper(context);
        StringBuilder text = new StringBuilder();
        for (UpgradePassengerStatusViewModel.UpgradeStatusEntry entry : passenger.getUpgradeStatuses()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.getClassOfService()).append(": ").append(entry.describeStatus(resources));
        }
        return text.toString();
    }
}
