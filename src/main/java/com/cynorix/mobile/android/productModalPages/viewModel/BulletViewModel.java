package com.cynorix.mobile.android.productModalPages.viewModel;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

/**
 * One bullet line of a product modal list.
 */
public class BulletViewModel implements ViewModel {

    @Expose
    private final String bulletText;

    public BulletViewModel(String bulletText) {
        this.bulletText = bulletText;
    }

    /** The bullet's text as given. */
    public String getBulletText() {
        return bulletText;
    }

    /** The text the bullet shows. */
    public String getText() {
        return bulletText;
    }

    @Override
    public int dataBindingVariable() {
        // data binding id of the layout's viewModel variable, as for the clickable bullets
        return 125;
    }

    @Override
    public int layoutResId() {
        return R.layout.bullet_list_item;
    }
}
