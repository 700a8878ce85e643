/*
 * Holds a row view and the data binding attached to it, created once per holder so every bind
 * reuses it.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CarrierSurchargeViewHolder extends RecyclerView.ViewHolder{

    public final ViewDataBinding viewDataBinding;

    public CarrierSurchargeViewHolder(View itemView) {
        super(itemView);
        viewDataBinding = DataBindingUtil.bind(itemView);
    }
}
