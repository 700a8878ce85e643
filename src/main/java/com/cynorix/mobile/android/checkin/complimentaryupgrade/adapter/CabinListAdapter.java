/*
 * Feeds a list view with one data-bound row per upgrade cabin and rebuilds each row's nested radio
 * group of upgrade options on every bind. The list comes from setViewModels, which must run before
 * the adapter is used, because the count and item lookups read it. A tap in a radio group flows
 * back through its listener into the option view models, so after the tap only the tapped option
 * is marked selected.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeCabinViewModel;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeOptionViewModel;
import com.cynorix.mobile.android.databinding.UpgradeCabinBinding;
import com.cynorix.mobile.android.databinding.UpgradeOptionBinding;

import java.util.List;

public class CabinListAdapter extends BaseAdapter {
    /**
     * Null until setViewModels is called; the adapter keeps the caller's list reference rather
     * than a copy.
     */
    private List<UpgradeCabinViewModel> viewModels;

    @Override
    public int getCount() {
        return viewModels.size();
    }

    @Override
    public UpgradeCabinViewModel getItem(int i) {
        return viewModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView;
        UpgradeCabinBinding upgradeCabinBinding;
        // A recycled row already carries its binding, so it is reused; only a null view is
        // inflated, unattached because the list view adds the returned root itself.
        if (view != null) {
            upgradeCabinBinding = DataBindingUtil.getBinding(view);
        } else {
            upgradeCabinBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.upgrade_cabin_list_item, viewGroup, false);
        }
        UpgradeCabinViewModel cabinModel = getItem(i);
        upgradeCabinBinding.setViewModel(cabinModel);
        // Applies the new model immediately rather than on the next frame, so a recycled row does
        // not briefly show the previous cabin.
        upgradeCabinBinding.executePendingBindings();
        convertView = upgradeCabinBinding.getRoot();
        configureUpgradeOptions(cabinModel, convertView);
        return convertView;
    }

    public void setViewModels(List<UpgradeCabinViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    private void configureUpgradeOptions(UpgradeCabinViewModel cabinModel, View view) {
        LinearLayout linearLayout = view.findViewById(R.id.seat_option_list);
        // A recycled row still holds the previous cabin's radio group, so the container is emptied
        // before a fresh group is added.
        linearLayout.removeAllViews();
        RadioGroup radioGroup = new RadioGroup(view.getContext());
        linearLayout.addView(radioGroup);
        List<UpgradeOptionViewModel> optionViewModels = cabinModel.getUpgradeOptionViewModels();
        int optionCount = optionViewModels.size();

        for (int i = 0; i < optionCount; i++) {
            UpgradeOptionViewModel optionViewModel = optionViewModels.get(i);
            UpgradeOptionBinding optionBinding = DataBindingUtil.inflate(LayoutInflater.from(radioGroup.getContext()),
                    R.layout.upgrade_option_list_item, radioGroup, false);
            optionBinding.setViewModel(optionViewModel);
            optionBinding.executePendingBindings();
            View optionItemView = optionBinding.getRoot();
            // Each option view's id is its index, so a checked id maps straight back to a position
            // in optionViewModels; with three options the ids are 0, 1 and 2.
            optionItemView.setId(i);
            radioGroup.addView(optionItemView);
            // The saved choice is restored before the listener is attached below, so restoring it
            // does not trigger that listener.
            if (optionViewModel.isOptionSelected())
                radioGroup.check(i);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Every option in this cabin is cleared before the checked one is set; checking id 1
            // of three leaves options 0 and 2 unselected and option 1 selected.
            CollectionUtilities.each(optionViewModel -> optionViewModel.setOptionSelected(false), optionViewModels);
            UpgradeOptionBinding checkedBinding = DataBindingUtil.getBinding(group.findViewById(checkedId));
            checkedBinding.getViewModel().setOptionSelected(true);
        });
    }

}
