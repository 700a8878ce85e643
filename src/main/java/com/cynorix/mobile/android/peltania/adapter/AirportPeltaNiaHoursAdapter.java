/*
 * Binds a list of Hour items to rows of the airport_peltania_hours layout, one Hour per row. The
 * row at position i shows the i-th element of the list given to the constructor. A view handed
 * back for reuse keeps its binding, which is updated in place.
 */
package com.cynorix.mobile.android.peltania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.databinding.AirportPeltaNiaHoursBinding;
import com.cynorix.mobile.android.peltania.model.Hour;

import java.util.List;

public class AirportPeltaNiaHoursAdapter extends BaseAdapter {

    private final List<Hour> viewModel;

    public AirportPeltaNiaHoursAdapter(List<Hour> viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getCount() {
        return viewModel.size();
    }

    @Override
    public Object getItem(int i) {
        return viewModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids do not stay with an item if the list changes
        // order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AirportPeltaNiaHoursBinding peltaNiaHoursBinding;
        // A recycled row already carries the binding created when it was inflated, so the same
        // binding object is fetched and reused.
        if (convertView != null) {
            peltaNiaHoursBinding = DataBindingUtil.getBinding(convertView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            peltaNiaHoursBinding =
                    DataBindingUtil.inflate(inflater, R.layout.airport_peltania_hours, viewGroup, false);
        }
        peltaNiaHoursBinding.setModel((Hour) getItem(i));
        // Applies the new model to the views right away, before the row is returned, so a recycled
        // row does not keep showing its previous hour.
        peltaNiaHoursBinding.executePendingBindings();
        return peltaNiaHoursBinding.getRoot();
    }
}
