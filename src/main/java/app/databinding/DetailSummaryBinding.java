/*
 * Binds a bag-tag view model to a row with two text labels, a label whose visibility changes and
 * an icon whose visibility changes. The three labels and the model field come from BagTagBinding.
 * Setting the model, or a change reported by the model, sets bits in mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings then takes and clears those bits and updates only
 * the views whose mask matches. Bit 0x1 marks a new or fully changed model, 0x2 and 0x4 mark two
 * single properties, and 0x8 comes from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.baggage3.BagTagViewModel;
import ui.notice.NoticeState;

public class DetailSummaryBinding extends BagTagBinding  {

    /**
     * Both are null, so mapBindings is given no included layouts and no views mapped by id, and it
     * collects only the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView selectedIcon;

    public DetailSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 5 views indexed by binding
        // tag. The private constructor then picks each view out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which matches the single observable registered at
        // slot 0 in setCardViewModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Each view's mapping tag is cleared once its reference is held.
        this.alternateNameLabel.setTag(null);
        this.positionLabel.setTag(null);
        this.highlightLabel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIcon = (ImageView) bindings[1];
        this.selectedIcon.setTag(null);
        // Tags the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Forces a complete first bind. Without it the views would stay unfilled until the model
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value. 0x8
                // alone is enough because each update mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment of a change until the next executeBindings clears the
        // flags.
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
        // 51 is the only variable id this binding accepts. Any other id returns false, so the
        // caller knows the variable was not taken.
        if (51 == variableId) {
            setCardViewModel((BagTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardViewModel(@Nullable BagTagViewModel ViewModel) {
        // Registers the model as observed local field 0, so its property callbacks come back
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 alone selects all three update blocks, because it is part of 0x9, 0xb and 0xd.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable registered here, so any other slot reports no
                // change.
                return onDataFieldChanged((BagTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataFieldChanged(BagTagViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty, while ids 52 and 408 set only 0x2 and 0x4. A
        // true result lets ViewDataBinding schedule a rebind. An unknown id returns false and
        // nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 408) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BagTagViewModel ViewModel = this.viewModel;
        String positionLabel = null;
        String viewModelAlternateName = null;
        NoticeState viewModelSelectedVisibility = null;
        int viewModelSelectedVisibilityVisibility = 0;
        int viewModelHighlightVisibilityVisibility = 0;
        NoticeState viewModelHighlightVisibility = null;

        // 0xf covers every bit, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                    // For example, a change to field 52 leaves the flags at 0x2. Since 0x2 & 0x9
                    // is 0, the texts are not read again, while 0x2 & 0xb is nonzero, so only the
                    // selected visibility is read.
                    if (ViewModel != null) {
                        // read viewModel.positionLabel
                        positionLabel = ViewModel.getPositionLabel();
                        // read viewModel.alternateName
                        viewModelAlternateName = ViewModel.getAlternateName();
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.selectedVisibility
                        viewModelSelectedVisibility = ViewModel.getSelectedVisibility();
                    }
                    // If the model or its state object is null, the value stays 0, which is
                    // View.VISIBLE, so the icon is shown.
                    if (viewModelSelectedVisibility != null) {
                        // read viewModel.selectedVisibility.visibility
                        viewModelSelectedVisibilityVisibility = viewModelSelectedVisibility.getVisibility();
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.highlightVisibility
                        viewModelHighlightVisibility = ViewModel.getHighlightVisibility();
                    }
                    // The same fallback applies here: with no state object the highlight label
                    // gets 0 and is visible.
                    if (viewModelHighlightVisibility != null) {
                        // read viewModel.highlightVisibility.visibility
                        viewModelHighlightVisibilityVisibility = viewModelHighlightVisibility.getVisibility();
                    }
                }
        }
        // With no model, both labels receive null text.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.alternateNameLabel, viewModelAlternateName);
            TextViewBindingAdapter.setText(this.positionLabel, positionLabel);
        }
        // Bit 0x4 from field 408 drives the highlight label, and bit 0x2 from field 52 drives the
        // selected icon below.
        if ((dirtyFlags & 0xdL) != 0) {
            this.highlightLabel.setVisibility(viewModelHighlightVisibilityVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.selectedIcon.setVisibility(viewModelSelectedVisibilityVisibility);
        }
    }
    // dirty flags: 0x1 view model, 0x2 position label, 0x4 selected visibility, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
