/*
 * Adapts a fixed list of upgrade segment view models to a list view, one data-bound row per
 * segment, reusing a recycled row's binding whenever a row view is passed in.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeSegmentViewModel;
import com.cynorix.mobile.android.databinding.SegmentListBinding;

import java.util.List;

public class SegmentListAdapter extends BaseAdapter{

    /**
     * Held by reference, so getCount and getItem read the caller's list on every call.
     */
    private final List<UpgradeSegmentViewModel> segmentViewModel;

    public SegmentListAdapter(List<UpgradeSegmentViewModel> segmentViewModel) {
        this.segmentViewModel = segmentViewModel;
    }

    @Override
    public int getCount() {
        return segmentViewModel.size();
    }

    @Override
    public UpgradeSegmentViewModel getItem(int i) {
        return segmentViewModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SegmentListBinding segmentListBinding;
        View convertView;
        // A recycled row keeps its binding, so only a null view needs inflating, unattached
        // because the list view adds the root itself.
        if(view != null){
            segmentListBinding = DataBindingUtil.getBinding(view);
        }else{
            segmentListBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.upgrade_segment_list_item, viewGroup, false);
        }
        segmentListBinding.setViewModel(getItem(i));
        // Forces the binding to apply now, so a reused row shows this segment rather than its
        // previous one.
        segmentListBinding.executePendingBindings();
        convertView = segmentListBinding.getRoot();
        return convertView;
    }
}
