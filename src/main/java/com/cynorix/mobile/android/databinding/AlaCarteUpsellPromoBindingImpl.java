/*
 * Binds a promo item's pricing options, texts, icon and action button into a layout through
 * Android data binding. Views are located once by mapBindings and handed to the OptionsBinding
 * superclass. Two variables, a click listener and a ListItemModel, arrive through the setters or
 * setVariable. Each setter records a bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears those bits under a lock and refreshes only the views whose inputs
 * changed. Listener wrappers are created once and re-pointed on each pass, so the views keep the
 * same listener objects.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding2.ViewBindingAdapters;
import app.databinding.OptionsBinding;
import promo.ListItemModel;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;

public class AlaCarteUpsellPromoBindingImpl extends OptionsBinding  {

    /**
     * There are no included layouts, so none are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bound expressions. mapBindings places them at the slot
     * given here, and the constructor reads the options layout from slot 13 and the barrier from
     * slot 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResourceIds.upsellOptionsLayout, 13);
        sViewsWithIds.put(AppResourceIds.upsellBarrier, 14);
    }
    /**
     * Created when first needed and then reused; setValue re-points it at the current listener or
     * model.
     */
    private OnClickListenerImpl mClickListenerOptionsButtonAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mItemModelSavedStateHandleValueOnCheckedChangeListener;
    // bit 0x1: click listener changed, bit 0x2: item model changed, bit 0x4: full rebind
    private long mDirtyFlags = -1L;

    public AlaCarteUpsellPromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 15 views of the layout and puts them into an array whose slot numbers the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AlaCarteUpsellPromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[8]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[12]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.optionGroup.setTag(null);
        this.firstRadio.setTag(null);
        this.amountView.setTag(null);
        this.noteText.setTag(null);
        this.titleView.setTag(null);
        this.secondRadio.setTag(null);
        this.labelText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout.setTag(null);
        this.totalText.setTag(null);
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits rather than ORing them in; 0x4 lies in both masks that
                // executeBindings tests, so no update is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters and executeBindings use, since flags may be
        // set from another thread.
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
        // Maps a variable id to its setter: 634 is the id setClickListener reports and 559 the one
        // setItemModel reports. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (634 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (559 == variableId) {
            setItemModel((ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the listener and marks bit 0x1; the button picks it up during the next
        // executeBindings pass.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(634);
        super.requestRebind();
    }
    @Override
    public void setItemModel(@Nullable ListItemModel ItemModel) {
        // Stores the model and marks bit 0x2; the model-driven views are refreshed on the next
        // pass, not here.
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(559);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during binding then
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ListItemModel itemModel = this.itemModel;
        // These defaults are what the views receive when the model or listener is null: null
        // texts, unchecked buttons, checked id 0 and visibility 0, which is View.VISIBLE.
        OnClickListenerImpl clickListenerImpl = null;
        int itemModelOptionGroupVisibility = 0;
        java.lang.String itemModelPromoIcon = null;
        java.lang.String itemModelTopiaPriceText = null;
        java.lang.String itemModelPricingOptionText = null;
        int itemModelTopiaPromoTextVisibility = 0;
        boolean itemModelTopPricingOptionChecked = false;
        int itemModelPricingTitleVisibility = 0;
        java.lang.String itemModelTopSectionHeaderText = null;
        java.lang.String itemModelTopPricingText = null;
        OnCheckedChangeListenerImpl itemModelCheckedChangeListener = null;
        boolean itemModelPricingOptionChecked = false;
        int itemModelTopiaPriceVisibility = 0;
        java.lang.String itemModelUpsellButtonText = null;
        java.lang.String itemModelTotalPriceText = null;
        java.lang.String itemModelSectionHeaderText = null;
        CardResource itemModelCardResource = null;
        int itemModelCheckedOptionId = 0;
        int itemModelSectionHeaderVisibility = 0;

        // 0x5 covers the listener bit and the full-rebind bit. After only setItemModel the flags
        // are 0x2: 0x2 & 0x5 is 0, so the button keeps its listener, while 0x2 & 0x6 is 2, so the
        // model views are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
                if (clickListener != null) {
                    if (mClickListenerOptionsButtonAndroidViewViewOnClickListener == null) {
                        mClickListenerOptionsButtonAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // A null listener leaves clickListenerImpl null, which clears the button's
                    // handler further down.
                    clickListenerImpl = mClickListenerOptionsButtonAndroidViewViewOnClickListener.setValue(clickListener);
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
                if (itemModel != null) {
                    itemModelOptionGroupVisibility = itemModel.getOptionGroupVisibility();
                    itemModelPromoIcon = itemModel.getPromoIcon();
                    // Getters that need a Context are given the root view's context.
                    itemModelTopiaPriceText = itemModel.getTopiaPriceText(getRoot().getContext());
                    itemModelPricingOptionText = itemModel.getPricingOptionText();
                    itemModelTopiaPromoTextVisibility = itemModel.getTopiaPromoTextVisibility();
                    itemModelTopPricingOptionChecked = itemModel.isTopPricingOptionChecked();
                    itemModelPricingTitleVisibility = itemModel.getPricingTitleVisibility();
                    itemModelTopSectionHeaderText = itemModel.getTopSectionHeaderText(getRoot().getContext());
                    itemModelTopPricingText = itemModel.getTopPricingText(getRoot().getContext());
                    if (mItemModelSavedStateHandleValueOnCheckedChangeListener == null) {
                        mItemModelSavedStateHandleValueOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                    }
                    // The same wrapper is reused across models and forwards radio changes to
                    // whichever model was bound last.
                    itemModelCheckedChangeListener = mItemModelSavedStateHandleValueOnCheckedChangeListener.setValue(itemModel);
                    itemModelPricingOptionChecked = itemModel.isPricingOptionChecked();
                    itemModelTopiaPriceVisibility = itemModel.getTopiaPriceVisibility();
                    itemModelUpsellButtonText = itemModel.getUpsellButtonText(getRoot().getContext());
                    itemModelTotalPriceText = itemModel.getTotalPriceText(getRoot().getContext());
                    itemModelSectionHeaderText = itemModel.getSectionHeaderText();
                    itemModelCardResource = itemModel.getCardResource();
                    itemModelCheckedOptionId = itemModel.getCheckedOptionId();
                    itemModelSectionHeaderVisibility = itemModel.getSectionHeaderVisibility();
                }
        }

        // Also runs when the model is null, resetting every view to the defaults above.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.optionGroup, itemModelCheckedOptionId);
            this.optionGroup.setVisibility(itemModelOptionGroupVisibility);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.optionGroup, itemModelCheckedChangeListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadio, itemModelPricingOptionChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRadio, itemModelPricingOptionText);
            this.labelText.setVisibility(itemModelPricingTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemModelSectionHeaderText);
            this.titleView.setVisibility(itemModelSectionHeaderVisibility);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadio, itemModelTopPricingOptionChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondRadio, itemModelTopPricingText);
            // The same top pricing text feeds both the second radio button and amountView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemModelTopPricingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemModelTopSectionHeaderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemModelTopiaPriceText);
            this.detailText.setVisibility(itemModelTopiaPriceVisibility);
            this.noteText.setVisibility(itemModelTopiaPromoTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, itemModelTotalPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, itemModelUpsellButtonText);
            // Sets the card's default resource before the icon URL is applied to the same image
            // view.
            ViewBindingAdapters.bindDefaultResourceId(this.imageView, itemModelCardResource);
            ImageBindingAdapter.setImageUrl(this.imageView, itemModelPromoIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passing null removes any click handler from the button.
            this.actionButton.setOnClickListener(clickListenerImpl);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private ListItemModel value;
        /**
         * Returns null when given null, so a view only receives this wrapper while it holds a
         * model; onCheckedChanged relies on that and does not check for null.
         */
        public OnCheckedChangeListenerImpl setValue(ListItemModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // Passes the group and the id of the newly checked button to the model.
            this.value.onOptionChecked(arg0, arg1);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Follows the same rule as the radio wrapper: a null value yields no listener.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the listener most recently set through setClickListener.
            this.value.onClick(arg0);
        }
    }
}
