/*
 * Binds a CarouselItem to a carousel item layout: its icon, name, count text, count visibility and
 * count top margin. setCarouselItem and property-change callbacks OR bits into mDirtyFlags.
 * executeBindings takes those bits under the lock and refreshes only the views whose masks match.
 * No click handling is attached in this binding.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

public class CarouselItemBindingImpl extends CarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon frame is found by id and goes in slot 4 of five; it has no binding expression.
        sViewsWithIds.put(R.id.item_icon, 4);
    }

    public CarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout and slot 1 the icon ImageView. The frame in slot 4 is passed on
     * but never bound.
     */
    private CarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.bagsTextView.setTag(null);
        this.carouselIcon.setTag(null);
        this.carouselItemLayout.setTag(null);
        this.itemName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20, which every per-view mask contains, so the next pass redoes
                // all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding untouched.
        if (BR.carouselItem == variableId) {
            setCarouselItem((CarouselItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarouselItem(@Nullable CarouselItem CarouselItem) {
        // Registers the item as local field 0 so that its property changes are routed to
        // onChangeCarouselItem.
        updateRegistration(0, CarouselItem);
        this.mCarouselItem = CarouselItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.carouselItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarouselItem((CarouselItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarouselItem(CarouselItem CarouselItem, int fieldId) {
        // Example: a name change sets 0x10. In executeBindings, 0x10 & 0x31 is nonzero, so only
        // the name is read and set, while 0x29, 0x21, 0x25 and 0x23 all give zero.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.countVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared together, so a change that lands during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String carouselItemCount = null;
        int carouselItemCountVisibility = 0;
        com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem carouselItem = mCarouselItem;
        int carouselItemCountTopMargin = 0;
        java.lang.String carouselItemName = null;
        CardResource carouselItemIcon = null;
        android.graphics.drawable.Drawable drawableCarouselItemIconCarouselItemGetContext = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // With a null item every read is skipped. The views then get null text,
                    // visibility 0 (View.VISIBLE), a top margin of 0 and whatever the resolver
                    // returns for a null icon.
                    if (carouselItem != null) {
                        // read carouselItem.countVisibility
                        carouselItemCountVisibility = carouselItem.getCountVisibility();
                    }
            }
            // countTopMargin has no bit of its own, so its margin is reapplied only when the item
            // is replaced, all properties change or the binding is invalidated.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (carouselItem != null) {
                        // read carouselItem.countTopMargin
                        carouselItemCountTopMargin = carouselItem.getCountTopMargin();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (carouselItem != null) {
                        // read carouselItem.count
                        carouselItemCount = carouselItem.getCount();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (carouselItem != null) {
                        // read carouselItem.name
                        carouselItemName = carouselItem.getName();
                    }
            }
            // 0x23 covers invalidation, item and icon. The resolver runs on every such pass, even
            // with a null icon.
            if ((dirtyFlags & 0x23L) != 0) {


                    if (carouselItem != null) {
                        // read carouselItem.icon
                        carouselItemIcon = carouselItem.getIcon();
                    }
                    // read ResourceResolver.resolveDrawable(carouselItem != null ? carouselItem.icon : null, getRoot().getContext())
                    drawableCarouselItemIconCarouselItemGetContext = com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver.resolveDrawable(carouselItemIcon, this.getRoot().getContext());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagsTextView, carouselItemCount);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.bagsTextView.setVisibility(carouselItemCountVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.setMarginTop(this.bagsTextView, carouselItemCountTopMargin);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The drawable goes to carouselIcon; the itemIcon frame is never given one.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.carouselIcon, drawableCarouselItemIconCarouselItemGetContext);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, carouselItemName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carouselItem
        flag 1 (0x2L): carouselItem.icon
        flag 2 (0x4L): carouselItem.count
        flag 3 (0x8L): carouselItem.countVisibility
        flag 4 (0x10L): carouselItem.name
        flag 5 (0x20L): null
    flag mapping end*/
}
