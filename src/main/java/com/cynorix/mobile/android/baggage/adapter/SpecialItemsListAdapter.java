/*
 * Feeds a list widget from a list of special-item view models, turning each entry into a row that
 * shows its icon, header and description by resource id. Count, items and ids all come straight
 * from the list held by reference, with no copy made here.
 */
package com.cynorix.mobile.android.baggage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.baggage.viewmodel.SpecialItemViewModel;

import java.util.List;

public class SpecialItemsListAdapter extends BaseAdapter {

    private Context context;
    private List<SpecialItemViewModel> specialItemViewModelList;

    public SpecialItemsListAdapter(Context context, List<SpecialItemViewModel> specialItemViewModelList) {
        this.context = context;
        this.specialItemViewModelList = specialItemViewModelList;
    }

    @Override
    public int getCount() {
        return specialItemViewModelList.size();
    }

    @Override
    public SpecialItemViewModel getItem(int position) {
        return specialItemViewModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids only stay stable while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; attachToRoot is false so the parent list attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bag_special_list_item, parent, false);
        SpecialItemViewModel specialItem = specialItemViewModelList.get(position);

        ((ImageView) view.findViewById(R.id.icon)).setImageResource(specialItem.getIconId());
        ((TextView) view.findViewById(R.id.header)).setText(specialItem.getHeaderId());
        ((TextView) view.findViewById(R.id.description)).setText(specialItem.getDescriptionId());

        return view;
    }
}
