/*
 * Keeps an arrival-info carousel button's views in step with a CarouselItem and passes taps on the
 * button to that item's CarouselAction. Setting the item registers it for property-change
 * callbacks. Each callback or setter ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Bit 0x1 stands for the item itself, 0x4 for icon, 0x8 for count, 0x10 for countVisibility, 0x20
 * for name and 0x40 for a full invalidation, and every flag read or write happens under the
 * object's lock.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;

public class ArrivalInfoButtonBindingImpl extends ArrivalInfoButtonBinding implements com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon frame has an id but no binding expression, so mapBindings finds it by id and
        // puts it in slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.item_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    private final android.view.View.OnClickListener mCallback14;

    public ArrivalInfoButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the views in slots 0 to 4; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArrivalInfoButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags mapBindings used to locate these views are cleared once the views are held in
        // fields.
        this.bagsTextView.setTag(null);
        this.carouselItemLayout.setTag(null);
        this.itemName.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener(this, 1);
        // This runs last, so every field above is set before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value with just the invalidation
                // bit. Every mask in executeBindings includes that bit, so the next pass refreshes
                // every view and attaches the click listener, which nothing else attaches.
                mDirtyFlags = 0x40L;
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
        // Returns false for any variable id this layout does not declare, so a caller can tell the
        // value was ignored.
        if (BR.arrivalPresenter == variableId) {
            setArrivalPresenter((com.cynorix.mobile.android.mirivik.presenters.ArrivalInfoPresenter) variable);
        }
        else if (BR.arrivalInfoItem == variableId) {
            setArrivalInfoItem((com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArrivalPresenter(@Nullable com.cynorix.mobile.android.mirivik.presenters.ArrivalInfoPresenter ArrivalPresenter) {
        this.mArrivalPresenter = ArrivalPresenter;
    }
    public void setArrivalInfoItem(@Nullable com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem ArrivalInfoItem) {
        // Registers the item as local field 0, which onFieldChange switches on, so later property
        // changes on this item arrive there and replace the previous item's registration.
        updateRegistration(0, ArrivalInfoItem);
        this.mArrivalInfoItem = ArrivalInfoItem;
        synchronized(this) {
            // The item bit is in every per-view mask, so a new item, or null, rereads and rewrites
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arrivalInfoItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArrivalInfoItem((com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArrivalInfoItem(com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem ArrivalInfoItem, int fieldId) {
        // A change to all properties is treated like replacing the item, while each named property
        // sets only its own bit. Returning true lets the base class request a rebind; an unlisted
        // property returns false and leaves the views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.countVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives while
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String arrivalInfoItemCount = null;
        int arrivalInfoItemCountVisibility = 0;
        com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem arrivalInfoItem = mArrivalInfoItem;
        java.lang.String arrivalInfoItemName = null;
        android.graphics.drawable.Drawable drawableArrivalInfoItemIconArrivalInfoButtonCarouselItemGetContext = null;

        // 0x7d is the union of every bit except 0x2, so the reads below are skipped when nothing
        // they depend on has changed.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x45 covers invalidation, icon and item. With a null item the resolver is still
            // called, with a null icon, and its result is applied to the image.
            if ((dirtyFlags & 0x45L) != 0) {
                    // read ResourceResolver.resolveDrawable(arrivalInfoItem != null ? arrivalInfoItem.icon : null, getRoot().getContext())
                    drawableArrivalInfoItemIconArrivalInfoButtonCarouselItemGetContext = com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver.resolveDrawable(arrivalInfoItem != null ? arrivalInfoItem.getIcon() : null, this.getRoot().getContext());
            }
            // Example: a countVisibility change sets 0x10. 0x10 & 0x51 is nonzero, while the icon,
            // name and count masks give zero, so only the visibility is read and applied.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (arrivalInfoItem != null) {
                        // read arrivalInfoItem.countVisibility
                        arrivalInfoItemCountVisibility = arrivalInfoItem.getCountVisibility();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (arrivalInfoItem != null) {
                        // read arrivalInfoItem.name
                        arrivalInfoItemName = arrivalInfoItem.getName();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {


                    if (arrivalInfoItem != null) {
                        // read arrivalInfoItem.count
                        arrivalInfoItemCount = arrivalInfoItem.getCount();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x49L) != 0) {

            // With a null item the locals keep their defaults, so the texts become null and the
            // visibility 0, which is View.VISIBLE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagsTextView, arrivalInfoItemCount);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.bagsTextView.setVisibility(arrivalInfoItemCountVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.carouselItemLayout.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, arrivalInfoItemName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawableArrivalInfoItemIconArrivalInfoButtonCarouselItemGetContext);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem arrivalInfoItem = mArrivalInfoItem;
        // arrivalInfoItem != null
        boolean arrivalInfoItemJavaLangObjectNull = false;
        // arrivalInfoItem.carouselAction
        com.cynorix.mobile.android.mirivik.carousels.CarouselAction arrivalInfoItemCarouselAction = null;
        // arrivalInfoItem.carouselAction != null
        boolean arrivalInfoItemCarouselActionJavaLangObjectNull = false;



        // The item is read into a local once per tap; a null item or a null action makes the tap
        // do nothing.
        arrivalInfoItemJavaLangObjectNull = (arrivalInfoItem) != (null);
        if (arrivalInfoItemJavaLangObjectNull) {


            arrivalInfoItemCarouselAction = arrivalInfoItem.getCarouselAction();

            arrivalInfoItemCarouselActionJavaLangObjectNull = (arrivalInfoItemCarouselAction) != (null);
            if (arrivalInfoItemCarouselActionJavaLangObjectNull) {


                arrivalInfoItemCarouselAction.performAction();
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
