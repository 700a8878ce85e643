/*
 * Binds an expandable terms block: a CompareExperiencesTermsAndCondition supplies header and
 * description text, plus an arrow resource that is resolved into a start drawable on the header.
 * The model is registered as an observable at local field 0, so its property changes come back
 * through onFieldChange and onTermsChanged as dirty bits. These sit alongside the bit set by
 * setTermsAndCondition and the full-refresh bit from invalidateAll. executeBindings reads and
 * clears those bits under the lock and updates only the views that each bit concerns.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.StringResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver;
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesTermsAndCondition;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;

public class CompareTermsBinding extends BaseCompareTermsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ExpandableLinearLayout expandableLayout;
    /**
     * Bit 1 means the model was replaced or all of its properties changed, bit 2 means property
     * 679 changed, and bit 4 is a full refresh.
     */
    private long mDirtyFlags;

    public CompareTermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the expandable layout at 0, the header at 1 and the description at 2, all
        // located by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CompareTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Unlike the other views, the description keeps a tag after mapping, taken from a string
        // resource.
        this.descriptionText.setTag(this.descriptionText.getResources().getString(StringResourceIds.compare_terms_description_tag));
        this.headerText.setTag(null);
        this.expandableLayout = (ExpandableLinearLayout) bindings[0];
        this.expandableLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        CardResource viewModelTermsArrow = null;
        Drawable viewModelTermsArrowTextViewHeaderTextCompoundDrawablesRelative = null;
        String viewModelDescription = null;
        String viewModelHeader = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CompareExperiencesTermsAndCondition viewModel = this.termsAndCondition;

        // Mask 7 is any dirty bit, so the arrow is re-resolved on every pass, while the texts are
        // read only under mask 5. For example, a property 679 change leaves the flags at 2: 2 & 5
        // = 0, so the header and description are untouched, but 2 & 7 = 2, so the drawable is
        // refreshed.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L && viewModel != null) {
                viewModelDescription = viewModel.getDescription();
                viewModelHeader = viewModel.getHeader();
            }
            if (viewModel != null) {
                viewModelTermsArrow = viewModel.getTermsArrow();
            }
            // This runs even when the model is null, in which case it receives a null
            // CardResource.
            viewModelTermsArrowTextViewHeaderTextCompoundDrawablesRelative = ResourceResolver.resolveDrawable(viewModelTermsArrow, this.getRoot().getContext());
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            TextViewBindingAdapter.setText(this.headerText, viewModelHeader);
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.headerText, viewModelTermsArrowTextViewHeaderTextCompoundDrawablesRelative);
        }
    }

    @Override
    public void setTermsAndCondition(@Nullable CompareExperiencesTermsAndCondition compareExperiencesTermsAndCondition) {
        // Moves the change listener from the previous model to this one at local field 0, so only
        // the current model's notifications mark this binding dirty.
        this.updateRegistration(0, compareExperiencesTermsAndCondition);
        this.termsAndCondition = compareExperiencesTermsAndCondition;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 675 is the same id that setVariable accepts for this model.
        this.notifyPropertyChanged(675);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both masks in executeBindings, so a full refresh rewrites both texts
            // and the drawable.
            mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean onFieldChange = false;
        // Local field 0 is the only observed object, the terms model registered in
        // setTermsAndCondition.
        if (localFieldId == 0) {
            onFieldChange = this.onTermsChanged((CompareExperiencesTermsAndCondition) object, fieldId);
        }
        return onFieldChange;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        // Any id other than 675 returns false, telling the caller this layout has no such
        // variable.
        if (675 == variableId) {
            this.setTermsAndCondition((CompareExperiencesTermsAndCondition) object);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A fieldId of 0 signals that every property may have changed, so it maps to bit 1 and rebinds
     * all three values. Id 679 maps to bit 2, which refreshes only the arrow drawable. Any other
     * id returns false and leaves the views unchanged.
     */
    private boolean onTermsChanged(final CompareExperiencesTermsAndCondition compareExperiencesTermsAndCondition, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 679) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }
}
