/*
 * Binds AccessValueType entries to rows of the peltania_membership_type layout, one entry per row
 * in list order. Recycled views reuse the binding they were inflated with, and the model is
 * applied at once through executePendingBindings.
 */
package com.cynorix.mobile.android.peltania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.databinding.AccessValueTypeBinding;
import com.cynorix.mobile.android.peltania.model.AccessValueType;

import java.util.List;

public class MembershipTypeAdapter extends BaseAdapter {

    /**
     * The list object given to the constructor is used directly; count and items are read from it
     * on each call.
     */
    private final List<AccessValueType> accessValueTypes;

    public MembershipTypeAdapter(List<AccessValueType> accessValueTypes) {
        this.accessValueTypes = accessValueTypes;
    }

    @Override
    public int getCount() {
        return accessValueTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return accessValueTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position; it says nothing about which type is shown.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AccessValueTypeBinding accessValueTypeBinding;
        if (convertView != null) {
            accessValueTypeBinding = DataBindingUtil.getBinding(convertView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            accessValueTypeBinding =
                    DataBindingUtil.inflate(inflater, R.layout.peltania_membership_type, viewGroup, false);
        }
        // Setting the model on a reused binding replaces the type the recycled row showed before.
        accessValueTypeBinding.setModel((AccessValueType) getItem(i));
        accessValueTypeBinding.executePendingBindings();
        return accessValueTypeBinding.getRoot();
    }
}
