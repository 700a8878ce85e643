package com.cynorix.mobile.android.asl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.cynorix.mobile.android.asl.viewmodel.ClassWaitingList;
import com.cynorix.mobile.android.asl.viewmodel.WaitingPassengerViewModel;
import java.util.List;

/**
 * Upgrade waiting lists per cabin: the cabin, then its waiting passengers in order. One two-line row per item (the platform's simple_list_item_2).
 */
public class ClassWiseWaitingListAdapter extends BaseAdapter {

    private final List<ClassWaitingList> items;

    public ClassWiseWaitingListAdapter(List<ClassWaitingList> items, Context context) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ClassWaitingList getItem(int position) {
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
        ClassWaitingList item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getClassOfService());
        ((TextView) row.findViewById(android.R.id.text2)).setText(describe(item));
        return row;
    }

    /** "1. Name, 2. Name" in waiting-list order. */
    private static String describe(ClassWaitingList waitingList) {
        StringBuilder text = new StringBuilder();
        for (WaitingPassengerViewModel passenger : waitingList.getPassengersInClass()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(passenger.getPositionText()).append(". ").append(passenger.getPassengerName());
        }
        return text.toString();
    }
}
