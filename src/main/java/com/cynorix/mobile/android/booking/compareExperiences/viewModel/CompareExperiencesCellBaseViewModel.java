/*
 * Base for every cell shown in a comparison row. It stores the text, an icon flag and the icons,
 * and each subclass answers the abstract methods with its own binding variable and layout
 * resource.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.google.gson.annotations.Expose;

import java.util.List;

public abstract class CompareExperiencesCellBaseViewModel implements RecyclerComponent {
    @Expose
    private String text;
    @Expose
    private boolean showIcon;
    @Expose
    private List<Icon> icons;

    /**
     * The icons list is kept by reference; this class never copies it or checks it for null.
     */
    public CompareExperiencesCellBaseViewModel(String text, boolean showIcon, List<Icon> icons) {
        this.text = text;
        this.showIcon = showIcon;
        this.icons = icons;
    }

    public List<Icon> getIcons() {
        return icons;
    }

    public String getText() {
        return text;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    @Override
    public abstract int dataBindingVariable();

    @Override
    public abstract int layoutResId();
}
