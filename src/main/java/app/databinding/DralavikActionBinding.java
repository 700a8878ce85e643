/*
 * Wires one layout's views to an EdocPresenter so that a click on the scan button calls its
 * scanGiftCard method. The constructor maps the inflated views, creates the click callback and
 * marks everything dirty. setVariable or setDralavikViewModel then stores the presenter and
 * requests a rebind, and executeBindings attaches the callback only on a full invalidation.
 * Because the click handler reads the presenter field at click time, a newly set presenter takes
 * effect without any view being rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocPresenter;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

/**
 * Binds an EdocPresenter, held as dralavikViewModel, to the scan button's click only. Bit 0x1 marks a
 * new presenter and 0x2 a full invalidation.
 */
public class DralavikActionBinding extends DralavikActionBindingBase implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 8 of the bindings array are found by view id; slots 0 and 1 are not in this
        // table.
        sViewsWithIds.put(R.id.header_divider, 2);
        sViewsWithIds.put(R.id.card_container, 3);
        sViewsWithIds.put(R.id.card_title, 4);
        sViewsWithIds.put(R.id.card_description, 5);
        sViewsWithIds.put(R.id.card_image, 6);
        sViewsWithIds.put(R.id.card_number_input, 7);
        sViewsWithIds.put(R.id.card_pin_input, 8);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public DralavikActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest index cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DralavikActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The scan button gets a fixed string tag here instead of having its tag cleared like the
        // root.
        this.scanButton.setTag("abc");
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Sets only the full-invalidation bit, so the first executeBindings attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setDralavikViewModel((EdocPresenter) variable);
        }
        else {
            // Any other id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDralavikViewModel(@Nullable EdocPresenter DralavikViewModel) {
        this.mDralavikViewModel = DralavikViewModel;
        synchronized(this) {
            // executeBindings tests only bit 0x2, so this bit just makes the binding pending; the
            // new presenter is reached through the field when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so nothing is registered that could
        // report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits that a setter sets during this pass
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.scanButton.setOnClickListener(mCallback24);
        }
    }
    // The only callback is the scan button's click
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {
        EdocPresenter dralavikViewModel = mDralavikViewModel;

        // With no presenter set, the click is ignored.
        if (dralavikViewModel != null) {
            // read dralavikViewModel.scanGiftCard()
            dralavikViewModel.scanGiftCard();
        }
    }
}
