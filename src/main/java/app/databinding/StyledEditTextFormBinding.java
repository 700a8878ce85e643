/*
 * Binds a scrolling edit-text form that declares no variables; its only dynamic step passes the
 * title label to ViewBindingAdapters.bindHtml. The constructor maps thirteen views, clears the
 * tags of the two tagged ones, and calls invalidateAll. That call sets bit 0x1 and requests the
 * pass that runs bindHtml.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;

import app.databinding2.ViewBindingAdapters;

public class StyledEditTextFormBinding extends ScrollFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResourceIds.formTitleLl, 2);
        sViewsWithIds.put(AppResourceIds.editTextFormTitleTv, 3);
        sViewsWithIds.put(AppResourceIds.formContainerLl, 4);
        sViewsWithIds.put(AppResourceIds.editTextLabelTv, 5);
        sViewsWithIds.put(AppResourceIds.mandatoryFieldSeparator, 6);
        sViewsWithIds.put(AppResourceIds.editTextExtraInfoTv, 7);
        sViewsWithIds.put(AppResourceIds.extraContentLayout, 8);
        sViewsWithIds.put(AppResourceIds.extraContentOkSeparator, 9);
        sViewsWithIds.put(AppResourceIds.editTextErrorTv, 10);
        sViewsWithIds.put(AppResourceIds.editTextOkBtn, 11);
        sViewsWithIds.put(AppResourceIds.editTextSkipBtn, 12);
    }

    public StyledEditTextFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StyledEditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed, so no model change can schedule a rebind.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (StyledEditText) bindings[5]
            , (TextView) bindings[11]
            , (ScrollView) bindings[0]
            , (LinearLayout) bindings[4]
            , (Button) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            );
        // Only the two tagged views have their tags cleared; the id-mapped views carry no binding
        // tag.
        this.titleLabel.setTag(null);
        this.formScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit this class defines.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since no fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a second invalidateAll during
            // this pass still triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit, and only invalidateAll sets it. The title is therefore read as HTML on the
        // first pass and after each later invalidateAll, never otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.bindHtml(this.titleLabel, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
