package com.cynorix.mobile.android.productModalPages.viewModel;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

/**
 * One bullet line of the media experience list (custom_bullet_list_item).
 */
public class CustomBulletViewModel implements ViewModel {

    @Expose
    private final String text;

    public CustomBulletViewModel(String text) {
        this.text = text;
    }

    /** The text the bullet shows. */
    public String getText() {
        return text;
    }

    @Override
    public int dataBindingVariable() {
        // data binding id of the layout's viewModel variable
        return 728;
    }

    @Override
    public int layoutResId() {
        return R.layout.custom_bullet_list_item;
    }
}
