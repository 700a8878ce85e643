/*
 * Shows a passport expiry message. The PassportExpiryStatus supplies a StringResource,
 * ResourceResolver turns it into text using the root view's Context, and the result goes into the
 * single TextView under a LinearLayout root. The view model is stored but not observed. The text
 * therefore changes only when setViewModel (or setVariable with id 728) is called again or the
 * binding is invalidated. Each of those paths sets a dirty bit and requests a rebind, which
 * executeBindings then carries out.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver;
import com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus;

public class ProfileTitleBinding extends ProfileTitleBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Bit 0x1 marks a newly set view model and 0x2 a full invalidation; executeBindings acts on
     * either, since it tests the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public ProfileTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 728 returns false and leaves the view model unchanged.
        if (728 == variableId) {
            setViewModel((PassportExpiryStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus ViewModel) {
        // The view model is only stored, not registered for changes, so edits inside it are not
        // shown until this is called again or invalidateAll runs.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and reset together under the lock, so a setViewModel during binding
            // sets a fresh bit and triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelExpiryMessageViewModelUtilResourceResolveStringStringResourceContextLibDeltaAndroidBasemoduleUikitUtilResourceResolver = null;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel.expiryMessage
        com.cynorix.mobile.android.basemodule.uikit.util.StringResource viewModelExpiryMessage = null;
        // ViewModel
        com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus viewModel = mViewModel;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so the message is resolved
        // again; the resolver is called even when the view model is null, with a null
        // StringResource.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelExpiryMessage = viewModel.getExpiryMessage();
            }
            viewModelExpiryMessageViewModelUtilResourceResolveStringStringResourceContextLibDeltaAndroidBasemoduleUikitUtilResourceResolver = ResourceResolver.resolveString(viewModelExpiryMessage, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The resolved string, not the StringResource itself, is what reaches the TextView.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelExpiryMessageViewModelUtilResourceResolveStringStringResourceContextLibDeltaAndroidBasemoduleUikitUtilResourceResolver);
        }
    }
}
